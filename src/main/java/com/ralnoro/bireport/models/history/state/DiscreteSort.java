package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomDiscreteSort;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class DiscreteSort extends ReportElement {

    /**
     * The column identifier
     */
    private String variable;
    
    
    // GETTERS AND SETTERS

    /**
     * The column variable name.
     * @return the variable
     */
    public String getVariable() {
        return variable;
    }

    /**
     * @param variable the column variable name
     */
    public void setVariable(String variable) {
        this.variable = variable;
    }

    /**
     * Direction for sorting.
     */
    private String sortDirection;

    
    //// GETTERS and SETTERS
    
    /**
     * Direction for sorting.
     * @return the sortDirection
     */
    public String getSortDirection() {
        return sortDirection;
    }

    /**
     * Sets {@link #sortDirection} from one of the {@link SortDirection} tags.
     * The lenient is false.
     *
     * @param value sorting order
     */
    public void setSortDirection(String value) {
        setSortDirection(value, false);
    }

    /**
     * Set function with option for lenient enumeration validation.
     * @param value  sorting order
     * @param lenient validation
     */
    public void setSortDirection(String value, boolean lenient) {
        
        // A null value is always stored, clearing the direction; any other value must equal one of
        // the SortDirection tags exactly, with case significant, so "Ascending" is rejected.
        if (value == null || SortDirection.matchesKey(value)) {
            this.sortDirection = value;
        } else {
            // An unmatched value is never stored here; whether reportInvalidArgument throws or
            // only records the problem depends on the lenient flag passed through.
            reportInvalidArgument("bireport.models.history.state.discreteSort.sortDirection.fmt", value,
                    SortDirection.list(), lenient);
        }
    }


public enum SortDirection {
    SORT_DIRECTION_ASCENDING("ascending"), 
    SORT_DIRECTION_DESCENDING("descending");
    
    private String tag;
	SortDirection(String key) {
		tag = key;
	}
    public String getTag() {
	return tag;
    }
    public static boolean matchesKey(String key) {
	return lookup(key) != null;
    }
    /**
     * Builds the accepted tags for the error message in declaration order, for example "ascending,
     * descending".
     */
    public static String list() {
	StringBuilder sb = new StringBuilder();
	for (SortDirection dt : SortDirection.values()) {
	    if (sb.length() > 0) {
		sb.append(", ");
	    }
	    sb.append(dt.tag);
	}
	return sb.toString();
    }
    /**
     * Compares with tag.equals, so a null tag returns null instead of throwing, and
     * matchesKey(null) is false.
     */
    public static SortDirection lookup(String tag) {
	for (SortDirection dt : SortDirection.values()) {
	    if (dt.tag.equals(tag)) {
		return dt;
	    }
	}
	return null;
    }
}


 /**
  * There are valid values in this set:
  *
  *    axis = "axis"
  *
  *    legend = "legend"
  *
  *    row = "row"
  *
  *    column = "column"
  *
  *    pieSlice = "pieSlice"
  *
  */
private String usage;

//// GETTERS and SETTERS

 /**
  * Returns one of the Usage values.
  *
  * @return usage
  */
public String getUsage() {
	return usage;
}


 /**
  * Sets value from {@link Usage} flavor.
  * The lenient is false.
  * @param value the Usage value
  */
public void setUsage(String value) {
	setUsage(value, false);
}

/**
 * Sets the value from {@link Usage} flavor, optionally leniently.
 * @param value one of the Usage values
 * @param lenient validation
 */
public void setUsage(String value, boolean lenient) {
	// Same rule as setSortDirection: null clears usage, and anything else must be one of the five
	// Usage tags exactly, such as "pieSlice" and not "pieslice".
	if (value == null || Usage.matchesKey(value)) {
		this.usage = value;
	} else {
		reportInvalidArgument("bireport.models.history.state.discreteSort.usage.fmt", value,
				Usage.list(), lenient);
	}
}


 /**
  * These constants describe the valid values of a Usage attribute.
  */
public enum Usage {
 	SORT_STATE_USAGE_AXIS("axis"), 
 	SORT_STATE_USAGE_LEGEND("legend"), 
 	SORT_STATE_USAGE_ROW("row"), 
 	SORT_STATE_USAGE_COLUMN("column"), 
 	SORT_STATE_USAGE_PIE_SLICE("pieSlice");

    private String tag;
	Usage(String key) {
		tag = key;
	}
    public String getTag() {
	return tag;
    }
    public static boolean matchesKey(String key) {
	return lookup(key) != null;
    }
    public static String list() {
	StringBuilder sb = new StringBuilder();
	for (Usage dt : Usage.values()) {
	    if (sb.length() > 0) {
		sb.append(", ");
	    }
	    sb.append(dt.tag);
	}
	return sb.toString();
    }
    public static Usage lookup(String tag) {
	for (Usage dt : Usage.values()) {
	    if (dt.tag.equals(tag)) {
		return dt;
	    }
	}
	return null;
    }
}



/**
 * Variable to sort by.
 */
private String sortByVariable;

/**
 * Variable to sort by.
 * @return the sortByVariable
 */
public String getSortByVariable() {
    return sortByVariable;
}
/**
 * Variable to sort by.
 * @param sortByVariable the sortByVariable to set
 */
public void setSortByVariable(String sortByVariable) {
    this.sortByVariable = sortByVariable;
}

    
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
	// check for cycles and duplicates
	if (dictionary.containsKey(this.getKey())) {
	    return dictionary.get(this.getKey());
	}
	// create a new Bean
	RomDiscreteSort newDiscreteSortBean= new RomDiscreteSort();
	fillRomBean(newDiscreteSortBean, dictionary);
	return newDiscreteSortBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
	super.fillRomBean(createdBean, dictionary);
	RomDiscreteSort bean = (RomDiscreteSort) createdBean;
	// Copies the stored strings as they are; the ROM setters receive values that have already
	// passed enumeration validation here.
	bean.setVariable(getVariable());
	bean.setSortDirection(getSortDirection());
	bean.setUsage(getUsage());
	bean.setSortByVariable(getSortByVariable());
    }


    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
	    ReportElementDictionary beanToElementMap) {
    	super.loadFromRomBean(romBean, beanToElementMap); 
	RomDiscreteSort bean = (RomDiscreteSort) romBean;
	setVariable(bean.getVariable());
	// Going through the validating setters means an unknown direction or usage read from the bean
	// is reported under strict validation rather than stored silently.
	setSortDirection(bean.getSortDirection());
	setUsage(bean.getUsage());
	setSortByVariable(bean.getSortByVariable());
	return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
	final DiscreteSort duplicate = new DiscreteSort();
	return this.fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Creates a deep copy of this object within a deep copy framework
     * @param copyArtifacts externally supplied pieces of the deep copy framework
     * @param duplicateElement the element to fill
     * @return a brand new deep copy on 'this' for return from deepCopy.
     * @throws ReportDeepCopyException
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
	// The base class fills the inherited state and hands back the same duplicate, which is then
	// cast to this type; only DiscreteSort duplicates are valid here.
	DiscreteSort duplicate = (DiscreteSort) super.fillDeepCopy(copyArtifacts, duplicateElement);
	duplicate.setVariable(this.getVariable());
	duplicate.setSortDirection(this.getSortDirection());
	duplicate.setUsage(this.getUsage());
	duplicate.setSortByVariable(this.getSortByVariable());
	return duplicate;
    }
}
