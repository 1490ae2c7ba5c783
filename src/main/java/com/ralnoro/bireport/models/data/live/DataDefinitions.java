/*
 * Keeps an ordered list of DataDefinition children and carries it between the live model, its ROM
 * bean (RomDataDefinitions) and deep copies. makeRomBean returns the bean already in the
 * dictionary under getKey(), or builds a new one whose children are converted by their own
 * makeRomBean. loadFromRomBean goes the other way, turning each ROM child into a live element
 * through ReportElementFactory. Visitors handle this element first and then step down into each
 * child in list order.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinitions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * List wrapper for the collection of DataDefinition objects.
 */
public class DataDefinitions extends ReportElement
    implements ReportElementListInterface<DataDefinition> {
    /**
     * The accessor lets the ChildElementList reach the matching list on another DataDefinitions
     * instance by casting it, so it only works when handed a DataDefinitions.
     */
    private List<DataDefinition> dataDefinitionList = new ChildElementList<DataDefinition>(this, DataDefinitions.class,
                                                                                           new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((DataDefinitions)otherElement).getDataDefinitionList();
        }
    });

    public List<DataDefinition> getDataDefinitionList() {
        return dataDefinitionList;
    }

    public void setDataDefinitionList(List<DataDefinition> dataDefinitionList) {
      // Clearing before adding would empty the argument itself if the same list came back in, so
      // the early return keeps its content; a null argument just leaves the list empty.
      if (this.dataDefinitionList==dataDefinitionList)
          return;
      this.dataDefinitionList.clear();
       if (dataDefinitionList!=null)
          this.dataDefinitionList.addAll(dataDefinitionList);
    }
    
    
    @Override
    public int size() {
        return getDataDefinitionList().size();
    }
    
    @Override
    public DataDefinition get(int index) {
        // An index at or past size() yields null instead of throwing, for example get(3) on a
        // two-element list; a negative index still goes to the list's own get.
        return index<size() ? dataDefinitionList.get(index): null;
    }
    
    @Override
    public void add(DataDefinition dataDefinition) {
        dataDefinitionList.add(dataDefinition);
    }
    
    @Override
    public boolean contains(DataDefinition dataDefinition) {
        return dataDefinitionList.contains(dataDefinition);
    }
    
    
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // Whatever super.welcome returns other than next is passed back at once, and no child is
        // visited.
        ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);  // first treat you as a single element
        if (continuation!=ReportElementVisitorInterface.Continuation.next) return continuation;
        for(DataDefinition dataDefinition : dataDefinitionList) {
            // Only stop ends the walk early; any other result from down moves on to the next
            // sibling, and once the loop finishes next is returned.
            continuation = visitor.down(dataDefinition);
            if (continuation==ReportElementVisitorInterface.Continuation.stop)
                return continuation;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already recorded under this element's key is returned instead of building a
        // second one for the same element.
        if (dictionary.containsKey(getKey()))
            return dictionary.get(getKey());
        else {
            RomDataDefinitions newDataDefinitionsBean = new RomDataDefinitions();
            fillRomBean(newDataDefinitionsBean, dictionary);
            return newDataDefinitionsBean;           
        }
    }
    
     /**
     * Populate the ROM object referred from the live element   
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomDataDefinitions bean = (RomDataDefinitions) createdBean;

        List<RomDataDefinition> listRomDataDefinition = new ArrayList<RomDataDefinition>();
        for (Object element : getDataDefinitionList()) {
            // Each child's bean comes from its own makeRomBean, so it may be one already recorded
            // in the dictionary; the repeated cast adds nothing.
            RomDataDefinition dd = (RomDataDefinition) 
                                  (RomDataDefinition) ((ReportElementInterface) element).makeRomBean(dictionary);
            // The parent is only set when missing, so a bean that already has a parent keeps it.
            if (dd.getParent()==null)  // a parentless ROM RomDataDefinition gets the currently translated bean as parent
                dd.setParent(bean);
            listRomDataDefinition.add(dd);            
        }
        bean.setDataDefinitionList(listRomDataDefinition);
    }

        
    /**
     * Populate the live object from the rom one
     * The live object is a List wrapper to this group, so eventually it will contain the list of contained elements
     * 
     **/
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomDataDefinitions bean = (RomDataDefinitions) romBean;
        List<RomDataDefinition> listRomDataDefinition = bean.getDataDefinitionList();
        if (listRomDataDefinition!=null) {
            for (RomDataDefinition childRomDataDefinition : listRomDataDefinition) {
                  // Children are converted in ROM order with the same map and appended to the
                  // list, which is not cleared first.
                  dataDefinitionList.add((DataDefinition) ReportElementFactory.makeReportElement(childRomDataDefinition, beanToElementMap));
                }              
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        DataDefinitions duplicate = new DataDefinitions();
        // The fresh instance is filled by fillDeepCopy, so any copying a subclass adds there also
        // applies to this path.
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        // The base class copies the inherited state first and returns the duplicate, which is then
        // cast back to this type.
        DataDefinitions duplicate = (DataDefinitions) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // now copy the children into the duplicate's own list
        for (Object subEl : getDataDefinitionList()) {
            DataDefinition nextDataDefinition = (DataDefinition) subEl;
            // Each child is deep-copied with the same copyArtifacts and added in the original
            // order to the duplicate's own list.
            duplicate.getDataDefinitionList().add((DataDefinition) nextDataDefinition.deepCopy(copyArtifacts));
        }
        return duplicate;
    }

}
