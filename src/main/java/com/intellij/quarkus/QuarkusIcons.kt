package com.intellij.quarkus

import com.intellij.util.ui.EmptyIcon
import javax.swing.Icon

// the Quarkus logo is not part of this tree: a blank 16x16 placeholder stands in for it
object QuarkusIcons {
  /**
   * JvmField so Java code reads it as a static field.
   */
  @JvmField
  val Quarkus: Icon = EmptyIcon.ICON_16
}
