package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElementInterface;

/**
 * Markup interface for members of a Collection.
 */
public interface CollectionMemberInterface extends ReportElementInterface {

}
