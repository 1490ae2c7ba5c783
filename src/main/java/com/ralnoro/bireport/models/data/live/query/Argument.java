/*
 * Models one query argument in the report tree: an optional type tag, a purpose string and at most
 * one child value. The child value can be a BooleanValue, an ArgumentGroup or any other
 * ArgumentValueInterface element. The same three fields flow through each conversion path:
 * makeRomBean and fillRomBean write them to a RomArgument bean, loadFromRomBean reads them back,
 * and deepElementCopy with fillDeepCopy clones them, recursing into the child value each time.
 * welcome lets a visitor see this element and then descend into the child value.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgument;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

/**
 * The two child interfaces let an argument sit directly in an Arguments list or inside an
 * ArgumentGroup.
 */
public class Argument extends ReportElement implements ArgumentsChildInterface, ArgumentGroupChildInterface {
    @Deprecated
    private String type;
    @Deprecated
    public String getType() {return type;}

    // Valid Type values.
    public enum TypeType {
        TYPE_REF("reference")
        ,TYPE_STRING("string")
        ,TYPE_BOOLEAN("boolean")
        ,TYPE_DOUBLE("double")
        ,TYPE_INT("int")
        ;

        private String tag;
        private TypeType(String tag) {this.tag = tag;}
        public String getTag() {return tag;}

        /**
         * Check if the key matches the string representation of a supported enumeration item.
         * @param key -- String representation of enumeration item
         * @return true if there is a matching enumeration item.
         */
        public static boolean matchesKey(String key) {return lookup(key) != null;}

        /**
         * Return a list of the supported enumeration values
         * @return comma separated string of string representations of the supported enumeration items
         */
        public static String list() {
            // Tags are joined in declaration order with a comma and a space between them, giving
            // "reference, string, boolean, double, int". This text goes into the invalid-type
            // report so the message shows the allowed values.
            StringBuilder sb = new StringBuilder();
            for (TypeType dt : values()) {
                if (sb.length() > 0) {    sb.append(", ");    }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Matches tag strings to returned value
         * @param s tag string to look up
         * @return matching enum value, null otherwise
         */
        public static TypeType lookup(String s){
            for (TypeType type : TypeType.values()) {
                // A null s never matches, because equals on a non-null tag returns false for null,
                // so lookup(null) falls through to return null.
                if (type.tag.equals(s)) return type;
            }

            return null;
        }
    }

    @Deprecated
    public void setType(final String type) { this.type = type; }

    @Deprecated
    public void setType(final String type, final XMLParseEnvironment env) {
        if (type == null) return;

        if (env.isMigration()) return;

        if (env.is81()) {
            if(! TypeType.matchesKey(type)) {
                reportInvalidArgument("bireport.models.data.live.query.argument.type.fmt", type, TypeType.list(), env.getLenientMode());
            } else {
                this.type = type;
            }
            return;
        }

        reportDeprecatedAttribute(this, "type");
    }

    private String purpose;
    public String getPurpose() {return purpose;}
    public void setPurpose(final String purpose) {
    	this.purpose = purpose;
    }
    
    /**
     * Null means the argument has no value; fillRomBean, welcome and fillDeepCopy all skip the
     * child in that case.
     */
    private ArgumentValueInterface argumentValue = null;
    public ArgumentValueInterface getArgumentValue() {
        return argumentValue;
    }
    public void setArgumentValue(final ArgumentValueInterface argumentValue) {
    		if (this.argumentValue != null) {
    			this.argumentValue.setParent(this);
    		}
        this.argumentValue = argumentValue;
        // The incoming value gets this argument as its parent, so the child can reach its owner.
        // Passing null just clears the field.
        if (this.argumentValue != null ) {
        		this.argumentValue.setParent(this);
        }
    }


    @Override
    public Continuation welcome(final ReportElementVisitorInterface visitor) {
        // The base class visits this element first. Any result other than next is passed back as
        // is, and the child value is then not visited.
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {return c;}
        // The value must be a ReportElement for this cast to hold. A stop from the child's descent
        // ends the whole walk.
        if (argumentValue != null && Continuation.stop == visitor.down((ReportElement) argumentValue)) {return Continuation.stop;}
        return Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(final BeanElementDictionary dictionary) {
        // The dictionary is keyed by element key, so an argument met twice during one conversion
        // yields the same bean instead of a second one.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomArgument newArgumentBean = new RomArgument();
        fillRomBean(newArgumentBean, dictionary);
        return newArgumentBean;
    }

    @Override
    public void fillRomBean(final RomReportElementInterface createdBean, final BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomArgument bean = (RomArgument)createdBean;
        // The plain getter is used, so a type that was never set reaches the bean as null.
        bean.setType(getType());
        bean.setPurpose(getPurpose());
        // The child value is converted through its own makeRomBean with the same dictionary, so a
        // value reached twice maps to one bean.
        if(argumentValue != null) {
            ((RomArgument) createdBean).setArgumentValue((RomArgumentValueInterface) argumentValue.makeRomBean(dictionary));
        }

    }

    @Override
    public ReportElementInterface loadFromRomBean(final RomReportElementInterface romBean, final ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomArgument bean = (RomArgument)romBean;
        // The single-argument setter is used here, so a type read from a bean is stored without
        // the tag check that the parse-time setter applies.
        setType(bean.getType());
        setPurpose(bean.getPurpose());

        RomArgumentValueInterface beanArgumentValue = bean.getArgumentValue();
        if(beanArgumentValue != null) {
            // The factory builds the child element from its bean and the shared map, and
            // setArgumentValue then makes this argument its parent.
            setArgumentValue((ArgumentValueInterface) ReportElementFactory.makeReportElement(beanArgumentValue, beanToElementMap));
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // A new empty Argument is filled by fillDeepCopy. That method takes the duplicate as a
        // parameter, so other callers can supply their own instance.
        Argument duplicate = new Argument();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The base copy runs first and returns the duplicate, which is cast back to Argument.
        Argument dup = (Argument) super.fillDeepCopy(copyArtifacts, duplicateElement);
        dup.setType(getType());
        dup.setPurpose(getPurpose());
        if(getArgumentValue() != null){
        		// The child is copied through its own deepCopy with the same copyArtifacts as this
        		// copy run, and setArgumentValue makes the duplicate its parent.
        		dup.setArgumentValue((ArgumentValueInterface)((DeepCopyingElementInterface)getArgumentValue()).deepCopy(copyArtifacts));
        }
        return dup;
    }
}
