/*
 * RankBy names the measure an element is ranked by, holding it either as a plain name or as a
 * linked BusinessItemReferentInterface object. Once an object is linked the name is cleared, so
 * the two are not both kept. getMeasure prefers the object's name, so reference checks, ROM output
 * and copies use the object's current name. Loading from a ROM bean links the measure immediately
 * when possible and otherwise registers a PostponedNameResolver that links it after all names are
 * known.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankBy;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

public class RankBy extends ReportElement implements InternallyReferringInterface
{

    /**
     * Hands back any continuation other than next from the base visit; otherwise it continues with
     * next.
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
     * True for the linked object itself, or for any element whose name equals the current measure
     * name.
     */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        return element == getMeasureObject() || element.getName().equals(getMeasure());
    }
    
    @Override
    public boolean hasReferenceTo(String elementName) {
        return elementName.equals(getMeasure());
    }
    
    /**
     * Ignores purpose and relinks only when fromElement is a business item referent named like the
     * current measure; toElement must also be one, or the cast fails.
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        if (fromElement instanceof BusinessItemReferentInterface
        		&& ((NamedElementInterface)fromElement).getName().equals(getMeasure())) {
            setMeasureObject((BusinessItemReferentInterface)toElement);
        }
    }
    
    /**
     * Adds at most one reference, under role REFERENCE_ROLE_Measure, carrying the name even when
     * no object is linked yet.
     */
    @Override
    public void collectReferences(List<ReferenceByName> collected) {
    	if (getMeasure() != null) {
        	collected.add(new ReferenceByName(this, getMeasureObject(), getMeasure(), REFERENCE_ROLE_Measure));
    	}
    }
    
    /**
     * A bean already registered under this element's key is returned as is, so the same element
     * maps to a single bean.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());
        RomRankBy newRankByBean = new RomRankBy();
        fillRomBean(newRankByBean, dictionary);
        return newRankByBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomRankBy bean = (RomRankBy)createdBean;
        bean.setMeasure(getMeasure());
        if (measureObject != null)
            bean.setMeasureObject((RomBusinessItemReferentInterface)measureObject.makeRomBean(dictionary));

    }
    
    /**
     * setMeasure runs before any linking, and setMeasureObject then clears the name when it links
     * a non-null object. The link is taken from an embedded bean first, then from an element
     * already in the map under the name, and otherwise from a deferred resolver.
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomRankBy bean = (RomRankBy)romBean;
        
        RomBusinessItemReferentInterface romMeasureObj = bean.getMeasureObject();
        String measureName = bean.getMeasure();
        setMeasure(measureName);
        if (romMeasureObj != null) {
            setMeasureObject((BusinessItemReferentInterface)ReportElementFactory.makeReportElement(romMeasureObj, beanToElementMap));
        } else if (Utils.isNotEmpty(measureName)){
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(measureName);
            if (unique != null)
                setMeasureObject((BusinessItemReferentInterface)unique);
            else {
                // If the name is still unknown when the resolver runs, the measure stays
                // name-only.
                beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, measureName) {
					@Override
					public void resolve(Map<String, ReportElement> names)
					{
						BusinessItemReferentInterface measureObj = (BusinessItemReferentInterface)names.get(getReference());
						if (measureObj != null) {
							((RankBy)getReferringElement()).setMeasureObject(measureObj);
						}
					}
                });
            }
        }
        return this;
    }
    
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
    throws ReportDeepCopyException {
        RankBy duplicate = new RankBy();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    
    @Override
    public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException
    {
        RankBy duplicate = (RankBy)super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setMeasure(getMeasure());
        // Deep-copies the linked measure through copyArtifacts instead of sharing it.
        if (measureObject != null)
            duplicate.setMeasureObject((BusinessItemReferentInterface)measureObject.deepCopy(copyArtifacts));
        return duplicate;
    }
    
    public String getMeasure() {
        if (measureObject != null)
            return measureObject.getName();
        return measure;
    }

    /**
     * A non-empty name that differs from the current one drops the linked object, while the same
     * name keeps it. Example: with an object named "Revenue", setMeasure("Revenue") keeps the link
     * and setMeasure("Cost") unlinks it. A null or empty name keeps any link, and getMeasure keeps
     * returning the object's name.
     */
    public void setMeasure(String measure) {
    	if (Utils.isNotEmpty(measure) && !measure.equals(getMeasure())) {
    		measureObject = null;
    	}
        this.measure = measure;
    }

    public BusinessItemReferentInterface getMeasureObject() {
        return measureObject;
    }

    /**
     * Linking a non-null object erases the stored name, so afterwards the name comes only from the
     * object. Passing null unlinks, and getMeasure then returns whatever name is stored, which is
     * null if an earlier link erased it.
     */
    public void setMeasureObject(BusinessItemReferentInterface measureObject) {
        this.measureObject = measureObject;
        if (this.measureObject != null)
            measure = null;
    }

    private String measure;
    private BusinessItemReferentInterface measureObject = null;
    static protected final int REFERENCE_ROLE_Measure = 1;

}
