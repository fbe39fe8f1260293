/*
 * Offers completion of configuration keys and profile names in YAML config files. addCompletions
 * takes one of three paths: profile names when a '%' marks the token and no parent key value
 * exists, sub-keys of an indexed key inside a sequence item, or ordinary keys under a resolved
 * root key. Ordinary lookups carry the qualified key and root name as copyable user data.
 * INSERT_HANDLER reads that data back to find or create the entry in the real document, while
 * INDEXED_INSERT_HANDLER builds a detached key-value and splices it into the enclosing sequence
 * item or mapping. PROFILE_INSERT_HANDLER quotes the profile and appends a colon and an indented
 * new line, and all three handlers reopen the completion popup afterwards.
 */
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
import com.intellij.microservices.jvm.config.ConfigKeyPathReference
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.yaml.ConfigYamlUtils
import com.intellij.openapi.command.WriteCommandAction
import com.intellij.openapi.editor.EditorModificationUtil
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.StringUtil
import com.intellij.patterns.PlatformPatterns
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.QuarkusIcons
import com.intellij.quarkus.config.QsConfigUtils
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import com.intellij.quarkus.config.profiles.QsProfilePsiReference
import com.intellij.quarkus.config.profiles.QsProfileTarget
import com.intellij.refactoring.suggested.endOffset
import com.intellij.refactoring.suggested.startOffset
import com.intellij.util.ObjectUtils
import com.intellij.util.ProcessingContext
import org.jetbrains.yaml.YAMLBundle
import org.jetbrains.yaml.YAMLElementGenerator
import org.jetbrains.yaml.YAMLTokenTypes
import org.jetbrains.yaml.YAMLUtil
import org.jetbrains.yaml.completion.YamlKeyCompletionInsertHandler
import org.jetbrains.yaml.psi.YAMLDocument
import org.jetbrains.yaml.psi.YAMLFile
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLMapping
import org.jetbrains.yaml.psi.YAMLPsiElement
import org.jetbrains.yaml.psi.YAMLSequenceItem

/**
 * Once a module is found, every path through addCompletions ends with stopHere, so later providers
 * add nothing to the same result. The pattern field below accepts a token whose grandparent or
 * great-grandparent is a YAMLSequenceItem, matching the PSI depth tables in its comments.
 */
class QsYamlKeyCompletionProvider : CompletionProvider<CompletionParameters>() {
    // [] : seq of seq 3 PsiWhiteSpace^ [3] SequenceItem [3] YAMLSequence [4]
    // YAMLKeyValue [5]
    // [  ]   : seq of map 4 PsiWhiteSpace^ [4] SequenceItem [4] YAMLSequence [5]
    // YAMLKeyValue [5] YAMLMapping [6]
    // - x     : map of seq 2 PsiWhiteSpace^ [2] SequenceItem [2] YAMLSequence [3]
    // YAMLKeyValue [4] YAMLMapping [5]
    // - x     : seq of seq 2 PsiWhiteSpace^ [2] SequenceItem [2] YAMLSequence [3]
    // YAMLKeyValue [4] YAMLMapping [5]
    // - x: y  : seq of map 3 PsiWhiteSpace^[3] SequenceItem [3] YAMLSequence [4]
    // YAMLKeyValue [5] YAMLMapping [6]
    private val indexedKeyPositionPattern =
        PlatformPatterns.or(
            PlatformPatterns
                .psiElement()
                .withSuperParent(2, YAMLSequenceItem::class.java),
            PlatformPatterns
                .psiElement()
                .withSuperParent(3, YAMLSequenceItem::class.java),
        )

