/*
 * RankItem adds to the inherited rank item a reference to the BusinessItem it ranks by, stored
 * either as a name or as a linked object, with getRankBy preferring the object's name. Each
 * reference method first runs the inherited version and then handles the rank-by reference, so
 * both sets of references are checked, changed and collected together. ROM conversion and deep
 * copying carry both the rank-by name and the linked object. Loading defers the link through a
 * PostponedNameResolver when the name is not yet in the element map.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * Rank an axis by an item 
 */
public class RankItem extends AbstractRankItem implements InternallyReferringInterface, RankItemsChildInterface, ParentRankItemsChildInterface
{

    /**
     * Inherited references are checked first; after that, a match on the linked object or on the
     * rank-by name counts.
     */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        return super.hasReferenceTo(element) || element == getRankByObject() || element.getName().equals(getRankBy());
    }
    
    @Override
    public boolean hasReferenceTo(String elementName) {
        return super.hasReferenceTo(elementName) || elementName.equals(getRankBy());
    }
    
    /**
     * The inherited call receives purpose, but the rank-by link ignores it and matches any
     * BusinessItem by name; toElement must be a BusinessItem, or the cast fails.
     */
    @Override
    public void changeReferences (ReportElement fromElement, ReportElement toElement, int purpose) {
    	super.changeReferences(fromElement, toElement, purpose);
        if (fromElement instanceof BusinessItem
        		&& ((NamedElementInterface)fromElement).getName().equals(getRankBy())) {
            setRankByObject((BusinessItem)toElement);
        }
    }
    
    /**
     * The inherited references come first in the list, followed by at most one rank-by reference
     * under role REFERENCE_ROLE_RankBy.
     */
    @Override
    public void collectReferences(List<ReferenceByName> collected) {
    	super.collectReferences(collected);
    	if (getRankBy() != null) {
        	collected.add(new ReferenceByName(this, getRankByObject(), getRankBy(), REFERENCE_ROLE_RankBy));
    	}
    }
    
    /**
     * Returns any continuation other than next from the base visit, and next otherwise.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome (ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    
    /**
     * Reuses the bean already registered for this key; otherwise it builds and fills a new
     * RomRankItem.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());
        RomRankItem newRankItemBean = new RomRankItem();
        fillRomBean(newRankItemBean, dictionary);
        return newRankItemBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomRankItem bean = (RomRankItem)createdBean;
        bean.setRankBy(getRankBy());
        if (rankByObject != null)
            bean.setRankByObject((RomBusinessItem)rankByObject.makeRomBean(dictionary));

    }
    
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomRankItem bean = (RomRankItem)romBean;
        // Setting the name first lets getRankBy answer with it if no object gets linked; a later
        // setRankByObject with a non-null item clears it.
        setRankBy(bean.getRankBy());
        RomBusinessItem rbobj = bean.getRankByObject();
        if (rbobj != null) {
            setRankByObject((BusinessItem)ReportElementFactory.makeReportElement(rbobj, beanToElementMap));
        } else {
            String rbname = getRankBy();
            if (Utils.isNotEmpty(rbname)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(rbname);
                if (unique != null)
                    setRankByObject((BusinessItem)unique);
                else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, rbname) {
						@Override
						public void resolve(Map<String, ReportElement> names)
						{
							BusinessItem biz = (BusinessItem)names.get(getReference());
							if (biz != null) {
								((RankItem)getReferringElement()).setRankByObject(biz);
							}
						}
                    });
                }
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        RankItem duplicate = new RankItem();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
	public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException
	{
		// The rank-by object is deep-copied through copyArtifacts, not shared.
		RankItem dup = (RankItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setRankBy(getRankBy());
		if (rankByObject != null)
			dup.setRankByObject((BusinessItem)rankByObject.deepCopy(copyArtifacts));
		return dup;
	}
    
    public String getRankBy() {
        if (rankByObject != null)
            return rankByObject.getName();
        return rankBy;
    }

    /**
     * A non-empty name that differs from the current one unlinks the object. For example, with an
     * object named "Sales", setRankBy("Sales") keeps the link and setRankBy("Units") drops it. A
     * null or empty name never unlinks.
     */
    public void setRankBy(String rankBy) {
        if (Utils.isNotEmpty(rankBy) && !rankBy.equals(getRankBy())) {
            rankByObject = null;
        }
        this.rankBy = rankBy;
    }

    public BusinessItem getRankByObject() {
        return rankByObject;
    }

    /**
     * A non-null object replaces the stored name, so the name and the object are never both set
     * after this call; passing null only unlinks.
     */
    public void setRankByObject(BusinessItem rankByObject) {
        this.rankByObject = rankByObject;
        if (this.rankByObject != null)
            rankBy = null;
    }

    private String rankBy = null;
    private BusinessItem rankByObject = null;

    static protected final int REFERENCE_ROLE_RankBy = 1;
}
