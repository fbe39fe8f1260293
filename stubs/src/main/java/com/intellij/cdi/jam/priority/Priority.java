// Stand-in for the CDI plug-in's Priority: a bean's priority.
package com.intellij.cdi.jam.priority;

import com.intellij.jam.JamElement;
import com.intellij.jam.JamService;
import com.intellij.jam.reflect.JamAnnotationMeta;
import com.intellij.semantic.SemKey;

public interface Priority extends JamElement {
  SemKey<Priority> JAM_KEY = JamService.JAM_ELEMENT_KEY.subKey("Priority");
  SemKey<JamAnnotationMeta> JAM_ANNOTATION_KEY = SemKey.createKey("PriorityAnnotation");

  int getPriority();
}
