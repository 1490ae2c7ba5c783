/*
 * Models one prompt of a report: display flags, a label and format, and named references to a data
 * source, a label item, a value item, a measure variable and min/max variables. Each reference is
 * held as a stored name plus an optional resolved object, and the getters report the object's name
 * whenever one is present. Validation, reference collection and renaming, visitor traversal,
 * conversion to and from ROM beans, and deep copying all walk this same set of references. Loading
 * from a bean resolves each name at once if the dictionary already has it, or queues a
 * PostponedNameResolver to run later. The constraint and both default values are child elements
 * whose parent links their setters keep current.
 */
package com.ralnoro.bireport.models.prompts;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.DataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.data.PromptValueReferenceInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.ResultDefinitionDelegate;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.ResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.prompts.constraints.AbstractPromptConstraint;
import com.ralnoro.bireport.models.prompts.values.DefaultValue;
import com.ralnoro.bireport.models.prompts.values.DefaultValueDateRange;
import com.ralnoro.bireport.models.prompts.values.DefaultValueDateValue;
import com.ralnoro.bireport.models.prompts.values.DefaultValuePromptInterface;
import com.ralnoro.bireport.models.prompts.values.NumberValue;
import com.ralnoro.bireport.models.prompts.values.NumericRange;
import com.ralnoro.bireport.models.prompts.values.StringValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomDataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.rom.prompts.RomPromptDefinition;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomAbstractPromptConstraint;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * The prompt's own reference is its name, so getReference returns getName() and setReference does
 * nothing; rename through setName. Result definition references are handed to
 * resultDefinitionDelegate rather than stored here.
 */