    /**
     * The caret element lives in the completion copy of the file, so most lookups map back to the
     * original PSI first. This keeps references and existing-key checks working against the real
     * document.
     */
    override fun addCompletions(
        parameters: CompletionParameters,
        context: ProcessingContext,
        result: CompletionResultSet,
    ) {
        // The cast throws ClassCastException if the provider runs on a file that is not YAML.
        val yamlFile = parameters.originalFile as YAMLFile
        // Config keys are looked up per module, so a file outside any module gets no suggestions
        // at all.
        val module = ModuleUtilCore.findModuleForPsiElement(yamlFile) ?: return

        val element = parameters.position
        // This can be null when the caret element has no counterpart in the original file, which
        // is why several calls below fall back to element.
        val originalElement = CompletionUtil.getOriginalElement(element)
        val parentYamlKeyValue = getParentKeyValue(element, originalElement)
        // Looks up the element at the same offset in the original file, so the YAMLDocument found
        // below belongs to the real file wherever possible.
        val originalDocumentAnchor = originalElement ?: parameters.position.containingFile.originalFile.findElementAt(parameters.offset)
        val yamlDocument =
            PsiTreeUtil.getParentOfType(
                ObjectUtils.chooseNotNull(originalDocumentAnchor, element),
                YAMLDocument::class.java,
            )

        // Check profile completion before looking for a parent key value.
        if (parentYamlKeyValue == null && isProfileCompletion(parameters)) {
            // Profile names are only suggested where no enclosing key value was found. The key
            // value passed last lets the profile currently being typed stay in the list.
            result.addAllElements(
                getProfileLookupElements(
                    module,
                    yamlFile,
                    yamlDocument,
                    PsiTreeUtil.getParentOfType(originalElement, YAMLKeyValue::class.java, false),
                ),
            )
            // Stops here so that key suggestions never mix with profile names.
            result.stopHere()
            return
        }

        // By default the root is the whole document, there is no parent prefix, and a null
        // configKeys means that every known key is a candidate.
        val parentReferences = parentYamlKeyValue?.references
        var root: YAMLPsiElement? = yamlDocument
        var parentQualifiedName = ""
        var configKeys: List<MetaConfigKey>? = null

        // The binder decides whether a config key name matches a typed qualified prefix.
        val binder = QsMetaConfigKeyManager.getInstance().getConfigKeyNameBinder(module)

        // The safe call yields false when parentReferences is null, so this branch runs only for a
        // parent key that is not a profile key. With an empty reference list it runs but finds no
        // reference.
        if (parentReferences?.none { it is QsProfilePsiReference } == true) {
            val reference =
                parentReferences
                    .filterIsInstance<QsYamlKeyMetaConfigKeyReference>()
                    .firstOrNull()

            if (reference != null) {
                val keyData = reference.keyData

                // A resolved key narrows the candidates to its sub-keys, while an unresolved one
                // supplies a text prefix and a root instead.
                if (keyData.key != null) {
                    // Map-group keys take user-chosen entry names, so nothing is offered unless
                    // the path is already an arbitrary entry key.
                    if (keyData.key.isAccessType(*MetaConfigKey.AccessType.MAP_GROUP) &&
                        keyData.pathType != ConfigKeyPathReference.PathType.ARBITRARY_ENTRY_KEY
                    ) {
                        result.stopHere()
                        return
                    }
                    // For indexed keys, the sub-keys are offered only when the caret sits in a
                    // sequence item, minus those already present in that item. Otherwise nothing
                    // is added, but completion still stops.
                    if (keyData.key.isAccessType(MetaConfigKey.AccessType.INDEXED)) {
                        val filteredKeys = getParentSequenceItem(element)?.let {
                            val allKeys = keyData.key.getSubKeys(module)

                            filterExistingKeys(it, allKeys)
                        }
                        filteredKeys?.let { result.addAllElements(getIndexedLookupElements(it)) }
                        result.stopHere()
                        return
                    }
                    // The resolved parent becomes the root, so that existing-key filtering and
                    // insertion happen beneath it.
                    root = parentYamlKeyValue!!
                    configKeys = keyData.key.getSubKeys(module)
                } else {
                    // keyText is the qualified text typed so far, and it is used below as the
                    // prefix filter.
                    parentQualifiedName = keyData.keyText
                    root = keyData.root

                    // Without a parent key, configKeys stays null and the full key list is used.
                    if (keyData.parentKey != null) {
                        configKeys =
                            keyData.parentKey
                                .getSubKeys(module)
                    }
                }
            }
        } else if (parentReferences != null) {
            // The parent key is a profile key
            root = parentYamlKeyValue
        }

        if (configKeys == null) {
            configKeys = QsMetaConfigKeyManager.getInstance().getAllMetaConfigKeys(module)
        }

        // Only the qualified name is stored on each lookup, because the insert handler must locate
        // the root again in the document after completion.
        val rootQualifiedName = (root as? YAMLKeyValue)?.let { QsYamlUtils.getQualifiedConfigKeyName(it) }
        // When the root is neither a document nor a key value, no accessor exists and no key is
        // filtered out as already present.
        val accessor =
            when (root) {
                is YAMLDocument -> QsConfigYamlAccessor(root)
                is YAMLKeyValue -> QsConfigYamlAccessor(root)
                else -> null
            }

        ConfigYamlUtils.addCompletionAddIfNeeded(parameters, result)

        // Add keys for the current line
        val currentLineKeyComponents =
            ConfigYamlUtils.getCurrentLineKeyComponents(
                ObjectUtils.chooseNotNull(originalElement, element),
                binder,
                parentQualifiedName,
                configKeys,
            )
        if (currentLineKeyComponents.isNotEmpty()) {
            result.addAllElements(currentLineKeyComponents)
        }

        val invocationCount = parameters.invocationCount
        // Only a first invocation filters by the parent prefix; invoking completion again (count
        // 2) lists every candidate. For example, with parentQualifiedName "quarkus.http", only
        // keys the binder matches to that prefix survive. The name is non-empty only when the
        // parent key was unresolved.
        val parentConfigKeyName = if (parentYamlKeyValue != null && invocationCount <= 1) parentQualifiedName else ""

        val keyLookupElements = mutableListOf<LookupElement>()
        // Each candidate is skipped if its name already exists under the root, so suggestions
        // never duplicate an entry.
        for (configKey in configKeys) {
            if (parentConfigKeyName.isNotEmpty() && !binder.matchesPrefix(configKey, parentConfigKeyName)) {
                continue
            }
            val configKeyName = configKey.name
            val value = accessor?.findExistingKey(configKey.name)
            if (value == null) {
                // CONFIG_KEY and ROOT_KEY are copyable user data that
                // INSERT_HANDLER.createNewEntry reads back from the chosen item.
                val builder =
                    configKey.presentation.lookupElement.apply {
                        this.putCopyableUserData(
                            CONFIG_KEY,
                            configKeyName,
                        )
                        this.putCopyableUserData(ROOT_KEY, rootQualifiedName)
                        this.withLookupString(configKeyName)
                    }
                // The insert handler is attached with a decorator around the presentation's
                // element, and the presentation may then adjust the result.
                val lookupElement =
                    configKey.presentation.tuneLookupElement(
                        LookupElementDecorator.withInsertHandler(builder, INSERT_HANDLER),
                    )
                keyLookupElements.add(lookupElement)
            }
        }
        result.addAllElements(keyLookupElements)
        result.stopHere()
    }

