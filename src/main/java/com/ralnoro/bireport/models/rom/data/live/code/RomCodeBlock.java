package com.ralnoro.bireport.models.rom.data.live.code;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSource;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.code.RomCodeBlockInterface;

import java.util.List;

/**
 * <p>
 * <b>ROM Model Class:</b> The model class for the CodeBlock report element.
 * </p>
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomCodeBlock.ElementName)
@JsonPropertyOrder({"name", "type", "scoreCodeNumbers", "modelDataSource", "generatedColumns", "prependCode", "code", "appendCode", "requiredXrefs"})
public class RomCodeBlock extends RomReportElement implements RomCodeBlockInterface, RomInternallyReferringInterface, RomUniquelyNamedElementInterface {
    /**
     * {@code "CodeBlock"}
     */
    public static final String ElementName = "CodeBlock";

    // Name under which CodeDataItem.codeBlock refers to this block by name, so renaming it breaks
    // those references unless they are updated too.
    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    @JsonProperty("scoreCodeNumbers")
    private String scoreCodeNumbers;

    // Only the name of the data source is serialized; the resolved object in modelDataSourceObject
    // is ignored by JSON and must be kept in step with this name by whoever resolves references.
    @TypescriptReference(by = "byName", relation = "modelDataSource")
    @JsonProperty("modelDataSource")
    private String modelDataSource;

    // Not written to JSON; it holds a resolved reference, and setting it does not change the
    // modelDataSource name.
    @TypescriptReference(by = "byObject", relation = "modelDataSource")
    @JsonIgnore
    private RomModelDataSource modelDataSourceObject;

    // The wrapper element is hidden from JSON; its list is exposed flat under "generatedColumns"
    // through getGeneratedColumnList and setGeneratedColumnList.
    @JsonIgnore
    private RomGeneratedColumns generatedColumns;

    // Hidden like generatedColumns; its list goes out as "referencedColumns", which is absent from
    // the property order and so follows the listed properties.
    @JsonIgnore
    private RomReferencedColumns referencedColumns;

    @Override
    @JsonProperty("name")
    public String getName() {
        return this.name;
    }

    @Override
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @Override
    @JsonProperty("type")
    public String getType() {
        return this.type;
    }

    @Override
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @Override
    @JsonProperty("scoreCodeNumbers")
    public String getScoreCodeNumbers() {
        return this.scoreCodeNumbers;
    }

    @Override
    @JsonProperty("scoreCodeNumbers")
    public void setScoreCodeNumbers(String scoreCodeNumbers) {
        this.scoreCodeNumbers = scoreCodeNumbers;
    }

    /**
     * An alternative to {@link #getModelDataSourceObject()} that returns only
     * the name of the referenced RomModelDataSource object.
     *
     * @return the name held in this code block's {@link #modelDataSource}
     *         field.
     * @see #setModelDataSource(String)
     */
    @Override
    @TypescriptReference(by = "byName", relation = "modelDataSource")
    @JsonProperty("modelDataSource")
    public String getModelDataSource() {
        return this.modelDataSource;
    }

    /**
     * Assigns the name of the referenced RomModelDataSource object directly.
     *
     * @param modelDataSource The name of the RomModelDataSource object to assign
     *                        to this code block's {@link #modelDataSource}
     *                        {@link String} field.
     * @see #getModelDataSource()
     */
    @Override
    @TypescriptReference(by = "byName", relation = "modelDataSource")
    @JsonProperty("modelDataSource")
    public void setModelDataSource(String modelDataSource) {
        this.modelDataSource = modelDataSource;
    }

    /**
     * Returns the <code>RomModelDataSource</code> object assigned to this code
     * block.
     *
     * @return the <code>RomModelDataSource</code> object held in the
     *         {@link #modelDataSourceObject} field.
     * @see #setModelDataSourceObject(RomModelDataSource)
     */
    @Override
    @TypescriptReference(by = "byObject", relation = "modelDataSource")
    @JsonIgnore
    public RomModelDataSource getModelDataSourceObject() {
        return this.modelDataSourceObject;
    }

    /**
     * Use this method to directly assign the <code>RomModelDataSource</code>
     * object to this code block's {@link #modelDataSourceObject} field.
     *
     * @param modelDataSourceObject the <code>RomModelDataSource</code> object
     *                              to assign to this code block's
     *                              {@link #modelDataSourceObject} field.
     * @see #getModelDataSourceObject()
     */
    @Override
    @TypescriptReference(by = "byObject", relation = "modelDataSource")
    @JsonIgnore
    public void setModelDataSourceObject(RomModelDataSource modelDataSourceObject) {
        this.modelDataSourceObject = modelDataSourceObject;
    }

    @Override
    @JsonIgnore
    public RomGeneratedColumns getGeneratedColumns() {
        return this.generatedColumns;
    }

    @Override
    @JsonIgnore
    public void setGeneratedColumns(RomGeneratedColumns generatedColumns) {
        this.generatedColumns = generatedColumns;
    }

    /**
     * Returns the list of GeneratedColumn objects.
     *
     * @return the list of GeneratedColumn objects, or <code>null</code> if no
     *         GeneratedColumns element has been set.
     */
    @JsonProperty("generatedColumns")
    public List<RomGeneratedColumn> getGeneratedColumnList() {
        // Returns null rather than an empty list when no wrapper has been set, so JSON output
        // distinguishes a missing wrapper from an empty one.
        if (this.generatedColumns != null) {
            return this.generatedColumns.getGeneratedColumnList();
        } else {
            return null;
        }
    }

    /**
     * Sets the list of GeneratedColumn objects, creating the GeneratedColumns
     * element first if it has not been set.
     *
     * @param generatedColumnList the list of GeneratedColumn objects.
     */
    @JsonProperty("generatedColumns")
    public void setGeneratedColumnList(List<RomGeneratedColumn> generatedColumnList) {
        // The wrapper is created lazily so reading "generatedColumns" from JSON works on a block
        // built without one; its init() is not called here.
        if (this.generatedColumns == null)
            this.generatedColumns = new RomGeneratedColumns();
        // Stores the given list itself, null included, replacing any previous list in an existing
        // wrapper.
        this.generatedColumns.setGeneratedColumnList(generatedColumnList);
    }

    /**
     * Retrieves the ReferencedColumns element, if any, that belongs to this
     * <code>CodeBlock</code>.
     *
     * @return this <code>CodeBlock</code>'s {@link #referencedColumns} field,
     *         or <code>null</code> if the field has not yet been set.
     * @see #setReferencedColumns(RomReferencedColumns)
     */
    @Override
    @JsonIgnore
    public RomReferencedColumns getReferencedColumns() {
        return this.referencedColumns;
    }

    /**
     * Sets (replaces) the ReferencedColumns element of this
     * <code>CodeBlock</code>.
     *
     * @param referencedColumns the ReferencedColumns element.
     * @see #getReferencedColumns()
     */
    @Override
    @JsonIgnore
    public void setReferencedColumns(RomReferencedColumns referencedColumns) {
        this.referencedColumns = referencedColumns;
    }

    /**
     * Return list of RomReferencedColumn objects.
     *
     * @return list of RomReferencedColumn objects, or <code>null</code> if no
     *         ReferencedColumns element has been set.
     */
    @JsonProperty("referencedColumns")
    public List<RomReferencedColumn> getReferencedColumnList() {
        // Null when no wrapper exists, mirroring getGeneratedColumnList.
        if (this.referencedColumns != null) {
            return this.referencedColumns.getReferencedColumnList();
        } else {
            return null;
        }
    }

    /**
     * Sets the list of ReferencedColumn objects, creating the
     * ReferencedColumns element first if it has not been set.
     *
     * @param referencedColumnList the list of ReferencedColumn objects.
     */
    @JsonProperty("referencedColumns")
    public void setReferencedColumnList(List<RomReferencedColumn> referencedColumnList) {
        // Creates the wrapper on first use during deserialization, as setGeneratedColumnList does.
        if (this.referencedColumns == null)
            this.referencedColumns = new RomReferencedColumns();
        this.referencedColumns.setReferencedColumnList(referencedColumnList);
    }

    // Child wrappers are not created here; they stay null until set, so the list getters may
    // return null.
    @Override
    public void init() {
        super.init();
    }
}
