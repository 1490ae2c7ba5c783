/*
 * Models a deprecated data definition that holds an ordered list of ResultDefinition children
 * together with a type string limited to a fixed set of keys. The other operations walk the child
 * list. welcome visits each child after the element itself, fillRomBean and loadFromRomBean
 * convert the list to and from a RomMultiResultDataDefinition bean one child at a time, and
 * fillDeepCopy deep-copies each child into a new instance. Every construction reports the element
 * as deprecated, including the one made during deep copy.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomMultiResultDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an LiveODM data definition that joins multiple queries.
 *
 */
@Deprecated
public class MultiResultDataDefinition
                     extends DataDefinition 
                  implements ReportElementListInterface<ResultDefinition>,
                             UniquelyNamedElementInterface{
    /**
     * Runs on every instantiation, so the new instance built in deepElementCopy reports the
     * deprecation again for the duplicate.
     */
    public MultiResultDataDefinition () {
        reportDeprecatedElement(this);
    }
    /**
     * The list is created once per instance and the code here never reassigns it. The setter below
     * changes its contents in place, so references obtained from getResultDefinitionList still
     * point at the live children after a set.
     */
    List<ResultDefinition> resultDefinitionList 
                                                        // Stores a list of all the queries contained in the MultiQuery
                                                        // data definition
                                                               =  new ChildElementList<ResultDefinition>(this, 
                                                                                                         ResultDefinition.class,
                                                                                                         new ChildElementListAccessor(){
                                                                                                               // Given another element of this class, returns that
                                                                                                               // element's child list. The cast fails with
                                                                                                               // ClassCastException if the element is of any other
                                                                                                               // type.
                                                                                                               public List getChildList(ReportElement otherElement) {
                                                                                                                   return ((MultiResultDataDefinition) otherElement).getResultDefinitionList ();
                                                                                                               }
                                                                                                            });
    /**
     * Gets the list of result definitions.
     * @return the result definition list
     */
    public List<ResultDefinition> getResultDefinitionList () {
        // Returns the live list itself, so a caller that adds to or clears it changes this
        // element's children directly.
        return resultDefinitionList;
    }
    /**
     * Sets the contents of the result definition list
     * @param resultDefinitionList - <code>null</code> clears the list
     */
    public void setResultDefinitionList (List<ResultDefinition> resultDefinitionList) {
        // Guards against being handed the element's own list. Without this check, clear() would
        // empty that list before addAll could copy from it, leaving no children.
        if (this.resultDefinitionList == resultDefinitionList) { 
            return;         
        }
        // Replaces rather than merges: existing children are dropped first and the given ones are
        // then appended in their order, so passing null ends with an empty list.
        this.resultDefinitionList.clear();
        if (resultDefinitionList!=null) {
            this.resultDefinitionList.addAll(resultDefinitionList);
        }
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#add(com.ralnoro.bireport.models.ReportElementInterface)
     */
    public void add(ResultDefinition ResultDefinition) {
        resultDefinitionList.add (ResultDefinition);
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#get(int)
     */
    public ResultDefinition get(int index) {
        // An index at or past the end yields null instead of an exception. With two children,
        // get(1) returns the second one and get(2) returns null.
        if (index < resultDefinitionList.size()) return resultDefinitionList.get (index);
        return null;
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#size()
     */
    public int size() {
        return getResultDefinitionList().size ();
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#contains(com.ralnoro.bireport.models.ReportElementInterface)
     */
    public boolean contains(ResultDefinition parameter) {
        return resultDefinitionList.contains (parameter);
    }
    /**
     * Each constant carries the string key that setType accepts. The key is matched, not the
     * constant name, so staticOnly is written as "static" and map as "mapprovider".
     */
    public enum MultiResultDefinitionType {
        multidimensional("multidimensional"),
        relational      ("relational"),
        procedural      ("procedural"),
        staticOnly      ("static"),
        map             ("mapprovider");
        ;
        private String _key;
        private MultiResultDefinitionType(String key) {
            _key = key;
        }
        /**
         * Joins every key in declaration order for the error message, giving "multidimensional,
         * relational, procedural, static, mapprovider". The separator is added only once the
         * builder is non-empty, so there is no leading comma.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (MultiResultDefinitionType dt : MultiResultDefinitionType.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._key);
            }
            return sb.toString();
        }
        /**
         * Case-sensitive exact match against the keys: "relational" matches, but "Relational" and
         * the constant name "staticOnly" do not. A null key returns false because equals is called
         * on each stored key.
         */
        static boolean matchesKey(String key) {
            for (MultiResultDefinitionType type : MultiResultDefinitionType.values()) {
                if (type._key.equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the type field inherited from the superclass. When set through setType here, it
     * holds null or one of the enum keys.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Strict form, which delegates with lenient set to false.
        setType(type, false);
    }

    public void setType(String type, boolean lenient) {
        // Null is accepted and clears the type, and any other value must equal one of the keys. On
        // a mismatch the field keeps its previous value, and the bad value, the allowed list and
        // the lenient flag go to reportInvalidArgument. For example, setType("map") is rejected
        // because the key is "mapprovider".
        if (type == null || MultiResultDefinitionType.matchesKey(type)) {
            this.type = type;
        } else {
            reportInvalidArgument("bireport.models.data.live.dataDefinition.badType.fmt",
                    type, MultiResultDefinitionType.list(), lenient);
        }
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.ReportElementVisitorInterface)
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        // The element itself is offered to the visitor first. Any answer other than next is passed
        // back unchanged and the children are not visited.
        Continuation c = super.welcome (visitor);
        if (c != Continuation.next){
            return c;
        }
        // Children are descended into in list order. A stop from any child ends the walk at once
        // and is propagated, while any other answer moves on to the next child.
        for (ResultDefinition q : resultDefinitionList) {
            if (Continuation.stop == visitor.down (q)) {
                return Continuation.stop;
            }
        }
        return Continuation.next;
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#makeRomBean()
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already recorded under this element's key is returned as is, so the element is
        // not converted a second time. Otherwise a new bean is created and filled.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomMultiResultDataDefinition newMultiResultDataDefinitionBean = new RomMultiResultDataDefinition();
        fillRomBean(newMultiResultDataDefinitionBean, dictionary);
        return newMultiResultDataDefinitionBean;
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface)
     */
     @Override
     public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
         // Superclass state is copied first. Each child is then converted with the same dictionary
         // in list order, and the result replaces the bean's list; with no children that list is
         // empty, not null.
         super.fillRomBean(createdBean, dictionary);
         List<RomResultDefinition> listRomResultDefinition = new ArrayList<RomResultDefinition>();
         for (ResultDefinition element : getResultDefinitionList ()) {
             listRomResultDefinition.add ((RomResultDefinition) element.makeRomBean(dictionary));
         }
         RomMultiResultDataDefinition bean = (RomMultiResultDataDefinition) createdBean;
         bean.setResultDefinitionList (listRomResultDefinition);
    }
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
        // Children from the bean are appended to the current list without clearing it, and a null
        // bean list leaves the list unchanged. Each child is built through ReportElementFactory
        // with the shared map.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomMultiResultDataDefinition bean = (RomMultiResultDataDefinition) romBean;
        List<ResultDefinition> listResultDefinition = getResultDefinitionList ();
        List<RomResultDefinition> listRomResultDefinition = bean.getResultDefinitionList ();
        if (listRomResultDefinition != null) {
            for (RomResultDefinition childRomResultDefinition: listRomResultDefinition) {
                listResultDefinition.add ((ResultDefinition)
                                             ReportElementFactory.makeReportElement(childRomResultDefinition,
                                                                                    beanToElementMap));
            }
        }
        return this;
    }
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
        // Creates an empty target and lets fillDeepCopy populate it, returning whatever
        // fillDeepCopy returns.
        MultiResultDataDefinition duplicate = new MultiResultDataDefinition ();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
   
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The superclass fills inherited state and returns the duplicate, which must be a
        // MultiResultDataDefinition for this cast. Each child is then deep-copied with the same
        // artifacts and appended to the duplicate's list.
        MultiResultDataDefinition dup = (MultiResultDataDefinition)super.fillDeepCopy(copyArtifacts, duplicateElement);
     
        for (ResultDefinition nextResultDefinition : this.getResultDefinitionList()) {
            dup.getResultDefinitionList().add((ResultDefinition)nextResultDefinition.deepCopy(copyArtifacts));
        }
        
        return dup;
    }
   

}
