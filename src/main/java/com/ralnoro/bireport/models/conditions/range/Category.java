/*
 * Holds one category value with the color, icon or image to display for it, keeping the image both
 * as a name and, once resolved, as an Image element. The name and the object are kept in step:
 * setting a different non-empty name drops the object, and setting an object clears the stored
 * name, so getImage then reads the name from the object. Conversion to and from a RomCategory
 * carries both forms. When loading finds only a name, the image is looked up in the dictionary at
 * once or by a resolver queued to run later. The reference methods let a rename or replacement of
 * an Image be found and redirected here.
 */
package com.ralnoro.bireport.models.conditions.range;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.conditions.range.RomCategory;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.table.cellvisual.Image;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * com.ralnoro.bireport.models.conditions.range.Category
 * <br/>
 * <div style="width:600px; font-size: x-large;"> <p> A category value with the
 * color, icon or image to display for it. </p></div> <div> Notes:
 *  <ul> <li> An icon and image should not both be specified.
 * </li></ul> </div><br/>
 *
 * <div style="font-size: large; margin-bottom:5px;"><b>Java Class Summary</b></div> <table
 * border=1> <tr><td colspan=4><div style="font-size: large;
 * margin-bottom:5px;"><b>ROM RomCategory Property Summary</b></div></td></tr>
 * <tr><td><b>JSON Property Name</b></td><td><b>Java Property</b></td> <td><b>ROM RomCategory
 * Type</b></td><td><b>Cardinality</b></td></tr> <tr><td>categoryColor</td><td>String</td>
 * <td>String</td><td>Single</td></tr> <tr><td>icon</td><td>String</td>
 * <td>String</td><td>Single</td></tr> <tr><td>image</td><td>String</td>
 * <td>String</td><td>Single</td></tr> <tr><td>value</td><td>String</td>
 * <td>String</td><td>Single</td></tr> </table>
 */
