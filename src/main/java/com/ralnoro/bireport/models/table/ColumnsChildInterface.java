/*
 * Type for elements that may sit in a Columns list: report element plus deep copy.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

public interface ColumnsChildInterface extends ReportElementInterface, DeepCopyingElementInterface
{
}
