/*
 * Converts a crosstab Axis to and from XML: a type attribute, an expandDisabledByApp flag, a
 * label, and an ordered mix of Hierarchy and Measures children that forms the dimension list.
 * Loading walks the DOM children directly so both kinds share one list in document order; the walk
 * ignores any other child element. Saving writes the dimensions back in list order, choosing the
 * tag and parser from each entry's runtime type.
 */
package com.ralnoro.bireport.models.xml.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.crosstab.Axis;
import com.ralnoro.bireport.models.crosstab.AxisDimensionInterface;
import com.ralnoro.bireport.models.crosstab.Hierarchy;
import com.ralnoro.bireport.models.crosstab.Label;
import com.ralnoro.bireport.models.crosstab.Measures;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.crosstab.RomAxis;
import com.ralnoro.bireport.models.rom.crosstab.RomHierarchy;
import com.ralnoro.bireport.models.rom.crosstab.RomMeasures;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomAxisDimensionInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Parser to load/save
 * {@link Axis} object to XML file.
 */
public class XMLAxis extends XMLReportElement {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		Axis elem = new Axis();
		// The type is set before the parent and base content, and the lenient-mode flag is passed
		// to the setter with the raw value.
		elem.setType(loadAttribute(ATTR_Type, null), environment.getLenientMode());
		elem.setExpandDisabledByApp(loadBooleanAttribute(ATTR_EXPAND_DISABLED_BY_APP));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		elem.setLabel((Label) loadSubElement(XMLLabel.class, elem, environment));
		// One list collects both kinds so their interleaving survives. For example, children
		// Hierarchy, Measures, Hierarchy load as entries 0, 1 and 2 in that order.
		List dimensions = new ArrayList();
		for (Node node = getDomElement().getFirstChild(); node != null; node = node.getNextSibling()) {
			short type = node.getNodeType();
			// Text, comment and other non-element nodes fail this check and are skipped.
			if (type == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				if (name.equals("Hierarchy")) {
					dimensions.add(loadSubElement(node, XMLHierarchy.class, elem, environment));
				}
				else if (name.equals("Measures")) {
					dimensions.add(loadSubElement(node, XMLMeasures.class, elem, environment));
				}
			}
		}
		// The dimensions are added in one step after the walk, appended to whatever the new axis
		// list already holds.
		elem.getDimensionList().addAll(dimensions);
		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof Axis) {
			Axis elem = (Axis) element;
			// The model path writes the type as required and supplies "column" as its default. The
			// ROM path passes null instead.
			saveRequiredAttribute(ATTR_Type, elem.getType(), "column", environment);
			saveBooleanAttribute(ATTR_EXPAND_DISABLED_BY_APP, elem.isExpandDisabledByAppAsBoolean());
			super.saveElement(elem, environment);
			saveSubElement(elem.getLabel(), XMLLabel.class, environment);
			List<AxisDimensionInterface> dimList = elem.getDimensionList();
			for (AxisDimensionInterface dim : dimList) {
				// Measures is tested before Hierarchy, and an entry that is neither is left out of
				// the output without notice.
				if (dim instanceof Measures) {
					saveSubElement("Measures", (ReportElement) dim, XMLMeasures.class, environment);
				}
				else if (dim instanceof Hierarchy) {
					saveSubElement("Hierarchy", (ReportElement) dim, XMLHierarchy.class, environment);
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement element) throws IOException {
		if (element instanceof RomAxis) {
			RomAxis elem = (RomAxis) element;
			saveAttribute(ATTR_Type, elem.getType(), null);
			saveBooleanAttribute(ATTR_EXPAND_DISABLED_BY_APP, elem.isExpandDisabledByAppAsBoolean());
			super.saveElement(elem);
			saveRomSubElement("Label", elem.getLabel(), XMLLabel.class);
			List<RomAxisDimensionInterface> dimList = elem.getDimensionList();
			// Unlike the model path, the ROM path tolerates a null dimension list and simply
			// writes no dimensions.
			if (dimList != null) {
				for (RomAxisDimensionInterface dim : dimList) {
					if (dim instanceof RomMeasures) {
						saveRomSubElement("Measures", (RomReportElement) dim, XMLMeasures.class);
					}
					else if (dim instanceof RomHierarchy) {
						saveRomSubElement("Hierarchy", (RomReportElement) dim, XMLHierarchy.class);
					}
				}
			}
			return true;
		}
		return false;
	}

	public static final String ElementName = "Axis";
	public static final String ATTR_Type = "type";

	private final static String ATTR_EXPAND_DISABLED_BY_APP = "expandDisabledByApp";
}
