/*
 * Holds everything gathered about one score-code node while converting a report from 8.1 to 8.2,
 * and ScoreCodeInfoExtractor81to82.findScoreCodeInfo fills it in. It carries three kinds of data.
 * First are the strings read from the scoring argument group. Next are the new items built to
 * replace the old ones: code-block data items, generated columns, derived item groups and the
 * score code inputs and outputs. Last are the generated data items and data sources marked for
 * removal. Each collection starts as an empty mutable container. The add methods append to
 * whichever container is currently set, so calling a setter swaps the container that later adds
 * write into. Getters hand back that same live container, and callers can change it in place.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DerivedItemGroup;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumn;
import com.ralnoro.bireport.models.data.live.code.ReferencedColumn;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is used to hold all the info related to a single scoring code node 
 * in a Proc Query in SAS Report 8.1
 */
public class ScoreCodeInfo81to82 {
  //Constants for the different kinds of predictor artifacts that are in score codes:
  public static final String TYPE_LINEAR_REGRESSION = "linear regression";
  /**
   * Each of these type strings is paired in the extractor with a predictor purpose: predlin,
   * predglm, predlog or clusterId.
   */
  public static final String TYPE_GENERALIZED_LINEAR_MODEL =
      "generalized linear model";
  public static final String TYPE_LOGISTIC_REGRESSION = "logistic regression";
  public static final String TYPE_CLUSTER = "cluster";
  public static final String TYPE_UNKNOWN = "unknown";

  // These first few things all come from a single Arg Group on the PQ
  protected String type = null; // one of the 5 above constants
  /**
   * The extractor builds this by string concatenation from an integer argument, so a value of 3
   * becomes "3". It then matches this as the trailing number of generated data item xrefs, as in
   * _Column1_mapuser3.
   */
  protected String scoreCodeNumbers = null;
  protected String scoreCode = null;
  protected String prependCode = null;
  /**
   * The extractor sets this and chainAppendCode to the same text. When the model has a residual,
   * only this field later has its residual lines stripped, while chainAppendCode keeps the full
   * text.
   */
  protected String appendCode = null;
  protected String chainAppendCode = null;

  // Data items belonging to the code block
  protected List<DataItem> codeBlockDataItems = new ArrayList<DataItem>();
  
  /**
   * The extractor adds one predictor column here, named by the unique name factory, with data type
   * "double".
   */
  protected List<GeneratedColumn> generatedColumns = new ArrayList<GeneratedColumn>();
  
  protected List<ReferencedColumn> referencedColumns = new ArrayList<ReferencedColumn>();

  /**
   * The extractor adds one group per extraction, holding the code data item and, when there is a
   * residual, the calculated item.
   */
  protected List<DerivedItemGroup> derivedItemGroups = new ArrayList<DerivedItemGroup>();
  
  // Generated data items in a data source (with xrefs like _Column1_mapuser1)
  // that are to be removed.
  protected List<GeneratedDataItem> generatedDataItemsToBeRemoved = 
      new ArrayList<GeneratedDataItem>();
  
  //Stuff from an undocumented Arg group under all tasks with score codes:
  protected List<String> scoreCodeInputs = new ArrayList<String>();
  /**
   * The extractor replaces this list with the result of its output search, which is null when no
   * newColumns list or xref values are found.
   */
  protected List<String> scoreCodeOutputs = new ArrayList<String>();
  
  /**
   * A HashSet, so adding a data source that is already present leaves one entry, judged by
   * DataSource's equals and hashCode.
   */
  protected Set<DataSource> dataSourcesToDelete = new HashSet<DataSource>();
  
  protected DataSource baseDataSource = null; 
  protected DataSource hiddenDataSource = null;

  // The codeBlockId is needed for the code data items:
  protected String codeBlockId = null;

  // One parent DataDefinition 
  protected ParentDataDefinition parentDataDefinition = null;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getScoreCodeNumbers() {
    return scoreCodeNumbers;
  }

  public void setScoreCodeNumbers(String scoreCodeNumbers) {
    this.scoreCodeNumbers = scoreCodeNumbers;
  }

  public String getScoreCode() {
    return scoreCode;
  }

  public void setScoreCode(String scoreCode) {
    this.scoreCode = scoreCode;
  }

  public String getPrependCode() {
    return prependCode;
  }

  public void setPrependCode(String prependCode) {
    this.prependCode = prependCode;
  }

  public String getAppendCode() {
    return appendCode;
  }

  public void setAppendCode(String appendCode) {
    this.appendCode = appendCode;
  }

  public String getChainAppendCode() {
    return chainAppendCode;
  }

