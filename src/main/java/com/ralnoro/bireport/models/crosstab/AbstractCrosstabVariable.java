package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.crosstab.RomAbstractCrosstabVariable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * Base class for crosstab variables that refer to a data item by name.
 */
public abstract class AbstractCrosstabVariable extends ViewElement implements UniquelyNamedElementInterface, InternallyReferringInterface {

    /**
     * Labels are not supported here; a non-null label is reported as an override error.
     * 
     * @param label Label object.
     */
    public void setLabel(Label label) {
        // Any non-null label is rejected through reportOverrideError; a null label is accepted
        // silently and nothing is stored either way.
        if (label != null) {
            String className = getShortClassName();
            reportOverrideError(className, "Label");
        }
    }

    /**
     * Name of the variable used in this instance, kept only while no {@link #variableObject} is set.
     *
     * @see #getVariableObject()
     */
    private String variable = null;

    /**
     * See {@link #variable}
     */
    private BusinessItemOrResultItemInterface variableObject = null;
   
    /**
     * Name of this instance
     */
    private String name;
    
     /** {@inheritDoc} */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Matching is by name against getVariable(), so an element with the same name counts as
        // referenced even if it is a different object than variableObject.
        return element instanceof BusinessItemOrResultItemInterface && ((BusinessItemOrResultItemInterface) element).getName().equals(this.getVariable());
    }

   /** {@inheritDoc} */
    @Override
    public boolean hasReferenceTo(String elementName) {
        // elementName must not be null; getVariable() may be null, which simply gives false.
        return elementName.equals(this.getVariable());
    }

    /** {@inheritDoc} */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Only a matching name with the purpose code 20 used in collectReferences is redirected;
        // toElement is cast without a check, so it must be a BusinessItemOrResultItemInterface or
        // null.
        if (fromElement instanceof BusinessItemOrResultItemInterface && ((BusinessItemOrResultItemInterface) fromElement).getName()
                .equals(this.getVariable()) && ReferenceByName.isMatchingPurpose(purpose, 20)) {
            // setVariableObject clears the stored name, so after this the name comes from
            // toElement.
            this.setVariableObject((BusinessItemOrResultItemInterface) toElement);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        super.collectReferences(collected);

        // A null name means no reference at all; an unresolved name is still reported with a null
        // object so later resolution can find it.
        if (this.getVariable() != null) {
            // we add the reference even if the variable was not resolved to a variableObject
            collected.add(new ReferenceByName(this, this.getVariableObject(), this.getVariable(), 20));
        }
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // No children to visit beyond what the superclass handles, so any continuation from it is
        // passed back unchanged.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }


   
    /**
     * Moves all the fields from this object to the RomBean.
     * 
     * @param createdBean The new bean to be filled.
     * @param dictionary The dictionary used for finding already converted objects
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomAbstractCrosstabVariable bean = (RomAbstractCrosstabVariable)createdBean;
        
        
        // The referenced item is converted through the dictionary so an item already converted
        // elsewhere is shared, not duplicated.
        BusinessItemOrResultItemInterface varObj = this.getVariableObject();
        if (varObj != null) {
            bean.setVariableObject(((RomBusinessItemOrResultItemInterface)varObj.makeRomBean(dictionary)));
        }

        // getVariable() yields the object's name when one is set, so the bean carries the name in
        // both cases.
        bean.setVariable(this.getVariable());
        bean.setName(this.getName());
    }

    /**
     * Moves all the fields from romBean to this object
     * @param romBean     The bean to extract the information from.
     * @param beanToElementMap Map used for resolving the object references
     * 
     * @return this object
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean,  beanToElementMap);

        RomAbstractCrosstabVariable bean = (RomAbstractCrosstabVariable)romBean;
        // Name and variable string are loaded before the object, because setVariableObject clears
        // the string once an object is set.
        this.setName(bean.getName());
        this.setVariable(bean.getVariable());

        RomBusinessItemOrResultItemInterface varObject = bean.getVariableObject();
        if (varObject != null) {
            // A bean-level object reference takes precedence over lookup by name.
            this.setVariableObject(  (BusinessItemOrResultItemInterface)(ReportElementFactory.makeReportElement(varObject, beanToElementMap)));
        } else {
            // lookup the variable by name, if set:
            String varname = this.getVariable();
            // Empty or null names skip the lookup, leaving the variable unresolved.
            if (Utils.isNotEmpty(varname)) {
                // The dictionary entry is cast without a check, so an element registered under
                // this name must be a business or result item.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(varname);
                if (unique != null) {
                    this.setVariableObject( (BusinessItemOrResultItemInterface) unique);
                } else {
                    // if it doesn't exist then we'll poke it later
                    beanToElementMap.getReferenceResolvers().add( new PostponedNameResolver(this, varname) {
                        public void resolve(Map<String, ReportElement> names) {
                            BusinessItemOrResultItemInterface biz = (BusinessItemOrResultItemInterface)names.get(getReference());
                            if (biz != null) {
                                ((AbstractCrosstabVariable)this.getReferringElement()).setVariableObject(biz);
                            }
                        }
                    });
                }
            }
        }

        return(this);
    }

    /** overrides {@link ReportElement#fillDeepCopy} to 
     * duplicate the fields from the current instance to the supplied newly created copy,
     * calling {@link ReportElement#fillDeepCopy} first. The referenced variable object,
     * if any, is deep copied as well.
     * 
     * @param copyArtifacts
     *            the artifacts collected during the deep copy
     * @param duplicateElement
     *            Element to be be populated with all the data of this instance
     * 
     * @return the object that was filled.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass fills the common fields first and returns the duplicate that this method
        // then completes.
        AbstractCrosstabVariable duplicate = (AbstractCrosstabVariable) super.fillDeepCopy(copyArtifacts, duplicateElement);
        
        // Copying the name first matters: setting the object afterwards clears this name in the
        // copy, matching the source.
        duplicate.setVariable(this.getVariable());

        if (this.getVariableObject() != null) {
            // The item is deep copied through copyArtifacts, so a shared item is expected to map
            // to one copy rather than be duplicated per referrer.
            duplicate.setVariableObject((BusinessItemOrResultItemInterface)((DeepCopyingElementInterface)this.getVariableObject()).deepCopy(copyArtifacts));
        }
        return duplicate;
    }

    /**
     * Getter for configured or modelled variable
     * 
     * @return the name of {@link #variableObject} if set, else {@link #variable};
     */
    public String getVariable() {
        // A resolved object always wins over the stored name, so renaming the object changes what
        // this returns.
        if (this.variableObject != null) {
            return this.variableObject.getName();
        }

        return this.variable;
    }

    /**
     * Setter for name of variable
     * 
     * @param variable
     */
    public void setVariable(String variable) {
        // if the variable from the spec is different to what has been modelled then
        // the variableobject should be reset to null.
        if (Utils.isNotEmpty(variable) && !variable.equals(this.getVariable())) {
            this.variableObject = null;
        }
        this.variable = variable;
    }

    /**
     * Getter for modelled object that this object refers to by name
     * 
     * @return The modelled variable, or null if this hasn't been resolved.
     */
    public BusinessItemOrResultItemInterface getVariableObject() {
        return(variableObject);
    }

    /**
     * Setter for this objects reference to a data item. Remember that once this field is not null,
     * its name is returned by {@link #getVariable()} and the variable name is not.
     * @see #getVariable()
     * 
     * @param variableObject The object we refer to.
     */
    public void setVariableObject( BusinessItemOrResultItemInterface variableObject) {
        this.variableObject = variableObject;
        // Passing null keeps whatever name is stored, so clearing the object can expose an older
        // name.
        if( this.variableObject != null) {
            this.variable = null;
        }
    }


    /**
     * Returns the name of this element.
     *
     * @return the name of this variable in this Crosstab
     * 
     * @see #setName
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * {@inheritDoc}
     *
     * @param name the name of this variable in this Crosstab
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

}
