package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.GeneratedResource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

public class CasUtils {

	/**
	 * Go over the data definitions and collect any CAS resources.
	 * @param visualElement the element whose data definitions are searched
	 * @return the collected CAS resources
	 */
	public static Set<CasResource> collectCasResources(@Nonnull VisualElement visualElement){
		Set<CasResource> collectedResources = new HashSet<>();
		collectCasResources(visualElement, collectedResources);
		return collectedResources;
	}

	public static void collectCasResources(@Nonnull VisualElement visualElement, @Nonnull Set<CasResource> collectedResources){
		// Every entry is cast to DataDefinition, so any other object type throws a
		// ClassCastException.
		for(Object item: Utils.nonNull(visualElement.getDataDefinitionObjectList())){
			DataDefinition dd = (DataDefinition) item;
			collectCasResources(dd, collectedResources);
		}

	}
	public static void collectCasResources(@Nonnull DataDefinition dd, @Nonnull Set<CasResource> collectedResources){
		List<DataSource> dataSourcesObjectList = dd.getDataSourcesObjectList();
		// The list of data sources takes priority; the single data source is used only when the
		// list is empty or null.
		if(Utils.isNotEmpty(dataSourcesObjectList)){
			for(DataSource ds: dataSourcesObjectList){
				collectCasResources(ds, collectedResources);
			}
		}else if(null != dd.getDataSourceObject()) {
			collectCasResources(dd.getDataSourceObject(), collectedResources);
		}
	}

	/**
	 * Adds the data source's CAS resource, or for a generated resource follows its
	 * sources, or its generator when it has no sources.
	 */
	public static void collectCasResources(@Nonnull DataSource ds, @Nonnull Set<CasResource> collectedResources){
		if(null != ds.getCasResource()){
			// A source with a CAS resource stops there and its generated resource is not followed.
			// Duplicates collapse through the set's equals.
			collectedResources.add(ds.getCasResource());
		}else{
			GeneratedResource generatedResource = ds.getGeneratedResource();
			if(null != generatedResource){
				List<DataSource> sources = generatedResource.getSourcesObjectList();
				if(Utils.isNotEmpty(sources)){
					for(DataSource generatingSource: sources){
						// Recursion follows generated chains to their roots. A cycle among sources
						// or generators would recurse without end, because nothing tracks which
						// sources were already visited.
						collectCasResources(generatingSource, collectedResources);
					}
				}else if(null != generatedResource.getGeneratorObject()){
					collectCasResources(generatedResource.getGeneratorObject(), collectedResources);

				}
			}
		}
	}
}
