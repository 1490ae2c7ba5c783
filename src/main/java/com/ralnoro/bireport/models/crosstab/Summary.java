/*
 * Models a crosstab summary with an optional position string and optional Total and Subtotal
 * children. The position is checked against the SummaryPosition tags before it is stored. The
 * child setters detach the previous child and reparent the new one. Visiting, bean conversion,
 * bean loading and deep copying each handle the position first and then the total before the
 * subtotal.
 */
package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomSubtotal;
import com.ralnoro.bireport.models.rom.crosstab.RomSummary;
import com.ralnoro.bireport.models.rom.crosstab.RomTotal;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class Summary extends ViewElement { 

	/* position */
	public static enum SummaryPosition {
		/**
		 * Each constant carries the tag string that is stored as the position value.
		 */
		after("after"),
		before("before");
		
		private String _tag;
		public String getTag() { return _tag; }
		SummaryPosition(String tag) { _tag = tag; }
		/**
		 * Joins all tags with ", " in declaration order, giving "after, before", for use in the
		 * invalid-argument message.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (SummaryPosition dt : SummaryPosition.values()) {
				if (sb.length() > 0) { sb.append(", "); }
				sb.append(dt._tag);
			}
			return sb.toString(); 
		}
		/**
		 * Matches by exact, case-sensitive tag; an unknown tag or null returns null.
		 */
		public static SummaryPosition lookup(String tag) {
			for (SummaryPosition position : SummaryPosition.values()) {
			if (position.getTag().equals(tag)) { return position; }
			}
			return null;
		}
	}
	/**
	 * Stored as the tag string rather than the enum; null means no position is set.
	 */
	private String position = null;
	public String getPosition() { return this.position; }
	/**
	 * Without the lenient flag, an invalid position is reported in strict mode.
	 */
	public void setPosition(String position) { setPosition(position, false); }
	public void setPosition(String position, boolean lenient) {
		// Null passes the check and clears the position. An unknown tag such as "middle" is
		// reported with the message key, the value and the allowed list, and the current position
		// is left unchanged.
		if ((position != null) && (SummaryPosition.lookup(position) == null)) {
			reportInvalidArgument("bireport.models.crosstab.totals.position.fmt", position, SummaryPosition.list(), lenient);
		} else {
			this.position = position;
		}
	}

	
	/* total and subtotal */
	private Total _total;
	public Total getTotal() { return _total; }
	/**
	 * The old total is detached before the new one is attached; null just detaches.
	 */
	public void setTotal(Total total) {
		if (_total != null) { _total.setParent(null); }
		_total = total;
		if (_total != null) { _total.setParent(this); }
	}
	
	private Subtotal _subtotal;
	public Subtotal getSubtotal() { return _subtotal; }
	/**
	 * Uses the same detach-then-attach order as setTotal, applied to the subtotal.
	 */
	public void setSubtotal(Subtotal subtotal) {
		if (_subtotal != null) { _subtotal.setParent(null); }
		_subtotal = subtotal;
		if (_subtotal != null) { _subtotal.setParent(this); }
	}

	
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) { return c; }
		// The total is visited before the subtotal, and a stop from either ends the traversal.
		if (_total != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(_total)) { return ReportElementVisitorInterface.Continuation.stop; }
		}
		if (_subtotal != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(_subtotal)) { return ReportElementVisitorInterface.Continuation.stop; }
		}			
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already stored under this element's key is returned instead of building another.
		if (dictionary.containsKey(this.getKey())) { return dictionary.get(this.getKey()); }
		// create the return bean
		RomSummary newSummaryBean = new RomSummary();
		fillRomBean(newSummaryBean, dictionary);
		return newSummaryBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean,	BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomSummary bean = (RomSummary)createdBean;
		// The raw position string is copied, including null.
		bean.setPosition(getPosition());		
		
		if (_total != null)
			bean.setTotal((RomTotal)_total.makeRomBean(dictionary));
		if (_subtotal != null)
			bean.setSubtotal((RomSubtotal)_subtotal.makeRomBean(dictionary));	
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomSummary bean = (RomSummary)romBean;
		// Goes through the strict setter, so a bean position that is not a known tag is reported
		// instead of being stored.
		setPosition(bean.getPosition());		

		// Children are set only when the bean has them; otherwise existing ones stay.
		if (bean.getTotal() != null)
			setTotal((Total)ReportElementFactory.makeReportElement(bean.getTotal(), beanToElementMap));
		if (bean.getSubtotal() != null)
			setSubtotal((Subtotal)ReportElementFactory.makeReportElement(bean.getSubtotal(), beanToElementMap));	
			
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Summary duplicate = new Summary();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		Summary duplicate = (Summary)super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The position is copied through the validating setter, and the children are deep-copied
		// and reparented to the duplicate.
		duplicate.setPosition(this.getPosition());
		if (_total != null)
			duplicate.setTotal((Total)_total.deepCopy(copyArtifacts));
		if (_subtotal != null)
			duplicate.setSubtotal((Subtotal)_subtotal.deepCopy(copyArtifacts));
		return duplicate;
	}

}
