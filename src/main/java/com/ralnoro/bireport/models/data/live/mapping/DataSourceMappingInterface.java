/*
 * Marks an element that can sit in a data source mapping list and requires it to produce a deep
 * copy of itself from shared copy artifacts.
 */
package com.ralnoro.bireport.models.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public interface DataSourceMappingInterface extends ReportElementInterface{

	ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException;

}
