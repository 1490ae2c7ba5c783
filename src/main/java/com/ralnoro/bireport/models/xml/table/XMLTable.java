/*
 * Converts a report Table to and from its XML form. Loading builds a new Table and copies its own
 * attributes onto it. The superclass then reads the inherited parts, and after that the Summary,
 * Columns and Label children are loaded with the table as their parent. Two save overloads write
 * the same attribute names, one from a Table model and one from a RomTable bean. Each writes the
 * table's own attributes, then calls the superclass, then writes the children, and returns false
 * without writing when given any other element type.
 */
package com.ralnoro.bireport.models.xml.table;

import com.ralnoro.bireport.models.ReportConstants;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.table.RomTable;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.Summary;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLUtilities;
import com.ralnoro.bireport.models.xml.XMLVisualElementWithResultDefinitions;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;

public class XMLTable extends XMLVisualElementWithResultDefinitions {
    /**
     * XML element name handled by this class; the constants after it are the attribute names read
     * and written for a table.
     */
    public static final String ElementName = "Table";
    public static final String ATTR_CELL_PADDING = "cellPadding";
    public static final String ATTR_CELL_SPACING = "cellSpacing";
    public static final String ATTR_INDENT_ROW_HEADERS = "indentRowHeaders";
    public static final String ATTR_INDENT_COLUMN_HEADERS = "indentColumnHeaders";
    public static final String ATTR_STYLE_PRECEDENCE = "stylePrecedence";
    public static final String ATTR_REPLICATE = "replicate";
	private static final String ATTR_presentation = "presentation";
	private static final String ATTR_columnSizing = "columnSizing";
	private static final String ATTR_frozenColumnCount = "frozenColumnCount";
	private static final String ATTR_disabled = "disabled";	

	private NumberFormat _numberFormat;

	/**
	 * Sets up a number format in the default XML serialization locale that shows at least one
	 * fractional digit.
	 */
	public XMLTable() {
        super();
        _numberFormat = NumberFormat.getInstance(ReportConstants.DEFAULT_XML_SERIALIZATION_LOCALE);
        _numberFormat.setMinimumFractionDigits(1);        
    }

    public XMLTable(String name) {
    	this.setName(name);
    }
    
    /**
     * Spacing and padding text goes through XMLUtilities.convertValueToLength, so the Table holds
     * length values rather than raw strings. The column sizing setter also receives the
     * environment's lenient-mode flag, which lets the Table decide how strictly to accept that
     * value. Children are loaded only after the superclass pass, each with the new table as its
     * parent.
     */
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        Table table = new Table();
        table.setReplicate(loadAttribute(ATTR_REPLICATE, null));
        table.setStylePrecedence(loadAttribute(ATTR_STYLE_PRECEDENCE, null));        
        table.setCellSpacing(XMLUtilities.convertValueToLength(loadAttribute(ATTR_CELL_SPACING, null), this));
        table.setCellPadding(XMLUtilities.convertValueToLength(loadAttribute(ATTR_CELL_PADDING, null), this));
        table.setParent(parent);
        
        table.setPresentation(loadAttribute(ATTR_presentation));
        table.setColumnSizing(loadAttribute(ATTR_columnSizing), environment.getLenientMode());
        table.setFrozenColumnCount(loadIntegerAttribute(ATTR_frozenColumnCount));
        table.setDisabled(loadBooleanAttribute(ATTR_disabled));
        
        // The superclass fills the inherited parts of this same Table instance instead of creating
        // its own.
        super.loadElement(table, parent, environment);
        table.setSummary((Summary) loadSubElement(XMLSummary.class, table, environment));
        table.setColumns((Columns) loadSubElement(XMLColumns.class, table, environment));
        // Several labels may be present, so all of them are appended to the table's label list;
        // Summary and Columns are each loaded as a single child.
        table.getLabels().addAll( loadSubElements(XMLLabel.class, table, environment));         
        return table;
    }
    
    /**
     * Lengths are turned back into text with formatLengthAttribute, the reverse of the conversion
     * used when loading. Children are written in the order Label, Summary, Columns, and the
     * summary goes through saveNonEmptySubElement.
     */
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof Table) {
            Table table = (Table) report;
            saveAttribute(ATTR_REPLICATE, table.getReplicate());
            saveAttribute(ATTR_STYLE_PRECEDENCE, table.getStylePrecedence());
            saveAttribute(ATTR_CELL_SPACING, XMLUtilities.formatLengthAttribute(table.getCellSpacing()));
            saveAttribute(ATTR_CELL_PADDING, XMLUtilities.formatLengthAttribute(table.getCellPadding()));
		    
            saveAttribute(ATTR_presentation, table.getPresentation());
            saveAttribute(ATTR_columnSizing, table.getColumnSizing());
            saveIntegerAttribute(ATTR_frozenColumnCount, table.getFrozenColumnCountAsInteger());
            saveBooleanAttribute(ATTR_disabled, table.isDisabledAsBoolean());
		    
            super.saveElement(table, environment);
            saveSubElements("Label", table.getLabels(), XMLLabel.class, environment); 
            saveNonEmptySubElement( table.getSummary(), XMLSummary.class, environment);
            saveSubElement("Columns", table.getColumns(), XMLColumns.class, environment);
            return true;
        }
        return false;
    }
    
    /**
     * Uses the same attribute names as the Table overload, so a RomTable bean and a Table model
     * produce the same attribute set. Here the children are written in the order Summary, Label,
     * Columns.
     */
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomTable) {
            RomTable table = (RomTable) rombean;
            saveAttribute(ATTR_REPLICATE, table.getReplicate());
            saveAttribute(ATTR_STYLE_PRECEDENCE, table.getStylePrecedence());
            saveAttribute(ATTR_CELL_SPACING, XMLUtilities.formatLengthAttribute(table.getCellSpacing()), null);
            saveAttribute(ATTR_CELL_PADDING, XMLUtilities.formatLengthAttribute(table.getCellPadding()), null);	
            saveAttribute(ATTR_presentation, table.getPresentation());
            saveAttribute(ATTR_columnSizing, table.getColumnSizing(), null);
            saveIntegerAttribute(ATTR_frozenColumnCount, table.getFrozenColumnCountAsInteger());
            saveBooleanAttribute(ATTR_disabled, table.isDisabledAsBoolean());
            super.saveElement(table);
            saveRomSubElement(table.getSummary(), XMLSummary.class);
            
            // Labels are written only when Utils.isNotEmpty accepts the list.
            List labels = table.getLabels();
            if (Utils.isNotEmpty(labels))
            	saveRomSubElements(labels, XMLLabel.class);
            
            saveRomSubElement( table.getColumns(), XMLColumns.class );
            return true;
        }
        return false;
    }

    
}
