/*
 * Models one end of an interaction: a purpose of source or target, up to three references to other
 * report elements (a visual element, a result definition and a deprecated data definition), the
 * variable references of the superclass, and a list of style targets. Each reference is held as a
 * name plus an optional resolved object. Setting the object clears the name, and each getter
 * prefers the object's current name, so a renamed object is reported by its new name. Loading from
 * a ROM bean resolves names at once through the element dictionary, or queues a postponed resolver
 * that runs later with the full name map. Purpose and variable changes are re-checked so that a
 * target reference does not name a hierarchy level.
 */
package com.ralnoro.bireport.models.interaction;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.DataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomDataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.rom.interaction.RomInteractionElementReference;
import com.ralnoro.bireport.models.rom.interaction.RomStyleTarget;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * interaction.rnc: element reference_to_element {  
 * variable_collection? | // forwarded by the class
 * data? | // deprecated
 * resultdef? | // forwarded by the class 
 * ( attribute purpose { "source" ______ reference to element that fires the interaction
 *                     | "target"    } ___ reference to element that responds to the interaction
 * & element style_target { variable_collection? } * ___ references to style properties that the interaction modifies   
 *}

 */
public class InteractionElementReference extends AbstractVariableReferenceElement {
	/**
	 * Shared logger, used by preventHierarchyTarget to record the error before it throws.
	 */
	private final static ReportLogger _logger = ReportLogger.getElementLogger(InteractionElementReference.class.getName());

	/**
	 * Style target children in order; the accessor lets the ChildElementList reach the same list
	 * on another InteractionElementReference passed as a ReportElement, which it casts without a
	 * check.
	 */
	List<StyleTarget> styleTargetList = new ChildElementList<StyleTarget>(this, StyleTarget.class,
            new ChildElementListAccessor()
            {
                public List getChildList(ReportElement otherElement)
                {
                    return ((InteractionElementReference) otherElement).getStyleTargetList();
                }
            });

    public List<StyleTarget> getStyleTargetList() { return styleTargetList; }

    public void setStyleTargetList(List<StyleTarget> styleTargetList) {
    	// The identity check matters: clearing the list and then adding all of itself would leave
    	// it empty. A null argument just empties the list.
    	if (this.styleTargetList == styleTargetList) return; // just in case...
        this.styleTargetList.clear();
        if (styleTargetList != null) {
        	this.styleTargetList.addAll(styleTargetList);
        }
    }

    public void add(StyleTarget styleTarget)
    {
        styleTargetList.add(styleTarget); 
    }

    /**
     * Returns null for an index at or past the end, e.g. index 2 on a list of two; a negative
     * index still reaches List.get and throws IndexOutOfBoundsException.
     */
    public StyleTarget get(int index)
    {
        if (index < styleTargetList.size())
            return styleTargetList.get(index);
        return null;
    }

    public int size()
    {
        return getStyleTargetList().size();
    }

    public boolean contains(StyleTarget parameter)
    {
        return styleTargetList.contains(parameter);
    }

	/**
	 * interaction.rnc: element reference_to_element { attribute purpose &
	 * attribute element { text }
	 *                   & element style_target { variable_collection? } *
	 *                 }
	 * 
	 */
	// in purpose attribute (mandatory): source - reference to element that
	// fires the interaction
	// target - reference to element that responds the interaction

	/**
	 * Default is purpose="source"
	 */
	public InteractionElementReference() {
		// Delegates so that a reference built without arguments starts as a source reference.
		this("source");
	}

	public InteractionElementReference(String purpose) {
		// Stored as given, without the InteractionPurpose check or the preventHierarchyTarget call
		// that setPurpose applies.
		this.purpose = purpose;
	}

	private String purpose;

	/**
	 * Element name, used only while elementObject is null; setElementObject with a non-null object
	 * sets it to null.
	 */
	private String elementName;
	private VisualElement elementObject;

	/**
	 * Same name/object pairing as elementName and elementObject, here for the result definition.
	 */
	private String resultDefinition;
	private DataDefinition resultDefinitionObject;

	/**
	 * Deprecated pair for the data attribute; during migration, setData(String,
	 * XMLParseEnvironment) stores incoming data as the result definition instead.
	 */
	@Deprecated
	private String data;
	@Deprecated
	private DataDefinitionOrResultInterface dataObject;

	/**
	 * <p>
	 * The attribute {@code element} (optional) is a reference to an element
	 * name. For example, if the element is a report element, the reference
	 * should have values like {rgnsec_1} (the region name). If the element is a
	 * control, the reference is: the container(s) names (if there are)
	 * separated by period, a colon (if there are any containers) and then the
	 * name of the control itself (ex:
	 * body2del_row_1.bildx_1.BUTTON_CONTWCD_1:bil_CONTWCD_1)
	 * </p>
	 * 
	 * @return the name of the referenced element
	 */
	public String getElementName() {
		return elementObject != null ? elementObject.getName() : elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public void setElementObject(VisualElement elementObject) {
		this.elementObject = elementObject;
		// Passing null leaves elementName untouched; if an object had been set before, that name
		// was already cleared, so the reference becomes empty.
		if (elementObject != null) elementName = null;
	}

	public VisualElement getElementObject() {
		return elementObject;
	}

	/**
	 * Resolution support
	 */
	public static class VisualElementResolver extends PostponedNameResolver {

		public VisualElementResolver(ReportElement referringElement,
				String reference) {
			super(referringElement, reference);
		}

		@Override
		public void resolve(Map<String, ReportElement> names) {
			// Runs once all names are known: looks the reference up in the name map and, if found,
			// stores it as the referring element's element object, which clears its stored name.
			// An unknown name leaves the reference as a bare name, and a name mapped to a
			// non-visual element fails the cast.
			VisualElement ve = (VisualElement) names.get(getReference());
			if (ve != null) {
				((InteractionElementReference) getReferringElement())
						.setElementObject(ve);
			}
		}
	}

	public String getResultDefinition() {
		if (resultDefinitionObject != null)
			return resultDefinitionObject.getName();
		return resultDefinition;
	}

	public void setResultDefinition(String resultDefinition) {
		// The object is dropped only for a non-empty name that differs from the current one. E.g.
		// with an object named dd1, setResultDefinition("dd2") clears it and stores dd2, while
		// setResultDefinition("dd1") keeps it; a null or empty name also keeps the object, so the
		// getter still returns dd1.
		if (Utils.isNotEmpty(resultDefinition)
				&& !resultDefinition.equals(getResultDefinition()))
			resultDefinitionObject = null;
		this.resultDefinition = resultDefinition;
	}

	public DataDefinition getResultDefinitionObject() {
		return resultDefinitionObject;
	}

	public void setResultDefinitionObject(
			DataDefinition resultDefinitionObject) {
		this.resultDefinitionObject = resultDefinitionObject;
		// As with setElementObject, a null object leaves the stored string as it is.
		if (resultDefinitionObject != null)
			resultDefinition = null;
	}

	/**
	 * A reference to the name of a data definition. Deprecated.
	 * 
	 * @return data definition of interest
	 */
	@Deprecated
	public String getData() {
		if (dataObject != null)
			return dataObject.getName();
		return data;
	}

	/**
	 * A reference to the name of a data definition. Deprecated.
	 */
	@Deprecated
	public void setData(String data) {
		// Same rule as setResultDefinition: only a new, non-empty, different name discards the
		// resolved data object.
		if (Utils.isNotEmpty(data) && !data.equals(getData())) dataObject = null;
		this.data = data;
	}

	/**
	 * During migration, translate incoming data attributes into result
	 * definition attributes; otherwise keep data references as is
	 * 
	 * @param data
	 * @param env
	 */
	public void setData(String data, XMLParseEnvironment env) {
		// In migration mode, a non-null value becomes the result definition and the data field is
		// left alone. With a null value, or outside migration, the value passes through
		// considerMigration before it is stored as data. env is read here only when data is
		// non-null.
		if (data != null && env.isMigration()) {
			setResultDefinition(data);
			return;
		} 
		// In other cases this is a forwarded traffic
		setData(considerMigration(data, env, this, "data"));
	}

	/**
	 * Deprecated.
	 * 
	 * @return data definition or result of interest
	 */
	@Deprecated
	public DataDefinitionOrResultInterface getDataObject() {
		return dataObject;
	}

	/**
	 * Deprecated.
	 */
	@Deprecated
	public void setDataObject(DataDefinitionOrResultInterface dataObject) {
		this.dataObject = dataObject;
		if (this.dataObject != null) data = null;
	}

	public static class DataResolver extends PostponedNameResolver {

		public DataResolver(ReportElement referringElement, String reference) {
			super(referringElement, reference);
		}

		@Override
		public void resolve(Map<String, ReportElement> names) {
			// Mirrors VisualElementResolver for the deprecated data reference; a found element
			// replaces the stored data name through setDataObject.
			DataDefinitionOrResultInterface ddr = (DataDefinitionOrResultInterface) names
					.get(getReference());
			if (ddr != null) {
				((InteractionElementReference) getReferringElement())
						.setDataObject(ddr);
			}
		}
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(final ReportElementVisitorInterface visitor) {
        // The superclass visit runs first, and any answer other than next is passed back unchanged
        // without visiting the style targets.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
		for (StyleTarget q : styleTargetList) {
			// Only stop ends the walk early; any other answer from down moves on to the next style
			// target.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * @return true if this reference points to the given element
	 */
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Matches by name: a data definition or result whose name equals the data name, or a
		// visual element named like the element reference. A DataDefinition also goes through the
		// string overload, which adds the result definition name. Variable references are checked
		// last.
		if ((element instanceof DataDefinitionOrResultInterface && ((DataDefinitionOrResultInterface) element)
				.getName().equals(getData()))
				|| (element instanceof VisualElement && ((VisualElement) element)
						.getName().equals(getElementName()))) return true;
		if (element instanceof DataDefinition
				&& hasReferenceTo(element.getName())) return true;
		if (hasReferenceToVariableList(element)) return true;
		return false;
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// elementName must not be null, because equals is called on it; stored names that are null
		// simply never match.
		if(elementName.equals(getData()) || elementName.equals(getElementName())) {
			return true;
		}
		if(elementName.equals(getResultDefinition())){
			return true;
		}
		if (hasReferenceToVariableList(elementName)) 
			return true;
		return false;
	}

	
	@Override
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement,
			int purpose) {
		// A reference is redirected only when fromElement's name equals the stored name and the
		// purpose code matches. The code is 10 for the data and result definition references and
		// 900 for the element reference, the same codes that collectReferences records. The object
		// setters clear the stored names, so the new object's name is used afterwards.
		if (fromElement instanceof DataDefinitionOrResultInterface
				&& ((DataDefinitionOrResultInterface) fromElement).getName()
						.equals(getData())
				&& ReferenceByName.isMatchingPurpose(purpose, 10)) {
			setDataObject((DataDefinitionOrResultInterface) toElement);
		}
		if(fromElement instanceof VisualElement 
				&& ((VisualElement)fromElement).getName()
					.equals(getElementName())
				&& ReferenceByName.isMatchingPurpose(purpose, 900)) {
			setElementObject((VisualElement)toElement);
		}
		if(fromElement instanceof DataDefinition
				&& ((DataDefinition)fromElement).getName()
					.equals(getResultDefinition())
				&& ReferenceByName.isMatchingPurpose(purpose, 10)) {
			setResultDefinitionObject((DataDefinition) toElement);
		}
		// Variable references are redirected after the three direct references.
		changeReferencesInVariableList(fromElement, toElement, purpose);
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		// Adds one ReferenceByName per non-null reference, with the resolved object (possibly
		// null), the name, and the purpose code that changeReferences checks later.
		collectReferencesInVariableList(collected);
		if(getData() != null) {
			collected.add(new ReferenceByName(this, getDataObject(), getData(), 10));
		}
		if(getElementName() != null) {
			collected.add(new ReferenceByName(this, getElementObject(), getElementName(), 900));
		}
		if(getResultDefinition() != null) {
			collected.add(new ReferenceByName(this, getResultDefinitionObject(), getResultDefinition(), 10));
		}
	}

	

	// /////////////////////////////////////////
	// ROM handling

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already in the dictionary under this element's key is returned as is, so an
		// element reached twice maps to one bean.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		final RomInteractionElementReference newInteractionElementReferenceBean = new RomInteractionElementReference();
		fillRomBean(newInteractionElementReferenceBean, dictionary);
		return newInteractionElementReferenceBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
        // The superclass fills its fields first. Each reference is then written as its name and,
        // when resolved, as the bean of the resolved object, built or reused through the same
        // dictionary.
        super.fillRomBean(createdBean, dictionary);

        RomInteractionElementReference bean = (RomInteractionElementReference) createdBean;

		bean.setElementName(getElementName());
		if (getElementObject() != null)
			bean.setElementObject((RomVisualElement) elementObject
					.makeRomBean(dictionary));

		bean.setResultDefinition(getResultDefinition());
		if (resultDefinitionObject != null)
			bean.setResultDefinitionObject((RomDataDefinition) resultDefinitionObject.makeRomBean(dictionary));

		bean.setPurpose(getPurpose());
		
		fillRomBeanVariableList(bean, dictionary);

		bean.setData(getData());
		if (dataObject != null)
			bean.setDataObject((RomDataDefinitionOrResultInterface) dataObject.makeRomBean(dictionary));

		// Style targets are converted one by one into a new list, keeping their current order.
		List<RomStyleTarget> listRomStyleTarget = new ArrayList<RomStyleTarget>();
		for (StyleTarget element : getStyleTargetList()) {
			listRomStyleTarget
					.add((RomStyleTarget) (RomStyleTarget) element.makeRomBean(dictionary));
		}
		bean.setStyleTargetList(listRomStyleTarget);

	}

	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomInteractionElementReference bean = (RomInteractionElementReference) romBean;

		// Purpose goes through setPurpose and is checked against InteractionPurpose; at this point
		// the variable list has not been loaded yet.
		setPurpose(bean.getPurpose());
		setElementName(bean.getElementName());
		// Each of the three references is restored the same way. A bean object is converted
		// through the factory; otherwise a non-empty name is looked up in the dictionary, and a
		// name not yet known is left to a postponed resolver that runs once all elements exist.
		RomVisualElement veObject = bean.getElementObject();
		if (veObject != null) {
			setElementObject((VisualElement) ReportElementFactory
					.makeReportElement(veObject, beanToElementMap));
		} else {
			String veName = getElementName();
			if (Utils.isNotEmpty(veName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap
						.get(veName);
				if (unique != null) {
					setElementObject((VisualElement) unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(
							new VisualElementResolver(this, veName));
				}
			}
		}
		setResultDefinition(bean.getResultDefinition());
		RomDataDefinition resultDefinitionObject = bean.getResultDefinitionObject();
		if (resultDefinitionObject != null) {
			setResultDefinitionObject((DataDefinition) ReportElementFactory
					.makeReportElement(resultDefinitionObject,
							beanToElementMap));
		}else{
			String resultDefinitionName = getResultDefinition();
			if (Utils.isNotEmpty(resultDefinitionName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap
						.get(resultDefinitionName);
				if (unique != null) {
					setResultDefinitionObject((DataDefinition) unique);
				} else {
					// Anonymous resolver that does for the result definition what
					// VisualElementResolver does for the element.
					beanToElementMap.getReferenceResolvers().add(
							new PostponedNameResolver(this, resultDefinitionName){
								public void resolve(Map<String, ReportElement> names) {
									DataDefinition resultDefinition = (DataDefinition)names.get(getReference());
									if(resultDefinition != null) {
										((InteractionElementReference)(getReferringElement())).setResultDefinitionObject(resultDefinition);
									}
								};
					});
				}
			}
		}

		loadFromRomBeanVariableList(bean, beanToElementMap);

		setData(bean.getData());
		RomDataDefinitionOrResultInterface dataObj = bean.getDataObject();
		if (dataObj != null) {
			setDataObject((DataDefinitionOrResultInterface) ReportElementFactory.makeReportElement(dataObj, beanToElementMap));
		} else {
			String dataName = getData();
			if (Utils.isNotEmpty(dataName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap
						.get(dataName);
				if (unique != null) {
					setDataObject((DataDefinitionOrResultInterface) unique); 
				} else {
					beanToElementMap.getReferenceResolvers().add(
							new DataResolver(this, dataName));
				}
			}
		}

		// Loaded style targets are appended to the current list, which is not cleared first; a
		// null bean list adds nothing.
		List<StyleTarget> listStyleTarget = getStyleTargetList();

		List<RomStyleTarget> listRomStyleTarget = bean.getStyleTargetList();
		if (listRomStyleTarget != null) {
			for (RomStyleTarget childRomStyleTarget : listRomStyleTarget) {
				listStyleTarget.add((StyleTarget) ReportElementFactory
						.makeReportElement(childRomStyleTarget,
								beanToElementMap));
			}
		}
		return this;
	}

	// ///////////////////////////////////////////////
	// Deep copy support
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// The copy gets the same purpose through the constructor, which skips validation.
		InteractionElementReference duplicate = new InteractionElementReference(
				purpose);
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		InteractionElementReference dup = (InteractionElementReference) super.fillDeepCopy(
				copyArtifacts, duplicateElement);
		// The name is set first; if a copied object follows, setElementObject clears that name
		// again.
		dup.setElementName(getElementName());
		if(elementObject != null)
			dup.setElementObject((VisualElement)elementObject.deepCopy(copyArtifacts));

		if(resultDefinitionObject != null)
			dup.setResultDefinitionObject((DataDefinition)resultDefinitionObject.deepCopy(copyArtifacts));
		// setPurpose validates the value again and runs preventHierarchyTarget against whatever
		// variables the copy holds at this point.
		dup.setPurpose(getPurpose());
		
		this.fillDeepCopyVariableList(copyArtifacts, dup);

		dup.setData(getData());
		if (dataObject != null)
			dup.setDataObject((DataDefinitionOrResultInterface) ((DeepCopyingElementInterface)dataObject).deepCopy(copyArtifacts));

		// Each style target is deep copied with the shared artifacts and appended to the copy's
		// list.
		for (StyleTarget nextStyleTarget : getStyleTargetList()) {
			dup.getStyleTargetList().add((StyleTarget)nextStyleTarget.deepCopy(copyArtifacts));
		}
		return dup;
	}

    @Override
    public void setVariableObject(ObjectReference variableObject) {
        // Each variable-changing override calls the superclass first and then re-checks the
        // hierarchy rule. A target reference that now holds a level throws, and the superclass
        // change has already been made when it does.
        super.setVariableObject(variableObject);
        preventHierarchyTarget();
    }

    @Override
    public void setVariableReferenceList(List<VariableReference> variableReferenceList) {
        super.setVariableReferenceList(variableReferenceList);
        preventHierarchyTarget();
    }

    @Override
    public void setVariableList(List<VariableName> variableList) {
        super.setVariableList(variableList);
        preventHierarchyTarget();
    }

    @Override
    public void addVariableReference(VariableReference reference) {
        super.addVariableReference(reference);
        preventHierarchyTarget();
    }

    @Override
    public void setVariable(VariableName variable) {
        super.setVariable(variable);
        preventHierarchyTarget();
    }

    ////////////////////////////////////////////////////////
    // controlled vocabulary
    public enum InteractionPurpose
    {
        /**
         * The allowed purpose keys; list() joins them as "source, target" for the error message.
         */
        source("source"), target("target");
    	private String _key;
    	InteractionPurpose(String key) {
    		_key = key;
    	}
    	public static String list() {
    		StringBuilder sb = new StringBuilder();
            for (InteractionPurpose dt : values()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(dt._key);
            }
    		return sb.toString();
    	}
    	/**
    	 * Exact, case-sensitive comparison, so "Source" is rejected and null never matches.
    	 */
    	static boolean matchesKey(String key) {
    		for(InteractionPurpose purpose : values()) {
    			if(purpose._key.equals(key))
    				return true;
    		}
    		return false;
    	}
    }

    /**
     * Return the purpose
     */
    public String getPurpose() { return purpose; }

    /**
     * Set the purpose
     */
    public void setPurpose(String purpose) {
    	setPurpose(purpose, false);
    }

    public void setPurpose(String purpose, boolean lenient) {
        // null is accepted and stored. An unknown key goes to reportInvalidArgument with the
        // lenient flag, and the purpose stays as it was. A valid key is stored before
        // preventHierarchyTarget runs, so a failed check leaves the new purpose in place.
        if(purpose != null && !InteractionPurpose.matchesKey(purpose)) {
        	reportInvalidArgument("bireport.models.interaction.reference.purpose.fmt", purpose, InteractionPurpose.list(), lenient);
        }else {
        	this.purpose = purpose;
        	preventHierarchyTarget();
        }
    }

    // A target reference may not point to a hierarchy level
    public void preventHierarchyTarget() {
    	// Only the exact "target" purpose is checked, so source, null, or a missing variable list
    	// pass. The first variable with a non-null level is formatted as variable.level into the
    	// message, logged, and thrown as an IllegalArgumentException.
    	if(!"target".equals(purpose)) return;
    	if(getVariableList() == null ) return;
    	for(AbstractVariableReferenceElement.VariableName v : getVariableList()){
			if(v.getLevel() != null){
				String msg = Utils.processFormat("bireport.models.xml.interaction.badTarget.fmt", 
						v.getVariable() + "." + v.getLevel());
				IllegalArgumentException e = new IllegalArgumentException(msg);
				_logger.error(msg, e);
				throw e;
			}
		}
    }
}
