package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.SyntheticItems;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * This class handles the loading and saving of specific
 * attributes pertaining to the <code>ResultDefinition</code> element/model.
 */
public class XMLResultDefinition extends XMLReportElement {

	/**
	 * Declares the name of this element
	 */
	public static final String ElementName = "ResultDefinition";

	/**
	 * The attribute specifying the purpose
	 */
	private static final String ATTR_purpose          = "purpose";           

	/**
	 * The attribute specifying the maxRows
	 */
	private static final String ATTR_maxRows          = "maxRows";

	/**
	 * The attribute specifying the maxRowsLookup
	 */
	private static final String ATTR_maxRowsLookup          = "maxRowsLookup";

	/**
	 * The attribute specifying the maxRowsBehavior
	 */
	private static final String ATTR_maxRowsBehavior          = "maxRowsBehavior";

	/**
	 * The attribute specifying a list of synthetic items that this result is associated with
	 */
	private static final String ATTR_syntheticItems = "syntheticItems";

    /**
     * The attribute specifying the format
     */
    private static final String ATTR_format = "format";

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLParse#loadElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

		ResultDefinition elem = new ResultDefinition();

		// Each enumerated attribute gets the lenient flag, so unknown values are handled the way
		// the environment allows. maxRows is read as a long.
		elem.setPurpose(loadAttribute(ATTR_purpose), environment.getLenientMode());
		elem.setMaxRows(loadLongAttribute(ATTR_maxRows));
		elem.setMaxRowsLookup(loadAttribute(ATTR_maxRowsLookup), environment.getLenientMode());
		elem.setMaxRowsBehavior(loadAttribute(ATTR_maxRowsBehavior), environment.getLenientMode());
        elem.setFormat(loadAttribute(ATTR_format), environment.getLenientMode());

		elem.setParent(parent);

		// syntheticItems is a list of names in one attribute, split by Utils.split. An attribute
		// that is absent leaves both lists untouched.
		String name = loadAttribute( ATTR_syntheticItems, null );
		if (name != null) {
			// The name list keeps every name, resolved or not. The objects are kept only when every
			// name resolves, now or later, in name order; otherwise the names alone are kept.
			List<String> names = Utils.split(name);
			//synthetic item names
			elem.setSyntheticItemsNameList( names );
			//synthetic item objects
			for( String oneName : names) {
				// Each name either binds now or gets its own resolver, so one document can mix
				// items defined before and after this element.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(oneName);
				if (unique != null) {
					elem.getSyntheticItemsObjectList().add((SyntheticItems) unique);
				} else {
					// add name resolver
					environment.getReferenceResolvers().add(new PostponedNameResolver(elem, oneName) {
						@Override
						public void resolve( Map<String, ReportElement> names ) {
							// A name that never resolves leaves the object list empty, and every
							// name stays in the name list.
							((ResultDefinition)getReferringElement()).resolveSyntheticItemsObjectList(names);
						}
					});
				}
			}
			if (elem.getSyntheticItemsObjectList().size() != names.size()) {
				elem.getSyntheticItemsObjectList().clear();
			}
		}

		super.loadElement(elem, parent, environment);

		return elem;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLParse#saveElement(com.ralnoro.bireport.models.ReportElement, com.ralnoro.bireport.models.xml.XMLParseEnvironment)
	 */
	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (element instanceof ResultDefinition) {
			ResultDefinition elem = (ResultDefinition) element;

			saveAttribute(ATTR_purpose, elem.getPurpose());
			saveLongAttribute(ATTR_maxRows, elem.getMaxRowsAsLong());
			saveAttribute(ATTR_maxRowsLookup, elem.getMaxRowsLookup());
			saveAttribute(ATTR_maxRowsBehavior, elem.getMaxRowsBehavior());
            saveAttribute(ATTR_format, elem.getFormat());

			super.saveElement(elem, environment);

			//synthetic items
			String nameList = makeNameList( elem.getSyntheticItemsObjectList(), elem.getSyntheticItemsNameList() );
			// makeNameList builds the attribute from the objects and the names. An empty list,
			// which gives an empty string, is treated as the default here and is not written.
			saveAttribute( ATTR_syntheticItems, nameList, "" );
			return true;
		} else return false;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.xml.XMLParse#saveElement(com.ralnoro.bireport.models.rom.RomReportElement)
	 */
	@Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
	    if (rombean instanceof RomResultDefinition) {
	        RomResultDefinition elem = (RomResultDefinition) rombean;

	        saveAttribute(ATTR_purpose, elem.getPurpose());
	        saveLongAttribute(ATTR_maxRows, elem.getMaxRowsAsLong());
	        // The ROM path passes null as the default for these attributes, which differs from the
	        // element path.
	        saveAttribute(ATTR_maxRowsLookup, elem.getMaxRowsLookup(), null);
	        saveAttribute(ATTR_maxRowsBehavior, elem.getMaxRowsBehavior(), null);
            saveAttribute(ATTR_format, elem.getFormat(), null);

	        super.saveElement(elem);

            //synthetic items
            String nameList = makeNameList( elem.getSyntheticItemsObjectList(), elem.getSyntheticItemsNameList() );
            saveAttribute( ATTR_syntheticItems, nameList, "" );

            return true;
	    } else return false;
	}

}
