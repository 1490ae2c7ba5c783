/*
 * Marker type that gives prompt values both report-element and deep-copy behaviour and adds no
 * members of its own.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

public interface AbstractPromptValueInterface extends ReportElementInterface, DeepCopyingElementInterface {
}
