package com.intellij.quarkus.config.yaml

import com.intellij.codeInsight.AutoPopupController
import com.intellij.codeInsight.completion.CompletionParameters
import com.intellij.codeInsight.completion.CompletionProvider
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.CompletionUtil
import com.intellij.codeInsight.completion.InsertHandler
import com.intellij.codeInsight.completion.InsertionContext
import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.codeInsight.lookup.LookupElementDecorator
import com.intellij.microservices.config.ConfigKeyPathReference
import com.intellij.microservices.config.MetaConfigKey
import com.intellij.microservices.config.yaml.ConfigYamlUtils
import com.intellij.openapi.editor.EditorModificationUtil
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import com.intellij.quarkus.config.profiles.QsProfilePsiReference
import com.intellij.refactoring.suggested.getEndOffset
import com.intellij.refactoring.suggested.getStartOffset
import com.intellij.util.ObjectUtils
import com.intellij.util.ProcessingContext
import icons.QuarkusIcons
import org.jetbrains.yaml.YAMLTokenTypes
import org.jetbrains.yaml.completion.YamlKeyCompletionInsertHandler
import org.jetbrains.yaml.psi.YAMLDocument
import org.jetbrains.yaml.psi.YAMLFile
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLPsiElement

/**
 * Completion variants provider for Quarkus configuration keys in YAML files.
 */
class QsYamlKeyCompletionProvider : CompletionProvider<CompletionParameters>() {
  companion object {
    private val CONFIG_KEY = Key.create<String>("ymlConfigKey")
    private val ROOT_KEY = Key.create<String>("ymlRootKey")

    private val INSERT_HANDLER = object : YamlKeyCompletionInsertHandler<LookupElementDecorator<LookupElementBuilder>>() {
      override fun createNewEntry(document: YAMLDocument,
                                  item: LookupElementDecorator<LookupElementBuilder>,
                                  parent: YAMLKeyValue?): YAMLKeyValue {
        val rootQualifiedName = item.getCopyableUserData(ROOT_KEY)
        val rootKey: YAMLKeyValue? = rootQualifiedName?.let { QsConfigYamlAccessor(document).findExistingKey(it) }
        val accessor: QsConfigYamlAccessor = rootKey?.let(::QsConfigYamlAccessor) ?: QsConfigYamlAccessor(document)

        val keyPath: String = item.getCopyableUserData(CONFIG_KEY)!!
        val key: YAMLKeyValue? = accessor.findExistingKey(keyPath) ?: accessor.create(keyPath)
        return key ?: error(keyPath.toString())
      }

      override fun handleInsert(context: InsertionContext, item: LookupElementDecorator<LookupElementBuilder>) {
        super.handleInsert(context, item)
        AutoPopupController.getInstance(context.project).scheduleAutoPopup(context.editor)
      }
    }

    private val PROFILE_INSERT_HANDLER = object : InsertHandler<LookupElement> {
      override fun handleInsert(context: InsertionContext, item: LookupElement) {
        if (!handleQuotes(context)) return

        var insertion = "\n" + StringUtil.repeatSymbol(' ', 2)

        val editor = context.editor
        if (!YamlKeyCompletionInsertHandler.isCharAtCaret(editor, ':')) {
          insertion = ":$insertion"
        } else {
          editor.caretModel.moveCaretRelatively(1, 0, false, false, false)
        }

        EditorModificationUtil.insertStringAtCaret(editor, insertion)
        AutoPopupController.getInstance(context.project).scheduleAutoPopup(editor)
      }

      private fun handleQuotes(context: InsertionContext): Boolean {
        val element = context.file.findElementAt(context.startOffset) ?: error("no element at ${context.startOffset}")
        val text = element.text
        val editor = context.editor
        if (text.startsWith('"') && text.endsWith('"') && !YamlKeyCompletionInsertHandler.isCharAtCaret(editor, '"')) {
          return false
        }

        var end = element.endOffset
        if (!text.startsWith('"')) {
          var start = element.startOffset
          if (start != 0 && !text.startsWith('%')) {
            start--
          }
          val oldCaretOffset = editor.caretModel.offset
          editor.caretModel.moveToOffset(start)
          EditorModificationUtil.insertStringAtCaret(editor, "\"")

          editor.caretModel.moveToOffset(oldCaretOffset + 1)
          end++
        }
        editor.caretModel.moveToOffset(end)
        if (!text.endsWith('"')) {
          EditorModificationUtil.insertStringAtCaret(editor, "\"")
        }
        return true
      }
    }
  }

