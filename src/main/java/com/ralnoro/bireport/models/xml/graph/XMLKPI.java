/*
 * Loads and saves a KPI visual. It carries layout attributes (row and column gutters as lengths,
 * maximum columns, rows and visuals, fill direction, gauge scaling), one Labels and one Graph
 * child, and a supplementalVisuals attribute that lists the names of other visuals. The superclass
 * load runs first, then the KPI's own attributes and children are read. Supplemental names are
 * split into a list and bound to objects, at once if every name is known, otherwise through
 * postponed resolvers. Saving writes attributes, inherited content, then Labels and Graph, and
 * returns false for other types.
 */
package com.ralnoro.bireport.models.xml.graph;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.graph.Labels;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.graph.RomKPI;
import com.ralnoro.bireport.models.xml.XMLGraph;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLUtilities;
import com.ralnoro.bireport.models.xml.XMLVisualElementWithResultDefinitions;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLKPI extends XMLVisualElementWithResultDefinitions {

	public static final String		ElementName					= "KPI";

	public static final String		ATTR_ScaleGaugeSize			= "scaleGaugeSize";

	public static final String		ATTR_RowGutter				= "rowGutter";

	public static final String		ATTR_ColumnGutter			= "columnGutter";

	public static final String		ATTR_MaxColumns				= "maxColumns";

	public static final String		ATTR_MaxRows				= "maxRows";

	public static final String		ATTR_MaxVisuals				= "maxVisuals";

	public static final String		ATTR_FillDirection			= "fillDirection";

	private static final String		attributeListAttribute_SupplementalVisual					= "supplementalVisuals";

	/**
	 * Unlike the other handlers here, this one runs the superclass load before reading any of its
	 * own attributes. Gutter strings go through XMLUtilities.convertValueToLength with this
	 * handler passed in, and the fill direction is set together with the environment's lenient
	 * flag.
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {
		KPI elem = new KPI();
		elem.setParent( parent );

		super.loadElement( elem, parent, environment );

		String val = loadAttribute( ATTR_RowGutter, null );
		elem.setRowGutter( XMLUtilities.convertValueToLength( val, this ) );

		val = loadAttribute( ATTR_ColumnGutter, null );
		elem.setColumnGutter( XMLUtilities.convertValueToLength( val, this ) );

		elem.setMaxColumns( loadIntegerAttribute( ATTR_MaxColumns ) );

		elem.setMaxRows( loadIntegerAttribute( ATTR_MaxRows ) );

		elem.setMaxVisuals( loadIntegerAttribute( ATTR_MaxVisuals ) );

		String fillDir = loadAttribute( ATTR_FillDirection, null );
		elem.setFillDirection( fillDir, environment.getLenientMode() );

		elem.setScaleGaugeSize( loadBooleanAttribute( ATTR_ScaleGaugeSize ) );

		// Labels and Graph are each loaded as a single named child; the result is cast to the
		// model type and stored on the KPI.
		Labels labels = (Labels)loadSubElement( "Labels", XMLLabels.class, elem, environment );
		elem.setLabels( labels );

		Graph graph = (Graph)loadSubElement( "Graph", XMLGraph.class, elem, environment );
		elem.setGraph( graph );
		
		String namesString = loadAttribute( attributeListAttribute_SupplementalVisual, null );
		// Without a supplementalVisuals attribute, neither list is touched. With one, the split
		// names are stored before any object binding is tried.
		if ( namesString != null ) {
			List<String> names = Utils.split( namesString );
			elem.setSupplementalVisualList( names );

			// Objects are bound in name order, and only once every name is known; until then, or
			// if a name never resolves, only the names are kept.
			for ( String oneName : names ) {

				// Visuals not loaded yet are taken once all names are known
				if ( environment.getElementReferences().get( oneName ) == null )
					environment.getReferenceResolvers().add( new PostponedNameResolver( elem, oneName ) {

						// Each queued resolver rebinds the whole list, not just its own name. With
						// three names of which two load later, two resolvers are queued and the
						// list is resolved again on each.
						public void resolve( Map<String, ReportElement> names ) {
							( (KPI)getReferringElement() ).resolveSupplementalVisualObjectList( names );
						}
					} );
			}
			// Binding is tried at once against the current map. When every name was already known,
			// no resolver was queued and this call is the only one.
			elem.resolveSupplementalVisualObjectList( environment.getElementReferences() );
		}

		return elem;
	}

	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {

		if ( element instanceof KPI ) {
			KPI elem = (KPI)element;

			saveBooleanAttribute( ATTR_ScaleGaugeSize, elem.isScaleGaugeSizeAsBoolean() );
			saveIntegerAttribute( ATTR_MaxColumns, elem.getMaxColumnsAsInteger() );
			saveIntegerAttribute( ATTR_MaxRows, elem.getMaxRowsAsInteger() );
			saveIntegerAttribute( ATTR_MaxVisuals, elem.getMaxVisualsAsInteger() );

			saveAttribute( ATTR_FillDirection, elem.getFillDirection() );
			saveAttribute( ATTR_RowGutter, XMLUtilities.formatLengthAttribute( elem.getRowGutter() ) );
			saveAttribute( ATTR_ColumnGutter, XMLUtilities.formatLengthAttribute( elem.getColumnGutter() ) );

			// makeNameList is given both the bound objects and the stored names. Its result is
			// written with the three-argument saveAttribute, which takes "" as its extra argument.
			String nameList = makeNameList( elem.getSupplementalVisualObjectList(), elem.getSupplementalVisualList() );
			saveAttribute( attributeListAttribute_SupplementalVisual, nameList, "" );
			
			super.saveElement( elem, environment );

			// Child elements follow the inherited content, Labels first and then Graph.
			saveSubElement( "Labels", elem.getLabels(), XMLLabels.class, environment );
			saveSubElement( "Graph", elem.getGraph(), XMLGraph.class, environment );

			return true;
		}
		return false;
	}

	public boolean saveElement( RomReportElement rombean ) throws IOException {

		if ( rombean instanceof RomKPI ) {
			RomKPI elem = (RomKPI)rombean;

			saveBooleanAttribute( ATTR_ScaleGaugeSize, elem.isScaleGaugeSizeAsBoolean() );
			saveIntegerAttribute( ATTR_MaxColumns, elem.getMaxColumnsAsInteger() );
			saveIntegerAttribute( ATTR_MaxRows, elem.getMaxRowsAsInteger() );
			saveIntegerAttribute( ATTR_MaxVisuals, elem.getMaxVisualsAsInteger() );

			saveAttribute( ATTR_FillDirection, elem.getFillDirection() );
			saveAttribute( ATTR_RowGutter, XMLUtilities.formatLengthAttribute( elem.getRowGutter() ) );
			saveAttribute( ATTR_ColumnGutter, XMLUtilities.formatLengthAttribute( elem.getColumnGutter() ) );

			// The ROM bean gets the same attributes, name list and child order, without a parse
			// environment.
			String nameList = makeNameList( elem.getSupplementalVisualObjectList(), elem.getSupplementalVisualList() );
			saveAttribute( attributeListAttribute_SupplementalVisual, nameList, "" );
			
			super.saveElement( elem );

			saveRomSubElement( "Labels", elem.getLabels(), XMLLabels.class );
			saveRomSubElement( "Graph", elem.getGraph(), XMLGraph.class );

			return true;
		}
		return false;
	}

}
