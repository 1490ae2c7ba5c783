package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomCellVisuals;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellVisualsContentInterface;
import com.ralnoro.bireport.models.table.cellvisual.CellVisualsContentInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the visual content of a crosstab cell and the position of its nested element.
 */
public class CellVisuals extends ReportElement implements ReportElementListInterface<CellVisualsContentInterface> {

    /** list of content elements */
    private List<CellVisualsContentInterface> contentList = new ChildElementList<CellVisualsContentInterface>(this, CellVisuals.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((CellVisuals) otherElement).getContentList();
        }});

    /** how the nested element should be placed inside the cell */
    private String nestedElementPosition;

    /**
     * Get the list of CellVisualsContentInterface contained in this cell visuals element.
     * 
     * @return base cell elements encapsulated by the CellVisuals element
     */
    public List<CellVisualsContentInterface> getContentList() {
        return contentList;
    }

    /**
     * Set the list of CellVisualsContent that should be contained by the cell visuals element
     * @param contentList list of cell visual content
     */
    public void setContentList(List<CellVisualsContentInterface> contentList) {

        // Passing the list this element already holds returns at once; clearing it first would
        // empty the very list that is then added from.
        if (this.contentList == contentList) {
            return;
        }

        // Contents are copied into the owned child list rather than replacing it, so the list
        // object never changes and its ownership handling still applies. Null just empties it.
        this.contentList.clear();
        if (contentList != null) {
            this.contentList.addAll(contentList);
        }
    }

    @Override
    public CellVisualsContentInterface get(int index) {
        // An index past the end yields null instead of an exception; a negative index still
        // reaches the list and fails there.
        return index < this.size() ? contentList.get(index) : null;
    }

    @Override
    public int size() {
        return getContentList().size();
    }

    @Override
    public void add(CellVisualsContentInterface ho) {
        this.contentList.add(ho);
    }

    @Override
    public boolean contains(CellVisualsContentInterface ho) {
        return this.contentList.contains(ho);
    }

    public enum NestedPosition {
        left("left"),
        replace("replace"),
        right("right");
        
        private String _key;
        
        private NestedPosition(String key) {
            _key = key;
        }
        
        /**
         * Builds the text shown in the invalid value message, for example "left, replace, right".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (NestedPosition dt : NestedPosition.values())
            {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._key);
            }
            return sb.toString();
        }
        /**
         * Matching is exact and case sensitive, so "Left" is rejected.
         */
        static boolean matchesKey(String key) {
            for (NestedPosition pos : NestedPosition.values())
            {
                if (pos._key.equals(key)) {
                    return true;
                }
            }
            return false;
        }
    }

    public String getNestedElementPosition() {
        return nestedElementPosition;
    }

    public void setNestedElementPosition(String nestedElementPosition) {
        setNestedElementPosition(nestedElementPosition, false);
    }

    public void setNestedElementPosition(String nestedElementPosition, boolean lenient) {
 
        // Null is always accepted and clears the position; any other value has to match a
        // NestedPosition key.
        if ((nestedElementPosition != null && !(NestedPosition.matchesKey(nestedElementPosition))) ) {

            // When the value is rejected the old position is kept; lenient is passed on to decide
            // how the rejection is reported.
            reportInvalidArgument("bireport.models.crosstab.nested.position.fmt", nestedElementPosition, NestedPosition.list(),
                    lenient);
            return;
        }

        this.nestedElementPosition = nestedElementPosition;
    }

    /**
     * Tell this element that the visitor has arrived (has been brought along by parent, continue calling children with the
     * visitor)
     * @param visitor the visitor visiting this element
     * @return continuation directive
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {

        // Skip or stop from the superclass means the contents are not visited.
        Continuation cont = super.welcome(visitor);
        if (cont != Continuation.next) {
            return cont;
        }

        // Contents are visited in list order and the first stop from a child ends the walk at
        // once. The cast assumes every content item is a ReportElement.
        for (CellVisualsContentInterface cvce : this.contentList) {
            if (Continuation.stop == visitor.down((ReportElement) cvce)) {
                return Continuation.stop;
            }
        }

        return Continuation.next;
    }

    /**
     * A convenience method implemented in all reportbeans in order to call the correct bean constructor.
     * 
     * @return RomReportElement new Rom bean containing data from this reportBean.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary rbeDictionary) {
        // Reuses a bean already built for this key, keeping shared references shared and
        // preventing endless recursion.
        if (rbeDictionary.containsKey(getKey())) {
            return rbeDictionary.get(getKey());
        }

        RomCellVisuals newCellVisualsBean = new RomCellVisuals();
        this.fillRomBean(newCellVisualsBean, rbeDictionary);
        return newCellVisualsBean;
    }

    /**
     * Method used by the makeRomBean() method in order to fill data into the passed in RomCellVisuals bean.
     * 
     * @param createdBean
     * @param rbeDictionary
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary rbeDictionary) {
        super.fillRomBean(createdBean, rbeDictionary);

        RomCellVisuals bean = (RomCellVisuals) createdBean;

        bean.setNestedElementPosition(getNestedElementPosition());

        // A new list is built on each fill; every content item has to be a ReportElementInterface
        // whose bean is RomCellVisualsContentInterface, or the casts fail.
        List<RomCellVisualsContentInterface> listRomContents = new ArrayList<RomCellVisualsContentInterface>();
        for (Object cellVisualContentElement : getContentList()) {
            listRomContents.add((RomCellVisualsContentInterface) ((ReportElementInterface) cellVisualContentElement).makeRomBean(rbeDictionary));
        }
        bean.setContentList(listRomContents);
    }
    

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomCellVisuals bean = (RomCellVisuals)romBean;

        // Uses the strict setter, so an unknown position in the bean is reported and the field
        // keeps its earlier value.
        this.setNestedElementPosition(bean.getNestedElementPosition());

        // Items are added to the list already held, so any existing contents stay in front of the
        // loaded ones; a null bean list loads nothing.
        List<CellVisualsContentInterface> listContent = this.getContentList();
        List<RomCellVisualsContentInterface> listRomContent = bean.getContentList();
        if (listRomContent != null) {
            for(RomCellVisualsContentInterface childRom: listRomContent) {
                listContent.add((CellVisualsContentInterface) ReportElementFactory.makeReportElement(childRom, beanToElementMap));
            }
        }
                
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        CellVisuals duplicate = new CellVisuals();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Fill the duplication element's properties with the source element (this) and return the result.
     * @param copyArtifacts artifacts required for deep copy process
     * @param duplicateElement the duplicate element to be filled. The caller is responsible
     * for creating the object as a duplicate of this object.
     * @return the duplicateElement
     * @throws ReportDeepCopyException
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) 
            throws ReportDeepCopyException {
        CellVisuals duplicate = (CellVisuals)super.fillDeepCopy(copyArtifacts, duplicateElement);
        
        // The position was already checked on this element, so copying it passes the check.
        duplicate.setNestedElementPosition(this.getNestedElementPosition());
        
        // Each item is copied through the shared artifacts and added to the duplicate's own child
        // list, keeping source order. Every item has to implement DeepCopyingElementInterface.
        for (CellVisualsContentInterface nextContent : this.getContentList()) {
            duplicate.getContentList().add(
                    (CellVisualsContentInterface)((DeepCopyingElementInterface) nextContent).deepCopy(copyArtifacts));            
        }
        
        return duplicate;
    }
    
}
