/*
 * Contract for report elements that can be deep-copied and that accept a visitor through welcome,
 * which returns a Continuation telling the caller how to go on.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

public interface WelcomingElementInterface extends ReportElementInterface,
        DeepCopyingElementInterface {
	public Continuation welcome (ReportElementVisitorInterface visitor);
}
