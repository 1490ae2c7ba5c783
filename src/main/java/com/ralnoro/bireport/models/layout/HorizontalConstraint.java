/*
 * Models a deprecated relative-position constraint whose own step in each conversion is the offset
 * Length reached through getOffset and setOffset. Deep copies go through deepElementCopy and then
 * fillDeepCopy; export goes through makeRomBean, which reuses a bean from the dictionary by key or
 * builds a RomHorizontalConstraint and fills it; import goes through loadFromRomBean. The
 * superclass step always runs before the offset is handled.
 */
package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomHorizontalConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Deprecated.
 *
 * @deprecated
 */
@Deprecated
public class HorizontalConstraint extends AbstractRelativePositionConstraint {
    
	/**
	 * Deprecated.  Sole constructor.
	 */
	public HorizontalConstraint() {
		super();
		// Each new instance, copies included, reports itself as deprecated.
		reportDeprecatedElement(this);
	}

	@Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		HorizontalConstraint duplicate = new HorizontalConstraint();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The cast requires the superclass to return a HorizontalConstraint.
		HorizontalConstraint duplicate = (HorizontalConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		// The offset is copied through LengthUtils.deepCopy rather than assigned directly.
		duplicate.setOffset(LengthUtils.deepCopy(getOffset()));
		
		return duplicate;
	}
	
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
    	// The cast throws ClassCastException if the bean is not a RomHorizontalConstraint.
    	RomHorizontalConstraint bean = (RomHorizontalConstraint) createdBean;
    	
    	bean.setOffset(LengthUtils.convertFromLength(getOffset()));
    }    

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomHorizontalConstraint bean = (RomHorizontalConstraint) romBean;
        
        // The bean's offset replaces this element's offset.
        setOffset(LengthUtils.convertFromRomLength(bean.getOffset()));
        
    	return this;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// reuse the bean already created for this element
		if (dictionary.containsKey(getKey())) {
			// The bean already stored for this element's key is returned unchanged.
			return dictionary.get(getKey());
		}
        // The new bean is not added to the dictionary here.
        RomHorizontalConstraint newBean = new RomHorizontalConstraint();
		fillRomBean(newBean, dictionary);
        return newBean;
    }
    
}
