/*
 * Extends the cell chart with a tri-state fill flag and a fill type checked against FillType tags.
 * setData and setDataObject keep the data name and the data object from both going stale. A new
 * non-empty name that differs from the current one drops the object, and a non-null object clears
 * the name. The setData overload with a parse environment passes the value through
 * considerMigration and then into the same rule. ROM conversion and deep copy carry both new
 * fields and leave the rest to the superclass.
 */
package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkLine;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

public class SparkLine extends AbstractCellChart {

    public SparkLine() {
    }

    /**
     * Null means unset. isFill returns the result of coerce, while isFillAsBoolean keeps the null
     * for ROM conversion and copying.
     */
    private Boolean fill;

    public boolean isFill() {
        return coerce(fill);
    }

    public Boolean isFillAsBoolean() {
        return fill;
    }

    public void setFill(Boolean fill) {
        this.fill = fill;
    }

    /**
     * The new name is compared with getData() before it is stored. A different non-empty name
     * drops dataObject, while a null, empty or equal name keeps it and only sets the string.
     */
    @Override
    @Deprecated
    public void setData(String data) {
    	// Clear out the data object when a different, non-empty data name is set
		if (Utils.isNotEmpty(data) && !data.equals(getData())) {
			dataObject = null;
		}
	    this.data = data;
    }
    
    /*
	 * Sets the data field, migrating the given value for the parse environment.
	 */
	public void setData(String data, XMLParseEnvironment env) {
		// considerMigration receives the environment, this element and the attribute name "data".
		// Its result then goes through setData, so the clearing rule applies to the migrated
		// value.
		setData(considerMigration(data, env, this, "data")); //$NON-NLS-1$
	}    
    
	@Override
	@Deprecated
	public void setDataObject(DataDefinition dataObject) {
		// A non-null object clears the name, and null keeps the current name, so
		// setDataObject(null) leaves a name-only state.
		this.dataObject = dataObject;
		if (this.dataObject != null) {
			// Clear out data only if there is a data object
			data = null;			
		}
	}

	public enum FillType {
        solid("solid"), overlay("overlay"); //$NON-NLS-1$ //$NON-NLS-2$
        private String tag; // a brief identifier

        public String getTag() {
            return tag;
        }

        private FillType(String tag) {
            this.tag = tag;
        }

        /**
         * Produces "solid, overlay" for the invalid-argument message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (FillType dt : FillType.values()) {
                if (sb.length() > 0)
                    sb.append(", "); //$NON-NLS-1$
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Returns null for an unknown tag and for null, and setFillType treats that null as a
         * rejection.
         */
        public static FillType lookup(String tag) {
            for (FillType ft : values()) {
                if (ft.getTag().equals(tag)) {
                    return ft;
                }
            }
            return null;
        }
    }

    /**
     * Stored as the tag string, never as the enum; it holds null or a FillType tag.
     */
    private String fillType = null;

    public void setFillType(String fillType) {
        setFillType(fillType, false);
    }

    /**
     * Null clears the value. An unknown value such as "gradient" goes to reportInvalidArgument
     * with "solid, overlay", and the field is not assigned.
     */
    public void setFillType(String fillType, boolean lenient) {
        if (fillType == null
                || FillType.lookup(fillType) != null)
            this.fillType = fillType;
        else
            reportInvalidArgument("bireport.models.table.cellvisuals.sparkline.fill.fmt", //$NON-NLS-1$
                    fillType, FillType.list(), lenient);
    }

    public String getFillType() {
        return fillType;
    }

    /**
     * No child elements are visited beyond what the superclass does.
     */
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;

        return ReportElementVisitorInterface.Continuation.next;
    }

    // ///////////////////////ROM bean conversion
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomSparkLine newSparkLineBean = new RomSparkLine();
        fillRomBean(newSparkLineBean, dictionary);
        return newSparkLineBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        // The cast requires a RomSparkLine. The fill is then written in its Boolean form, so an
        // unset fill stays null in the bean rather than being coerced.
        RomSparkLine bean = (RomSparkLine) createdBean;

        // -- primitive typed fields
        bean.setFill(isFillAsBoolean());

        bean.setFillType(getFillType());

    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomSparkLine bean = (RomSparkLine) romBean;

        // The fill type goes through the non-lenient setter, so an unknown tag in the bean is
        // reported.
        setFill(bean.isFillAsBoolean());

        setFillType(bean.getFillType());

        return this;
    }

    // ////////////////////deep copy
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        SparkLine duplicate = new SparkLine();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        SparkLine duplicate = (SparkLine) (super.fillDeepCopy(copyArtifacts, duplicateElement));

        // The Boolean form keeps an unset fill null in the copy, and the fill type was already
        // validated, so it passes the check again.
        duplicate.setFill(this.isFillAsBoolean());
        duplicate.setFillType(this.getFillType());

        return duplicate;
    }
}
