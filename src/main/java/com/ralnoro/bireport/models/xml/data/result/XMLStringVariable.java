/*
 * Maps a StringVariable between XML and the model. Loading reads rawDataColumn, sortOn, customSort
 * and regionMapProvider, and binds the customSort name to a CustomSort. It then lets
 * XMLAbstractRelationalVariable load its share and reads an optional Presentations child. The
 * CustomSort is attached at once if the environment already knows the name, and otherwise through
 * a resolver queued on the environment. Both save overloads write the four attributes, then the
 * base class, then Presentations, and return false for other element types.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.result.Presentations;
import com.ralnoro.bireport.models.data.result.StringVariable;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomStringVariable;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * Loads and saves the StringVariable element, resolving its custom sort reference.
 * 
 */
public class XMLStringVariable extends XMLAbstractRelationalVariable {

	public static final String ElementName = "StringVariable";
	
	public static final String ATTR_RAWDATACOLUMN = "rawDataColumn";

	public static final String ATTR_SORT_ON = "sortOn";
	
	public static final String  Attr_Custom_Sort = "customSort";

	private static final String ATTR_regionMapProvider = "regionMapProvider";

	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {

		StringVariable elem = new StringVariable();
		
		elem.setParent( parent );
		
		elem.setRawDataColumn( loadAttribute( ATTR_RAWDATACOLUMN, null ) );
		
		// Unlike the other attributes, sortOn is passed along with the environment's lenient-mode
		// flag.
		elem.setSortOn( loadAttribute( ATTR_SORT_ON, null ), environment.getLenientMode() );
		
		// customSort is kept as the raw name, and the CustomSort object it names is attached
		// separately below.
		elem.setCustomSort(loadAttribute( Attr_Custom_Sort ,null ) );
		
		elem.setRegionMapProvider( loadAttribute( ATTR_regionMapProvider ) );

		// Only a non-empty name triggers resolution, so an empty or missing customSort leaves the
		// sort object unset.
		if( Utils.isNotEmpty(elem.getCustomSort()) ){
			// The hit is cast to CustomSort, so a name bound to an element of another type throws
			// ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getCustomSort());
			if( unique != null ){
				elem.setCustomSortObject( (CustomSort)unique );
			} else {
				// For a name not yet registered, the resolver holds this variable and the name;
				// when resolve is later given the name map, it attaches the CustomSort if found
				// and otherwise leaves the variable unchanged.
				PostponedNameResolver resolver = new PostponedNameResolver( elem, elem.getCustomSort() ){
					@Override
					public void resolve( Map<String, ReportElement> names ){
						CustomSort cs = (CustomSort)names.get( getReference() );
						if( cs != null ){
							((StringVariable)getReferringElement()).setCustomSortObject(cs);
						}
					}
				};
				environment.getReferenceResolvers().add( resolver );
			}
		}
		
		// Resolution runs before the base class loads its part, and Presentations is read after
		// it, with this variable as parent.
		super.loadElement( elem, parent, environment );
		
		elem.setPresentations( (Presentations)loadSubElement( XMLPresentations.class, elem, environment ) );

		return elem;
	}

	@Override
	public boolean saveElement( ReportElement element, XMLParseEnvironment environment ) throws IOException {
		if( element instanceof StringVariable ){
			StringVariable elem = (StringVariable)element;
			
			saveAttribute( ATTR_RAWDATACOLUMN, elem.getRawDataColumn() );
			saveAttribute( ATTR_SORT_ON, elem.getSortOn() );
			// Only the customSort name is written; the attached CustomSort object is looked up
			// again from that name on the next load.
			saveAttribute( Attr_Custom_Sort, elem.getCustomSort() );
			saveAttribute( ATTR_regionMapProvider, elem.getRegionMapProvider() );

			super.saveElement( elem, environment );
		
			saveSubElement( elem.getPresentations(), XMLPresentations.class, environment );

			return true;
		}
		return false;
	}
	
	@Override
	public boolean saveElement( RomReportElement rombean ) throws IOException {
		if( rombean instanceof RomStringVariable ){
			RomStringVariable elem = (RomStringVariable)rombean;
			
			saveAttribute( ATTR_RAWDATACOLUMN, elem.getRawDataColumn() );
			saveAttribute( ATTR_SORT_ON, elem.getSortOn() );
			saveAttribute( Attr_Custom_Sort, elem.getCustomSort() );
			saveAttribute( ATTR_regionMapProvider, elem.getRegionMapProvider() );

			super.saveElement( elem );
			
			saveSubElement( elem.getPresentations(), XMLPresentations.class );

			return true;
		}
		return false;
	}

}
