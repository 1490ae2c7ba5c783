/*
 * Adds binning and column-inclusion attributes to relational data items on top of the query data
 * item attributes. Loading creates a new element, sets its parent, and reads the bin option, the
 * three cardinalities and the include-associated-columns flag. It then calls the query data item
 * loader, which reads base, label, usage, format and aggregation, links the base, and runs the
 * shared load. Saving writes these own attributes first and then the inherited ones.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;

/**
 * This class handles the loading and saving of specific
 * attributes pertaining to the <code>RelationalDataItem</code> element/model.
 * 
 */
public class XMLRelationalDataItem extends XMLQueryDataItem {

	/**
	 * Element name for relational variable
	 */
	public static final String ElementName = "RelationalDataItem";

	/**
	 * Bin option is read as a string and set together with the environment's lenient-mode flag.
	 */
	private static final String ATTR_BINOPTION      = "binOption";

	/**
	 * Each cardinality attribute is read and written through the integer load and save helpers.
	 */
	private static final String ATTR_fixedBinCardinality = "fixedBinCardinality";
	private static final String ATTR_maxCardinality      = "maxCardinality";
	private static final String ATTR_minCardinality      = "minCardinality";

	/**
	 * Attribute telling whether associated columns are included
	 */
	private static final String ATTR_INCLUDE_ASSOCIATED_COLUMNS = "includeAssociatedColumns";

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

		RelationalDataItem elem = new RelationalDataItem();

		// parent
		elem.setParent(parent);

		elem.setBinOption(loadAttribute(ATTR_BINOPTION, null), environment.getLenientMode());

		elem.setFixedBinCardinality(loadIntegerAttribute(ATTR_fixedBinCardinality));
		elem.setMaxCardinality(loadIntegerAttribute(ATTR_maxCardinality));
		elem.setMinCardinality(loadIntegerAttribute(ATTR_minCardinality));
		// The include flag goes through the boolean loader, paired with the boolean getter and
		// saveBooleanAttribute on save.
		elem.setIncludeAssociatedColumns(loadBooleanAttribute(ATTR_INCLUDE_ASSOCIATED_COLUMNS));

		// Hands the new element to the query data item overload; its own parent assignment repeats
		// the one above.
		super.loadElement(elem, parent, environment);

		return elem;
	}

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof RelationalDataItem) {
			RelationalDataItem elem = (RelationalDataItem) element;

			// binOption
			saveAttribute(ATTR_BINOPTION, elem.getBinOption());

			// Cardinalities are saved from their AsInteger getters, matching the integer loader
			// used on load.
			saveIntegerAttribute(ATTR_fixedBinCardinality, elem.getFixedBinCardinalityAsInteger());
			saveIntegerAttribute(ATTR_maxCardinality, elem.getMaxCardinalityAsInteger());
			saveIntegerAttribute(ATTR_minCardinality, elem.getMinCardinalityAsInteger());

			saveBooleanAttribute(ATTR_INCLUDE_ASSOCIATED_COLUMNS, elem.isIncludeAssociatedColumnsAsBoolean());

			// With the query data item save, attributes are written in this order: bin option, the
			// three cardinalities, the include flag, then the shared attributes, followed by base,
			// label, usage, format and aggregation.
			super.saveElement(elem, environment);
			return true;
		} else return false;
	}

	/* 
	 * @see com.ralnoro.bireport.models.xml.XMLReportElement#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
	 */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        // The ROM overload writes the same attributes in the same order from the ROM bean.
        if (rombean instanceof RomRelationalDataItem) {
            RomRelationalDataItem elem = (RomRelationalDataItem) rombean;

            // binOption
            saveAttribute(ATTR_BINOPTION, elem.getBinOption());

            saveIntegerAttribute(ATTR_fixedBinCardinality, elem.getFixedBinCardinalityAsInteger());
            saveIntegerAttribute(ATTR_maxCardinality, elem.getMaxCardinalityAsInteger());
            saveIntegerAttribute(ATTR_minCardinality, elem.getMinCardinalityAsInteger());

            saveBooleanAttribute(ATTR_INCLUDE_ASSOCIATED_COLUMNS, elem.isIncludeAssociatedColumnsAsBoolean());

            super.saveElement(elem);
            return true;
        } else return false;
    }
}
