package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.LayoutAnchorElementInterface;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.RelativeLayout;
import com.ralnoro.bireport.models.layout.RepresentativeVisualInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomBody;
import com.ralnoro.bireport.models.rom.RomHeader;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.CopyUtils;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The Section element represents a single screen in a report. It contains a
 * header, a body, and various properties. The properties may determine how the
 * section is rendered, control refreshes of the section's contained processes,
 * and control the selection and filtering behavior for the visuals in the
 * section.
 *
 */
public class Section extends ViewElement implements
		UniquelyNamedElementInterface, LabeledElementInterface,
		LayoutAnchorElementInterface, RepresentativeVisualInterface,
		ObjectLevelRefreshInterface {

	/**
	 * Header and body are linked both ways: the setters set the child's parent to this section,
	 * and getChildren and welcome read these fields directly.
	 */
	private Header _header;
	private Body _body;
	private String _label;
	private String _name;

	/**
	 * This holds either null or one of the AutoInteractionMode tags; the setters never store any
	 * other value.
	 */
	private String autoInteractionMode;

	public String getAutoInteractionMode() {
		return autoInteractionMode;
	}

	public void setAutoInteractionMode(String autoInteractionMode) {
		setAutoInteractionMode(autoInteractionMode, false);
	}

	/**
	 * A null value is always accepted and clears the mode. Any other value must match a tag
	 * exactly, with the same case. An unmatched value leaves the current mode unchanged and goes
	 * to reportInvalidArgument, and lenient is passed on with it.
	 */
	public void setAutoInteractionMode(String autoInteractionMode,
			boolean lenient) {
		if (autoInteractionMode != null
				&& !AutoInteractionMode.matchesKey(autoInteractionMode)) {
			reportInvalidArgument(
					"bireport.models.section.autoInteractionMode.fmt",
					autoInteractionMode, AutoInteractionMode.list(), lenient);
		} else {
			this.autoInteractionMode = autoInteractionMode;
		}
	}

	/**
	 * These are the allowed values for autoInteractionMode. The string tag is what gets stored and
	 * passed to the rom bean, not the enum constant.
	 */
	public enum AutoInteractionMode {
		AUTO_ONE_WAY_FILTER("oneWayFilter"), AUTO_TWO_WAY_FILTER("twoWayFilter"), AUTO_BRUSH(
				"brush");

		private String tag;

		AutoInteractionMode(String key) {
			tag = key;
		}

		public String getTag() {
			return tag;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}

		/**
		 * This builds the comma-separated tag list for the error message, for example
		 * "oneWayFilter, twoWayFilter, brush".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (AutoInteractionMode mode : values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(mode.tag);
			}
			return sb.toString();
		}

		/**
		 * Matching is exact and case-sensitive. A null or unknown tag returns null.
		 */
		public static AutoInteractionMode lookup(String tag) {
			for (AutoInteractionMode autoInteractionMode : values()) {
				if (autoInteractionMode.tag.equals(tag)) {
					return autoInteractionMode;
				}
			}
			return null;
		}
	}

	/**
	 * The Boolean is kept so that "unset" (null) can be told apart from false. The rom bean and
	 * deep copy use the Boolean form so that null survives the round trip.
	 */
	private Boolean showSelectionControl;

	public Boolean isShowSelectionControlAsBoolean() {
		return showSelectionControl;
	}

	public void setShowSelectionControl(Boolean showSelectionControl) {
		this.showSelectionControl = showSelectionControl;
	}

	/**
	 * This is the primitive view. A null value goes through coerce, so callers never see null
	 * here.
	 */
	public boolean isShowSelectionControl() {
		return coerce(showSelectionControl);
	}

	/**
	 * This is stored as an Integer so that an unset rate stays null through rom bean and deep copy
	 * transfers. The int getter coerces it.
	 */
	private Integer refreshRate;

	@Override
	public Integer getRefreshRateAsInteger() {
		return refreshRate;
	}

	@Override
	public void setRefreshRate(Integer refreshRate) {
		this.refreshRate = refreshRate;
	}

	@Override
	public int getRefreshRate() {
		return coerce(refreshRate);
	}

	@Override
	public void setRefreshRate(int refreshRate) {
		this.refreshRate = refreshRate;
	}

	private String refresh;

	@Override
	public String getRefresh() {
		return refresh;
	}

	@Override
	public void setRefresh(String refresh) {
		setRefresh(refresh, false);
	}

	/**
	 * Validation is the same as for setAutoInteractionMode. Null is accepted, and an unmatched tag
	 * leaves the field unchanged and is reported through reportInvalidArgument.
	 */
	public void setRefresh(String refresh, boolean lenient) {
		if (refresh != null && !Refresh.matchesKey(refresh)) {
			reportInvalidArgument(
					"bireport.models.abstractRefreshElement.refresh.fmt",
					refresh, Refresh.list(), lenient);
		} else {
			this.refresh = refresh;
		}
	}

	/**
	 * These are the allowed values for refresh, stored by tag.
	 */
	public enum Refresh {
		REFRESH_RATE_FIXED("fixed"), REFRESH_RATE_FASTEST("fastest"), REFRESH_RATE_NONE(
				"none");

		private String tag;

		Refresh(String key) {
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
			for (Refresh mode : values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(mode.tag);
			}
			return sb.toString();
		}

		public static Refresh lookup(String tag) {
			for (Refresh refresh : values()) {
				if (refresh.tag.equals(tag)) {
					return refresh;
				}
			}
			return null;
		}
	}

	/**
	 * The visit order is: this element through super, then the header, then the body. Any
	 * continuation other than next from super is returned as it is, and children are not visited.
	 * A stop from a child ends the walk at once. Otherwise next is returned so that siblings keep
	 * going.
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(
			ReportElementVisitorInterface visitor) {

		ReportElementVisitorInterface.Continuation result = super.welcome(visitor);
		if (result != ReportElementVisitorInterface.Continuation.next) {
			return result;
		}

		if (_header != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor
					.down(_header)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}

		if (_body != null) {
			if (ReportElementVisitorInterface.Continuation.stop == visitor
					.down(_body)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}

		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * Makes a bean proxy object associated with this element.
	 *
	 * @param dictionary
	 *            A mapping of bean elements
	 * @return A bean proxy for this element.
	 */

	@Override
    public RomReportElementInterface makeRomBean(
			BeanElementDictionary dictionary) {

		// The dictionary stops an element from being converted twice, so a bean already made for
		// this key is reused and shared references stay shared.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}

		// fillRomBean is what converts the children, after the new bean has been created.
		RomSection newSectionBean = new RomSection();
		fillRomBean(newSectionBean, dictionary);
		return newSectionBean;
	}

	/**
	 * Fills in all the details of a bean
	 *
	 * @param createdBean
	 *            A newly created bean of the same type as the element
	 * @param dictionary
	 *            A mapping of bean elements
	 */

	@Override
    public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {

		// The cast assumes the caller passes a RomSection, as makeRomBean does.
		super.fillRomBean(createdBean, dictionary);
		RomSection bean = (RomSection) createdBean;

		// Properties
		bean.setLabel(this.getLabel());

		bean.setName(this.getName());

		bean.setAutoInteractionMode(this.getAutoInteractionMode());

		bean.setShowSelectionControl(this.isShowSelectionControlAsBoolean());

		bean.setRefresh(this.getRefresh());
		bean.setRefreshRate(this.getRefreshRateAsInteger());

		// Child elements

		bean.setBody(null);

		// getBody never returns null and creates an empty Body on demand. Because of that, the
		// bean always gets a body.
		Body curBody = this.getBody();

		if (curBody != null) {
			bean.setBody((RomBody) curBody.makeRomBean(dictionary));
		}

		bean.setHeader(null);

		Header curHeader = this.getHeader();

		if (curHeader != null) {
			bean.setHeader((RomHeader) curHeader.makeRomBean(dictionary));
		}

	}

	@Override
    public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {

		// Properties go through the strict setters here. An unknown tag coming from the bean is
		// reported, and the field keeps its previous value.
		super.loadFromRomBean(romBean, beanToElementMap);

		RomSection bean = (RomSection) romBean;

		// Properties
		this.setLabel(bean.getLabel());

		this.setName(bean.getName());

		this.setAutoInteractionMode(bean.getAutoInteractionMode());

		this.setShowSelectionControl(bean.isShowSelectionControlAsBoolean());

		this.setRefresh(bean.getRefresh());
		this.setRefreshRate(bean.getRefreshRateAsInteger());

		// Child elements

		RomBody beanBody = bean.getBody();
		// Children are only replaced when the bean has them. A missing body or header in the bean
		// leaves this section's existing child in place.
		if (beanBody != null) {
			this.setBody((Body) ReportElementFactory.makeReportElement(beanBody,
					beanToElementMap));
		}

		RomHeader beanHeader = bean.getHeader();
		if (beanHeader != null) {
			this.setHeader((Header) ReportElementFactory.makeReportElement(
					beanHeader, beanToElementMap));
		}

		return this;

	}

	/**
	 * Returns a deep copy of this Section.
	 * ReportDeepCopyException is thrown if something goes wrong during the
	 * deep copy process.
	 *
	 * @return a deep copy of this Section.
	 * @throws ReportDeepCopyException - something went wrong during the deep copy process
	 */

	public Section deepCopy() throws ReportDeepCopyException {

		// The report lookup has to succeed, because CopyUtils.deepCopySection copies this section
		// in the context of its owning report.
		Section returnCopy = null;
		try {
			/*
			 * obtain the root SASReport object -- it must exist
			 */

			SASReport report = getSASReport();
			if (report == null) {
				throw new ReportDeepCopyException(
						"Section not associated with SASReport cannot be deep-copied");
			}

			/*
			 * create a section copy in the context of the parent SASReport
			 */

			returnCopy = CopyUtils.deepCopySection(report, this);
			
		} catch (ReportDeepCopyException dce) {
			
			// don't need to wrap it if it's already a ReportDeepCopyException
			getLogger().log(1, dce.getMessage(), dce);
			// A ReportDeepCopyException is logged and then rethrown unchanged.
			throw dce;
			
		} catch (Exception ex) {
			getLogger().log(
					1,
					"Section not associated with SASReport cannot be deep-copied for unknow reason:\n"
							+ ex.getMessage(), ex);
		}

		return returnCopy;
	}

	/**
	 * Fulfills the part of the ReportElement contract about creating a
	 * deep copy of a ReportElement. It passes along the request to
	 * fillDeepCopy().
	 *
	 * @param copyArtifacts - artifacts (SASProcess, External File, and Prompt)
	 * 						  records that correspond to this element
	 * @return the deep copy of the current object.
	 */

	@Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {

		Section duplicateSection = new Section();

		return fillDeepCopy(copyArtifacts, duplicateSection);
	}

	/**
	 * Fills the deep copy ReportElement with data from this
	 * ReportElement. The duplicateElement parameter must be an instance
	 * of the Section class.
	 *
	 * @throws ReportDeepCopyException something has gone wrong during the
	 * 								   deep copy process
	 * @param copyArtifacts A collection of deep copy artifacts that were
	 * 					    created while deep-copying an element, which
	 * 					    may be dependencies required by another
	 * @param duplicateElement the Section to fill
	 * @return a deep copy of the current element.
	 */

	@Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {

		// Super fills in the inherited state and returns the same duplicate. The cast relies on
		// the caller passing a Section, which deepElementCopy does.
		Section duplicateSection = (Section) super.fillDeepCopy(copyArtifacts,
				duplicateElement);

		duplicateSection.setLabel(this.getLabel());
		duplicateSection.setAutoInteractionMode(this.getAutoInteractionMode());
		duplicateSection
				.setShowSelectionControl(this.isShowSelectionControlAsBoolean());

		duplicateSection.setRefresh(this.getRefresh());
		duplicateSection.setRefreshRate(this.getRefreshRateAsInteger());

		// Because getBody creates a body on demand, this check always passes, and the copy always
		// gets a body.
		if (this.getBody() != null) {
			duplicateSection.setBody((Body) this.getBody().deepCopy(
					copyArtifacts));
		}

		if (this.getHeader() != null) {
			duplicateSection.setHeader((Header) this.getHeader().deepCopy(
					copyArtifacts));
		}

		return duplicateSection;
	}

	/**
	 * Returns the Section's parent if it is a Section.
	 *
	 * @return the parent Section, or null if the parent is not a Section.
	 */

	public Section getParentSection() {

		ReportElement parent = getParent();
		if (parent instanceof Section) {
			return (Section) parent;
		}
		return null;
	}

	/**
	 * Sets a new Section Header. see
	 * {@link com.ralnoro.bireport.models.Section#getHeader() getHeader},
	 * {@link com.ralnoro.bireport.models.Section Section}
	 *
	 * @param header
	 *            The Header for this section. Can be null.
	 */

	public void setHeader(Header header) {

		/*
		 * detach the current header, also from another section that holds it
		 */
		if (_header != null) {
			// This handles the case where the held header now reports a different parent. The link
			// is cleared on that other section too, so the header does not stay attached in two
			// places.
			if (_header.getParent() != this && _header.getParent() != null) {
				Section section = (Section) _header.getParent();
				_header.setParent(null);
				section.setHeader(null);
			}
			// The old header is always left without a parent before the new one is attached.
			_header.setParent(null);
		}

		// A null header is allowed and leaves the section with no header.
		_header = header;

		if (_header != null) {
			_header.setParent(this);
		}

	}

	/**
	 * Returns the current Section Header.
	 *
	 * @return The Section Header, or null if none is present.
	 */

	public Header getHeader() {

		return _header;
	}

	/**
	 * Sets a new body on the Section. see
	 * {@link com.ralnoro.bireport.models.Section#getBody() getBody},
	 * {@link com.ralnoro.bireport.models.Section Section}
	 *
	 * @param body
	 *            Body for this section.
	 */

	public void setBody(Body body) {

		/*
		 * detach the current body, also from another section that holds it
		 */
		if (_body != null) {
			// This mirrors setHeader. A body that is now parented elsewhere is detached from that
			// section as well.
			if (_body.getParent() != this && _body.getParent() != null) {
				Section section = (Section) _body.getParent();
				_body.setParent(null);
				section.setBody(null);
			}
			_body.setParent(null);
		}

		_body = body;

		if (_body != null) {
			_body.setParent(this);
		}

	}

	/**
	 * Returns the current Section Body, creating an empty one if none is
	 * present.
	 *
	 * @return The Section Body. Never returns null.
	 */

	public Body getBody() {

		// The body is created lazily. Calling this getter changes the section when it has no body,
		// which affects welcome and getChildren afterwards.
		if (_body == null) {
			_body = new Body();
			_body.setParent(this);
		}
		return _body;
	}

	/**
	 * Returns the {@link ContainedElement} objects directly contained in the
	 * default Body of this section whose visual is a
	 * {@link SASProcessContainer}.
	 *
	 * @return a list of ContainedElement objects holding SASProcessContainers
	 * directly contained in the default Body.
	 */

	public List getSASProcessContainers() {

		return getSASProcessContainers("default");
	}

	/**
	 * Returns the {@link ContainedElement} objects directly contained in the
	 * Body of the given visual target type String whose visual is a
	 * {@link SASProcessContainer}.
	 *
	 * @param targetType - name of the visual type containers to use
	 * @return a list of ContainedElement objects holding SASProcessContainers
	 * directly contained in the target type Body.
	 */

	public List getSASProcessContainers(String targetType) {

		// The result is a new list on every call. It is empty when no body exists or when the
		// target type has no media container. Only direct contained elements are checked, and
		// nested containers are not searched.
		ArrayList sps = new ArrayList();
		// The _body field is tested here instead of getBody, so that this query does not create a
		// body.
		if (_body != null) {
			MediaContainer tc = getBody().getMediaContainer(targetType);
			if (tc != null) {
				List visuals = tc.getContainedElementList();
				for (int i = 0; i < visuals.size(); i++) {
					ContainedElement vis = (ContainedElement) visuals.get(i);
					VisualElement referentVisual = vis.getVisualElement();
					if (referentVisual instanceof SASProcessContainer) {
						sps.add(vis);
					}
				}
			}
		}
		return sps;
	}

	/**
	 * Returns the label.
	 *
	 * @return label.
	 */

	public String getLabel() {

		return _label;
	}

	/**
	 * Sets the label.
	 *
	 * @param label
	 *            The text label displayed to the user.
	 */

	public void setLabel(String label) {

		this._label = label;
	}

	/**
	 * The label attribute and getLabel share the same _label field.
	 */
	@Override
    public String getLabelAttribute() {

		return _label;
	}

	@Override
    public void setLabelAttribute(String label) {

		this._label = label;
	}

	/**
	 * Returns this Section's children. Overrides the getChildren method in
	 * {@link com.ralnoro.bireport.models.ReportElement ReportElement}
	 *
	 * @return this section's children
	 * @see com.ralnoro.bireport.models.ReportElement ReportElement
	 * @see com.ralnoro.bireport.models.ReportElement#getParent
	 * @see com.ralnoro.bireport.models.ReportElement#setParent
	 */

	@Override
    public List getChildren() {

		// The header is appended before the body, which is the same order welcome visits them.
		// Utils.appendToList is given null when a child is absent.
		List children = super.getChildren();

		Utils.appendToList(children, _header);
		Utils.appendToList(children, _body);

		return children;
	}

	/**
	 * Returns an instance of a ReportLogger for use in this class.
	 * 
	 * @return a ReportLogger for use in this class.
	 */
	
	private ReportLogger getLogger() {

		return ReportLogger.getElementLogger(getClass().getName());
	}

	
	/**
	 * The layout lives on the "default" media container of the body. The result is null when that
	 * container does not exist. Because getBody is called, a body may be created as a side effect.
	 */
	public RelativeLayout getRelativeLayout(){
		if (getBody() != null){
			MediaContainer bodyContainer = getBody().getMediaContainer("default");
			if (bodyContainer != null){
				return bodyContainer.getRelativeLayout();
			}
		}
		return null;
	}
	
	/**
	 * If the body has no "default" media container, the layout is silently not stored.
	 */
	public void setRelativeLayout(RelativeLayout relativeLayout){
		if (getBody() != null){
			MediaContainer bodyContainer = getBody().getMediaContainer("default");
			if (bodyContainer != null){
				bodyContainer.setRelativeLayout(relativeLayout);
			}
		}
	}

	/**
	 * Get the value of name.
	 *
	 * @return value of name.
	 */
	@Override
	public String getName() {

		return _name;
	}

	@Override
    public void setName(String name) {

		this._name = name;
	}

}
