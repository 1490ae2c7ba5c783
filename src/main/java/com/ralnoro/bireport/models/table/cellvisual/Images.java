/*
 * Groups Image elements into one ordered list held in a ChildElementList owned by this element.
 * The list is reached through add, get, size and contains, or through the list accessors.
 * Visiting, ROM conversion, loading and deep copy all walk the children in list order and delegate
 * each child's work to the Image itself. For conversion, each Image becomes a RomImage inside a
 * RomImages bean; on load, each RomImage is turned back into an Image by ReportElementFactory.
 * Validation reports the element as empty when it has no images.
 */
package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImage;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImages;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Images extends ReportElement implements ReportElementListInterface<Image>, SemanticValidationInterface {

    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An Images with zero children is reported through sve.empty.
        if (imageList.size() == 0) {
            sve.empty(this);
        }
    }

    /**
     * The anonymous accessor returns getImageList() of the element it is given, after casting it
     * to Images, so it only works for Images instances.
     */
    List<Image> imageList = new ChildElementList<Image>(this, Image.class, new ChildElementListAccessor() {
        @SuppressWarnings("unchecked")
        public List getChildList(ReportElement otherElement) {
            return ((Images) otherElement).getImageList();
        }
    });

    public List<Image> getImageList() {
        return imageList;
    }

    /**
     * The identity check is needed: passing in the list already held would otherwise be cleared
     * before addAll copied from it, leaving it empty. A null argument simply empties the list.
     * Contents are copied in rather than the reference replaced, so the ChildElementList instance
     * is kept.
     */
    public void setImageList(List<Image> imageList) {
        if (this.imageList == imageList)
            return;

        this.imageList.clear();
        if (imageList != null) {
            this.imageList.addAll(imageList);
        }
    }

    public void add(Image image) {
        imageList.add(image);
    }

    /**
     * An index at or past the size returns null instead of throwing. A negative index still goes
     * to the list's get.
     */
    public Image get(int index) {
        if (index < imageList.size()) {
            return imageList.get(index);
        }

        return null;
    }

    public int size() {
        return getImageList().size();
    }

    public boolean contains(Image parameter) {
        return imageList.contains(parameter);
    }

    /**
     * Children are visited in list order. A stop from any child ends the walk at once and is
     * returned, and any other result moves on to the next child. For example, with three images
     * where the second returns stop, the third is never visited.
     */
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;

        for (Image image : imageList) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(image))
                return ReportElementVisitorInterface.Continuation.stop;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    // ///////////////////////ROM bean conversion
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already registered under this key is reused.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomImages newImagesBean = new RomImages();
        fillRomBean(newImagesBean, dictionary);
        return newImagesBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        // Each child is converted through its own makeRomBean with the shared dictionary, so a
        // child that is already converted yields its existing bean. The finished list is then set
        // on the bean in one call.
        List<RomImage> listRomImage = new ArrayList<RomImage>();

        for (Image element : getImageList()) {
            RomImage elementRom = (RomImage) element.makeRomBean(dictionary);
            listRomImage.add(elementRom);
        }

        RomImages bean = (RomImages) createdBean;

        bean.setImageList(listRomImage);
    }

    @SuppressWarnings("unchecked")
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomImages bean = (RomImages) romBean;

        // New children are appended to the existing list without clearing it, so loading into a
        // non-empty Images keeps the earlier images. A null bean list leaves the list unchanged.
        List<Image> listImage = getImageList();

        List<RomImage> listRomImage = bean.getImageList();

        if (listRomImage != null) {
            for (RomImage childRomImage : listRomImage) {
                listImage.add((Image) ReportElementFactory.makeReportElement(childRomImage, beanToElementMap));
            }
        }

        return this;
    }

    // ////////////////////deep copy
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Images duplicate = new Images();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // Each child is copied with deepCopy and the same copyArtifacts, then appended in order to
        // the duplicate's own list.
        Images duplicate = (Images) (super.fillDeepCopy(copyArtifacts, duplicateElement));
        // -- ImageList
        for (Image nextImage : getImageList()) {
            duplicate.getImageList().add((Image) nextImage.deepCopy(copyArtifacts));
        }

        return duplicate;
    }

}
