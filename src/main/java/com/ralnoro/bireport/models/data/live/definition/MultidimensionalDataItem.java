/*
 * Models a multidimensional query item whose only setting of its own is a nullable
 * includeAssociatedColumns flag. ROM bean conversion and deep copy carry the flag as the raw
 * Boolean, so an unset value stays unset. The label, label attribute, usage, format and
 * aggregation setters are overridden so that none of them stores a value: null is ignored and
 * anything else is reported as an override error.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultidimensionalDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * An OLAP item to be returned
 *
 */
public class MultidimensionalDataItem extends QueryDataItem {

    /**
     * Three states: null means not set, which is distinct from an explicit false.
     */
    private Boolean includeAssociatedColumns;

    /**
     * @return true or false
     */
    public boolean isIncludeAssociatedColumns() {
        // Collapses the three states to a primitive through coerce. Code that must tell unset
        // apart from false uses the Boolean accessor below.
        return coerce(includeAssociatedColumns);
    }
    
    /**
     * @return Boolean or <code>null</code>
     */
    public Boolean isIncludeAssociatedColumnsAsBoolean() {
        return includeAssociatedColumns;
    }
    
    /**
     * @param includeAssociatedColumns
     */
    public void setIncludeAssociatedColumns(Boolean includeAssociatedColumns) {
        this.includeAssociatedColumns = includeAssociatedColumns;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
	// A bean already recorded for this element's key is reused instead of building another.
	if (dictionary.containsKey(getKey())) {
	    return dictionary.get(getKey());
	}
	RomMultidimensionalDataItem newMultidimensionalDataItemBean = new RomMultidimensionalDataItem ();
	fillRomBean(newMultidimensionalDataItemBean, dictionary);
	return newMultidimensionalDataItemBean;
    }
    
    /**
     * {@inheritDoc}
     */
     @Override
     public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
	 super.fillRomBean(createdBean, dictionary);
	 RomMultidimensionalDataItem bean = (RomMultidimensionalDataItem)createdBean;
	 // Passes the Boolean form so a null flag reaches the bean as null rather than as a coerced
	 // primitive.
	 bean.setIncludeAssociatedColumns(isIncludeAssociatedColumnsAsBoolean());
    }
    
     /**
      * {@inheritDoc}
      */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
	super.loadFromRomBean(romBean, beanToElementMap);
	RomMultidimensionalDataItem bean = (RomMultidimensionalDataItem)romBean;
	// After the superclass restores inherited state, reads the bean's Boolean form, which keeps
	// null.
	this.setIncludeAssociatedColumns(bean.isIncludeAssociatedColumnsAsBoolean());
	return this;
    }
    
    /**
     * @see CorePseudoReportElement#deepElementCopy(DeepCopyArtifacts)
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
        MultidimensionalDataItem duplicate = new MultidimensionalDataItem();
	return fillDeepCopy(copyArtifacts,duplicate);
    }
   
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
	MultidimensionalDataItem duplicate = (MultidimensionalDataItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Copies the raw Boolean, so the duplicate gets the same three-state value, including
        // unset.
        duplicate.setIncludeAssociatedColumns(isIncludeAssociatedColumnsAsBoolean());
        return duplicate;
    }

    /*
     * These attributes cannot be set on a multidimensional item; a non-null value is reported as an error.
     */
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.data.BaseQueryItem#setLabel(java.lang.String)
     */
    public void setLabel(String label) {
	// Does not call the superclass setter, so no label is ever stored. setLabel(null) does
	// nothing, and setLabel("Sales") only reports the error.
	if (label != null) {
	    reportOverrideError("MultidimensionalDataItem","label");
	}
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.data.BaseQueryItem#setLabelAttribute(java.lang.String)
     */
    public void setLabelAttribute(String label) {
	// Reports under the same attribute name, label, as setLabel.
	if (label != null) {
	    reportOverrideError("MultidimensionalDataItem","label");
	}
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.data.BaseQueryItem#setUsage(java.lang.String)
     */
    public void setUsage(String usage) {
	if (usage != null) {
	    reportOverrideError("MultidimensionalDataItem","usage");
	}
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.data.BaseQueryItem#setFormat(java.lang.String)
     */
    public void setFormat(String format) {
	if (format != null) {
	    reportOverrideError("MultidimensionalDataItem","format");
	}
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.data.QueryItem#setAggregation(java.lang.String)
     */
    public void setAggregation(String aggregation) {
	// Follows the same pattern as the setters above: the value is discarded whether or not it is
	// null.
	if (aggregation != null) {
	    reportOverrideError("MultidimensionalDataItem","aggregation");
	}
    }
}
