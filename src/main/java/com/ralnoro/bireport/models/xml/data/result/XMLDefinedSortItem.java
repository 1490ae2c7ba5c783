/*
 * Reads and writes a DefinedSortItem: a variable name, a formatted flag and a list of
 * DefinedSortLevel children. The real loading work is in the three-argument loadElement, so
 * subclasses such as the measure sort item can create their own element and reuse it. After
 * loading, the variable name is looked up in the environment's element references. If the named
 * element has not been seen yet, a PostponedNameResolver is queued to link it once all names are
 * known. Saving writes attributes, base content and level children, in that order.
 */
package com.ralnoro.bireport.models.xml.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.result.DefinedSortItem;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLAbstractSortItem;

import java.io.IOException;
import java.util.Map;

public class XMLDefinedSortItem extends XMLAbstractSortItem
{
	public final static String ElementName = "DefinedSortItem";
	public final static String ATTR_Variable = "variable";
    
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        DefinedSortItem elem = new DefinedSortItem();

        // Delegates to the shared loader below with the newly created element.
        loadElement(elem, parent, environment);

        return elem;
    }

    @Override
    public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment)
            throws IOException
    {
        // Elements of other types are left untouched and nothing is read.
        if (element instanceof DefinedSortItem)
        {
            DefinedSortItem elem = (DefinedSortItem)element;

			// formatted defaults to false when the attribute is absent.
			elem.setFormatted(loadAttribute("formatted", false));
            elem.setVariable(loadAttribute(ATTR_Variable, null));
            elem.setParent(parent);
            super.loadElement(elem, parent, environment);
           
            elem.getLevelList().addAll(loadSubElements(XMLDefinedSortLevel.class, elem,
             environment));
            
            // fill _variableObject
            if (Utils.isNotEmpty(elem.getVariable()))
            {
                // A hit means the referenced element was registered earlier in the parse. It is
                // cast to BusinessItemOrResultItemInterface, so the name must refer to such an
                // element or the cast throws ClassCastException.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elem.getVariable());
                if (unique != null)
                    elem.setVariableObject((BusinessItemOrResultItemInterface)unique);
                else
                    environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getVariable()) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            // This runs later with the full name map; a name that is still unknown
                            // leaves the variable object null rather than failing.
                            BusinessItemOrResultItemInterface bi = (BusinessItemOrResultItemInterface)names.get(super.getReference());
                            if (bi != null)
                                ((DefinedSortItem)super.getReferringElement()).setVariableObject(bi);
                        }
                    });
            }
        }
    }
    
    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment)
            throws IOException
    {
        if (element instanceof DefinedSortItem)
        {
            DefinedSortItem elem = (DefinedSortItem)element;

            saveAttribute(ATTR_Variable, elem.getVariable());
			// On this path formatted is saved with false as its default, while the bean path below
			// passes no default.
			saveAttribute("formatted", elem.isFormatted(), false);
            super.saveElement(elem, environment);
            saveSubElements(elem.getLevelList(), XMLDefinedSortLevel.class, environment);
            
            return true;
        }

        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean)
            throws IOException
    {
        if (rombean instanceof RomDefinedSortItem)
        {
			RomDefinedSortItem elem = (RomDefinedSortItem) rombean;

			saveAttribute(ATTR_Variable, elem.getVariable());
			saveAttribute("formatted", elem.isFormatted());
			super.saveElement(elem);

           
            // Bean levels come from getSortLevelList and are written with the same
            // XMLDefinedSortLevel parser.
            saveRomSubElements(elem.getSortLevelList(), XMLDefinedSortLevel.class);
            
            return true;
        }

        return false;
    }

}
