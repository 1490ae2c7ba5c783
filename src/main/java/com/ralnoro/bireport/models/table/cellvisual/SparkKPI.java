/*
 * Defines a data cell visual with a gauge type and three references: a target business item, a
 * condition and an action. Each reference is kept twice, as a name string and as an optional
 * resolved object, and the name getters return the object's name whenever an object is set.
 * fillRomBean writes the raw name strings together with the objects converted to beans.
 * loadFromRomBean resolves each reference in three steps: it uses the object embedded in the bean,
 * then looks the name up in the dictionary, then registers a PostponedNameResolver that binds the
 * object later. Deep copy copies the names through their getters and deep-copies each object that
 * is present.
 */
package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.actions.AbstractAction;
import com.ralnoro.bireport.models.conditions.RangeOrConditionInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.conditions.RomAbstractConditionalInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomSparkKPI;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.Map;

public class SparkKPI extends AbstractDataCellVisual {

    /*
     * --- KPI-specific members
     */

    private String target;
    /**
     * When this is non-null, getTarget reports its name and the target string is ignored.
     */
    private BusinessItem targetObject;

    private String condition;
    private RangeOrConditionInterface conditionObject;

    private AbstractAction actionObject;
    private String action;

    /**
     * Holds either null or a GaugeType key, as enforced by setGaugeType(String, boolean).
     */
    private String gaugeType;

    /**
     * Enumeration of possible gauge types for the Spark KPI.
     */
    public enum GaugeType {
        bullet("bullet"), //$NON-NLS-1$
        dial("dial"), //$NON-NLS-1$
        icon("icon"), //$NON-NLS-1$
        thermometer("thermometer"), //$NON-NLS-1$
        speedometer("speedometer"), //$NON-NLS-1$
        slider("slider"); //$NON-NLS-1$

        private String _key;

        GaugeType(String key) {
            _key = key;
        }

        /**
         * Produces "bullet, dial, icon, thermometer, speedometer, slider" in declaration order,
         * for the invalid-argument message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (GaugeType dt : GaugeType.values()) {
                if (sb.length() > 0)
                    sb.append(", "); //$NON-NLS-1$
                sb.append(dt._key);
            }

            return sb.toString();
        }

        /**
         * Uses a case-sensitive equals on each key, so "Dial" is rejected. A null key never
         * matches.
         */
        static boolean matchesKey(String key) {
            for (GaugeType gt : values()) {
                if (gt._key.equals(key))
                    return true;
            }
            return false;
        }
    }

    public String getGaugeType() {
        return gaugeType;
    }

    /**
     * Set the kpi gauge type
     * 
     * @param gaugeType
     */
    public void setGaugeType(String gaugeType) {
        setGaugeType(gaugeType, false);
    }

    /**
     * Set the kpi gauge type; an unknown type is reported as an invalid argument.
     */
    public void setGaugeType(String gaugeType, boolean lenient) {
        // Null clears the value. An unknown value such as "gauge" goes to reportInvalidArgument
        // with the list of keys, and the field is not assigned.
        if (gaugeType == null || GaugeType.matchesKey(gaugeType))
            this.gaugeType = gaugeType;
        else
            reportInvalidArgument("bireport.models.table.cellvisuals.kpi.gauge.fmt", //$NON-NLS-1$
                    gaugeType, GaugeType.list(), lenient);
    }

    /**
     * The target, condition and action objects are not visited here; only the superclass result is
     * passed on.
     */
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;

