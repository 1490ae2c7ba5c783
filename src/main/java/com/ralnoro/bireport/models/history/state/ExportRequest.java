package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.history.state.RomExportRequest;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class ExportRequest extends ReportElement implements InternallyReferringInterface {

    /**
     * The presentation of the export.
     */
    private String presentation;

    /**
     * @return Returns the presentation.
     */
    public String getPresentation() {
        return presentation;
    }
    /**
     * @param presentation The presentation to set.
     */
    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }
    
    
    /**
     * Determines whether and/or where a row edge containing totals is added
     * to a structured export on a crosstab report.
     * 
     * There are valid values in this set:
     * none = "none"
     * data = "data"
     * after = "after"
     * before = "before"
     * 
     */
    private String totalsPlacement;

    /**
     * Determines whether and/or where a row edge containing totals is added
     * to a structured export on a crosstab report.
     * @return the totalsPlacement
     */
    public String getTotalsPlacement() {
        return totalsPlacement;
    }


    /**
     * Sets the totalsPlacement provided in the {@link TotalsPlacement} format.
     * The lenient is false.
     * @param value the totalsPlacement
     */
    public void setTotalsPlacement(String value) {
            setTotalsPlacement(value, false);
    }

    /**
     * Sets the totalsPlacement in the {@link TotalsPlacement} format, optionally leniently.
     * @param value the totalsPlacement
     * @param lenient validation
     */
    public void setTotalsPlacement(String value, boolean lenient) {

            // Null is accepted and clears the placement; any other value must exactly match none,
            // data, after or before.
            if (value != null && !TotalsPlacement.matchesKey(value)) {
                reportInvalidArgument("bireport.models.exportRequest.totalsPlacement.fmt", value,
                     TotalsPlacement.list(), lenient);
            } else {
                        this.totalsPlacement = value;
            }
    }


    public enum TotalsPlacement {
     EXPORT_REQUEST_TOTALS_NONE("none"),  
     EXPORT_REQUEST_TOTALS_DATA("data"),
     EXPORT_REQUEST_TOTALS_AFTER("after"),
     EXPORT_REQUEST_TOTALS_BEFORE("before");

        private String tag;
	TotalsPlacement(String key) {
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
        	for (TotalsPlacement dt : TotalsPlacement.values()) {
	    		if (sb.length() > 0) {
	        	sb.append(", ");
	    		}
	    	sb.append(dt.tag);
		}
        	return sb.toString();
    	}
    	public static TotalsPlacement lookup(String tag) {
        	for (TotalsPlacement dt : TotalsPlacement.values()) {
	    		if (dt.tag.equals(tag)) {
					return dt;
				}
			}
			return null;
     	}
    }
    
    
    
    /**
     * The internal name of the result definition.
     */
    private String resultDefinition;

    /**
     * A cache for a ResultDefinition reference.
     */
    private ResultDefinition resultDefinitionObject;
    
    /**
     * The resolved object's name takes precedence over the stored string, which
     * setResultDefinitionObject clears whenever a non-null object is set.
     */
    public String getResultDefinition() {
    	if(resultDefinitionObject != null) {
    		return resultDefinitionObject.getName();
    	}
        return resultDefinition;
    }
    public void setResultDefinition(String resultDefinition) {
    	// A new non-empty name that differs from the current one drops the cached object so the
    	// two cannot disagree. An empty or null name keeps the cached object, and
    	// getResultDefinition then still reports its name.
    	if(Utils.isNotEmpty(resultDefinition) && !resultDefinition.equals(getResultDefinition())) {
    		this.resultDefinitionObject = null;
    	}
        this.resultDefinition = resultDefinition;
    }
	public ResultDefinition getResultDefinitionObject() {
		return resultDefinitionObject;
	}
	public void setResultDefinitionObject(ResultDefinition resultDefinitionObject) {
		this.resultDefinitionObject = resultDefinitionObject;
		if(resultDefinitionObject != null) {
			this.resultDefinition = null;
		}
	}
    
    /**
     * Specifies which columns will appear in the data
     */
    private String variables;

    //// getters / setters
    
    public String getVariables() {
        return variables;
    }

    public void setVariables(String columns) {
        this.variables = columns;
    }

    public List<String> getVariableList() {
        // The column list is kept as one string; these two methods convert to and from a List
        // using Utils.split and Utils.merge.
        List<String> variableList = Utils.split(variables);    
	return variableList;
    }

    public void setVariableList(List<String> variableList) {
        this.variables = Utils.merge(variableList);
    }
    
    ////
    
    /**
     * Default for the first row to be returned (0 is the first row).
     */
    private static long startRowDefault = 0L;
    /**
     * Default for the last row to be returned (inclusive); -1 stands for
     * the entire result set.
     */
    private static long endRowDefault = -1L;

    public static long getStartRowDefault() {
		return startRowDefault;
	}

	public static long getEndRowDefault() {
		return endRowDefault;
	}

	private Long startRow;
    private Long endRow;
    public long getStartRow() {
        // An unset start row reads as 0, the first row, and an unset end row reads as -1, the
        // whole result set. The AsLong getters return null instead, so the ROM bean can tell
        // "unset" apart from an explicit default.
        return coerce(startRow, startRowDefault);
    }
    
    public Long getStartRowAsLong() {
    	return this.startRow;
    }
    
    public void setStartRow(long startRow) {
        this.startRow = startRow;
    }
    
    public void setStartRow(Long startRow) {
    	this.startRow = startRow;
    }

    public long getEndRow() {
        return coerce(endRow, endRowDefault);
    }
    
    public Long getEndRowAsLong() {
    	return this.endRow;
    }    
    
    public void setEndRow(long endRow) {
        this.endRow = endRow;
    }    
    
    public void setEndRow(Long endRow) {
    	this.endRow = endRow;
    }    
    /**
     * If true, aggregation labels are hidden.
     */
    private Boolean hideAggregationLabels;

    /**
     * If true, aggregation labels are hidden.
     * @return hideAggregationLabels as a Boolean
     */
    public Boolean isHideAggregationLabelsAsBoolean() {
        return this.hideAggregationLabels;
    }
    
    /**
     * @param hideAggregationLabels the hideAggregationLabels to set
     */
    public void setHideAggregationLabels(Boolean hideAggregationLabels) {
        this.hideAggregationLabels = hideAggregationLabels;
    }
    
    /**
     * @return hideAggregationLabels as a boolean
     * 
     */
    public boolean isHideAggregationLabels() {
	// A null flag reads as the result of coerce, while the Boolean getter keeps null for
	// persistence.
	return coerce( hideAggregationLabels );
    }

	
    
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
	// check for cycles and duplicates
	if (dictionary.containsKey(this.getKey())) {
	    return dictionary.get(this.getKey());
	}
	// create a new Bean
	RomExportRequest newExportRequestBean= new RomExportRequest();
	fillRomBean(newExportRequestBean, dictionary);
	return newExportRequestBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
	super.fillRomBean(createdBean, dictionary);
	RomExportRequest bean = (RomExportRequest) createdBean;
	bean.setResultDefinition(this.getResultDefinition());
	// The name is always written, and the object is written too when one is resolved, so a reader
	// can use either of them.
	if(this.resultDefinitionObject != null) {
		RomResultDefinition romRD = (RomResultDefinition) this.resultDefinitionObject.makeRomBean(dictionary);
		bean.setResultDefinitionObject(romRD);
	}
	bean.setVariables(this.getVariables());
	bean.setStartRow(this.getStartRowAsLong());
	bean.setEndRow(this.getEndRowAsLong());	
	bean.setPresentation(this.getPresentation());
	bean.setTotalsPlacement(this.getTotalsPlacement());
	bean.setHideAggregationLabels(this.isHideAggregationLabelsAsBoolean());
    }


    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
    	    ReportElementDictionary beanToElementMap) {
        	super.loadFromRomBean(romBean, beanToElementMap); 
    	RomExportRequest bean = (RomExportRequest) romBean;
    	// Set the name before anything else, so the fallback below can look it up when the bean
    	// carries no object.
    	this.setResultDefinition(bean.getResultDefinition());
    	this.setVariables(bean.getVariables());
    	this.setStartRow(bean.getStartRowAsLong());
        this.setEndRow(bean.getEndRowAsLong());  
        this.setPresentation(bean.getPresentation());
        this.setTotalsPlacement(bean.getTotalsPlacement());
        this.setHideAggregationLabels(bean.isHideAggregationLabelsAsBoolean());
        RomResultDefinition resultDefinitionObject = bean.getResultDefinitionObject();
        if(resultDefinitionObject != null) {
        	this.setResultDefinitionObject((ResultDefinition) ReportElementFactory.makeReportElement(resultDefinitionObject, beanToElementMap));
        } else {
        	String resultDefinitionName = this.getResultDefinition();
        	if(Utils.isNotEmpty(resultDefinitionName)) {
	        	// The element that owns this name may already be loaded; if it is, the reference
	        	// is resolved right away.
	        	UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(resultDefinitionName);
	        	if(unique != null) {
	        		this.setResultDefinitionObject((ResultDefinition)unique);
	        	} else {
	        		// resolve the name once all elements are loaded
	        		beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, resultDefinitionName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							ResultDefinition resultDefinition = (ResultDefinition) names.get(getReference());
							if(resultDefinition != null) {
								((ExportRequest) this.getReferringElement()).setResultDefinitionObject(resultDefinition);
							}
						}
	        		});
	        	}
        	}
        }
    	return this;
    }


    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
	final ExportRequest duplicate = new ExportRequest();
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
    ExportRequest dup = (ExportRequest) super.fillDeepCopy(copyArtifacts, duplicateElement);
	// The name is copied before the object. Setting the object afterwards clears the copied
	// string, so the duplicate then reports the copied object's name.
	dup.setResultDefinition(this.getResultDefinition());
	if(this.resultDefinitionObject != null) {
		dup.setResultDefinitionObject((ResultDefinition) this.resultDefinitionObject.deepCopy(copyArtifacts));
	}
	dup.setVariables(this.getVariables());
	dup.setStartRow(this.getStartRowAsLong());
	dup.setEndRow(this.getEndRowAsLong());
	dup.setPresentation(this.getPresentation());
	dup.setTotalsPlacement(this.getTotalsPlacement());
	dup.setHideAggregationLabels(this.isHideAggregationLabelsAsBoolean());
	return dup;
    }

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Only a ResultDefinition can match, and the match is by name, not by identity.
		if(element instanceof ResultDefinition && (this.hasReferenceTo(element.getName()))) {
			return true;
		}
		return false;
	}

	@Override
	public boolean hasReferenceTo(String elementName) {		
		// A null elementName throws NullPointerException here.
		if(elementName.equals(this.getResultDefinition())) {
			return true;
		}
		return false;
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		if( (fromElement instanceof ResultDefinition)
				&& ((ResultDefinition) fromElement).getName().equals(this.getResultDefinition())
				&& ReferenceByName.isMatchingPurpose(purpose, 10) ) {
				this.setResultDefinitionObject((ResultDefinition) toElement);
		}
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		if(this.getResultDefinition() != null) {
			// The object may be null when only the name is known, so the reference is recorded by
			// name.
			collected.add(new ReferenceByName(this, this.getResultDefinitionObject(), this.getResultDefinition(), 10));
		}
	}
}
