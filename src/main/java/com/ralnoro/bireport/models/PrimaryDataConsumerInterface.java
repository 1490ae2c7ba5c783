package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

/**
 * Marks a report element that holds a reference to its primary data definition,
 * either by name (<code>primaryData</code>) or as an object (<code>primaryDataObject</code>).
 * 
 */

public interface PrimaryDataConsumerInterface extends InternallyReferringInterface {

    /**
     * The name form of the primary data reference.
     */
    String getPrimaryData();

    public void setPrimaryData(String primaryData);
    
    void setPrimaryData(String primaryData, XMLParseEnvironment env);

    /**
     * The object form of the same reference; implementors keep it consistent with the name.
     */
    DataDefinition getPrimaryDataObject();

    public void setPrimaryDataObject(DataDefinition primaryDataObject);
    
}
