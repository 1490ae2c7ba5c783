/*
 * Reads and writes a DefinedSortMember: a variable attribute naming a business item, plus a text
 * value giving the member to sort by. After loading, the reference is linked to its BusinessItem
 * at once if that item is already known, or else through a queued PostponedNameResolver. The value
 * is then trimmed and stored as a tuple when bracketed. Otherwise it is wrapped in single quotes
 * unless it is already quoted or numeric. Saving writes the reference attribute, the base content
 * and the value.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.result.DefinedSortMember;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortMember;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLSortMember;

import java.io.IOException;
import java.util.Map;

public class XMLDefinedSortMember extends XMLReportElement
{
	public final static String ElementName = "DefinedSortMember";
	/**
	 * The reference is stored in the XML attribute named variable.
	 */
	public final static String ATTR_Reference = "variable";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        DefinedSortMember elem = new DefinedSortMember();

        elem.setReference(loadAttribute(ATTR_Reference, null));
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        
        // The value is read before the reference is resolved and is normalized further below.
        elem.setValue(loadValue());
        
        if (Utils.isNotEmpty(elem.getReference()))
        {
        	// resolve the referenced business item
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getReference());
            if (unique != null)  // business item already in our environment
                elem.setReferenceObject((BusinessItem)unique);
            else
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getReference()) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                        BusinessItem biz = (BusinessItem)names.get(super.getReference());
                        // A name still unknown when resolution runs leaves the reference object
                        // unset.
                        if (biz != null)
                            ((DefinedSortMember)super.getReferringElement()).setReferenceObject(biz);
                    }
                });
        }
        
		if (elem.getValue() != null) {
			
			String trimmed = elem.getValue().trim();
			elem.setValue(trimmed);
			// For example, "  [Product].[Bikes]  " trims to "[Product].[Bikes]", which starts with
			// [ and ends with ], so it is also stored as the value tuple.
			boolean bracketed = trimmed.startsWith("[") && trimmed.endsWith("]");
			if (bracketed) {
				elem.setValueTuple(trimmed);
			} else {
				// For example, Bikes is neither quoted nor numeric by XMLSortMember.isNumeric, so
				// it becomes 'Bikes'. 'Bikes' and 42 are kept as trimmed.
				boolean quoted = trimmed.startsWith("'") && trimmed.endsWith("'");
				// values that are neither quoted nor numeric get wrapped in single quotes
	            if (quoted || XMLSortMember.isNumeric(trimmed)) {
	            } else {
	            	elem.setValue("'" + trimmed + "'");
	            }
			}
		}
        
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
            throws IOException
    {
        if (element instanceof DefinedSortMember)
        {
            DefinedSortMember elem = (DefinedSortMember)element;

            saveAttribute(ATTR_Reference, elem.getReference());
            super.saveElement(elem, environment);
            
			elem.getValueTuple();
			// The saved value is the normalized one, so a value wrapped in quotes on load is
			// written back with its quotes.
			saveValue(elem.getValue());

            return true;
        }

        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean)
            throws IOException
    {
    	if (rombean instanceof RomDefinedSortMember) {
			RomDefinedSortMember elem = (RomDefinedSortMember) rombean;

			saveAttribute(ATTR_Reference, elem.getReference());
            super.saveElement(elem);
            
            // The bean path writes the value exactly as the bean holds it.
            saveValue(elem.getValue());
            
            return true;
        }

        return false;
    }

}
