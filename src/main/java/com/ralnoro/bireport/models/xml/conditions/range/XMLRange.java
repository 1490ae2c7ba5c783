/*
 * Reads and writes a Range element. Loading builds a Range from the label, shareable and scope
 * attributes, then reads its range attribute map, its discrete attribute map and its images
 * sub-elements, each with the new Range as parent. There are two save paths: one for the editable
 * model (Range) and one for the ROM bean (RomRange). Each returns false when given another type,
 * so the caller can try another parser. The two paths write sub-elements in different orders:
 * images come first for Range and last for RomRange.
 */
package com.ralnoro.bireport.models.xml.conditions.range;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.conditions.range.DiscreteAttrMap;
import com.ralnoro.bireport.models.conditions.range.Range;
import com.ralnoro.bireport.models.conditions.range.RangeAttrMap;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.range.RomRange;
import com.ralnoro.bireport.models.rom.constants.conditions.range.RomRangeConstants;
import com.ralnoro.bireport.models.table.cellvisual.Images;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.table.cellvisual.XMLImages;

import java.io.IOException;

/**
 * Parser to load/save
 * {@link Range} object to XML file.
 */
public class XMLRange extends XMLReportElement {

	private final static String ATTR_Label = "label";
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Range elem = new Range();
		elem.setParent(parent);
		elem.setShareable(loadBooleanAttribute(ATTR_SHAREABLE));
		// The environment's lenient-mode flag is passed to the setter along with the raw scope
		// value, so the setter decides how to treat an unexpected value.
		elem.setScope(loadAttribute(ATTR_SCOPE, null), environment.getLenientMode());
		elem.setLabel(loadAttribute(ATTR_Label, null));
		// The Range-specific attributes are set before the base class loads the common content.
		// The sub-elements are read afterwards, with the already configured Range as their parent.
		super.loadElement(elem, parent, environment);
		elem.setRangeAttrMap((RangeAttrMap) loadSubElement(XMLRangeAttrMap.ElementName, XMLRangeAttrMap.class, elem, environment));
		// The discrete map's tag is the literal "DiscreteAttrMap" both here and in the ROM save
		// path, so renaming the tag means changing both places.
		elem.setDiscreteAttrMap((DiscreteAttrMap) loadSubElement("DiscreteAttrMap", XMLDiscreteAttrMap.class, elem, environment));
		elem.setImages((Images) loadSubElement(XMLImages.class, elem, environment));
		return elem;
	}
	
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof Range) {
			Range elem = (Range) element;
			// The label is saved as a required attribute, with the ROM default label supplied. The
			// ROM path below uses plain saveAttribute without a default.
			saveRequiredAttribute(ATTR_Label, elem.getLabel(), RomRangeConstants.DEFAULT_RANGE_LABEL, environment);
			saveBooleanAttribute(ATTR_SHAREABLE, elem.isShareableAsBoolean());
			saveAttribute(ATTR_SCOPE, elem.getScope());
			super.saveElement(elem, environment);

			// Images are written before the two attribute maps here, but after them in the ROM
			// path.
			saveSubElement(elem.getImages(), XMLImages.class, environment);
			
			saveSubElement(elem.getRangeAttrMap(), XMLRangeAttrMap.class, environment);

			saveSubElement(elem.getDiscreteAttrMap(), XMLDiscreteAttrMap.class, environment);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement element) throws IOException {
		if (element instanceof RomRange) {
			RomRange elem = (RomRange) element;
			saveAttribute(ATTR_Label, elem.getLabel());
			saveBooleanAttribute(ATTR_SHAREABLE, elem.isShareableAsBoolean());
			saveAttribute(ATTR_SCOPE, elem.getScope());
			super.saveElement(elem);
			saveRomSubElement(XMLRangeAttrMap.ElementName, elem.getRangeAttrMap(), XMLRangeAttrMap.class);
			saveRomSubElement("DiscreteAttrMap", elem.getDiscreteAttrMap(), XMLDiscreteAttrMap.class);
			
			saveSubElement(elem.getImages(), XMLImages.class);
			return true;
		}
		return false;
	}
	
	/**
	 * Tag name under which this parser's element appears.
	 */
	public static final String ElementName = "Range";

	/**
	 * Report shareable state.
	 */
	public final static String ATTR_SHAREABLE = "shareable";
	
	/**
	 * Id to identify a scope to share this report object to.
	 */
	public final static String ATTR_SCOPE = "scope";
}
