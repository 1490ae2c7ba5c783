/*
 * Converts a multidimensional query between XML, the model and the Rom bean, building on the
 * shared query handling in XMLAbstractQuery. Loading reads four total and subtotal flags, the
 * reference lines, the base query content, and the row and column sort and rank items. Last it
 * reads two attribute lists naming data items to leave out of totals and subtotals. Those names
 * are looked up in the environment's element references; if any name is not known yet, that whole
 * list is handed to postponed resolvers that run with a name map later. Saving writes the flags, a
 * detail attribute and both name lists before the base content and the sub-elements.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.MultidimensionalQuery;
import com.ralnoro.bireport.models.data.live.ReferenceLines;
import com.ralnoro.bireport.models.data.live.SortItems;
import com.ralnoro.bireport.models.data.live.definition.ColumnRankItems;
import com.ralnoro.bireport.models.data.live.definition.MultidimensionalRankItems;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.RowRankItems;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomMultidimensionalQuery;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLColumnRankItems;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLMultidimensionalRankItems;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLRowRankItems;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * the xml equivalent of MultidimensionalQuery
 */
public class XMLMultidimensionalQuery extends XMLAbstractQuery {

    public final static String ElementName = "MultidimensionalQuery";


    public static final String ATTR_COLUMN_TOTALS = "columnTotals";
    public static final String ATTR_COLUMN_SUBTOTALS = "columnSubtotals";
    public static final String ATTR_ROW_TOTALS = "rowTotals";
    public static final String ATTR_ROW_SUBTOTALS = "rowSubtotals";
    /**
     * Attributes holding lists of data-item names. They are split with Utils.split on load and
     * rebuilt with makeNameList on save.
     */
    private static final String attributeListAttribute_OmitTotalItems = "omitTotalItems";
    private static final String attributeListAttribute_OmitSubtotalItems = "omitSubtotalItems";

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        MultidimensionalQuery elem = new MultidimensionalQuery();
        elem.setParent(parent);


        elem.setRowSubtotals(loadBooleanAttribute(ATTR_ROW_SUBTOTALS));
        elem.setColumnSubtotals(loadBooleanAttribute(ATTR_COLUMN_SUBTOTALS));
        elem.setRowTotals(loadBooleanAttribute(ATTR_ROW_TOTALS));
        elem.setColumnTotals(loadBooleanAttribute(ATTR_COLUMN_TOTALS));

        
        // Reference lines are loaded before the base class content, whereas both save paths write
        // them after it.
        elem.setReferenceLines((ReferenceLines) loadSubElement(XMLReferenceLines.class, elem, environment));
        

        super.loadElement(elem, parent, environment);


        // Row and column sort items share XMLSortItems, so explicit tag names tell the two
        // children apart.
        elem.setRowSortItems((SortItems) loadSubElement("RowSortItems",
                XMLSortItems.class, elem, environment));

        elem.setMultidimensionalRankItems((MultidimensionalRankItems) loadSubElement(XMLMultidimensionalRankItems.class, elem, environment));

        elem.setColumnSortItems((SortItems) loadSubElement("ColumnSortItems", XMLSortItems.class, elem, environment));

        elem.setRowRankItems((RowRankItems) loadSubElement(XMLRowRankItems.class, elem, environment));
        elem.setColumnRankItems((ColumnRankItems) loadSubElement("ColumnRankItems", XMLColumnRankItems.class, elem, environment));

