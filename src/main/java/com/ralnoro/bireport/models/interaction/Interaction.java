/*
 * Models one interaction in a report: a named element that holds an ordered list of element
 * references, a type and a data stage drawn from fixed key sets, a tri-state derived flag, and
 * links to an action and a timeframe. Each link is kept as a name, as a resolved object, or both,
 * and the getters prefer the object's name over the stored string. Setting a non-null object
 * clears the stored name, and setting a different non-empty name drops the object. Conversion to
 * and from Rom beans, deep copying and visitor traversal all walk these same fields, while loading
 * from a bean resolves names at once or queues a resolver for later. Semantic validation expects
 * exactly two references with distinct purposes and matching variable counts.
 */
package com.ralnoro.bireport.models.interaction;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.actions.ActionSourceInterface;
import com.ralnoro.bireport.models.data.live.Timeframe;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.interaction.RomInteraction;
import com.ralnoro.bireport.models.rom.interaction.RomInteractionElementReference;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Interaction extends ReportElement implements ReportElementListInterface<InteractionElementReference>, ActionSourceInterface, UniquelyNamedElementInterface, SemanticValidationInterface {

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        if (size() != 2) {
            sve.warnFromResource(this, "semantics.Interaction.shouldBeTwo.fmt", ""+size());
        } else {
            String purposeOne = get(0).getPurpose();
            String purposeTwo = get(1).getPurpose();
            
            if ((purposeOne == null) || (purposeTwo == null)) {
                sve.warnFromResource(this, "semantics.Interaction.missingPurpose.txt");
            } else if (purposeOne.equals(purposeTwo)) {
                sve.warnFromResource(this, "semantics.Interaction.duplicatePurpose.fmt", purposeOne);
            }   
            
            int sizeOne = get(0).getVariableList().size();
            int sizeTwo = get(1).getVariableList().size();
            
            if (sizeOne != sizeTwo){
                sve.warnFromResource(this, "semantics.Interaction.differingVariables.fmt", ""+sizeOne, ""+sizeTwo);
            }
        }
    }

    
	/**
	 * Null means the flag was never set. isDerivedAsBoolean hands back the raw value, so bean
	 * export and deep copy carry null through instead of turning it into false.
	 */
	private Boolean derived;

	public boolean isDerived() {
		return coerce(derived);
	}

	public Boolean isDerivedAsBoolean() {
		return derived;
	}

	public void setDerived(Boolean derived) {
		this.derived = derived;
	}
	/**
	 * Allowed values for the type property, each key spelled like its constant. Matching is exact
	 * and case-sensitive, so "Brush" is rejected.
	 */
	public enum InteractionType {

		brush("brush"), filter("filter"), drill("drill"), parameter("parameter"), dataStyle("dataStyle");

		private String _key;

		InteractionType(String key) {
			_key = key;
		}

		/**
		 * Joins the keys in declaration order as "brush, filter, drill, parameter, dataStage" for
		 * the invalid-argument message. The separator is added only once the builder already holds
		 * text.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (InteractionType dt : values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt._key);
			}
			return sb.toString();
		}

		/**
		 * A null key returns false, because equals is called on the constant's key.
		 */
		static boolean matchesKey(String key){
			for (InteractionType type : values()){
				if (type._key.equals(key))
					return true;
			}
			
			return false;
		}
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		setType(type, false);
	}
	
	/**
	 * Null is accepted and clears the type. An unknown key leaves the field untouched in this
	 * method and goes to reportInvalidArgument together with the allowed list and the lenient
	 * flag.
	 */
	public void setType(String type, boolean lenient) {
		if ((type == null) || (InteractionType.matchesKey(type))) {
			this.type = type;
		} else {
			reportInvalidArgument("bireport.models.interaction.type.fmt", type, 
				InteractionType.list(), lenient);
		}
	}

	
	/**
	 * The owner and an accessor that reads another Interaction's list are passed to
	 * ChildElementList. The setter copies into this list instead of replacing it, so this instance
	 * stays the one in use.
	 */
	private List<InteractionElementReference> interactionElementReferenceList = new ChildElementList(this, Interaction.class,
		new ChildElementListAccessor() {
			@Override
			public List getChildList(ReportElement otherElement) {
				return ((Interaction) otherElement).getInteractionElementReferenceList();
			}
		});

	public int size() {
		return getInteractionElementReferenceList().size();
	}

	/**
	 * Only the upper bound is checked: an index at or beyond size returns null instead of failing.
	 */
	public InteractionElementReference get(int index) {
		return (index < size()) ? interactionElementReferenceList.get(index) : null;
	}

	public void add(InteractionElementReference interactionElementReference) {
		interactionElementReferenceList.add(interactionElementReference);
	}
	public boolean contains(InteractionElementReference interactionElementReference) {
		return interactionElementReferenceList.contains(interactionElementReference);
	}
	
	public List<InteractionElementReference> getList() {
		return getInteractionElementReferenceList();
	}

	public void setList(List<InteractionElementReference> list) {
		setInteractionElementReferenceList(list);
	}
	/**
	 * Name form of the timeframe link, used only while timeframeObject is null.
	 */
	private String timeframe = null;
	private Timeframe timeframeObject = null;
	private String type;
	private String _dataStage;
	
	public String getTimeframe() {
		if (timeframeObject != null) {
			return timeframeObject.getName();
		}
		return timeframe;
	}
	/**
	 * Example: with an object named "Q1" linked, setTimeframe("Q2") drops the object and stores
	 * "Q2". setTimeframe("Q1") keeps the object, because the name already matches. A null or empty
	 * value also keeps the object, yet still overwrites the stored name.
	 */
	public void setTimeframe(String Timeframe) {
		if (Utils.isNotEmpty(Timeframe) && !Timeframe.equals(getTimeframe())) {
			timeframeObject = null;
		}
		timeframe = Timeframe;
	}
	
	public Timeframe getTimeframeObject() {
		return timeframeObject;
	}
	
	/**
	 * Passing null keeps whatever name string is stored, so getTimeframe falls back to it.
	 */
	public void setTimeframeObject(Timeframe timeframeObject) {
		this.timeframeObject = timeframeObject;
		if (this.timeframeObject != null) {
			timeframe = null;
		}
	}
	/**
	 * Allowed values for the data stage. lookup returns null for an unknown tag, and matchesKey
	 * relies on that null.
	 */
	public enum DataStageType {
		detail("detail"), aggregated("aggregated"), display("display");

		private String _tag;

		DataStageType(String key) {
			_tag = key;
		}
		
		public String getTag() {
			return _tag;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}

		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (DataStageType dt : values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt._tag);
			}
			return sb.toString();
		}

		/**
		 * Linear scan over the three constants. A null tag matches nothing and yields null.
		 */
		public static DataStageType lookup(String tag) {
			for (DataStageType dataStage : values()) {
				if (dataStage._tag.equals(tag)) {
					return dataStage;
				}
			}

			return null;
		}
	}

	public String getDataStage() {
		return _dataStage;
	}

	public void setDataStage(String dataStage) {
		setDataStage(dataStage, false);
	}

	/**
	 * Follows the same rules as setType: null clears the stage, and an unknown tag is reported
	 * without being stored here.
	 */
	public void setDataStage(String dataStage, boolean lenient) {
		if ((dataStage == null) || DataStageType.matchesKey(dataStage)) {
			_dataStage = dataStage;
		} else {
			reportInvalidArgument("bireport.models.interaction.dataStage.fmt", dataStage, DataStageType.list(), lenient);
		}
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// The element's name must not be null, since equals is called on it. The comparison uses
		// the effective names, so a resolved object's name counts.
		return element.getName().equals(getAction()) || element.getName().equals(getTimeframe());
	}
	@Override
	public boolean hasReferenceTo(String elementName) {
		return elementName.equals(getAction()) || elementName.equals(getTimeframe());
	}
	/**
	 * The action is swapped only when purpose matches code 3, the same code collectReferences uses
	 * for actions. The timeframe is swapped for any purpose. toElement must be of the same kind as
	 * fromElement, or the cast fails.
	 */
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		if ((fromElement instanceof AbstractAction) && (((AbstractAction) fromElement).getName().equals(getAction())) && ReferenceByName.isMatchingPurpose(purpose, 3)) {
			setActionObject((AbstractAction) toElement);
		}
		if ((fromElement instanceof Timeframe) && (((NamedElementInterface) fromElement).getName().equals(getTimeframe()))) {
			setTimeframeObject((Timeframe) toElement);
		}
	}
	/**
	 * Codes 3 and 1 label the action and timeframe references. The object passed may be null when
	 * only a name is known.
	 */
	public void collectReferences(List<ReferenceByName> collected) {
		if (getAction() != null) {
			collected.add(new ReferenceByName(this, getActionObject(), getAction(), 3));
		}
		if (getTimeframe() != null) {
			collected.add(new ReferenceByName(this, getTimeframeObject(), getTimeframe(), 1));
		}
	}
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// The element itself is visited first, and anything other than next from that visit ends
		// the walk right away.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;

		for (InteractionElementReference q : interactionElementReferenceList) {
			c = visitor.down(q);
			// Only stop from a child aborts the loop, so other results still move on to the next
			// child.
			if (c == ReportElementVisitorInterface.Continuation.stop)
				return c;
		}

		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Returns the bean already built for this key, so an element reached more than once maps
		// to a single bean.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}

		RomInteraction newInteractionBean = new RomInteraction();
		fillRomBean(newInteractionBean, dictionary);
		return newInteractionBean;
	}

	public void fillRomBean(RomInteraction createdBean, BeanElementDictionary dictionary) {
		
		// Inherited fields are filled before the interaction's own fields.
		super.fillRomBean(createdBean, dictionary);
		
		RomInteraction bean = createdBean;
		bean.setType(getType());
		bean.setDerived(isDerivedAsBoolean());
		bean.setAction(getAction());
		// Both the name and the converted action bean are copied, so the bean keeps the name even
		// when no object is linked.
		if (_actionObject != null) {
			bean.setActionObject((RomAbstractAction)_actionObject.makeRomBean(dictionary));
		}
		List<RomInteractionElementReference> romElementReferences = new ArrayList<RomInteractionElementReference>();
		// Each child must produce a RomInteractionElementReference, or the cast fails.
		for (Object element : getInteractionElementReferenceList()) {
			romElementReferences.add((RomInteractionElementReference) ((ReportElementInterface)element).makeRomBean(dictionary));
		}
		bean.setInteractionElementReferenceList(romElementReferences);
		bean.setTimeframe(getTimeframe());
		if (timeframeObject != null) {
			bean.setTimeframeObject((RomTimeframe)timeframeObject.makeRomBean(dictionary));
		}
		bean.setDataStage(getDataStage());
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomInteraction bean = (RomInteraction)romBean;

		setType(bean.getType());
		setDerived(bean.isDerivedAsBoolean());
		List<InteractionElementReference> listIntElRef = this.getInteractionElementReferenceList();
		List<RomInteractionElementReference> listRomIntElRef = bean.getInteractionElementReferenceList();
		
		// Children are appended to the existing list, not swapped in, and a null bean list adds
		// nothing.
		if (listRomIntElRef != null && listIntElRef != null) {
			for (Object childRomIntElRef: listRomIntElRef){
				listIntElRef.add((InteractionElementReference)ReportElementFactory.makeReportElement((RomReportElementInterface)childRomIntElRef, beanToElementMap));
			}
		}
		
		// The name is set before the object, so a linked object then clears the stored string.
		setAction(bean.getAction());
		if(bean.getActionObject() != null){
			this.setActionObject((AbstractAction)ReportElementFactory.makeReportElement(bean.getActionObject(), beanToElementMap));
		}else{
			  // No action bean came with the data, so the name is looked up among elements already
			  // loaded. If it is absent, a PostponedNameResolver is queued and links the action
			  // once the full name map exists. When the name is never found, only the string is
			  // kept.
			  String actionName = this.getAction();
	            if (Utils.isNotEmpty(actionName)) {
	                UniquelyNamedElementInterface unique = 
	                    (UniquelyNamedElementInterface)beanToElementMap.get(actionName);
	                if (unique != null) {
	                    this.setActionObject((AbstractAction)unique);
	                } else {
	                    beanToElementMap.getReferenceResolvers().add(
	                        new PostponedNameResolver(this, actionName) {
	                            @Override
	                            public void resolve(Map<String, ReportElement> names) {
	                                AbstractAction action = 
	                                    (AbstractAction)names.get(getReference());
	                                if (action != null) {
	                                    ((Interaction)getReferringElement()).setActionObject(action);
	                                }
	                            }
	                            
	                        });
	                }
	            }
		}
		
		// Uses the same name-then-object order and the same deferred lookup as the action above,
		// this time for the timeframe.
		setTimeframe(bean.getTimeframe());
		RomTimeframe timeframeObject = bean.getTimeframeObject();

		if (timeframeObject != null) {
			this.setTimeframeObject((Timeframe)ReportElementFactory.makeReportElement(timeframeObject, beanToElementMap));
		} else {
			String timeframeName = this.getTimeframe();
            if (Utils.isNotEmpty(timeframeName)) {
                UniquelyNamedElementInterface unique = 
                    (UniquelyNamedElementInterface)beanToElementMap.get(timeframeName);
                if (unique != null) {
                    this.setTimeframeObject((Timeframe)unique);
                } else {
                    beanToElementMap.getReferenceResolvers().add(
                        new PostponedNameResolver(this, timeframeName) {
                            @Override
                            public void resolve(Map<String, ReportElement> names) {
                                Timeframe timeframe = 
                                    (Timeframe)names.get(getReference());
                                if (timeframe != null) {
                                    ((Interaction)getReferringElement()).setTimeframeObject(timeframe);
                                }
                            }
                            
                        });
                }
            }
		}
		
		// Called without leniency, so an unknown stage in the bean goes through the non-lenient
		// report.
		setDataStage(bean.getDataStage());
		
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// A fresh instance is built and then filled by fillDeepCopy, which accepts any target
		// created beforehand.
		Interaction duplicate = new Interaction();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The superclass fills inherited fields and returns the same target, which is then cast
		// back.
		Interaction duplicate = (Interaction) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		duplicate.setType(getType());
		duplicate.setDerived(isDerivedAsBoolean());
		// The name is copied first, and a copied action object then clears it, matching the
		// original's state.
		duplicate.setAction(getAction());
		if (_actionObject != null) {
			duplicate.setActionObject((AbstractAction) _actionObject.deepCopy(copyArtifacts));
		}
		// Every child reference is deep-copied and appended to the duplicate's own list.
		for (Object subEl : getInteractionElementReferenceList()) {
			InteractionElementReference nextIntElRef = (InteractionElementReference)subEl;
			duplicate.getInteractionElementReferenceList().add((InteractionElementReference)nextIntElRef.deepCopy(copyArtifacts));
		}
		duplicate.setTimeframe(getTimeframe());
		if (timeframeObject != null) {
			duplicate.setTimeframeObject((Timeframe) timeframeObject.deepCopy(copyArtifacts));
		}
		duplicate.setDataStage(getDataStage());
		
		return duplicate; 
	}
	
	/**
	 * Returns the live list, so callers who add or remove entries change this element directly.
	 */
	public List<InteractionElementReference> getInteractionElementReferenceList() {
		return interactionElementReferenceList;
	}

	public void setInteractionElementReferenceList(List<InteractionElementReference> interactionElementReferenceList) {
		// Without this identity check, clear would empty the very list that addAll then reads,
		// leaving the element with no references.
		if (this.interactionElementReferenceList == interactionElementReferenceList) {
			return;
		}
		this.interactionElementReferenceList.clear();
		// A null argument just leaves the list cleared.
		if (interactionElementReferenceList != null) {
			this.interactionElementReferenceList.addAll(interactionElementReferenceList);
		}
	}
	
	/**
	 * Same bounds rule as get: an index at or past the end gives null.
	 */
	public InteractionElementReference getInteractionElementReference(int index) {
		if (index < interactionElementReferenceList.size()) {
			return interactionElementReferenceList.get(index);
		}
		return null;
	}

	private AbstractAction _actionObject;
	public AbstractAction getActionObject() {
		return _actionObject;
	}

	
	/**
	 * A non-null object clears the stored name. A null object keeps the old name, which getAction
	 * then returns.
	 */
	public void setActionObject(AbstractAction actionObject) {
		_actionObject = actionObject;
		if (_actionObject != null) {
			_action = null;
		}
	}

	private String _action;
	
	public String getAction() {
		return (_actionObject != null) ? _actionObject.getName() : _action;
	}

	public void setAction(String action) {
		// Example: when the linked action is named "open", setAction("close") drops the object
		// while setAction("open") keeps it. A null or empty value keeps the object, and getAction
		// still reports the object's name.
		if (Utils.isNotEmpty(action) && !action.equals(getAction())) {
			_actionObject = null;
		}
		_action = action;
	}

    private String name;

    public String getName() {
    return name;
    }

    public void setName(String name) {
    this.name = name;
    }
}
