/*
 * Defines an abstract report element that holds a name, title, conditions, an action, editor
 * properties, label, description, a selection flag, two enum-checked tag settings and a list of
 * source interaction variables. The action and the interaction variables are each kept in two
 * forms, a name and an object reference, and the getters prefer the object form when one is
 * present. fillRomBean and loadFromRomBean convert the element to and from its RomVisualElement
 * bean, and fillDeepCopy clones it. When loading, names not yet in the dictionary are handed to
 * PostponedNameResolver callbacks that run later. hasReferenceTo, changeReferences and
 * collectReferences read and rewrite the same name and object state.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.actions.ActionSourceInterface;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.text.RomTitle;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Abstract base class for all visual elements in a report.
 * Provides the capacity for the element to have a title.
 */
public abstract class VisualElement extends DataViewElement implements UniquelyNamedElementInterface, ActionSourceInterface, ExternallyReferringInterface, LabeledElementInterface, SurrogateReferentInterface
{
    private String _name;
    private Title _title;
    private VisualElementConditions  _conditions;
    /**
     * Action as an object reference; setting it to a non-null value clears _action, and getAction
     * then reports this object's name.
     */
    private AbstractAction _actionObject;
    private EditorProperties editorProperties;
    
    /**
     * Action as a plain name, used by getAction only while _actionObject is null.
     */
    private String _action;
    private String _externalReference;
    private String _label;
    private String _description;
    private String _selectionDisabled;

    // Holds a tag of the ApplyDynamicFilters enum
    private String applyDynamicFilters;

    public String getApplyDynamicFilters()
    {
        return applyDynamicFilters;
    }

    public void setApplyDynamicFilters(String applyDynamicFilters)
    {
        // Strict form: passes lenient as false to reportInvalidArgument.
        setApplyDynamicFilters(applyDynamicFilters, false);
    }

    // Values that are not a known tag are reported instead of stored
    public void setApplyDynamicFilters(String applyDynamicFilters, boolean lenient)
    {
        // A null argument is accepted and clears the setting; any other value must equal a tag
        // exactly, so "yes" is stored and "Yes" is not.
        if (applyDynamicFilters == null || ApplyDynamicFilters.matchesKey(applyDynamicFilters))
        {
            this.applyDynamicFilters = applyDynamicFilters;
        }
        else
        {
            // The field keeps its previous value; the report gets the message key, the rejected
            // value, the valid tags as "yes, no" and the lenient flag.
            reportInvalidArgument("bireport.models.visualElement.applyDynamicFilters.fmt", applyDynamicFilters, ApplyDynamicFilters.list(), lenient);
        }
    }

    /**
     * Each constant carries the tag string that is stored in the field and written to the bean.
     */
    public enum ApplyDynamicFilters
    {
        APPLY_YES("yes"),
        APPLY_NO("no"),
        ;

        private String tag;

        ApplyDynamicFilters(String key)
        {
            tag = key;
        }

        public String getTag()
        {
            return tag;
        }

        /** Does Key match one of the enums? */
        public static boolean matchesKey(String key)
        {
            // A null key never matches, because lookup calls tag.equals(null), which is false.
            return lookup(key) != null;
        }

