/*
 * Models a saved report state: descriptive strings, a date, two offsets, and up to four optional
 * child elements (parameters, data, visual elements, view). Setters for the children keep parent
 * links consistent. The visitor, ROM-bean export, ROM-bean import and deep copy each go through
 * those four children in the same fixed order, skipping any that are null. Strings are copied
 * directly, lengths pass through LengthUtils, and the date is cloned on every read and write, so
 * no caller shares the stored instance.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomData;
import com.ralnoro.bireport.models.rom.history.state.RomParameters;
import com.ralnoro.bireport.models.rom.history.state.RomSASReportState;
import com.ralnoro.bireport.models.rom.history.state.RomView;
import com.ralnoro.bireport.models.rom.history.state.RomVisualElements;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.Date;

public class SASReportState extends ReportElement {
	private String xmlns;
	private String createdVersion;
	private String username;
	private String path;
	private Date date;
	private Length horizontalOffset;
	private Length verticalOffset;
	private Parameters parameters;
	private Data data;
	private VisualElements visualElements;
	private View view;

	public String getXmlns() {
		return xmlns;
	}

	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}

	public String getCreatedVersion() {
		return createdVersion;
	}

	public void setCreatedVersion(String createdVersion) {
		this.createdVersion = createdVersion;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * A copy is returned so callers cannot change the stored date through the result.
	 */
	public Date getDate() {
		return (Date) (date != null ? date.clone() : null);
	}

	/**
	 * The argument is cloned so later changes to the caller's Date do not reach this element.
	 */
	public void setDate(Date date) {
		this.date = date != null ? (Date) date.clone() : null;
	}

	public Length getHorizontalOffset() {
		return horizontalOffset;
	}

	public void setHorizontalOffset(Length horizontalOffset) {
		this.horizontalOffset = horizontalOffset;
	}

	public Length getVerticalOffset() {
		return verticalOffset;
	}

	public void setVerticalOffset(Length verticalOffset) {
		this.verticalOffset = verticalOffset;
	}

	public Parameters getParameters() {
		return parameters;
	}

	/**
	 * The outgoing child is detached before the new one is attached, so a replaced element no
	 * longer points here; passing null simply detaches. The same pattern is used for data,
	 * visualElements and view.
	 */
	public void setParameters(Parameters parameters) {
		if (this.parameters != null)
			this.parameters.setParent(null);
		this.parameters = parameters;
		if (this.parameters != null)
			this.parameters.setParent(this);
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		if (this.data != null)
			this.data.setParent(null);
		this.data = data;
		if (this.data != null)
			this.data.setParent(this);
	}

	public VisualElements getVisualElements() {
		return visualElements;
	}

	public void setVisualElements(VisualElements visualElements) {
		if (this.visualElements != null)
			this.visualElements.setParent(null);
		this.visualElements = visualElements;
		if (this.visualElements != null)
			this.visualElements.setParent(this);
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		if (this.view != null)
			this.view.setParent(null);
		this.view = view;
		if (this.view != null)
			this.view.setParent(this);
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// A non-next result from the base visit is returned as is, skipping all four children.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		// Children are visited in the fixed order parameters, data, visualElements, view; a null
		// child is skipped and the first stop returned by the visitor ends the walk.
		if (this.parameters != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor
					.down(this.parameters)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		if (this.data != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor
					.down(this.data)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		if (this.visualElements != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor
					.down(this.visualElements)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		if (this.view != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor
					.down(this.view)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	public RomReportElementInterface makeRomBean(
			BeanElementDictionary dictionary) {
		// An element already converted under this key yields the existing bean, so shared elements
		// map to one bean.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomSASReportState newSASReportStateBean = new RomSASReportState();
		fillRomBean(newSASReportStateBean, dictionary);
		return newSASReportStateBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomSASReportState bean = ((RomSASReportState) createdBean);
		bean.setXmlns(getXmlns());
		bean.setCreatedVersion(getCreatedVersion());
		bean.setUsername(getUsername());
		bean.setPath(getPath());
		// getDate hands over a clone, so the bean does not share this element's Date.
		bean.setDate(getDate());
		// Offsets are converted to their ROM form with LengthUtils rather than passed through as
		// Length objects.
		bean.setHorizontalOffset(LengthUtils
				.convertFromLength(getHorizontalOffset()));
		bean.setVerticalOffset(LengthUtils
				.convertFromLength(getVerticalOffset()));
		// Children are converted only when present, through the same dictionary; for a null child
		// the bean's setter is not called at all.
		if (parameters != null) {
			bean.setParameters((RomParameters) (RomParameters) parameters
					.makeRomBean(dictionary));
		}
		if (data != null) {
			bean.setData((RomData) (RomData) data.makeRomBean(dictionary));
		}
		if (visualElements != null) {
			bean.setVisualElements((RomVisualElements) (RomVisualElements) visualElements
					.makeRomBean(dictionary));
		}
		if (view != null) {
			bean.setView((RomView) (RomView) view.makeRomBean(dictionary));
		}
	}

	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomSASReportState bean = ((RomSASReportState) romBean);
		setXmlns(bean.getXmlns());
		setCreatedVersion(bean.getCreatedVersion());
		setUsername(bean.getUsername());
		setPath(bean.getPath());
		// setDate clones again, so the element keeps a Date separate from the bean's.
		setDate(bean.getDate());
		setHorizontalOffset(LengthUtils.convertFromRomLength(bean
				.getHorizontalOffset()));
		setVerticalOffset(LengthUtils.convertFromRomLength(bean
				.getVerticalOffset()));
		// A null child on the bean leaves this element's current child in place rather than
		// clearing it; a present one is built by the factory and attached through the setter,
		// which sets its parent.
		RomParameters beanParameters = bean.getParameters();
		if (beanParameters != null) {
			setParameters((Parameters) ReportElementFactory
					.makeReportElement(
							beanParameters,
							beanToElementMap));
		}
		RomData beanData = bean.getData();
		if (beanData != null) {
			setData((Data) ReportElementFactory
					.makeReportElement(
							beanData,
							beanToElementMap));
		}
		RomVisualElements beanVisualElements = bean.getVisualElements();
		if (beanVisualElements != null) {
			setVisualElements((VisualElements) ReportElementFactory
					.makeReportElement(
							beanVisualElements,
							beanToElementMap));
		}
		RomView beanView = bean.getView();
		if (beanView != null) {
			setView((View) ReportElementFactory
					.makeReportElement(
							beanView,
							beanToElementMap));
		}
		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		SASReportState duplicate = new SASReportState();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		SASReportState dup = (SASReportState) super.fillDeepCopy(
				copyArtifacts, duplicateElement);
		// Strings are assigned directly; the date goes through getDate and setDate, so it is
		// cloned twice and never shared with the original.
		dup.setXmlns(getXmlns());
		dup.setCreatedVersion(getCreatedVersion());
		dup.setUsername(getUsername());
		dup.setPath(getPath());
		dup.setDate((getDate()));
		// Offsets go through LengthUtils.deepCopy rather than being assigned directly.
		dup
				.setHorizontalOffset(LengthUtils
						.deepCopy(getHorizontalOffset()));
		dup.setVerticalOffset(LengthUtils.deepCopy(getVerticalOffset()));
		// Each present child is deep-copied with the shared artifacts and attached through the
		// setter, which makes the duplicate its parent.
		if (this.parameters != null) {
			dup
					.setParameters((Parameters) this.parameters
							.deepCopy(copyArtifacts));
		}
		if (this.data != null) {
			dup.setData((Data) this.data.deepCopy(copyArtifacts));
		}
		if (this.visualElements != null) {
			dup
					.setVisualElements((VisualElements) this.visualElements
							.deepCopy(copyArtifacts));
		}
		if (this.view != null) {
			dup.setView((View) this.view.deepCopy(copyArtifacts));
		}
		return dup;
	}
}
