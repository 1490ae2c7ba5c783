/*
 * Prompt visual element for a single slider that carries one extra value, an orientation string,
 * beside the ReportElement state. fillRomBean writes it into a RomSingleSlider bean, while
 * loadFromRomBean and fillDeepCopy store it through setOrientation, which rejects any non-null
 * value that is not an Orientation tag.
 */
package com.ralnoro.bireport.models.prompts.visual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.visual.RomSingleSlider;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class SingleSlider extends ReportElement implements PromptVisualEntryInterface {

    /**
     * The method will create and fill in a bean based on the current element.
     * Dictionary is used to control the loop if there is a recursive structure.
     * 
     * @param dictionary
     * @return
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Check if this element has passed before
        if(dictionary.containsKey(getKey())) {
            // A key already in the dictionary returns the bean from the earlier pass, ending
            // recursion.
            return dictionary.get(getKey());
        }
        RomSingleSlider newSingleSliderBean = new RomSingleSlider();
        fillRomBean(newSingleSliderBean, dictionary);
        return newSingleSliderBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomSingleSlider bean = (RomSingleSlider)createdBean;
        // Copied after the inherited fields as the raw string, null included.
        bean.setOrientation(getOrientation());
    }
    
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomSingleSlider bean = (RomSingleSlider)romBean;
        // Uses the validating setter, so a bean holding an unknown value such as "diagonal" makes
        // the load throw IllegalArgumentException after the inherited fields have already been
        // loaded.
        setOrientation(bean.getOrientation());
        return this;
    }

    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        SingleSlider duplicate = new SingleSlider();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException { 
        SingleSlider duplicate = (SingleSlider)super.fillDeepCopy(copyArtifacts, duplicateElement);
        // The field is only ever set through setOrientation, so the value copied here has already
        // passed validation and cannot throw.
        duplicate.setOrientation(getOrientation());
        return duplicate;
    }
    
    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        // Null is accepted and clears the value; a non-null value must equal a tag exactly, so
        // "horizontal" passes and "Horizontal" throws with a message built from the format key and
        // the rejected string.
        if (null != orientation && PromptVisualEntryInterface.Orientation.lookup(orientation) == null) {
            throw new IllegalArgumentException(Utils.processFormat("bireport.models.prompts.visual.slider.orientation.fmt", 
                    orientation));
        }
        this.orientation = orientation;
    }

    /**
     * Null or one of the Orientation tags.
     */
    private String  orientation;
}
