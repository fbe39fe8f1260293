/*
 * Resolves a YAML key to the config key its path names. create walks the key values from the top
 * down to the given one, carrying the dotted text so far, the keys it may match and the root it
 * counts from. Entering a resolved map or indexed key switches the candidates to that key's sub
 * keys and restarts the text. References for map entry keys resolve to their own element instead
 * of to a config key.
 */
package com.intellij.quarkus.config.yaml

import com.intellij.microservices.jvm.config.*
import com.intellij.microservices.jvm.config.ConfigKeyPathReference.PathType
import com.intellij.microservices.jvm.config.MetaConfigKey.AccessType
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.*
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.config.QsMetaConfigKey
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import org.jetbrains.yaml.psi.*

/** The config key a YAML key names, dotted from [KeyData.root]: the document, a `"%profile":` key, a map entry or an indexed item. */
class QsYamlKeyMetaConfigKeyReference(keyValue: YAMLKeyValue, val keyData: KeyData) :
  MetaConfigKeyReference(keyValue, ElementManipulators.getValueTextRange(keyValue.key)) {

  /** With [pathType] ARBITRARY_ENTRY_KEY the YAML key is an entry of the map [key]. */
  class KeyData(val key: QsMetaConfigKey?, val keyText: String, val root: YAMLPsiElement, val parentKey: QsMetaConfigKey?, val pathType: PathType?)

  // Entry keys, which have a pathType, resolve to no config key.
  override fun getResolvedKey(): MetaConfigKey? = keyData.key.takeIf { keyData.pathType == null }

  // An entry key resolves to its own element; other keys resolve as the base class does.
  override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> =
    if (keyData.pathType == null) super.multiResolve(incompleteCode) else PsiElementResolveResult.createResults(element)

  companion object {
    fun create(keyValue: YAMLKeyValue): QsYamlKeyMetaConfigKeyReference? {
      // A key value outside any module gets no reference.
      val module = ModuleUtilCore.findModuleForPsiElement(keyValue) ?: return null
      val path = QsYamlUtils.getKeyPath(keyValue)
      // A path starting with a '%' key counts from that key, otherwise from the enclosing
      // document, which must exist or the !! throws.
      var root: YAMLPsiElement = path[0].takeIf { it.keyText.startsWith('%') } ?: PsiTreeUtil.getParentOfType(keyValue, YAMLDocument::class.java)!!
      val binder = QsMetaConfigKeyManager.getInstance().getConfigKeyNameBinder(module)
      var candidates = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module).filterIsInstance<QsMetaConfigKey>()
      var text = ""
      var data: KeyData? = null
      // The root key is skipped by identity; a document root is never in the path.
      for (kv in path.filter { it !== root }) {
        // after a map or indexed key come its entries or items
        val container = data?.takeIf { it.pathType == null }?.key?.takeIf { it.isAccessType(*AccessType.MAP_GROUP, AccessType.INDEXED) }
        if (container != null) {
          candidates = container.getSubKeys(module)
          text = ""
          // For a map, this key is an arbitrary entry name. It becomes the root, and the keys
          // below it match the sub keys from an empty text.
          if (!container.isAccessType(AccessType.INDEXED)) {
            root = kv
            data = KeyData(container, kv.keyText, kv, container, PathType.ARBITRARY_ENTRY_KEY)
            continue
          }
          // For an indexed key, this key is matched against the sub keys, counting from the
          // enclosing sequence item when there is one.
          root = PsiTreeUtil.getParentOfType(kv, YAMLSequenceItem::class.java) ?: root
        }
        text = if (text.isEmpty()) kv.keyText else "$text.${kv.keyText}"
        val parts = text.split('.')
        // A key matches when its name has as many dot parts as the text and the binder matches
        // each pair; 'quarkus.http.port' has three parts.
        val key = candidates.firstOrNull { key -> key.name.split('.').let { it.size == parts.size && it.indices.all { i -> binder.matchesPart(it[i], parts[i]) } } }
        // A null key means unresolved, so no container opens below it; parentKey is the container
        // just entered, or else the one inherited.
        data = KeyData(key, text, root, container ?: data?.parentKey, null)
      }
      // A path holding only the root, such as a bare '%dev' key, gives no reference.
      return data?.let { QsYamlKeyMetaConfigKeyReference(keyValue, it) }
    }
  }
}
