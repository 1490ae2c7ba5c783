/*
 * Reads and writes a Category element: a colour, an icon, an image name, and a value held as
 * element content. Loading fills a Category, lets the base class load shared data and reads the
 * value. It then links the image name to an Image, either at once from the environment's known
 * names or through a resolver queued for a later pass. Both save overloads write the attributes,
 * then the base data, then the value, for the model and for its Rom counterpart.
 */
package com.ralnoro.bireport.models.xml.conditions.range;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.range.Category;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.conditions.range.RomCategory;
import com.ralnoro.bireport.models.table.cellvisual.Image;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

/**
 * XML => ae <Category/>
 *
 */
public class XMLCategory
    extends com.ralnoro.bireport.models.xml.XMLReportElement
{
    public static final String ElementName = "Category";

    public static final String ATTR_CATEGORY_COLOR = "categoryColor";
    private static final String ATTR_icon = "icon";
    private static final String ATTR_image = "image";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
        Category elem = new Category();
        elem.setCategoryColor(loadAttribute(ATTR_CATEGORY_COLOR, null));
        elem.setParent(parent);
        elem.setIcon(loadAttribute(ATTR_icon));
        elem.setImage(loadAttribute(ATTR_image));

        super.loadElement(elem, parent, environment);
        // The value is read after the base class has processed the element, and it is written
        // after the base data on save, so both directions keep the same order.
        elem.setValue(loadValue());
        
        String imageName = elem.getImage();
        // An empty or absent image name leaves imageObject unset, and no resolver is queued.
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
                            ((Category) getReferringElement()).setImageObject(imageObj);
                        }
            		}
				});
            }
        }
        
        return(elem);
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        // Anything that is not a Category is not written, and the method returns false.
        if (element instanceof Category) {
            Category elem = (Category)element;
            saveAttribute(ATTR_CATEGORY_COLOR, elem.getCategoryColor());
            // The icon is written with saveUnicodeAttribute but read back with a plain
            // loadAttribute.
            saveUnicodeAttribute(ATTR_icon, elem.getIcon());
            saveAttribute(ATTR_image, elem.getImage());
            super.saveElement(elem, environment);
            saveValue(elem.getValue());
            return(true);
        }
        return(false);
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomCategory) {
            RomCategory elem = (RomCategory)rombean;
            saveAttribute(ATTR_CATEGORY_COLOR, elem.getCategoryColor());
            saveUnicodeAttribute(ATTR_icon, elem.getIcon());
            saveAttribute(ATTR_image, elem.getImage());
            super.saveElement(elem);
            saveValue(elem.getValue());
            return(true);
        }
        return(false);
    }
}
