/*
 * Finds, creates and lists configuration keys in a YAML tree rooted at a document, a key-value or
 * a sequence item. A dotted qualified key is split into segments, and each segment is matched
 * against mapping keys, exactly first and then through the module's name binder from
 * QsMetaConfigKeyManager. create finds the deepest existing prefix of the key and builds the
 * missing tail as text in a dummy YAML file. It grafts that tail into the tree inside one write
 * command, then resolves the key again through findExistingKey.
 */
package com.intellij.quarkus.config.yaml

import com.intellij.microservices.jvm.config.MetaConfigKeyManager
import com.intellij.microservices.jvm.config.MicroservicesConfigBundle
import com.intellij.microservices.jvm.config.yaml.ConfigYamlAccessor
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import com.intellij.util.IncorrectOperationException
import com.intellij.util.Processors
import org.jetbrains.yaml.YAMLElementGenerator
import org.jetbrains.yaml.YAMLUtil
import org.jetbrains.yaml.psi.YAMLDocument
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLMapping
import org.jetbrains.yaml.psi.YAMLPsiElement
import org.jetbrains.yaml.psi.YAMLSequenceItem
import org.jetbrains.yaml.psi.YAMLValue
import java.util.StringTokenizer

/**
 * The typed public constructors limit the root to the three kinds that getTopLevelValue handles.
 */
