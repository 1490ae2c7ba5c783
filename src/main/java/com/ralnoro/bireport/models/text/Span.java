/*
 * A concrete rich text element that can itself sit inside other rich text, holding its own list of
 * children. The constructors and the set methods fill that list with one StringData or with given
 * children, always through the inherited filtered list. makeRomBean reuses a bean already recorded
 * for this key, or builds a RomSpan filled by RichText's conversion. A deep copy starts from an
 * empty Span and lets RichText copy the children and the action.
 */
package com.ralnoro.bireport.models.text;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.text.RomSpan;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;

/**
 * Rich text element holding a sequence of rich text children.
 *
 */
public class Span extends RichText implements RichTextChildInterface 
{
	/**
	 * Insert text as a single string data
	 * @param text
	 */
	public Span(String text) {
		// Adding through the inherited list makes the new string data a child of this span.
		super.add(new StringData(text));
	}

	/**
	 * Insert a string value child
	 * @param child
	 */
	public Span(StringData child) {
		super.add(child);
	}
	
	public Span() {
	}
	
	public void set(String text) {
		// Clearing first means the span then holds exactly one string data.
		getRichTextElements().clear();
		super.add(new StringData(text));
	}
	
	public void set(List <RichTextChildInterface> args) {
		// A null list leaves the span empty, and any Paragraph in the list is refused by the child
		// list.
		getRichTextElements().clear();
		if (args != null) {
			for(RichTextChildInterface arg:args)
				getRichTextElements().add( arg );
		}
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Returning the recorded bean means a span reached twice during one conversion maps to a
		// single bean.
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomSpan newSpanBean = new RomSpan();
		fillRomBean(newSpanBean, dictionary);
		return newSpanBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
	}

	@Override
	public ReportElement deepElementCopy (DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException
	{
		// The empty span receives its children and action from RichText.fillDeepCopy.
		Span duplicate = new Span();
		return this.fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException
	{
		Span duplicate = (Span)super.fillDeepCopy(copyArtifacts, duplicateElement);
		return duplicate;
	}	
}
