/*
 * Older form of the stylesheet reference that carries only a file and no theme, converted to and
 * from RomMediaDefinitionResource and deep-copied in the same way as BaseStylesheetResource.
 * Creating an instance reports it as deprecated, and the external-reference accessors share the
 * file field.
 */
package com.ralnoro.bireport.models.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.media.RomMediaDefinitionResource;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * The URI of the stylesheet to apply.
 * 
 * @see BaseStylesheetResource
 */
@Deprecated  
public class MediaDefinitionResource extends ReportElement { 

    public MediaDefinitionResource() {
		super();
		// Runs on every construction, including the fresh instance that deepElementCopy creates,
		// so copying an element reports the deprecation again.
		reportDeprecatedElement(this);
	}

	@Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

        // Reuses the bean the dictionary already holds for this element's key; only when none
        // exists is a new bean made and filled.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomMediaDefinitionResource newBaseStyleSheeResourceBean = new RomMediaDefinitionResource();
        fillRomBean(newBaseStyleSheeResourceBean, dictionary);
        return newBaseStyleSheeResourceBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomMediaDefinitionResource bean = (RomMediaDefinitionResource) createdBean;
        // Only the file crosses over; the ROM bean gets no theme from this element.
        bean.setFile(getFile());
    }
    
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomMediaDefinitionResource bean = (RomMediaDefinitionResource) romBean;
        // A null file in the bean overwrites any file set here.
        setFile(bean.getFile());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        MediaDefinitionResource duplicate = new MediaDefinitionResource();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass copies the common element state into the passed duplicate; the cast
        // assumes that duplicate is a MediaDefinitionResource.
        MediaDefinitionResource duplicate = (MediaDefinitionResource)super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setFile(getFile());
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