        return ReportElementVisitorInterface.Continuation.next;
    }

    // ///////////////////////ROM bean conversion
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomSparkKPI newSparkKPIBean = new RomSparkKPI();
        fillRomBean(newSparkKPIBean, dictionary);
        return newSparkKPIBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomSparkKPI bean = (RomSparkKPI) createdBean;
        // Raw fields are written rather than getters, so the bean receives the stored name string
        // even when an object is set and that object's name differs.
        bean.setGaugeType(this.gaugeType);

        bean.setTarget(target);
        if (this.targetObject != null) {
            // Each referenced object is converted through its own makeRomBean with the shared
            // dictionary, so an object already converted elsewhere yields the same bean.
            RomBusinessItem romTarget = (RomBusinessItem) this.targetObject.makeRomBean(dictionary);
            bean.setTargetObject(romTarget);
        }

        bean.setCondition(condition);
        if (this.conditionObject != null) {
            RomAbstractConditionalInterface romCondition = (RomAbstractConditionalInterface) this.conditionObject.makeRomBean(dictionary);
            bean.setConditionObject(romCondition);
        }

        bean.setAction(action);
        if (this.actionObject != null) {
            RomAbstractAction romAction = (RomAbstractAction) this.actionObject.makeRomBean(dictionary);
            bean.setActionObject(romAction);
        }
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomSparkKPI bean = (RomSparkKPI) romBean;

        // Uses the non-lenient setter, so an unknown gauge type in the bean is reported with
        // lenient false.
        setGaugeType(bean.getGaugeType());

        // ---- target name and/or object
        setTarget(bean.getTarget());
        // An embedded object wins. Otherwise a non-empty name is looked up in beanToElementMap. If
        // that lookup fails, resolution is deferred, and a null or empty name leaves no object at
        // all.
        if (bean.getTargetObject() != null) {
            setTargetObject((BusinessItem) ReportElementFactory.makeReportElement(bean.getTargetObject(), beanToElementMap));
        } else {
            String targetName = getTarget();
            if (Utils.isNotEmpty(targetName)) {
                // An element stored under this name that is not a BusinessItem throws
                // ClassCastException at the cast.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(targetName);
                if (unique != null) {
                    setTargetObject((BusinessItem) unique);
                } else {
                    // The resolver is added to the dictionary's reference resolvers and later
                    // receives a name map. If the name is still missing then, targetObject stays
                    // null and only the string remains.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, targetName) {
                        public void resolve(Map<String, ReportElement> names) {
                            BusinessItem target = (BusinessItem) names.get(getReference());
                            if (target != null) {
                                ((SparkKPI) getReferringElement()).setTargetObject(target);
                            }
                        }
                    });
                }
            }
        }
        // ---- condition name and/or object
        setCondition(bean.getCondition());
        // Condition references are resolved in the same three steps as the target: embedded
        // object, then dictionary lookup, then a deferred resolver.
        if (bean.getConditionObject() != null) {
            setConditionObject((RangeOrConditionInterface) ReportElementFactory.makeReportElement(bean.getConditionObject(), beanToElementMap));
        } else {
            String conditionName = getCondition();
            if (Utils.isNotEmpty(conditionName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(conditionName);
                if (unique != null) {
                    setConditionObject((RangeOrConditionInterface) unique);
                } else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, conditionName) {
                        public void resolve(Map<String, ReportElement> names) {
                            RangeOrConditionInterface condition = (RangeOrConditionInterface) names.get(getReference());
                            if (condition != null) {
                                ((SparkKPI) getReferringElement()).setConditionObject(condition);
                            }
                        }
                    });
                }
            }
        }
        // ---- action name and/or object
        setAction(bean.getAction());
        // Action references follow the same three steps as the target and the condition.
        if (bean.getActionObject() != null) {
            setActionObject((AbstractAction) ReportElementFactory.makeReportElement(bean.getActionObject(), beanToElementMap));
        } else {
            String actionName = getAction();
            if (Utils.isNotEmpty(actionName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(actionName);
                if (unique != null) {
                    setActionObject((AbstractAction) unique);
                } else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, actionName) {
                        public void resolve(Map<String, ReportElement> names) {
                            AbstractAction action = (AbstractAction) names.get(getReference());
                            if (action != null) {
                                ((SparkKPI) getReferringElement()).setActionObject(action);
                            }
                        }
                    });
                }
            }
        }

        return this;
    }

    // ////////////////////deep copy
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        SparkKPI duplicate = new SparkKPI();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        SparkKPI duplicate = (SparkKPI) (super.fillDeepCopy(copyArtifacts, duplicateElement));

        duplicate.setGaugeType(this.getGaugeType());
        // These setters use the getters, so when an object is set the duplicate's string holds
        // that object's name, unlike fillRomBean, which writes the raw field.
        duplicate.setTarget(this.getTarget());
        duplicate.setCondition(this.getCondition());
        duplicate.setAction(this.getAction());

        // Each present object is deep-copied with the shared copyArtifacts. An absent object
        // leaves the duplicate's object null.
        if (this.targetObject != null) {
            duplicate.setTargetObject((BusinessItem) this.targetObject.deepCopy(copyArtifacts));
        }

        if (this.actionObject != null) {
            duplicate.setActionObject((AbstractAction) this.actionObject.deepCopy(copyArtifacts));
        }

        if (this.conditionObject != null) {
            duplicate.setConditionObject((RangeOrConditionInterface) this.conditionObject.deepCopy(copyArtifacts));
        }

        return duplicate;
    }

    /*
     * ---- Target
     */
    public String getTarget() {
        // The object's name takes precedence. For example, with target "Revenue" and an object
        // named "Sales", this returns "Sales". The cast throws ClassCastException if the object
        // does not implement UniquelyNamedElementInterface.
        if (this.targetObject != null) {
            return ((UniquelyNamedElementInterface) this.targetObject).getName();
        } else {
            return target;
        }
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public BusinessItem getTargetObject() {
        return targetObject;
    }

    /**
     * Setting the object leaves the target string untouched; setting it to null makes getTarget
     * fall back to that string.
     */
    public void setTargetObject(BusinessItem targetObject) {
        this.targetObject = targetObject;
    }

    /*
     * ---- Condition
     */

    public String getCondition() {
        // Returns the condition object's name when one is set, otherwise the stored string.
        if (this.conditionObject != null) {
            return this.conditionObject.getName();
        } else {
            return condition;
        }
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public RangeOrConditionInterface getConditionObject() {
        return conditionObject;
    }

    public void setConditionObject(RangeOrConditionInterface conditionObject) {
        this.conditionObject = conditionObject;
    }

    /*
     * --- Action
     */
    public AbstractAction getActionObject() {
        return actionObject;
    }

    public void setActionObject(AbstractAction actionObject) {
        this.actionObject = actionObject;
    }

    /**
     * Returns the action object's name when one is set, otherwise the stored string.
     */
    public String getAction() {
        if (this.actionObject != null) {
            return this.actionObject.getName();
        } else {
            return action;
        }
    }

    public void setAction(String action) {
        this.action = action;
    }
}
