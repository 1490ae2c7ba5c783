/*
 * Models a KPI layout element that Jackson serializes under the "@element" tag "KPI", with the
 * property order fixed by the class annotation. Counts and the gauge flag are stored boxed, so an
 * unset value stays null in JSON. The primitive views go through the inherited coerce and are
 * ignored by Jackson. The main graph and the labels are held as objects but appear in JSON through
 * pass-through accessors: "graph" as a RomVisualElement, and "labels" as the flat list of a
 * RomLabels wrapper that is created on demand. Supplemental visuals are kept both as names and as
 * resolved objects, and the serialized names prefer the objects.
 */
package com.ralnoro.bireport.models.rom.graph;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.json.TypescriptTypeOverride;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.RomVisualElementWithResultDefinitions;
import com.ralnoro.bireport.models.rom.iface.graph.RomKPIInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * &lt;KPI&gt; is a container for a Graph &lt;Graph&gt; alongwith multiple
 * supplemental &lt;Graph&gt;s. &lt;KPI&gt; has the following attributes.
 * </p>
 * <ul>
 * <li>internal elements: supplementalVisual, labels, and graph definition
 * <li>maxColumns: The maximum number of columns to be displayed in the RoMs
 * layout.
 * <li>maxRows: The maximum number of rows to be displayed in the RoMs layout.
 * <li>maxVisuals: The maximum number of visuals (main graph and supplemental
 * graphs) to be displayed in the RoMs layout.
 * </ul>
 **/


@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, 
	include = JsonTypeInfo.As.PROPERTY, 
	property = "@element")
@JsonTypeName(RomKPI.ElementName)

@JsonPropertyOrder({ "name", "fillDirection", "maxRows", "maxColumns", "maxVisuals", "scaleGaugeSize",
					"data", "supplementalVisualList", "refresh", "refreshRate", "labels",
					"columnGutter", "rowGutter", "graph" })

