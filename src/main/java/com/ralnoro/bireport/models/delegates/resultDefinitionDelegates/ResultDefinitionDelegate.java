/*
 * Holds an element's result-definition references in two parallel lists: names as read from input,
 * and the resolved ResultDefinition objects. Readers prefer objects. When only objects are held,
 * names are derived from them, and when only names are held, getResultDefinition searches the
 * report for the name. Loading from a ROM bean fills either the object list or the name list.
 * Names not yet known are resolved later by postponed resolvers that append to the object list.
 * changeReferences swaps objects in place and clears the names, so later reads derive names from
 * the new objects.
 */
package com.ralnoro.bireport.models.delegates.resultDefinitionDelegates;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportStructure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultDefinitionDelegate implements ResultDefinitionDelegateInterface {

    /**
     * Raw reference names. It can be empty while objects are held; readers then derive names from
     * _resultDefinitionList.
     */
    private List<String> _resultDefinitionNameList = new ArrayList<>();

    /**
     * Resolved objects. When filled in order, index i holds the object named by name i.
     */
    private List<ResultDefinition> _resultDefinitionList = new ArrayList<>();

    /**
     * Searches the report structure by name. It is used only when an index has a name but no
     * resolved object.
     */
    private static ResultDefinition resolveResultDefinitionReference(String dataDefinitionName, SASReport sasReport) {
        return (ReportStructure.findResultDefinition(dataDefinitionName, sasReport));
    }

    @Override
    public List<String> getResultDefinitionList() {
        // A fresh list is built only when there are no names but there are objects, so appending
        // to that result does not change the delegate. Example: objects [A, B] and no names return
        // a new ["A", "B"]. Otherwise the live name list is returned, and callers such as
        // loadFromRomBean append to it directly.
        if (_resultDefinitionNameList.isEmpty() && _resultDefinitionList.size() > 0) {
            List<String> names = new ArrayList<>(_resultDefinitionList.size());
            for (ResultDefinition dd : _resultDefinitionList) {
                names.add(dd.getName());
            }
            return names;
        }
        return _resultDefinitionNameList;
    }

    @Override
    public void setResultDefinitionList(List<String> resultDefinitionNameList) {
        // Without this identity check, clear() would also empty the argument before addAll copies
        // it. The field keeps its own list instance, and null simply clears it.
        if (_resultDefinitionNameList == resultDefinitionNameList) {
            return;
        }
        _resultDefinitionNameList.clear();
        if (resultDefinitionNameList != null) {
            _resultDefinitionNameList.addAll(resultDefinitionNameList);
        }
    }

    @Override
    public List<ResultDefinition> getResultDefinitionObjectList() {
        // Returned live, so callers, copies and postponed resolvers append to it directly.
        return _resultDefinitionList;
    }

    @Override
    public void setResultDefinitionObjectList(List<ResultDefinition> resultDefinitionList) {
        // Same rule as the name setter: the argument is copied into the existing list, a
        // same-instance call changes nothing, and null clears the list.
        if (_resultDefinitionList == resultDefinitionList) {
            return;
        }
        _resultDefinitionList.clear();
        if (resultDefinitionList != null) {
            _resultDefinitionList.addAll(resultDefinitionList);
        }
    }

    /**
     * Looks up the resolved object first. If the object list is shorter than index but the name
     * list is long enough, it resolves the name at index by searching the
     * report. Returns null when neither list reaches index or that name is empty.
     */
    public ResultDefinition getResultDefinition(SASReport report, int index) {
        if (_resultDefinitionList.size() > index) {
            return _resultDefinitionList.get(index);
        } else if (_resultDefinitionNameList.size() > index)  {
            String firstResultDefinitionName = _resultDefinitionNameList.get(index);
            if (Utils.isNotEmpty(firstResultDefinitionName)) {
                return(resolveResultDefinitionReference(firstResultDefinitionName, report));
            }
        }
        return (null);
    }

    /**
     * A null element counts as no reference; otherwise the element's name is matched.
     */
    public boolean hasReferenceTo(NamedElementInterface element) {
        if (element == null) {
            return (false);
        }
        return (hasReferenceTo(element.getName()));
    }

    public boolean hasReferenceTo(String elementName) {
        if (Utils.isEmpty(elementName)) {
            return false;
        }
        // Objects are checked first, then names. Because the name getter derives names when none
        // are stored, a match is found whichever form is held.
        for (ResultDefinition resultDefinition : getResultDefinitionObjectList()) {
            String name = resultDefinition.getName();
            if (elementName.equals(name)) {
                return (true);
            }
        }

        for (String name : getResultDefinitionList()) {
            if (elementName.equals(name)) {
                return (true);
            }
        }
        return (false);
    }

    /**
     * Only ResultDefinition sources are handled. The loop runs over the object list, so it swaps
     * resolved references only, and within that range getResultDefinition returns the object
     * without a search. A slot is replaced only when isMatchingPurpose accepts the caller's
     * purpose against 12.
     */
    public void changeReferences(SASReport report, ReportElement fromElement, ReportElement toElement, int purpose) {
        if (fromElement instanceof ResultDefinition) {
            String fromElementName = ((ResultDefinition)fromElement).getName();
            for (int i = 0; i < _resultDefinitionList.size(); i++) {
                if (fromElementName.equals(getResultDefinition(report, i).getName())) {
                    if (ReferenceByName.isMatchingPurpose(purpose, 12)) {
                        _resultDefinitionList.set(i, (ResultDefinition) toElement);
                        // Clearing the stored names makes getResultDefinitionList derive names
                        // from the objects, so the replacement's name is reported instead of the
                        // old one.
                        _resultDefinitionNameList.clear();
                    }
                }
            }
        }
    }

    /**
     * Adds one ReferenceByName per non-null name, pairing it with the object at the same index or
     * with null when the object list is shorter. Example: names [A, B] and objects [objA] give (A,
     * objA) and (B, null).
     */
    public void collectReferences(InternallyReferringInterface el, List<ReferenceByName> collected) {
        List<String> names = getResultDefinitionList();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i) != null) {
                ResultDefinition referent = _resultDefinitionList.size() > i ? _resultDefinitionList.get(i) : null;
                collected.add(new ReferenceByName(el, referent, names.get(i), 1));
            }
        }
    }

    /**
     * Converts only the object list: each object makes its ROM bean through the shared dictionary.
     * The cast assumes every one yields a RomResultDefinition, and the whole list goes to the
     * bean's object-list setter.
     */
    public void fillRomBean(RomResultDefinitionDelegateInterface bean, BeanElementDictionary dictionary) {
        List<RomResultDefinition> listRomResultDefinition = new ArrayList<>();
        for (Object element : getResultDefinitionObjectList()) {
            listRomResultDefinition.add((RomResultDefinition)((ReportElementInterface)element).makeRomBean(dictionary));
        }
        bean.setResultDefinitionObjectList(listRomResultDefinition);
    }

    /**
     * When the bean carries full objects, each one is rebuilt and appended. Otherwise the names
     * are copied and resolved through the dictionary. Names not yet in the dictionary get a
     * resolver that appends the object later, and so do all names after it, so the object order
     * follows the name order.
     */
    public void loadFromRomBean(ReportElement el, RomResultDefinitionDelegateInterface romBean, ReportElementDictionary beanToElementMap){
        List<ResultDefinition> resultDefinitionDefObjList = getResultDefinitionObjectList();
        List<RomResultDefinition> beanDataDefObjList = romBean.getResultDefinitionObjectList();

        // Bean objects are rebuilt through the factory and appended after any objects already
        // held. The name list is left untouched on this path.
        if (beanDataDefObjList != null && beanDataDefObjList.size() > 0 && resultDefinitionDefObjList != null) {
            for(RomResultDefinition childRomResultDefinition : beanDataDefObjList) {
                resultDefinitionDefObjList.add((ResultDefinition)ReportElementFactory.makeReportElement(childRomResultDefinition, beanToElementMap));
            }
        }
        else{
            List<String> listNames = getResultDefinitionList();
            List<String> listRomNames = romBean.getResultDefinitionList();

            if (listNames != null && listRomNames != null) {
                boolean postponed = false;
                for(String s : listRomNames) {
                    if (Utils.isNotEmpty(s)) {
                        // The name is recorded before it is resolved, so the name list keeps the
                        // bean's full order even when objects arrive later.
                        listNames.add(s);
                        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(s);
                        // Example: names [A, B, C] with A and C already in the map. A is appended
                        // now; B is postponed, and so is C although it is known, so C is not
                        // appended ahead of B.
                        if (unique != null && !postponed) {
                            _resultDefinitionList.add((ResultDefinition) unique);
                        } else {
                            postponed = true;
                            beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(el, s) {
                                @Override
                                public void resolve(Map<String, ReportElement> names) {
                                    // Runs against the final name map. A name that is still
                                    // missing is skipped, so the object list can end up shorter
                                    // than the name list.
                                    ResultDefinition dd = (ResultDefinition) names.get(getReference());
                                    if (dd != null) {
                                        ((ResultDefinitionDelegateInterface) getReferringElement()).getResultDefinitionObjectList().add(dd);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }
    /**
     * With objects present, each one is deep-copied, and both the copy and its name are appended
     * to the duplicate, keeping the two lists aligned. With names only, they are copied without
     * resolution. If both lists are empty, the duplicate is unchanged.
     */
    public void fillDeepCopy(DeepCopyArtifacts copyArtifacts, ResultDefinitionDelegateInterface duplicate) throws ReportDeepCopyException {
        List<ResultDefinition> resultDefinitionObjects = getResultDefinitionObjectList();
        if (Utils.isNotEmpty(resultDefinitionObjects)) {
            for (ResultDefinition nextResultDefinition : resultDefinitionObjects) {
                ResultDefinition copy = (ResultDefinition) nextResultDefinition.deepCopy(copyArtifacts);
               duplicate.getResultDefinitionObjectList().add(copy);
               String ddname = copy.getName();
                duplicate.getResultDefinitionList().add(ddname);
            }
        } else if (_resultDefinitionNameList.size() > 0) {
            duplicate.getResultDefinitionList().addAll(_resultDefinitionNameList);
        }
    }
}