    /**
     * Prefers the key value around the original element. Failing that, it takes the one around the
     * copy's element and maps it back to the original when possible.
     */
    private fun getParentKeyValue(
        element: PsiElement,
        originalElement: PsiElement?,
    ): YAMLKeyValue? {
        var parentYamlKeyValue = PsiTreeUtil.getParentOfType(originalElement, YAMLKeyValue::class.java)
        if (parentYamlKeyValue == null) {
            parentYamlKeyValue = PsiTreeUtil.getParentOfType(element, YAMLKeyValue::class.java)
            if (parentYamlKeyValue != null) {
                parentYamlKeyValue = CompletionUtil.getOriginalElement(parentYamlKeyValue) as? YAMLKeyValue ?: parentYamlKeyValue
            }
        }

        // When the caret token is itself a key, the key value found is the one being typed, so the
        // method moves up to its parent. For example, typing "ht" under "quarkus:" yields the
        // "quarkus" key value.
        if (element.node.elementType == YAMLTokenTypes.SCALAR_KEY) {
            parentYamlKeyValue = PsiTreeUtil.getParentOfType(parentYamlKeyValue, YAMLKeyValue::class.java)
        }
        return parentYamlKeyValue
    }

    /**
     * Reports true when the token text starts with '%' or '"%', or when the character just before
     * the token is '%'.
     */
    private fun isProfileCompletion(parameters: CompletionParameters): Boolean {
        val element = parameters.position
        val text = element.text
        return if (text.startsWith("%") || text.startsWith("\"%")) {
            // The element itself starts with %
            true
        } else {
            // Otherwise check whether % directly precedes the element
            with(element.startOffset) {
                // At offset 0 there is no preceding character, and this guard prevents reading
                // index -1.
                if (this == 0) {
                    false
                } else {
                    parameters.editor.document.charsSequence[element.startOffset - 1] == '%'
                }
            }
        }
    }

