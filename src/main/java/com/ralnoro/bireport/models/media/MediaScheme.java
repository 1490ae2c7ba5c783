/*
 * Groups up to three stylesheet parts, a base stylesheet resource, a stylesheet file and a
 * stylesheet, under one name and label, and keeps each part's parent link pointing at the scheme.
 * The visitor walk, the conversion to a RomMediaScheme and back, and the deep copy all start with
 * the superclass step and then handle each part only when it is non-null. The part setters are
 * where parent links are moved, and loading and copying both go through them.
 */
package com.ralnoro.bireport.models.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.media.RomBaseStylesheetResource;
import com.ralnoro.bireport.models.rom.media.RomMediaScheme;
import com.ralnoro.bireport.models.rom.media.RomStylesheet;
import com.ralnoro.bireport.models.rom.media.RomStylesheetFile;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

public class MediaScheme extends ReportElement implements UniquelyNamedElementInterface, LabeledElementInterface
{
    @Override
	public Continuation welcome (ReportElementVisitorInterface visitor)
	{
		// The superclass decides first; any result other than next is returned at once, so
		// children are visited only when the element itself allows it.
		Continuation c = super.welcome (visitor);
		if (c != Continuation.next)
			return c;

		// Children are visited in the order base resource, stylesheet, stylesheet file; a stop
		// from any child ends the walk, while any other result moves on to the next child.
		if (baseStylesheetResource != null && Continuation.stop == visitor.down (baseStylesheetResource))
			return Continuation.stop;

		if (stylesheet != null && Continuation.stop == visitor.down (stylesheet))
			return Continuation.stop;
		
		if (stylesheetFile != null && Continuation.stop == visitor.down (stylesheetFile))
			return Continuation.stop;

		return Continuation.next;
	}
    
    
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already in the dictionary under this key is returned unchanged, so a scheme
        // reached twice converts to that one stored bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomMediaScheme newMediaSchemeBean = new RomMediaScheme();
        fillRomBean(newMediaSchemeBean, dictionary);
        return newMediaSchemeBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomMediaScheme bean = (RomMediaScheme) createdBean;
	    bean.setName(getName());
	    bean.setLabel(getLabel());

		// Each part becomes a ROM bean through its own makeRomBean with the same dictionary, so
		// parts already converted are reused; a null part leaves the bean's matching field unset.
		BaseStylesheetResource curBaseStylesheetResource = getBaseStylesheetResource();
		if(curBaseStylesheetResource!=null) {
	        bean.setBaseStylesheetResource((RomBaseStylesheetResource) curBaseStylesheetResource.makeRomBean(dictionary));
		}
		
		StylesheetFile curStylesheetFile = getStylesheetFile();
		if(curStylesheetFile!=null) {
	        bean.setStylesheetFile((RomStylesheetFile) curStylesheetFile.makeRomBean(dictionary));
		}
		
		Stylesheet curStylesheet = getStylesheet();
		if(curStylesheet!=null) {
	        bean.setStylesheet((RomStylesheet) curStylesheet.makeRomBean(dictionary));
		}
        
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomMediaScheme bean = (RomMediaScheme) romBean;
        setName(bean.getName());
        setLabel(bean.getLabel());
        // Each ROM child that is present is turned into a model element by ReportElementFactory
        // using the shared map, then set through the setter that makes this scheme its parent; the
        // cast throws ClassCastException if the factory returns another type. A missing child
        // leaves the current field as it was instead of clearing it.
        RomBaseStylesheetResource beanBaseStylesheetResource = bean.getBaseStylesheetResource();
        if (beanBaseStylesheetResource != null)
          setBaseStylesheetResource((BaseStylesheetResource) ReportElementFactory.makeReportElement(beanBaseStylesheetResource, beanToElementMap));
        RomStylesheetFile beanStylesheetFile = bean.getStylesheetFile();
        if (beanStylesheetFile != null)
          setStylesheetFile((StylesheetFile) ReportElementFactory.makeReportElement(beanStylesheetFile, beanToElementMap));
        RomStylesheet beanStylesheet = bean.getStylesheet();
        if (beanStylesheet != null)
          setStylesheet((Stylesheet) ReportElementFactory.makeReportElement(beanStylesheet, beanToElementMap));
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        MediaScheme duplicate = new MediaScheme();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass fills the common state into the given duplicate; the label is then copied
        // directly, and each present part is deep-copied with the same copy artifacts and attached
        // through the setters, which set the copy's parent.
        MediaScheme dup = (MediaScheme)super.fillDeepCopy(copyArtifacts, duplicateElement);
        
        // assign non-report element attributes
        dup.setLabel(getLabel());
        
        // copy composite parts
        if( getBaseStylesheetResource() != null ) {
        	dup.setBaseStylesheetResource((BaseStylesheetResource) getBaseStylesheetResource().deepCopy(copyArtifacts));
        }
        if( getStylesheetFile() != null ) {
        	dup.setStylesheetFile((StylesheetFile) getStylesheetFile().deepCopy(copyArtifacts));
        }
        if( getStylesheet() != null ) {
        	dup.setStylesheet((Stylesheet) getStylesheet().deepCopy(copyArtifacts));
        }
        
        return dup;
    }

    private String name;
    private String label;
    private BaseStylesheetResource baseStylesheetResource;
    private StylesheetFile stylesheetFile;
    private Stylesheet stylesheet;

    @Override
    public String getName ()
    {
        return name;
    }

    @Override
    public void setName (String name)
    {
        this.name = name;
    }

    public String getLabel ()
    {
        return label;
    }

    public void setLabel (String label)
    {
        this.label = label;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.names.LabeledElementInterface#getLabelAttribute()
     */
    @Override
    public String getLabelAttribute() {
        // Reads the same field as getLabel, so the label attribute and the label are always equal.
        return label;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.names.LabeledElementInterface#setLabelAttribute(java.lang.String)
     */
    @Override
    public void setLabelAttribute(String label) {
        this.label = label;
    }
    
    
    public BaseStylesheetResource getBaseStylesheetResource ()
    {
        return baseStylesheetResource;
    }

    public void setBaseStylesheetResource (BaseStylesheetResource baseStylesheetResource)
    {
		// The part being replaced is detached first so it no longer names this scheme as parent;
		// passing null therefore just removes the part. Without this step a removed part would
		// still point back here.
		if (this.baseStylesheetResource != null)
			this.baseStylesheetResource.setParent (null);
		this.baseStylesheetResource = baseStylesheetResource;
		if (this.baseStylesheetResource != null)
			this.baseStylesheetResource.setParent (this);
    }

    public StylesheetFile getStylesheetFile ()
    {
        return stylesheetFile;
    }

    public void setStylesheetFile (StylesheetFile stylesheetFile)
    {
		// Same detach-then-attach order as setBaseStylesheetResource.
		if (this.stylesheetFile != null)
			this.stylesheetFile.setParent (null);
		this.stylesheetFile = stylesheetFile;
		if (this.stylesheetFile != null)
			this.stylesheetFile.setParent (this);
    }

    public Stylesheet getStylesheet ()
    {
        return stylesheet;
    }

    public void setStylesheet (Stylesheet stylesheet)
    {
		// Same detach-then-attach order as setBaseStylesheetResource.
		if (this.stylesheet != null)
			this.stylesheet.setParent (null);
		this.stylesheet = stylesheet;
		if (this.stylesheet != null)
			this.stylesheet.setParent (this);
    }


}
