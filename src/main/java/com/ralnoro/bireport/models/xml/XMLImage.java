/*
 * Maps an Image report element to and from its XML element. Loading creates a new Image, copies
 * five attributes onto it, links it to its parent and hands it to the superclass for the shared
 * visual-element data. The two save methods write the same five attributes from an Image or a
 * RomImage before the superclass writes its part.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Image;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomImage;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.io.IOException;

public class XMLImage extends XMLVisualElement {
    public static final String ATTR_ALTERNATE_TEXT = "alternateText";
    public final static String ATTR_SCALE_TYPE = "scaleType";
    public final static String ATTR_VARIABLE    = "variable";
    public final static String ATTR_FILE        = "file";
    private final static String ATTR_url  = "url";

    public final static String ElementName="Image";

    public XMLImage(){}

    public XMLImage(String _name) {
        setName(_name);
    }

    /**
     * Each attribute is read with the new Image's current value as its default, so an absent
     * attribute keeps the model's default; the url is read without one, and the scale type also
     * receives the environment's lenient flag.
     */
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        Image image=new Image();
        image.setAlternateText(loadAttribute(ATTR_ALTERNATE_TEXT,image.getAlternateText()));
        image.setScaleType(loadAttribute(ATTR_SCALE_TYPE,image.getScaleType()),environment.getLenientMode());
        image.setVariable(loadAttribute(ATTR_VARIABLE,image.getVariable()));
        image.setFile(loadAttribute(ATTR_FILE,image.getFile()));
        image.setUrl(loadAttribute(ATTR_url));
        // The parent is attached before the superclass loads the shared visual-element data onto
        // the image.
        image.setParent(parent);
        super.loadElement(image,parent,environment);
        return image;
    }

    /**
     * Returns false without writing anything for a non-Image element; otherwise it writes the five
     * attributes, then the superclass part, and returns true.
     */
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof Image) {
            Image image = (Image) report;
            saveAttribute(ATTR_ALTERNATE_TEXT, image.getAlternateText(), null);
            saveAttribute(ATTR_SCALE_TYPE, image.getScaleType(), null);
            saveAttribute(ATTR_VARIABLE,image.getVariable(),null);
            saveAttribute(ATTR_FILE,image.getFile(),null);
            saveAttribute(ATTR_url,image.getUrl());//no default for URL.
            super.saveElement(image, environment);
        }else{
            return false;
        }
        return true;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomImage) {
            RomImage image = (RomImage) rombean;
            saveAttribute(ATTR_ALTERNATE_TEXT, image.getAlternateText(), null);
            saveAttribute(ATTR_SCALE_TYPE, image.getScaleType(), null);
            saveAttribute(ATTR_VARIABLE,image.getVariable(),null);
            saveAttribute(ATTR_FILE,image.getFile(),null);
            saveAttribute(ATTR_url,image.getUrl());
            super.saveElement(image);
        }else{
            return false;
        }
        return true;
    }

}
