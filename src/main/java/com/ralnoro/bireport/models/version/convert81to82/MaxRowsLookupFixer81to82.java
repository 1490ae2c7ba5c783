/*
 * Fills in row-limit settings on the primary result definitions of a report's nested data
 * definitions, based on which visual element or prompt uses each result. It first walks the
 * report's visual elements and prompt definitions and builds maps from result-definition name to
 * the element that reads that result. It then walks every child of every parent data definition
 * and looks each primary result up in those maps in a fixed order: graph, prompt, KPI, web
 * content, crosstab, table. The type of the first match picks either a named lookup key with a
 * behavior, or an explicit row count with a behavior. Those values are then written back through
 * setters on the result definition.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.crosstab.Crosstab;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.PromptDefinitions;
import com.ralnoro.bireport.models.prompts.visual.CheckBoxList;
import com.ralnoro.bireport.models.prompts.visual.ComboBox;
import com.ralnoro.bireport.models.prompts.visual.LinkBar;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.prompts.visual.PromptVisualEntryInterface;
import com.ralnoro.bireport.models.prompts.visual.RadioBoxList;
import com.ralnoro.bireport.models.prompts.visual.TextField;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.web.WebContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Assigns a default maxRowsLookup (or, for some graph types, a default maxRows) to the
 * primary result definitions, based on the type of the visual element that uses them.
 */
public class MaxRowsLookupFixer81to82 {
    /**
     * Report whose data definitions, visual elements and prompt definitions are read. The result
     * definitions reached through it are updated by the setters in fixupResultDefinitions.
     */
    private SASReport report = null;

    /**
     * Only stores the report; no work happens until fixupResultDefinitions is called.
     */
    public MaxRowsLookupFixer81to82(SASReport report) {
        this.report = report;
    }

