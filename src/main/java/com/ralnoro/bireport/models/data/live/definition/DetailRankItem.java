/*
 * Ranks by one business item, held either as a name string or as a resolved BusinessItem object,
 * and keeps the two consistent. Once an object is set, the stored name is cleared and getRankBy
 * reports the object's name. The reference is exposed to reference tracking through
 * hasReferenceTo, changeReferences and collectReferences. Building a ROM bean writes both forms.
 * Loading from a bean prefers the bean's object, then a lookup by name in the element map, and as
 * a last resort registers a resolver that sets the object later. Deep copies carry the name and a
 * deep copy of the object, and include-missing is fixed to false.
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
import com.ralnoro.bireport.models.rom.data.live.definition.RomDetailRankItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * Ranking element that ranks by a single business item, referenced
 * either by name or by the business item object itself.
 */

public class DetailRankItem extends AbstractRankingElement
        implements InternallyReferringInterface, RankItemsChildInterface, MultidimensionalRankItemsChildInterface, ParentRankItemsChildInterface {

    /**
     * Only meaningful while rankByObject is null; setRankByObject clears it, and getRankBy ignores
     * it while an object is present.
     */
    private String rankBy = null; // name of the business item to rank by, when no object is set
    private BusinessItem rankByObject = null;

    /*
     * AbstractRankingElement abstract functions
     */
    @Override
    public boolean isIncludeMissing() {
        // this value is not used at the detail ranking level
        return false;
    }
    /**
     * Any argument is dropped, so isIncludeMissing keeps returning false.
     */
    @Override
    public void setIncludeMissing(Boolean includeMissing) { /* ignored */ }

    /*
     * InternallyReferringInterface
     */

    protected static final int REFERENCE_ROLE_RankBy = 1;

    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Matches by identity with the resolved object or by equality of names with getRankBy; the
        // element and its name must be non-null here.
        return (element == getRankByObject()) || (element.getName().equals(getRankBy()));
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        // elementName must be non-null; the comparison uses the object's name when one is set.
        return elementName.equals(getRankBy());
    }


    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Only a BusinessItem whose name equals the current rank name is redirected. The purpose
        // is ignored, and toElement must be a BusinessItem or null, otherwise the cast throws.
        if ((fromElement instanceof BusinessItem) &&
                    ((NamedElementInterface)fromElement).getName().equals(getRankBy())) {
            setRankByObject((BusinessItem)toElement);
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // getRankBy also returns the object's name, so a reference is recorded whenever either
        // form is set. It carries the object when there is one, with role REFERENCE_ROLE_RankBy.
        if (getRankBy() != null) {
            collected.add(new ReferenceByName(this, getRankByObject(), getRankBy(), REFERENCE_ROLE_RankBy));
        }
    }


    /*
     * ReportElement functions
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        // Nothing else follows, because this element has no children to visit.
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * returns the ROM bean corresponding to the ReportElement
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomDetailRankItem newRankItemBean = new RomDetailRankItem();
        fillRomBean(newRankItemBean, dictionary);
        return newRankItemBean;
    }

    /**
     * Fill the ROM bean from the ReportElement.
     * @param createdBean the ROM bean to be filled in
     * @param dictionary mapping of ReportElements to ROM Beans
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        RomDetailRankItem bean = (RomDetailRankItem) createdBean;
        // getRankBy is written here, so a bean built from an element that holds only an object
        // still carries the object's name.
        bean.setRankBy(getRankBy());

        if (rankByObject != null) {
            // The business item goes through makeRomBean with the shared dictionary, so the same
            // item reached from elsewhere yields one bean.
            bean.setRankByObject((RomBusinessItem)rankByObject.makeRomBean(dictionary));
        }
    }

    /**
     * Copy information from the ROM bean into the ReportElement.
     * @param romBean ROM bean to copy information from
     * @param beanToElementMap mapping of ROM Beans to ReportElements
     * @return the ReportElement thus loaded
     * @see ReportElementDictionary for a discussion of deferred elements
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomDetailRankItem bean = (RomDetailRankItem) romBean;
        // The name is set first, so a ROM object applied below clears it again and takes
        // precedence.
        setRankBy(bean.getRankBy());

        RomBusinessItem rbobj = bean.getRankByObject();
        if (rbobj != null) {
            setRankByObject((BusinessItem)ReportElementFactory.makeReportElement(rbobj, beanToElementMap));
        }
        else {
            String rbname = getRankBy();
            if (Utils.isNotEmpty(rbname)) {
                // The lookup by name must return a BusinessItem; any other element type makes
                // these casts throw.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(rbname);
                if (unique != null) {
                    setRankByObject((BusinessItem)unique);
                }
                else {
                    // postpone resolution
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, rbname) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            // Runs later with the full name map. If the name is still missing
                            // then, rankBy stays set and no object is attached.
                            BusinessItem biz = (BusinessItem)names.get(getReference());
                            if (biz != null) {
                                ((DetailRankItem)getReferringElement()).setRankByObject(biz);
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
        DetailRankItem duplicate = new DetailRankItem();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        DetailRankItem dup = (DetailRankItem)super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Name first, object second: setting the copied object clears the name on dup, so a source
        // holding an object gives a duplicate holding only the copied object.
        dup.setRankBy(getRankBy());
        if (rankByObject != null) {
            dup.setRankByObject((BusinessItem)rankByObject.deepCopy(copyArtifacts));
        }

        return dup;
    }

    /*
     * Property Access Functions
     */
    public String getRankBy() {
        // For example, an object named Sales with field rankBy null returns Sales; with no object,
        // the stored name is returned.
        if (rankByObject != null) {
            return rankByObject.getName();
        }
        return rankBy;
    }
    public void setRankBy(String rankBy) {
        // A different non-empty name drops the resolved object
        if (Utils.isNotEmpty(rankBy) && !rankBy.equals(getRankBy())) {
            // Reached only for a different non-empty name; for example, with an object named
            // Sales, setRankBy("Cost") drops the object.
            rankByObject = null;
        }
        // Stored in every case, so setRankBy("Sales"), or a name that Utils.isNotEmpty rejects,
        // keeps the object and only updates the field, which getRankBy hides while the object is
        // set.
        this.rankBy = rankBy;
    }

    public BusinessItem getRankByObject() {
        return rankByObject;
    }
    public void setRankByObject(BusinessItem rankByObject) {
        this.rankByObject = rankByObject;

        // A null object leaves the stored name unchanged, so clearing the object falls back to
        // whatever name was last stored.
        if (rankByObject != null) {
            this.rankBy = null;
        }
    }
}
