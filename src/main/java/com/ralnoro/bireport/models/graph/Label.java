/*
 * Holds one graph label: its type, position, line count, format and the variable it shows, which
 * is kept either as a plain name or as a resolved business or result item object. The position and
 * type setters accept only the keys of the nested enums or null, and pass other values to
 * reportInvalidArgument. The variable reference feeds name-based reference tracking, conversion to
 * and from RomLabel beans, and deep copying. When loading from a bean that has only a name, the
 * name is resolved at once from the dictionary or later through a postponed resolver.
 */
package com.ralnoro.bireport.models.graph;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.graph.RomLabel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * A text label for a section in the graph
 */

public class Label extends ReportElement implements InternallyReferringInterface, SurrogateReferrerInterface {


    public enum LabelPosition {
        left("left"),
        right("right"),
        top("top"),
        bottom("bottom");

        private String _key;
        LabelPosition(String key) {
            _key = key;
        }

        /**
         * Builds the comma-separated key list used in the invalid-argument message, e.g. "left,
         * right, top, bottom".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for(LabelPosition dt : values()) {
                if ( sb.length() > 0 ) {
                    sb.append(", ");
                }
                sb.append(dt._key);
            }
            return sb.toString();
        }

        /**
         * Comparison is exact and case-sensitive, so "Left" or " left" do not match.
         */
        static boolean matchesKey(String key) {
            for (LabelPosition position : values()) {
                if (position._key.equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * <P>
     * Getter accessor for the data field: <B>position</B>.
     * </P>
     *
     * <B>Note: </B><P> Getter and Setter use the following underlying variable
     * :
     * </P>
     * <UL>
     *   <LI><B>position</B></LI>
     *</UL>
     *
     */

    public String getPosition() {
        return position;
    }


    /**
     * Setter mutator for the data field: <B>position</B>.
     * <P>
     * Sets the current value of position.
     * </P>
     *
     * @param position The new value for position.
     * @see #getPosition
     */

    public void setPosition(final String position) {
        setPosition(position, false);
    }

    /**
     * Null is stored and clears the position; a non-matching value leaves the current position
     * unchanged and goes to reportInvalidArgument together with the lenient flag.
     */
    public void setPosition(final String position, boolean lenient) {
        if ( position != null && ! LabelPosition.matchesKey(position)) {
            reportInvalidArgument("bireport.models.graph.label.position.fmt",position, LabelPosition.list(), lenient);
        } else {
            this.position = position;
        }
    }

    public enum LabelType {
        title("title"),
        value("value");

        private String _key;
        LabelType(String key) {
            _key = key;
        }
        /**
         * Yields "title, value" for the invalid-type message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for(LabelType dt : values()) {
                if ( sb.length() > 0 ) {
                    sb.append(", ");
                }
                sb.append(dt._key);
            }
            return sb.toString();
        }

        static boolean matchesKey(String key) {
            for (LabelType type : values()) {
                if (type._key.equals(key)) {
                    return true;
                }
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
     * Same rule as setPosition: null clears the type, unknown keys keep the old value and are
     * reported.
     */
    public void setType(String type, boolean lenient) {
        if ( type != null && ! LabelType.matchesKey(type)) {
            reportInvalidArgument("bireport.models.graph.label.type.fmt",type, LabelType.list(), lenient);
        } else {
            this.type = type;
        }

    }

    /**
     * Name of the referenced item, used while no object is attached; setVariableObject sets it
     * back to null.
     */
    private String variable = null;
    /**
     * Resolved item; when set, its current name takes precedence over the stored name.
     */
    private BusinessItemOrResultItemInterface variableObject;


    /**
     * Reading the name from the object means a renamed item is reflected here without updating the
     * label.
     */
    public String getVariable() {
        if (variableObject != null) {
            return variableObject.getName();
        }
        return variable;
    }

    /**
     * With an object named "Revenue", setVariable("Revenue") keeps the object, setVariable("Cost")
     * drops it, and null or an empty name also keeps it, so getVariable still returns "Revenue".
     */
    public void setVariable(String variable) {
        if (Utils.isNotEmpty(variable) && !variable.equals(getVariable())) {
            variableObject = null;
        }
        this.variable = variable;
    }

    public BusinessItemOrResultItemInterface getVariableObject() {
        return variableObject;
    }

    /**
     * Passing null only detaches the object and leaves the stored name as it is, which is usually
     * null after an earlier non-null call.
     */
    public void setVariableObject(BusinessItemOrResultItemInterface variableObject) {
        this.variableObject = variableObject;
        if (this.variableObject != null) {
            variable = null;
        }
    }

    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Compares against getVariable, so it matches whether the reference is resolved or only a
        // name.
        return element.getName().equals(getVariable());
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        return elementName.equals(getVariable());
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Acts only for a business or result item whose name equals the current variable and for
        // purpose 20, the same purpose collectReferences registers; the replacement object then
        // also clears the stored name.
        if ( fromElement instanceof BusinessItemOrResultItemInterface &&
                ((BusinessItemOrResultItemInterface) fromElement).getName().equals(getVariable()) &&
                ReferenceByName.isMatchingPurpose(purpose, 20)) {
            setVariableObject((BusinessItemOrResultItemInterface) toElement);
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // The object passed may be null when only a name is known.
        if (getVariable() != null) {
            collected.add(new ReferenceByName(this, getVariableObject(), getVariable(), 20));
        }
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already built for this key is returned, so a label reached twice yields one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomLabel newLabelBean = new RomLabel();
        fillRomBean(newLabelBean, dictionary);
        return newLabelBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomLabel bean = (RomLabel)createdBean;
        bean.setType(getType());
        bean.setVariable(getVariable());
        bean.setLines(getLines());
        bean.setPosition(getPosition());
        bean.setFormat(getFormat());
        // The item goes through the same dictionary, so an item shared with other elements maps to
        // the same bean.
        if (variableObject != null) {
            bean.setVariableObject((RomBusinessItem) variableObject.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomLabel bean = (RomLabel)romBean;
        setType(bean.getType());
        setLines(bean.getLines());
        // The setters run non-lenient here, so a bean with an unknown position or type is reported
        // the same way as a direct call.
        setPosition(bean.getPosition());
        // The name is set before any object, so a resolved object attached below wins.
        setVariable(bean.getVariable());
        setFormat(bean.getFormat());

        // Resolution order: an embedded bean object first, then a name already in the dictionary,
        // then a resolver that runs once all names are known.
        RomBusinessItemOrResultItemInterface variableObject = (RomBusinessItemOrResultItemInterface) bean.getVariableObject();
        if (variableObject != null) {
            setVariableObject((BusinessItemOrResultItemInterface) ReportElementFactory.makeReportElement(variableObject, beanToElementMap));
        } else {
            final String variableName = getVariable();
            if (Utils.isNotEmpty(variableName)) {
                // An entry found under this name is expected to be a uniquely named business or
                // result item.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(variableName);
                if (unique != null) {
                    setVariableObject((BusinessItemOrResultItemInterface) unique);
                } else {
                    // The lookup is deferred because the referenced item may be loaded after this
                    // label; if it is still missing at resolve time, the label keeps only the
                    // name.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, variableName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            BusinessItemOrResultItemInterface variable = (BusinessItemOrResultItemInterface) names.get(getReference());
                            if (variable != null) {
                                ((Label) getReferringElement()).setVariableObject(variable);
                            }
                        }
                    });
                }
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Label duplicate = new Label();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // Fields are copied through the setters, so the copy's position and type are validated
        // again.
        Label d = (Label) super.fillDeepCopy(copyArtifacts, duplicateElement);
        d.setType(getType());
        d.setFormat(getFormat());
        d.setLines(getLines());
        d.setPosition(getPosition());
        // The name is copied first; the object copied below then replaces it, matching the
        // original's state.
        d.setVariable(getVariable());
        if (variableObject != null) {
            // Copying through copyArtifacts lets an item shared by several elements be copied as a
            // single shared duplicate.
            d.setVariableObject((BusinessItemOrResultItemInterface) ((DeepCopyingElementInterface) getVariableObject()).deepCopy(copyArtifacts));
        }
        return d;
    }

    /**
     * <P>
     * Getter accessor for the data field: <B>lines</B>.
     * </P>
     *
     * <B>Note: </B><P> Getter and Setter use the following underlying variable
     * :
     * </P>
     * <UL>
     *   <LI><B>lines</B></LI>
     *</UL>
     *
     */

    public int getLines() {
        return lines;
    }

    /**
     * Setter mutator for the data field: <B>lines</B>.
     * <P>
     * Sets the current value of lines.
     * </P>
     *
     * @param lines The new value for lines.
     * @see #getLines
     */

    public void setLines(final int lines) {
        // No range check; any int, including zero or negative, is stored.
        this.lines = lines;
    }

    /**
     * <P>
     * Getter accessor for the data field: <B>format</B>.
     * </P>
     *
     * <B>Note: </B><P> Getter and Setter use the following underlying variable
     * :
     * </P>
     * <UL>
     *   <LI><B>format</B></LI>
     *</UL>
     *
     */

    public String getFormat() {
        return format;
    }

    /**
     * Setter mutator for the data field: <B>format</B>.
     * <P>
     * Sets the current value of format.
     * </P>
     *
     * @param format The new value for format.
     * @see #getFormat
     */

    public void setFormat(final String format) {
        // Stored verbatim; only RomLabel and deep copy read it here.
        this.format = format;
    }

    @Override
    public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements) {
        return addSurrogateReference(this, collectedElements, VisualElement.class);
    }

    /**
     * The label type, one of {@link LabelType}
     */

    private String type;

    /**
     * The number of lines
     */

    private int lines;

    /**
     * The label position, one of {@link LabelPosition}
     */

    private String position;

    /**
     * The format of the label
     */

    private String format;
}
