package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElementInterface;

/** Default interface for any object that can be a member of a DefaultValue, which is essentially
 * a set of things that can be used to put values in a prompt.
 */
public interface DefaultValueCollectionMemberInterface extends ReportElementInterface {}