public class PromptDefinition extends ReportElement implements UniquelyNamedElementInterface, LabeledElementInterface,
		InternallyReferringInterface, PromptValueReferenceInterface, ResultDefinitionDelegateInterface, BusinessItemOrResultItemInterface,
		SemanticValidationInterface, ReferenceValueContentsInterface, BusinessItemOrPromptDefinitionInterface {

	/**
	 * Reports problems in how the references and the default value fit together. A value item
	 * together with a min or max variable only warns, while a min variable without a max, or a max
	 * without a min, is an error. For example, min "lo" with no max gives the needMaxVariable
	 * error, plus the warning if a value item is also set.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// Uses the getters rather than the fields, so a reference held only as a resolved object
		// counts as present.
		boolean hasValue = getValueItem() != null;
		boolean hasMin = getMinVariable() != null;
		boolean hasMax = getMaxVariable() != null;
		if (hasValue && (hasMin || hasMax)) {
			sve.warnFromResource(this, "semantics.PromptDefinition.mutuallyExclusive.txt");
		}
		if (hasMin && !hasMax) {
			sve.errorFromResource(this, "semantics.PromptDefinition.needMaxVariable.txt");
		} else if (hasMax && !hasMin) {
			sve.errorFromResource(this, "semantics.PromptDefinition.needMinVariable.txt");
		}
		// Only the concrete default value type is examined, and each type reaches at most one
		// message branch.
		if (defaultValue != null) {
			DefaultValuePromptInterface value = defaultValue.getValue();
			// For string defaults only the "first" dynamic value is checked; any other dynamic
			// string adds nothing.
			if (value instanceof StringValue) {
				String dynamicValue = ((StringValue) value).getDynamicValue();
				if ("first".equals(dynamicValue)) {
					considerFirstWarning(sve, "String");
				}
			} else if (value instanceof NumberValue) {
				String dynamicValue = ((NumberValue) value).getDynamicValue();
				if ("first".equals(dynamicValue)) {
					considerFirstWarning(sve, "Number");
				} else if (dynamicValue != null) {
					considerDynamicWarning(sve, "Number", dynamicValue);
				}
			} else if (value instanceof DefaultValueDateValue) {
				String dynamicValue = ((DefaultValueDateValue) value).getDynamicValue();
				if ("first".equals(dynamicValue)) {
					considerFirstWarning(sve, "Date");
				} else if (dynamicValue != null) {
					considerDynamicWarning(sve, "Date", dynamicValue);
				}
			} else if (value instanceof NumericRange) {
				NumericRange numericRange = (NumericRange) value;
				// When both dynamicMin and dynamicMax are set, only the dynamicMin error is
				// reported, because the max check sits in the else branch.
				if (numericRange.getDynamicMin() != null) {
					giveMinMaxWarning(sve, "NumericRange", "dynamicMin");
				} else if (numericRange.getDynamicMax() != null) {
					giveMinMaxWarning(sve, "NumericRange", "dynamicMax");
				}
			} else if (value instanceof DefaultValueDateRange) {
				DefaultValueDateRange dateRange = (DefaultValueDateRange) value;
				if (dateRange.getDynamicMin() != null) {
					giveMinMaxWarning(sve, "DateRange", "dynamicMin");
				} else if (dateRange.getDynamicMax() != null) {
					giveMinMaxWarning(sve, "DateRange", "dynamicMax");
				}
			}			
		}
	}
	
	/**
	 * Reads the valueItem field directly rather than getValueItem(), and adds the warning only
	 * when that stored name is null.
	 */
	private void considerFirstWarning(SemanticValidationFailures sve, String elementName) {
		if (valueItem == null) {
			sve.warnFromResource(this, "semantics.PromptDefinition.valueVariable.fmt", elementName);
		}
	}
	
	/**
	 * Both callers already pass a non-null value, so the inner check always succeeds when reached
	 * from collectSemanticValidationFailures.
	 */
	private void considerDynamicWarning(SemanticValidationFailures sve, String elementName, String val) { 
		if (val != null) { 
			sve.warnFromResource(this, "semantics.PromptDefinition.dynamicValue.fmt", elementName, val);
		}
	}
	
	/**
	 * Despite the method name, this records an error rather than a warning, naming the range type
	 * and which dynamic attribute is set.
	 */
	private void giveMinMaxWarning(SemanticValidationFailures sve, String elementName, String attributeName) {
		sve.errorFromResource(this, "semantics.PromptDefinition.needVariables.fmt", elementName, attributeName);
	}
	
	/**
	 * The five flags are tri-state: null means unset. The is...() getters coerce null for callers,
	 * while the ...AsBoolean getters return the raw value so bean export and deep copy keep an
	 * unset flag unset.
	 */
	private Boolean fixed;
	
	private Boolean hidden;
	
	private Boolean labelFormatted;
	
	private Boolean valueFormatted;
	
	private Boolean parameter;

	public boolean isFixed() {
		return coerce(fixed);
	}

	public Boolean isFixedAsBoolean() {
		return fixed;
	}

	public void setFixed(Boolean fixed) {
		this.fixed = fixed;
	}

	public boolean isHidden() {
		return coerce(hidden);
	}

	public Boolean isHiddenAsBoolean() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * Unlike the other flags, labelFormatted passes an explicit default of true to coerce.
	 */
	public boolean isLabelFormatted() {
		return coerce(labelFormatted, true);
	}

	public Boolean isLabelFormattedAsBoolean() {
		return labelFormatted;
	}

	public void setLabelFormatted(Boolean labelFormatted) {
		this.labelFormatted = labelFormatted;
	}

	public boolean isValueFormatted() {
		return coerce(valueFormatted);
	}

	public Boolean isValueFormattedAsBoolean() {
		return valueFormatted;
	}

	public void setValueFormatted(Boolean valueFormatted) {
		this.valueFormatted = valueFormatted;
	}

	public boolean isParameter() {
		return coerce(parameter);
	}

	public Boolean isParameterAsBoolean() {
		return parameter;
	}

	public void setParameter(Boolean parameter) {
		this.parameter = parameter;
	}
	
	/**
	 * @return the name of the prompt
	 */
	@Override
		public String getReference() {
			return getName();
		}

	/**
	 * The reference is derived from the name, so any value passed here is discarded.
	 */
	@Override
	public void setReference(String reference) {
		// the reference is the name, nothing to set
	}

	/**
	 * Created with the instance and never replaced, so delegating calls never see a null delegate.
	 */
	private ResultDefinitionDelegate resultDefinitionDelegate = new ResultDefinitionDelegate();
	
	
	/**
	 * The min, max and measure variables and the data reference share one rule: a non-null object
	 * wins over the stored name, setting a non-null object clears the name, and setting a
	 * non-empty name that differs from the current effective name drops the object.
	 */
	private String minVariable;
	
	private BusinessItemOrResultItemInterface minVariableObject;
	
	private String maxVariable;
	
	private BusinessItemOrResultItemInterface maxVariableObject;
	
	private String measureVariable;
	
	private BusinessItemOrResultItemInterface measureVariableObject;
	
	private String format;
	
	private String label;
	
	private String data;
	
	private DataDefinitionOrResultInterface dataObject;
	
	private String labelItem;
	
	private BusinessItemOrResultItemInterface labelItemObject;
	
	private String valueItem;
	
	private BusinessItemOrResultItemInterface valueItemObject;
	
	/**
	 * The default value, the second default value and the constraint are children; their setters
	 * move the parent link whenever they are replaced.
	 */
	private DefaultValue defaultValue;
	
	private com.ralnoro.bireport.models.storedprocess.DefaultValue r10DefaultValue;
	
	private AbstractPromptConstraint constraint;

	@Override
	public List<String> getResultDefinitionList() {
		return resultDefinitionDelegate.getResultDefinitionList();
	}

	@Override
	public void setResultDefinitionList(List<String> resultDefinitionNameList) {
		this.resultDefinitionDelegate.setResultDefinitionList(resultDefinitionNameList);
	}

	@Override
	public List<ResultDefinition> getResultDefinitionObjectList() {
		return resultDefinitionDelegate.getResultDefinitionObjectList();
	}
	
	@Override
	public void setResultDefinitionObjectList(List<ResultDefinition> resultDefinitionList) {
		this.resultDefinitionDelegate.setResultDefinitionObjectList(resultDefinitionList);
	}

	
	/**
	 * Returns the resolved object's name if one is held, so a stale stored name is never visible
	 * while an object is set.
	 */
	public String getMinVariable() {
		if (minVariableObject != null) {
			return minVariableObject.getName();
		} else {
			return minVariable;
		}
	}

	/**
	 * Example: with an object named "X", calling setMinVariable("Y") clears the object and
	 * getMinVariable() then returns "Y". Calling setMinVariable("X") keeps the object, and a null
	 * or empty name also keeps it, so the getter goes on reporting the object's name.
	 */
	public void setMinVariable(String minVariable) {
		if (Utils.isNotEmpty(minVariable)) {
			if (! minVariable.equals(getMinVariable())) {
				minVariableObject = null;
			}
		}
		this.minVariable = minVariable;
	}

	public BusinessItemOrResultItemInterface getMinVariableObject() {
		return minVariableObject;
	}

	/**
	 * Setting null keeps whatever name was last stored, so the getter falls back to that earlier
	 * name.
	 */
	public void setMinVariableObject(BusinessItemOrResultItemInterface minVariableObject) {
		this.minVariableObject= minVariableObject;
		if (minVariableObject!= null) {
			this.minVariable= null;
		}
	}

	public String getMaxVariable() {
		if (maxVariableObject != null) {
			return maxVariableObject.getName();
		} else {
			return maxVariable;
		}
	}

	/**
	 * Same name-versus-object rule as setMinVariable, applied to the max variable.
	 */
	public void setMaxVariable(String maxVariable) {
		if (Utils.isNotEmpty(maxVariable)) {
			if (! maxVariable.equals(getMaxVariable())) {
				maxVariableObject = null;
			}
		}
		this.maxVariable = maxVariable;
	}

	public BusinessItemOrResultItemInterface getMaxVariableObject() {
		return maxVariableObject;
	}

	/**
	 * A non-null object clears the stored max name; null leaves the old name in place.
	 */
	public void setMaxVariableObject(BusinessItemOrResultItemInterface maxVariableObject) {
		this.maxVariableObject= maxVariableObject;
		if (maxVariableObject!= null) {
			this.maxVariable= null;
		}
	}

	public String getMeasureVariable() {
		if (measureVariableObject != null) {
			return measureVariableObject.getName();
		} else {
			return measureVariable;
		}
	}

	/**
	 * Same name-versus-object rule as setMinVariable, applied to the measure variable.
	 */
	public void setMeasureVariable(String measureVariable) {
		if (Utils.isNotEmpty(measureVariable)) {
			if (! measureVariable.equals(getMeasureVariable())) {
				measureVariableObject = null;
			}
		}
		this.measureVariable = measureVariable;
	}

	public BusinessItemOrResultItemInterface getMeasureVariableObject() {
		return measureVariableObject;
	}

	public void setMeasureVariableObject(BusinessItemOrResultItemInterface measureVariableObject) {
		this.measureVariableObject= measureVariableObject;
		if (measureVariableObject!= null) {
			this.measureVariable= null;
		}
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * @return the name of the resolved data object, otherwise the stored data name (may be null)
	 */
	public String getData() {
		if (dataObject != null) {
			return dataObject.getName();
		} else {
			return data;
		}
	}

	/**
	 * A non-empty name that differs from the resolved object's name drops the object; an equal,
	 * empty or null name keeps it.
	 */
	public void setData(String data) {
		if (Utils.isNotEmpty(data)) {
			if (! data.equals(getData())) {
				dataObject = null;
			}
		}
		this.data = data;
	}

	public DataDefinitionOrResultInterface getDataObject() {
		return dataObject;
	}
	public void setDataObject(DataDefinitionOrResultInterface dataObject) {
		this.dataObject = dataObject;
		if (this.dataObject != null) {
			data = null;
		}
	}
	

	public BusinessItemOrResultItemInterface getLabelItemObject() {
		return labelItemObject;
	}

	/**
	 * Unlike the variable setters, this does not clear labelItem, and setLabelItem does not clear
	 * this object; while the object is set, its name hides the stored string.
	 */
	public void setLabelItemObject(BusinessItemOrResultItemInterface labelItemObject) {
		this.labelItemObject = labelItemObject;
	}

	/**
	 * @return the name of the labelItem
	 */
	public String getLabelItem() {
		return (labelItemObject != null) ? labelItemObject.getName() : labelItem;
	}

	public void setLabelItem(String labelItem) {
		this.labelItem = labelItem;
	}

	public BusinessItemOrResultItemInterface getValueItemObject() {
		return valueItemObject;
	}

	/**
	 * Like the label item, the value item's name and object are set independently, and the
	 * object's name wins in getValueItem().
	 */
	public void setValueItemObject(BusinessItemOrResultItemInterface valueItemObject) {
		this.valueItemObject = valueItemObject;
	}

	/**
	 * @return the name of the valueItem
	 */
	public String getValueItem() {
		return (valueItemObject != null) ? valueItemObject.getName() : valueItem;
	}

	public void setValueItem(String valueItem) {
		this.valueItem = valueItem;
	}

	/**
	 * Data definitions and business or result items are matched by name against every reference,
	 * and result definitions are matched by the delegate. Other element types can only match
	 * through the delegate.
	 */
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		if (((element instanceof BusinessItemOrResultItemInterface) || (element instanceof DataDefinition))
				&& hasReferenceTo(element.getName())) {
			return true;
		}
		if (resultDefinitionDelegate.hasReferenceTo(element)) {
			return true;
		}
		if ((element instanceof BusinessItemOrResultItemInterface) && hasReferenceTo(element.getName())) {
			return true;
		}
		return false;
	}
	
	/**
	 * elementName must not be null, since equals is called on it; matching compares against the
	 * effective names from the getters.
	 */
	@Override
	public boolean hasReferenceTo(String elementName) {
		// any of the named items or variables, or a result definition
		return (elementName.equals(getValueItem())
				|| elementName.equals(getData())
				|| elementName.equals(getLabelItem())
				|| elementName.equals(getMeasureVariable())
				|| elementName.equals(getMinVariable())
				|| elementName.equals(getMaxVariable())
				|| resultDefinitionDelegate.hasReferenceTo(elementName));
	}

	/**
	 * Tests the old element's name against each reference in a fixed order, and only the first
	 * branch whose name and purpose both match is applied, so a single call updates at most one
	 * reference. The value item, label item and data branches store fromElement itself, while the
	 * measure, min and max branches store toElement. Anything unmatched goes to the delegate along
	 * with the owning report.
	 */
	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		if (fromElement instanceof NamedElementInterface) {
			String fromName = ((NamedElementInterface) fromElement).getName();
			// An element without a name cannot match any reference, so it returns before the
			// delegate is consulted.
			if (fromName == null) {
				return;
			}
			if (fromName.equals(getValueItem()) && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_VALUEITEM)) {
				setValueItemObject((BusinessItemOrResultItemInterface) fromElement);
			} else if (fromName.equals(getLabelItem()) && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_LABELITEM)) {
				setLabelItemObject((BusinessItemOrResultItemInterface) fromElement);
			} else if (fromName.equals(getData()) && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_DATA)) {
				setDataObject((DataDefinitionOrResultInterface) fromElement);
			} else if (fromName.equals(getMeasureVariable()) && ReferenceByName.isMatchingPurpose(purpose, 401)) {
				setMeasureVariableObject((BusinessItemOrResultItemInterface) toElement);
			} else if (fromElement instanceof BusinessItemOrResultItemInterface && ((BusinessItemOrResultItemInterface) fromElement).getName().equals(getMinVariable()) && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_VARIABLE)) {
				setMinVariableObject((BusinessItemOrResultItemInterface) toElement);
			} else if (fromElement instanceof BusinessItemOrResultItemInterface && ((BusinessItemOrResultItemInterface) fromElement).getName().equals(getMaxVariable()) && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_VARIABLE)) {
				setMaxVariableObject((BusinessItemOrResultItemInterface) toElement);
			} else {
				SASReport report = getSASReport();
				resultDefinitionDelegate.changeReferences(report, fromElement, toElement, purpose);
			} 
		}
	}
	
	/**
	 * Adds one ReferenceByName for each reference whose effective name is non-null, carrying the
	 * resolved object (possibly null) and a role. The min and max variables use the same role, and
	 * the delegate then appends the result definition references.
	 */
	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		if (getValueItem() != null) {
			collected.add(new ReferenceByName(this, getValueItemObject(), getValueItem(), AbstractReference.ROLE_VALUEITEM));
		}
		if (getLabelItem() != null) {
			collected.add(new ReferenceByName(this, getLabelItemObject(), getLabelItem(), AbstractReference.ROLE_LABELITEM));
		}
		if (getData() != null) {
			collected.add(new ReferenceByName(this, getDataObject(), getData(), AbstractReference.ROLE_DATA));
		}
		if (getMeasureVariable() != null) {
			collected.add(new ReferenceByName(this, getMeasureVariableObject(), getMeasureVariable(), 1));
		}
		if (getMinVariable() != null) {
			collected.add(new ReferenceByName(this, getMinVariableObject(), getMinVariable(), AbstractReference.ROLE_VARIABLE));
		}
		if (getMaxVariable() != null) {
			collected.add(new ReferenceByName(this, getMaxVariableObject(), getMaxVariable(), AbstractReference.ROLE_VARIABLE));
		}
		resultDefinitionDelegate.collectReferences(this, collected);
	}
	
	/**
	 * Lets the superclass visit first and returns its continuation unless it is next. It then
	 * descends into the constraint, the default value and the second default value in that order.
	 * Only stop cuts the traversal short; any other answer from down moves on to the next child.
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) {
			return c;
		}
		if (constraint != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(constraint)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		if (defaultValue != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(defaultValue)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		if (r10DefaultValue != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(r10DefaultValue)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * The dictionary is keyed by getKey(), so a prompt already converted returns its existing bean
	 * and no duplicate is made.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomPromptDefinition newPromptDefinitionBean = new RomPromptDefinition();
		fillRomBean(newPromptDefinitionBean, dictionary);
		return newPromptDefinitionBean;
	}
	
	/**
	 * Flags are copied raw so unset stays null, and names come from the getters, so the bean
	 * receives effective names. Each resolved object and child is converted through its own
	 * makeRomBean with the same dictionary, which returns an existing bean for elements already
	 * converted.
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomPromptDefinition bean = (RomPromptDefinition) createdBean;
		bean.setName(this.getName());
		bean.setFixed(this.isFixedAsBoolean());
		bean.setLabelFormatted(this.isLabelFormattedAsBoolean());
		bean.setValueFormatted(this.isValueFormattedAsBoolean());
		bean.setHidden(this.isHiddenAsBoolean());
		bean.setParameter(this.isParameterAsBoolean());
		bean.setLabel(this.getLabel());
		bean.setFormat(this.getFormat());
		bean.setData(this.getData());
		bean.setLabelItem(this.getLabelItem());
		bean.setValueItem(this.getValueItem());
		bean.setMeasureVariable(this.getMeasureVariable());
		bean.setMinVariable(this.getMinVariable());
		bean.setMaxVariable(this.getMaxVariable());
		bean.setResultDefinitionList(this.getResultDefinitionList());
		if (measureVariableObject != null) {
			bean.setMeasureVariableObject((RomBusinessItemOrResultItemInterface) measureVariableObject.makeRomBean(dictionary));
		}
		if (dataObject != null) {
			bean.setDataObject((RomDataDefinitionOrResultInterface) dataObject.makeRomBean(dictionary));
		}
		if (valueItemObject != null) {
			bean.setValueItemObject((RomBusinessItemOrResultItemInterface) valueItemObject.makeRomBean(dictionary));
		}
		if (labelItemObject != null) {
			bean.setLabelItemObject((RomBusinessItemOrResultItemInterface) labelItemObject.makeRomBean(dictionary));
		}
		if (defaultValue != null) {
			bean.setDefaultValue( (RomDefaultValue) defaultValue.makeRomBean(dictionary));
		}
		if (r10DefaultValue!= null) {
			bean.setR10defaultValue( (com.ralnoro.bireport.models.rom.storedprocess.RomDefaultValue) r10DefaultValue.makeRomBean(dictionary));
		}
		if (constraint!= null) {
			bean.setConstraint((RomAbstractPromptConstraint)  constraint.makeRomBean(dictionary));
		}
		if (minVariableObject != null) {
			bean.setMinVariableObject((RomBusinessItemOrResultItemInterface) minVariableObject.makeRomBean(dictionary));
		}
		if (maxVariableObject != null) {
			bean.setMaxVariableObject((RomBusinessItemOrResultItemInterface) maxVariableObject.makeRomBean(dictionary));
		}
	}
	
	/**
	 * Rebuilds the prompt from a bean. Every reference follows the same three steps: if the bean
	 * carries an object, the factory builds or reuses the element; otherwise a non-empty name is
	 * looked up in beanToElementMap; otherwise a PostponedNameResolver is queued. The min and max
	 * names are restored early, but their objects are resolved last, after the children.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {

		super.loadFromRomBean(romBean, beanToElementMap);
		RomPromptDefinition bean = (RomPromptDefinition) romBean;
		this.setName(bean.getName());
		this.setFixed(bean.isFixedAsBoolean());
		this.setHidden(bean.isHiddenAsBoolean());
		this.setLabelFormatted(bean.isLabelFormattedAsBoolean());
		this.setValueFormatted(bean.isValueFormattedAsBoolean());
		this.setParameter(bean.isParameterAsBoolean());
		this.setLabel(bean.getLabel());
		this.setFormat(bean.getFormat());
		// Names are set before any object, so a later setMinVariableObject or setMaxVariableObject
		// clears them as intended.
		this.setMinVariable(bean.getMinVariable());
		this.setMaxVariable(bean.getMaxVariable());
		resultDefinitionDelegate.loadFromRomBean(this, bean, beanToElementMap);

		this.setData(bean.getData());
		RomDataDefinitionOrResultInterface romDataObj = bean.getDataObject();
		if (romDataObj != null) {
			// The factory receives the same beanToElementMap, which lets a bean shared by several
			// prompts map to a single element.
			this.setDataObject((DataDefinitionOrResultInterface) ReportElementFactory.makeReportElement(romDataObj, beanToElementMap));
		} else {
			String dataName = getData();
			if (Utils.isNotEmpty(dataName)) {
				// The lookup is by name in the element dictionary; the result is cast to the data
				// interface, so a different element kind under that name would fail the cast.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(dataName);
				if (unique != null) {
					setDataObject((DataDefinitionOrResultInterface) unique);
				} else {
					// The resolver keeps this prompt and the name; if the name is still missing
					// when it finally runs, only the stored string remains.
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, dataName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							DataDefinitionOrResultInterface dname = (DataDefinitionOrResultInterface) names.get(super.getReference());
							if (dname != null) {
								((PromptDefinition) getReferringElement()).setDataObject(dname);
							}
						}
					});
				}
			}
		}

		// Label item: the stored name is kept even after an object is found, because
		// setLabelItemObject does not clear it.
		this.setLabelItem(bean.getLabelItem());
		RomBusinessItemOrResultItemInterface romLabelItemObj = bean.getLabelItemObject();
		if (romLabelItemObj != null) {
			this.setLabelItemObject((BusinessItemOrResultItemInterface) ReportElementFactory.makeReportElement(romLabelItemObj, beanToElementMap));
		} else {
			String labelItemName = getLabelItem();
			if (Utils.isNotEmpty(labelItemName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(labelItemName);
				if (unique != null) {
					setLabelItemObject((BusinessItemOrResultItemInterface) unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, labelItemName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							BusinessItemOrResultItemInterface liName = (BusinessItemOrResultItemInterface) names.get(super.getReference());
							if (liName != null) {
								((PromptDefinition) getReferringElement()).setLabelItemObject(liName);
							}
						}
					});
				}
			}
		}

		// Value item: resolved the same way as the label item, with the name also kept alongside
		// any object found.
		this.setValueItem(bean.getValueItem());
		RomBusinessItemOrResultItemInterface romValueItemObj = bean.getValueItemObject();
		if (romValueItemObj != null) {
			this.setValueItemObject((BusinessItemOrResultItemInterface) ReportElementFactory.makeReportElement(romValueItemObj, beanToElementMap));
		} else {
			String valueItemName = getValueItem();
			if (Utils.isNotEmpty(valueItemName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(valueItemName);
				if (unique != null) {
					setValueItemObject((BusinessItemOrResultItemInterface) unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, valueItemName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							BusinessItemOrResultItemInterface liName = (BusinessItemOrResultItemInterface) names.get(super.getReference());
							if (liName != null) {
								((PromptDefinition) getReferringElement()).setValueItemObject(liName);
							}
						}
					});
				}
			}
		}

		this.setMeasureVariable(bean.getMeasureVariable());
		// This local hides the field of the same name; it holds the bean's object, not the
		// element's.
		RomBusinessItemOrResultItemInterface measureVariableObject = bean.getMeasureVariableObject();
		if (measureVariableObject != null) {
			this.setMeasureVariableObject((BusinessItemOrResultItemInterface) ReportElementFactory.makeReportElement(measureVariableObject, beanToElementMap));
		} else {
			String measureVariableName = getMeasureVariable();
			if (Utils.isNotEmpty(measureVariableName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(measureVariableName);
				if (unique != null) {
					setMeasureVariableObject((BusinessItemOrResultItemInterface) unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, measureVariableName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							BusinessItemOrResultItemInterface measureVariable = (BusinessItemOrResultItemInterface) names.get(super.getReference());
							if (measureVariable != null) {
								((PromptDefinition) getReferringElement()).setMeasureVariableObject(measureVariable);
							}
						}
					});
				}
			}
		}

		// Children are built through the factory and attached with setters, which set their parent
		// to this prompt.
		RomDefaultValue beanDefaultValue = bean.getDefaultValue();
		if (beanDefaultValue != null) {
			setDefaultValue((DefaultValue) ReportElementFactory.makeReportElement(beanDefaultValue, beanToElementMap));
		}
		com.ralnoro.bireport.models.rom.storedprocess.RomDefaultValue beanR10DefaultValue = bean.getR10DefaultValue();
		if (beanR10DefaultValue != null) {
			setR10DefaultValue((com.ralnoro.bireport.models.storedprocess.DefaultValue) ReportElementFactory.makeReportElement(beanR10DefaultValue, beanToElementMap));
		}
		RomAbstractPromptConstraint beanConstraint = bean.getConstraint();
		if (beanConstraint != null) {
			setConstraint((AbstractPromptConstraint) ReportElementFactory.makeReportElement(beanConstraint, beanToElementMap));
		}
		
		// This local also hides the field; getMinVariable() below still reads the element's name,
		// restored earlier from the bean.
		RomBusinessItemOrResultItemInterface minVariableObject = bean.getMinVariableObject();
		if (minVariableObject != null) {
			this.setMinVariableObject((BusinessItemOrResultItemInterface) ReportElementFactory.makeReportElement(minVariableObject, beanToElementMap));
		} else {
			String minVariableName = getMinVariable();
			if (Utils.isNotEmpty(minVariableName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(minVariableName);
				if (unique != null) {
					setMinVariableObject((BusinessItemOrResultItemInterface) unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, minVariableName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							BusinessItemOrResultItemInterface minVariable = (BusinessItemOrResultItemInterface) names.get(super.getReference());
							if (minVariable != null) {
								((PromptDefinition) getReferringElement()).setMinVariableObject(minVariable);
							}
						}
					});
				}
			}
		}

		RomBusinessItemOrResultItemInterface maxVariableObject = bean.getMaxVariableObject();
		if (maxVariableObject != null) {
			this.setMaxVariableObject((BusinessItemOrResultItemInterface) ReportElementFactory.makeReportElement(maxVariableObject, beanToElementMap));
		} else {
			String maxVariableName = getMaxVariable();
			if (Utils.isNotEmpty(maxVariableName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(maxVariableName);
				if (unique != null) {
					setMaxVariableObject((BusinessItemOrResultItemInterface) unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, maxVariableName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							BusinessItemOrResultItemInterface maxVariable = (BusinessItemOrResultItemInterface) names.get(super.getReference());
							if (maxVariable != null) {
								((PromptDefinition) getReferringElement()).setMaxVariableObject(maxVariable);
							}
						}
					});
				}
			}
		}

		return this;
	}
	
	/**
	 * Builds an empty prompt and lets fillDeepCopy copy everything into it, so subclasses can
	 * reuse fillDeepCopy with their own instance.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		PromptDefinition duplicate = new PromptDefinition();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * Copies names before objects, so a deep-copied min, max, measure or data object later clears
	 * the copied name while the value and label names survive. Flags are copied raw to keep unset
	 * values null, and each resolved object and child is copied through deepCopy with the shared
	 * copyArtifacts.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		PromptDefinition duplicate = (PromptDefinition) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setFixed(isFixedAsBoolean());
		duplicate.setHidden(isHiddenAsBoolean());
		duplicate.setLabelFormatted(isLabelFormattedAsBoolean());
		duplicate.setValueFormatted(isValueFormattedAsBoolean());
		duplicate.setParameter(isParameterAsBoolean());
		duplicate.setLabel(getLabel());
		duplicate.setFormat(getFormat());
		duplicate.setData(getData());
		duplicate.setMeasureVariable(getMeasureVariable());
		// duplicateElement is the same instance as duplicate, passed as the delegate interface so
		// the delegate can copy result definitions into it.
		resultDefinitionDelegate.fillDeepCopy(copyArtifacts, (ResultDefinitionDelegateInterface) duplicateElement);
		if (dataObject != null) {
			duplicate.setDataObject((DataDefinitionOrResultInterface) ((DeepCopyingElementInterface) dataObject).deepCopy(copyArtifacts));
		}
		duplicate.setValueItem(getValueItem());
		if (valueItemObject != null) {
			duplicate.setValueItemObject((BusinessItemOrResultItemInterface) ((DeepCopyingElementInterface) valueItemObject).deepCopy(copyArtifacts));
		}
		duplicate.setLabelItem(getLabelItem());
		if (labelItemObject != null) {
			duplicate.setLabelItemObject((BusinessItemOrResultItemInterface) ((DeepCopyingElementInterface) labelItemObject).deepCopy(copyArtifacts));
		}
		if (getDefaultValue() != null) {
			duplicate.setDefaultValue((DefaultValue) getDefaultValue().deepCopy(copyArtifacts));
		}
		if (getR10DefaultValue() != null) {
			duplicate.setR10DefaultValue((com.ralnoro.bireport.models.storedprocess.DefaultValue) getR10DefaultValue().deepCopy(copyArtifacts));
		}
		if (getConstraint() != null) {
			duplicate.setConstraint((AbstractPromptConstraint) getConstraint().deepCopy(copyArtifacts));
		}
		if (measureVariableObject != null) {
			BusinessItemOrResultItemInterface deep = (BusinessItemOrResultItemInterface) ((DeepCopyingElementInterface) measureVariableObject).deepCopy(copyArtifacts);
			duplicate.setMeasureVariableObject(deep);
		}
		
		duplicate.setMinVariable(getMinVariable());
		if (minVariableObject != null) {
			duplicate.setMinVariableObject((BusinessItemOrResultItemInterface) ((DeepCopyingElementInterface) minVariableObject).deepCopy(copyArtifacts));
		}
		duplicate.setMaxVariable(getMaxVariable());
		if (maxVariableObject != null) {
			duplicate.setMaxVariableObject((BusinessItemOrResultItemInterface) ((DeepCopyingElementInterface) maxVariableObject).deepCopy(copyArtifacts));
		}
		return duplicate;
	}
		
	
	@Override
	public String getName() {
		// The plain name field backs getReference and every name match made by other elements
		// against this prompt.
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The label attribute and the label share one field, so setting either changes both getters.
	 */
	@Override
	public String getLabelAttribute() {
		return this.label;
	}

	@Override
	public void setLabelAttribute(String label) {
		this.label = label;
	}

	private String name;

	public AbstractPromptConstraint getConstraint() {
		return constraint;
	}

	/**
	 * Detaches the old constraint before attaching the new one. If the same instance is passed
	 * again, its parent is cleared and then set back to this prompt, and null simply removes the
	 * child.
	 */
	public void setConstraint(AbstractPromptConstraint constraint) {
		if (this.constraint != null) {
			this.constraint.setParent(null);
		}
		this.constraint = constraint;
		if (this.constraint != null) {
			this.constraint.setParent(this);
		}
	}

	/**
	 * Same detach-then-attach sequence as setConstraint, so a replaced default value no longer
	 * points to this prompt.
	 */
	public void setDefaultValue(DefaultValue defaultValue) {
		if (this.defaultValue != null) {
			this.defaultValue.setParent(null);
		}
		this.defaultValue = defaultValue;
		if (this.defaultValue != null) {
			this.defaultValue.setParent(this);
		}
	}

	public DefaultValue getDefaultValue() {
		return defaultValue;
	}

	/**
	 * The second default value follows the same parent handling; the visitor, bean export and deep
	 * copy each treat it separately from the first.
	 */
	public void setR10DefaultValue(com.ralnoro.bireport.models.storedprocess.DefaultValue r10DefaultValue) {
		if (this.r10DefaultValue != null) {
			this.r10DefaultValue.setParent(null);
		}
		this.r10DefaultValue = r10DefaultValue;
		if (this.r10DefaultValue != null) {
			this.r10DefaultValue.setParent(this);
		}
	}

	public com.ralnoro.bireport.models.storedprocess.DefaultValue getR10DefaultValue() {
		return r10DefaultValue;
	}

}
