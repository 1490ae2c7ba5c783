/*
 * Maps a CodeBlock between XML and the model. Its type, score code numbers and model data source
 * name are stored as attributes, and its generated and referenced column sets are stored as child
 * elements. The data source name is also bound to a ModelDataSource object. This happens
 * immediately when the environment already holds that name; otherwise a postponed resolver binds
 * it later, when the environment runs it with the full name map. Saving writes the attributes
 * first, then base content, then the two child elements, matching the load order.
 */
package com.ralnoro.bireport.models.xml.data.live.code;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.ModelDataSource;
import com.ralnoro.bireport.models.data.live.code.CodeBlock;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumns;
import com.ralnoro.bireport.models.data.live.code.ReferencedColumns;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlock;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLCodeBlock extends XMLReportElement
{
	public static final String ElementName = "CodeBlock";

	public XMLCodeBlock()
	{
		super();
	}

	/**
	 * These attribute names are shared by load and save, so renaming any of them changes which XML
	 * attributes are read and written.
	 */
	private static final String ATTR_type	       = "type";
	private static final String ATTR_scoreCodeNumbers = "scoreCodeNumbers";
	private static final String ATTR_modelDataSource = "modelDataSource";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
	{
		CodeBlock elem = new CodeBlock();
		// The environment's lenient flag is passed along with the raw type text, so CodeBlock can
		// vary how it takes that text depending on the parsing mode.
		elem.setType(loadAttribute(ATTR_type), environment.getLenientMode());
		elem.setScoreCodeNumbers(loadAttribute(ATTR_scoreCodeNumbers));
		elem.setModelDataSource(loadAttribute(ATTR_modelDataSource));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// Each column set is loaded as a single child, and the cast relies on the loader returning
		// the model type that matches the XML class given.
		elem.setGeneratedColumns((GeneratedColumns) loadSubElement(XMLGeneratedColumns.class, elem, environment));
		elem.setReferencedColumns((ReferencedColumns) loadSubElement(XMLReferencedColumns.class, elem, environment));

		String modelDataSourceName = elem.getModelDataSource();
		// When the name is empty according to Utils.isNotEmpty, both the lookup and the resolver
		// are skipped, and the object link stays unset.
		if (Utils.isNotEmpty(modelDataSourceName))
		{
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(modelDataSourceName);
			if (unique != null)
				elem.setModelDataSourceObject((ModelDataSource)unique);
			else
			{
				// The name is not registered yet, so binding is deferred. The resolver keeps this
				// element and the name, and later looks the name up in the complete map. If the
				// name is still absent, the object is left unset and no error is raised.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, modelDataSourceName)
				{
					@Override
					public void resolve(Map<String,ReportElement> names)
					{
						ModelDataSource modelDataSourceObj = ((ModelDataSource)names.get(getReference()));
						if (modelDataSourceObj != null)
							((CodeBlock) getReferringElement()).setModelDataSourceObject(modelDataSourceObj);
					}
				});
			}
		}

		return elem;
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException
	{
		if (element instanceof CodeBlock)
		{
			CodeBlock elem = (CodeBlock) element;
			saveAttribute(ATTR_type, elem.getType());
			saveAttribute(ATTR_scoreCodeNumbers, elem.getScoreCodeNumbers());
			saveAttribute(ATTR_modelDataSource, elem.getModelDataSource());
			super.saveElement(elem, environment);
			saveSubElement(elem.getGeneratedColumns(), XMLGeneratedColumns.class, environment);
			saveSubElement(elem.getReferencedColumns(), XMLReferencedColumns.class, environment);
			return true;
		}
		else return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException
	{
		if (rombean instanceof RomCodeBlock)
		{
			RomCodeBlock elem = (RomCodeBlock) rombean;
			saveAttribute(ATTR_type, elem.getType(), null);
			saveAttribute(ATTR_scoreCodeNumbers, elem.getScoreCodeNumbers());
			saveAttribute(ATTR_modelDataSource, elem.getModelDataSource());
			super.saveElement(elem);
			saveSubElement(elem.getGeneratedColumns(), XMLGeneratedColumns.class);
			saveSubElement(elem.getReferencedColumns(), XMLReferencedColumns.class);
			return true;
		}
		else return false;
	}
}
