/*
 * Adds to formatted result items string accessors for usage, defined aggregation and coordinate
 * space, each stored as a tag.
 */
package com.ralnoro.bireport.models.data.result;

public interface NumericResultItemInterface extends FormattedResultItemInterface {

    public String getUsage();
    public void setUsage(String usage);

    public String getDefinedAggregation();
    public void setDefinedAggregation(String definedAggregation);

    public String getCoordinateSpace();
    public void setCoordinateSpace(String coordinateSpace);
}
