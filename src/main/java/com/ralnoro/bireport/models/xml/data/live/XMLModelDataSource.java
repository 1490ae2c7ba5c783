/*
 * Maps a ModelDataSource between XML and its model and Rom forms: a name attribute, a CAS resource
 * and five code blocks (code, prepend, append, export prepend, export append). Loading sets the
 * name and the parent, runs the base load, then reads each sub-element through its parser class.
 * The model save skips the prepend and append blocks when their text is empty, while the Rom save
 * hands all six sub-elements over as given.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.ModelDataSource;
import com.ralnoro.bireport.models.data.live.code.AppendCode;
import com.ralnoro.bireport.models.data.live.code.Code;
import com.ralnoro.bireport.models.data.live.code.ExportAppendCode;
import com.ralnoro.bireport.models.data.live.code.ExportPrependCode;
import com.ralnoro.bireport.models.data.live.code.ModelDataSourceCode;
import com.ralnoro.bireport.models.data.live.code.PrependCode;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSource;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.code.XMLAppendCode;
import com.ralnoro.bireport.models.xml.data.live.code.XMLCode;
import com.ralnoro.bireport.models.xml.data.live.code.XMLExportAppendCode;
import com.ralnoro.bireport.models.xml.data.live.code.XMLExportPrependCode;
import com.ralnoro.bireport.models.xml.data.live.code.XMLPrependCode;

import java.io.IOException;

public class XMLModelDataSource extends XMLReportElement {

	public final static String ElementName = "ModelDataSource";

	/**
	 * Attribute carrying the data source name. It is read on load, but neither save method in this
	 * class writes it.
	 */
	private static final String ATTR_name = "name";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
			throws IOException {

		ModelDataSource elem = new ModelDataSource();
		elem.setName(loadAttribute(ATTR_name));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		// Each loadSubElement call looks for a child through the given parser class, and the
		// result is cast to the model type the setter expects.
		elem.setCasResource((CasResource) loadSubElement(
				XMLCasResource.class, elem, environment));

		elem.setCode((Code) loadSubElement(XMLCode.class, elem,
				environment));
		elem.setPrependCode((PrependCode) loadSubElement(
				XMLPrependCode.class, elem, environment));
		elem.setAppendCode((AppendCode) loadSubElement(
				XMLAppendCode.class, elem, environment));
		elem.setExportPrependCode((ExportPrependCode) loadSubElement(
				XMLExportPrependCode.class, elem, environment));
		elem.setExportAppendCode((ExportAppendCode) loadSubElement(
				XMLExportAppendCode.class, elem, environment));

		return elem;

	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
			throws IOException {
		if (element instanceof ModelDataSource) {
			ModelDataSource elem = (ModelDataSource) element;
			super.saveElement(elem, environment);

			saveSubElement(elem.getCasResource(), XMLCasResource.class, environment);

			// The CAS resource, the main code and both export blocks go to saveSubElement whatever
			// their content.
			saveSubElement(elem.getCode(), XMLCode.class, environment);

			// Prepend and append blocks are written only when nonEmptyCode passes, so a block with
			// null or empty text leaves no element behind.
			if (nonEmptyCode(elem.getPrependCode())) {
				saveSubElement(elem.getPrependCode(), XMLPrependCode.class, environment);
			}

			if (nonEmptyCode(elem.getAppendCode())) {
				saveSubElement(elem.getAppendCode(), XMLAppendCode.class, environment);
			}

			saveSubElement(elem.getExportPrependCode(), XMLExportPrependCode.class, environment);

			saveSubElement(elem.getExportAppendCode(), XMLExportAppendCode.class, environment);

			return true;
		}
		return false;
	}

	/**
	 * Returns true only for a non-null block whose value Utils.isEmpty does not reject. For
	 * example, a null block, or a block with empty text, gives false.
	 */
	private boolean nonEmptyCode(ModelDataSourceCode code) {
		if (code == null) {
			return false;
		}

		String value = code.getValue();
		if (Utils.isEmpty(value)) {
			return false;
		}
		return true;
	}

	/**
	 * Unlike the model save, this path applies no emptiness check to any of the code blocks.
	 */
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomModelDataSource) {
			RomModelDataSource elem = (RomModelDataSource) rombean;
			super.saveElement(elem);

			saveSubElement(elem.getCasResource(), XMLCasResource.class);

			saveSubElement(elem.getCode(), XMLCode.class);
			saveSubElement(elem.getPrependCode(), XMLPrependCode.class);
			saveSubElement(elem.getAppendCode(), XMLAppendCode.class);
			saveSubElement(elem.getExportPrependCode(), XMLExportPrependCode.class);
			saveSubElement(elem.getExportAppendCode(), XMLExportAppendCode.class);

			return true;
		}
		return false;
	}
}
