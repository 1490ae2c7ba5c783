/*
 * Maps a DynamicSpan, a span holding named references to a variable, a result definition and a
 * prompt, to and from XML attributes plus a substitutions sub-element. Loading reads each
 * reference name and links it to the named object at once if the environment already knows that
 * name. Otherwise it registers a PostponedNameResolver, which links the object later from the name
 * map it is given. Saving writes the attributes, then the inherited span content, then the
 * substitutions, with parallel paths for the live model and the Rom bean.
 */
package com.ralnoro.bireport.models.xml.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.text.RomDynamicSpan;
import com.ralnoro.bireport.models.text.DynamicSpan;
import com.ralnoro.bireport.models.text.Substitutions;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLDynamicSpan extends XMLSpan
{
    public static final String ElementName = "DynamicSpan";

    private static final String ATTR_variable  = "variable";
    private static final String ATTR_resultDefinition = "resultDefinition";
    private static final String ATTR_prompt = "prompt";
    private static final String ATTR_metadataSource = "metadataSource";
    private static final String ATTR_dynamicSpanKey = "key";
    

    /**
     * Builds the model object and reads its key. It then attaches the object to the parent and
     * lets the inherited span loading read its rich-text content, all before the
     * DynamicSpan-specific attributes are read.
     */
    @Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment)
            throws IOException {
        DynamicSpan elem = new DynamicSpan();
        elem.setDynamicSpanKey(loadAttribute(ATTR_dynamicSpanKey));
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        elem.setVariable(loadAttribute(ATTR_variable));
        elem.setMetadataSource(loadAttribute(ATTR_metadataSource));

        elem.setSubstitutions((Substitutions)loadSubElement(XMLSubstitutions.class, elem, environment));
		
		String variableName = elem.getVariable();
		// When the variable name is empty, no lookup is made and no resolver is created, so the
		// variable object stays unset.
		if (Utils.isNotEmpty(variableName))
		{
		    UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(variableName);
		    if (unique != null)
		    {
		        // The immediate path accepts the same types as the postponed path, a BusinessItem
		        // or a PromptDefinition.
		        elem.setVariableObject((BusinessItemOrPromptDefinitionInterface)unique);
		    }
		    else
		    {
		        // The name is not registered yet, so a resolver is queued on the environment. If
		        // the name is still absent from the map when the resolver runs, the variable
		        // object stays unset and no error is raised.
		        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, variableName)
		        {
		            @Override
		            public void resolve(Map<String, ReportElement> names)
		            {
		            	BusinessItemOrPromptDefinitionInterface variableObj = (BusinessItemOrPromptDefinitionInterface)names.get(getReference());
		                if (variableObj != null)
		                {
		                    ((DynamicSpan)getReferringElement()).setVariableObject(variableObj);
		                }
		            }
		        });
		    }
		}
		
		// The result definition follows the same pattern: a known name links at once to a
		// ResultDefinition, and an unknown one queues a resolver.
		elem.setResultDefinition(loadAttribute(ATTR_resultDefinition));
		String resultDefinitionName = elem.getResultDefinition();
		if (Utils.isNotEmpty(resultDefinitionName))
		{
		    UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(resultDefinitionName);
		    if (unique != null)
		    {
		        elem.setResultDefinitionObject((ResultDefinition)unique);
		    }
		    else
		    {
		        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, resultDefinitionName)
		        {
		            @Override
		            public void resolve(Map<String, ReportElement> names)
		            {
		            	ResultDefinition resultDefinitionObj = (ResultDefinition)names.get(super.getReference());
		                if (resultDefinitionObj != null)
		                {
		                    ((DynamicSpan)getReferringElement()).setResultDefinitionObject(resultDefinitionObj);
		                }
		            }
		        });
		    }
		}
		
        // Prompts follow the same pattern, linking to a PromptDefinition.
        elem.setPrompt(loadAttribute(ATTR_prompt));
		String promptName = elem.getPrompt();
		if (Utils.isNotEmpty(promptName))
		{
		    UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(promptName);
		    if (unique != null)
		    {
		        elem.setPromptObject((PromptDefinition)unique);
		    }
		    else
		    {
		        environment.getReferenceResolvers().add(new PostponedNameResolver(elem, promptName)
		        {
		            @Override
		            public void resolve(Map<String, ReportElement> names)
		            {
		                PromptDefinition promptObj = (PromptDefinition)names.get(super.getReference());
		                if (promptObj != null)
		                {
		                    ((DynamicSpan)getReferringElement()).setPromptObject(promptObj);
		                }
		            }
		        });
		    }
		}
		
        return elem;
	}

    @Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
    {
        // All five attributes are written first, then the inherited span handling runs, then the
        // substitutions are written as a sub-element. Only the names are saved, never the linked
        // objects; loading resolves the objects again from those names.
        if (element instanceof DynamicSpan)
        {
            DynamicSpan elem = (DynamicSpan)element;
        	saveAttribute(ATTR_variable, elem.getVariable());
            saveAttribute(ATTR_resultDefinition, elem.getResultDefinition());
            saveAttribute(ATTR_prompt, elem.getPrompt());
            saveAttribute(ATTR_metadataSource, elem.getMetadataSource());
            saveAttribute(ATTR_dynamicSpanKey, elem.getDynamicSpanKey());
            super.saveElement(elem, environment);
            saveSubElement(elem.getSubstitutions(), XMLSubstitutions.class, environment);
            return true;
        }
        return false;
    }

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
	   // The Rom bean path mirrors the live one but calls the Rom overloads of the base save and
	   // of the sub-element save.
	   if (rombean instanceof RomDynamicSpan) {
		   RomDynamicSpan elem = (RomDynamicSpan)rombean;
       	   saveAttribute(ATTR_variable, elem.getVariable());
           saveAttribute(ATTR_resultDefinition, elem.getResultDefinition());
           saveAttribute(ATTR_prompt, elem.getPrompt());
           saveAttribute(ATTR_metadataSource, elem.getMetadataSource());
           saveAttribute(ATTR_dynamicSpanKey, elem.getDynamicSpanKey());
           super.saveElement(elem);
           saveSubElement(elem.getSubstitutions(), XMLSubstitutions.class);
           return true;
       } else {
 	    return false;
 	   }
   	}
}
