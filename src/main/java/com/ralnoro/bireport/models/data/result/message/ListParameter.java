/*
 * Keeps an ordered list of message parameter values as child elements of a deprecated list
 * element. It converts them to ROM beans through a shared dictionary, back from beans via
 * ReportElementFactory, and into deep copies through shared DeepCopyArtifacts. Each construction
 * reports the element as deprecated. get, size, add and contains, as well as getList and setList,
 * all work on the one value list.
 */
package com.ralnoro.bireport.models.data.result.message;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.message.RomListParameter;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameterValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * Deprecated list of message parameter values.
 */
@Deprecated
public class ListParameter extends ReportElement implements ReportElementListInterface<MessageParameterValue> {
	/**
	 * Every new instance is reported as deprecated, including the blank duplicate that
	 * deepElementCopy creates.
	 */
	public ListParameter() {
		reportDeprecatedElement(this);
	}

	// the actual list
	private List<MessageParameterValue> valueList = new ChildElementList<>(this,
			ListParameter.class,
			new ChildElementListAccessor() {
				// Lets the child list reach the value list of any other ListParameter it is given;
				// the cast fails for any other element type.
				@Override
				public List getChildList(ReportElement otherElement) {
					return ((ListParameter)otherElement).getValueList();
				}
			});

	/**
	 * Gets the value of the valueList property.
	 *
	 * @return the valueList
	 */
	public List<MessageParameterValue> getValueList() {
		return valueList;
	}

	/**
	 * Set the value list
	 *
	 * @param messageList the values to set
	 */
	public void setValueList(List<MessageParameterValue> messageList) {
		// Handing in the list already held returns early, because clear would otherwise empty the
		// source before addAll copies it. A null argument leaves the list empty.
		if (valueList==messageList) {return;}
		valueList.clear();
		if (messageList != null) {
			valueList.addAll(messageList);
		}
	}

	/*
	 *
	 * Fast access methods.
	 */
	/**
	 * Returns the single element of the list by index.
	 */
	@Override
	public MessageParameterValue get(int index) {
		// Indexes at or past the end give null: with three values, get(3) is null and get(2) is
		// the last one.
		return index < size() ? valueList.get(index) : null;
	}

	/**
	 * Returns the number of items in the list.
	 */
	@Override
	public int size() {
		return getValueList().size();
	}

	/**
	 * Adds the value to the list.
	 *
	 * @param message
	 */
	@Override
	public void add(MessageParameterValue message) {
		valueList.add(message);
	}

	@Override
	public boolean contains(MessageParameterValue message) {
		return valueList.contains(message);
	}

	/**
	 * Returns the value list.
	 *
	 * @return the valueList
	 */
	public List<MessageParameterValue> getList() {
		// getList and setList are aliases that route to getValueList and setValueList.
		return getValueList();
	}

	/**
	 * Sets the value list.
	 */
	public void setList(List<MessageParameterValue>list) {
		setValueList(list);
	}

	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		// After the base visit returns next, each value is visited in order. A skip or other
		// non-stop result from a child is ignored, and only stop is passed up.
		Continuation c = super.welcome(visitor); if (c != Continuation.next) {return c;}
		for (MessageParameterValue q : valueList) {
			if (Continuation.stop == visitor.down(q)) { return Continuation.stop; }
		}
		return Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// reuse the bean already made for this element
		if (dictionary.containsKey(getKey())) {
			// Returns the bean already recorded under this element's key, so a shared element is
			// not converted twice.
			return dictionary.get(getKey());
		}
		RomListParameter newListParameterBean = new RomListParameter();
		fillRomBean(newListParameterBean, dictionary);
		return newListParameterBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// Base fields go first. Each value then builds its bean through the same dictionary, and
		// the list order is kept.
		super.fillRomBean(createdBean, dictionary);
		RomListParameter bean = (RomListParameter)createdBean;
		List<RomMessageParameterValue> listRomParameter = new ArrayList<RomMessageParameterValue>();
		for (MessageParameterValue element: getValueList()) {
			listRomParameter.add((RomMessageParameterValue)element.makeRomBean(dictionary));
		}
		bean.setValueList(listRomParameter);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		// Converted values are appended rather than swapped in, so values already present stay
		// ahead of them. A null bean list adds none.
		super.loadFromRomBean(romBean, beanToElementMap);
		RomListParameter bean = (RomListParameter)romBean;
		List<RomMessageParameterValue> romValues = bean.getValueList();
		if (romValues != null) {
			for (RomMessageParameterValue childRomParameter: romValues) {
				getValueList().add((MessageParameterValue)ReportElementFactory.makeReportElement(childRomParameter, beanToElementMap));
			}
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
		ListParameter duplicate = new ListParameter();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException{
		// After the base copy, each value is deep-copied through copyArtifacts and appended to the
		// duplicate in order.
		ListParameter dup = (ListParameter) super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (MessageParameterValue nextValue: getValueList()){
			dup.getValueList().add((MessageParameterValue)nextValue.deepCopy(copyArtifacts));
		}
		return dup;
	}

}
