// Stand-in for IntelliJ's InspectionManager: inspection service.
package com.intellij.codeInspection;

public class InspectionManager { }