  override fun addCompletions(parameters: CompletionParameters, context: ProcessingContext, result: CompletionResultSet) {
    val yamlFile = parameters.originalFile as YAMLFile
    val module = ModuleUtilCore.findModuleForPsiElement(yamlFile) ?: return
    val element = parameters.position
    val originalElement = CompletionUtil.getOriginalElement(element)

    val parentYamlKeyValue = getParentKeyValue(element, originalElement)

    val originalDocumentAnchor = originalElement ?: element.containingFile.originalFile.findElementAt(parameters.offset)
    val yamlDocument = PsiTreeUtil.getParentOfType(ObjectUtils.chooseNotNull(originalDocumentAnchor, element), YAMLDocument::class.java)

    if (parentYamlKeyValue == null && isProfileCompletion(parameters)) {
      result.addAllElements(getProfileLookupElements(module, yamlFile, yamlDocument, PsiTreeUtil.getParentOfType(originalElement, YAMLKeyValue::class.java, false)))
      result.stopHere()
      return
    }

    val commonReferences: Array<PsiReference?>? = parentYamlKeyValue?.references
    var root: YAMLPsiElement? = yamlDocument
    var parentQualifiedName = ""
    var childKeys: List<MetaConfigKey>? = null

    val binder = QsMetaConfigKeyManager.getConfigKeyNameBinder(module)
    val profileReference = commonReferences?.find {it is QsProfilePsiReference}
    if (profileReference != null) {
      root = parentYamlKeyValue
    }
    else {
      val configKeyReference = commonReferences?.find { it is QsYamlKeyMetaConfigKeyReference } as QsYamlKeyMetaConfigKeyReference?
      if (configKeyReference != null) {
        val refData = configKeyReference.keyData
        val ck = refData.key
        if (ck != null) {
          if (
            (ck.isAccessType(*MetaConfigKey.AccessType.MAP_GROUP) && refData.pathType != ConfigKeyPathReference.PathType.ARBITRARY_ENTRY_KEY)
          ) {
            result.stopHere()
            return
          }
          root = parentYamlKeyValue!!
          childKeys = ck.subKeys
        }
        else {
          parentQualifiedName = refData.keyText
          root = refData.root
          refData.parentKey?.let { childKeys = it.subKeys }
        }
      }
    }

    if (childKeys == null) {
      childKeys = QsMetaConfigKeyManager.getAllMetaConfigKeys(module)
    }

    val rootQualifiedName = if (root is YAMLKeyValue) QsYamlUtils.getQualifiedConfigKeyName(root) else null
    val accessor = when (root) {
        is YAMLDocument -> QsConfigYamlAccessor(root)
        is YAMLKeyValue -> QsConfigYamlAccessor(root)
        else -> null
      }

      ConfigYamlUtils.addCompletionAddIfNeeded(parameters, result)
      val currentLineKeyComponents = ConfigYamlUtils.getCurrentLineKeyComponents(ObjectUtils.chooseNotNull(originalElement, element), binder, parentQualifiedName, childKeys)
      if (currentLineKeyComponents.isNotEmpty()) {
        result.addAllElements(currentLineKeyComponents)
      }

      val invocationCount = parameters.invocationCount
      val filterPrefix = if (parentYamlKeyValue != null && invocationCount <= 1) parentQualifiedName else ""

      val keyLookupElements = mutableListOf<LookupElement>()
      for (metaKey in childKeys) {
        if (filterPrefix.isNotEmpty() && !binder.matchesPrefix(metaKey, filterPrefix)) continue

        val propertyName = metaKey.name
        if (accessor?.findExistingKey(metaKey.name) != null) continue

        val builder = metaKey.presentation.lookupElement
        builder.putCopyableUserData(CONFIG_KEY, propertyName)
        builder.putCopyableUserData(ROOT_KEY, rootQualifiedName)
        builder.withLookupString(propertyName)

        val lookupElement = LookupElementDecorator.withInsertHandler(builder, INSERT_HANDLER)
        val element_ = metaKey.presentation.tuneLookupElement(lookupElement)
        keyLookupElements += element_
      }

      result.addAllElements(keyLookupElements)
      result.stopHere()
    }

    private fun getParentKeyValue(element: PsiElement, originalElement: PsiElement?): YAMLKeyValue? {
      var parentYamlKeyValue = PsiTreeUtil.getParentOfType(originalElement, YAMLKeyValue::class.java)
      if (parentYamlKeyValue == null) {
        parentYamlKeyValue = PsiTreeUtil.getParentOfType(element, YAMLKeyValue::class.java)
        if (parentYamlKeyValue != null) {
          parentYamlKeyValue = CompletionUtil.getOriginalElement(parentYamlKeyValue)
        }
      }

      if (element.node.elementType == YAMLTokenTypes.SCALAR_KEY) {
        parentYamlKeyValue = PsiTreeUtil.getParentOfType(parentYamlKeyValue, YAMLKeyValue::class.java)
      }
      return parentYamlKeyValue
    }

    private fun isProfileCompletion(parameters: CompletionParameters): Boolean {
      val element = parameters.position
      val text = element.text

      if (text.startsWith("%") || text.startsWith("\"%")) return true

      if (element.startOffset == 0) return false

      val document = parameters.editor.document
      return document.charsSequence[element.startOffset - 1] == '%'
    }

    private fun getProfileLookupElements(module: Module, yamlFile: YAMLFile, yamlDocument: YAMLDocument?, originalElement: PsiElement?): List<LookupElement> {
      val virtualYamlFile = yamlFile.virtualFile
      val isTestFileContext = virtualYamlFile?.let {ModuleRootManager.getInstance(module).fileIndex.isInTestSourceContent(virtualYamlFile)} ?: false
      val profilesFromProperties = HashSet(QsConfigUtils.findProfiles(module, isTestFileContext))
      val profiles = (if (yamlDocument != null) QsYamlUtils.getProfiles(yamlDocument) else listOf()).filter { !(it.element != null && it.element == originalElement) }
      profilesFromProperties.removeAll(profiles.map { it.name }.toSet())
      return profilesFromProperties.map {
        LookupElementBuilder.create(it)
          .withIcon(QuarkusIcons.Quarkus)
          .withInsertHandler(PROFILE_INSERT_HANDLER)
      }
    }
  }
