/*
 * Reads and writes a Section report element as XML attributes plus nested Header and Body child
 * elements, adding its own attributes to what XMLViewElement handles. Loading fills an existing
 * Section in place, and the overload without a target creates the Section first and then reuses
 * the same path. The two save paths take either the editable Section model with the parse
 * environment or a RomSection bean, and each returns false without writing when handed another
 * element type.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Body;
import com.ralnoro.bireport.models.Header;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.rom.RomBody;
import com.ralnoro.bireport.models.rom.RomHeader;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomSection;

import java.io.IOException;

/**
 * XML I/O for Section Report Element
 */
public class XMLSection extends XMLViewElement {
	public static final String ElementName = "Section";
	private static final String ATTR_autoInteractionMode = "autoInteractionMode";
	private static final String ATTR_showSelectionControl = "showSelectionControl";
	private static final String ATTR_refresh = "refresh";
	private static final String ATTR_refreshRate = "refreshRate";
	public static final String ATTR_LABEL = "label";

	
	/**
	 * Sets showSelectionControl, parent and refresh settings before the superclass pass, then
	 * reads label and autoInteractionMode after it. The label load passes the section's current
	 * label as the default, so a value already on the section is kept when the attribute is
	 * absent.
	 */
	public void loadElement( ReportElement target, ReportElement parent, XMLParseEnvironment environment )
		throws IOException {

		Section section = (Section)target;

		section.setShowSelectionControl(this.loadBooleanAttribute(ATTR_showSelectionControl));
		section.setParent( parent );

		// The raw refresh string goes to the model together with the environment's lenient flag,
		// so how an unexpected value is handled is left to the model under that mode.
		section.setRefresh( this.loadAttribute(ATTR_refresh), environment.getLenientMode() );
		section.setRefreshRate( this.loadIntegerAttribute( ATTR_refreshRate ) );

		// The superclass pass sets the parent a second time and reads the style class attribute.
		super.loadElement( section, parent, environment );
		
		section.setLabel(this.loadAttribute(ATTR_LABEL, section.getLabel()));
		section.setAutoInteractionMode( this.loadAttribute( ATTR_autoInteractionMode ), environment.getLenientMode()  );

		// Header and Body are each read from the child element with that tag name, with the
		// section as parent; whatever loadSubElement returns is set on the section directly, with
		// no null check.
		Header header = (Header)this.loadSubElement( "Header", XMLHeader.class, section, environment );
		section.setHeader( header );

		Body body = (Body)this.loadSubElement( "Body", XMLBody.class, section, environment );
		section.setBody( body );
	}


	public boolean saveElement(ReportElement source, XMLParseEnvironment environment)
		throws IOException {

		if (source instanceof Section)
		{
			Section section = (Section)source;
			// The superclass content, including the style class, is written before the section's
			// own attributes. The ROM path below writes label and autoInteractionMode before
			// refresh, so attribute order differs between the two outputs.
			super.saveElement(section, environment);
			this.saveBooleanAttribute(ATTR_showSelectionControl, section.isShowSelectionControlAsBoolean());

			this.saveAttribute(ATTR_refresh, section.getRefresh());
			this.saveIntegerAttribute( ATTR_refreshRate, section.getRefreshRateAsInteger() );
			this.saveAttribute( ATTR_LABEL, section.getLabel(), null);
			this.saveAttribute( ATTR_autoInteractionMode, section.getAutoInteractionMode() );

			this.saveSubElement( "Header", section.getHeader(), XMLHeader.class, environment );
			this.saveSubElement( "Body", section.getBody(), XMLBody.class, environment );
			return true;
		}
		return false;
	}


	@Override
	public boolean saveElement( RomReportElement element )
		throws IOException
	{
		if( element instanceof RomSection )
		{
			RomSection section = (RomSection)element;
			super.saveElement( section );
			this.saveBooleanAttribute(ATTR_showSelectionControl, section.isShowSelectionControlAsBoolean());
			this.saveAttribute(ATTR_LABEL, section.getLabel(), null );
			this.saveAttribute( ATTR_autoInteractionMode, section.getAutoInteractionMode() );
			this.saveAttribute(ATTR_refresh, section.getRefresh(), null );
			this.saveIntegerAttribute( ATTR_refreshRate, section.getRefreshRateAsInteger() );
			
			RomHeader header = section.getHeader();
			this.saveRomSubElement( "Header", header, XMLHeader.class );
			RomBody body = section.getBody();
			this.saveRomSubElement( "Body", body, XMLBody.class );
			
			return true;
		}
		
		return false;
	}

	
	@Override
	public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment )
		throws IOException
	{
		Section section = new Section();
		// Both load entry points share one code path through the three-argument overload.
		this.loadElement( section, parent, environment );
		return section;
	}
}
