package com.ralnoro.bireport.models.data.live.mapping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.InMemoryResource;
import com.ralnoro.bireport.models.data.live.ServerResourceInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.rom.data.live.RomInMemoryResource;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomGeneratedResource;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomTarget;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * The Target describes the data resource targeted by a data interaction.
 */
public class Target
        extends ReportElement
        implements SemanticValidationInterface {

    /**
     * Shows that one and only one resource is specified. That is the case if either 
     * casResource, generatedResource or inMemoryResource is specified.
     */
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // Counts the populated resource slots; zero or two or more is reported, since exactly one
        // is expected.
        int totResource=0;
        if (null != casResource) {
            totResource++;
        }
        if (null != generatedResource) {
            totResource++;
        }
        if (null != inMemoryResource) {
            totResource++;
        }
        if (1 != totResource) {
            // Only a warning is recorded; the element stays usable with no resource or with
            // several.
            sve.warnFromResource(this, "bireport.models.xml.interaction.target.oneChild.txt");
        }
    }

    private CasResource casResource;

    /**
     * Gets the value of the casResource property.
     */
    public CasResource getCasResource() {
        return casResource;
    }

    /**
     * Sets the value of the casResource property.
     */
    public void setCasResource(CasResource casResource) {
        // Detaches the old child first so it no longer reports this Target as its parent once
        // replaced.
        if (null != this.casResource) {
            this.casResource.setParent(null);
        }
        this.casResource = casResource;
        // Passing null clears the slot without adopting anything, so the old child ends up
        // parentless.
        if (null != this.casResource) {
            this.casResource.setParent(this);
        }
    }
    private GeneratedResource generatedResource;

    /**
     * Gets the value of the generatedResource property.
     */
    public GeneratedResource getGeneratedResource() {
        return generatedResource;
    }

    /**
     * Sets the value of the generatedResource property.
     */
    public void setGeneratedResource(GeneratedResource generatedResource) {
        if (null != this.generatedResource) {
            this.generatedResource.setParent(null);
        }
        this.generatedResource = generatedResource;
        if (null != this.generatedResource) {
            this.generatedResource.setParent(this);
        }
    }
    private InMemoryResource inMemoryResource;

    /**
     * Gets the value of the inMemoryResource property.
     *
     * @return Returns InMemoryResource
     */
    public InMemoryResource getInMemoryResource() {
        return inMemoryResource;
    }

    /**
     * Sets the value of the inMemoryResource property.
     *
     * @param inMemoryResource the new resource, may be null.
     */
    public void setInMemoryResource(InMemoryResource inMemoryResource) {
        if (null != this.inMemoryResource) {
            this.inMemoryResource.setParent(null);
        }
        this.inMemoryResource = inMemoryResource;
        if (null != this.inMemoryResource) {
            this.inMemoryResource.setParent(this);
        }
    }

    /**
     * Returns the casResource if set, otherwise the generatedResource.
     */
    public ServerResourceInterface getResource() {
        // The casResource wins when both are set, and the inMemoryResource is never returned here
        // even if it is the only one populated, so the result can be null.
        if (null != casResource) {
            return casResource;
        }
        return generatedResource;
    }

    /**
     * The continuation from {@link ReportElement#welcome(ReportElementVisitorInterface)
     * super}, then {@link ReportElementVisitorInterface#down down} any populated
     * memberElement.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Anything other than next from the base visit (for example skip or stop) is passed
        // straight back without visiting the children.
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        // Children are visited in a fixed order (cas, generated, in-memory); a stop from any of
        // them ends the walk at once.
        if (null != casResource) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(casResource)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        if (null != generatedResource) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(generatedResource)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        if (null != inMemoryResource) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(inMemoryResource)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * The makeRomBean creation operation makes and fills in the bean with the data from this instance.
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // The dictionary is keyed by element key, so an element reached twice yields the same bean
        // instead of a second copy.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomTarget newTargetResourceBean = new RomTarget();
        fillRomBean(newTargetResourceBean, dictionary);
        return newTargetResourceBean;
    }

    /**
     * The fillRomBean operation fills in the bean with the data from this
     * instance.
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The base fill runs first so common attributes are set before the resource beans are
        // attached.
        super.fillRomBean(createdBean, dictionary);
        RomTarget bean = (RomTarget) createdBean;
        if (null != casResource) {
            bean.setCasResource((RomCasResource) casResource.makeRomBean(dictionary));
        }
        if (null != generatedResource) {
            bean.setGeneratedResource((RomGeneratedResource) generatedResource.makeRomBean(dictionary));
        }
        if (null != inMemoryResource) {
            bean.setInMemoryResource((RomInMemoryResource) inMemoryResource.makeRomBean(dictionary));
        }
    }

    /**
     * The loadFromRomBean reverse creation operation assigns the values of the
     * ROM-Bean instance to this element.
     */
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomTarget bean = (RomTarget) romBean;
        {
            RomCasResource beanCasResource = bean.getCasResource();
            if (null != beanCasResource) {
                // Goes through the setter so the new element gets this Target as its parent.
                setCasResource((CasResource) ReportElementFactory.makeReportElement(beanCasResource, beanToElementMap));
            }
        }
        {
            RomGeneratedResource beanGeneratedResource = bean.getGeneratedResource();
            if (null != beanGeneratedResource) {
                setGeneratedResource((GeneratedResource) ReportElementFactory.makeReportElement(beanGeneratedResource, beanToElementMap));
            }
        }
        {
            RomInMemoryResource beanInMemoryResource = bean.getInMemoryResource();
            if (null != beanInMemoryResource) {
                setInMemoryResource((InMemoryResource) ReportElementFactory.makeReportElement(beanInMemoryResource, beanToElementMap));
            }
        }
        return this;
    }

    /**
     * @return The fill implementation populates the attribute of the element copy doppleganger.
     */

    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Target duplicate = new Target();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * @param copyArtifacts   The central collection of duplicates.
     * @param duplicateElement The duplicate to be populated by deep copying the original.
     * @return The fill implementation populates the attributes unique to the report element subclass.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The base copy fills the shared attributes and returns the duplicate that the children
        // are then copied into.
        Target duplicate = (Target) super.fillDeepCopy(copyArtifacts, duplicateElement);
        if (null != casResource) {
            // Each child is copied through copyArtifacts, and the setter makes the duplicate its
            // parent.
            duplicate.setCasResource((CasResource) casResource.deepCopy(copyArtifacts));
        }
        if (null != generatedResource) {
            duplicate.setGeneratedResource((GeneratedResource) generatedResource.deepCopy(copyArtifacts));
        }
        if (null != inMemoryResource) {
            duplicate.setInMemoryResource((InMemoryResource) inMemoryResource.deepCopy(copyArtifacts));
        }
        return duplicate;
    }
}