        // With a null default, an absent attribute skips the whole block and leaves both
        // omit-total lists untouched.
        String namesString = loadAttribute(attributeListAttribute_OmitTotalItems, null);
        if (namesString != null) {

            // okay, we've got a list
            List<String> names = Utils.split(namesString);
            // The raw names are stored whether or not their objects can be found yet.
            elem.setOmitTotalItemsList(names);

            // Each name is looked up among the elements the environment has registered so far. A
            // found element is cast to RelationalDataItem.
            for (String oneName : names) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(oneName);
                if (unique != null) {

                    elem.getOmitTotalItemsObjectList().add((RelationalDataItem) unique);

                } else {

                    // At the first unknown name, the partial results are dropped and every name is
                    // deferred, so the object list is filled either entirely now or entirely by
                    // resolvers later. For names [a, b, c] where only a and b are known yet: a and
                    // b are added, the list is cleared at c, and three resolvers are registered,
                    // one per name.
                    elem.getOmitTotalItemsObjectList().clear();

                    // we have to run through again and resolve these items *after* we've finished parsing
                    generateTotalReferenceResolvers(names, elem, environment);
                    break;
                }
            }

        }

        // Same resolve-or-defer logic as above, applied to the subtotal list. namesString is
        // reused.
        namesString = loadAttribute(attributeListAttribute_OmitSubtotalItems, null);
        if (namesString != null) {

            // okay, we've got a list
            List<String> names = Utils.split(namesString);
            elem.setOmitSubtotalItemsList(names);

            for (String oneName : names) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(oneName);
                if (unique != null) {

                    elem.getOmitSubtotalItemsObjectList().add((RelationalDataItem) unique);

                } else {

                    elem.getOmitSubtotalItemsObjectList().clear();

                    // we have to run through again and resolve these items *after* we've finished parsing
                    generateSubtotalReferenceResolvers(names, elem, environment);
                    break;
                }
            }

        }

        return elem;

    }

    /**
     * Adds one PostponedNameResolver per name to the environment's resolver list, each tied to
     * elem. When run, a resolver looks its name up in the map it is given and adds the item to the
     * omit-total objects; a name that is still missing is skipped.
     */
    private void generateTotalReferenceResolvers(List<String> names, ReportElement elem, XMLParseEnvironment environment) {

        for (String name : names) {

            environment.getReferenceResolvers().add(new PostponedNameResolver(elem, name) {

                @Override
                public void resolve(Map<String, ReportElement> names) {
                    // getReferringElement is cast to MultidimensionalQuery, so elem must be one.
                    RelationalDataItem item = (RelationalDataItem) names.get(getReference());
                    if (item != null) {
                        ((MultidimensionalQuery) getReferringElement()).getOmitTotalItemsObjectList().add(item);
                    }
                }
            });
        }

    }

    /**
     * Mirrors generateTotalReferenceResolvers, but the resolved items go to the omit-subtotal
     * object list.
     */
    private void generateSubtotalReferenceResolvers(List<String> names, ReportElement elem, XMLParseEnvironment environment) {

        for (String name : names) {

            environment.getReferenceResolvers().add(new PostponedNameResolver(elem, name) {

                @Override
                public void resolve(Map<String, ReportElement> names) {
                    RelationalDataItem item = (RelationalDataItem) names.get(getReference());
                    if (item != null) {
                        ((MultidimensionalQuery) getReferringElement()).getOmitSubtotalItemsObjectList().add(item);
                    }
                }
            });
        }

    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof MultidimensionalQuery) {
            MultidimensionalQuery elem = (MultidimensionalQuery) element;
            // The four flags and detail are written as attributes before the base class saves its
            // content.
            saveBooleanAttribute(ATTR_ROW_SUBTOTALS, elem.isRowSubtotalsAsBoolean());
            saveBooleanAttribute(ATTR_COLUMN_SUBTOTALS, elem.isColumnSubtotalsAsBoolean());
            saveBooleanAttribute(ATTR_ROW_TOTALS, elem.isRowTotalsAsBoolean());
            saveBooleanAttribute(ATTR_COLUMN_TOTALS, elem.isColumnTotalsAsBoolean());
            saveAttribute("detail", elem.isDetail());

            // makeNameList receives both the resolved objects and the stored names, and its result
            // is saved with an empty-string default.
            String nameList = makeNameList(elem.getOmitTotalItemsObjectList(), elem.getOmitTotalItemsList());
            saveAttribute(attributeListAttribute_OmitTotalItems, nameList, "");
            nameList = makeNameList(elem.getOmitSubtotalItemsObjectList(), elem.getOmitSubtotalItemsList());
            saveAttribute(attributeListAttribute_OmitSubtotalItems, nameList, "");

            super.saveElement(elem, environment);


            // Sub-elements are written in a different order from the load: column sorts come
            // before row sorts, and the multidimensional rank items go under the tag RankItems.
            saveSubElement("ColumnSortItems",
                    elem.getColumnSortItems(),
                    XMLSortItems.class, environment);


            saveSubElement("RowSortItems", elem.getRowSortItems(), XMLSortItems.class, environment);

            saveSubElement("RankItems", elem.getMultidimensionalRankItems(), XMLMultidimensionalRankItems.class, environment);
            saveSubElement("ColumnRankItems", elem.getColumnRankItems(), XMLColumnRankItems.class, environment);
            saveSubElement("RowRankItems", elem.getRowRankItems(), XMLRowRankItems.class, environment);
            
            saveSubElement(elem.getReferenceLines(), XMLReferenceLines.class, environment);
            // Applied others are written last, after the reference lines.
            saveSubElement(elem.getAppliedOthers(), XMLAppliedOthers.class, environment);



            return true;
        }
        return false;
    }

    /**
     * Writes the same attributes as the model save. Its sub-elements are passed without explicit
     * tag names, and no applied others are written.
     */
    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {

        if (rombean instanceof RomMultidimensionalQuery) {
            RomMultidimensionalQuery elem = (RomMultidimensionalQuery) rombean;
            saveBooleanAttribute(ATTR_ROW_SUBTOTALS, elem.isRowSubtotalsAsBoolean());
            saveBooleanAttribute(ATTR_COLUMN_SUBTOTALS, elem.isColumnSubtotalsAsBoolean());
            saveBooleanAttribute(ATTR_ROW_TOTALS, elem.isRowTotalsAsBoolean());
            saveBooleanAttribute(ATTR_COLUMN_TOTALS, elem.isColumnTotalsAsBoolean());
            saveAttribute("detail", elem.isDetail());

            String nameList = makeNameList(elem.getOmitTotalItemsObjectList(), elem.getOmitTotalItemsList());
            saveAttribute(attributeListAttribute_OmitTotalItems, nameList, "");
            nameList = makeNameList(elem.getOmitSubtotalItemsObjectList(), elem.getOmitSubtotalItemsList());
            saveAttribute(attributeListAttribute_OmitSubtotalItems, nameList, "");

            super.saveElement(elem);
            saveSubElement(elem.getColumnSortItems(), XMLSortItems.class);
            saveSubElement(elem.getRowSortItems(), XMLSortItems.class);
            saveSubElement(elem.getMultidimensionalRankItems(), XMLMultidimensionalRankItems.class);
            saveSubElement(elem.getColumnRankItems(), XMLColumnRankItems.class);
            saveSubElement(elem.getRowRankItems(), XMLRowRankItems.class);
            saveSubElement(elem.getReferenceLines(), XMLReferenceLines.class);

            return true;
        }
        return false;
    }
}
