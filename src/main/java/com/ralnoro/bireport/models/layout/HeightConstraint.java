/*
 * Models a deprecated relative-size constraint that adds a bounding height and a default height,
 * both Length values, to what AbstractRelativeSizeConstraint holds. The element moves between
 * three forms: a deep copy (deepElementCopy, then fillDeepCopy), a RomHeightConstraint bean
 * (makeRomBean, then fillRomBean), and back from a bean (loadFromRomBean). In each path the
 * superclass step runs first, and then this class handles its two lengths through LengthUtils.
 */
package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomHeightConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Deprecated.
 *
 * @deprecated
 */
@Deprecated
public class HeightConstraint extends AbstractRelativeSizeConstraint {
	private Length _height;
	private Length _defaultHeight;

	/**
	 * Deprecated.  Sole constructor.
	 */
	public HeightConstraint() {
		super();
		// Every new instance reports itself as deprecated, including each duplicate made by
		// deepElementCopy.
		reportDeprecatedElement(this);
	}

	@Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		HeightConstraint duplicate = new HeightConstraint();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The cast requires the superclass to hand back a HeightConstraint.
		HeightConstraint duplicate = (HeightConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		// Both lengths go through LengthUtils.deepCopy rather than being assigned directly.
		duplicate.setHeight(LengthUtils.deepCopy(getHeight()));
		duplicate.setDefaultHeight(LengthUtils.deepCopy(getDefaultHeight()));
		
		return duplicate;
	}
	
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
    	// The cast throws ClassCastException if the created bean is not a RomHeightConstraint.
    	RomHeightConstraint bean = (RomHeightConstraint) createdBean;
    	
		bean.setHeight(LengthUtils.convertFromLength(getHeight()));
		bean.setDefaultHeight(LengthUtils.convertFromLength(getDefaultHeight()));
    }    

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
    	RomHeightConstraint bean = (RomHeightConstraint) romBean;

    	// Existing height values on this element are overwritten by the bean's values.
    	setHeight(LengthUtils.convertFromRomLength(bean.getHeight()));
        setDefaultHeight(LengthUtils.convertFromRomLength(bean.getDefaultHeight()));
    	
    	// Returns this same element, not a new one.
    	return this;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// reuse the bean already created for this element
		if (dictionary.containsKey(getKey())) {
			// Reuses the bean already stored in the dictionary under this element's key.
			return dictionary.get(getKey());
		}
		// A new bean is filled here but is not put into the dictionary by this method.
		RomHeightConstraint newBean = new RomHeightConstraint();
		fillRomBean(newBean, dictionary);
        return newBean;
    }

	/**
	 * Return the bounding height.
	 * @return the height.
	 */
	public Length getHeight() {
		return _height;
	}

	/**
	 * Set the bounding height.
	 * @param height the new height.
	 */
	public void setHeight(Length height) {
		_height = height;
	}

	/**
	 * Return the default bounding height.
	 * @return the default height.
	 */
	public Length getDefaultHeight() {
		return _defaultHeight;
	}

	/**
	 * Set the default bounding height.
	 * @param defaultHeight the new default height.
	 */
	public void setDefaultHeight(Length defaultHeight) {
		_defaultHeight = defaultHeight;
	}
	
}
