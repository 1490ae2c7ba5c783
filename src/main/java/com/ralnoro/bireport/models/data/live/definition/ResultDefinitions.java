/*
 * Holds an ordered list of ResultDefinition children and keeps it in step with the rest of the
 * report model. The list is a ChildElementList bound to this owner, and the other operations read
 * or write through it: validation flags it when empty, welcome walks it for visitors, fillRomBean
 * and loadFromRomBean convert it to and from a RomResultDefinitions bean, and fillDeepCopy
 * rebuilds it in a fresh instance. Conversion goes child by child through each child's own
 * makeRomBean or through ReportElementFactory, so each child keeps its own conversion rules.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinitions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class ResultDefinitions
    extends ReportElement
    implements ReportElementListInterface<ResultDefinition>,
               SemanticValidationInterface {

    /**
     * An empty list is the only failure this element reports, and the children are not validated
     * from here.
     */
    @Override
    public void collectSemanticValidationFailures(final SemanticValidationFailures sve) {
        if (this.resultDefinitionList.size() == 0) {
            sve.empty(this);
        }
    }


    /**
     * The accessor lets ChildElementList reach the list of another ResultDefinitions instance by
     * casting it and calling getResultDefinitionList, so it only works on instances of this class.
     */
    List<ResultDefinition> resultDefinitionList =
        new ChildElementList<ResultDefinition>(this,
                                               ResultDefinition.class,
                                               new ChildElementListAccessor() {
        public List getChildList(ReportElement otherObject) {
            return ((ResultDefinitions) otherObject).getResultDefinitionList();
        }
    });

    public List<ResultDefinition> getResultDefinitionList() {
        return resultDefinitionList;
    }

    public void setResultDefinitionList(List<ResultDefinition> resultDefinitionList) {
        // Without this check, passing the list already held would clear it on the next step before
        // it is copied from, leaving the element empty.
        if (this.resultDefinitionList == resultDefinitionList) {
            return;
        }
        // Contents are copied into the owned list rather than replacing the field, so the
        // ChildElementList wrapper is kept; a null argument just leaves the list empty.
        this.resultDefinitionList.clear();
        if (resultDefinitionList != null) {
            this.resultDefinitionList.addAll(resultDefinitionList);
        }
    }

    /* (non-Javadoc)
      * @see com.ralnoro.bireport.models.ReportElementListInterface#add(java.lang.Object)
      */
    public void add(ResultDefinition ResultDefinition) {
        resultDefinitionList.add(ResultDefinition);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#get(int)
     */
    public ResultDefinition get(int index) {
        // An index at or past the end yields null instead of an exception, so with two children
        // get(2) returns null.
        if (index < resultDefinitionList.size()) {
            return resultDefinitionList.get(index);
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#size()
     */
    public int size() {
        return getResultDefinitionList().size();
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElementListInterface#contains(com.ralnoro.bireport.models.ReportElement)
     */
    public boolean contains(ResultDefinition parameter) {
        return resultDefinitionList.contains(parameter);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor ) {
        // The base visit runs first, and any answer other than next is passed straight back
        // without visiting the children.
        ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
        if (continuation != ReportElementVisitorInterface.Continuation.next) {
            return continuation;
    	}

        for (ResultDefinition resultDefinition : this.resultDefinitionList) {
            // Children are visited in list order through visitor.down; the first stop ends the
            // walk and is passed up, while any other answer moves on to the next child.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(resultDefinition)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        return ReportElementVisitorInterface.Continuation.next;
    }

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already built for this key is returned as is, so an element met twice during
        // conversion maps to a single bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomResultDefinitions newResultDefinitionsBean = new RomResultDefinitions();
        fillRomBean(newResultDefinitionsBean, dictionary);
        return newResultDefinitionsBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        List<RomResultDefinition> listRomResultDefinition = new ArrayList<RomResultDefinition>();

        // Each child goes through its own makeRomBean with the same dictionary, so children
        // already converted elsewhere are reused; each result is cast to RomResultDefinition.
        for (ResultDefinition element : getResultDefinitionList()) {
            listRomResultDefinition.add((RomResultDefinition) element.makeRomBean(dictionary));
        }

        RomResultDefinitions bean = (RomResultDefinitions) createdBean;
        bean.setResultDefinitionList(listRomResultDefinition);
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomResultDefinitions bean = (RomResultDefinitions) romBean;

        // Loaded children are appended to whatever the list already holds, so this expects a
        // freshly created element; a null bean list adds nothing.
        List<ResultDefinition> listResultDefinition = getResultDefinitionList();

        List<RomResultDefinition> listRomResultDefinition = bean.getResultDefinitionList();
        if (listRomResultDefinition != null) {
            for (RomResultDefinition childRomResultDefinition : listRomResultDefinition) {
                listResultDefinition.add((ResultDefinition) ReportElementFactory.makeReportElement(childRomResultDefinition, beanToElementMap));
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ResultDefinitions duplicate = new ResultDefinitions();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {

        // The base class fills the duplicate's inherited state first; each child is then
        // deep-copied with the same copyArtifacts and appended in the original order.
        ResultDefinitions dup = (ResultDefinitions)super.fillDeepCopy( copyArtifacts, duplicateElement );

        for ( ResultDefinition nextResultDefinition : getResultDefinitionList() ) {
            dup.getResultDefinitionList().add((ResultDefinition)nextResultDefinition.deepCopy(copyArtifacts));
        }
        return dup;
    }
}