    private fun getProfileLookupElements(
        module: Module,
        yamlFile: YAMLFile,
        yamlDocument: YAMLDocument?,
        originalElement: PsiElement?,
    ): List<LookupElement> {
        // Profiles declared in test sources are included only for files under test source roots. A
        // file with no virtual file counts as non-test.
        val virtualFile = yamlFile.virtualFile
        val includeTests =
            virtualFile != null &&
                ModuleRootManager.getInstance(module).fileIndex.isInTestSourceContent(virtualFile)

        val names = HashSet(QsConfigUtils.findProfiles(module, includeTests))
        val existingProfiles: Collection<QsProfileTarget> =
            if (yamlDocument != null) {
                QsYamlUtils.getProfiles(yamlDocument)
            } else {
                emptyList()
            }
        // Removes profiles already declared in this YAML document, except the one whose element is
        // the key being edited. That way, retyping an existing profile name still offers it.
        names.removeAll(
            existingProfiles
                .filter { profile -> !(profile.element != null && profile.element == originalElement) }
                .map { it.name },
        )

        // Every profile lookup gets the Quarkus icon and the quoting insert handler.
        return names.map { name: String ->
            LookupElementBuilder
                .create(name)
                .withIcon(QuarkusIcons.Quarkus)
                .withInsertHandler(PROFILE_INSERT_HANDLER)
        }
    }

    /**
     * Returns the nearest enclosing YAMLSequenceItem only when the caret token sits at one of the
     * depths that the pattern accepts, and null otherwise.
     */
    private fun getParentSequenceItem(element: PsiElement): YAMLSequenceItem? {
        // [] : seq of seq 3 PsiWhiteSpace^ [3] SequenceItem [3] YAMLSequence [4]
        // YAMLKeyValue [5]
        // [  ]   : seq of map 4 PsiWhiteSpace^ [4] SequenceItem [4] YAMLSequence [5]
        // YAMLKeyValue [5] YAMLMapping [6]
        // - x     : map of seq 2 PsiWhiteSpace^ [2] SequenceItem [2] YAMLSequence [3]
        // YAMLKeyValue [4] YAMLMapping [5]
        // - x     : seq of seq 2 PsiWhiteSpace^ [2] SequenceItem [2] YAMLSequence [3]
        // YAMLKeyValue [4] YAMLMapping [5]
        // - x: y  : seq of map 3 PsiWhiteSpace^[3] SequenceItem [3] YAMLSequence [4]
        // YAMLKeyValue [5] YAMLMapping [6]
        val suitableElement = indexedKeyPositionPattern.accepts(element)
        if (suitableElement) {
            return PsiTreeUtil.findFirstParent(element) { next: PsiElement ->
                next is YAMLSequenceItem
            } as? YAMLSequenceItem
        }
        return null
    }

    /**
     * A null item leaves the list unchanged. Otherwise, each key already found in the item by an
     * accessor over that item is dropped.
     */
    private fun filterExistingKeys(
        parentSequenceItem: YAMLSequenceItem?,
        allKeys: List<MetaConfigKey>,
    ): List<MetaConfigKey> {
        if (parentSequenceItem == null) return allKeys
        val qsConfigYamlAccessor = QsConfigYamlAccessor(parentSequenceItem, null)
        return allKeys.filter { qsConfigYamlAccessor.findExistingKey(it.name) == null }
    }

