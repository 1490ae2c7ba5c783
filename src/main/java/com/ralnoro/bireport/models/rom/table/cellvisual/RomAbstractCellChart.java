/*
 * Base for chart-style cell visuals, adding a baseline number, a category reference and data
 * mappings to the data cell visual it extends. The category is carried both as a name, which is
 * what JSON holds, and as a business item object that JSON never sees; this class does not keep
 * the two in step. Data mappings are held in a RomDataMappings wrapper but exposed to JSON as a
 * bare list, and the wrapper is made on first write.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomAbstractCellChartInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonSubTypes(value = { 
    @JsonSubTypes.Type(value = RomSparkLine.class, name = "SparkLine"),
    @JsonSubTypes.Type(value = RomCellRichText.class, name = "CellRichText")})
public abstract class RomAbstractCellChart extends RomAbstractDataCellVisual implements RomAbstractCellChartInterface, RomInternallyReferringInterface {

  @Override
  public void init() {
    super.init();
  }
  @JsonProperty("baseline")
  private Double baseline;
  @Override
  @JsonIgnore
  public double getBaseline() {
    return coerce(baseline);
  }
  @Override
  @JsonProperty("baseline")
  public Double getBaselineAsDouble() {
    return baseline;
  }

  @Override
  @JsonProperty("baseline")
  public void setBaseline(Double baseline) {
    this.baseline = baseline;
  }

  // Excluded from JSON so Jackson binds baseline only through the Double setter. The primitive is
  // boxed on assignment.
  @Override
  @JsonIgnore
  public void setBaseline(double baseline) {
    this.baseline = baseline;
  }

  @JsonIgnore
  private RomDataMappings dataMappings;

  @TypescriptReference(by="byName",relation="category", purpose="Category")
  @JsonProperty
  private String category;
  
  @Override
  @TypescriptReference(by="byName",relation="category")
  @JsonProperty
  public String getCategory() {
    return category;
  }

  @Override
  @TypescriptReference(by="byName",relation="category")
  @JsonProperty
  public void setCategory(String category) {
    this.category = category;
  }
  
  // Not serialized. Setting it leaves category unchanged, and setting category leaves it
  // unchanged.
  @TypescriptReference(by="byObject",relation="category", purpose="Category")
  @JsonIgnore
  private RomBusinessItem categoryObject;   
  
  @Override
  @TypescriptReference(by="byObject",relation="category")
  @JsonIgnore
  public RomBusinessItem getCategoryObject() {
    return categoryObject;
  }
  @Override
  @TypescriptReference(by="byObject",relation="category")
  @JsonIgnore
  public void setCategoryObject(RomBusinessItem categoryObject) {
    this.categoryObject = categoryObject;
  }
 

  @Override
  @JsonIgnore
  public RomDataMappings getDataMappings() {
    return dataMappings;
  }
  
  @Override
  @JsonIgnore
  public void setDataMappings(RomDataMappings dataMappings) {
    this.dataMappings = dataMappings;
  }

  // Unwraps the list for JSON. With no wrapper yet it yields null rather than creating one.
  @JsonProperty("dataMappings")
  public List<RomDataMapping> getDataMappingList() {
    if(dataMappings != null) return dataMappings.getDataMappingList();
    return null;
  }

  @JsonProperty("dataMappings")
  public void setDataMappingList(List<RomDataMapping> mappings) {
    // Creates the wrapper on first use, so reading [a, b] from JSON gives a RomDataMappings
    // holding that list. Even a null list leaves a non-null wrapper behind.
    if(dataMappings==null) dataMappings = new RomDataMappings();
    dataMappings.setDataMappingList(mappings);
  }

}
