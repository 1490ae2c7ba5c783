/*
 * Models a style target: a target class name, an optional indexed prefix and an ordered list of
 * AttributeMapping children. It converts to and from RomStyleTarget beans, makes deep copies of
 * itself and lets visitors walk into each mapping. makeRomBean returns a bean already stored in
 * the dictionary under this element's key; otherwise it builds a new one and fills it, and the
 * fill converts every child mapping with the same dictionary. loadFromRomBean and fillDeepCopy
 * append children to the existing list, so they expect a new or empty element.
 */
package com.ralnoro.bireport.models.interaction;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.interaction.RomAttributeMapping;
import com.ralnoro.bireport.models.rom.interaction.RomStyleTarget;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Interaction element naming a target class and the attribute mappings that
 * apply to it.
 */
public class StyleTarget extends ReportElement implements ReportElementListInterface<AttributeMapping> {

    /**
     * Both strings pass unchanged through the ROM conversion and the deep copy, and null is copied
     * as null.
     */
    private String targetClass;
    private String indexedTargetClassPrefix;

    /**
     * The targeted class, e.g. com.ralnoro.bireport.models.core.Report
     */
    public String getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }

    public String getIndexedTargetClassPrefix() {
        return indexedTargetClassPrefix;
    }

    public void setIndexedTargetClassPrefix(String indexedTargetClassPrefix) {
        this.indexedTargetClassPrefix = indexedTargetClassPrefix;
    }

    /**
     * The mappings live in a ChildElementList that is given this element and an accessor which
     * casts another element to StyleTarget to reach its list; every add and clear below goes
     * through that list.
     */
    List<AttributeMapping> attributeMappingList = new ChildElementList(this, AttributeMapping.class, new ChildElementListAccessor() {
        public List getChildList(ReportElement otherElement) {
            return ((StyleTarget) otherElement).getAttributeMappingList();
        }
    });

    public List<AttributeMapping> getAttributeMappingList() {
        return attributeMappingList;
    }

    public void setAttributeMappingList(List<AttributeMapping> attributeMappingList) {
        // Clearing first would also empty the argument if it were this same list, which would
        // leave the list empty, so that case returns early. A null argument only clears the list.
        if (this.attributeMappingList == attributeMappingList) {
            return;
        }
        this.attributeMappingList.clear();
        if (attributeMappingList != null) {
            this.attributeMappingList.addAll(attributeMappingList);
        }
    }

    @Override
    public void add(AttributeMapping attributeMapping) {
        attributeMappingList.add(attributeMapping);
    }

    @Override
    public AttributeMapping get(int index) {
        // An index at or past the end returns null instead of throwing: with size 2, index 2 gives
        // null. A negative index is still passed on to the list's get.
        if (index < attributeMappingList.size()) {
            return attributeMappingList.get(index);
        }

        return null;
    }

    @Override
    public int size() {
        return getAttributeMappingList().size();
    }

    @Override
    public boolean contains(AttributeMapping parameter) {
        return attributeMappingList.contains(parameter);
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // The base class handles this element first, and any result other than next, such as stop,
        // is returned without visiting the mappings.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }

        for (AttributeMapping attributeMapping : attributeMappingList) {
            // Each mapping is entered through visitor.down. The first stop ends the walk and skips
            // the remaining mappings; any other result moves on to the next mapping.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(attributeMapping)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already stored under this key is returned as it is, without being filled again.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        } else {
            RomStyleTarget newStyleTargetBean = new RomStyleTarget();
            fillRomBean(newStyleTargetBean, dictionary);
            return newStyleTargetBean;
        }
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        List<RomAttributeMapping> listRomAttributeMapping = new ArrayList<RomAttributeMapping>();
        // Mappings are converted in list order with the same dictionary, and the resulting list
        // replaces the bean's list.
        for (AttributeMapping element : getAttributeMappingList()) {
            listRomAttributeMapping.add((RomAttributeMapping) element.makeRomBean(dictionary));
        }
        RomStyleTarget bean = ((RomStyleTarget) createdBean);
        bean.setTargetClass(getTargetClass());
        bean.setIndexedTargetClassPrefix(getIndexedTargetClassPrefix());
        bean.setAttributeMappingList(listRomAttributeMapping);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomStyleTarget bean = (RomStyleTarget) romBean;
        setTargetClass(bean.getTargetClass());
        setIndexedTargetClassPrefix(bean.getIndexedTargetClassPrefix());

        List<AttributeMapping> listAttributeMapping = getAttributeMappingList();
        List<RomAttributeMapping> listRomAttributeMapping = bean.getAttributeMappingList();

        // A null bean list leaves the mappings as they are. Otherwise each ROM child is built by
        // the factory and added after any mappings already present.
        if (listRomAttributeMapping != null) {
            for (RomAttributeMapping childRomAttributeMapping : listRomAttributeMapping) {
                listAttributeMapping.add((AttributeMapping) ReportElementFactory.makeReportElement(childRomAttributeMapping, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        StyleTarget duplicate = new StyleTarget();
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        StyleTarget duplicate = (StyleTarget)super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setTargetClass(getTargetClass());
        duplicate.setIndexedTargetClassPrefix(getIndexedTargetClassPrefix());

        // The base class copies the inherited state first. Each mapping is then deep-copied with
        // the shared artifacts and added to the duplicate's list in order.
        for (AttributeMapping nextAttributeMapping : getAttributeMappingList()) {
            duplicate.getAttributeMappingList().add((AttributeMapping)nextAttributeMapping.deepCopy(copyArtifacts));
        }
        
        return duplicate;
        
    }
    
}
