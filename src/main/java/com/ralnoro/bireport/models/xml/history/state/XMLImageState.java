/*
 * Maps an image state between its XML element and the model. loadElement reads the referenced
 * element name and two offsets into a new ImageState and lets the inherited visual-state loader
 * read the rest. It then links the state to the named Image: at once when the parse environment
 * already holds that name, otherwise through a resolver queued on the environment. The two
 * saveElement overloads write the same three attributes, from either a model ImageState or its Rom
 * counterpart, and then defer to the base class.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.Image;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.ImageState;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomImageState;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLUtilities;

import java.io.IOException;
import java.util.Map;

/**
 * The ImageState information class.
 */
public class XMLImageState extends XMLVisualElementState {
	/**
	 * The ImageState tag of the XML file
	 */
	public static final String ElementName = "ImageState";

	/**
	 * Attribute names shared by loading and saving, so a value written by saveElement is read back
	 * under the same name.
	 */
	private static final String ATTR_element = "element";
	private static final String ATTR_horizontalOffset = "horizontalOffset";
	private static final String ATTR_verticalOffset = "verticalOffset";
	/**
	 * Default constructor
	 */
	public XMLImageState() {
	}
	/**
	 * Loads an ImageState object.
	 * @param parent
	 * @param environment
	 * @return the report element
	 */
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		ImageState elem = new ImageState();

		elem.setElement(loadAttribute(ATTR_element));
		// Both offsets are read with null passed as the second argument, then converted to lengths
		// through XMLUtilities.
		elem.setHorizontalOffset(XMLUtilities.convertValueToLength(loadAttribute(ATTR_horizontalOffset, null), this));
		elem.setVerticalOffset(XMLUtilities.convertValueToLength(loadAttribute(ATTR_verticalOffset, null), this));
		// The parent is set before the base loader runs, so that loader gets an element that is
		// already attached to its parent.
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);

		String elementName = elem.getElement();
		if(Utils.isNotEmpty(elementName)){
			// The lookup uses the name table the environment has filled so far. If the name is
			// bound to an element that is not an Image, the cast at the set call throws
			// ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(elementName);
			// if it exists, use it
			if(unique != null){
				elem.setElementObject((Image)unique);
			} else {
				// Queued resolver. Given a map such as {"logo" -> image}, resolve casts the entry
				// for the stored reference and sets it as the element object. If the map has no
				// entry, the element object stays unset and no error is raised.
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elementName){
					@Override
					public void resolve(Map<String, ReportElement> names) {
						Image elementObj = (Image)names.get(getReference());
						if(elementObj != null)
						((ImageState)getReferringElement()).setElementObject(
								elementObj);
					}
					
				});
			}
		}
		return elem;
	}

	/**
	 * Saves an ImageState object.
	 * @param element
	 * @param environment
	 * @return true if the element was saved
	 */
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		// Any other element type returns false and writes nothing.
		if (element instanceof ImageState) {
			ImageState elem = (ImageState)element;
			saveAttribute(ATTR_element, elem.getElement());
			saveAttribute(ATTR_horizontalOffset, XMLUtilities.formatLengthAttribute(elem.getHorizontalOffset()));
			saveAttribute(ATTR_verticalOffset, XMLUtilities.formatLengthAttribute(elem.getVerticalOffset()));

			super.saveElement(elem, environment);
			return true;
		} else
			return false;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The Rom overload writes the same attributes in the same order, but its base saver takes
		// no environment.
		if (rombean instanceof RomImageState) {
			RomImageState elem = (RomImageState)rombean;
			saveAttribute(ATTR_element, elem.getElement());
			saveAttribute(ATTR_horizontalOffset, XMLUtilities.formatLengthAttribute(elem.getHorizontalOffset()));
			saveAttribute(ATTR_verticalOffset, XMLUtilities.formatLengthAttribute(elem.getVerticalOffset()));

			super.saveElement(elem);
			return true;
		} else
			return false;
	}
}