        /** Retrieves a comma-separated list of all tags */
        public static String list()
        {
            // The separator is added only before the second and later tags, giving "yes, no" for
            // this enum.
            StringBuilder sb = new StringBuilder();
            for (ApplyDynamicFilters dt : values())
            {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /** Lookup an enum based on its tag */
        public static ApplyDynamicFilters lookup(String tag)
        {
            // Linear scan over the constants; returns null when no tag is equal.
            for (ApplyDynamicFilters applyDynamicFilters : values())
            {
                if (applyDynamicFilters.tag.equals(tag))
                    return applyDynamicFilters;
            }
            return null;
        }
    }

    // Holds a tag of the ApplyDynamicBrushes enum
    private String ignoreDynamicBrushes;

    public String getApplyDynamicBrushes()
    {
        return ignoreDynamicBrushes;
    }

    public void setApplyDynamicBrushes(String ignoreDynamicBrushes)
    {
        // Strict form: passes lenient as false to reportInvalidArgument.
        setApplyDynamicBrushes(ignoreDynamicBrushes, false);
    }

    // Values that are not a known tag are reported instead of stored
    public void setApplyDynamicBrushes(String ignoreDynamicBrushes, boolean lenient)
    {
        // Same rule as the filters setter: null clears the setting, otherwise the value must be
        // one of "yes", "no", "promptsOnly" or "modeledOnly".
        if (ignoreDynamicBrushes == null || ApplyDynamicBrushes.matchesKey(ignoreDynamicBrushes))
        {
            this.ignoreDynamicBrushes = ignoreDynamicBrushes;
        }
        else
        {
            // The field keeps its previous value; the valid list reported is "yes, no,
            // promptsOnly, modeledOnly".
            reportInvalidArgument("bireport.models.visualElement.applyDynamicBrushes.fmt", ignoreDynamicBrushes, ApplyDynamicBrushes.list(), lenient);
        }
    }

    public enum ApplyDynamicBrushes
    {
        APPLY_YES("yes"),
        APPLY_NO("no"),
        APPLY_PROMPTS_ONLY("promptsOnly"),
        APPLY_MODELED_ONLY("modeledOnly"),
        ;

        private String tag;

        ApplyDynamicBrushes(String key)
        {
            tag = key;
        }

        public String getTag()
        {
            return tag;
        }

        /** Does Key match one of the enums? */
        public static boolean matchesKey(String key)
        {
            // A null key never matches, because lookup calls tag.equals(null), which is false.
            return lookup(key) != null;
        }

        /** Retrieves a comma-separated list of all tags */
        public static String list()
        {
            StringBuilder sb = new StringBuilder();
            for (ApplyDynamicBrushes dt : values())
            {
                if (sb.length() > 0)
                    sb.append(", ");
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /** Lookup an enum based on its tag */
        public static ApplyDynamicBrushes lookup(String tag)
        {
            for (ApplyDynamicBrushes ignoreDynamicBrushes : values())
            {
                if (ignoreDynamicBrushes.tag.equals(tag))
                    return ignoreDynamicBrushes;
            }
            return null;
        }
    }

    /** Source interaction variables, kept either by name or as object references */
    private List<String> itemsList = new ArrayList<String>(2);
    /**
     * Object form of the interaction variables; the name view is derived from it whenever it is
     * non-empty.
     */
    private List<BusinessItemReferentInterface > itemsObjectList = new ArrayList<BusinessItemReferentInterface >(2);

    /** Returns the names of the referenced objects if there are any, otherwise the stored names */
    public List<String> getSourceInteractionVariablesList()
    {
        // With objects present, a new list of their current names is built, so objects named A and
        // B give a fresh [A, B]. Otherwise the live itemsList is returned, and loadFromRomBean and
        // fillDeepCopy add names to it directly.
        if (Utils.isNotEmpty(itemsObjectList))
        {
            List<String> nameList = new ArrayList<String>();
            for (BusinessItemReferentInterface obj : itemsObjectList)
                nameList.add(obj.getName());
            return nameList;
        }
        
        return itemsList;
    }

    public void setSourceInteractionVariablesList(List<String> itemsList)
    {
        // Passing the list this element already holds returns early; without this, clear() would
        // empty the source before addAll could copy it.
        if (this.itemsList == itemsList)
            return;

        // Contents are copied rather than the list kept, and a null argument just leaves the names
        // empty.
        this.itemsList.clear();
        if (itemsList != null)
            this.itemsList.addAll(itemsList);

        /** A non-empty name list replaces the object references */
        if (Utils.isNotEmpty(itemsList))
            itemsObjectList.clear();
    }

    /**
     * Sets the source interaction variables list to the names split from the given string
     */
    public void setSourceInteractionVariables(String itemsList)
    {
        // Goes through the list setter, so a non-empty result also drops the object references.
        List<String> names = Utils.split(itemsList);
        setSourceInteractionVariablesList(names);
    }


    public List<BusinessItemReferentInterface > getSourceInteractionVariablesObjectList()
    {
        // Returns the live list, not a copy; loading and deep copy append to it directly.
        return itemsObjectList;
    }

    public void setSourceInteractionVariablesObjectList(List<BusinessItemReferentInterface > itemsObjectList)
    {
        // Same-instance guard, for the same reason as in the name-list setter.
        if (this.itemsObjectList == itemsObjectList)
            return;

        this.itemsObjectList.clear();
        // A null or empty argument leaves the object list empty and the names untouched.
        if (Utils.isNotEmpty(itemsObjectList))
            this.itemsObjectList.addAll(itemsObjectList);

        /** Non-empty object references replace the name list */
        if (Utils.isNotEmpty(this.itemsObjectList))
            itemsList.clear();
    }

    // --------------ReportElement---------------
    @Override
    public boolean hasReferenceTo(NamedElementInterface element)
    {
        // A null element refers to nothing.
        if (element == null)
            return false;

        // Check source interaction variables list
        for (String name : getSourceInteractionVariablesList())
        {
            // Compares against the name view, so object references are matched by their current
            // names.
            if (element.getName().equals(name))
                return true;
        }

        // Call the super methods
        return super.hasReferenceTo(element) || element.getName().equals(getAction());
    }

    @Override
    public boolean hasReferenceTo(String elementName)
    {
        // Check source interaction variables list
        for (String name : getSourceInteractionVariablesList())
        {
            // elementName is dereferenced here, so callers must pass a non-null name.
            if (elementName.equals(name))
                return true;
        }

        // Call the super methods
        return super.hasReferenceTo(elementName) || elementName.equals(getAction());
    }
    /** Calls the super class method, then switches the old/new values on action and source interaction variables */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
        // The superclass switches its own references first. The action is replaced only when
        // fromElement is an AbstractAction named like the current action and the purpose matches
        // ROLE_ACTION.
        super.changeReferences(fromElement, toElement, purpose);

        // Action object?
        if (fromElement instanceof AbstractAction && ((AbstractAction)fromElement).getName().equals(getAction()) && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_ACTION))
            setActionObject((AbstractAction)toElement);

        // Source interaction variables
        if (fromElement instanceof BusinessItemReferentInterface )
        {
            // Every slot whose object has the same name as fromElement is replaced, so duplicates
            // are all switched; null slots are skipped, and toElement is cast, so it must be a
            // BusinessItemReferentInterface.
            String fromElementName = ((BusinessItemReferentInterface)fromElement).getName();
            
            for (int i = 0; i < itemsObjectList.size(); i++)
            {
                BusinessItemReferentInterface  items = itemsObjectList.get(i);
                if (items != null && fromElementName.equals(items.getName()))
                {
                    itemsObjectList.set(i, (BusinessItemReferentInterface)toElement);
                    // Clearing the names makes the name getter rebuild them from the switched
                    // objects.
                    itemsList.clear();          // Dirty it
                }
            }
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected)
    {
        // Call the super methods
        super.collectReferences(collected);

        // An action reference is added only when an action name exists; its referent is null if
        // only the name is known.
        if (getAction() != null)
            collected.add(new ReferenceByName(this, getActionObject(), getAction(), AbstractReference.ROLE_ACTION));

        // Names and objects are paired by index, so names [A, B, C] with objects [a] give
        // references (A, a), (B, null) and (C, null).
        List<String> names = getSourceInteractionVariablesList();
        for (int i = 0; i < names.size(); i++)
        {
            // Null names are skipped, but the index still advances, which keeps later names
            // aligned with their objects.
            if (names.get(i) != null)
            {
                // Pull out the relevant object, if one exists
                BusinessItemReferentInterface referent = (itemsObjectList.size() > i) ? itemsObjectList.get(i) : null;

                // Add it to the end of the list
                collected.add(new ReferenceByName(this, referent, names.get(i), 1));
            }
        }
    }

    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor)
    {
        // Any superclass result other than next, such as stop, is returned unchanged without
        // visiting the children.
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next)
            return c;
        
        // Title, conditions and editor properties are visited in that order; stop from any of them
        // ends the walk at once, and other results carry on to the next child.
        if (_title != null && Continuation.stop == visitor.down(_title))
            return Continuation.stop;

        if (_conditions != null && Continuation.stop == visitor.down(_conditions))
            return Continuation.stop;

        if (editorProperties != null && Continuation.stop == visitor.down(editorProperties))
            return Continuation.stop;

        return Continuation.next;
    }


    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        // The superclass fills its part first; createdBean must be a RomVisualElement, or the cast
        // fails.
        super.fillRomBean(createdBean, dictionary);
        
