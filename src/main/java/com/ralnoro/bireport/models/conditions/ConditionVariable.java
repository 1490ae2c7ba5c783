/*
 * Models one condition variable with a name and a type, where the type is limited to the keys of
 * the VariableType enum. setType is the only place the type field is assigned, and it stores a
 * value only when it is null or exactly matches a key, so the field always holds null, "numeric"
 * or "string". The element has no children. Its conversion to and from a RomConditionVariable and
 * its deep copy move both fields after the superclass has handled the shared state.
 */
package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.conditions.RomConditionVariable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

/**
 *
 * OXM model for Report Model Schema type conditionVariable.
 *
 */
public class ConditionVariable extends ReportElement {

    /**
     * Each constant carries the exact text that setType accepts; matching compares against these
     * keys, not against the constant names.
     */
    public enum VariableType {
        numeric("numeric"), string("string");

        private String _key;

        VariableType(String key) {
            this._key = key;
        }

        /**
         * Joins the keys in declaration order with a comma and a space, giving "numeric, string",
         * which is passed to the invalid-argument report.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (VariableType dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._key);
            }
            return sb.toString();
        }

        /**
         * The comparison is exact and case-sensitive: "numeric" matches but "Numeric" does not,
         * and a null key matches nothing.
         */
        static boolean matchesKey(String key) {
            for (VariableType type : VariableType.values()) {
                if (type._key.equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    /*
     * Attribute accessors.
     */

    private String variable;

    private String type;

    public String getType() {
        return type;
    }

    /**
     * Strict form of the two-argument setter.
     */
    public void setType(String type) {
        setType(type, false);
    }

    public void setType(String type, boolean lenient) {
        // A null type is accepted and clears the field. A value that does not match, such as
        // "date", leaves the previous type in place and is handed to reportInvalidArgument
        // together with the allowed list and the lenient flag.
        if (type != null && !VariableType.matchesKey(type)) {
            reportInvalidArgument("bireport.models.conditions.variable.type.fmt", type, VariableType.list(), lenient);
        } else {
            this.type = type;
        }
    }

    public String getVariable() {
        return variable;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        // With no children to visit, the result is just the superclass's visit outcome.
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
            return c;
        }

        return Continuation.next;
    }

    /**
     * Factory method that creates the Rom backing bean for this OM bean, and fills it in. It attempts to find an already created Rom backing bean first, to avoid duplicating
     * them.
     *
     * @param dictionary
     *            As the model and backing bean are walked, this holds the mapping of backing beans to OM beans.
     *
     * @return A RomConditionVariable.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A key already in the dictionary returns the stored bean without filling it again.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomConditionVariable newConditionVariableBean = new RomConditionVariable();
        fillRomBean(newConditionVariableBean, dictionary);
        return newConditionVariableBean;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.BeanElementDictionary)
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomConditionVariable bean = (RomConditionVariable) createdBean;

        // Both fields are copied as they are, with no check, since the type field can only hold a
        // valid key or null.
        bean.setType(type);
        bean.setVariable(variable);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport.models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomConditionVariable bean = (RomConditionVariable) romBean;

        // The type goes through the strict setter, so a bean carrying a type outside the enum keys
        // is reported through reportInvalidArgument rather than stored.
        this.setType(bean.getType());
        this.setVariable(bean.getVariable());

        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#deepElementCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts)
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ConditionVariable duplicate = new ConditionVariable();
        return this.fillDeepCopy(copyArtifacts, duplicate);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.bireport.models.ReportElement#fillDeepCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts, com.ralnoro.bireport.models.ReportElement)
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ConditionVariable duplicate = (ConditionVariable) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The setter checks the type again, and the check always passes because the source field
        // already holds a valid key or null.
        duplicate.setType(this.getType());
        duplicate.setVariable(this.getVariable());

        return duplicate;
    }
}
// End class ConditionVariable