  public void setChainAppendCode(String chainAppendCode) {
    this.chainAppendCode = chainAppendCode;
  }

  public List<DataItem> getCodeBlockDataItems() {
    return codeBlockDataItems;
  }

  /**
   * Replaces the list outright, and later addCodeBlockDataItem calls write into the list passed
   * here, so that list must accept additions.
   */
  public void setCodeBlockDataItems(List<DataItem> codeBlockDataItems) {
    this.codeBlockDataItems = codeBlockDataItems;
  }
  
  public void addCodeBlockDataItem(DataItem dataItem) {
    this.codeBlockDataItems.add(dataItem);
  }
  
  public List<GeneratedColumn> getGeneratedColumns() {
    return generatedColumns;
  }
  
  public void setGeneratedColumns(List<GeneratedColumn> generatedColumns) {
    this.generatedColumns = generatedColumns;
  }
  
  public void addGeneratedColumn(GeneratedColumn generatedColumn) {
    this.generatedColumns.add(generatedColumn);
  }
  
  public List<ReferencedColumn> getReferencedColumns() {
    return referencedColumns;
  }

  public void setReferencedColumns(List<ReferencedColumn> referencedColumns) {
    this.referencedColumns = referencedColumns;
  }

  public void addReferencedColumn(ReferencedColumn referencedColumn) {
    this.referencedColumns.add(referencedColumn);
  }
  
  public List<DerivedItemGroup> getDerivedItemGroups() {
    return derivedItemGroups;
  }

  public void setDerivedItemGroups(List<DerivedItemGroup> derivedItemGroups) {
    this.derivedItemGroups = derivedItemGroups;
  }
  
  public void addDerivedItemGroup(DerivedItemGroup derivedItemGroup) {
    this.derivedItemGroups.add(derivedItemGroup);
  }
  
  public List<GeneratedDataItem> getGeneratedDataItemsToBeRemoved() {
    return generatedDataItemsToBeRemoved;
  }
  
  public void setGeneratedDataItemsToBeRemoved(
      List<GeneratedDataItem> generatedDataItemsToBeRemoved) {
    this.generatedDataItemsToBeRemoved = generatedDataItemsToBeRemoved;
  }
  
  public void addGeneratedDataItemsToBeRemoved(
      GeneratedDataItem generatedDataItemsToBeRemoved) {
    this.generatedDataItemsToBeRemoved.add(generatedDataItemsToBeRemoved);
  }

  public List<String> getScoreCodeInputs() {
    return scoreCodeInputs;
  }

  /**
   * The extractor may pass null here, after which getScoreCodeInputs returns null instead of an
   * empty list.
   */
  public void setScoreCodeInputs(List<String> scoreCodeInputs) {
    this.scoreCodeInputs = scoreCodeInputs;
  }

  public void addScoreCodeInput(String scoreCodeInput) {
    this.scoreCodeInputs.add(scoreCodeInput);
  }
  
  public List<String> getScoreCodeOutputs() {
    return scoreCodeOutputs;
  }

  public void setScoreCodeOutputs(List<String> scoreCodeOutputs) {
    this.scoreCodeOutputs = scoreCodeOutputs;
  }

  public void addScoreCodeOutput(String scoreCodeOutput) {
    this.scoreCodeOutputs.add(scoreCodeOutput);
  }

  public Set<DataSource> getDataSourcesToDelete() {
    return dataSourcesToDelete;
  }

  /**
   * Replaces the set, and addDataSourceToDelete then writes into the passed set.
   */
  public void setDataSourcesToDelete(Set<DataSource> dataSourcesToDelete) {
    this.dataSourcesToDelete = dataSourcesToDelete;
  }
  
  public void addDataSourceToDelete(DataSource dataSourceToDelete) {
    this.dataSourcesToDelete.add(dataSourceToDelete);
  }

  public DataSource getBaseDataSource() {
    return baseDataSource;
  }

  public void setBaseDataSource(DataSource baseDataSource) {
    this.baseDataSource = baseDataSource;
  }

  public DataSource getHiddenDataSource() {
    return hiddenDataSource;
  }

  public void setHiddenDataSource(DataSource hiddenDataSource) {
    this.hiddenDataSource = hiddenDataSource;
  }
  
  public String getCodeBlockId() {
    return codeBlockId;
  }

  public void setCodeBlockId(String codeBlockId) {
    this.codeBlockId = codeBlockId;
  }
  
  public ParentDataDefinition getParentDataDefinition() {
    return parentDataDefinition;
  }

  public void setParentDataDefinition(ParentDataDefinition parentDataDefinition) {
    this.parentDataDefinition = parentDataDefinition;
  }
}
