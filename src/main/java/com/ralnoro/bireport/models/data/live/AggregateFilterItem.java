/*
 * Filter item with an extra type attribute whose only accepted tags are "path" and "group".
 * Semantic validation flags the item only when an expression is present and fails
 * okayFilterExpression. The type is validated on every set and carried through ROM bean creation,
 * ROM bean loading and deep copy, each of which chains to FilterItem first.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilterItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class AggregateFilterItem extends FilterItem implements SemanticValidationInterface {

    /**
     * An absent expression is allowed, and only a present but malformed one produces the
     * resource-based error.
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // Filter expressions are not required for this object.
        if ((this.expression != null) && !this.expression.okayFilterExpression()) {
            sve.errorFromResource(this, "semantics.AggregateFilterItem.filterExpression.txt");
       }
    }

    public AggregateFilterItem() {
        super();
    }

    public AggregateFilterItem(String expression){
        super(expression);
    }

    public AggregateFilterItem(Expression exp){
        super(exp);
    }

    public AggregateFilterItem(FilterExpression exp){
        super(exp);
    }

    /**
     * Stores the tag string, not the enum constant; null means no type.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        setType(type, false);
    }
    
    /**
     * Null is accepted and clears the type. An unmatched value is passed to reportInvalidArgument
     * with the lenient flag and is not stored, so the previous type remains.
     */
    public void setType(String type, boolean lenient) {
                
        if ((null != type)
                && (false == Type.matchesKey(type))) {
                reportInvalidArgument("bireport.models.data.live.aggregateFilterItem.type.fmt", 
                    type, Type.list(), lenient);
            }
            else {
                this.type = type; 
            }
    }

    /**
     * Constant names differ from their tags: lookup and matchesKey compare against "path" and
     * "group", so "TYPE_PATH" is rejected.
     */
    public enum Type {
        TYPE_PATH("path"),
        TYPE_GROUP("group");

        private String tag;
        Type(String key) { tag = key; }

        public String getTag() {
            return tag;
        }

        public static boolean matchesKey(String key) {
            return (lookup(key) != null);
        }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Type dt : Type.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Linear, case-sensitive search; null or unknown tags return null.
         */
        public static Type lookup(String tag) {
            for (Type type : Type.values()) {
                if (type.tag.equals(tag))
                    return type;
            }
            return null;
        }

    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // If a bean already exists for this element's key, it is reused, so an element reached
        // twice in one serialization maps to one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomAggregateFilterItem newAggregateFilterItemBean =  new RomAggregateFilterItem();
        fillRomBean(newAggregateFilterItemBean, dictionary);
        return newAggregateFilterItemBean; 
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        // The bean must be a RomAggregateFilterItem, which is what makeRomBean creates.
        RomAggregateFilterItem bean = (RomAggregateFilterItem) createdBean;
        bean.setType(getType());
    }

    

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAggregateFilterItem bean = (RomAggregateFilterItem) romBean;
        // Goes through the strict setter, so an invalid type in the bean is reported rather than
        // stored.
        setType(bean.getType());
        return this;
    }
    
    @Override 
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) 
        throws ReportDeepCopyException {
        // A fresh empty shell is filled by fillDeepCopy, which lets subclasses reuse the filling
        // step with their own shell.
        AggregateFilterItem duplicate = new AggregateFilterItem();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    
    @Override 
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) 
        throws ReportDeepCopyException {
        
        // FilterItem copies the inherited state first; only the type is added here.
        AggregateFilterItem duplicate = (AggregateFilterItem) super.fillDeepCopy(copyArtifacts, duplicateElement);
        
        duplicate.setType(getType());
        
        return duplicate;
    }

}
