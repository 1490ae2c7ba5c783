/*
 * Query base that adds an owned Axes child and a detail flag to BaseAbstractQuery, and opts out of
 * ranking: its rank item getters return null and its setters do nothing. setAxes keeps the parent
 * link consistent, detaching the old axes and attaching the new one to this query. Visitor
 * traversal, ROM bean writing, ROM bean loading and deep copying each delegate to the superclass
 * first and then handle detail and axes.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.definition.RankItem;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAbstractQuery;
import com.ralnoro.bireport.models.rom.data.live.RomAxes;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

abstract public class AbstractQuery
    extends BaseAbstractQuery {

    /**
     * Any superclass result other than next is returned unchanged. Otherwise the visitor descends
     * into the axes, and only a stop from that descent ends the walk; all other outcomes continue
     * with next.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        if ((axes != null) && (ReportElementVisitorInterface.Continuation.stop == visitor.down(axes))) {
            return ReportElementVisitorInterface.Continuation.stop;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    private Axes axes;
    private boolean detail = false;

	public Axes getAxes() {
		return axes;
	}

	/**
	 * Clearing the old axes' parent before replacing them keeps a detached Axes from still
	 * pointing at this query. Passing null simply removes the axes.
	 */
	public void setAxes(Axes axes) {
        if (this.axes != null) {
            this.axes.setParent(null);
        }
		this.axes = axes;
        if (this.axes != null) {
            this.axes.setParent(this);
        }
	}

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        // The bean must be a RomAbstractQuery. Axes are written only when present, so a query
        // without axes leaves the bean's axes untouched.
        RomAbstractQuery bean = (RomAbstractQuery) createdBean;
        bean.setDetail(isDetail());
        Axes curAxes = getAxes();
        if (curAxes != null) {
            bean.setAxes((RomAxes)curAxes.makeRomBean(dictionary));
        }
    }
    
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAbstractQuery bean = (RomAbstractQuery) romBean;
        setDetail(bean.isDetail());
        RomAxes beanAxes = bean.getAxes();
        if (beanAxes != null) {
            // The factory builds the element from the bean using the shared dictionary, and
            // setAxes then makes this query its parent.
            setAxes((Axes)ReportElementFactory.makeReportElement(beanAxes, beanToElementMap));
        }
        return this;
    }

    /**
     * Copies this query's fields into the given shell duplicate.
     * @param duplicateElement The shell duplicate object.
     * @return The duplicate object
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {

        AbstractQuery duplicate = (AbstractQuery) super.fillDeepCopy(copyArtifacts, duplicateElement);

        duplicate.setDetail(isDetail());
        if (getAxes() != null) {
            // The axes are copied with the same copyArtifacts as the rest of the copy, and setAxes
            // reparents the copy to the duplicate, not to this query.
            duplicate.setAxes((Axes) getAxes().deepCopy(copyArtifacts));
        }

        return duplicate;
    }

	/**
	 * Returns null when there are no axes or the index is at or past the end. For example, with
	 * two axes, index 2 gives null.
	 */
	public Axis getAxis(int index) {
    	if (getAxes() != null && getAxes().size() > index) {
    		return getAxes().get(index);
    	}
    	return null;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    /**
     * Queries of this kind carry no rank item, so both the single-item and list accessors return
     * null and their setters discard the value.
     */
    @Override
    public RankItem getRankItem() {
        return null;
    }

    @Override
    public void setRankItem(final RankItem rankItem) {
    }

    @Override
    public RankItems getRankItems() {
        return null;
    }

    @Override
    public void setRankItems(final RankItems rankItem) {
    }

}
