/*
 * Maps a stored-process container element that records a file attribute and owns one
 * ParameterValues child. On save, it writes the file attribute first, then the base visual-element
 * content, then the parameter values through XMLParameterValues; the model and ROM bean paths both
 * follow this order. On load, the same pieces are read back in that order into a new
 * SASProcessContainer.
 */
package com.ralnoro.bireport.models.xml.storedprocess;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASProcessContainer;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomSASProcessContainer;
import com.ralnoro.bireport.models.storedprocess.ParameterValues;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLVisualElement;

import java.io.IOException;

/**
 * Parser/Serializer class for the <tt>SASProcessContainer</tt> element.
 */
public class XMLSASProcessContainer extends XMLVisualElement
{
	/**
	 * Name of the XML element.
	 */
	public static final String ElementName = "SASProcessContainer";

	/**
	 * Attribute name for the file attribute.
	 */
	public static final String ATTR_FILE = "file";

	/**
	 * @see XMLElement#saveElement(ReportElement, XMLParseEnvironment)
	 */
	public boolean saveElement( ReportElement report, XMLParseEnvironment environment ) throws IOException
	{
		if (report instanceof SASProcessContainer)
		{
			SASProcessContainer sasProcessContainer = (SASProcessContainer) report;
			saveAttribute(ATTR_FILE, sasProcessContainer.getFile(),null);
			super.saveElement(sasProcessContainer, environment);
			ParameterValues pv = sasProcessContainer.getParameterValues();
			// The parameter values object is passed to the child serializer exactly as the getter
			// returns it, after the base content has been saved.
			saveSubElement(pv, XMLParameterValues.class, environment);
			return true;
		}
		return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if(rombean instanceof RomSASProcessContainer)
		{
			RomSASProcessContainer process = (RomSASProcessContainer)rombean;
			saveAttribute(ATTR_FILE, process.getFile(),null);
			super.saveElement(process);

			//save the parameter values
			saveRomSubElement(process.getParameterValues(),XMLParameterValues.class);
			return true;
		}
		return false;
	}

	/**
	 * @see XMLElement#loadElement(ReportElement, XMLParseEnvironment)
	 */
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException
	{
		SASProcessContainer container = new SASProcessContainer();
		container.setFile(loadAttribute(ATTR_FILE, null));
		super.loadElement(container, parent, environment);

		// The parsed child is cast to ParameterValues and stored as returned, with this container
		// passed as its parent. The parent passed into this method goes only to the base loader.
		ParameterValues pv = (ParameterValues)loadSubElement(XMLParameterValues.class, container, environment);
		container.setParameterValues(pv);

		return container;
	}

}
