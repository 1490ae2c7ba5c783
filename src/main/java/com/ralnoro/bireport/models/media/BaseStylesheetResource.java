/*
 * Holds a stylesheet location and its theme as a report element, and moves both values into a ROM
 * bean, back out of one, and into deep copies. makeRomBean builds a RomBaseStylesheetResource and
 * fills it through fillRomBean, loadFromRomBean reads the two values back, and deepElementCopy
 * creates an empty instance that fillDeepCopy fills. Each of these runs the superclass step first
 * and then handles file and theme. The external-reference accessors read and write the same file
 * field.
 */
package com.ralnoro.bireport.models.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.media.RomBaseStylesheetResource;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * The URI of the stylesheet to apply, together with its theme.
 */
public class BaseStylesheetResource extends ReportElement implements SemanticValidationInterface {

    /**
     * The theme of the stylesheet.
     */
    private String theme;

    /**
     * Returns the theme of the stylesheet.
     */
    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    }
    

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already stored in the dictionary under this element's key is returned as is, so
        // an element reached twice during conversion yields that stored bean rather than a second
        // one.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomBaseStylesheetResource newBaseStyleSheeResourceBean = new RomBaseStylesheetResource();
        fillRomBean(newBaseStyleSheeResourceBean, dictionary);
        return newBaseStyleSheeResourceBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        // The cast expects the kind of bean makeRomBean creates; any other ROM type fails here
        // with a ClassCastException after the superclass has already filled its part.
        RomBaseStylesheetResource bean = (RomBaseStylesheetResource) createdBean;
        bean.setFile(getFile());
        bean.setTheme(getTheme());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        // Both values are taken from the bean unchanged, so a null file or theme in the bean
        // replaces any value held here.
        RomBaseStylesheetResource bean = (RomBaseStylesheetResource) romBean;
        setFile(bean.getFile());
        setTheme(bean.getTheme());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        BaseStylesheetResource duplicate = new BaseStylesheetResource();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass fills the shared element state into the given duplicate and returns it;
        // the cast relies on the caller passing a BaseStylesheetResource, as deepElementCopy does.
        BaseStylesheetResource duplicate = (BaseStylesheetResource) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setFile(getFile());
        duplicate.setTheme(getTheme());
        return duplicate;
    }

    /**
     * The URI of the stylesheet to apply.
     */    
    private String file;

    /**
     * Returns the URI of the stylesheet to apply.
     */
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }


	/**
	 * Returns the external reference, which is the stylesheet file.
	 */
	public String getExternalReference() {
		return getFile();
	}


	/**
	 * Sets the external reference, which is the stylesheet file.
	 */
	public void setExternalReference(String externalReference) {
		setFile(externalReference);
	}
}
