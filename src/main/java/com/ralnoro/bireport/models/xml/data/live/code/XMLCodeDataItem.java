/*
 * Extends the generic data item mapping with two name references stored as attributes, one to a
 * CodeBlock and one to a GeneratedColumn. After the base load, each name is looked up in the
 * environment's reference map and bound to its object at once if present. Otherwise a postponed
 * resolver is queued to bind it when the full name map is available. Saving writes only the two
 * names and then defers to XMLDataItem for everything else.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.code.CodeBlock;
import com.ralnoro.bireport.models.data.live.code.CodeDataItem;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumn;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeDataItem;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.XMLDataItem;

import java.io.IOException;
import java.util.Map;

public class XMLCodeDataItem extends XMLDataItem
{
	public static final String ElementName = "CodeDataItem";

	public XMLCodeDataItem()
	{
		super();
	}

	private static final String ATTR_codeBlock	  = "codeBlock";
	private static final String ATTR_generatedColumn = "generatedColumn";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		CodeDataItem elem = new CodeDataItem();
		elem.setCodeBlock(loadAttribute(ATTR_codeBlock));
		elem.setGeneratedColumn(loadAttribute(ATTR_generatedColumn));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		String codeBlockName = elem.getCodeBlock();
		// An empty code block name skips both the lookup and the resolver, leaving the object link
		// unset.
		if (Utils.isNotEmpty(codeBlockName))
		{
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(codeBlockName);
			if (unique != null)
				elem.setCodeBlockObject((CodeBlock)unique);
			else
			{
				// Deferred binding works like this: a data item naming a code block that is not
				// yet in the reference map gets a resolver. That resolver later calls names.get
				// with the name and sets the object only if it is found.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, codeBlockName)
				{
					@Override
					public void resolve(Map<String,ReportElement> names)
					{
						CodeBlock codeBlockObj = ((CodeBlock)names.get(getReference()));
						if (codeBlockObj != null)
							((CodeDataItem) getReferringElement()).setCodeBlockObject(codeBlockObj);
					}
				});
			}
		}

		String generatedColumnName = elem.getGeneratedColumn();
		// The column reference is handled independently of the code block reference, so one can
		// bind immediately while the other waits for the resolver pass.
		if (Utils.isNotEmpty(generatedColumnName))
		{
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(generatedColumnName);
			if (unique != null)
				elem.setGeneratedColumnObject((GeneratedColumn)unique);
			else
			{
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, generatedColumnName)
				{
					@Override
					public void resolve(Map<String,ReportElement> names)
					{
						GeneratedColumn generatedColumnObj = ((GeneratedColumn)names.get(getReference()));
						if (generatedColumnObj != null)
							((CodeDataItem) getReferringElement()).setGeneratedColumnObject(generatedColumnObj);
					}
				});
			}
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof CodeDataItem)
		{
			CodeDataItem elem = (CodeDataItem) element;
			// Only the names are written, not the bound objects, so on reload both links are
			// resolved again by name.
			saveAttribute(ATTR_codeBlock, elem.getCodeBlock());
			saveAttribute(ATTR_generatedColumn, elem.getGeneratedColumn());
			super.saveElement(elem, environment);
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomCodeDataItem)
		{
			RomCodeDataItem elem = (RomCodeDataItem) rombean;
			saveAttribute(ATTR_codeBlock, elem.getCodeBlock());
			saveAttribute(ATTR_generatedColumn, elem.getGeneratedColumn());
			super.saveElement(elem);
			return true;
		}
		else return false;
	}
}
