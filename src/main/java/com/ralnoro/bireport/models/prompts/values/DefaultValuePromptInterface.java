package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

/** Default interface for any object which can be attached to a PromptDefinition.
 */
public interface DefaultValuePromptInterface extends ReportElementInterface, DeepCopyingElementInterface {}
