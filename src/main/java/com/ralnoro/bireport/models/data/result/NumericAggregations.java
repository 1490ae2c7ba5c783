/*
 * Represents a result column whose content is an ordered list of DataColumn children, and moves
 * that list between the model, its bean form and deep copies. The list is a ChildElementList tied
 * to this owner through an accessor that reaches another instance's list. All changes to it,
 * including setDataColumnList, act on that one list object, which is never replaced. Visiting
 * handles the inherited part first and then each child. Bean building reuses a bean already
 * registered under this element's key, and semantic validation reports an empty list.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomDataColumn;
import com.ralnoro.bireport.models.rom.data.result.RomNumericAggregations;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class NumericAggregations extends AbstractResultColumn implements ReportElementListInterface<DataColumn>, SemanticValidationInterface {

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // An aggregation with no columns is reported through sve.empty; a non-empty list adds no
        // failure here.
        if(dataColumnList.size()==0)
            sve.empty(this);
    }

    /**
     * Built once with this element as owner and an accessor that casts another element to
     * NumericAggregations to reach its list. The field is never reassigned, so the list stays
     * bound to this owner.
     */
    private List<DataColumn> dataColumnList = 
            new ChildElementList<DataColumn>(this, NumericAggregations.class,
                    new ChildElementListAccessor() {
                        @Override
                        public List getChildList(ReportElement otherElement) {
                            return ((NumericAggregations)otherElement).getDataColumnList();
                        }
                    }
            );

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // The inherited visit runs first; children are visited only when it answers next, and any
        // other continuation is returned unchanged.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if(c != ReportElementVisitorInterface.Continuation.next)
            return c;
        for(DataColumn q : dataColumnList){
            // Each child is handed to visitor.down in list order. Only stop ends the loop early,
            // and any other answer moves on to the next child.
            c = visitor.down(q);
            if(c == ReportElementVisitorInterface.Continuation.stop)
                return c;
        }
        // After the last child, or with no children, next is returned even if a child answered
        // something other than stop.
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already held under this element's key is returned as it is, so the same element
        // is not turned into a second bean.
        if(dictionary.containsKey(getKey()))
            return (RomReportElementInterface) dictionary.get(getKey());
        RomNumericAggregations newNumericAggregationsBean = new RomNumericAggregations();
        fillRomBean(newNumericAggregationsBean, dictionary);
        return newNumericAggregationsBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Inherited fields are filled first; the cast needs createdBean to be a
        // RomNumericAggregations.
        super.fillRomBean(createdBean,dictionary);
        RomNumericAggregations bean = (RomNumericAggregations) createdBean;

        List<RomDataColumn> listRomDataColumn = new ArrayList<RomDataColumn>();
        // Each child builds its own bean with the shared dictionary, and order is kept; a child
        // whose bean is not a RomDataColumn fails the cast.
        for(Object element : this.getDataColumnList()){
            listRomDataColumn.add((RomDataColumn)((ReportElementInterface)element).makeRomBean(dictionary));
        }
        bean.setDataColumnList(listRomDataColumn);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomNumericAggregations bean = (RomNumericAggregations) romBean;

        List<DataColumn> listDataColumn =  this.getDataColumnList();
        List<RomDataColumn> listRomDataColumn = bean.getDataColumnList();
        // A null list in the bean leaves the current children untouched. Loaded children are
        // appended after any already present rather than replacing them.
        if(listRomDataColumn != null && listDataColumn != null){
            for (Object childRomDataColumn : listRomDataColumn) {
                listDataColumn.add((DataColumn) ReportElementFactory.makeReportElement((RomReportElementInterface) childRomDataColumn, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        NumericAggregations duplicate = new NumericAggregations();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        // The parent class copies inherited state into duplicate and returns it, so the cast holds
        // for the instance made in deepElementCopy.
        NumericAggregations duplicate = (NumericAggregations) super.fillDeepCopy(copyArtifacts, duplicateElement);

        for(Object subEl : this.getDataColumnList()){
            DataColumn nextDataColumn = (DataColumn)subEl;

            // Each child is deep-copied with the same copyArtifacts and appended to the
            // duplicate's own bound list, in the original order.
            duplicate.getDataColumnList().add((DataColumn)nextDataColumn.deepCopy(copyArtifacts));
        }
        return duplicate;
    }

    public List<DataColumn> getDataColumnList() {
        return dataColumnList;
    }

    public void setDataColumnList(List<DataColumn> dataColumnList) {
        // Passing the live list itself returns early. Otherwise clear would empty the source
        // before addAll, and the list would end up empty.
        if(this.dataColumnList == dataColumnList)
            return;
        this.dataColumnList.clear();
        // Null just clears the list. Otherwise the entries are copied into the bound list, which
        // is not replaced by the caller's list.
        if(dataColumnList != null)
            this.dataColumnList.addAll(dataColumnList);
    }

    @Override
    public DataColumn get(int index){
        // An index at or past the end returns null instead of throwing: with two columns, get(2)
        // is null. A negative index is passed to the list's get unchanged.
        return index < size() ? dataColumnList.get(index) : null;
    }
    @Override
    public int size(){
        return getDataColumnList().size();
    }

    @Override
    public void add(DataColumn dataColumn) {
        dataColumnList.add(dataColumn);
    }

    @Override
    public boolean contains(DataColumn dataColumn){
        return dataColumnList.contains(dataColumn);
    }

    /**
     * getList and setList are the same as getDataColumnList and setDataColumnList.
     */
    public List<DataColumn> getList(){
        return getDataColumnList();
    }
    public void setList(List<DataColumn> list){
        setDataColumnList(list);
    }
}
