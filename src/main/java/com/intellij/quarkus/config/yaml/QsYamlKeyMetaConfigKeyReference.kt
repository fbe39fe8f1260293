package com.intellij.quarkus.config.yaml

import com.intellij.microservices.jvm.config.ConfigKeyPathReference.PathType
import com.intellij.microservices.jvm.config.MetaConfigKey
import com.intellij.microservices.jvm.config.MetaConfigKeyManager.ConfigKeyNameBinder
import com.intellij.microservices.jvm.config.MetaConfigKeyReference
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.psi.ElementManipulators
import com.intellij.psi.PsiElementResolveResult
import com.intellij.psi.ResolveResult
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.quarkus.config.QsMetaConfigKey
import com.intellij.quarkus.config.QsMetaConfigKeyManager
import org.jetbrains.yaml.psi.YAMLDocument
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLPsiElement
import org.jetbrains.yaml.psi.YAMLSequenceItem

/**
 * The config key a YAML key names, dotted from [KeyData.root] (the document or a `"%profile":` key); below an entry
 * of a map key (or an item of an indexed key) the sub keys of that [KeyData.parentKey], from the entry (item) on.
 */
class QsYamlKeyMetaConfigKeyReference(keyValue: YAMLKeyValue, val keyData: KeyData) :
  MetaConfigKeyReference(keyValue, ElementManipulators.getValueTextRange(keyValue.key!!).shiftRight(keyValue.key!!.startOffsetInParent)) {

  /** With [pathType] ARBITRARY_ENTRY_KEY the YAML key is an entry of the map [key]. */
  class KeyData(val key: QsMetaConfigKey?, val keyText: String, val root: YAMLPsiElement, val parentKey: QsMetaConfigKey?, val pathType: PathType?)

  override fun getResolvedKey(): MetaConfigKey? = keyData.key.takeIf { keyData.pathType == null }

  override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> =
    if (keyData.pathType == null) super.multiResolve(incompleteCode) else PsiElementResolveResult.createResults(element)

  companion object {
    fun create(keyValue: YAMLKeyValue): QsYamlKeyMetaConfigKeyReference? {
      val module = ModuleUtilCore.findModuleForPsiElement(keyValue) ?: return null
      val path = generateSequence(keyValue) { PsiTreeUtil.getParentOfType(it, YAMLKeyValue::class.java) }.toList().asReversed()
      val top = path.first()
      var root: YAMLPsiElement = if (top.keyText.startsWith('%')) top else PsiTreeUtil.getParentOfType(top, YAMLDocument::class.java)!!
      val manager = QsMetaConfigKeyManager.getInstance()
      val binder = manager.getConfigKeyNameBinder(module)
      var candidates = manager.getAllMetaConfigKeys(module).filterIsInstance<QsMetaConfigKey>()
      var parentKey: QsMetaConfigKey? = null
      var containerKey: QsMetaConfigKey? = null // a map or indexed key, whose entries or items come next
      var text = ""
      var data: KeyData? = null
      for (kv in if (root === top) path.drop(1) else path) {
        val container = containerKey
        if (container != null) {
          containerKey = null
          candidates = container.getSubKeys(module)
          parentKey = container
          text = ""
          if (!container.isAccessType(MetaConfigKey.AccessType.INDEXED)) {
            root = kv
            data = KeyData(container, kv.keyText, root, parentKey, PathType.ARBITRARY_ENTRY_KEY)
            continue
          }
          root = PsiTreeUtil.getParentOfType(kv, YAMLSequenceItem::class.java) ?: root
        }
        text = if (text.isEmpty()) kv.keyText else "$text.${kv.keyText}"
        val key = candidates.firstOrNull { matches(binder, it.name, text) }
        data = KeyData(key, text, root, parentKey, null)
        if (key != null && key.isAccessType(*MetaConfigKey.AccessType.MAP_GROUP, MetaConfigKey.AccessType.INDEXED)) containerKey = key
      }
      return data?.let { QsYamlKeyMetaConfigKeyReference(keyValue, it) }
    }

    private fun matches(binder: ConfigKeyNameBinder, name: String, text: String): Boolean {
      val nameParts = name.split('.')
      val textParts = text.split('.')
      return nameParts.size == textParts.size && nameParts.indices.all { binder.matchesPart(nameParts[it], textParts[it]) }
    }
  }
}
