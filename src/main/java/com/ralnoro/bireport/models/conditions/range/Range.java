/*
 * Holds a conditional's optional range attribute map, discrete attribute map and image set, each
 * attached as a child whose parent link the setters keep in step. The visitor walk, RomRange
 * conversion, loading and deep copy each handle the three children in the same order (range map,
 * discrete map, images) and skip any that are null. Conversion reuses beans already in the
 * dictionary by element key. Loading builds children through ReportElementFactory and attaches
 * them with the setters, so their parent links are set.
 */
package com.ralnoro.bireport.models.conditions.range;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.conditions.AbstractConditional;
import com.ralnoro.bireport.models.conditions.RangeOrConditionInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.range.RomDiscreteAttrMap;
import com.ralnoro.bireport.models.rom.conditions.range.RomRange;
import com.ralnoro.bireport.models.rom.conditions.range.RomRangeAttrMap;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomImages;
import com.ralnoro.bireport.models.table.cellvisual.Images;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

public class Range 
extends AbstractConditional 
implements RangeOrConditionInterface {

    private RangeAttrMap rangeAttrMap;
    private DiscreteAttrMap discreteAttrMap;
    private Images images;

    public RangeAttrMap getRangeAttrMap() {
        return rangeAttrMap;
    }

    /**
     * Sets the rangeAttrMap with updates to any containing relationships
     * @param rangeAttrMap
     */
    public void setRangeAttrMap(RangeAttrMap rangeAttrMap) {
        // Detaches the old child before storing the new one, so a replaced map no longer points
        // back at this Range; passing null only detaches.
        if (this.rangeAttrMap != null) {
            this.rangeAttrMap.setParent(null);
        }
        this.rangeAttrMap = rangeAttrMap;
        if (this.rangeAttrMap != null) {
            this.rangeAttrMap.setParent(this);
        }
    }

    public DiscreteAttrMap getDiscreteAttrMap() {
        return discreteAttrMap;
    }

    /**
     * Sets the discreteAttrMap with updates to any containing relationships
     * @param discreteAttrMap
     */
    public void setDiscreteAttrMap(DiscreteAttrMap discreteAttrMap) {
        // Same detach-then-attach order as for the range map; null leaves no discrete map and the
        // old one without a parent.
        if (this.discreteAttrMap != null) {
            this.discreteAttrMap.setParent(null);
        }
        this.discreteAttrMap = discreteAttrMap;
        if (this.discreteAttrMap != null) {
            this.discreteAttrMap.setParent(this);
        }
    }

    public Images getImages() {
        return images;
    }

    /**
     * Sets the images with updates to any containing relationships
     * @param images
     */
    public void setImages(Images images) {
        // The previous Images loses its parent before the new one takes this Range as parent.
        if (this.images != null) {
            this.images.setParent(null);
        }
        this.images = images;
        if (this.images != null) {
            this.images.setParent(this);
        }
    }

    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        // A non-next result from the base visit is returned as is, and no child is visited.
        Continuation c = super.welcome(visitor);
        if (c!=Continuation.next) {
          return c;
        }
        // From a child, only stop ends the walk; any other result moves on to the next child, and
        // after the last one the result is next.
        if (this.rangeAttrMap!=null) {
            c = visitor.down(this.rangeAttrMap);
            if (c==Continuation.stop) {
                return c;
            }
        }
        if (this.discreteAttrMap!=null) {
            c = visitor.down(this.discreteAttrMap);
            if (c==Continuation.stop) {
                return c;
            }
        }
        if (this.images != null && Continuation.stop == visitor.down(images)) {
            return Continuation.stop;
        }
        return Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Returns the bean already made for this key, so a Range reached twice maps to one bean.
        if (dictionary.containsKey(this.getKey())) {
             return dictionary.get(this.getKey());
        }
        RomRange newRangeBean = new RomRange();
        fillRomBean(newRangeBean, dictionary);
        return newRangeBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Base fields are filled first, and each child converts through the same dictionary, so
        // shared children reuse their beans.
        super.fillRomBean(createdBean, dictionary);
        RomRange bean = (RomRange) createdBean;

        RangeAttrMap curRangeAttrMap = this.getRangeAttrMap();
        if (curRangeAttrMap != null) {
            bean.setRangeAttrMap((RomRangeAttrMap)curRangeAttrMap.makeRomBean(dictionary));
        }

        DiscreteAttrMap curDiscreteAttrMap = this.getDiscreteAttrMap();
        if (curDiscreteAttrMap != null) {
            bean.setDiscreteAttrMap((RomDiscreteAttrMap)curDiscreteAttrMap.makeRomBean(dictionary));
        }

        if (images != null) {
            bean.setImages((RomImages)images.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomRange bean = (RomRange) romBean;

        // Children come from ReportElementFactory with the same map and go through the setters,
        // which make this Range their parent. A child missing from the bean leaves the field as it
        // was.
        RomRangeAttrMap beanRangeAttrMap = bean.getRangeAttrMap();
        if (beanRangeAttrMap != null) {
          setRangeAttrMap((RangeAttrMap)ReportElementFactory.makeReportElement(beanRangeAttrMap, beanToElementMap));
        }

        RomDiscreteAttrMap beanDiscreteAttrMap = bean.getDiscreteAttrMap();
        if (beanDiscreteAttrMap != null) {
          setDiscreteAttrMap((DiscreteAttrMap)ReportElementFactory.makeReportElement(beanDiscreteAttrMap, beanToElementMap));
        }

        RomImages beanImages = bean.getImages();
        if (beanImages != null) {
          setImages((Images)ReportElementFactory.makeReportElement(beanImages, beanToElementMap));
        }
        return this;
    } 

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      Range duplicate = new Range();
      return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
      // Each non-null child is deep-copied with the shared copyArtifacts and attached through the
      // setters, so the copies get the duplicate as their parent.
      Range duplicate = (Range) super.fillDeepCopy(copyArtifacts, duplicateElement);
      if (this.getRangeAttrMap()!=null) {
        duplicate.setRangeAttrMap((RangeAttrMap)this.getRangeAttrMap().deepCopy(copyArtifacts));
      }
      if (this.getDiscreteAttrMap()!=null) {
        duplicate.setDiscreteAttrMap((DiscreteAttrMap)this.getDiscreteAttrMap().deepCopy(copyArtifacts));
      }
      if (this.images != null) {
        duplicate.setImages((Images)images.deepCopy(copyArtifacts));
      }
      return duplicate;
    }
}
