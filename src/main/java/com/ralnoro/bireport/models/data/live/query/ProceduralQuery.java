/*
 * Models a query node that owns up to four child elements (reference resources, generated
 * resources, arguments and rank items), plus a type string and an optional score code number. Each
 * child setter keeps parent links consistent, so a held child points back to this query and a
 * replaced child is detached. The same child order drives the visitor walk, conversion to the bean
 * form, loading back from it, and deep copying. Each of those runs the base query's version first
 * and then handles the children.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.BaseAbstractQuery;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.data.live.generated.GeneratedResources;
import com.ralnoro.bireport.models.data.live.reference.ReferenceResources;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedResources;
import com.ralnoro.bireport.models.rom.data.live.query.RomArguments;
import com.ralnoro.bireport.models.rom.data.live.query.RomProceduralQuery;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceResources;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

public class ProceduralQuery extends BaseAbstractQuery {

	// fields ---------------------------------------------

	private String type;
	/**
	 * Boxed so that an unset number stays null through bean conversion and copying, which both
	 * read it through the Integer accessor.
	 */
	private Integer scoreCodeNumber;

	private Arguments arguments;
	private RankItems rankItems;
	private GeneratedResources generatedResources;
	private ReferenceResources referenceResources;

	// accessors ------------------------------------------

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the number as a primitive through coerce. Conversion and copying use the Integer
	 * accessor instead, so the stored null or number is passed on exactly as held.
	 */
	public int getScoreCodeNumber() {
		return coerce(scoreCodeNumber);
	}

	public Integer getScoreCodeNumberAsInteger() {
		return scoreCodeNumber;
	}

	public void setScoreCodeNumber(Integer scoreCodeNumber) {
		this.scoreCodeNumber = scoreCodeNumber;
	}

	/**
	 * Autoboxed overload; a literal null resolves to the Integer overload above.
	 */
	public void setScoreCodeNumber(int scoreCodeNumber) {
		this.scoreCodeNumber = scoreCodeNumber;
	}

	public Arguments getArguments() {
		return arguments;
	}

	/**
	 * The old child is detached first so it no longer claims this query as its parent. The new
	 * child is then attached; a null argument just empties the slot.
	 */
	public void setArguments(Arguments arguments) {
		if (this.arguments != null)
			this.arguments.setParent(null);
		this.arguments = arguments;
		if (this.arguments != null)
			this.arguments.setParent(this);
	}

	public RankItems getRankItems() {
		return rankItems;
	}

	/**
	 * Same detach-then-attach order as setArguments, so the rank items always report this query as
	 * their parent.
	 */
	public void setRankItems(RankItems rankItems) {
		if (this.rankItems != null)
			this.rankItems.setParent(null);
		this.rankItems = rankItems;
		if (this.rankItems != null)
			this.rankItems.setParent(this);
	}

	public GeneratedResources getGeneratedResources() {
		return generatedResources;
	}

	public void setGeneratedResources(GeneratedResources generatedResources) {
		if (this.generatedResources != null)
			this.generatedResources.setParent(null);
		this.generatedResources = generatedResources;
		if (this.generatedResources != null)
			this.generatedResources.setParent(this);
	}

	public ReferenceResources getReferenceResources() {
		return referenceResources;
	}

	public void setReferenceResources(ReferenceResources referenceResources) {
		if (this.referenceResources != null)
			this.referenceResources.setParent(null);
		this.referenceResources = referenceResources;
		if (this.referenceResources != null)
			this.referenceResources.setParent(this);
	}

	// walk ------------------------------------------------

	public Continuation welcome(ReportElementVisitorInterface visitor) {
		// The base query is walked first. Any result other than next, such as stop, is handed back
		// unchanged and the children are not visited.
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next)
			return c;

		// referenceResources are visited before generatedResources

		if (referenceResources != null)
			if (Continuation.stop == visitor.down(referenceResources))
				return Continuation.stop;

		// A null child is skipped. Only a stop from visitor.down ends the walk early; any other
		// result moves on to the next child.
		if (generatedResources != null)
			if (Continuation.stop == visitor.down(generatedResources))
				return Continuation.stop;

		if (arguments != null)
			if (Continuation.stop == visitor.down(arguments))
				return Continuation.stop;

		// Example: if visiting arguments returns stop, rank items are never visited and stop is
		// returned to the caller.
		if (rankItems != null)
			if (Continuation.stop == visitor.down(rankItems))
				return Continuation.stop;

		return Continuation.next;
	}

	/**
	 * Returns the bean already held in u under this element's key, so an element reached along
	 * several paths is not converted twice. Otherwise a new RomProceduralQuery is created and
	 * filled.
	 */
	public RomReportElementInterface makeRomBean(BeanElementDictionary u) {
		if (u.containsKey(getKey()))
			return (RomReportElementInterface) u.get(getKey());
		RomProceduralQuery newProceduralQueryBean = new RomProceduralQuery();
		fillRomBean(newProceduralQueryBean, u);
		return newProceduralQueryBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary u) {
		// Base fields are written first. The cast below fails with ClassCastException if a bean of
		// another type is passed in.
		super.fillRomBean(createdBean, u);
		RomProceduralQuery bean = (RomProceduralQuery) createdBean;

		bean.setType(getType());
		bean.setScoreCodeNumber(getScoreCodeNumberAsInteger());

		// Children are converted through their own makeRomBean with the same dictionary u, so each
		// child's conversion can reuse beans already held there.
		if (referenceResources != null)
			bean.setReferenceResources((RomReferenceResources) referenceResources
					.makeRomBean(u));
		if (generatedResources != null)
			bean.setGeneratedResources((RomGeneratedResources) generatedResources
					.makeRomBean(u));
		if (arguments != null)
			bean.setArguments((RomArguments) arguments.makeRomBean(u));
		if (rankItems != null)
			bean.setRankItems((RomRankItems) rankItems.makeRomBean(u));
	}

	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean, ReportElementDictionary m) {
		// Base state is loaded first, and romBean must be a RomProceduralQuery.
		super.loadFromRomBean(romBean, m);
		RomProceduralQuery bean = (RomProceduralQuery) romBean;

		setType(bean.getType());
		setScoreCodeNumber(bean.getScoreCodeNumberAsInteger());

		RomReferenceResources beanReferenceResources = bean
				.getReferenceResources();
		// Children are rebuilt through ReportElementFactory with the same dictionary m and
		// attached through the setters, which make this query their parent. A null child in the
		// bean leaves the current field as it is rather than clearing it.
		if (beanReferenceResources != null)
			setReferenceResources((ReferenceResources) ReportElementFactory
					.makeReportElement(beanReferenceResources, m));
		RomGeneratedResources beanGeneratedResources = bean
				.getGeneratedResources();
		if (beanGeneratedResources != null)
			setGeneratedResources((GeneratedResources) ReportElementFactory
					.makeReportElement(beanGeneratedResources, m));
		RomArguments beanArguments = bean.getArguments();
		if (beanArguments != null)
			setArguments((Arguments) ReportElementFactory.makeReportElement(
					beanArguments, m));
		RomRankItems beanRankItems = bean.getRankItems();
		if (beanRankItems != null)
			setRankItems((RankItems) ReportElementFactory.makeReportElement(
					beanRankItems, m));

		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// Creates an empty instance and delegates to fillDeepCopy, which a subclass can call on
		// its own instance to reuse the copying of these fields.
		ProceduralQuery duplicate = new ProceduralQuery();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// The base fills common state into duplicateElement and returns it, which is why the
		// result is cast back. Each child is deep copied with the shared copyArtifacts and
		// attached through a setter, so the copies get dup as their parent and the original's
		// children stay with the original.
		ProceduralQuery dup = (ProceduralQuery) super.fillDeepCopy(
				copyArtifacts, duplicateElement);
		dup.setType(getType());
		dup.setScoreCodeNumber(getScoreCodeNumberAsInteger());
		if (referenceResources != null)
			dup.setReferenceResources((ReferenceResources) referenceResources
					.deepCopy(copyArtifacts));
		if (generatedResources != null)
			dup.setGeneratedResources((GeneratedResources) generatedResources
					.deepCopy(copyArtifacts));
		if (arguments != null)
			dup.setArguments((Arguments) arguments.deepCopy(copyArtifacts));
		if (rankItems != null)
			dup.setRankItems((RankItems) rankItems.deepCopy(copyArtifacts));
		return dup;
	}

}
