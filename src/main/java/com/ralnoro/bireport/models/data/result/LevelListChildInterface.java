/*
 * Type of the elements a Hierarchy keeps in its level list, each with a label.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElementInterface;

public interface LevelListChildInterface extends ReportElementInterface
{
    public String getLabel();

}
