/*
 * Constraint for date and time prompts, adding to the base flags whether missing, all and user
 * values are allowed, ordered selection, minimum and maximum value counts, a dataType limited to
 * the DataType tags, and numeric min and max bounds. collectSemanticValidationFailures warns when
 * a lower bound exceeds its upper bound. The legacy dateType feeds dataType only while dataType is
 * unset. RomDateConstraint conversion and deep copy each call the base class first, then copy the
 * fields.
 */
package com.ralnoro.bireport.models.prompts.constraints;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomDateConstraint;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

public class DateConstraint extends AbstractPromptConstraint
	implements SinglePromptConstraintInterface, DatePromptConstraintInterface, 
				SemanticValidationInterface {

	private Boolean missingAllowed;
	private Boolean allAllowed;
	private Boolean userValuesAllowed;
	private Boolean selectionOrdered;
	private Integer minValueCount;
	private Integer maxValueCount;
	@Deprecated
	private String  relativeAllowed;
	@Deprecated
	private String  dateType;
	private String  dataType;
	private Double  min;
	private Double  max;
	
	/**
	 * Each check runs only when both of its values are set; min 5.0 with max 2.0 gives a warning,
	 * while equal values pass. minValueCount 3 with maxValueCount 1 gives the second warning.
	 */
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		Double min = getMinAsDouble();
		Double max = getMaxAsDouble();

		if ((min!=null)&&(max!=null)) {
			double minValue = min.doubleValue();
			double maxValue = max.doubleValue();

			if (minValue>maxValue) {
				sve.warnFromResource(this, "semantics.DateConstraint.minExceedsMax.txt");
			}
		}

		if ((minValueCount!=null)&&(maxValueCount!=null)) {
			if (minValueCount>maxValueCount) {
				sve.warnFromResource(this, "semantics.DatConstraint.valueCounts.txt");
			}
		}
	}
	
	public boolean isMissingAllowed() {
		return coerce(this.missingAllowed);
	}

	public Boolean isMissingAllowedAsBoolean() {
		return this.missingAllowed;
	}

	public void setMissingAllowed(Boolean missingAllowed) {
		this.missingAllowed = missingAllowed;
	}

	public boolean isAllAllowed() {
		return coerce(this.allAllowed);
	}

	public Boolean isAllAllowedAsBoolean() {
		return this.allAllowed;
	}

	public void setAllAllowed(Boolean allAllowed) {
		this.allAllowed = allAllowed;
	}

	public boolean isUserValuesAllowed() {
		// Unlike the other flags here, this passes true as a second argument to coerce.
		return coerce(this.userValuesAllowed,true);
	}

	public Boolean isUserValuesAllowedAsBoolean() {
		return this.userValuesAllowed;
	}

	public void setUserValuesAllowed(Boolean userValuesAllowed) {
		this.userValuesAllowed = userValuesAllowed;
	}
	
	public boolean isSelectionOrdered() {
		return coerce(this.selectionOrdered);
	}

	public Boolean isSelectionOrderedAsBoolean() {
		return this.selectionOrdered;
	}

	public void setSelectionOrdered(Boolean selectionOrdered) {
		this.selectionOrdered = selectionOrdered;
	}

	public int getMinValueCount() {
		return coerce(this.minValueCount);
	}

	public Integer getMinValueCountAsInteger() {
		return this.minValueCount;
	}

	public void setMinValueCount(Integer min) {
		this.minValueCount = min;
	}

	/**
	 * The int overload boxes its value, so afterwards getMinValueCountAsInteger is never null.
	 */
	public void setMinValueCount(int min) {
		this.minValueCount = Integer.valueOf(min);
	}

	public int getMaxValueCount() {
		return coerce(this.maxValueCount);
	}

	public Integer getMaxValueCountAsInteger() {
		return this.maxValueCount;
	}

	public void setMaxValueCount(Integer max) {
		this.maxValueCount = max;
	}

	public void setMaxValueCount(int max) {
		this.maxValueCount = Integer.valueOf(max);
	}

	/**
	 * Allowed values for dataType, each with the exact tag string that setDataType accepts.
	 */
	public enum DataType {
		DATA_TYPE_DATE     ("date"),
		DATA_TYPE_TIME     ("time"),
		DATA_TYPE_DATETIME ("datetime");

		private String _tag;
		public String getTag() {
			return _tag;
		}

		DataType(String key) {
			_tag = key;
		}

		public static boolean matchesKey(String key) {
			return lookup(key)!=null;
		}

		/**
		 * Joins the tags in declaration order with ", ", giving "date, time, datetime".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (DataType dt : DataType.values()) {
				if (sb.length()>0)
					sb.append(", ");
				sb.append(dt._tag);
			}
			return sb.toString();
		}

		/**
		 * A linear scan with case-sensitive equals, so "Date" or a null tag yields null.
		 */
		public static DataType lookup(String tag) {
			for (DataType dir : DataType.values()) {
				if (dir.getTag().equals(tag))
					return dir;
			}
			return null;
		}

	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomDateConstraint newDateConstraintBean = new RomDateConstraint();
		fillRomBean(newDateConstraintBean, dictionary);
		return newDateConstraintBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomDateConstraint bean = (RomDateConstraint)createdBean;
		bean.setMissingAllowed(this.isMissingAllowedAsBoolean());
		bean.setAllAllowed(this.isAllAllowedAsBoolean());
		bean.setUserValuesAllowed(this.isUserValuesAllowedAsBoolean());
		bean.setMinValueCount(this.getMinValueCountAsInteger());
		bean.setMaxValueCount(this.getMaxValueCountAsInteger());
		bean.setSelectionOrdered(this.isSelectionOrderedAsBoolean());
		bean.setDataType(this.getDataType());
		bean.setMax(this.getMaxAsDouble());
		bean.setMin(this.getMinAsDouble());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomDateConstraint bean = (RomDateConstraint)romBean;
		this.setMissingAllowed(bean.isMissingAllowedAsBoolean());
		// dataType is set before setDateType, which only takes the legacy value when dataType is
		// still null; a bean with no dataType but dateType "date" ends with dataType "date".
		this.setDataType(bean.getDataType());
		this.setUserValuesAllowed(bean.isUserValuesAllowedAsBoolean());
		this.setAllAllowed(bean.isAllAllowedAsBoolean());
		this.setMinValueCount(bean.getMinValueCountAsInteger());
		this.setMaxValueCount(bean.getMaxValueCountAsInteger());
		this.setSelectionOrdered(bean.isSelectionOrderedAsBoolean());
		this.setRelativeAllowed(bean.getRelativeAllowed());
		this.setDateType(bean.getDateType());
		this.setMax(bean.getMaxAsDouble());
		this.setMin(bean.getMinAsDouble());
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
		DateConstraint duplicate = new DateConstraint();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException{
		DateConstraint d = (DateConstraint)super.fillDeepCopy(copyArtifacts, duplicateElement);
		d.setMissingAllowed(this.isMissingAllowedAsBoolean());
		d.setAllAllowed(this.isAllAllowedAsBoolean());
		d.setUserValuesAllowed(this.isUserValuesAllowedAsBoolean());
		d.setMinValueCount(this.getMinValueCountAsInteger());
		d.setMaxValueCount(this.getMaxValueCountAsInteger());
		d.setSelectionOrdered(this.isSelectionOrderedAsBoolean());
		d.setDataType(getDataType());
		d.setMax(this.getMaxAsDouble());
		d.setMin(this.getMinAsDouble());
		return d;
	}

	public String getRelativeAllowed() {
		return (this.relativeAllowed);
	}
	public void setRelativeAllowed(String relativeAllowed) {
		this.relativeAllowed = relativeAllowed;
	}
	public String getDataType() {
		return (this.dataType);
	}
	public void setDataType(String dataType) {
		setDataType(dataType,null);
	}

	public void setDataType(String dataType,XMLParseEnvironment env) {
		// A non-null value with no matching tag goes to reportInvalidArgument with the list of
		// valid tags and leaves dataType as it was; null is accepted and clears the value.
		if ((dataType!=null)&&(!DataType.matchesKey(dataType))) {
			reportInvalidArgument("bireport.models.prompts.values.dataType.fmt", dataType, DataType.list(), false);
		}
		else {
			this.dataType = dataType;
		}
	}

	/** @deprecated Use getDataType instead. */
	@Deprecated
	public String getDateType() {
		return (this.dataType);
	}
	@Deprecated
	public void setDateType(String dateType) {
		// The legacy value is stored through setDataType and only when no dataType is set yet, so
		// it never overwrites a newer value.
		if ((this.dataType==null)&&(dateType!=null)) {
			setDataType(dateType);
		}
	}

	public void setDateType(String dateType,XMLParseEnvironment env)
	{
		if ((this.dataType==null)&&(dateType!=null)) {
			setDataType(dateType,env);
		}
	}

	public Double getMinAsDouble() {
		return (this.min);
	}
	public void setMin(Double value) {
		this.min = value;
	}
	
	public Double getMaxAsDouble() {
		return (this.max);
	}
	
	public void setMax(Double value) {
		this.max = value;
	}
}
