/*
 * Models a data definition that groups child data definitions and owns optional navigation steps,
 * applied filters and rank items, plus a status and a child query relationship type that are
 * checked against fixed tag sets. The type, query and result-definition setters inherited from
 * DataDefinition are overridden to report an override error whenever a non-null value is given.
 * Every add path on the child list rejects null and ParentDataDefinition entries, so a parent
 * never holds another parent. The visitor walk, ROM bean export and import, and deep copy all
 * handle the owned elements in the same order: navigation steps, applied filters, rank items, then
 * children.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.MultidimensionalQuery;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.navigation.NavigationSteps;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentRankItems;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * A data definition that holds child data definitions.
 * Nested parent data definitions are not allowed.
 */
public class ParentDataDefinition
    extends DataDefinition
    implements ReportElementListInterface<DataDefinition>
{
    /**
     * Owned child element; setNavigationSteps keeps its parent link in step with this field.
     */
    private NavigationSteps navigationSteps;
    /**
     * Holds null or one of the StatusType tags, because setStatus keeps any other string out.
     */
    private String status;

    /**
     * Reports any non-null type as an override error and never forwards it to the superclass, so
     * the inherited type is not changed here; null is silently ignored.
     */
    @Override
    public void setType(String arg)
    {
        if (arg != null) {
            reportOverrideError("ParentDataDefinition", "type");
        }
    }

    /**
     * Follows the same rule as the one-argument form; the lenient flag is not used.
     */
    @Override
    public void setType(String arg, boolean lenient)
    {
        if (arg != null) {
            reportOverrideError("ParentDataDefinition", "type");
        }
    }
    
    /**
     * Unlike setType, the argument is still handed to the superclass after the error is reported,
     * so a null argument clears the inherited query.
     */
    @Override
    public void setProceduralQuery(ProceduralQuery arg)
    {
        if (arg != null) {
            reportOverrideError("ParentDataDefinition", "ProceduralQuery");
        }
        super.setProceduralQuery(arg);
    }
    
    /**
     * Follows the same pattern as setProceduralQuery: a non-null list is reported, then every
     * value is still forwarded to the superclass.
     */
    @Override
    public void setMultidimensionalQueryList(List<MultidimensionalQuery> arg)
    {
        if (arg != null) {
            reportOverrideError("ParentDataDefinition", "MultidimensionalQuery");
        }
        super.setMultidimensionalQueryList(arg);
    }
    
    /**
     * Follows the same pattern as setProceduralQuery: report on non-null, then forward the value
     * either way.
     */
    @Override
    public void setRelationalQueryList(List<RelationalQuery> arg)
    {
        if (arg != null) {
            reportOverrideError("ParentDataDefinition", "RelationalQuery");
        }
        super.setRelationalQueryList(arg);
    }
    
    /**
     * Like setType, this never forwards to the superclass, so result definitions cannot be set
     * through this class.
     */
    @Override
    public void setResultDefinitions(ResultDefinitions arg)
    {
        if (arg != null) {
            reportOverrideError("ParentDataDefinition", "ResultDefinitions");
        }
    }

    public NavigationSteps getNavigationSteps() {
        return navigationSteps;
    }

    /**
     * Detaches the old steps before attaching the new ones; passing the current object again
     * detaches it and then reattaches it, so it stays owned by this element.
     */
    public void setNavigationSteps(NavigationSteps navigationSteps) {
        if (this.navigationSteps != null) {
            this.navigationSteps.setParent(null);
        }
        this.navigationSteps = navigationSteps;
        if (this.navigationSteps != null) {
            this.navigationSteps.setParent(this);
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        setStatus(status, false);
    }
    
    /**
     * Accepts null or an exact, case-sensitive tag match. For example, "Executable" fails the
     * equals test in StatusType.lookup and goes to reportInvalidArgument with the allowed list,
     * and the stored status is left as it was.
     */
    public void setStatus(String status, boolean lenient) {
        if (status == null || StatusType.matchesKey(status)) {
            this.status = status;
        } else {
            reportInvalidArgument(
                    "bireport.models.parentDataDefinition.status.fmt",
                    status,
                    StatusType.list(),
                    lenient);
        }
    }
    
    /**
     * Lists the allowed status values, which are matched by their tag strings rather than by
     * constant names.
     */
    public enum StatusType {
        STATUS_EXECUTABLE("executable"), STATUS_INCOMPLETE("incomplete");


        private String tag;


        private StatusType(String key) {
            this.tag = key;
        }


        public String getTag() {
            return this.tag;
        }


        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }


        /**
         * Joins the tags in declaration order with a comma and space, giving "executable,
         * incomplete" for the invalid-argument message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (StatusType dt : StatusType.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();

        }


        /**
         * Performs a linear search by tag and returns null for an unknown tag; a null tag also
         * yields null because equals on a non-null tag is false for null.
         */
        public static StatusType lookup(String tag) {
            for (StatusType status : StatusType.values()) {
                if (status.tag.equals(tag)) {
                    return status;
                }
            }
            return null;

        }
    }

    /**
     * Holds null or one of the ChildQueryRelationshipType keys.
     */
    private String childQueryRelationshipType;

    public String getChildQueryRelationshipType() {
        return childQueryRelationshipType;
    }

    public void setChildQueryRelationshipType(String childQueryRelationshipType) {
        setChildQueryRelationshipType(childQueryRelationshipType, false);
    }
    
    /**
     * Validates the same way setStatus does. A key must match exactly, so "type_synchronized" is
     * rejected while "synchronized" is accepted.
     */
    public void setChildQueryRelationshipType(String childQueryRelationshipType, boolean lenient) {
        if (childQueryRelationshipType == null || 
                ChildQueryRelationshipType.matchesKey(childQueryRelationshipType)) {
            this.childQueryRelationshipType = childQueryRelationshipType;
        } else {
            reportInvalidArgument(
                    "bireport.models.data.live.dataDefinition.badType.fmt",
                    childQueryRelationshipType, ChildQueryRelationshipType.list(), lenient);
        }
    }

    /**
     * The keys are what gets stored and compared; the constant name differs from its key for the
     * synchronized entry.
     */
    public enum ChildQueryRelationshipType {
        spark("spark"),
        independent("independent"),
        pluggable("pluggable"),
        type_synchronized("synchronized");

        private String _key;

        private ChildQueryRelationshipType(String key) {
            this._key = key;
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (ChildQueryRelationshipType dt : ChildQueryRelationshipType.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._key);
            }
            return sb.toString();

        }

        /**
         * Checks by key and is package-private; null returns false, but the setter handles null
         * before calling it.
         */
        static boolean matchesKey(String key) {
            for (ChildQueryRelationshipType type : ChildQueryRelationshipType.values()) {
                if (type._key.equals(key)) {
                    return true;
                }
            }
            return false;

        }
    }

    
 
    /**
     * Both add overrides reject null and nested ParentDataDefinition entries with an
     * IllegalArgumentException before the base list sees them. The accessor returns the data
     * definition list of a given ParentDataDefinition for ChildElementList's use.
     */
    private List<DataDefinition> dataDefinitionList =
        new ChildElementList<DataDefinition>(this, ParentDataDefinition.class, 
            new ChildElementListAccessor() {        
                public List getChildList(ReportElement otherElement) {
                    return ((ParentDataDefinition) otherElement).getDataDefinitionList();
                }
            }) {
                @Override
                public boolean add(DataDefinition obj) {
                    if ((obj == null) || (obj instanceof ParentDataDefinition)) {
                        throw new IllegalArgumentException(Utils.getMessage("bireport.models.data.live.definition.parent.nesting.txt"));     
                    }
                    // Calls the base class's indexed add with -1 directly, skipping this class's
                    // indexed override because the entry has already been checked.
                    super.add(-1, obj);
                    return true;
                }
    
                @Override
                public void add(int index, DataDefinition obj) {
                    if ((obj == null) || (obj instanceof ParentDataDefinition)) {
                        throw new IllegalArgumentException(Utils.getMessage("bireport.models.data.live.definition.parent.nesting.txt"));     
                    }
                    super.add(index, obj);
                }
    };

    /**
     * Both are owned children, and their setters keep the parent links in step with these fields.
     */
    private AppliedFilters appliedFilters;
    private ParentRankItems rankItems;


    public List<DataDefinition> getDataDefinitionList() {
        return dataDefinitionList;
    }

    /**
     * Returns early when given its own list, because otherwise the clear would empty the source
     * before addAll. Entries are checked only after the clear, so a null or nested parent in the
     * input throws with this list already empty.
     */
    public void setDataDefinitionList(List<DataDefinition> dataDefinitionList)
    {
        if (this.dataDefinitionList == dataDefinitionList)
            return;
        this.dataDefinitionList.clear();
        if (dataDefinitionList != null) {
            for (DataDefinition dd : dataDefinitionList) {
                if ((dd == null) || (dd instanceof ParentDataDefinition)) {
                    throw new IllegalArgumentException(Utils.getMessage("bireport.models.data.live.definition.parent.nesting.txt"));     
                }
            }
            this.dataDefinitionList.addAll(dataDefinitionList);
        }
    }

    //
    //
    // The following implements convenience methods that encapsulate action on the list getter
    
    public DataDefinition get(int index)
    {
        // Returns null when the index is at or past the end, e.g. get(2) on two children; negative
        // indexes are not guarded and go straight to the list.
        return (index < size()) ? dataDefinitionList.get(index) : null;
    }
    
    public int size()
    {
        return getDataDefinitionList().size();
    }
    
    public void add(DataDefinition dataDefinition)
    {
        // The entry is checked here as well as in the list's add override.
        if ((dataDefinition == null) || (dataDefinition instanceof ParentDataDefinition)) {
            throw new IllegalArgumentException(Utils.getMessage("bireport.models.data.live.definition.parent.nesting.txt"));     
        }
        this.dataDefinitionList.add(dataDefinition);
    }

    public boolean contains(DataDefinition dataDefinition)
    {
        return dataDefinitionList.contains(dataDefinition);
    }

    public List<DataDefinition> getList()
    {
        return getDataDefinitionList();
    }

    public void setList(List<DataDefinition> list)
    {
        setDataDefinitionList(list);
    }

    //
    //
    // end implement convenience methods

    
    
    public AppliedFilters getAppliedFilters()
    {
        return appliedFilters;
    }
    

    public void setAppliedFilters(AppliedFilters appliedFilters)
    {
        if (this.appliedFilters != null) {
            this.appliedFilters.setParent(null);
        }
        this.appliedFilters = appliedFilters;
        if (this.appliedFilters != null) {
            this.appliedFilters.setParent(this);
        }
    }

    
    public ParentRankItems getRankItems()
    {
        return rankItems;
    }
    

    public void setRankItems(ParentRankItems parentRankItems)
    {
        if (rankItems != null) {
            rankItems.setParent(null);
        }
        rankItems = parentRankItems;
        if (rankItems != null) {
            rankItems.setParent(this);
        }
    }

    /**
     * The superclass visits this element first, and the walk goes no further unless it returns
     * next. Then navigation steps, applied filters, rank items and children are descended into in
     * that order. The walk ends as soon as any descent returns stop; any other result keeps it
     * going.
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor)
    {
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
            return c;
        }
        
        if (navigationSteps != null && Continuation.stop == visitor.down(navigationSteps)) {
            return Continuation.stop;
        }
        
        if (appliedFilters != null && Continuation.stop == visitor.down(appliedFilters)) {
            return Continuation.stop;
        }
        if (rankItems != null && Continuation.stop == visitor.down(rankItems)) {
            return Continuation.stop;
        }
        for (DataDefinition q : dataDefinitionList) {
            if (Continuation.stop == visitor.down(q)) {
                return Continuation.stop;
            }
        }
        return Continuation.next;
    }
    
     @Override
     public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
     {
         // Returns a bean already recorded under this element's key, so a shared element maps to
         // one bean; this method does not itself record the new bean.
         if (dictionary.containsKey(getKey())) {
             return dictionary.get(getKey());
         }
         RomParentDataDefinition newParentDataDefinitionBean = new RomParentDataDefinition();
         fillRomBean(newParentDataDefinitionBean, dictionary);
         return newParentDataDefinitionBean;
 
     }
 
     @Override
     public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
     {
         // The superclass fills the inherited fields first; each owned element is then converted
         // through its own makeRomBean with the same dictionary.
         super.fillRomBean(createdBean, dictionary);
         RomParentDataDefinition bean = (RomParentDataDefinition) createdBean;
 
         bean.setChildQueryRelationshipType(getChildQueryRelationshipType());
 
         if (navigationSteps != null) {
             bean.setNavigationSteps((RomNavigationSteps) navigationSteps.makeRomBean(dictionary));
         }
 
         {
             AppliedFilters curAppliedFilters = getAppliedFilters();
             if (curAppliedFilters != null) {
                 bean.setAppliedFilters((RomAppliedFilters) curAppliedFilters.makeRomBean(dictionary));
             }
         }
 
         {
             ParentRankItems curParentRankItems = getRankItems();
             if (curParentRankItems != null) {
                 bean.setRankItems((RomParentRankItems) curParentRankItems.makeRomBean(dictionary));
             }
 
         }
 
         {
             // A fresh list is always set, so a parent with no children exports an empty list on
             // the bean.
             List<RomDataDefinition> listRomDataDefinition = new ArrayList<RomDataDefinition>();
             for (ReportElementInterface element : getDataDefinitionList()) {
                 listRomDataDefinition.add((RomDataDefinition) element.makeRomBean(dictionary));
             }
             bean.setDataDefinitionList(listRomDataDefinition);
         }
         bean.setStatus(getStatus());
 
     }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        // Uses the non-lenient setters, so an invalid status or relationship type in the bean goes
        // to reportInvalidArgument without leniency.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomParentDataDefinition bean = (RomParentDataDefinition) romBean;
        setChildQueryRelationshipType(bean.getChildQueryRelationshipType());
        this.setStatus(bean.getStatus());
        
        // When an optional part is missing from the bean, the current value is left in place
        // rather than cleared.
        RomNavigationSteps beanNavigationSteps = bean.getNavigationSteps();
        if (beanNavigationSteps != null) {
            this.setNavigationSteps((NavigationSteps) ReportElementFactory.makeReportElement(beanNavigationSteps, beanToElementMap));
        }

        RomAppliedFilters beanAppliedFilters = bean.getAppliedFilters();
        if (beanAppliedFilters != null) {
            this.setAppliedFilters((AppliedFilters) ReportElementFactory.makeReportElement(beanAppliedFilters, beanToElementMap));
        }

        RomParentRankItems beanParentRankItems = bean.getRankItems();
        if (beanParentRankItems != null) {
            this.setRankItems((ParentRankItems) ReportElementFactory.makeReportElement(beanParentRankItems, beanToElementMap));
        }

        {
            // Children are appended to the existing list rather than replacing it, and they go
            // through the checked add. A null or ParentDataDefinition produced by the factory
            // therefore throws IllegalArgumentException.
            List<DataDefinition> listDataDefinition = this.getDataDefinitionList();
            List<RomDataDefinition> listRomDataDefinition = bean.getDataDefinitionList();
            if (listRomDataDefinition != null) {
                for (RomDataDefinition childRomDataDefinition : listRomDataDefinition) {
                    listDataDefinition.add((DataDefinition) ReportElementFactory.makeReportElement(childRomDataDefinition, beanToElementMap));
                }
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ParentDataDefinition duplicate = new ParentDataDefinition();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
        throws ReportDeepCopyException {
        // The superclass copies the inherited fields into the duplicate and returns it. The owned
        // elements are then deep-copied through the shared artifacts and attached with the
        // setters, which make the duplicate their parent.
        ParentDataDefinition duplicate = (ParentDataDefinition) super.fillDeepCopy(copyArtifacts, duplicateElement);
        
        duplicate.setChildQueryRelationshipType(getChildQueryRelationshipType());
        duplicate.setStatus(this.getStatus());
        if (navigationSteps != null) {
            duplicate.setNavigationSteps((NavigationSteps) navigationSteps.deepCopy(copyArtifacts) );
        }
        if (this.getAppliedFilters() != null) {
            duplicate.setAppliedFilters((AppliedFilters) this.getAppliedFilters().deepCopy(copyArtifacts) );
        }
        if (this.getRankItems() != null) {
            duplicate.setRankItems((ParentRankItems) this.getRankItems().deepCopy(copyArtifacts) );
        }
        // Children are added one by one in their original order through the checked list add.
        for (DataDefinition nextDataDefinition : this.getDataDefinitionList() ) {
            duplicate.getDataDefinitionList().add((DataDefinition) nextDataDefinition.deepCopy(copyArtifacts) );
        }
        return duplicate;
    }

}
