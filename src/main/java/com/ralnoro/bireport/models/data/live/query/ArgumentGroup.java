/*
 * Models a named group of arguments that is itself an argument. It holds an ordered list of
 * ArgumentGroupChildInterface elements and can appear inside Arguments, inside another group, or
 * as an Argument's value, so groups can nest. The child list is a ChildElementList tied to this
 * element, and add, get, size and contains all read or change that one list. Conversion to a
 * RomArgumentGroup bean, loading back from one, deep copying and visitor traversal each walk the
 * children in list order, recursing into each.
 */
package com.ralnoro.bireport.models.data.live.query;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.query.RomArgumentGroup;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentGroupChildInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class ArgumentGroup extends ReportElement implements ReportElementListInterface<ArgumentGroupChildInterface>, ArgumentGroupChildInterface, ArgumentsChildInterface, ArgumentValueInterface {
    private String group;
    public String getGroup() {return group;}
    public void setGroup(final String group) {this.group = group;}

    private String purpose;
    public String getPurpose() {return purpose;}
    public void setPurpose(final String purpose) { setPurpose(purpose, false); }
    public void setPurpose(final String purpose, final boolean lenient) {this.purpose = purpose;}
    
    /**
     * Holds a single purpose tag, "tbd". As a result, list() returns just "tbd", and matchesKey is
     * true only for that exact string.
     */
    public enum PurposeType {
        TBD("tbd")
        ;

        private String tag;
        private PurposeType(String tag) {this.tag = tag;}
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
            StringBuilder sb = new StringBuilder();
            for (PurposeType dt : values()) {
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
        public static PurposeType lookup(String s){
            // Matching is case sensitive, so lookup("TBD") returns null.
            for (PurposeType purpose : PurposeType.values()) {
                if (purpose.tag.equals(s)) return purpose;
            }

            return null;
        }
    }
    
    /**
     * The list is created with this group as its owner and the allowed child type. The accessor
     * returns the child list of whatever ArgumentGroup it is given, which lets ChildElementList
     * reach the matching list on another group.
     */
    List<ArgumentGroupChildInterface> argumentsGroupChildInterfaceList = new ChildElementList<>(this, ArgumentGroupChildInterface.class,
            new ChildElementListAccessor() {
                @Override
                public List getChildList(final ReportElement otherElement) {
                    return ((ArgumentGroup)otherElement).getArgumentsGroupChildInterfaceList();
                }
            });

    public List<ArgumentGroupChildInterface> getArgumentsGroupChildInterfaceList() {return argumentsGroupChildInterfaceList;}
    public void setArgumentsGroupChildInterfaceList(final List<ArgumentGroupChildInterface> argumentsGroupChildInterfaceList) {
        // Without the identity check, passing the group's own list would clear it and then copy
        // from an empty list, leaving no children. A null argument just empties the list.
        if (this.argumentsGroupChildInterfaceList == argumentsGroupChildInterfaceList)
            return;
        // Contents are copied into the existing list rather than replacing the field, so the
        // ChildElementList built above stays in place with its owner.
        this.argumentsGroupChildInterfaceList.clear();
        if (argumentsGroupChildInterfaceList != null)
            this.argumentsGroupChildInterfaceList.addAll(argumentsGroupChildInterfaceList);
    }

    @Override
    public void add(final ArgumentGroupChildInterface ArgumentsGroupChildInterface) {argumentsGroupChildInterfaceList.add(ArgumentsGroupChildInterface);}

    @Override
    public ArgumentGroupChildInterface get(int index) {
        // An index at or beyond size returns null instead of being passed to the list.
        if (index < argumentsGroupChildInterfaceList.size())
            return argumentsGroupChildInterfaceList.get(index);
        return null;
    }

    @Override
    public int size() {return getArgumentsGroupChildInterfaceList().size();}

    @Override
    public boolean contains(final ArgumentGroupChildInterface parameter) {
        return argumentsGroupChildInterfaceList.contains(parameter);
    }


    @Override
    public Continuation welcome(final ReportElementVisitorInterface visitor) {
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
            return c;
        }
        // Children are visited in list order. A stop from any child ends the walk at once, and the
        // children after it are skipped.
        for (ArgumentGroupChildInterface q : argumentsGroupChildInterfaceList) {
            if (Continuation.stop == visitor.down((ReportElement) q)) {
                return Continuation.stop;
            }
        }
        return Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(final BeanElementDictionary dictionary) {
        // A key already in the dictionary returns its existing bean, so one group yields one bean
        // per conversion.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomArgumentGroup newArgumentGroupBean = new RomArgumentGroup();
        fillRomBean(newArgumentGroupBean, dictionary);
        return newArgumentGroupBean;
    }

    @Override
    public void fillRomBean(final RomReportElementInterface createdBean, final BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        // Each child is turned into its own bean through the same dictionary before the bean's
        // fields are set. Children reached more than once therefore share one bean.
        List<RomArgumentGroupChildInterface> listRomArgumentsGroupChildInterface = new ArrayList<>();
        for (ArgumentGroupChildInterface element : getArgumentsGroupChildInterfaceList()) {
            listRomArgumentsGroupChildInterface.add((RomArgumentGroupChildInterface)element.makeRomBean(dictionary));
        }
        RomArgumentGroup bean = (RomArgumentGroup)createdBean;
        bean.setGroup(getGroup());
        bean.setPurpose(getPurpose());
        bean.setArgumentList(listRomArgumentsGroupChildInterface);
    }

    @Override
    public ReportElementInterface loadFromRomBean(final RomReportElementInterface romBean, final ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomArgumentGroup bean = (RomArgumentGroup)romBean;
        setGroup(bean.getGroup());
        setPurpose(bean.getPurpose());
        // Loaded children are appended to the current list, which is not cleared first. Loading
        // into a group that already has two children leaves those two first, followed by the new
        // ones.
        List<ArgumentGroupChildInterface> listArgumentsGroupChildInterface = getArgumentsGroupChildInterfaceList();
        List<RomArgumentGroupChildInterface> listRomArgumentsGroupChildInterface = bean.getArgumentList();
        if (listRomArgumentsGroupChildInterface != null) {
            for (RomArgumentGroupChildInterface childRomArgumentsGroupChildInterface : listRomArgumentsGroupChildInterface) {
                // The factory chooses the element class that matches each child bean.
                listArgumentsGroupChildInterface.add((ArgumentGroupChildInterface)ReportElementFactory.makeReportElement(childRomArgumentsGroupChildInterface, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ArgumentGroup duplicate = new ArgumentGroup();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ArgumentGroup dup = (ArgumentGroup) super.fillDeepCopy(copyArtifacts, duplicateElement);
        dup.setGroup(getGroup());
        dup.setPurpose(getPurpose());

        // Each child is deep copied with the shared copyArtifacts and appended straight onto the
        // duplicate's own list, keeping the original order.
        for(ArgumentGroupChildInterface nextArgumentsGroupChildInterface : getArgumentsGroupChildInterfaceList()){
            dup.getArgumentsGroupChildInterfaceList().add((ArgumentGroupChildInterface) ((DeepCopyingElementInterface) nextArgumentsGroupChildInterface).deepCopy(copyArtifacts));
        }
        return dup;
    }
    
}