    /**
     * Builds the name-to-element maps first, then applies defaults in one pass over the result
     * definitions. Result definitions with no matching element, or with a type not handled below,
     * are left unchanged. Primary results that get a lookup keep any row behavior they already
     * have; explicit row counts overwrite it.
     */
    public void fixupResultDefinitions() {
        // Get the parent data definitions.
        List<DataDefinition> parents = report.getDataDefinitions().getDataDefinitionList();

        // Get the visual elements and prompt definitions.
        Map<String, Graph> graphs = new HashMap<String, Graph>();
        // Unlike the other maps, this one is keyed by the prompt's definition reference rather
        // than by a result name. It is joined later through the prompt definition's name.
        Map<String, Prompt> prompts = new HashMap<String, Prompt>();
        Map<String, PromptDefinition> promptDefs = new HashMap<String, PromptDefinition>();
        Map<String, KPI> kpis = new HashMap<String, KPI>();
        Map<String, WebContent> webContents = new HashMap<String, WebContent>();
        Map<String, Crosstab> crosstabs = new HashMap<String, Crosstab>();
        Map<String, Table> tables = new HashMap<String, Table>();

        // Process the visual elements.
        VisualElements vizElements = report.getVisualElements();
        // Without visual elements, all element maps stay empty, so only prompt definitions can
        // match. Because those are joined to prompts, which come from the visual elements, prompt
        // lookups also find nothing.
        if (vizElements != null) {
            List<VisualElement> vizElementList = vizElements.getVisualElementList();
            for (VisualElement vizElement : vizElementList) {
                // Elements that match none of these types are not recorded and cannot influence
                // any result definition.
                if (vizElement instanceof Graph) {
                    Graph graph = (Graph)vizElement;
                    List<String> graphResultNames = graph.getResultDefinitionList();
                    for (String id : graphResultNames) {
                        // HashMap.put replaces an earlier entry with the same key, so if two
                        // graphs share a result name, the later one in the list wins. The same
                        // holds for every map filled here.
                        graphs.put(id, graph);
                    }

                } else if (vizElement instanceof Prompt) {
                    Prompt prompt = (Prompt)vizElement;
                    // Prompts record no result names of their own; a prompt is reached only
                    // through a PromptDefinition whose name equals this reference.
                    prompts.put(prompt.getDefinitionReference(), prompt);

                } else if (vizElement instanceof KPI) {
                    KPI kpi = (KPI)vizElement;
                    List<String> kpiResultNames = kpi.getResultDefinitionList();
                    for (String id : kpiResultNames) {
                        kpis.put(id, kpi);
                    }
                } else if (vizElement instanceof WebContent) {
                    WebContent webContent = (WebContent)vizElement;
                    // Only web data content gets a maxRowsLookup value.
                    if ("webDataContent".equals(webContent.getWebContentType())) {
                        // Web content of any other type is skipped entirely, so its results fall
                        // through to the crosstab and table checks.
                        List<String> webContentResultNames = webContent.getResultDefinitionList();
                        for (String id : webContentResultNames) {
                            webContents.put(id, webContent);
                        }
                    }
                } else if (vizElement instanceof Crosstab) {
                    Crosstab crosstab = (Crosstab)vizElement;
                    List<String> crosstabResultNames = crosstab.getResultDefinitionList();
                    for (String id : crosstabResultNames) {
                        crosstabs.put(id, crosstab);
                    }
                } else if (vizElement instanceof Table) {
                    Table table = (Table)vizElement;
                    List<String> tableResultNames = table.getResultDefinitionList();
                    for (String id : tableResultNames) {
                        tables.put(id, table);
                    }
                }
            }
        }

        // Process the prompt definitions.
        PromptDefinitions promptDefinitions = report.getPromptDefinitions();
        // Prompt definitions list the result names they read, which gives the first half of the
        // result-to-prompt join.
        if (promptDefinitions != null) {
            List<PromptDefinition> promptDefList = promptDefinitions.getPromptDefinitionList();
            for (PromptDefinition promptDef : promptDefList) {
                List<String> promptDefNames = promptDef.getResultDefinitionList();
                for (String id : promptDefNames) {
                    // Maps each result name to its prompt definition. The later lookup turns that
                    // definition into its Prompt through pd.getName().
                    promptDefs.put(id, promptDef);
                }
            }
        }

        // Go through the data definitions and fixup the result definitions.
        long max = -1;
        // Declared outside the loops but reset for each result definition, so values from one
        // result never carry over to the next. max uses -1 to mean that no explicit row count was
        // chosen.
        String maxLookup = null;
        String maxBehavior = null;
        // Only children of ParentDataDefinition entries are visited; a top-level definition of any
        // other kind is skipped, along with its own result definitions.
        for (DataDefinition dd : parents) {
            if (dd instanceof ParentDataDefinition) {
                ParentDataDefinition parent = (ParentDataDefinition)dd;
                List<DataDefinition> children = parent.getDataDefinitionList();
                for (DataDefinition child : children) {
                    ResultDefinitions resultDefs = child.getResultDefinitions();
                    if (resultDefs != null) {

                        // Fix the result definitions.
                        for (ResultDefinition resDef : resultDefs.getResultDefinitionList()) {
                            // Resets the three working values so that a result with no match
                            // leaves max at -1 and maxLookup null, and the write step below does
                            // nothing.
                            max = -1;
                            maxLookup = null;
                            maxBehavior = null;
                            // Only primary results are adjusted; other purposes keep their
                            // existing settings.
                            if (resDef.getPurpose().equals("primary")) {

                                String primaryResultName = resDef.getName();

                                String graphType = null;

                                // A graph match takes priority. When one is found, only graphType
                                // is recorded here, and the prompt, KPI, web content, crosstab and
                                // table maps are not consulted for this result.
                                Graph graph = graphs.get(primaryResultName);
                                if (graph != null) {
                                    graphType = graph.getGraphType();
                                } else {
                                    // A prompt-definition match ends the chain as well. Even if
                                    // its Prompt is missing or uses an unhandled visual, the KPI,
                                    // web content, crosstab and table maps are skipped and
                                    // maxLookup stays null.
                                    PromptDefinition pd = promptDefs.get(primaryResultName);
                                    if (pd != null) {
                                        // Joins the two prompt maps: the definition's name is the
                                        // key under which the prompt was stored, by its definition
                                        // reference.
                                        Prompt p = prompts.get(pd.getName());
                                        if (p != null) {
                                            PromptVisualEntryInterface promptVisual = p.getPromptVisual();
                                            // Every handled prompt visual gets the "truncate"
                                            // behavior, and both list kinds share the "list" key.
                                            // Any other visual leaves both values null, so nothing
                                            // is written.
                                            if (promptVisual instanceof ComboBox) {
                                                maxLookup = "dropdown";
                                                maxBehavior = "truncate";
                                            } else if (promptVisual instanceof LinkBar) {
                                                maxLookup = "buttonBar";
                                                maxBehavior = "truncate";
                                            } else if (promptVisual instanceof TextField) {
                                                maxLookup = "textInput";
                                                maxBehavior = "truncate";
                                            } else if (promptVisual instanceof CheckBoxList) {
                                                maxLookup = "list";
                                                maxBehavior = "truncate";
                                            } else if (promptVisual instanceof RadioBoxList) {
                                                maxLookup = "list";
                                                maxBehavior = "truncate";
                                            }
                                        }
                                    } else {
                                        // Reached only when neither a graph nor a prompt
                                        // definition uses this result name.
                                        KPI kpi = kpis.get(primaryResultName);
                                        if (kpi != null) {
                                            maxLookup = "kpi";
                                            maxBehavior = "truncate";
                                        } else {
                                            // Contains only webDataContent elements, because other
                                            // web content was filtered out while building the map.
                                            WebContent webContent = webContents.get(primaryResultName);
                                            if (webContent != null) {
                                                maxLookup = "customContent";
                                                maxBehavior = "truncate";
                                            } else {
                                                // Checked only after the KPI and web content maps
                                                // have missed, so a name shared with those types
                                                // resolves to them first.
                                                Crosstab crosstab = crosstabs.get(primaryResultName);
                                                if (crosstab != null) {
                                                    maxLookup = "crosstab";
                                                    maxBehavior = "truncate";
                                                } else {
                                                    // Last type checked. A miss here leaves maxLookup
                                                    // null, and since graphType is also null, the result
                                                    // is left untouched.
                                                    Table table = tables.get(primaryResultName);
                                                    if (table != null) {
                                                        maxLookup = "listTable";
                                                        maxBehavior = "truncate";
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Visual element type processing.
                                if (maxLookup == null) {
                                    // graphType is non-null only when a graph matched, so this
                                    // switch runs only for graph results. An unlisted graph type
                                    // sets nothing, and the result keeps its existing settings.
                                    if (graphType != null) {
                                        switch (graphType) {
                                        case "bar":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "truncate";
                                            break;
                                        // No break, so boxPlot falls through and shares the
                                        // "heatbox" key and "noData" behavior with heatBox.
                                        case "boxPlot":
                                        case "heatBox":
                                            maxLookup = "heatbox";
                                            maxBehavior = "noData";
                                            break;
                                        case "bubble":
                                            maxLookup = "bubble";
                                            maxBehavior = "noData";
                                            break;
                                        case "bubbleChange":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "butterfly":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "comparativeTimeSeries":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "custom":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "dot":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "dualAxisBar":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "dualAxisBarLine":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "dualAxisLine":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "dualAxisTimeSeries":
                                            maxLookup = "dualAxisTimeSeries";
                                            maxBehavior = "noData";
                                            break;
                                        case "geo":
                                            // graph is non-null here because graphType came from
                                            // it. A missing or unlisted subtype sets nothing, so
                                            // the geo result is left as is.
                                            String graphSubType = graph.getGraphSubType();
                                            if (graphSubType != null) {
                                                switch (graphSubType) {
                                                case "geoBubble":
                                                    maxLookup = "geoBubble";
                                                    maxBehavior = "truncate";
                                                    break;
                                                case "geoHeatmap":
                                                    maxLookup = "geoHeatmap";
                                                    maxBehavior = "truncate";
                                                    break;
                                                case "geoRegion":
                                                    maxLookup = "geoRegion";
                                                    maxBehavior = "truncate";
                                                    break;
                                                case "geoScatter":
                                                    maxLookup = "geoScatter";
                                                    maxBehavior = "truncate";
                                                    break;
                                                }
                                            }
                                            break;
                                        case "glmResidual":
                                            // This case sets an explicit row count instead of a
                                            // lookup key, and only when maxRows is still -1. For
                                            // example, a glmResidual result with maxRows -1 gets
                                            // max 2001 and "truncate". One that already has 500
                                            // keeps 500, because max stays -1 and maxLookup stays
                                            // null.
                                            if (resDef.getMaxRows() == -1) {
                                                max = 2001;
                                                maxBehavior = "truncate";
                                            }
                                            break;
                                        case "heatMap":
                                            maxLookup = "heatmap";
                                            maxBehavior = "noData";
                                            break;
                                        case "line":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "truncate";
                                            break;
                                        case "linearResidual":
                                            if (resDef.getMaxRows() == -1) {
                                                max = 2001;
                                                maxBehavior = "truncate";
                                            }
                                            break;
                                        case "logisticResidual":
                                            if (resDef.getMaxRows() == -1) {
                                                max = 2001;
                                                maxBehavior = "truncate";
                                            }
                                            break;
                                        case "needle":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "network":
                                            // Same pattern with a larger count. A network result
                                            // with maxRows -1 ends up with maxRows 25000 and
                                            // behavior "noData".
                                            if (resDef.getMaxRows() == -1) {
                                                max = 25000;
                                                maxBehavior = "noData";
                                            }
                                            break;
                                        case "numericSeries":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "pie":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "scatter":
                                            maxLookup = "scatter";
                                            maxBehavior = "noData";
                                            break;
                                        case "schedule":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "step":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "stockHighLow":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "stockVolumeVolatility":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "targetedBar":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "truncate";
                                            break;
                                        case "timeSeries":
                                            maxLookup = "timeSeries";
                                            maxBehavior = "noData";
                                            break;
                                        case "treeMap":
                                            maxLookup = "treeMap";
                                            maxBehavior = "truncate";
                                            break;
                                        case "vector":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "waterfall":
                                            maxLookup = "graphDefault";
                                            maxBehavior = "noData";
                                            break;
                                        case "wordCloud":
                                            maxLookup = "wordCloud";
                                            maxBehavior = "truncate";
                                            break;
                                        }
                                    }
                                }
                                // An explicit count takes precedence and overwrites the existing
                                // behavior unconditionally. In this method, max is only set in the
                                // branches that leave maxLookup null, so the two paths never both
                                // apply.
                                if (max != -1) {
                                    resDef.setMaxRows(max);
                                    resDef.setMaxRowsBehavior(maxBehavior);
                                } else if (maxLookup != null) {
                                    // On the lookup path the key is always written, but the
                                    // behavior is only written when none exists. For example, a
                                    // bar graph result with behavior "noData" gets the key
                                    // "graphDefault" but keeps "noData" rather than "truncate".
                                    resDef.setMaxRowsLookup(maxLookup);
                                    if (resDef.getMaxRowsBehavior() == null) {
                                        resDef.setMaxRowsBehavior(maxBehavior);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
