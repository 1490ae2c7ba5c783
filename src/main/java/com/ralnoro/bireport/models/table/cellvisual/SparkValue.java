/*
 * Holds a data-cell visual's spark type as a string limited to the tags of the nested Type enum,
 * and carries it to and from a RomSparkValue bean and into deep copies. makeRomBean reuses a bean
 * already in the dictionary under this element's key, or else creates one and fills it.
 * fillRomBean and fillDeepCopy let the superclass handle inherited fields first, then add the
 * type. Loading goes through the strict setType, so a bean tag that no constant carries is handed
 * to reportInvalidArgument instead of being stored.
 */
package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkValue;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class SparkValue extends AbstractDataCellVisual {

    /**
     * Each constant carries a lowercase tag, and the tag, not the constant name, is what setType
     * accepts and stores.
     */
    public enum Type {BAR("bar"), HEATMAP("heatmap"), NONE("none");

        private String tag;
        Type(String key) { tag = key; }
        public String getTag() { return tag; }

        /**
         * True only when some constant's tag equals the key exactly, so matching is case-sensitive
         * and a null key gives false.
         */
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * Joins the tags in declaration order, giving "bar, heatmap, none", which is passed to the
         * invalid-argument message.
         */
        static public String list() {
            StringBuilder sb = new StringBuilder();
            for (Type type : Type.values()) {
                // The separator goes only before the second and later tags, so the result has no
                // leading comma.
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(type.tag);
            }
            return sb.toString();
        }

        /**
         * Linear scan that returns null when no tag matches, including for a null tag.
         */
        public static Type lookup(String tag) {
            for (SparkValue.Type type : SparkValue.Type.values()) {
                if (type.tag.equals(tag)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Kept as the tag string rather than a Type constant; null means no type is set.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        setType(type, false);
    }

    public void setType(String type, boolean lenient) {
        // Null is accepted and clears the type. A non-null value must be an exact tag, so "Bar" is
        // rejected. In that branch the field keeps its previous value and the lenient flag goes to
        // reportInvalidArgument.
        if ( (type!=null) && !Type.matchesKey(type)) {
            reportInvalidArgument("bireport.models.table.cellvisual.sparkValue.type.fmt", type, Type.list(), lenient);
        } else {
            this.type = type;
        }
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already made for this key is returned as-is, so each element maps to one bean
        // within a dictionary.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomSparkValue newSparkValueBean = new RomSparkValue();
        fillRomBean(newSparkValueBean, dictionary);
        return newSparkValueBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // make the base class info
        super.fillRomBean(createdBean, dictionary);
        // marshall local fields
        RomSparkValue bean = (RomSparkValue) createdBean;

        bean.setType(getType());
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
        // unmarshall base class fields
        super.loadFromRomBean(romBean, beanToElementMap);
        // unmarshall local fields
        RomSparkValue bean = (RomSparkValue) romBean;

        // Uses the strict overload, so an unknown tag in the bean goes to reportInvalidArgument
        // with lenient false.
        setType(bean.getType());

        return this;
    }



    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

        SparkValue duplicate = new SparkValue();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Base-class fields are copied first, then the tag string is copied as-is.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // handle base class
        SparkValue duplicate = (SparkValue) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // one simple field
        duplicate.setType(getType());

        return duplicate;
    }

}
