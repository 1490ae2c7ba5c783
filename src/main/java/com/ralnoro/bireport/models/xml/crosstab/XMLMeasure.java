/*
 * Maps a crosstab Measure between XML and the model, and writes RomMeasure beans. Beyond the
 * inherited crosstab-variable content, a measure carries a compactFormat flag, a Cell child and a
 * conditions child.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.crosstab.Cell;
import com.ralnoro.bireport.models.crosstab.Measure;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomMeasure;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.conditions.XMLVisualElementConditions;

import java.io.IOException;

public class XMLMeasure extends XMLAbstractCrosstabVariable {
	public static final String ElementName="Measure";
	private static final String ATTR_compactFormat="compactFormat";


	@Override
	public ReportElement loadElement(ReportElement parent,XMLParseEnvironment environment) throws IOException {
		Measure elem=new Measure();
		elem.setCompactFormat(loadBooleanAttribute(ATTR_compactFormat));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Cell and conditions are read after the inherited content, each with the new Measure as
		// parent, and both save paths write them in that same order.
		elem.setCell((Cell)loadSubElement(XMLCell.class, elem, environment));
		elem.setConditions((VisualElementConditions)loadSubElement(XMLVisualElementConditions.class, elem, environment));
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element,XMLParseEnvironment environment) throws IOException {
		if (element instanceof Measure) {
			Measure elem=(Measure)element;
			// The flag is written from isCompactFormatAsBoolean, before any inherited content or
			// children.
			saveBooleanAttribute(ATTR_compactFormat,elem.isCompactFormatAsBoolean());
			super.saveElement(elem,environment);
			saveSubElement(elem.getCell(), XMLCell.class, environment);
			saveSubElement(elem.getConditions(), XMLVisualElementConditions.class,environment);
			return true;
		}
		return false;

	}


	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomMeasure) {
			RomMeasure elem=(RomMeasure)rombean;

			saveBooleanAttribute(ATTR_compactFormat,elem.isCompactFormatAsBoolean());

			super.saveElement(elem);
			// The Rom path uses the saveSubElement overload without environment for cell and
			// conditions, where the other crosstab mappers here call saveRomSubElement.
			saveSubElement(elem.getCell(), XMLCell.class);
			saveSubElement(elem.getConditions(), XMLVisualElementConditions.class);

			return true;
		}
		return false;
	}

}
