package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.InMemoryResource;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.data.live.geomap.GeoDataItem;
import com.ralnoro.bireport.models.data.live.geomap.GeoInfo;
import com.ralnoro.bireport.models.layout.AbstractLayoutElement;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.RelativeConstraint;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveConstraint;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.PromptDefinitions;
import com.ralnoro.bireport.models.prompts.visual.DualSlider;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.prompts.visual.PromptVisualEntryInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.List;

/**
 * Transformations of the models Objects to bring an object loaded with an old schema file to the current version.
 * 
 */
public class Transform73to81 {

	/**
	 * @param report The report definition
	 * @param startVersion The version number of the schema being read
	 * @param finalVersion The version number final state of this report or exported JSON
	 * @throws ConversionException if a problem is encountered
	 */
	public static void transform(SASReport report, String startVersion,
			String finalVersion) throws ConversionException {
		// A null report cannot be converted, so it fails fast here rather than with a
		// NullPointerException later in a helper.
		if (report == null) {
			throw new ConversionException(Utils.getMessage("bireport.models.version.converter.not.report.txt"));
		}

		// The geo conversion runs before the prompt conversion. Each records its own transform
		// entry only when it actually changes something.
		convertGeoDataItemToDataItemPlusGeoInfo(report,startVersion,finalVersion);
		convertPromptDefinitionValueVariableForRangeSliders(report, startVersion, finalVersion);;
	}
	/**
	 * This is the work of moving the data of 3.2.6's GeoDataItem to the new 4.0.2 DataItem (with GeoInfo)
	 * @param report The report definition
	 * @param startVersion The version number of the schema being read
	 * @param finalVersion The version number final state of this report or exported JSON
	 */
	private static void convertGeoDataItemToDataItemPlusGeoInfo(SASReport report, String startVersion,String finalVersion) {
		// Every DataSource is visited. A source whose BusinessItemFolder is null is skipped by the
		// callee.
		List<DataSource> dataSources = report.getDataSources().getDataSourceList();
			for(DataSource ds:dataSources) {
				BusinessItemFolder businessItemFolder = ds.getBusinessItemFolder();
				convertBusinessItemFolder(businessItemFolder, report, startVersion, finalVersion);
			}
	}
	/**
	 * Look for a GeoDataItem in the current BusinessItemFolder and replace it
	 * @param bif the current BusinessItemFolder
	 * @param report The report definition
	 * @param startVersion The version number of the schema being read
	 * @param finalVersion The version number final state of this report or exported JSON
	 */
	static private void convertBusinessItemFolder(BusinessItemFolder bif, SASReport report,
			String startVersion, String finalVersion) {
		if (bif == null) {
			return;
		}
		// The size is read once, which is sound only because replace swaps the entry at index n in
		// place and never changes the folder's length.
		int numItems = bif.size();
		for (int n=0; n<numItems; n++) {
			BusinessItemFolderContentInterface i = bif.get(n);
			// A GeoDataItem is swapped for a plain DataItem at the same index, so the item order
			// in the folder is kept.
			if (i instanceof GeoDataItem) {
				GeoDataItem gdi = (GeoDataItem) i;
				DataItem newDataItem = makeDataItem(gdi);
				bif.replace(n, newDataItem);
				// One history entry is recorded per converted item, so a folder holding three
				// GeoDataItems adds three entries.
				VersionHistoryUtils.addTransform(report, startVersion, finalVersion, "3.2.6", "4.0.2", "ConvertedGeoDataItem");
			} else if (i instanceof BusinessItemFolder) {
				BusinessItemFolder subBif = (BusinessItemFolder) i;
				convertBusinessItemFolder(subBif, report, startVersion, finalVersion);
			}
		}
	}
	/**
	 * Build a DataItem with a GeoInfo carrying the data of the given GeoDataItem, and detach the GeoDataItem
	 * @param gdi the GeoDataItem to convert
	 * @return the new DataItem
	 */
	static private DataItem makeDataItem(GeoDataItem gdi) {
		// Only the listed common attributes are copied; anything else on the GeoDataItem does not
		// reach the new item.
		DataItem di = new DataItem();
		di.setName(gdi.getName());
		di.setLabel(gdi.getLabel());
		di.setExternalReference(gdi.getExternalReference());
		di.setUsage(gdi.getUsage());
		di.setFormat(gdi.getFormat());
		di.setAggregation(gdi.getAggregation());
		di.setSortOn(gdi.getSortOn());
		di.setCustomSort(gdi.getCustomSort());
		GeoInfo gi = new GeoInfo();
		di.setGeoInfo(gi);
		// The geo type and coordinate space are stored by their tag strings, and both must be
		// non-null or getTag throws.
		gi.setGeoType(gdi.getGeoType().getTag());
		gi.setCoordinateSpace(gdi.getCoordinateSpace().getTag());
				
		// The lookup list and associated regions and columns are handed over as returned by the
		// getters, not rebuilt here.
		gi.setLookupList(gdi.getLookupList());
		gi.setAssociatedRegions(gdi.getAssociatedRegions());
		gi.setAssociatedColumns(gdi.getAssociatedColumns());
		
		// The old item is detached from its parent so it no longer claims a place in the folder it
		// was replaced out of.
		gdi.setParent(null);
		
		return di;
	}
	/**
	 * convert the prompt definitions of range sliders to reflect the new structure. The value
	 * variable for a PromptDefinition and its min and max are each a QueryDataItem that has a base.
	 * Start with the main variable and look among its siblings for the min and max with the same base
	 * @param report
	 * @param startVersion
	 * @param finalVersion
	 */
	static private void convertPromptDefinitionValueVariableForRangeSliders(SASReport report, String startVersion, String finalVersion) {
		DataDefinitions dataDefinitions = report.getDataDefinitions();
		PromptDefinitions pdefs = report.getPromptDefinitions();
		List<VisualElement> vElems = report.getVisualElements().getVisualElementList();
		for(VisualElement e:vElems) {
			// Only Prompt elements whose visual is a DualSlider are converted; other prompts keep
			// their single value variable.
			if (e instanceof Prompt) {
				Prompt p = (Prompt) e;
				PromptVisualEntryInterface pvei = p.getPromptVisual();
				if (pvei instanceof DualSlider) {
					// It's a Range Slider, which uses a min and max variable
					String name = p.getDefinitionReference();
					ReportElement re = UniqueNameUtils.findElementByName(pdefs, name);
					if (re instanceof PromptDefinition) {
						PromptDefinition pdef = (PromptDefinition) re;
						BusinessItemOrResultItemInterface minVariableObject = null;
						BusinessItemOrResultItemInterface maxVariableObject = null;
						String valueVar = pdef.getValueItem();
						// Find the var, and then look at its siblings that have the same base
						re = UniqueNameUtils.findElementByName(dataDefinitions, valueVar);
						if (re instanceof QueryDataItem) {
							QueryDataItem qdi = (QueryDataItem) re;
							// The siblings are taken from the nearest enclosing BusinessItems.
							// Without one, min and max stay null and the definition is left alone.
							re = qdi.findClosestParent(BusinessItems.class);
							if (re instanceof BusinessItems) {
								String base = qdi.getBase();
								BusinessItems bis = (BusinessItems) re;
								List<BusinessItemsContentInterface> list = bis.getBusinessItemsContentList();
								for(BusinessItemsContentInterface i:list) {
									if (i instanceof QueryDataItem) {
										qdi = (QueryDataItem) i;
										// A sibling only counts when it shares the value item's
										// base. If several match, the last min and the last max in
										// list order win.
										if (base.equals(qdi.getBase())) {
											if ("min".equals(qdi.getAggregation())) {
												// It is a min and the base match so it's the min variable
												minVariableObject = qdi;
											} else if ("max".equals(qdi.getAggregation())) {
												// It is a max and the base match so it's the max variable
												maxVariableObject = qdi;
											}
										}
									}
								}
							}
						}
						// The value item is dropped only when both a min and a max were found, so
						// a half-converted slider never results.
						if (minVariableObject != null && maxVariableObject != null) {
							pdef.setMinVariableObject(minVariableObject);
							pdef.setMaxVariableObject(maxVariableObject);
							// The value variable object is redundant and should be removed
							pdef.setValueItem(null);
							pdef.setValueItemObject(null);
							VersionHistoryUtils.addTransform(report, startVersion, finalVersion, "3.2.6", "4.0.2", "ConvertedPromptDefinition");
						}
					}
				}
				
			}
		}
	}
	/**
	 * Replace each InMemoryResource of a DataSource with a CasResource
	 * @param report
	 */
	private void replaceInMemoryResource(SASReport report) {
		List<ReportElement> list = ReportElementVisitorUtils.getElementsByType(report, InMemoryResource.class);
		for(ReportElement e: list) {
			InMemoryResource inMem = (InMemoryResource) e;
			ReportElement parent = inMem.getParent();
			if (parent instanceof DataSource) {
				DataSource ds = (DataSource) parent;
				ds.setInMemoryResource(null);
				CasResource res = new CasResource();
				// The server, library and table are fixed placeholder strings, not values taken
				// from the InMemoryResource.
				res.setServer("serve");
				res.setLibrary("lib");
				res.setTable("tab");
				ds.setCasResource(res);
			}
		}
	}
	/**
	 * Replace non-responsive layouts of media containers and containers with a ResponsiveLayout
	 * @param report
	 */
	private void replaceLayout(SASReport report) {
		List<ReportElement> list = ReportElementVisitorUtils.getElementsByType(report, AbstractLayoutElement.class);
		for(ReportElement e: list) {
			// Layouts that are already responsive are skipped so they are not replaced again.
			if (e instanceof ResponsiveLayout) {
				continue;
			}
			ReportElement parent = e.getParent();
			if (parent instanceof MediaContainer) {
				MediaContainer mc = (MediaContainer) parent;
				ResponsiveLayout rl = new ResponsiveLayout();
				mc.setResponsiveLayout(rl);
			} else if (parent instanceof Container) {
				Container cont = (Container) parent;
				ResponsiveLayout rl = new ResponsiveLayout();
				cont.setLayout(rl);;
			}
		}
	}
	/**
	 * Replace the RelativeConstraint of each Visual with a ResponsiveConstraint
	 * @param report
	 */
	private void replaceConstraint(SASReport report) {
		List<ReportElement> list = ReportElementVisitorUtils.getElementsByType(report, RelativeConstraint.class);
		for(ReportElement e: list) {
			// Only a RelativeConstraint directly under a Visual is replaced; constraints under
			// other parents are left as they are.
			ReportElement parent = e.getParent();
			if (parent instanceof Visual) {
				Visual v = (Visual) parent;
				v.setRelativeConstraint(null);
				v.setResponsiveConstraint(new ResponsiveConstraint());
			}
		}
	}
}
