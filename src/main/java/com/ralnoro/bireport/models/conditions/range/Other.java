/*
 * Holds a category color, an icon and an image for a report element, where the image is kept
 * either as a text name or as a resolved Image element. The image setters keep the two forms from
 * naming different images, and getImage prefers the resolved element's name, so bean output,
 * copies and reference checks compare against one name. Conversion to RomOther beans reuses beans
 * by element key. On load, a name that cannot be matched yet is handed to a PostponedNameResolver,
 * which sets the Image later if the name turns up.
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
import com.ralnoro.bireport.models.rom.conditions.range.RomOther;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;
import com.ralnoro.bireport.models.table.cellvisual.Image;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;
import java.util.Map;

public class Other extends ReportElement 
implements InternallyReferringInterface {

  private String categoryColor;
  private String icon; 
  private String image; 
  private Image imageObject;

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

  /**
   * A resolved Image's name wins over the stored text, so callers see one name in either form; the
   * text is null after setImageObject is called with a non-null value anyway.
   */
  public String getImage() {
    // return the named reference if we have a matching image
    if (imageObject!=null) {
      return imageObject.getName();
    }
    return image;
  }

  public void setImage(String image) {
    // if reference is going away, null out the object reference
    if (Utils.isNotEmpty(image) && !image.equals(this.getImage())) {
      imageObject=null;
    }
    this.image = image;
  }

  public Image getImageObject() {
    return imageObject;
  }

  public void setImageObject(Image imageObject) {
    // if object is being set to non-null, then null out the textual reference
    this.imageObject = imageObject;
    // Setting null only clears the object and leaves any text name in place, so getImage falls
    // back to that name.
    if (imageObject!=null) {
      image = null;
    }
  }

  /**
   * Other visits no child elements, so after the base visit it only passes on a non-next result or
   * reports next.
   */
  @Override
  public Continuation welcome(ReportElementVisitorInterface visitor) {
    Continuation c = super.welcome(visitor);
    if (c!=Continuation.next) {
      return c;
    }

    return Continuation.next;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // Reuses the bean already made for this key, so an element reached twice converts to one
    // shared bean.
    if (dictionary.containsKey(this.getKey())) {
      return dictionary.get(this.getKey());
    }
    RomOther newOtherBean = new RomOther();
    fillRomBean(newOtherBean, dictionary);
    return newOtherBean;
  }
  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    RomOther bean = (RomOther) createdBean;
    // add properties
    bean.setCategoryColor(this.categoryColor);
    bean.setIcon(this.getIcon());
    // getImage writes the resolved Image's name when there is one, so the bean carries that name
    // alongside the nested RomImage built below.
    bean.setImage(this.getImage());
    if (imageObject != null) {
      bean.setImageObject((RomImage) imageObject.makeRomBean(dictionary));
    }
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    RomOther bean = (RomOther)romBean;

    // properties
    setCategoryColor(bean.getCategoryColor());
    setIcon(bean.getIcon());
    // With no Image attached yet, this stores the bean's text name, which the else branch below
    // looks up.
    setImage(bean.getImage());

    // creation steps for sub-object relations
    RomImage imageObject = bean.getImageObject();
    // A nested RomImage is turned into an Image through the factory; setImageObject then clears
    // the text name, leaving getImage to report the Image's own name.
    if (imageObject != null) {
      // The imageObject matches an image object
      setImageObject((Image)ReportElementFactory.makeReportElement(imageObject, beanToElementMap));      
    } else {
      // The image is a textual reference, and will need to be resolved later
      String imageName = getImage();
      if (Utils.isNotEmpty(imageName)) {
        // The image may already be loaded under its name in the map. Otherwise a resolver is
        // queued on the map and runs later with the full name table, and the image stays unset if
        // the name is still missing.
        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(imageName);
        if (unique!=null)
          setImageObject((Image)unique);
        else 
          beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, imageName) {
            @Override
            public void resolve(Map<String, ReportElement> names) {
              Image image = (Image)names.get(this.getReference());
              if (image != null) {
                ((Other)this.getReferringElement()).setImageObject(image);
              }
            }
          });
      }
    }
    return this;
  }  

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    Other duplicate = new Other();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    // The base copy runs first and returns the duplicate. The text name is copied before the
    // Image, so a later setImageObject clears it and the copy ends in the same form as this
    // element.
    Other duplicate = (Other) super.fillDeepCopy(copyArtifacts, duplicateElement);
    duplicate.setCategoryColor(this.getCategoryColor());
    duplicate.setIcon(this.getIcon());
    duplicate.setImage(this.getImage());
    if (imageObject!=null) {
      // The duplicate gets the result of deepCopy on the Image, made with the same copyArtifacts
      // as the rest of the copy.
      duplicate.setImageObject((Image)imageObject.deepCopy(copyArtifacts));
    }
    return duplicate;
  }
  /**
   * Only Image elements count, matched by name against getImage, so any other named element with
   * the same name gives false.
   */
  @Override
  public boolean hasReferenceTo(NamedElementInterface element) {
    // If we matches an image reference through image, then return true
    // Note, this needs to check against concrete element classes using instanceof
    if (element instanceof Image 
        && this.hasReferenceTo(element.getName())) {
      return true;
    }
    return false;
  }
  /**
   * Compares against getImage, so either a resolved Image's name or the text name can match; with
   * no image at all the result is false.
   */
  @Override
  public boolean hasReferenceTo(String elementName) {
    // If we matches an image reference through image, then return true
    if (elementName.equals(this.getImage())) {
      return true;
    }
    return false;
  }

  /**
   * Retargets only when the old element is an Image whose name equals the current image name and
   * the purpose matches the purpose 1 that collectReferences records. The new element is stored as
   * the resolved Image, which clears the text name.
   */
  @Override
  public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
    // If we matches a reference to the fromElement through images, then change it
    if (fromElement instanceof Image 
        && ((Image)fromElement).getName().equals(getImage())
        && ReferenceByName.isMatchingPurpose(purpose, 1)) 
      this.setImageObject((Image)toElement);
  }
  /**
   * Adds one reference with purpose 1 when any image name is set; the object part is the resolved
   * Image, or null while only the text name is known.
   */
  @Override
  public void collectReferences(List<ReferenceByName> collected) {
    // Record the reference to the named image, if there is one
    if (this.getImage()!=null) 
      collected.add(new ReferenceByName(this,
        this.getImageObject(), 
        this.getImage(), 
        1));
  }
}
