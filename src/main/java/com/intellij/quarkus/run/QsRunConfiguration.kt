/*
 * Runs a Quarkus module by handing execution, target support and stored settings to a delegate run
 * configuration that QsExternalSystemBridge finds for the selected module. If no module is set
 * when settings are read, a mock delegate built from one of the QS_RUN_CONFIGURATIONS names holds
 * them. setModule and getDelegate later replace the mock with a real delegate, and getDelegate
 * copies the mock's settings across. The delegate is saved as a child element of this
 * configuration's XML, and readExternal looks that child up again.
 */
package com.intellij.quarkus.run

import com.intellij.execution.Executor
import com.intellij.execution.configurations.ConfigurationFactory
import com.intellij.execution.configurations.ModuleBasedConfiguration
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.execution.configurations.RunConfigurationBase
import com.intellij.execution.configurations.RunConfigurationModule
import com.intellij.execution.configurations.RunProfileState
import com.intellij.execution.runners.ExecutionEnvironment
import com.intellij.execution.target.LanguageRuntimeType
import com.intellij.execution.target.TargetEnvironmentAwareRunProfile
import com.intellij.execution.target.TargetEnvironmentConfiguration
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.quarkus.QuarkusUtils
import org.jdom.Element

class QsRunConfiguration(project: Project, factory: ConfigurationFactory, name: String) :
    ModuleBasedConfiguration<RunConfigurationModule, Element>(
        name, RunConfigurationModule(project), factory
    ), TargetEnvironmentAwareRunProfile {

    /**
     * Holds null, a mock with settings read while no module was set, or the real delegate. It is
     * volatile so that a swap made on one thread is seen by others.
     */
    @Volatile
    var delegateConfiguration: RunConfiguration? = null

    override fun getState(executor: Executor, environment: ExecutionEnvironment): RunProfileState? =
        getDelegate()?.getState(executor, environment)

    override fun getConfigurationEditor(): SettingsEditor<out RunConfiguration> =
        QsRunConfigurationSettingEditor(project)

    /**
     * Empty when the project has no Quarkus library at all; otherwise only the modules that have
     * it.
     */
    override fun getValidModules(): Collection<Module> {
        if (!QuarkusUtils.hasQuarkusLibrary(project))
            return emptyList()

        return ModuleManager.getInstance(project)
            .modules
            .filter { module -> QuarkusUtils.hasQuarkusLibrary(module) }
    }

    override fun suggestedName(): String? = configurationModule.module?.name

    override fun setModule(module: Module?) {
        super.setModule(module)
        if (module != null) {
            // An existing real delegate is kept even if the module changes; only a missing or mock
            // delegate is replaced.
            if (delegateConfiguration == null || delegateConfiguration is QsMockRunConfiguration) {
                delegateConfiguration = QsExternalSystemBridge.findDelegate(module)
            }
        }
    }

    override fun readExternal(element: Element) {
        super.readExternal(element)
        val module = configurationModule.module
        if (module == null) {
            // The first known name that has a child element decides which mock delegate is created
            // and fed that child.
            QS_RUN_CONFIGURATIONS.firstOrNull {
                element.getChild(it) != null
            }?.let {
                QsExternalSystemBridge.createMockDelegate(project, it)?.let { delegate ->
                    element.getChild(it)?.let { delegateElement ->
                        delegate.readExternal(delegateElement)
                        delegateConfiguration = delegate
                    }
                }
            }
        } else {
            delegateConfiguration = QsExternalSystemBridge.findDelegate(module)
            delegateConfiguration?.also {
                element.getChild(it.javaClass.simpleName)?.let { delegateElement ->
                    it.readExternal(delegateElement)
                }
            } ?: let {
                // When the bridge finds no delegate, each extension builds one for the module, and
                // the first whose class name has a child element is kept. The return leaves
                // readExternal, because forEach is inline.
                QsExternalSystemBridge.EP_NAME.extensionList.forEach {
                    it.createDelegateConfiguration(module).also { delegate ->
                        element.getChild(delegate.javaClass.simpleName)?.let { delegateElement ->
                            delegate.readExternal(delegateElement)
                            delegateConfiguration = delegate
                            return
                        }
                    }
                }

            }

        }

    }

    override fun writeExternal(element: Element) {
        super.writeExternal(element)
        val delegate = delegateConfiguration ?: return
        (delegate as? RunConfigurationBase)?.name?.also { name ->
            val delegateElement = Element(name)
            delegate.writeExternal(delegateElement)
            element.addContent(delegateElement)
        }
    }

    override fun checkConfiguration() {
        // Only the run target is checked here; the delegate is not validated.
        validateRunTarget(project)
    }

    /**
     * False when there is no delegate or when it does not support targets.
     */
    override fun canRunOn(target: TargetEnvironmentConfiguration): Boolean =

        getDelegate().let { delegate ->
            delegate is TargetEnvironmentAwareRunProfile && delegate.canRunOn(target)
        }


    override fun getDefaultLanguageRuntimeType(): LanguageRuntimeType<*>? = getDelegate().let { delegate ->
        if (delegate is TargetEnvironmentAwareRunProfile) delegate.defaultLanguageRuntimeType else null
    }


    private fun getDelegate(): RunConfiguration? {
        if (delegateConfiguration == null || delegateConfiguration is QsMockRunConfiguration) {
            configurationModule.module?.let { module ->
                QsExternalSystemBridge.findDelegate(module).let { newDelegate ->
                    if (delegateConfiguration is QsMockRunConfiguration) {
                        (delegateConfiguration as? RunConfigurationBase)?.name?.let { delegateName ->
                            Element(delegateName).also { element ->
                                delegateConfiguration?.writeExternal(element)
                                newDelegate?.readExternal(element)
                                delegateConfiguration = newDelegate
                            }
                            return delegateConfiguration
                        }
                    } else {
                        // With no stored delegate, the found one is returned but not cached, so
                        // each call looks it up again.
                        return newDelegate
                    }
                }
            }
            // Reached when no module is selected, or when a mock delegate has no name.
            return null
        } else {
            return delegateConfiguration

        }

    }

    /**
     * The target name is kept in options.remoteTarget, not in the delegate.
     */
    override fun getDefaultTargetName(): String? = options.remoteTarget

    override fun setDefaultTargetName(targetName: String?) {
        options.remoteTarget = targetName
    }
}
