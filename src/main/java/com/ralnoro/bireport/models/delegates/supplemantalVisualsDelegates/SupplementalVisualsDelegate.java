/*
 * Holds an element's supplemental visual references as a name list and a parallel list of resolved
 * VisualElement objects. Objects are preferred, names are derived from objects when none are
 * stored, and getVisualElement searches the report for a name that has no object. Loading from a
 * ROM bean fills either list, and postponed resolvers append objects for names that are not yet
 * known. changeReferences swaps objects in place and clears the names so they are derived from the
 * new objects.
 */
package com.ralnoro.bireport.models.delegates.supplemantalVisualsDelegates;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.delegates.supplementalVisualsDelegates.RomSupplementalVisualsDelegateInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportStructure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SupplementalVisualsDelegate implements SupplementalVisualsDelegateInterface {

    /**
     * Raw names. Both lists start with a capacity of four as a size hint only.
     */
    private List<String> _visualElementNameList = new ArrayList<>(4);
    private List<VisualElement> _visualElementList = new ArrayList<>(4);

    private static VisualElement resolveVisualElementReference(String dataDefinitionName, SASReport sasReport) {
        return (ReportStructure.findVisualElement(dataDefinitionName, sasReport));
    }

    @Override
    public List<String> getSupplementalVisualList() {
        // Builds a fresh list only when there are no names but there are objects; appending to
        // that result is lost. Otherwise the live name list is returned.
        if (_visualElementNameList.isEmpty() && _visualElementList.size() > 0) {
            List<String> names = new ArrayList<>(_visualElementList.size());
            for (VisualElement dd : _visualElementList) {
                names.add(dd.getName());
            }
            return names;
        }
        return _visualElementNameList;}

    @Override
    public void setSupplementalVisualList(List<String> visualElementNameList){
        // The identity check stops clear() from emptying the argument before it is copied. The
        // field keeps its own list instance, and null clears it.
        if (_visualElementNameList == visualElementNameList) {
            return;
        }
        _visualElementNameList.clear();
        if (visualElementNameList != null) {
            _visualElementNameList.addAll(visualElementNameList);
        }
    }

    @Override
    public List<VisualElement> getSupplementalVisualObjectList(){
        return _visualElementList;
    }

    @Override
    public void setSupplementalVisualObjectList(List<VisualElement> visualElementList){
        // Copies into the existing list. A same-instance call changes nothing, and null clears the
        // list.
        if (_visualElementList == visualElementList) {
            return;
        }
        _visualElementList.clear();
        if (visualElementList != null) {
            _visualElementList.addAll(visualElementList);
        }
    }

    /**
     * Past the object list, it falls back to resolving the stored name at the requested index.
     * Returns null otherwise.
     */
    public VisualElement getVisualElement(SASReport report, int index) {
        if (_visualElementList.size() > index){
            return _visualElementList.get(index);
        } else if (_visualElementNameList.size() > index)  {
            String firstVisualElementName = _visualElementNameList.get(index);
            if (Utils.isNotEmpty(firstVisualElementName)) {
                return(resolveVisualElementReference(firstVisualElementName, report));
            }
        }
        return (null);
    }

    public boolean hasReferenceTo(NamedElementInterface element) {
        // Only VisualElement arguments can match. The match is by name through the name getter, so
        // names derived from objects count too.
        if (element instanceof VisualElement) {
            String elementName = element.getName();
            for (String name:getSupplementalVisualList()) {
                if (elementName.equals(name)) {
                    return (true);
                }
            }
        }
        return (false);
    }

    public boolean hasReferenceTo(String elementName) {
        // Matches by name only; the derived name list covers the case where only objects are held.
        for (String name:getSupplementalVisualList()) {
            if (elementName.equals(name)) {
                return (true);
            }
        }
        return (false);
    }

    /**
     * Only VisualElement sources are handled, and only resolved slots within the object list are
     * checked. A slot is replaced only when isMatchingPurpose accepts the purpose against 1.
     */
    public void changeReferences(SASReport report, ReportElement fromElement, ReportElement toElement, int purpose) {
        if (fromElement instanceof VisualElement) {
            String fromElementName = ((VisualElement)fromElement).getName();
            for (int i = 0; i < _visualElementList.size(); i++) {
                if (fromElementName.equals(getVisualElement(report, i).getName())) {
                    if (ReferenceByName.isMatchingPurpose(purpose, 1)) {
                        _visualElementList.set(i, (VisualElement) toElement);
                        // Clearing the names makes the name getter derive them from the objects,
                        // so the replacement's name is reported.
                        _visualElementNameList.clear();
                    }
                }
            }
        }
    }

    /**
     * Adds one ReferenceByName per non-null name, with the object at the same index or null when
     * the object list is shorter. Example: names [V1, V2] and objects [v1] give (V1, v1) and (V2,
     * null).
     */
    public void collectReferences(InternallyReferringInterface el, List<ReferenceByName> collected) {
        List<String> names = getSupplementalVisualList();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i) != null) {
                VisualElement referent = _visualElementList.size() > i ? _visualElementList.get(i) : null;
                collected.add(new ReferenceByName(el, referent, names.get(i), 1));
            }
        }
    }

    /**
     * Converts only objects: each one makes its ROM bean through the dictionary, and the list goes
     * to the bean's object-list setter.
     */
    public void fillRomBean(RomSupplementalVisualsDelegateInterface bean, BeanElementDictionary dictionary) {
        List<RomVisualElement> listRomVisualElement = new ArrayList<>();
        for (Object element : getSupplementalVisualObjectList()) {
            listRomVisualElement.add((RomVisualElement)((ReportElementInterface)element).makeRomBean(dictionary));
        }
        bean.setSupplementalVisualObjectList(listRomVisualElement);
    }

    /**
     * Prefers full bean objects. Otherwise it loads names and resolves each now or through a
     * postponed resolver; once one name is postponed the later ones are too, so the order is kept.
     */
    public void loadFromRomBean(ReportElement el, RomSupplementalVisualsDelegateInterface romBean, ReportElementDictionary beanToElementMap){
        List<VisualElement> visualElementDefObjList = getSupplementalVisualObjectList();
        List<RomVisualElement> beanDataDefObjList = romBean.getSupplementalVisualObjectList();

        // Rebuilt bean objects are appended after any objects already held; names are not touched
        // on this path.
        if (beanDataDefObjList != null && beanDataDefObjList.size() > 0 && visualElementDefObjList != null) {
            for (RomVisualElement childRomVisualElement : beanDataDefObjList) {
                visualElementDefObjList.add((VisualElement) ReportElementFactory.makeReportElement(childRomVisualElement, beanToElementMap));
            }
        }
        else{
            List<String> listNames = getSupplementalVisualList();
            List<String> listRomNames = romBean.getSupplementalVisualList();

            if (listNames != null && listRomNames != null) {
                boolean postponed = false;
                for (String s : listRomNames) {
                    if (Utils.isNotEmpty(s)) {
                        // Recorded before resolution so the names keep the bean's order.
                        listNames.add(s);
                        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(s);
                        // Example: names [A, B, C] with A and C known. A is appended now; B and C
                        // are both postponed, so C does not land ahead of B.
                        if (unique != null && !postponed) {
                            _visualElementList.add((VisualElement) unique);
                        } else {
                            postponed = true;
                            beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(el, s) {
                                @Override
                                public void resolve(Map<String, ReportElement> names) {
                                    // A name still missing from the final map is skipped, which
                                    // can leave fewer objects than names.
                                    VisualElement dd = (VisualElement) names.get(getReference());
                                    if (dd != null) {
                                        ((SupplementalVisualsDelegateInterface) getReferringElement()).getSupplementalVisualObjectList().add(dd);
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
     * With objects present, each deep copy is appended to the duplicate's object list only. With
     * names only, they are copied without resolution. If both lists are empty, the duplicate is
     * unchanged.
     */
    public void fillDeepCopy(DeepCopyArtifacts copyArtifacts, SupplementalVisualsDelegateInterface duplicate) throws ReportDeepCopyException {
        List<VisualElement> visualElementObjects = getSupplementalVisualObjectList();
        if (Utils.isNotEmpty(visualElementObjects)) {
            for (VisualElement nextVisualElement : visualElementObjects) {
                duplicate.getSupplementalVisualObjectList().add((VisualElement) nextVisualElement.deepCopy(copyArtifacts));
            }
        } else if (_visualElementNameList.size() > 0) {
            duplicate.getSupplementalVisualList().addAll(_visualElementNameList);
        }
    }
}
