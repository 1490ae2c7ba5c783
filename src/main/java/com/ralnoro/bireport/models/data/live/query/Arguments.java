/*
 * Models the top-level argument list of a live query: an ordered list of ArgumentsChildInterface
 * elements, such as Argument or ArgumentGroup, backed by a ChildElementList owned by this element.
 * It follows the same paths as its children. makeRomBean and fillRomBean build a RomArguments bean
 * from each child's bean, loadFromRomBean rebuilds children from one, fillDeepCopy copies each
 * child, and welcome walks them in order. It also takes part in semantic validation, where an
 * empty list is reported.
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
import com.ralnoro.bireport.models.rom.data.live.query.RomArguments;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentsChildInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class Arguments extends ReportElement implements ReportElementListInterface<ArgumentsChildInterface>, SemanticValidationInterface {


    @Override
    public void collectSemanticValidationFailures(final SemanticValidationFailures sve) {
        // Only emptiness is checked; a list with at least one child adds no failure, whatever
        // those children hold.
        if (argumentsChildInterfaceList.size() == 0) {
            sve.empty(this);
        }
    }
    
    /**
     * The accessor returns the list of any Arguments element it is given, which lets
     * ChildElementList reach the matching list on another instance.
     */
    List<ArgumentsChildInterface> argumentsChildInterfaceList = new ChildElementList<>(this, ArgumentsChildInterface.class,
            new ChildElementListAccessor() {
                @Override
                public List getChildList(final ReportElement otherElement) {
                    return ((Arguments)otherElement).getArgumentList();
                }
            });

    public List<ArgumentsChildInterface> getArgumentList() {return argumentsChildInterfaceList;}
    public void setArgumentList(final List<ArgumentsChildInterface> argumentsChildInterfaceList) {
        // The identity check keeps a call with this element's own list from clearing it before
        // copying. Null empties the list.
        if (this.argumentsChildInterfaceList == argumentsChildInterfaceList)
            return;
        this.argumentsChildInterfaceList.clear();
        if (argumentsChildInterfaceList != null)
            this.argumentsChildInterfaceList.addAll(argumentsChildInterfaceList);
    }

    @Override
    public void add(final ArgumentsChildInterface ArgumentsChildInterface) {argumentsChildInterfaceList.add(ArgumentsChildInterface);}

    @Override
    public ArgumentsChildInterface get(int index) {
        // An index at or beyond size returns null instead of being passed to the list.
        if (index < argumentsChildInterfaceList.size())
            return argumentsChildInterfaceList.get(index);
        return null;
    }

    @Override
    public int size() {return getArgumentList().size();}

    @Override
    public boolean contains(final ArgumentsChildInterface parameter) {
        return argumentsChildInterfaceList.contains(parameter);
    }


    @Override
    public Continuation welcome(final ReportElementVisitorInterface visitor) {
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
            return c;
        }
        // Children are visited in list order, and a stop from any of them ends the walk without
        // visiting the rest.
        for (ArgumentsChildInterface q : argumentsChildInterfaceList) {
            if (Continuation.stop == visitor.down((ReportElement) q)) {
                return Continuation.stop;
            }
        }
        return Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(final BeanElementDictionary dictionary) {
        // A key already in the dictionary returns its existing bean, so this element yields one
        // bean per conversion.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        RomArguments newArgumentsBean = new RomArguments();
        fillRomBean(newArgumentsBean, dictionary);
        return newArgumentsBean;
    }

    @Override
    public void fillRomBean(final RomReportElementInterface createdBean, final BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        List<RomArgumentsChildInterface> listRomArgumentsChildInterface = new ArrayList<>();
        for (ArgumentsChildInterface element : getArgumentList()) {
            // Each child builds its own bean through the same dictionary, and the result list
            // keeps the children's order.
            listRomArgumentsChildInterface.add((RomArgumentsChildInterface)element.makeRomBean(dictionary));
        }
        RomArguments bean = (RomArguments)createdBean;
        bean.setArgInterfaceList(listRomArgumentsChildInterface);
    }

    @Override
    public ReportElementInterface loadFromRomBean(final RomReportElementInterface romBean, final ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomArguments bean = (RomArguments)romBean;
        List<ArgumentsChildInterface> listArgInterface = getArgumentList();
        List<RomArgumentsChildInterface> listRomArgumentsChildInterface = bean.getArgInterfaceList();
        if (listRomArgumentsChildInterface != null) {
            for (RomArgumentsChildInterface childRomArgumentsChildInterface : listRomArgumentsChildInterface) {
                // Rebuilt children are appended to the existing list, which is not cleared first.
                listArgInterface.add((ArgumentsChildInterface)ReportElementFactory.makeReportElement(childRomArgumentsChildInterface, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Arguments duplicate = new Arguments();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Arguments dup = (Arguments) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Children go into a separate list, sized to the current child count, before being handed
        // to setArgumentList. Because that list is a new object, the identity check passes, and
        // the duplicate's list is cleared and then filled in the same order.
        List<ArgumentsChildInterface> dupArgList = new ArrayList<>(argumentsChildInterfaceList.size());

        for(ArgumentsChildInterface nextArgInterface : getArgumentList()){
            dupArgList.add((ArgumentsChildInterface) ((DeepCopyingElementInterface) nextArgInterface).deepCopy(copyArtifacts));
        }
        dup.setArgumentList(dupArgList);

        return dup;
    }
}