        RomVisualElement  bean = (RomVisualElement )createdBean;
        
        bean.setName(getName());
        bean.setLabelAttribute(getLabelAttribute());
        bean.setDescription(getDescription());
        bean.setSelectionDisabled(getSelectionDisabled());
        bean.setApplyDynamicFilters(getApplyDynamicFilters());
        bean.setApplyDynamicBrushes(getApplyDynamicBrushes());        
        Title curTitle =  getTitle();
        if (curTitle != null)       
        {
            // Nested elements are converted with the same dictionary passed to this call.
            bean.setTitle( ( RomTitle)curTitle.makeRomBean(dictionary));
           
        }
        VisualElementConditions  curConditions =  getConditions();
        if (curConditions != null)       
        {
            bean.setConditions( ( RomVisualElementConditions)curConditions.makeRomBean(dictionary));
           
        }
        
        // Written through getAction, so the bean gets the action object's name when an object is
        // set.
        bean.setAction(getAction());
            
        // When an action object exists, the bean carries both the name and the converted object.
        if (_actionObject != null)
            bean.setActionObject((RomAbstractAction)_actionObject.makeRomBean(dictionary));
        bean.setExternalReference(getExternalReference());
        if (editorProperties != null)
            bean.setEditorProperties(( RomEditorProperties)editorProperties.makeRomBean(dictionary));
        
