/*
 * Reads and writes an Other element, which carries the same colour, icon and image attributes as
 * Category but no value. Loading fills an Other and lets the base class load shared data. It then
 * links the image name to an Image, either at once from the environment's known names or through a
 * resolver queued for a later pass; the image stays unset if the name never appears. Both save
 * overloads write the three attributes and then the base data.
 */
package com.ralnoro.bireport.models.xml.conditions.range;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.range.Other;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.range.RomOther;
import com.ralnoro.bireport.models.table.cellvisual.Image;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * XML => ae <Other/>
 *
 */
public class XMLOther
    extends com.ralnoro.bireport.models.xml.XMLReportElement
{
    public static final String ElementName = "Other";

    public static final String ATTR_CATEGORY_COLOR = "categoryColor";
    private static final String ATTR_icon = "icon";
    private static final String ATTR_image = "image";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        Other elem = new Other();
        elem.setCategoryColor(loadAttribute(ATTR_CATEGORY_COLOR, null));
        elem.setIcon(loadAttribute(ATTR_icon));
        elem.setImage(loadAttribute(ATTR_image));
        elem.setParent(parent);
        
        super.loadElement(elem, parent, environment);
        
        String imageName = elem.getImage();
        // An empty or absent image name means no lookup and no resolver, and imageObject stays
        // unset.
        if (Utils.isNotEmpty(imageName)) {
            final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment
                .getElementReferences()
                .get(imageName);
            // The target is found here only if it is already registered. An element under that
            // name that is not an Image makes the cast throw ClassCastException.
            if (unique != null) {
                elem.setImageObject((Image) unique);
            } else {
                // resolve later
            	environment.getReferenceResolvers().add(new PostponedNameResolver(elem, imageName) {
            		@Override
            		public void resolve(Map<String, ReportElement> names) {
            			Image imageObj = (Image) names.get(super.getReference());
                        if (imageObj != null) {
                            ((Other) getReferringElement()).setImageObject(imageObj);
                        }
            		}
				});
            }
        }
        
        return(elem);
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Anything that is not an Other is not written, and the method returns false.
        if (element instanceof Other) {
            Other elem = (Other)element;
            saveAttribute(ATTR_CATEGORY_COLOR, elem.getCategoryColor());
            // The icon goes through saveUnicodeAttribute, unlike the colour and the image name.
            saveUnicodeAttribute(ATTR_icon, elem.getIcon());
            saveAttribute(ATTR_image, elem.getImage());
            super.saveElement(elem, environment);
            return(true);
        }
        return(false);
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomOther) {
            RomOther elem = (RomOther)rombean;
            saveAttribute(ATTR_CATEGORY_COLOR, elem.getCategoryColor());
            saveUnicodeAttribute(ATTR_icon, elem.getIcon());
            saveAttribute(ATTR_image, elem.getImage());
            super.saveElement(elem);
            return(true);
        }
        return(false);
    }
}
