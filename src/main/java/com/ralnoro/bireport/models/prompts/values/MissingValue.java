/*
 * Models a prompt value that stands for a missing (null) database value, storing one string that
 * is carried as it is. The same element can serve as a prompt value, as a collection member and as
 * a default value. makeRomBean reuses any bean already in the dictionary under this element's key
 * and otherwise builds and fills a RomMissingValue. Loading and deep copying each call the
 * superclass first and then transfer the single string.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomMissingValue;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Value of a case where the value from the database is missing (ie null).
 */
public class MissingValue extends ReportElement
    implements AbstractPromptValueInterface, DefaultValuePromptInterface, CollectionMemberInterface, DefaultValueCollectionMemberInterface {

	/**
	 * This is the only state the class adds, and every conversion and copy passes it on without
	 * change.
	 */
	private String value;

    /** {@inheritDoc} */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // look for an existing definition
        if (dictionary.containsKey(getKey())) {return dictionary.get(getKey());}
        // Reached only when the dictionary has no bean for this key yet.
        RomMissingValue newMissingValueBean = new RomMissingValue();
        fillRomBean(newMissingValueBean, dictionary);
        return newMissingValueBean;
    }

    /** {@inheritDoc} */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomMissingValue bean = (RomMissingValue) createdBean;
        // The superclass fills the shared fields first, and then only the string is set here.
        bean.setValue(getValue());
    }

    /** {@inheritDoc} */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean,beanToElementMap);
        RomMissingValue bean = (RomMissingValue)romBean;

        setValue(bean.getValue());
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		MissingValue duplicate = new MissingValue();
		return fillDeepCopy(copyArtifacts,duplicate);
	}

	/** {@inheritDoc} */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        MissingValue duplicate = (MissingValue)super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Strings are immutable, so the duplicate and the source can share the same string safely.
        duplicate.setValue(getValue());
        return duplicate;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;

	}

    
}
