/*
 * A visual container that adds one button text string to what VisualContainer holds. ROM bean
 * creation reuses a bean already in the dictionary for this key; otherwise it creates a
 * RomVisualPromptContainer and fills it. Filling, loading and deep copy each call the superclass
 * step first and then copy the button text. Visitor handling adds nothing beyond the superclass.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomVisualPromptContainer;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

public class VisualPromptContainer extends VisualContainer {

	/**
	 * May be null; it is copied as is to beans and duplicates.
	 */
	private String _buttonText;

	public String getButtonText() {
		return _buttonText;
	}

	public void setButtonText(String buttonText) {
		_buttonText = buttonText;
	}

	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor)
	{
		Continuation c = super.welcome(visitor);
		// Both branches give the superclass result, so the visit outcome is that of
		// VisualContainer.
		if (c != Continuation.next) {
			//Visitor asked preempt further processing
			return c;
		}
		return Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An existing bean for this key is returned, and no second one is created.
		if (dictionary.containsKey(this.getKey()))
		{
			return (RomReportElementInterface)dictionary.get(this.getKey());
		}

		RomVisualPromptContainer newVisualPromptContainerBean = new RomVisualPromptContainer();
		fillRomBean(newVisualPromptContainerBean,dictionary);
		return newVisualPromptContainerBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean,BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomVisualPromptContainer bean = (RomVisualPromptContainer)createdBean;
		// Inherited fields are filled by the superclass before the button text is set.
		bean.setButtonText(getButtonText());

	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomVisualPromptContainer bean = (RomVisualPromptContainer)romBean;
		// Set after the superclass has loaded the inherited fields.
		setButtonText(bean.getButtonText());
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// A fresh instance is created and then filled, so fillDeepCopy does the actual copying.
		VisualPromptContainer duplicate = new VisualPromptContainer();
		return fillDeepCopy (copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		VisualPromptContainer dup = 
			(VisualPromptContainer)super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The object returned by the superclass is cast and receives the button text.
		dup.setButtonText(getButtonText());
		return dup;
	}
}
