/*
 * Stores one condition parameter of the report model: a free variable string, a validated
 * parameter name, a deprecated data reference (name string or DataDefinition object), and result
 * definitions held by a ResultDefinitionDelegate. It reports name references (data with purpose
 * 10, parameter with purpose 40) and rewrites them when the referenced element is renamed; result
 * definition references are always passed on to the delegate. It converts to and from a
 * RomConditionParameter bean and deep-copies itself through the deepElementCopy/fillDeepCopy pair.
 * When parsing in migration mode, it replaces its data with the enclosing visual element's result
 * definitions.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElementWithResultDefinitions;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.result.NumericVariable;
import com.ralnoro.bireport.models.data.result.StringVariable;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.ResultDefinitionDelegate;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.ResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.rom.conditions.RomConditionParameter;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.ArrayList;
import java.util.List;

/** This is the ConditionParameter object used within the report model.
 */

public class ConditionParameter extends ReportElement
        implements InternallyReferringInterface, ResultDefinitionDelegateInterface,
        SurrogateReferrerInterface {

    /**
     * Owns both the result definition name list and the object list; the accessors, reference
     * methods, bean loading and deep copy all forward to it.
     */
    private ResultDefinitionDelegate resultDefinitionDelegate = new ResultDefinitionDelegate();

    private String variable;
    /**
     * Only assigned through setParameter, which validates the value; "*" and "current" are kept as
     * they are but never reported as references.
     */
    private String parameter;
    /**
     * When non-null, its name takes precedence over the data string in getData.
     */
    @Deprecated
    private DataDefinition dataObject;
    @Deprecated
    private String data;

    /** An accessor method to get the result definition list
     * 
     * @return  The result definition list
     */
    @Override
    public List<String> getResultDefinitionList() {
        return resultDefinitionDelegate.getResultDefinitionList();
    }

    /** An accessor method to set the result definition list
     * 
     */
    @Override
    public void setResultDefinitionList(List<String> resultDefinitionList) {
        resultDefinitionDelegate.setResultDefinitionList(resultDefinitionList);
    }

    @Override
    public List<ResultDefinition> getResultDefinitionObjectList() {
        return resultDefinitionDelegate.getResultDefinitionObjectList();
    }

    @Override
    public void setResultDefinitionObjectList(List<ResultDefinition> resultDefinitionList) {
        resultDefinitionDelegate.setResultDefinitionObjectList(resultDefinitionList);
    }

    /*
     * Data
     */

    @Deprecated
    public String getData() {
        if (dataObject != null) {
            return dataObject.getName();
        }
        return data;
    }

    @Deprecated
    public void setData(String data) {
        // A new non-empty name that differs from the current one drops the object so getData
        // reports the new name: with dataObject named "A", setData("B") clears it and getData
        // returns "B". Null or empty input keeps the object, so getData still returns "A".
        if (Utils.isNotEmpty(data) && !data.equals(getData())) {
            dataObject = null;
        }
        this.data = data;
    }

    /**
     * Entry point used during XML parsing, where parent is the element being built above this one.
     */
    public void setData(String data, XMLParseEnvironment env, ReportElement parent) {

        // In migration mode any non-null data is discarded: the method returns here even when no
        // visual element is found, and only copies result definition names when one is.
        if (null != data && env.isMigration()) {
            // model migration mode
            // follow the parent to the visual element
            //
            VisualElementWithResultDefinitions ve = getContainingVisualElement(parent);
            if (null != ve) {
                // take the visual element's result definitions and drop data
                //
                setResultDefinitionList(ve.getResultDefinitionList());
                setData(null);
            }
            // ignore data on conditionParms
            //
            return;
        }

        // Outside migration the value goes through considerMigration under the attribute name
        // "data" before it is stored.
        setData(considerMigration(data, env, this, "data"));
    }

    /**
     * Tests the given element itself first, then walks up the parent chain; reaching a null parent
     * ends the walk and returns null.
     */
    private static VisualElementWithResultDefinitions getContainingVisualElement(ReportElement element) {

        while (!(element instanceof VisualElementWithResultDefinitions)) {
            if (null == element) {
                return null;
            }
            element = element.getParent();
        }

        return (VisualElementWithResultDefinitions) element;
    }

    @Deprecated
    public DataDefinition getDataObject() {
        return dataObject;
    }

    @Deprecated
    public void setDataObject(DataDefinition dataObject) {
        // Setting an object clears the data string; setting null leaves any existing string
        // untouched.
        this.dataObject = dataObject;
        if (this.dataObject != null) {
            this.data = null;
        }
    }

    /*
     * ReferenceInterface methods
     */

    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // The delegate's result definitions are checked first; a match there ends the search.
        if (resultDefinitionDelegate.hasReferenceTo(element)) {
            return true;
        }
        // Matches the data object by identity, or matches by name against the data name or the
        // parameter.
        return element == getDataObject() || element.getName().equals(getData())
                || element.getName().equals(parameter);
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        if (resultDefinitionDelegate.hasReferenceTo(elementName)) {
            return true;
        }
        return elementName.equals(getData()) || elementName.equals(parameter);
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {

        // be sure and use setData and setParameter so that stale reference is cleared
        if (fromElement instanceof DataDefinition && ((DataDefinition) fromElement).getName().equals(getData())
                && ReferenceByName.isMatchingPurpose(purpose, 10)) {
            // Only a DataDefinition whose name equals the current data name, with a purpose
            // matching 10, is renamed; setData then clears the stale data object.
            setData(((DataDefinition) toElement).getName());
        } else if (fromElement instanceof BusinessItemOrResultItemInterface
                && ((BusinessItemOrResultItemInterface) fromElement).getName().equals(getParameter())
                && ReferenceByName.isMatchingPurpose(purpose, 40)) {
            // add here to allow changing, e.g. result names on ResultDefinitions
            setParameter(((BusinessItemOrResultItemInterface) toElement).getName());
        }

        // The delegate is called with the owning report whichever branch above was taken, so
        // result definition names are rewritten as well.
        SASReport report = getSASReport();
        resultDefinitionDelegate.changeReferences(report, fromElement, toElement, purpose);

    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        if (getData() != null) {
            // Carries the data object, which may be null, together with the name, so the reference
            // can be resolved either way.
            collected.add(new ReferenceByName(this, getDataObject(), getData(), 10));
        }

        String parameter = getParameter();
        // "*" and "current" are not element names, so they produce no reference; other parameters
        // are recorded with purpose 40 and no target object.
        if (parameter != null && !"*".equals(parameter) && !"current".equals(parameter)) {
            collected.add(new ReferenceByName(this, null, getParameter(), 40));
        }
        resultDefinitionDelegate.collectReferences(this, collected);
    }

    /*
     * Other overriden ReportElement
     */

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A key already present in the dictionary returns the existing bean, so an element reached
        // more than once maps to a single bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomConditionParameter newConditionParameterBean = new RomConditionParameter();
        fillRomBean(newConditionParameterBean, dictionary);

        return newConditionParameterBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomConditionParameter bean = (RomConditionParameter) createdBean;
        bean.setVariable(getVariable());
        bean.setData(getData());
        bean.setParameter(getParameter());
        // Both the name list and the converted object list are written; each ResultDefinition
        // builds its bean with the same dictionary, so shared definitions are reused.
        bean.setResultDefinitionList(getResultDefinitionList());

        List<RomResultDefinition> romRDList = new ArrayList<RomResultDefinition>();
        for (ResultDefinition rd : getResultDefinitionObjectList()) {
            romRDList.add((RomResultDefinition) rd.makeRomBean(dictionary));
        }
        bean.setResultDefinitionObjectList(romRDList);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomConditionParameter bean = (RomConditionParameter) romBean;
        // setParameter validates the stored name again, so an invalid name in the bean is reported
        // instead of being stored.
        setParameter(bean.getParameter());
        setData(bean.getData());
        setVariable(bean.getVariable());
        // Result definitions are restored last, once the plain attributes are set.
        resultDefinitionDelegate.loadFromRomBean(this, bean, beanToElementMap);
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ConditionParameter duplicate = new ConditionParameter();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {

        ConditionParameter duplicate;
        // The base class fills inherited state first; the attributes below are then copied as
        // strings.
        duplicate = (ConditionParameter) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setParameter(getParameter());
        // Only the data name is copied, not the DataDefinition object, so the duplicate's getData
        // returns the same name while its getDataObject stays null.
        duplicate.setData(getData());
        duplicate.setVariable(getVariable());
        // The delegate deep-copies the result definitions into the duplicate using the shared copy
        // artifacts.
        resultDefinitionDelegate.fillDeepCopy(copyArtifacts, duplicate);

        return duplicate;
    }

    /*
     * Attribute accessors
     */

    /**
     *  Get method for variable
     * 
     * @return variable
     */
    public String getVariable() {
        return variable;
    }

    /**
     *  setter method for variable
     *  @param variable
     */
    public void setVariable(String variable) {
        this.variable = variable;
    }

    /**
     *  Get method for parameter
     * 
     * @return parameter
     */
    public String getParameter() {
        return parameter;
    }

    /**
     *  setter method for parameter
     *  @param parameter
     */
    public void setParameter(String parameter) {
        // Accepts null, "*", "current", or any string that could be a valid name for a
        // BusinessItem, PromptDefinition, NumericVariable or StringVariable; anything else is
        // passed to reportInvalidArgument with the message key and is not stored.
        if (parameter == null || "*".equals(parameter) || "current".equals(parameter)
                || UniqueNameFactory.possibleValidName(parameter, BusinessItem.class)
                || UniqueNameFactory.possibleValidName(parameter, PromptDefinition.class)
                || UniqueNameFactory.possibleValidName(parameter, NumericVariable.class)
                || UniqueNameFactory.possibleValidName(parameter, StringVariable.class)) {
            this.parameter = parameter;
        } else {
            reportInvalidArgument("bireport.models.conditions.parameter.name.fmt", parameter);
        }
    }

    /**
     * All three default accessors return null, matching the fields' initial values.
     */
    public static String getVariableDefault() {
        return null;
    }

    public static String getParameterDefault() {
        return null;
    }

    public static String getDataDefault() {
        return null;
    }

    /**
     * See description in SurrogateReferrerInterface
     * @param collectedElements
     * @return true if a surrogate reference to the containing VisualElementCondition was added
     */
    @Override
    public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements) {

        // The search starts at the parent, so this element itself is never the match.
        ReportElement p = getParent();
        while (null != p && !(p instanceof VisualElementCondition)) {
            p = p.getParent();
        }

        // Adds a SurrogateReference pairing the enclosing VisualElementCondition with this
        // element; with no such ancestor nothing is added and false is returned.
        if (null != p) {
            collectedElements.add(new SurrogateReference((VisualElementCondition) p, this));
            return true;
        }
        return false;
    }
}