    /**
     * Unlike the ordinary lookups, these carry no ROOT_KEY, because INDEXED_INSERT_HANDLER builds
     * its entry without resolving a root.
     */
    private fun getIndexedLookupElements(keys: List<MetaConfigKey>): List<LookupElement> {
        val lookupElements = mutableListOf<LookupElement>()
        for (key in keys) {
            val builder =
                key.presentation.lookupElement.apply {
                    this.putCopyableUserData(CONFIG_KEY, key.name)
                    this.withLookupString(key.name)
                }
            val lookupElement =
                key.presentation.tuneLookupElement(
                    LookupElementDecorator.withInsertHandler(builder, INDEXED_INSERT_HANDLER),
                )
            // The non-null assertion throws if tuneLookupElement returns null.
            lookupElements.add(lookupElement!!)
        }
        return lookupElements
    }

    /**
     * The user-data keys connect the lookups built in addCompletions to the handlers that consume
     * them.
     */
    companion object {
        private val CONFIG_KEY: Key<String> = Key.create("ymlConfigKey")
        private val ROOT_KEY: Key<String> = Key.create("ymlRootKey")

        /**
         * Inserts an ordinary key by finding or creating its entry under the recorded root, then
         * reopens completion.
         */
        private val INSERT_HANDLER =
            object : YamlKeyCompletionInsertHandler<LookupElementDecorator<LookupElementBuilder>>() {
                override fun createNewEntry(
                    document: YAMLDocument,
                    item: LookupElementDecorator<LookupElementBuilder>,
                    parent: YAMLKeyValue?,
                ): YAMLKeyValue {
                    // A null ROOT_KEY means the document root. A recorded name that is no longer
                    // found in the document also falls back to the whole document.
                    val rootQualifiedName = item.getCopyableUserData(ROOT_KEY)
                    val defaultAccessor = QsConfigYamlAccessor(document)
                    val root = rootQualifiedName?.let { defaultAccessor.findExistingKey(rootQualifiedName) }
                    val accessor = root?.let { QsConfigYamlAccessor(root) } ?: QsConfigYamlAccessor(document)

                    // Every lookup built with this handler sets CONFIG_KEY, and the assertion
                    // throws for any that does not.
                    val qualifiedKey = item.getCopyableUserData(CONFIG_KEY)!!

                    // An existing entry is reused rather than duplicated. If create returns null,
                    // error throws with the key as its message.
                    var value = accessor.findExistingKey(qualifiedKey)
                    if (value == null) {
                        value = accessor.create(qualifiedKey) ?: error(qualifiedKey)
                    }
                    return value
                }

                override fun handleInsert(
                    context: InsertionContext,
                    item: LookupElementDecorator<LookupElementBuilder>,
                ) {
                    // Opens the popup again so that nested keys or values can be completed next.
                    super.handleInsert(context, item)

                    AutoPopupController.getInstance(context.project).scheduleAutoPopup(context.editor)
                }
            }

        /**
         * Inserts a sub-key of an indexed key as a new entry of the current sequence item, instead
         * of at a qualified path.
         */
        private val INDEXED_INSERT_HANDLER =
            object : YamlKeyCompletionInsertHandler<LookupElementDecorator<LookupElementBuilder>>() {
                // Builds a one-key YAML text at indent 0 in a dummy file and returns its first
                // key-value, detached from the edited document.
                override fun createNewEntry(
                    document: YAMLDocument,
                    item: LookupElementDecorator<LookupElementBuilder>,
                    parent: YAMLKeyValue?,
                ): YAMLKeyValue {
                    val qualifiedKey = item.getCopyableUserData(CONFIG_KEY)
                    val generator = YAMLElementGenerator.getInstance(document.project)
                    val file =
                        generator.createDummyYamlWithText(
                            YAMLElementGenerator.createChainedKey(listOf(qualifiedKey), 0),
                        )
                    return (file.documents[0].topLevelValue as YAMLMapping).keyValues.first()
                }

                // Locates the enclosing key value, sequence item and document, and throws if any
                // of them is missing.
                override fun handleInsert(
                    context: InsertionContext,
                    item: LookupElementDecorator<LookupElementBuilder>,
                ) {
                    val currentElement =
                        context.file.findElementAt(context.startOffset)
                            ?: error("no element at " + context.startOffset)
                    val parentYamlKeyValue =
                        PsiTreeUtil.getParentOfType(currentElement, YAMLKeyValue::class.java) ?: error("no YAMLKeyValue found")
                    // The mapping search stops at the sequence item, so only a mapping inside the
                    // current item is found.
                    val parentSequenceItem =
                        PsiTreeUtil.getParentOfType(
                            currentElement,
                            YAMLSequenceItem::class.java,
                        ) ?: error("no YAMLSequenceItem found")
                    // [ x ]  : map of seq 3 PsiWhiteSpace^ [3] YAMLKeyValue [4] YAMLMapping [5]
                    // SequenceItem [5] YAMLSequence [6]
                    val parentMapping =
                        PsiTreeUtil.getParentOfType(
                            currentElement,
                            YAMLMapping::class.java,
                            true,
                            YAMLSequenceItem::class.java,
                        )
                    val holdingDocument = PsiTreeUtil.getParentOfType(currentElement, YAMLDocument::class.java) ?: error("no YAMLDocument found")
                    // The parent is passed only while its PSI is still valid.
                    val createdKeyValue =
                        createNewEntry(
                            holdingDocument,
                            item,
                            if (parentYamlKeyValue.isValid) parentYamlKeyValue else null,
                        )

                    val yamlElementGenerator = YAMLElementGenerator.getInstance(createdKeyValue.project)

                    // With an existing mapping, the runnable appends a line break, an indent of
                    // the mapping's indent plus 2, and the new key value after the last entry.
                    // Otherwise it adds the generated mapping to the item.
                    val psiModificationRunnable =
                        Runnable {
                            if (parentMapping != null) {
                                val lastKeyValue = parentMapping.keyValues.last()
                                val eol = parentMapping.addAfter(yamlElementGenerator.createEol(), lastKeyValue)
                                val indent =
                                    parentMapping.addAfter(
                                        yamlElementGenerator.createIndent(
                                            YAMLUtil.getIndentToThisElement(parentMapping) + 2,
                                        ),
                                        eol,
                                    )
                                parentMapping.addAfter(createdKeyValue, indent)
                            } else {
                                // A line break and indent follow unless the item ends on the
                                // document's last character, which avoids trailing blank
                                // indentation at the end of the file.
                                val addEol = parentSequenceItem.textRange.endOffset != context.document.charsSequence.length - 1
                                parentSequenceItem.add(createdKeyValue.parentMapping!!)
                                if (addEol) {
                                    parentSequenceItem.add(yamlElementGenerator.createEol())
                                    parentSequenceItem.add(
                                        yamlElementGenerator.createIndent(YAMLUtil.getIndentToThisElement(parentSequenceItem) + 2),
                                    )
                                }
                            }
                        }

                    // This is true when the caret element's parent is the mapping's first child,
                    // and in that case deletion stops just past the lookup tail rather than at the
                    // line end.
                    val positionInMapping = parentMapping?.children?.toList()?.indexOf(currentElement.getParent()) == 0

                    // The typed lookup text is removed before the PSI change, so it does not
                    // remain beside the new entry.
                    deleteLookupText(context, positionInMapping)
                    WriteCommandAction.runWriteCommandAction(
                        context.project,
                        YAMLBundle.message("YamlKeyCompletionInsertHandler.insert.value"),
                        null,
                        psiModificationRunnable,
                    )

                    // The document must be unblocked after the PSI edits before the editor caret
                    // and text are changed directly.
                    PsiDocumentManager.getInstance(context.project).doPostponedOperationsAndUnblockDocument(context.document)
                    // Places the caret at the end of the new last entry, or at the end of the line
                    // when no mapping existed.
                    if (parentMapping != null) {
                        val textRange = parentMapping.keyValues.last().textRange
                        if (textRange != null) {
                            context.editor.caretModel.moveToOffset(textRange.endOffset)
                        }
                    } else {
                        context.editor.caretModel.moveToOffset(getLineEndOffset(context))
                    }

                    // Ensures one space after the caret, turning "key:" into "key: " with the
                    // caret after the space.
                    if (context.document.charsSequence[context.editor.caretModel.offset - 1] != ' ') {
                        context.document.insertString(context.editor.caretModel.offset, " ")
                        context.editor.caretModel.moveCaretRelatively(
                            1,
                            0,
                            false,
                            false,
                            true,
                        )
                    }

                    AutoPopupController.getInstance(context.project).scheduleAutoPopup(context.editor)
                }

                // Walks left over spaces and tabs. If they end at a line break, that break is
                // removed too; if any other character ends them, the left side stays. For example,
                // in "a:\n  fo" with 'f' at 5, start reaches 1, so deletion begins at the line
                // break at 2.
                private fun deleteLookupText(
                    context: InsertionContext,
                    untilTail: Boolean,
                ) {
                    val sequence = context.document.charsSequence
                    // Spaces and tabs before the lookup text are removed together with one preceding line break;
                    // if anything else precedes them, nothing to the left is removed
                    var start = context.startOffset - 1
                    while (start >= 0) {
                        val char = sequence[start]
                        if (char == ' ' || char == '\t') {
                            start--
                            continue
                        }
                        // If only whitespace lies before the text, start ends at -1 and deletion
                        // begins at offset 0.
                        if (char == '\n') {
                            start--
                        } else {
                            start = context.startOffset - 1
                        }
                        break
                    }
                    // The tail end is capped at the document length so that deleteString stays in
                    // range.
                    val end = if (untilTail) (context.tailOffset + 1).coerceAtMost(sequence.length) else getLineEndOffset(context)
                    context.document.deleteString(start + 1, end)
                    context.commitDocument()
                }

                // Returns the first offset at or after startOffset that holds a line break, or the
                // document length if none follows.
                private fun getLineEndOffset(context: InsertionContext): Int {
                    val sequence = context.document.charsSequence
                    return generateSequence(context.startOffset) { it + 1 }
                        .first { it >= sequence.length || sequence[it] == '\n' }
                }
            }

        /**
         * A plain YAML scalar cannot start with '%', so the chosen profile is wrapped in quotes
         * before the mapping colon is added.
         */
        private val PROFILE_INSERT_HANDLER =
            object : InsertHandler<LookupElement> {
                override fun handleInsert(
                    context: InsertionContext,
                    item: LookupElement,
                ) {
                    // Nothing more is inserted when handleQuotes declines an already-quoted token.
                    if (!handleQuotes(context)) return
                    // After "%dev" the result reads "\"%dev\":" followed by a new line indented
                    // two spaces. An existing colon at the caret is stepped over instead of being
                    // duplicated.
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

                // Returns false for a token quoted on both sides when the caret is not on a quote.
                // Otherwise it adds whichever quotes are missing.
                private fun handleQuotes(context: InsertionContext): Boolean {
                    val element = context.file.findElementAt(context.startOffset) ?: error("no element at ${context.startOffset}")
                    val text = element.text
                    val editor = context.editor
                    if (text.startsWith('\"') && text.endsWith('\"') && !YamlKeyCompletionInsertHandler.isCharAtCaret(editor, '\"')) {
                        return false
                    }
                    var endOffset = element.endOffset
                    if (!text.startsWith('\"')) {
                        // When the token text lacks the '%', the quote goes one character earlier
                        // so that it precedes the '%' in the document. For example, a '%' at 9 and
                        // the token at 10 gives a quote at 9.
                        val startOffset =
                            element.startOffset.let {
                                if (it == 0 || text.startsWith('%')) {
                                    it
                                } else {
                                    it - 1
                                }
                            }
                        val caretOffset = editor.caretModel.offset
                        editor.caretModel.moveToOffset(startOffset)
                        EditorModificationUtil.insertStringAtCaret(editor, "\"")
                        // The caret is restored one place to the right, and endOffset is shifted,
                        // because the opening quote added a character.
                        editor.caretModel.moveToOffset(caretOffset + 1)
                        endOffset++
                    }
                    editor.caretModel.moveToOffset(endOffset)
                    if (!text.endsWith('\"')) {
                        EditorModificationUtil.insertStringAtCaret(editor, "\"")
                    }
                    return true
                }
            }
    }
}
