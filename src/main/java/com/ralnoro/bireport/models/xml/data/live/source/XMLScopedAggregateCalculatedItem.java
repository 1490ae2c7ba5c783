/*
 * Maps a ScopedAggregateCalculatedItem, a data item that owns one Calculations child, to XML.
 * XMLAbstractDataItem handles the shared data-item part, and XMLCalculations handles the child.
 * Loading and both save overloads run in the same order: the item first, then its calculations.
 */
package com.ralnoro.bireport.models.xml.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.source.Calculations;
import com.ralnoro.bireport.models.data.live.source.ScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.source.RomScopedAggregateCalculatedItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

public class XMLScopedAggregateCalculatedItem extends XMLAbstractDataItem
{

	public static final String ElementName = "ScopedAggregateCalculatedItem";

	@Override
	public ReportElement loadElement(ReportElement parent,
			XMLParseEnvironment environment) throws IOException
	{
		ScopedAggregateCalculatedItem e = new ScopedAggregateCalculatedItem();

		e.setParent(parent);
		// The parent is set and the base fields are loaded before the child, which is then created
		// with this item as its parent.
		super.loadElement(e, parent, environment);

		// The loaded sub-element is cast to Calculations, so XMLCalculations must produce that
		// type.
		e.setCalculations((Calculations) this.loadSubElement(
				XMLCalculations.class, e, environment));

		return e;
	}

	@Override
	public boolean saveElement(ReportElement element,
			XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof ScopedAggregateCalculatedItem)
		{
			ScopedAggregateCalculatedItem e = (ScopedAggregateCalculatedItem) element;

			super.saveElement(e, environment);

			// A null Calculations object is handed to saveSubElement unchanged, so the base class
			// decides what is written for it.
			this.saveSubElement(e.getCalculations(), XMLCalculations.class,
					environment);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomScopedAggregateCalculatedItem)
		{
			RomScopedAggregateCalculatedItem e = (RomScopedAggregateCalculatedItem) rombean;

			super.saveElement(e);

			this.saveRomSubElement(e.getCalculations(), XMLCalculations.class);

			return true;
		}
		return false;
	}

}
