/*
 * Maps a Result element between XML and two in-memory forms: loadElement builds a Result from the
 * current element's attributes and children, and the two saveElement overloads write out either a
 * Result or a RomResult. Loading reads this class's attributes first. The superclass then loads
 * its share of the element, and after that each child is loaded through its own XML handler class
 * with the new Result as parent. The ref attribute is tied to a DataDefinition at once if the
 * environment's map of named elements already holds the name, and otherwise by a resolver queued
 * on the environment.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.result.Columns;
import com.ralnoro.bireport.models.data.result.Data;
import com.ralnoro.bireport.models.data.result.DataFile;
import com.ralnoro.bireport.models.data.result.Date;
import com.ralnoro.bireport.models.data.result.DefinedSortItems;
import com.ralnoro.bireport.models.data.result.DiagnosticProperties;
import com.ralnoro.bireport.models.data.result.OlapVariables;
import com.ralnoro.bireport.models.data.result.Parameters;
import com.ralnoro.bireport.models.data.result.Presentations;
import com.ralnoro.bireport.models.data.result.Result;
import com.ralnoro.bireport.models.data.result.StringTable;
import com.ralnoro.bireport.models.data.result.StringTableFile;
import com.ralnoro.bireport.models.data.result.Variables;
import com.ralnoro.bireport.models.data.result.message.Messages;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomResult;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.result.message.XMLMessages;

import java.io.IOException;
import java.util.Map;

public class XMLResult extends XMLReportElement {

	/**
	 * XMLResults writes each entry of its result list under this name.
	 */
	public static final String ElementName = "Result";
	
	private static final String ATTR_dataLevel = "dataLevel";

	/**
	 * On the Result save path, ref, status and reason are written through saveRequiredAttribute,
	 * while type is written as an optional attribute.
	 */
	public static final String ATTR_REFERENCE = "ref";

	public static final String ATTR_TYPE = "type";

	public static final String ATTR_STATUS = "status";

	public static final String ATTR_REASON = "reason";

	public static final String ATTR_Label = "label";

	public static final String ATTR_ResourceName = "resourceName";

	public static final String ATTR_FilterCompare = "filterCompareString";

	public static final String ATTR_DataLocale = "dataLocale";
	
	public static final String ATTR_DataModel = "consumerDataModel";

	public static final String ATTR_SupportsCustomQuery = "supportsCustomQuery";
	
	
	private static final String ATTR_sortLocale = "sortLocale";

	private static final String ATTR_SupportsExportDetail = "supportsExportDetail";

	private static final String ATTR_tableDateModified = "tableDateModified";

	private static final String ATTR_sessionId = "sessionId";

	private static final String ATTR_sortRequiresReaggregation = "sortRequiresReaggregation";


	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		Result elem = new Result();

		// The ref value is stored as a plain string first and the named object is attached
		// separately below, so a Result whose ref never resolves keeps the string but has no
		// reference object.
		elem.setReference( loadAttribute( ATTR_REFERENCE, null ) );
		String reference = elem.getReference();
		if( Utils.isNotEmpty( reference ) ){
			// Looks up names already registered in the environment; the hit is cast to
			// DataDefinition, so a name bound to an element of another type throws
			// ClassCastException here rather than being skipped.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get( reference );
			if( unique != null ){
				elem.setReferenceObject( (DataDefinition)unique );
			} else {
				// When the target has not been registered yet, a resolver holding this Result and
				// the name is queued on the environment; when resolve is later given the name map,
				// it attaches the DataDefinition if the name is present and otherwise leaves the
				// reference object unset.
				PostponedNameResolver resolver = new PostponedNameResolver( elem, reference ){
					@Override
					public void resolve( Map<String, ReportElement> names ){
						DataDefinition dd = (DataDefinition)names.get( getReference() );
						if( dd != null ){
							((Result)getReferringElement()).setReferenceObject( dd );
						}
					}
				};
				environment.getReferenceResolvers().add( resolver );
			}
		}

		// dataLevel, and the attributes from sortLocale onward, use the one-argument
		// loadAttribute, while the other string attributes pass null as the fallback.
		elem.setDataLevel( loadAttribute (ATTR_dataLevel) );		
		
		elem.setType( loadAttribute( ATTR_TYPE, null ) );

		// Unlike the plain string attributes, status and consumerDataModel are passed the
		// environment's lenient-mode flag along with the value, and reason is passed the
		// environment itself.
		elem.setStatus( loadAttribute( ATTR_STATUS, null ), environment.getLenientMode() );
		
		elem.setReason( loadAttribute (ATTR_REASON, null), environment );
		
		elem.setLabel( loadAttribute( ATTR_Label, null ) );
		
		elem.setResourceName( loadAttribute( ATTR_ResourceName, null ) );
		
		elem.setFilterCompareString( loadAttribute( ATTR_FilterCompare, null ) );

		elem.setDataLocale( loadAttribute( ATTR_DataLocale, null ) );
		elem.setConsumerDataModel( loadAttribute( ATTR_DataModel, null ), environment.getLenientMode() );

		// Boolean attributes are read through loadBooleanAttribute; on save they come back through
		// the matching AsBoolean getters.
		elem.setSupportsExportDetail( loadBooleanAttribute( ATTR_SupportsExportDetail ) );
		elem.setSupportsCustomQuery( loadBooleanAttribute( ATTR_SupportsCustomQuery ) );

		// The parent is set before super.loadElement, so it is already in place when the base
		// class loads its share of the element.
		elem.setParent( parent );
		
		elem.setSortLocale( loadAttribute (ATTR_sortLocale ) );
		
		elem.setTableDateModified( loadAttribute (ATTR_tableDateModified) );
		elem.setSessionId( loadAttribute (ATTR_sessionId) );
		elem.setSortRequiresReaggregation( loadBooleanAttribute (ATTR_sortRequiresReaggregation) );

		// The base class runs only after every Result attribute has been read, and all children
		// are loaded after it, each with elem as parent.
		super.loadElement( elem, parent, environment );
		
		elem.setPresentations( (Presentations)loadSubElement( XMLPresentations.class, elem, environment ) );
		
		elem.setOlapVariables( (OlapVariables)loadSubElement( XMLOlapVariables.class, elem, environment ) );
		elem.setVariables( (Variables)loadSubElement( XMLVariables.class, elem, environment ) );
		
		elem.setDate( (Date)loadSubElement( XMLDate.class, elem, environment ) );
		elem.setDataFile( (DataFile)loadSubElement( XMLDataFile.class, elem, environment ) );
		elem.setData( (Data)loadSubElement( XMLData.class, elem, environment ) );
		
		elem.setColumns( (Columns)loadSubElement( XMLColumns.class, elem, environment ) );
		
		elem.setMessages( (Messages)loadSubElement( XMLMessages.class, elem, environment ) );
		
		// All three sort-item children share XMLDefinedSortItems. The row and column variants
		// therefore pass their element names explicitly, which tells them apart from the plain
		// DefinedSortItems child found by handler class alone.
		elem.setDefinedSortItems((DefinedSortItems)loadSubElement(XMLDefinedSortItems.class, elem, environment ) );
		elem.setDefinedRowSortItems((DefinedSortItems)loadSubElement("DefinedRowSortItems", XMLDefinedSortItems.class, elem, environment ) );
		elem.setDefinedColumnSortItems((DefinedSortItems)loadSubElement("DefinedColumnSortItems", XMLDefinedSortItems.class, elem, environment ) );
		
		elem.setStringTable( (StringTable)loadSubElement( XMLStringTable.class, elem, environment ) );
		elem.setStringTableFile( (StringTableFile)loadSubElement( XMLStringTableFile.class, elem, environment ) );
		
		elem.setParameters( (Parameters)loadSubElement( XMLParameters.class, elem, environment ) );
		
		elem.setDiagnosticProperties( (DiagnosticProperties)loadSubElement( XMLDiagnosticProperties.class, elem, environment ) );
		
		return elem;
	}
	
	/**
	 * Writes only when handed a Result and returns false before writing anything otherwise, so the
	 * caller can tell the element was not handled.
	 */
	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {
		if( element instanceof Result ){
			Result elem = (Result)element;
			
			// Only ref, status and reason go through saveRequiredAttribute with the environment,
			// and every other attribute is optional; all attributes are written before
			// super.saveElement and before any child.
			saveRequiredAttribute (ATTR_REFERENCE, elem.getReference(), null, environment);
			saveAttribute (ATTR_TYPE, elem.getType(), null);
			saveRequiredAttribute (ATTR_STATUS, elem.getStatus(), null, environment);
			saveRequiredAttribute (ATTR_REASON, elem.getReason(), null, environment);
			
			saveAttribute( ATTR_dataLevel, elem.getDataLevel() );
			saveAttribute( ATTR_Label, elem.getLabel() );
			saveAttribute( ATTR_ResourceName, elem.getResourceName() );
			saveAttribute( ATTR_FilterCompare, elem.getFilterCompareString() );
			saveAttribute( ATTR_DataLocale, elem.getDataLocale() );
			saveAttribute( ATTR_DataModel, elem.getConsumerDataModel() );
			saveBooleanAttribute( ATTR_SupportsExportDetail, elem.isSupportsExportDetailAsBoolean() );
			saveBooleanAttribute( ATTR_SupportsCustomQuery, elem.isSupportsCustomQueryAsBoolean() );
			saveAttribute( ATTR_sortLocale, elem.getSortLocale() );
			saveAttribute( ATTR_tableDateModified, elem.getTableDateModified() );
			saveAttribute( ATTR_sessionId, elem.getSessionId() );
			saveBooleanAttribute( ATTR_sortRequiresReaggregation, elem.isSortRequiresReaggregationAsBoolean() );
			
			// The base class writes its part between this element's attributes and its children.
			// The children follow in a fixed order, which is not the order loadElement reads them
			// in.
			super.saveElement( elem, environment );
			
			saveSubElement( "Presentations", elem.getPresentations(), XMLPresentations.class, environment );
			saveSubElement( "Messages", elem.getMessages(), XMLMessages.class, environment );
			saveSubElement( "OlapVariables", elem.getOlapVariables(), XMLOlapVariables.class, environment );
			saveSubElement( "Variables", elem.getVariables(), XMLVariables.class, environment );
			
			saveSubElement( "Columns", elem.getColumns(), XMLColumns.class, environment );
			
			saveSubElement( "DefinedSortItems", elem.getDefinedSortItems(), XMLDefinedSortItems.class, environment );
			saveSubElement( "DefinedColumnSortItems", elem.getDefinedColumnSortItems(), XMLDefinedSortItems.class, environment );
			saveSubElement( "DefinedRowSortItems", elem.getDefinedRowSortItems(), XMLDefinedSortItems.class, environment );

			saveSubElement( "Date", elem.getDate(), XMLDate.class, environment );
			
			saveSubElement( "DataFile", elem.getDataFile(), XMLDataFile.class, environment );
			saveSubElement( "Data", elem.getData(), XMLData.class, environment );
			
			saveSubElement( "StringTable", elem.getStringTable(), XMLStringTable.class, environment );
			saveSubElement( "StringTableFile", elem.getStringTableFile(), XMLStringTableFile.class, environment );
			
			saveSubElement( "Parameters", elem.getParameters(), XMLParameters.class, environment );
			
			// DiagnosticProperties is the only child saved here without an explicit element name.
			saveSubElement( elem.getDiagnosticProperties(), XMLDiagnosticProperties.class, environment );
			
			return true;
		}
		return false;
	}

	/**
	 * This ROM overload writes the same attributes and children as the Result path. Here every
	 * attribute, including ref, status and reason, goes through plain saveAttribute with no
	 * environment, and dataLevel is written first.
	 */
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if( rombean instanceof RomResult ){
			RomResult elem = (RomResult)rombean;
			
			saveAttribute( ATTR_dataLevel, elem.getDataLevel(), null );
			
			saveAttribute( ATTR_REFERENCE, elem.getReference(), null );
			saveAttribute( ATTR_TYPE, elem.getType(), null );
			saveAttribute( ATTR_STATUS, elem.getStatus(), null );
			saveAttribute( ATTR_REASON, elem.getReason(), null );
			saveAttribute( ATTR_Label, elem.getLabel() );
			saveAttribute( ATTR_ResourceName, elem.getResourceName() );
			saveAttribute( ATTR_FilterCompare, elem.getFilterCompareString() );
			saveAttribute( ATTR_DataLocale, elem.getDataLocale() );
			saveAttribute( ATTR_DataModel, elem.getConsumerDataModel() );
			saveBooleanAttribute( ATTR_SupportsExportDetail, elem.isSupportsExportDetailAsBoolean() );
			saveBooleanAttribute( ATTR_SupportsCustomQuery, elem.isSupportsCustomQueryAsBoolean() );
			saveAttribute( ATTR_sortLocale, elem.getSortLocale() );
			saveAttribute( ATTR_tableDateModified, elem.getTableDateModified() );
			saveAttribute( ATTR_sessionId, elem.getSessionId() );
			saveBooleanAttribute( ATTR_sortRequiresReaggregation, elem.isSortRequiresReaggregationAsBoolean() );
			
			// As in the other overload, the base class writes its part after this element's
			// attributes and before the children.
			super.saveElement( elem );
			
			// Each child is written through saveRomSubElement under its element name, in an order
			// that differs from the Result path, so a file saved from a RomResult can list
			// children differently from one saved from a Result.
			saveRomSubElement( "Presentations", elem.getPresentations(), XMLPresentations.class );
			saveRomSubElement( "DataFile", elem.getDataFile(), XMLDataFile.class );
			saveRomSubElement( "Data", elem.getData(), XMLData.class );
			saveRomSubElement( "Date", elem.getDate(), XMLDate.class );
			saveRomSubElement( "OlapVariables", elem.getOlapVariables(), XMLOlapVariables.class );
			saveRomSubElement( "Messages", elem.getMessages(), XMLMessages.class );
			saveRomSubElement( "Variables", elem.getVariables(), XMLVariables.class );
			saveRomSubElement( "Columns", elem.getColumns(), XMLColumns.class );
			saveRomSubElement( "DefinedSortItems", elem.getDefinedSortItems(), XMLDefinedSortItems.class );
			saveRomSubElement( "DefinedColumnSortItems", elem.getDefinedColumnSortItems(), XMLDefinedSortItems.class );
			saveRomSubElement( "DefinedRowSortItems", elem.getDefinedRowSortItems(), XMLDefinedSortItems.class );
			saveRomSubElement( "StringTable", elem.getStringTable(), XMLStringTable.class );
			saveRomSubElement( "StringTableFile", elem.getStringTableFile(), XMLStringTableFile.class );
			saveRomSubElement( "Parameters", elem.getParameters(), XMLParameters.class );
			// DiagnosticProperties alone goes through saveSubElement with no name, as in the other
			// overload.
			saveSubElement( elem.getDiagnosticProperties(), XMLDiagnosticProperties.class );
			
			return true;
		}
		return false;
	}

}
