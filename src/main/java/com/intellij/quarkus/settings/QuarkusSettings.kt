/*
 * Holds a per-project flag that the platform persists, reads through getState and restores through
 * loadState.
 */
package com.intellij.quarkus.settings

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.openapi.project.Project
import com.intellij.util.xmlb.XmlSerializerUtil

@State(name = "QuarkusSettings", storages = [Storage("\$WORKSPACE_FILE\$")])
class QuarkusSettings : PersistentStateComponent<QuarkusSettings>, Disposable {

    var autoCreateRunConfiguration = true

    /**
     * Returning the component itself means its public properties are what gets serialized.
     */
    override fun getState(): QuarkusSettings {
        return this
    }

    override fun loadState(state: QuarkusSettings) {
        // Copies saved property values onto this instance, so callers already holding the service
        // see the restored values.
        XmlSerializerUtil.copyBean(state, this)
    }

    override fun dispose() {}

    companion object {
        fun getInstance(project: Project): QuarkusSettings {
            return project.getService(QuarkusSettings::class.java)
        }
    }
}
