/*
 * Models a data item whose values come from a named grouping. It also carries an optional custom
 * sort, a restricted data type, and owned children: grouping parameters, partitions and a list of
 * geo infos. The grouping and the custom sort are each held as a name plus an optional resolved
 * object, and once an object is set the getter reports that object's name. Conversion to and from
 * RomGroupedItem beans, deep copying and visitor traversal all walk the same references and
 * children. On loading, each reference is taken from the bean's object, from an element already
 * loaded under that name, or later through a queued PostponedNameResolver. Each grouping parameter
 * is also offered as a surrogate reference back to this item, and the inherited usage, aggregation
 * and external reference mutators reject any non-null value.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.AbstractSortItem;
import com.ralnoro.bireport.models.data.grouping.Grouping;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.Partitions;
import com.ralnoro.bireport.models.data.live.geomap.GeoInfo;
import com.ralnoro.bireport.models.data.sorting.CustomSort;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.grouping.RomGrouping;
import com.ralnoro.bireport.models.rom.data.live.RomPartitions;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomGeoInfo;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupedItem;
import com.ralnoro.bireport.models.rom.data.live.source.RomGroupingParameters;
import com.ralnoro.bireport.models.rom.data.sorting.RomCustomSort;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//-------------------------------------------------------------------
/**
 * Java class <b>GroupedItem</b> representing XML element <code>groupedItem</code>.
*/
public class GroupedItem extends AbstractDataItem
   implements BusinessItemFolderContentInterface,
              InternallyReferringInterface,
              CustomSortableDataItemInterface,
              SurrogateReferentInterface
{
   
   //--------------------------------------------------------------------
   // Mutator Methods of AbstractDataItem class not supported for this element 
   //--------------------------------------------------------------------
   public void setExternalReference(String arg) {
      // Only null is accepted. Any non-null value goes to reportOverrideError, and nothing is
      // stored in either case.
      if (arg != null) reportOverrideError("GroupedItem", "externalReference");
   }
   
   public void setUsage(String arg) {
      setUsage(arg, false);
   }
   
   public void setUsage(String arg, boolean lenient) {
      // As with externalReference, null does nothing and any other value is reported as an
      // override error.
      if (arg != null) reportOverrideError("GroupedItem", "usage");
   }
   
   public void setAggregation(String arg) {
      setAggregation(arg, false);
   }
   
   public void setAggregation(String arg, boolean lenient) {
      if (arg != null) reportOverrideError("GroupedItem", "aggregation");
   }
   
   //--------------------------------------------------------------------
   // Contained Child Elements 
   //--------------------------------------------------------------------
   private Partitions partitions;
   
   public Partitions getPartitions()
   {
      return partitions;
   }
   
   public void setPartitions(Partitions partitions)
   {
      // Detaches the previous child before replacing it, so the old child no longer names this
      // item as parent. The new child, if any, is then adopted, and passing null only detaches.
      if (this.partitions  != null) this.partitions.setParent(null);
      this.partitions = partitions;
      
      if (this.partitions  != null) this.partitions.setParent(this);
   }
   
   /**
    * Treats the list as a single optional slot: it returns the first entry, or null when the list
    * is empty. Any further entries are ignored here.
    */
   public GeoInfo getGeoInfo() { 
      if (geoInfoList.size() == 0) {
         return null;
      } else {
         return geoInfoList.get(0);
      }
   }
   
   /**
    * Replaces the whole list with exactly one entry.
    */
   public void setGeoInfo(GeoInfo geoInfo) {
      List  list = new ArrayList ();
      list.add(geoInfo);
      setGeoInfoList(list);
   }
   
   /**
    * Owned child list of geo infos. The accessor casts the other element to GroupedItem and
    * returns that item's geo info list.
    */
   List<GeoInfo> geoInfoList = new ChildElementList<GeoInfo>(
                                                  this, GeoInfo.class,
                                                  new ChildElementListAccessor() {
                                                     public List getChildList(ReportElement otherElement) {
                                                        return ((GroupedItem)otherElement).getGeoInfoList();
                                                     } } );
   
   public List<GeoInfo> getGeoInfoList() { return geoInfoList; }
   
   public void setGeoInfoList(List<GeoInfo> geoInfoList) {
      // The identity check matters here. When this same list is passed in, clearing first would
      // empty the source before addAll copies from it. A null argument leaves the list empty.
      if (this.geoInfoList == geoInfoList) return;
      this.geoInfoList.clear();
      if (geoInfoList != null) {
         this.geoInfoList.addAll(geoInfoList);
         
      }
   }
   
   public void add(GeoInfo geoInfo) {
      geoInfoList.add(geoInfo);
   }
   
   public boolean contains(GeoInfo parameter) {
      return geoInfoList.contains(parameter);
   }
   
   //--------------------------------------------------------------------
   // Attributes
   //--------------------------------------------------------------------
   // customSort attribute
   private String     customSort = null;
   /**
    * customSort and customSortObject form one reference. Once an object is set, the string is
    * nulled and the name comes from the object.
    */
   private CustomSort customSortObject = null;
   
   public String getCustomSort() {
      if (customSortObject != null) {
         return customSortObject.getName();
      } else {
         return customSort;
      }
   }
   
   public void setCustomSort(String customSort)
   {
      // Example: with an object named A, setCustomSort("B") drops the object, so getCustomSort
      // returns B. Calling setCustomSort("A"), or passing an empty or null value, keeps the
      // object, and its name still wins in the getter.
      if (Utils.isNotEmpty(customSort) && ! customSort.equals(getCustomSort())) {
         customSortObject = null;
      }
      this.customSort = customSort;
   }
   
   public CustomSort getCustomSortObject() {
      return customSortObject;
   }
   
   public void setCustomSortObject(CustomSort customSortObject) {
      // Setting an object clears the stored name, because the getter now reads the name from the
      // object. Passing null clears only the object and keeps whatever name string remains, which
      // is null if an object had been set before.
      this.customSortObject = customSortObject;
      if (this.customSortObject != null) {
         customSort = null;
      }
   }
   
   // grouping attribute
   private String   grouping = null;
   private Grouping groupingObject = null;
   
   public String getGrouping() {
      if (groupingObject != null) {
         return groupingObject.getName();
      } else {
         return grouping;
      }
   }
   
   /**
    * Like setCustomSort, a non-empty name that differs from the current one drops groupingObject
    * so the two cannot disagree.
    */
   public void setGrouping(String grouping)
   {
      if (Utils.isNotEmpty(grouping) && ! grouping.equals(getGrouping())) {
         groupingObject = null;
      }
      this.grouping = grouping;
   }
   
   public Grouping getGroupingObject() {
      return groupingObject;
   }
   
   public void setGroupingObject(Grouping groupingObject) {
      // Unlike setCustomSortObject, the name is nulled before the assignment, but the outcome is
      // the same. A non-null object replaces the name, while null keeps it.
      if (groupingObject != null) {
         grouping = null;
      }
      this.groupingObject = groupingObject;
   }
   
   // dataType attribute
   private String dataType = null;
   
   /**
    * Allowed values of the dataType attribute. Each constant carries the tag text that the string
    * field stores. The constant for "double" is named dbl because double is a Java keyword.
    */
   public static enum DataType {
      date("date"),
      datetime("datetime"),
      dbl("double"),
      string("string"),
      time("time");
      
      private String _tag;
      
      private DataType(String key) { _tag = key; }
      
      public String getTag() { return _tag; }
      
      /**
       * Joins the tags in declaration order for error messages, giving "date, datetime, double,
       * string, time".
       */
      public static String list() {
         StringBuilder sb = new StringBuilder();
         for (DataType dt : DataType.values()) {
            if (sb.length() > 0) {
               sb.append(", ");
            }
            sb.append(dt._tag);
         }
         return sb.toString();
      }
      
      public static boolean matchesKey(String key) { return DataType.lookup(key) != null; }
      
      /**
       * Scans the tags in order using exact, case-sensitive matching. A null or unknown key
       * returns null; for example, "Double" does not match.
       */
      public static DataType lookup(String key) {
         for (DataType type : DataType.values()) {
            if (type._tag.equals(key)) return type;
         }
         return null;
      }
   }
   
   // dataType attribute
   public String getDataType()
   {
      return dataType;
   }
   
   public void setDataType(String dataType) { setDataType(dataType, false); }
   
   public void setDataType(String dataType, boolean lenient)
   {
      // Null is allowed and clears the type. An unknown tag is reported together with the allowed
      // list, and the previous value is kept because only the else branch stores.
      if ((dataType != null) && (! GroupedItem.DataType.matchesKey(dataType))) {
         reportInvalidArgument("bireport.models.data.result.numeric.column.datatype.fmt",
                                dataType,
                                GroupedItem.DataType.list(),
                                lenient);
      } else {
         this.dataType = dataType;
      }
   }
   
   public void setDataType(GroupedItem.DataType dataType) {
      // Stores the enum's tag, so DataType.dbl becomes "double". Passing null clears the
      // attribute.
      this.dataType = null;
      if (dataType != null) this.dataType = dataType.getTag();
   }
   
   //--------------------------------------------------------------------
   // Reference Parts
   //--------------------------------------------------------------------
   private GroupingParameters groupingParameters = null;
   
   protected final static int REFERENCE_ROLE_CustomSort = 1;
   protected final static int REFERENCE_ROLE_Grouping = 1;
   
   //--------------------------------------------------------------------
   // Accessor Methods
   //--------------------------------------------------------------------
   
   // Accessor methods for ReportElementType groupingParameters
   public GroupingParameters getGroupingParameters()
   {
      return groupingParameters;
   }
   
   public void setGroupingParameters(GroupingParameters groupingParameters)
   {
      // Uses the same parent handoff as setPartitions: the old parameters are detached and the new
      // ones adopted.
      if (this.groupingParameters  != null) this.groupingParameters.setParent(null);
      this.groupingParameters = groupingParameters;
      
      if (this.groupingParameters  != null) this.groupingParameters.setParent(this);
   }
   
   public void setSortOn(String sortOn) {
      setSortOn(sortOn, false);
   }

   /**
    * This variant of the sortOn mutator has the same functionality as the
    * plain mutator, but passes the given lenient flag on to the error
    * reporting for invalid values.
    */
   public void setSortOn(String sortOn, boolean lenient)
   {
      // Validates against the extended sort-on values. Null is accepted, while an invalid value is
      // reported and leaves the inherited sortOn unchanged.
      if ((sortOn != null)
      &&  (AbstractSortItem.SortOnExtended.lookup(sortOn) == null)) {
         reportInvalidArgument("bireport.models.data.live.item.sorton.bad.fmt",
                                sortOn,
                                AbstractSortItem.SortOnExtended.list(),
                                lenient);
      } else {
         this.sortOn = sortOn;
      }
   }
   
   public boolean hasReferenceTo(NamedElementInterface element)
   {
      // Matches either by identity with a resolved object or by name against the effective name.
      // The effective name comes from the object when one is set.
      if (  element == getCustomSortObject()
      ||  element.getName().equals(getCustomSort())
      ||  element == getGroupingObject()
      ||  element.getName().equals(getGrouping()))
      {
         return true;          
      } else {
         return false;
      }
   }
   
   public boolean hasReferenceTo(String elementName)
   {
      if ( elementName.equals(getCustomSort())
      ||  elementName.equals(getGrouping()))
      {
         return true;
      } else {
         return false;
      }
   }
   
   public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
   {
      // Only one reference is rewritten per call: a CustomSort with a matching name is checked
      // first, then a Grouping. The target becomes the resolved object, which also clears the
      // stored name string.
      if ((fromElement instanceof CustomSort)
      &&  ((NamedElementInterface)fromElement).getName().equals(getCustomSort()))
      {
         setCustomSortObject((CustomSort)toElement);
      } else if ((fromElement instanceof Grouping)
             &&  ((NamedElementInterface)fromElement).getName().equals(getGrouping()))
      {
         setGroupingObject((Grouping)toElement);
      } 
   }
   
   
   public void collectReferences(List<ReferenceByName> collected)
   {
      // Adds one ReferenceByName for each reference whose effective name is non-null. The resolved
      // object passed along may be null when only the name is known.
      if (getCustomSort()!= null)
      {
         collected.add(new ReferenceByName(this,
                                           getCustomSortObject(),
                                           getCustomSort(),
                                           REFERENCE_ROLE_CustomSort));
      }
      if (getGrouping()!= null)
      {
         collected.add(new ReferenceByName(this,
                                           getGroupingObject(),
                                           getGrouping(),
                                           REFERENCE_ROLE_Grouping));
      }
   }
   
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
   {
      // Children are visited only when the base class returns next; any other result is passed
      // back unchanged. Children are visited as geo infos, then grouping parameters, then
      // partitions, and a stop from any child ends the walk at once.
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
      if (c != ReportElementVisitorInterface.Continuation.next) return c;
      
      for (GeoInfo q : geoInfoList) {
         if (ReportElementVisitorInterface.Continuation.stop
              == visitor.down(q)) {
            return ReportElementVisitorInterface.Continuation.stop;
         }
      }
      
      if ((groupingParameters != null)
              && (ReportElementVisitorInterface.Continuation.stop
               == visitor.down(groupingParameters))) {
         return ReportElementVisitorInterface.Continuation.stop;
      }
      
      if ((partitions != null)
       && (ReportElementVisitorInterface.Continuation.stop == visitor.down(partitions))) {
         return ReportElementVisitorInterface.Continuation.stop;
      }
      return ReportElementVisitorInterface.Continuation.next;
   }
   
   //--------------------------------------------------------------------
   // ReportElementInterface implementation methods
   //--------------------------------------------------------------------
   public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
   {
      // Returns the bean already recorded under this element's key, so an element reached through
      // several references maps to one bean.
      if (dictionary.containsKey(getKey())) {
         return dictionary.get(getKey());
      }
      
      RomGroupedItem newGroupedItemBean = new RomGroupedItem();
      fillRomBean(newGroupedItemBean, dictionary);
      return newGroupedItemBean;
   }
   
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
   {
      super.fillRomBean(createdBean, dictionary);
      RomGroupedItem bean = (RomGroupedItem)createdBean;
      
      // Convert local attributes
      bean.setGrouping(getGrouping());
      // Both the name and, when resolved, the converted object are copied. The referenced Grouping
      // goes through its own makeRomBean, which returns an existing bean when the dictionary holds
      // one for it.
      if (groupingObject != null) {
         bean.setGroupingObject((RomGrouping)groupingObject.makeRomBean(dictionary));
      }
      bean.setCustomSort(getCustomSort());
      if (customSortObject != null) {
         bean.setCustomSortObject((RomCustomSort)customSortObject.makeRomBean(dictionary));
      }
      bean.setDataType(getDataType());
      if (groupingParameters != null) {
         bean.setGroupingParameters((RomGroupingParameters)groupingParameters.makeRomBean(dictionary));
      }
      
      // Convert the contained children.
      if (partitions != null) {
         bean.setPartitions((RomPartitions)partitions.makeRomBean(dictionary));
      }
      // Geo infos are converted in list order into a fresh list that is handed to the bean.
      List<RomGeoInfo> listRomGeoInfo = new ArrayList<RomGeoInfo>();
      for (GeoInfo element : getGeoInfoList()) {
         listRomGeoInfo.add((RomGeoInfo)element.makeRomBean(dictionary));
      }
      bean.setGeoInfoList(listRomGeoInfo);
   }
   
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
   {
      super.loadFromRomBean(romBean, beanToElementMap);
      RomGroupedItem bean = (RomGroupedItem)romBean;
      
      //Load local attributes
      setCustomSort(bean.getCustomSort());
      // Names are set before the object blocks below so that a name-only reference can be looked
      // up. Setting an object afterwards clears the matching name string.
      setGrouping(bean.getGrouping());
      setDataType(bean.getDataType());
      
      RomGroupingParameters beanGroupingParameters = (RomGroupingParameters)bean.getGroupingParameters();
      if ( beanGroupingParameters != null)
      {
         setGroupingParameters((GroupingParameters)ReportElementFactory.makeReportElement(beanGroupingParameters, beanToElementMap));
      }
      
      RomPartitions beanPartitions = (RomPartitions)bean.getPartitions();
      if ( beanPartitions != null)
      {
         setPartitions((Partitions)ReportElementFactory.makeReportElement(beanPartitions, beanToElementMap));
      }
      
      {
         // Resolution runs in three steps. An object carried by the bean is converted directly;
         // otherwise the name is looked up among elements already loaded; otherwise a
         // PostponedNameResolver is queued to bind it once all names are known. If the name is
         // still absent at that point, only the name string remains.
         RomGrouping groupingObject = (RomGrouping)bean.getGroupingObject();
         if (groupingObject != null) {
            setGroupingObject((Grouping)ReportElementFactory.makeReportElement(groupingObject,
                                                                                beanToElementMap));
         } else {
            String groupingName = getGrouping();
            if (Utils.isNotEmpty(groupingName)) {
               UniquelyNamedElementInterface unique =
                  (UniquelyNamedElementInterface)beanToElementMap.get(groupingName);
               if (unique != null) {
                  setGroupingObject((Grouping)unique);
               } else {
                  beanToElementMap.getReferenceResolvers().add(
                     new PostponedNameResolver(this, groupingName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                           // The resolver runs later against the full name map.
                           // getReferringElement is this item, cast back so the object can be set.
                           Grouping grouping = (Grouping)names.get(getReference());
                           if (grouping != null) {
                              ((GroupedItem)getReferringElement()).setGroupingObject(grouping);
                           }
                        }
                     });
               }
            }
         }
      }
      {
         // Applies the same three-step resolution as the grouping block, this time to the custom
         // sort.
         RomCustomSort csortObject = (RomCustomSort)bean.getCustomSortObject();
         if (csortObject != null) {
            setCustomSortObject((CustomSort)ReportElementFactory.makeReportElement(csortObject,
                                                                                    beanToElementMap));
         } else {
            String csortName = getCustomSort();
            if (Utils.isNotEmpty(csortName)) {
               UniquelyNamedElementInterface unique =
                  (UniquelyNamedElementInterface)beanToElementMap.get(csortName);
               if (unique != null) {
                  setCustomSortObject((CustomSort)unique);
               } else {
                  beanToElementMap.getReferenceResolvers().add(
                     new PostponedNameResolver(this, csortName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                           CustomSort csortObj = (CustomSort)names.get(getReference());
                           if (csortObj != null) {
                              ((GroupedItem)getReferringElement()).setCustomSortObject(csortObj);
                           }
                        }
                     });
               }
            }
         }
      }
      
      //Load the contained children.
      List<GeoInfo> listGeoInfo = getGeoInfoList();
      // Converted geo infos are appended to the current list rather than replacing it.
      List<RomGeoInfo> listRomGeoInfo = bean.getGeoInfoList();
      if (listRomGeoInfo != null) {
         for (RomGeoInfo childRomGeoInfo : listRomGeoInfo) {
            listGeoInfo.add((GeoInfo)ReportElementFactory.makeReportElement(childRomGeoInfo, beanToElementMap));
         }
      }
      return this;
   }
   
   //--------------------------------------------------------------------
   // Deep copying
   //--------------------------------------------------------------------
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
   throws ReportDeepCopyException
   {
      GroupedItem duplicate = new GroupedItem();
      // The empty copy is filled by fillDeepCopy, which accepts any target element, so the
      // inherited fields are copied there too.
      return fillDeepCopy(copyArtifacts, duplicate);
   }

   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement)
      throws ReportDeepCopyException
   {
      // The base class fills the inherited fields, and its result is cast back and used as the
      // copy.
      GroupedItem dup = (GroupedItem)super.fillDeepCopy(copyArtifacts,
                                                                duplicateElement);

      dup.setDataType(getDataType());

      if (getGroupingParameters() != null) {
         dup.setGroupingParameters
           ((GroupingParameters)getGroupingParameters().deepCopy(copyArtifacts));
      }

      // The name is copied first and the object second. When an object exists, setGroupingObject
      // then nulls the copied name so that the copied object supplies it.
      dup.setGrouping(getGrouping());
      if (groupingObject != null) {
         dup.setGroupingObject((Grouping)groupingObject.deepCopy(copyArtifacts));
      }

      dup.setCustomSort(getCustomSort());
      if (customSortObject != null) {
         dup.setCustomSortObject
           ((CustomSort)customSortObject.deepCopy(copyArtifacts));
      }

      if (partitions != null) {
         dup.setPartitions((Partitions)partitions.deepCopy(copyArtifacts));
      }

      // Each geo info is deep-copied and appended, in order, to the copy's list.
      for(GeoInfo nextGeoInfo : getGeoInfoList()) {
         dup.getGeoInfoList().add((GeoInfo) nextGeoInfo.deepCopy(copyArtifacts));
      }

      return dup;
   }
   
   //--------------------------------------------------------------------
   // SurrogateReferentInterface implementation methods
   //--------------------------------------------------------------------
   public boolean substituteAsReferentFor(List<AbstractReference> collectedElements)
   {
      boolean found = false;
      // Returns false when there are no grouping parameters or their list is empty. Otherwise it
      // adds one SurrogateReference pairing this item with each parameter, the counterpart of
      // GroupingParameter.substituteAsReferrerFor.
      if (groupingParameters == null) {
         return found;
      }
      for (GroupingParameter p : groupingParameters.getList()) {
         collectedElements.add(new SurrogateReference(this, p));
         found = true;
      }
      return found;
   }
}
