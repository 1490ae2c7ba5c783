package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomAbstractLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/** Livereport java object corresponding to element level from schema result.
 *  abstract level class for other level items; only for simplifying and reuse
 */
public abstract class AbstractLevel extends ReportElement
		implements LabeledElementInterface, LevelListChildInterface, FormattedResultItemInterface {

	/** Label of channel/result item */
    @Override
	public String getLabel() {
		// Both getLabel and getLabelAttribute read this one field, so either setter changes both
		// views.
		return label;
	}
	/**
	 * No check is made; null means the label is not set.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
    /**
     * Shared backing for the label property and the label attribute of LabeledElementInterface.
     */
    private String label = null;

    /** {@inheritDoc} */
    @Override
    public String getLabelAttribute() {
        return label;
    }

    /** {@inheritDoc} */
    @Override
    public void setLabelAttribute(String label) {
        this.label = label;
    }

	// uniqueLevelName - default (not set)
	public String getUniqueLevelName() {
		return uniqueLevelName;
	}
	public void setUniqueLevelName(String uniqueLevelName) {
		this.uniqueLevelName = uniqueLevelName;
	}
	/**
	 * Null means not set; copied unchanged to and from the bean.
	 */
	private String uniqueLevelName = null;

    // format - default (not set)

    /** The format with format options/name value */
    private String format;

    /** Gets the format attribute of the object.
     *  @return The format attribute value.
     */
    @Override
    public String getFormat() {
        // Stored as an opaque string; no validation happens on set or get.
        return format;
    }

    /** Sets the format attribute of the object.
     *  @param format The format attribute value.
     */
    @Override
    public void setFormat(String format) {
        this.format = format;
    }


	// startMember - default (not set)
    public String getStartMember() {
		return startMember;
	}
	public void setStartMember(String startMember) {
		this.startMember = startMember;
	}
	private String startMember;


    /* ROM Support */

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Superclass fields are written first; the cast requires the bean to be a
        // RomAbstractLevel.
        super.fillRomBean(createdBean, dictionary);
        RomAbstractLevel bean = (RomAbstractLevel) createdBean;

        // move values from this element
        bean.setLabel(getLabel());
        bean.setUniqueLevelName(getUniqueLevelName());
        bean.setFormat(getFormat());
        bean.setStartMember(getStartMember());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        // Superclass state is restored first, then the four level attributes are read back as they
        // are, nulls included.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAbstractLevel bean = (RomAbstractLevel) romBean;

        // move values to this element
        setLabel(bean.getLabel());
        setUniqueLevelName(bean.getUniqueLevelName());
        setFormat(bean.getFormat());
        setStartMember(bean.getStartMember());

        // return the element
        return this;
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass fills and returns the duplicate; subclasses call this before adding their
        // own fields.
        AbstractLevel duplicate = (AbstractLevel) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Plain strings are copied by reference; they need no deep copy.
        duplicate.setLabel(getLabel());
        duplicate.setUniqueLevelName(getUniqueLevelName());
        duplicate.setFormat(getFormat());
        duplicate.setStartMember(getStartMember());

        return duplicate;
    }
}