public class RomKPI extends RomVisualElementWithResultDefinitions 
		implements RomKPIInterface
{
    // Used as the Jackson type name for this element.
    static final public String ElementName = "KPI";
    // maxColumns, maxRows and maxVisuals each follow the same pattern: a nullable Integer bound to
    // JSON, an ignored primitive getter using coerce, and an ignored primitive setter.
    @JsonProperty("maxColumns")
    private Integer maxColumns;

    // Ignored by Jackson so that getMaxColumnsAsInteger alone supplies "maxColumns".
    @JsonIgnore
    @Override
    public int getMaxColumns()
    {
        return coerce(maxColumns);
    }

    @JsonProperty("maxColumns")
    @Override
    public Integer getMaxColumnsAsInteger()
    {
        return maxColumns;
    }

    @JsonProperty("maxColumns")
    @Override
    public void setMaxColumns(Integer maxColumns)
    {
        this.maxColumns = maxColumns;
    }

    // Autoboxes the argument, so the field is non-null after this call.
    @JsonIgnore
    @Override
    public void setMaxColumns(int maxColumns)
    {
        this.maxColumns = maxColumns;
    }

    @JsonProperty("maxRows")
    private Integer maxRows;

    @JsonIgnore
    @Override
    public int getMaxRows()
    {
        return coerce(maxRows);
    }

    @JsonProperty("maxRows")
    @Override
    public Integer getMaxRowsAsInteger()
    {
        return maxRows;
    }

    @JsonProperty("maxRows")
    @Override
    public void setMaxRows(Integer maxRows)
    {
        this.maxRows = maxRows;
    }

    @JsonIgnore
    @Override
    public void setMaxRows(int maxRows)
    {
        this.maxRows = maxRows;
    }

    @JsonProperty("maxVisuals")
    private Integer maxVisuals;
    @JsonIgnore
    @Override
    public int getMaxVisuals()
    {
        return coerce(maxVisuals);
    }
    @JsonProperty("maxVisuals")
    @Override
    public Integer getMaxVisualsAsInteger()
    {
        return maxVisuals;
    }
    @JsonProperty("maxVisuals")
    @Override
    public void setMaxVisuals(Integer maxVisuals)
    {
        this.maxVisuals = maxVisuals;
    }
    @JsonIgnore
    @Override
    public void setMaxVisuals(int maxVisuals)
    {
        this.maxVisuals = maxVisuals;
    }
    // Plain string written under the name of the field.
    @JsonProperty
    private String fillDirection = null;

    // The gutters are nested RomLength values, serialized as objects under their field names.
    @JsonProperty
    private RomLength columnGutter = null;
    @JsonProperty
    private RomLength rowGutter = null;


    // Unlike the integer fields, this flag has only a boxed setter; the primitive view is
    // read-only.
    @JsonProperty("scaleGaugeSize")
    private Boolean scaleGaugeSize;

    @JsonIgnore
    @Override
    public boolean isScaleGaugeSize()
    {
        return coerce(scaleGaugeSize);
    }

    @JsonProperty("scaleGaugeSize")
    @Override
    public Boolean isScaleGaugeSizeAsBoolean()
    {
        return scaleGaugeSize;
    }
    @JsonProperty("scaleGaugeSize")
    @Override
    public void setScaleGaugeSize(Boolean scaleGaugeSize)
    {
        this.scaleGaugeSize = scaleGaugeSize;
    }
    /**
     * Gets the columnGutter.
     *
     * @return Returns the columnGutter.
     */

    @JsonProperty
    @Override
    public RomLength getColumnGutter()
    {
        return columnGutter;
    }
    /**
     * Sets the columnGutter.
     *
     * @param columnGutter The columnGutter to set.
     */
    @JsonProperty
    @Override
    public void setColumnGutter(RomLength columnGutter)
    {
        this.columnGutter = columnGutter;
    }
    /**
     * Gets the rowGutter.
     *
     * @return Returns the rowGutter.
     */
    @JsonProperty
    @Override
    public RomLength getRowGutter()
    {
        return rowGutter;
    }

    /**
     * Sets the rowGutter.
     *
     * @param rowGutter The rowGutter to set.
     */
    @JsonProperty
    @Override
    public void setRowGutter(RomLength rowGutter)
    {
        this.rowGutter = rowGutter;
    }

    // Jackson ignores this field; the "graph" property goes through getEl and setEl.
    @JsonIgnore
    private RomGraph graph = null;

    // Names and resolved objects of the supplemental visuals are stored independently; Jackson
    // ignores both fields.
    @TypescriptReferenceList(bys = "byNames", relation = "supplementalVisualList", purpose="Default")
    @JsonIgnore
    private List<String> supplementalVisualList;

    @TypescriptReferenceList(bys = "byObjects", relation = "supplementalVisualList", purpose="Default")
    @JsonIgnore
    private List<RomVisualElement> supplementalVisualObjectList;


    @JsonIgnore
    @Override
    public RomGraph getGraph()
    {
        return graph;
    }

    @JsonIgnore
    @Override
    public void setGraph(RomGraph gg)
    {
        this.graph = gg;
        return;
    }

	// Exposes the graph under the wider RomVisualElement type. The annotation keeps RomGraph as
	// the generated TypeScript type.
	@TypescriptTypeOverride(javaType = RomGraph.class)
    @JsonProperty("graph")
    public RomVisualElement getEl()
    {
        return graph;
    }

	// Casts the argument to RomGraph: null clears the graph, and any other RomVisualElement
	// subtype throws ClassCastException.
	@TypescriptTypeOverride(javaType = RomGraph.class)
    @JsonProperty("graph")
    public void setEl(RomVisualElement el)
    {
        this.graph = (RomGraph) el;
        return;
    }
    /**
     * <p>
     * Some RoMs may like to display a set of labels with a KPI. A KPI can, as such, refer to
     * a set of labels that need to be displayed with it.
     * </p>
     * <p>
     * The list of labels has to be contained by the element &lt;Labels&gt;. Below is an
     * example.
     * </p>
     * <pre>
     * &lt;KPI&gt;
     *   ...
     *   &lt;Labels&gt;
     *    ...
     *   &lt;Labels/&gt;
     *   ...
     * &lt;/KPI&gt;
     * </pre>
     */
    @JsonIgnore
    private RomLabels labels = null;

    @JsonIgnore
    @Override
    public RomLabels getLabels()
    {
        return labels;
    }

    @JsonIgnore
    @Override
    public void setLabels(RomLabels labels)
    {
        this.labels = labels;
    }
    // Flattens the RomLabels wrapper into its list for the "labels" property, and returns null
    // when no wrapper has been set.
    @JsonProperty("labels")
    public List<RomLabel> getLabelList() {
    	if(labels!=null) {
    		return labels.getLabelList();
    	} else {
    		return null;
    	}
    }
    // Creates the wrapper on first use and then replaces its list with the argument, which may be
    // null.
    @JsonProperty("labels")
    public void setLabelList(List<RomLabel> labelList) {
    	if(labels==null) {
    		labels = new RomLabels();
    	}
		labels.setLabelList(labelList);
    }
    @JsonProperty
    @Override
    public String getFillDirection()
    {
        return fillDirection;
    }

    @JsonProperty
    @Override
    public void setFillDirection(String fillDirection)
    {
        this.fillDirection = fillDirection;
    }
    
    // Returns the stored name list untouched. It is hidden from both JSON and TypeScript because
    // getSupplementalVisualNames produces the serialized form.
    @TypescriptIgnore
	@JsonIgnore
	@Override
	public List<String> getSupplementalVisualList() {
		return supplementalVisualList;
	}

    // When Utils.isEmpty reports the object list as not empty, the names come from those objects,
    // and objects without a name are dropped. For example, visuals named "G1", null and "G2" give
    // ["G1","G2"]. Otherwise the stored name list itself is returned.
    @TypescriptReferenceList(bys = "byNames", relation = "supplementalVisualList", purpose="Default")
    @JsonProperty("supplementalVisualList")
    public List<String> getSupplementalVisualNames() {

        List<RomVisualElement> ds = this.getSupplementalVisualObjectList();
        if(!Utils.isEmpty(ds)) {
            List<String> names = new ArrayList<String>();
            for(RomVisualElement dd:ds) {
                String name = dd.getName();
                if(name!=null) {
                    names.add(name);
                }
            }
            return names;
        } else {
            return this.getSupplementalVisualList();
        }
    }
	@TypescriptReferenceList(bys = "byNames", relation = "supplementalVisualList")
	@JsonProperty("supplementalVisualList")
	@Override
	public void setSupplementalVisualList(List<String> supplementalVisualList) {
		this.supplementalVisualList = supplementalVisualList;
	}
	
	@TypescriptReferenceList(bys = "byObjects", relation = "supplementalVisualList")
	@JsonIgnore
	@Override
	public List<RomVisualElement> getSupplementalVisualObjectList() {
		return supplementalVisualObjectList;
	}
	@TypescriptReferenceList(bys = "byObjects", relation = "supplementalVisualList")
	@JsonIgnore
	@Override
	public void setSupplementalVisualObjectList(List<RomVisualElement> supplementalVisualDefinitionList) {
		this.supplementalVisualObjectList = supplementalVisualDefinitionList;
	}
	
	// Unlike RomGraph.init, this does not create empty supplemental lists.
	// getSupplementalVisualNames therefore returns null until one of the lists is set.
	@Override
	public void init() {
		super.init();
	}


}
