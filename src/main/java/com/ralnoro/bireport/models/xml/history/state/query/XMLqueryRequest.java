/*
 * Reads and writes a query request. A request holds the name of a data definition, a data level, a
 * detail result definition, and seven boolean flags for string indexing, forced detail, sample
 * data, and row and column subtotals and totals; it also has an expressions child and an arguments
 * child. Loading reads all attributes, attaches the parent, runs base loading and loads the two
 * children. Last, it links the named DataDefinition, either at once from the environment's
 * registered references or later through a queued resolver. Both save paths write the same
 * attributes, then base content, then expressions and arguments, so the editable and ROM models
 * produce the same layout.
 */
package com.ralnoro.bireport.models.xml.history.state.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.history.state.query.expressions;
import com.ralnoro.bireport.models.history.state.query.queryRequest;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequest;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.query.XMLArguments;

import java.io.IOException;
import java.util.Map;

/**
 * This class is used to load and save the XML representation of the query request
 */
public class XMLqueryRequest extends XMLReportElement {

    /** The name of this element. */
    public static final String ElementName = "queryRequest"; //$NON-NLS-1$

    /**
     * Attribute names shared by load and both save paths, so reading and writing stay in step.
     */
    private static final String ATTR_data = "data"; //$NON-NLS-1$
    private static final String ATTR_dataLevel = "dataLevel"; //$NON-NLS-1$
    private static final String ATTR_forceDetail = "forceDetail"; //$NON-NLS-1$
    private static final String ATTR_indexStrings = "indexStrings"; //$NON-NLS-1$
    private static final String ATTR_forceDetailResultDefinition = "forceDetailResultDefinition"; //$NON-NLS-1$
    private static final String ATTR_sampleData = "sampleData"; //$NON-NLS-1$
    private static final String ATTR_rowSubtotals = "rowSubtotals"; //$NON-NLS-1$
    private static final String ATTR_columnSubtotals = "columnSubtotals"; //$NON-NLS-1$
    private static final String ATTR_rowTotals = "rowTotals"; //$NON-NLS-1$
    private static final String ATTR_columnTotals = "columnTotals"; //$NON-NLS-1$

    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {

        queryRequest elem = new queryRequest();

        // The data name is stored as text first; the matching DataDefinition object is linked
        // further down, after the children are loaded.
        elem.setData(loadAttribute(ATTR_data));
        // Only the data level is read with the lenient-mode flag; the other text attributes are
        // stored as read.
        elem.setDataLevel(loadAttribute(ATTR_dataLevel), environment.getLenientMode());
        elem.setForceDetailResultDefinition(loadAttribute(ATTR_forceDetailResultDefinition));
        // The flags are read with loadBooleanAttribute and saved from the matching is...AsBoolean
        // getters, so each one round-trips as a boolean attribute.
        elem.setIndexStrings(loadBooleanAttribute(ATTR_indexStrings));
        elem.setForceDetail(loadBooleanAttribute(ATTR_forceDetail));
        elem.setSampleData(loadBooleanAttribute(ATTR_sampleData));
        elem.setRowSubtotals(loadBooleanAttribute(ATTR_rowSubtotals));
        elem.setColumnSubtotals(loadBooleanAttribute(ATTR_columnSubtotals));
        elem.setRowTotals(loadBooleanAttribute(ATTR_rowTotals));
        elem.setColumnTotals(loadBooleanAttribute(ATTR_columnTotals));

        elem.setParent(parent);
        super.loadElement(elem, parent, environment);

        // Children are loaded after base loading, with this request as their parent. Expressions
        // come first and arguments second, the same order the saves write them.
        elem.setexpressions((expressions)loadSubElement(XMLexpressions.class, elem, environment));
        elem.setArguments((Arguments)loadSubElement(XMLArguments.class, elem, environment));

        String dataName = elem.getData();

        // An empty or missing data name leaves the request without a linked data object.
        if (Utils.isNotEmpty(dataName)) {
            // A DataDefinition already registered under this name is linked immediately. One
            // defined later in the document is not known yet at this point.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get(dataName);
            if (unique != null) {
                elem.setDataObject((DataDefinition)unique);
            } else {
                // For the deferred link, the resolver remembers this request and the name. It sets
                // the data object only if the name is present in the map it is given later.
                environment.getReferenceResolvers().add(new PostponedNameResolver(elem, dataName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                    	DataDefinition dataObj = (DataDefinition)names.get(getReference());
						if (dataObj != null) {
							((queryRequest) getReferringElement()).setDataObject(dataObj);
						}
                    }
                });
            }
        }
        
        return elem;
    }

    @Override
    public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
        if (element instanceof queryRequest) {
            queryRequest elem = (queryRequest)element;

            // Attributes are written before the base content and the children, matching the order
            // used on load.
            saveAttribute(ATTR_data, elem.getData());
            saveAttribute(ATTR_dataLevel, elem.getDataLevel());
            saveAttribute(ATTR_forceDetailResultDefinition, elem.getForceDetailResultDefinition());
            saveBooleanAttribute(ATTR_indexStrings, elem.isIndexStringsAsBoolean());
            saveBooleanAttribute(ATTR_forceDetail, elem.isForceDetailAsBoolean());
            saveBooleanAttribute(ATTR_sampleData, elem.isSampleDataAsBoolean());
            saveBooleanAttribute(ATTR_rowSubtotals, elem.isRowSubtotalsAsBoolean());
            saveBooleanAttribute(ATTR_columnSubtotals, elem.isColumnSubtotalsAsBoolean());
            saveBooleanAttribute(ATTR_rowTotals, elem.isRowTotalsAsBoolean());
            saveBooleanAttribute(ATTR_columnTotals, elem.isColumnTotalsAsBoolean());

            super.saveElement(elem, environment);

            saveSubElement(elem.getexpressions(), XMLexpressions.class, environment);
            saveSubElement(elem.getArguments(), XMLArguments.class, environment);

            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomqueryRequest) {
            RomqueryRequest elem = (RomqueryRequest)rombean;

            saveAttribute(ATTR_data, elem.getData());
            saveAttribute(ATTR_dataLevel, elem.getDataLevel());
            saveAttribute(ATTR_forceDetailResultDefinition, elem.getForceDetailResultDefinition());
            saveBooleanAttribute(ATTR_indexStrings, elem.isIndexStringsAsBoolean());
            saveBooleanAttribute(ATTR_forceDetail, elem.isForceDetailAsBoolean());
            saveBooleanAttribute(ATTR_sampleData, elem.isSampleDataAsBoolean());
            saveBooleanAttribute(ATTR_rowSubtotals, elem.isRowSubtotalsAsBoolean());
            saveBooleanAttribute(ATTR_columnSubtotals, elem.isColumnSubtotalsAsBoolean());
            saveBooleanAttribute(ATTR_rowTotals, elem.isRowTotalsAsBoolean());
            saveBooleanAttribute(ATTR_columnTotals, elem.isColumnTotalsAsBoolean());

            super.saveElement(elem);

            // Unlike the list handlers, the ROM path writes these single children with
            // saveSubElement without an environment, not with a saveRom method.
            saveSubElement(elem.getexpressions(), XMLexpressions.class);
            saveSubElement(elem.getArguments(), XMLArguments.class);

            return true;
        }
        return false;
    }
}