internal class QsConfigYamlAccessor private constructor(
  private val root: YAMLPsiElement,
  private val module: Module?
) {
  constructor(root: YAMLDocument, module: Module? = null) : this(root as YAMLPsiElement, module)
  constructor(root: YAMLKeyValue, module: Module? = null) : this(root as YAMLPsiElement, module)
  constructor(root: YAMLSequenceItem, module: Module? = null) : this(root as YAMLPsiElement, module)

  /**
   * Descends one mapping level per segment. Returns null for a blank key, for a missing segment,
   * or when a level that still has segments left is not a mapping.
   */
  fun findExistingKey(qualifiedKey: String): YAMLKeyValue? {
    if (qualifiedKey.isBlank()) return null

    val keyParts = splitQualifiedKey(qualifiedKey)
    val binder = getBinder()
    var searchElement = getTopLevelValue()
    for (i in keyParts.indices) {
      // Also covers a null top-level value on the first pass.
      if (searchElement !is YAMLMapping) return null
      val subKey = keyParts[i]
      val relaxedChild = findChildRelaxed(searchElement, subKey, binder)
      if (relaxedChild == null || i + 1 == keyParts.size) return relaxedChild
      searchElement = relaxedChild.value
    }
    // Reached only when splitting yields no segments, as for a key made only of dots;
    // IllegalStateException is thrown.
    error("Should have returned from the loop '$qualifiedKey'")
  }

  /**
   * Dots separate segments unless they fall between double quotes. For example, a."b.c".d gives a,
   * then b.c kept whole, then d. Text after an unclosed quote is dropped.
   */
  private fun splitQualifiedKey(qualifiedKey: String): List<String> {
    val result = mutableListOf<String>()
    val tokenizer = StringTokenizer(qualifiedKey, ".\"", true)
    var str = ""
    var quoted = false
    while (tokenizer.hasMoreTokens()) {
      val token = tokenizer.nextToken()
      if (token == "\"") {
        if (quoted) {
          result.add(str)
          quoted = false
        }
        else {
          str = ""
          quoted = true
        }
        continue
      }

      if (quoted) {
        str += token
        continue
      }

      if (token == ".") continue

      result.add(token)
    }
    return result
  }

  /**
   * Relaxed matching returns the first key-value, in mapping order, that the binder accepts;
   * key-values without a name are skipped.
   */
  private fun findChildRelaxed(
    searchElement: YAMLMapping,
    subKey: String,
    binder: MetaConfigKeyManager.ConfigKeyNameBinder,
  ): YAMLKeyValue? {
    val byKey = searchElement.getKeyValueByKey(subKey)
    if (byKey != null) return byKey

    for (value in searchElement.keyValues) {
      val name = value.name ?: continue
      if (binder.matchesPart(subKey, name)) return value
    }
    return null
  }

  /**
   * The module given at construction takes priority; otherwise the root's module is used, and if
   * neither is available an IllegalStateException is thrown.
   */
  private fun getBinder(): MetaConfigKeyManager.ConfigKeyNameBinder {
    val qsMetaConfigKeyManager = QsMetaConfigKeyManager.getInstance()
    val module = module ?: ModuleUtilCore.findModuleForPsiElement(root)
                 ?: error("could not find module for accessor document")
    return qsMetaConfigKeyManager.getConfigKeyNameBinder(module)
  }

  private fun getTopLevelValue(): YAMLValue? {
    return when (root) {
      is YAMLDocument -> root.topLevelValue
      is YAMLKeyValue -> root.value
      is YAMLSequenceItem -> root.value
      else -> null
    }
  }

  /**
   * Throws IncorrectOperationException when the whole key already exists.
   */
  @Throws(IncorrectOperationException::class)
  fun create(qualifiedKey: String): YAMLKeyValue? {
    val keyParts = splitQualifiedKey(qualifiedKey)

    val topLevelValue = getTopLevelValue()

    val writeRunnable = when {
      topLevelValue is YAMLMapping -> {
        // The loop ends either at a missing segment, leaving the mapping at the last found level,
        // or at a non-mapping value, leaving the mapping null. For example, with a: {b: 1},
        // creating a.b.c stops with key b, a null mapping and a count of 2.
        var topMostExistingKey: YAMLKeyValue? = null
        var topMostExistingMapping: YAMLMapping? = topLevelValue
        var foundHierarchies = 0
        for (subKey in keyParts) {
          if (topMostExistingMapping == null) break
          topMostExistingKey = findChildRelaxed(topMostExistingMapping, subKey, getBinder())
          if (topMostExistingKey == null) break

          topMostExistingMapping = topMostExistingKey.value as? YAMLMapping
          foundHierarchies++
        }

        if (foundHierarchies == keyParts.size) {
          throw IncorrectOperationException("key exists already: $qualifiedKey\n" + root.text)
        }

        // The loop never breaks with both values null: a null key leaves the mapping unchanged,
        // and a null mapping comes with a found key.
        assert(topMostExistingKey != null || topMostExistingMapping != null)
        val indent = if (topMostExistingMapping != null) YAMLUtil.getIndentToThisElement(
          topMostExistingMapping) else YAMLUtil.getIndentToThisElement(topMostExistingKey!!) + 2

        // Only the segments after the found prefix are built. In the a.b.c example above that is
        // c, indented two past key b.
        val dummyKeyValue = createKeyValue(keyParts.subList(foundHierarchies, keyParts.size), indent)

        // A null mapping means the found key's value is a scalar or empty. That value is replaced
        // by the dummy chain's mapping; otherwise the chain is added into the existing mapping.
        if (topMostExistingMapping == null) {
          // in this case we are creating whole new hierarchy
          Runnable { topMostExistingKey!!.value = dummyKeyValue.parentMapping!! }
        }
        else {
          Runnable { topMostExistingMapping.putKeyValue(dummyKeyValue) }
        }
      }
      // The root key-value's value is not a mapping, so the whole value is replaced by the full
      // chain, indented two past the root key.
      root is YAMLKeyValue -> {
        val indent = YAMLUtil.getIndentToThisElement(root) + 2
        val dummyKeyValue = createKeyValue(keyParts, indent)

        Runnable {
          val parentMapping = dummyKeyValue.parentMapping
          checkNotNull(parentMapping)
          root.value = parentMapping
        }
      }
      else -> {
        // For a document or sequence item without a mapping value, the chain is built at indent 0.
        // It replaces the existing value, or is added to the root when there is no value or the
        // replace returns null.
        val generator = YAMLElementGenerator.getInstance(root.project)
        val dummyFile = generator.createDummyYamlWithText(YAMLElementGenerator.createChainedKey(keyParts, 0))
        val dummyValue = dummyFile.documents[0].topLevelValue!!

        Runnable {
          if (topLevelValue == null || topLevelValue.replace(dummyValue) == null) {
            root.add(dummyValue)
          }
        }
      }
    }

    // The dummy elements are built beforehand; only the tree edit runs inside the write command,
    // which is named after the key.
    WriteCommandAction.runWriteCommandAction(root.project, MicroservicesConfigBundle.message("config.insert.key", qualifiedKey), null, writeRunnable)
    // Looks the key up in the edited tree; the result is null if the new key cannot be resolved
    // there.
    return findExistingKey(qualifiedKey)
  }

  /**
   * Parses the chained key text in a dummy file and returns its first top-level key-value. Throws
   * IllegalStateException when there is none or it has no parent mapping, because callers graft
   * either that key-value or its mapping.
   */
  private fun createKeyValue(keyComponents: List<String>, indent: Int): YAMLKeyValue {
    val chainedKey = YAMLElementGenerator.createChainedKey(keyComponents, indent)
    val dummyFile = YAMLElementGenerator.getInstance(root.project).createDummyYamlWithText(chainedKey)
    val topLevelKeys = YAMLUtil.getTopLevelKeys(dummyFile)
    if (topLevelKeys.isEmpty()) throw IllegalStateException("no top level keys ($chainedKey): ${root.text}")
    val dummyKeyValue = topLevelKeys.iterator().next()
    if (dummyKeyValue.parentMapping == null) throw IllegalStateException("no containing mapping for a kv ($chainedKey): ${root.text}")
    return dummyKeyValue
  }

  /**
   * Collects into the list through a cancelable collect processor.
   */
  fun getAllKeys(): List<YAMLKeyValue> {
    val allKeys = mutableListOf<YAMLKeyValue>()
    val collectProcessor = Processors.cancelableCollectProcessor(allKeys)
    ConfigYamlAccessor.processAllKeys(root, collectProcessor, false)
    return allKeys
  }
}
