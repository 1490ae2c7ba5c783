package com.ralnoro.bireport.models.data.result.message;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameter;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameters;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of message parameters.
 */
public class MessageParameters 
	extends ReportElement
	implements ReportElementListInterface<MessageParameter>, SemanticValidationInterface {

	/**
	 * Reports this element as empty when it has no parameters.
	 * 
	 * @param sve
	 * list of validation errors  (SemanticValidationFailures)
	 */
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// Only an empty list is reported. The validity of each individual parameter is not checked
		// here.
		if (parameterList.size() == 0)
			sve.empty(this);
	}


	/**
	 * A ChildElementList of MessageParameter owned by this element. The accessor lets the list
	 * reach the same list on another MessageParameters instance.
	 */
	List<MessageParameter> parameterList = new ChildElementList<>(
			this, MessageParameter.class, new ChildElementListAccessor() {
				public List getChildList(ReportElement otherElement) {
					return ((MessageParameters) otherElement).getParameterList();
				}
			}
			);

	/**
	 * Returns the live list, so changes made through it change this element's children.
	 */
	public List<MessageParameter> getParameterList() {
		return parameterList;
	}

	public void setParameterList(List<MessageParameter> parameterList) {
		// Passing the list this element already holds must be a no-op. Otherwise clear() would
		// empty the source before addAll could copy from it.
		if (this.parameterList == parameterList) return;
		this.parameterList.clear();
		// A null list leaves this element with no parameters.
		if (parameterList != null)
			this.parameterList.addAll(parameterList);
	}

	/**
	 * Adds a parameter
	 * 
	 * @param parameter
	 * The parameter to add
	 */
	public void add(MessageParameter parameter) {
		parameterList.add(parameter);
	}

	/**
	 * Return the parameter at the index
	 * 
	 * @param index
	 * index of parameter
	 * 
	 * @return parameter
	 */
	public MessageParameter get(int index) {
		// An index at or past the end returns null instead of throwing. For example, with 2
		// parameters, get(2) returns null.
		if (index < parameterList.size())
			return parameterList.get(index);
		return null;
	}

	/**
	 * Get size
	 * 
	 * @return parameterList.size
	 */
	public int size() {
		// Reads through the getter, so this matches whatever list getParameterList returns.
		return getParameterList().size();
	}

	/**
	 * Indicate whether a parameter is in the list
	 * 
	 * @param parameter
	 * parameter    (MessageParameter)
	 * 
	 * @return boolean
	 */
	public boolean contains(MessageParameter parameter) {
		return parameterList.contains(parameter);
	}


	/**
	 * Wires up the visitor enabling element traversal.
	 * <br/>-- receive callback methods of the element and its children
	 * <br/>-- perform callback with this instance and the argument visitor
	 * 
	 * @param visitor
	 * The report element's supplied visitor.
	 * 
	 * @return Continuation
	 * next: traversal continues until the end has been reached
	 * stop: traversal stops at the current report element and retreats up the recusion stack.
	 */
	public Continuation welcome(ReportElementVisitorInterface visitor) {

		Continuation continueFlag = super.welcome(visitor);
		if (continueFlag != Continuation.next)
			return continueFlag;

		// visit children

		for (MessageParameter child:parameterList) {
			// A stop from any child ends the whole traversal at once, and the remaining siblings
			// are not visited.
			if (Continuation.stop == visitor.down(child))
				return Continuation.stop;
		}
		return Continuation.next;
	}


	/**
	 * Creates a ROM instance and recursively copies model data.
	 * If the dictionary already holds a bean for this element, that bean is returned.
	 * 
	 * @param dictionary
	 * The tree of ROM elements and associated model elements.
	 * 
	 * @return RomReportElementInterface instance - A ROM structure representing this report model.
	 */
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

		// Reuses the bean already made for this key, so the same element maps to a single bean.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomMessageParameters newParametersBean = new RomMessageParameters();
		fillRomBean(newParametersBean, dictionary);

		return newParametersBean;
	}

	/**
	 * Copies this element's data, including its children, into the given bean.
	 * <br/>
	 * <br/>-- Copy parent data. 
	 * <br/>-- Add children. 
	 * 
	 * @param createdBean
	 * This instance of bean must be filled in with data from this object.
	 * @param dictionary
	 * The tree of ROM elements and associated model elements.
	 */
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// The parent data is copied first, then a bean is made for each child in list order.
		super.fillRomBean(createdBean, dictionary);
		List<RomMessageParameter> listRomParameter = new ArrayList<RomMessageParameter>();
		for (MessageParameter element : getParameterList()) {
			// Each child goes through makeRomBean, so a child that already has a bean in the
			// dictionary reuses it.
			listRomParameter.add((RomMessageParameter) element.makeRomBean(dictionary));
		}
		RomMessageParameters bean = (RomMessageParameters)createdBean;
		// The bean's list is replaced with the new list in a single call.
		bean.setParameterList(listRomParameter);
	}

	/**
	 * Parses the bean, loading it into the model.
	 * 
	 * @param romBean
	 * The root ROM element, generated by a parsing library.
	 * @param beanToElementMap
	 * A complete map relating input ROM element instances to output model element instances.
	 * 
	 * @return this element, for method chaining
	 */
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		// The parent state is loaded first, then children are appended to the existing list. The
		// list is not cleared, so any parameters already present stay ahead of the loaded ones.
		super.loadFromRomBean(romBean, beanToElementMap);
		RomMessageParameters bean = (RomMessageParameters)romBean;

		// create a model element and add it to the model list
		List<MessageParameter> listParameter = getParameterList();
		List<RomMessageParameter> listRomParameter = bean.getParameterList();
		// A bean with no parameter list loads as no children.
		if (listRomParameter != null) {
			for (RomMessageParameter childRomParameter : listRomParameter) {
				// The factory builds each child of its own type from the bean, using the shared
				// map.
				listParameter.add((MessageParameter)ReportElementFactory.makeReportElement(childRomParameter, beanToElementMap));
			}
		}
		return this;
	}

	/**
	 * Construct a new instance of the object of this type with the same data.
	 * Deep copy happens via recursive calls to {@link #fillDeepCopy(DeepCopyArtifacts, ReportElement)}.
	 * 
	 * @param copyArtifacts
	 * deep copy artifacts
	 * 
	 * @return a duplicate ReportElement instance filled with data
	 * 
	 * @throws ReportDeepCopyException
	 */
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		MessageParameters duplicate = new MessageParameters();
		// A new, empty instance is filled, so the copy starts with no children before the parent
		// and child data are added.
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * Refer to the recursive {@link #deepElementCopy(DeepCopyArtifacts) deepElementCopy}. 
	 * There is no need to call fillDeepCopy other than from deepElementCopy.
	 * 
	 * @param copyArtifacts
	 * deep copy artifacts
	 * 
	 * @return a duplicate ReportElement instance filled with data
	 * 
	 * @throws ReportDeepCopyException
	 */
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// {copy parent data...}
		MessageParameters dup = (MessageParameters) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// {...then children}

		for (MessageParameter nextParameter : getParameterList()) {
			// Each child is copied through deepCopy with the same artifacts, and the original
			// order is kept.
			dup.getParameterList().add((MessageParameter) nextParameter.deepCopy(copyArtifacts));
		}
		return dup;
	}

}