        // Each object reference is converted in order; the bean's object list is always set,
        // possibly empty.
        List<RomBusinessItemReferentInterface>  listRomSourceInteractionVariables = new ArrayList<RomBusinessItemReferentInterface>();
        for (BusinessItemReferentInterface  element : getSourceInteractionVariablesObjectList())
            listRomSourceInteractionVariables.add( (RomBusinessItemReferentInterface)element.makeRomBean(dictionary));

        bean.setSourceInteractionVariablesObjectList(listRomSourceInteractionVariables);
        
        // A copy of the name view, which is derived from the objects when they exist, so the bean
        // never shares itemsList; it is set only when non-empty.
        List<String>  sourceInteractionVariableNames = new ArrayList<String> (getSourceInteractionVariablesList());
        
        if (Utils.isNotEmpty(sourceInteractionVariableNames))
            bean.setSourceInteractionVariablesList(sourceInteractionVariableNames);
    }
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        // The superclass loads its part first; romBean must be a RomVisualElement.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomVisualElement  bean = (RomVisualElement )romBean;
        
        setName(bean.getName());
        setLabelAttribute(bean.getLabelAttribute());
        setDescription(bean.getDescription());
        setSelectionDisabled(bean.getSelectionDisabled());
        // Strict setters: an unknown tag in the bean is reported, not stored.
        setApplyDynamicFilters(bean.getApplyDynamicFilters());
        setApplyDynamicBrushes(bean.getApplyDynamicBrushes());        
        RomTitle beanCaption = bean.getTitle();
        if( beanCaption != null )
        {
            // Children are built through ReportElementFactory with the shared dictionary, and
            // setTitle makes this element their parent.
            setTitle( ( Title)ReportElementFactory.makeReportElement(beanCaption, beanToElementMap));
        }
        RomVisualElementConditions beanConditions = bean.getConditions();
        if( beanConditions != null )
        {
            setConditions( ( VisualElementConditions)ReportElementFactory.makeReportElement(beanConditions, beanToElementMap));
        }
        setExternalReference(bean.getExternalReference());
        // The name is set before the object, so a later setActionObject clears _action and the
        // object wins.
        setAction(bean.getAction());
        
