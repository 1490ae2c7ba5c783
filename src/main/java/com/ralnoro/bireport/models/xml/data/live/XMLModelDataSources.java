/*
 * Converts a ModelDataSources container. After the base class handles the common data, its list of
 * ModelDataSource children is loaded or saved in bulk through XMLModelDataSource.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.ModelDataSources;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSources;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;

public class XMLModelDataSources extends XMLReportElement {

	public final static String ElementName = "ModelDataSources";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {

		ModelDataSources elem = new ModelDataSources();
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// The children that loadSubElements returns are appended to whatever entries the new
		// container's list already holds.
		elem.getModelDataSourceList().addAll(
				loadSubElements(XMLModelDataSource.class,
				elem, environment));

		return elem;

	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {
		if (element instanceof ModelDataSources) {
			ModelDataSources elem = (ModelDataSources) element;
			super.saveElement(elem, environment);

			// Each entry of the model list is written through the XMLModelDataSource parser.
			saveSubElements(elem.getModelDataSourceList(), XMLModelDataSource.class, environment);

			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomModelDataSources) {
			RomModelDataSources elem = (RomModelDataSources) rombean;
			super.saveElement(elem);

			// The Rom form uses the Rom-specific bulk save with the same parser class.
			saveRomSubElements(elem.getModelDataSourceList(), XMLModelDataSource.class);

			return true;
		}
		return false;
	}
}