public class Category extends ReportElement
	implements InternallyReferringInterface, SemanticValidationInterface {

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// imageObject is checked as well because setImageObject nulls the image field, so an image
		// held only as an object still counts as something to display.
		if ( icon == null && categoryColor == null && image == null && imageObject == null ) {
			sve.warnFromResource(this, "semantics.Category.oneOfThree.txt");
		}

		// This reads the image field rather than getImage, so an image held only as an Image
		// object does not trigger this warning even when an icon is set.
		if ( icon != null  && image != null ) {
			sve.warnFromResource(this, "semantics.Category.notIconAndImage.txt");
		}
	}

	/**
	 * Java Property: <b>value</b> ROM RomCategory Property Name: <b>value</b> ROM
	 * RomCategory Type <b>string</b>
	 */
	private String value;

	/**
	 * Java Property: <b>categoryColor</b> ROM RomCategory Property Name:
	 * <b>categoryColor</b> ROM RomCategory Type <b>string</b>
	 */
	private String categoryColor;

	/**
	 * Java Property: <b>icon</b> ROM RomCategory Property Name: <b>icon</b> ROM
	 * RomCategory Type <b>string</b>
	 */
	private String icon;

	/**
	 * Java Property: <b>image</b> ROM RomCategory Property Name: <b>image</b> ROM
	 * RomCategory Type <b>string</b>
	 */
	private String image;
	/**
	 * Resolved Image for the image name; when non-null, getImage returns its name instead of the
	 * image field.
	 */
	private Image imageObject;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCategoryColor() {
		return categoryColor;
	}

	public void setCategoryColor(String categoryColor) {
		this.categoryColor = categoryColor;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImage() {
		// The resolved object wins over the stored name, so a renamed Image is reported under its
		// current name.
		if ( null != imageObject ) {
			return imageObject.getName();
		}
		return image;
	}

	public void setImage(String image) {
		// Only a non-empty name that differs from the current one drops the resolved object. For
		// example, with an object named "logo", setImage("logo") keeps it and setImage("flag")
		// drops it. A null or empty name keeps the object, and getImage then still returns the
		// object's name.
		if ( Utils.isNotEmpty(image) ) {
			if ( ! image.equals(getImage()) ) {
				imageObject = null;
			}
		}
		this.image = image;
	}

	public Image getImageObject() {
		return imageObject;
	}

	public void setImageObject(Image imageObject) {
		this.imageObject = imageObject;
		// Passing null leaves the stored name as it was, so the category falls back to that name.
		if ( null != imageObject ) {
			this.image = null;
		}
	}

	@Override
	public ReportElementVisitorInterface.Continuation
	welcome( ReportElementVisitorInterface visitor)
	{
		// The image is not visited as a child, so the result is always the superclass's
		// continuation.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if ( c != ReportElementVisitorInterface.Continuation.next ) {
			return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already made for this element's key is returned, so an element reached twice maps
		// to one bean.
		if ( dictionary.containsKey(getKey()) ) {
			return dictionary.get(getKey());
		}
		RomCategory newCategoryBean = new RomCategory();
		fillRomBean(newCategoryBean, dictionary);
		return newCategoryBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomCategory bean = (RomCategory)createdBean;
		bean.setCategoryColor(getCategoryColor());
		bean.setValue(getValue());
		bean.setIcon(getIcon());
		// getImage gives the object's name when one exists, so the bean carries the name in both
		// cases.
		bean.setImage(getImage());

		if ( null != imageObject ) {
			// The nested RomImage is built through the same dictionary, so an image already
			// converted elsewhere is reused.
			bean.setImageObject((RomImage) imageObject.makeRomBean(dictionary));
		}
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomCategory bean = (RomCategory)romBean;
		setCategoryColor(bean.getCategoryColor());
		setValue(bean.getValue());
		setIcon(bean.getIcon());
		// The name is set first; if an object is found below, setImageObject clears the name
		// again.
		setImage(bean.getImage());

		RomImage imageObject = bean.getImageObject();
		if ( null != imageObject ) {
			setImageObject((Image)ReportElementFactory.makeReportElement(imageObject, beanToElementMap));
		}
		else {
			// With no embedded image, the name is resolved against elements that have already been
			// loaded.
			String imageName = getImage();
			if ( Utils.isNotEmpty(imageName) ) {
				UniquelyNamedElementInterface unique =
						(UniquelyNamedElementInterface) beanToElementMap.get(imageName);
				if ( null != unique )  {
					setImageObject((Image)unique);
				}
				else {
					// The image is not loaded yet; resolve it by name later
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, imageName) {
						// Runs once all names are known; if the name is still unknown, the
						// category keeps only its name.
						@Override
						public void resolve(Map<String, ReportElement> names) {
							Image image = (Image) names.get(getReference());
							if ( image != null )
								((Category) getReferringElement()).setImageObject(image);
						}
					});
				}
			}
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Category duplicate = new Category();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		Category duplicate = (Category) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setCategoryColor(getCategoryColor());
		duplicate.setValue(getValue());
		duplicate.setIcon(getIcon());
		// The copied name is replaced by the deep-copied object below whenever one exists.
		duplicate.setImage(getImage());

		if ( null != imageObject ) {
			duplicate.setImageObject((Image) imageObject.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	///////////////////////////////////////////////////////////////////////////////
	// InternallyReferringInterface
	///////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Only an Image can be referenced, and the match is made by name.
		if ( element instanceof Image) {
			if ( hasReferenceTo(element.getName()) ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// elementName must be non-null, since equals is called on it; a null image never matches.
		if ( elementName.equals(getImage()) ) {
			return true;
		}
		return false;
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		if ( fromElement instanceof Image && ((Image)fromElement).getName().equals(getImage()) ) {
			// Purpose 1 is the same value that collectReferences records for the image reference.
			if ( ReferenceByName.isMatchingPurpose(purpose, 1) ) {
				setImageObject((Image)toElement);
			}
		}


	}

	/**
	 * Adds the reference to this category's image, if it has one.
	 */
	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		if ( null != getImage() ) {
			// The reference may carry a null object when only the name is known.
			collected.add(new ReferenceByName(this, getImageObject(), getImage(), 1));
		}
	}
}
