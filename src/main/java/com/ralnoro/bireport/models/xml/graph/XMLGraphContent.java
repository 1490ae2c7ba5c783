/*
 * Loads and saves a GraphContent. It names a result definition and a variable by string and, once
 * they are found, also holds the referenced DataDefinition and BusinessItem objects. On load each
 * name is looked up in the environment's map of named elements. A hit binds the object at once; a
 * miss queues a PostponedNameResolver that binds it later from the full map. Saving writes only
 * the two names, so a reference that never resolved still round-trips as text.
 */
package com.ralnoro.bireport.models.xml.graph;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.graph.GraphContent;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.graph.RomGraphContent;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLGraphContent extends XMLReportElement {

	public static final String		ElementName			= "GraphContent";

	private static final String		ATTR_resultDefinition	= "resultDefinition";

	private static final String		ATTR_variable			= "variable";

	/**
	 * Both attributes are read before the parent link and the inherited load. Name resolution runs
	 * afterwards, on the values the element now holds.
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		GraphContent elem = new GraphContent();

		String val = loadAttribute( ATTR_resultDefinition );
		elem.setResultDefinition( val );

		val = loadAttribute( ATTR_variable );
		elem.setVariable( val );

		elem.setParent( parent );

		super.loadElement( elem, parent, environment );

		String resultDefinitionName = elem.getResultDefinition();
		// An empty or missing name skips the lookup, so no object is bound and no resolver is
		// queued. A name found in the map must belong to a DataDefinition, since it is cast to
		// that type.
		if ( Utils.isNotEmpty( resultDefinitionName ) ) {

			UniquelyNamedElementInterface unique =
					(UniquelyNamedElementInterface)environment.getElementReferences().get( resultDefinitionName );

			// Referenced element not loaded yet: resolve it once all names are known
			if ( unique != null )
				elem.setResultDefinitionObject( (DataDefinition)unique );
			else
				environment.getReferenceResolvers().add( new PostponedNameResolver( elem, resultDefinitionName ) {

					// Runs with the full name map. A name still absent leaves the object unset and
					// keeps only the string. For example, a resultDefinition of "Totals" loaded
					// after this element is missed above, then found here and bound.
					public void resolve( Map<String, ReportElement> names ) {
						DataDefinition ds = (DataDefinition)names.get( getReference() );

						if ( ds != null ) {
							( (GraphContent)getReferringElement() ).setResultDefinitionObject( ds );
						}
					}
				} );
		}

		String variableName = elem.getVariable();
		// The variable follows the same pattern: a hit binds the BusinessItem now, a miss queues a
		// resolver, and an empty name does neither.
		if ( Utils.isNotEmpty( variableName ) ) {

			UniquelyNamedElementInterface unique =
					(UniquelyNamedElementInterface)environment.getElementReferences().get( variableName );

			if ( unique != null )
				elem.setVariableObject( (BusinessItem)unique );
			else
				environment.getReferenceResolvers().add( new PostponedNameResolver( elem, variableName ) {

					public void resolve( Map<String, ReportElement> names ) {
						BusinessItem ds = (BusinessItem)names.get( getReference() );

						if ( ds != null ) {
							( (GraphContent)getReferringElement() ).setVariableObject( ds );
						}
					}
				} );
		}

		return elem;
	}

	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {

		if ( element instanceof GraphContent ) {

			GraphContent elem = (GraphContent)element;

			// Only the stored names are written, never the bound objects, which are rebuilt by
			// name on the next load.
			saveAttribute( ATTR_resultDefinition, elem.getResultDefinition() );

			saveAttribute( ATTR_variable, elem.getVariable() );

			super.saveElement( elem, environment );

			return true;
		}
		return false;
	}

	public boolean saveElement( RomReportElement rombean ) throws IOException {

		if ( rombean instanceof RomGraphContent ) {

			RomGraphContent elem = (RomGraphContent)rombean;

			saveAttribute( ATTR_resultDefinition, elem.getResultDefinition() );

			saveAttribute( ATTR_variable, elem.getVariable() );

			super.saveElement( elem );

			return true;
		}
		return false;
	}

}
