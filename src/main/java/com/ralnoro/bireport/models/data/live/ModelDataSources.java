/*
 * Keeps an ordered list of ModelDataSource children and carries it through the visitor walk,
 * conversion to and from RomModelDataSources beans, and deep copy. The list object is made once in
 * the constructor, and only its contents change afterwards. Loading from a bean appends converted
 * children to that list, and deep copy appends copies to a new instance's list, both in the
 * original order.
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
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSources;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/** A bean containing a list of ModelDataSource items. 
 */

public class ModelDataSources extends ReportElement implements ReportElementListInterface<ModelDataSource> {
 
     /**
      * Package-visible; the getter returns this same list object.
      */
     List<ModelDataSource> modelDataSourceList;
  
    public ModelDataSources() {
    // The accessor casts its argument to ModelDataSources, so it only works when handed one; any
    // other element would throw ClassCastException.
    modelDataSourceList = new ChildElementList<ModelDataSource>(this, ModelDataSource.class, new ChildElementListAccessor() {
          @Override
          public List getChildList(ReportElement otherElement) {
              return (( ModelDataSources ) otherElement).getModelDataSourceList();
          }
          
        }
       );
      }

    public List<ModelDataSource> getModelDataSourceList() {
        // Returns the live list, so changes made through it change this element.
        return modelDataSourceList;
    }

    public void setModelDataSourceList(List<ModelDataSource> modelDataSourceList) {
        // Needed because clearing first would empty a list passed back to itself, and addAll would
        // then add nothing.
        if (this.modelDataSourceList==modelDataSourceList) { return; }
        // Existing sources are dropped before copying; a null argument leaves the list empty.
        this.modelDataSourceList.clear();
        if (modelDataSourceList!=null) {     
            this.modelDataSourceList.addAll(modelDataSourceList);
        }
    }
   
    
    @Override
    public void add(ModelDataSource element) {
        modelDataSourceList.add( element );
    }

    @Override
    public ModelDataSource get( int index) {
        // An index at or past the size gives null: with two sources, get(1) returns the second and
        // get(2) returns null. A negative index still reaches the list's get.
        if (index<modelDataSourceList.size()) {
        return modelDataSourceList.get(index);
    }
    return null;    
  }

    @Override
    public int size() {
        return getModelDataSourceList().size();
    }
    
    @Override
    public boolean contains(ModelDataSource parameter) {
        return modelDataSourceList.contains(parameter);
    }
    
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // A non-next result from the element's own visit skips all children.
        if (c!=ReportElementVisitorInterface.Continuation.next) return c;
        for (ModelDataSource q: modelDataSourceList ) {
            // Sources are visited in list order, and the first stop ends the walk and is returned.
            if (ReportElementVisitorInterface.Continuation.stop==visitor.down(q)) return ReportElementVisitorInterface.Continuation.stop;            
        }
        return ReportElementVisitorInterface.Continuation.next;        
    }    
    
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // avoid infinite recursion if already done!
        if (dictionary.containsKey(this.getKey())) {   
            // An element already converted under this key returns its existing bean.
            return dictionary.get(this.getKey());
        }    
        RomModelDataSources newModelDataSourcesBean = new RomModelDataSources();
        fillRomBean(newModelDataSourcesBean, dictionary);
        return newModelDataSourcesBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean,dictionary);
        List<RomModelDataSource> listRomModelDataSource = new ArrayList<RomModelDataSource>();                            
        for (ModelDataSource element: getModelDataSourceList()) {
            // Each source is converted through its own makeRomBean with the shared dictionary,
            // keeping list order.
            listRomModelDataSource.add((RomModelDataSource) element.makeRomBean(dictionary));
        }
        // createdBean is of the right actual class
        RomModelDataSources bean = (RomModelDataSources) createdBean;
        // The bean always gets a fresh list, which is empty when there are no sources.
        bean.setModelDataSourceList(listRomModelDataSource);
    }
        
    @Override
    public ReportElementInterface  loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean,beanToElementMap);
        // romBean is a safe downcast
        RomModelDataSources bean = (RomModelDataSources) romBean;
        // Loaded sources are appended after any already held.
        List<ModelDataSource> listModelDataSource = getModelDataSourceList();
        List<RomModelDataSource> listRomModelDataSource = bean.getModelDataSourceList();   
        // A null bean list adds nothing.
        if (listRomModelDataSource!=null) {
            for (RomModelDataSource childRomModelDataSource: listRomModelDataSource) {
                // From child bean, synthesise child element and put in list of children:
                listModelDataSource.add((ModelDataSource) ReportElementFactory.makeReportElement(childRomModelDataSource, beanToElementMap));
            }
        }
        return this;
    }
    
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ModelDataSources duplicate = new ModelDataSources();
        // A new empty instance is made and filled by fillDeepCopy.
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,ReportElement duplicateElement) throws ReportDeepCopyException {
        ModelDataSources duplicate = ( ModelDataSources ) super.fillDeepCopy(copyArtifacts, duplicateElement);
        for(ModelDataSource nextModelDataSource:getModelDataSourceList()) {
            // Each source is deep-copied with the shared copyArtifacts and appended to the
            // duplicate's list in order.
            duplicate.getModelDataSourceList().add((ModelDataSource)nextModelDataSource.deepCopy(copyArtifacts) );
        }
        return duplicate;
    }
}