        if (bean.getActionObject() != null)
            setActionObject( ( AbstractAction)ReportElementFactory.makeReportElement(bean.getActionObject(), beanToElementMap));
        else
        {
            // With no action object in the bean, the name is looked up in the dictionary. If it is
            // absent, a PostponedNameResolver is registered on the dictionary. If the name is
            // still missing when that resolver runs, the action stays a plain name.
            String actionName = getAction();
            if (Utils.isNotEmpty(actionName))
            {
                UniquelyNamedElementInterface unique =  (UniquelyNamedElementInterface) beanToElementMap.get(actionName);
                if (unique != null)
                    setActionObject((AbstractAction)unique);
                else
                {
                    // Not processed yet (or never), put an anonymous class instance on the list to resolve later
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, actionName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names)
                        {
                            // getReference returns the action name captured at registration, and
                            // getReferringElement is this element.
                            AbstractAction action = (AbstractAction)names.get(getReference());
                            if( action != null )
                                 ((VisualElement)getReferringElement()).setActionObject(action);
                        }
                    });
                }
            }
        }
        
        RomEditorProperties romEditorProperties = bean.getEditorProperties();
        if( romEditorProperties != null )
        {
            setEditorProperties( ( EditorProperties)ReportElementFactory.makeReportElement(romEditorProperties, beanToElementMap));
        }
        
        // Both lists fetched here are live, so converted bean objects are appended straight into
        // this element.
        List<BusinessItemReferentInterface>  listSourceInteractionVariables = getSourceInteractionVariablesObjectList();
        List<RomBusinessItemReferentInterface>  listRomSourceInteractionVariables = bean.getSourceInteractionVariablesObjectList();
        // Bean objects take precedence; the bean's names are used only when it has no objects.
        if (Utils.isNotEmpty(listRomSourceInteractionVariables) && listSourceInteractionVariables != null)
            for(RomBusinessItemReferentInterface romSourceInteractionVariables : listRomSourceInteractionVariables)
                listSourceInteractionVariables.add( ( BusinessItemReferentInterface)ReportElementFactory.makeReportElement(romSourceInteractionVariables, beanToElementMap));
        else
        {
            // listNames is fetched once before the loop, so objects added during the loop don't
            // change which list receives the names.
            List<String>  listNames = getSourceInteractionVariablesList();
            List<String>  listRomNames = bean.getSourceInteractionVariablesList();
            if (listNames != null && listRomNames != null)
                for (String s : listRomNames)
                {
                    // Empty or null names are skipped, so they get neither an entry nor a
                    // resolver.
                    if (Utils.isNotEmpty(s))
                    {
                        listNames.add(s);
                        
                        // Each name is resolved now if the dictionary has it, otherwise later.
                        // Objects therefore follow resolution order: names [A, B] with only B
                        // known now give objects [B], and A is appended when the resolver runs,
                        // giving [B, A].
                        UniquelyNamedElementInterface unique =  (UniquelyNamedElementInterface) beanToElementMap.get(s);
                        if (unique != null)
                            itemsObjectList.add((BusinessItemReferentInterface)unique);
                        else
                        {
                            beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, s) {
                                @Override
                                public void resolve(Map<String, ReportElement> names)
                                {
                                    // Appends to the referring element's itemsObjectList directly,
                                    // bypassing the setter, so the loaded names are not cleared.
                                    BusinessItemReferentInterface  dd = (BusinessItemReferentInterface)names.get(getReference());
                                    if( dd != null )
                                         ((VisualElement)getReferringElement()).itemsObjectList.add(dd);
                                }
                            });
                        }

                    }
                }
        }
        
        // Returns this same instance, now filled from the bean.
        return this;
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
    {
        // The superclass creates and fills the duplicate, which is cast back to VisualElement.
        VisualElement duplicate = (VisualElement) super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setLabel(getLabelAttribute());
        duplicate.setDescription(getDescription());
        duplicate.setSelectionDisabled(getSelectionDisabled());
        // Values are copied through the strict setters; tags already held here pass the check.
        duplicate.setApplyDynamicFilters(getApplyDynamicFilters());
        duplicate.setApplyDynamicBrushes(getApplyDynamicBrushes());
        // Title and conditions are deep-copied through copyArtifacts, and the setters make the
        // duplicate their parent.
        if (getTitle() != null)
            duplicate.setTitle((Title) getTitle().deepCopy(copyArtifacts));
        if (getConditions() != null)
            duplicate.setConditions((VisualElementConditions) getConditions().deepCopy(copyArtifacts));
        duplicate.setExternalReference(getExternalReference());
        // setAction runs before setActionObject, so when an object is copied it clears the
        // duplicate's name and the object wins.
        duplicate.setAction(getAction());
        if (_actionObject != null)
            duplicate.setActionObject((AbstractAction) _actionObject.deepCopy(copyArtifacts));
        if (editorProperties != null)
            duplicate.setEditorProperties((EditorProperties) editorProperties.deepCopy(copyArtifacts));

        // Object references are deep-copied into the duplicate's live list. Otherwise names are
        // appended to the list returned by its name getter, which is its own itemsList while it
        // has no objects.
        if (Utils.isNotEmpty(itemsObjectList))
        {
            List<BusinessItemReferentInterface> otherSourceInteractionVariablesList = duplicate.getSourceInteractionVariablesObjectList();
            if (otherSourceInteractionVariablesList != null)
                for (BusinessItemReferentInterface nextBusinessItemReferentInterface : getSourceInteractionVariablesObjectList())
                    otherSourceInteractionVariablesList.add((BusinessItemReferentInterface) nextBusinessItemReferentInterface.deepCopy(copyArtifacts));
        }
        else if (Utils.isNotEmpty(itemsList))
            duplicate.getSourceInteractionVariablesList().addAll(itemsList);
        return duplicate;
    }
    
    /**
     * Get the title for the visual element being contained within.
     * @return the title
     */
    public Title getTitle()
    {
        return _title;
    }

    /**
     * Sets title field with a Title object
     * @param title the title object
     */
    public void setTitle(Title title)
    {
        // The old title is detached from this parent before the new one is attached.
        if (_title != null)
            _title.setParent( null );
        _title = title;
        if (_title != null)
            _title.setParent( this );
    }

    @Override
    public List getChildren()
    {
        // Title and then conditions are appended after the superclass children; editor properties
        // are not included in this list.
        List children = super.getChildren();
        Utils.appendToList( children, _title );
        Utils.appendToList( children, _conditions );

        return( children );
    }

    /**
     * Get the name of the visual element being contained within.
     * @return the name
     */
    @Override
    public String getName()
    {
        return _name;
    }

    /**
     * Sets name of object with string parameter
     * @param name is the name of the object
     */
    @Override
    public void setName(String name)
    {
        _name = name;
    }

    public VisualElementConditions  getConditions()
    {
        return _conditions;
    }

    public void setConditions(VisualElementConditions  conditions)
    {
        // Same reparenting as setTitle: the old conditions lose this parent and the new ones gain
        // it.
        if (_conditions != null)
            _conditions.setParent( null );
        _conditions = conditions;
        if (_conditions != null)
            _conditions.setParent( this );
    }
    
    @Override
    public AbstractAction getActionObject()
    {
        return _actionObject;
    }

    @Override
    public void setActionObject(AbstractAction actionObject)
    {
        // A null argument leaves _action as it is, so after a non-null object was set and then
        // cleared, getAction returns null.
        _actionObject = actionObject;
        if (_actionObject != null)
            _action = null;
    }

    @Override
    public String getAction()
    {
        // The object's name takes priority over the stored name.
        return _actionObject != null ? _actionObject.getName() : _action;
    }

    @Override
    public void setAction(String action)
    {
        _action = action;
        // The object is dropped only when the new name equals its name. With an object named
        // "Drill", setAction("Drill") keeps just the name, while setAction("Other") keeps the
        // object, so getAction still returns "Drill".
        if (Utils.isNotEmpty(_action) && _actionObject != null && action.equals(_actionObject.getName()))
            _actionObject = null;
    }
    public EditorProperties getEditorProperties()
    {
        return editorProperties;
    }

    public void setEditorProperties(EditorProperties editorProperties)
    {
        // Same reparenting as setTitle, applied to the editor properties.
        if (this.editorProperties != null)
            this.editorProperties.setParent( null );
        this.editorProperties = editorProperties;
        if (this.editorProperties != null)
            this.editorProperties.setParent( this );
    }


    @Override
    public String getExternalReference()
    {
        return _externalReference;
    }

    @Override
    public void setExternalReference(String externalReference)
    {
        _externalReference = externalReference;
    }

    @Override
    public String getLabelAttribute()
    {
        return _label;
    }

    @Override
    public void setLabelAttribute(String label)
    {
        // Writes the same _label field as setLabel.
        this._label = label;
    }

    public void setLabel(String label)
    {
        // Alias of setLabelAttribute; fillDeepCopy uses this form.
        this._label = label;
    }

    public String getDescription()
    {
        return _description;
    }

    public void setDescription(String description)
    {
        this._description = description;
    }

    public String getSelectionDisabled()
    {
        return _selectionDisabled;
    }

    public void setSelectionDisabled(String selectionDisabled)
    {
        this._selectionDisabled = selectionDisabled;
    }

    @Override
    public boolean substituteAsReferentFor(List<AbstractReference> collectedElements)
    {
        // Always declines, so this element never stands in as a referent for the collected
        // references.
        return false;
    }

}
