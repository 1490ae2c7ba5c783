/*
 * Reads and writes the DetailFilters XML element, whose children are BusinessItem sub-elements.
 * The one-argument loadElement creates the DetailFilters model, sets its parent and passes it to
 * the three-argument loadElement, which callers with their own DetailFilters instance can also
 * use. During loading, each loaded business item's reference becomes a postponed name resolver;
 * once resolvers run, it appends the element found under that name to the filter's business item
 * list. Saving writes the base part first and then each business item as a sub-element, for either
 * the live model or the RomDetailFilters bean.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DetailFilters;
import com.ralnoro.bireport.models.data.live.source.DataSourceSubsetFilters;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDetailFilters;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.source.XMLDataSourceSubsetFilters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Element describing a list of detail filter business items.
 */
public class XMLDetailFilters extends XMLReportElement
{
	public static final String ElementName = "DetailFilters";

	//
	// ---------------------------------------------------------------- Load ----------
	//

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		// The detail-filter notification is skipped only when the handler doing the loading is an
		// XMLDataSourceSubsetFilters.
		if (!(this instanceof XMLDataSourceSubsetFilters))
		{
			DetailFilters.detectedDetailFilter();
		}

		DetailFilters elem = new DetailFilters();

		elem.setParent(parent);

		loadElement(elem, parent, environment);

		return elem;
	}

	@Override
	public void loadElement(final ReportElement element, ReportElement parent, final XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof DetailFilters)
		{
			if (!(this instanceof XMLDataSourceSubsetFilters))
			{
				DetailFilters.detectedDetailFilter();
			}

			final DetailFilters elem = (DetailFilters) element;
			super.loadElement(elem, parent, environment);


			elem.getBusinessItemList().addAll(loadSubElements("BusinessItem", XMLBusinessItem.class, elem, environment));

			List<BusinessItem> businessItemList = new ArrayList<>(elem.getBusinessItemList().size());
			environment.getElementReferences();
			List<BusinessItem> businessItems = loadSubElements("BusinessItem", XMLBusinessItem.class, elem, environment);
			for (BusinessItem bi : businessItems)
			{
				final String ref = bi.getReference();
				// The resolver keeps the referring filter and the reference name. An item whose
				// reference is still undefined when resolvers run is not added, and no error is
				// raised.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, ref)
				{
					@Override
					public void resolve(Map<String, ReportElement> names)
					{
						BusinessItem hit = (BusinessItem) names.get(getReference());
						if (hit != null)
							((DetailFilters) getReferringElement()).getBusinessItemList().add(hit);
					}
				});
			}

			elem.setBusinessItemList(businessItemList);
		}
	}

	//
	// ---------------------------------------------------------------- Save ----------
	//

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof DetailFilters)
		{
			// On save, the check uses the model type DataSourceSubsetFilters, whereas loading
			// checks the handler type.
			if (!(element instanceof DataSourceSubsetFilters))
			{
				DetailFilters.detectedDetailFilter();
			}

			DetailFilters elem = (DetailFilters) element;
			super.saveElement(elem, environment);

			List businessItemList = elem.getBusinessItemList();
			// A null list writes no BusinessItem children, but the base part is still written and
			// true is returned.
			if (businessItemList != null)
			{
				saveSubElements("BusinessItem", businessItemList, XMLBusinessItem.class, environment);
			}

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		// The Rom path never calls detectedDetailFilter; it writes only the base part and the
		// business items.
		if (rombean instanceof RomDetailFilters)
		{
			RomDetailFilters elem = (RomDetailFilters) rombean;
			super.saveElement(elem);

			List businessItemList = elem.getBusinessItemList();
			if (businessItemList != null)
			{
				saveRomSubElements("BusinessItem", businessItemList, XMLBusinessItem.class);
			}

			return true;
		}
		return false;
	}
}
