/*
 * Builds a ScoreCodeInfo81to82 for one proc query's score code. First it reads the scoring
 * argument group's arguments by purpose. Then it maps the predictor purpose to a model type and
 * label prefix, and searches the named data source for generated items whose xref ends in the
 * score code number. Those items are marked for removal and replaced by a generated column and a
 * code data item; when a residual purpose is given, a calculated item computing target minus
 * predictor is added too. Both go into one derived item group. An unknown predictor purpose, or a
 * missing predictor or residual item, is logged with the proc query's location and thrown as
 * IllegalArgumentException.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrPromptDefinitionInterface;
import com.ralnoro.bireport.models.data.live.AbstractDataItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.CalculatedItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DerivedItemGroup;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.code.CodeDataItem;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumn;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.ArgumentGroup;
import com.ralnoro.bireport.models.data.live.query.ArgumentValueInterface;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ListArgument;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.data.live.query.StringValue;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.util.StructureUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.MessageHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Score Code information is stored in argument groups at the proc query
 * level and in generated data items of the data source.
 * This class collects it into a ScoreCodeInfo81to82.
 */
public class ScoreCodeInfoExtractor81to82 {
  private ReportLogger reportLogger = new ReportLogger(this.getClass().getName());

  private ProceduralQuery procQuery = null;
  private String dataSourceName = null; //the data source the score code is in
  private String codeBlockId = null;

  private UniqueNameFactory factory = null;
  
  /**
   * Decides the model type in the switch and is matched against each generated item's purpose, so
   * it must be non-null: a switch on a null String throws NullPointerException before reaching
   * default.
   */
  private String predictorPurpose = null;
  /**
   * When null, the residual search, the calculated item and the stripping of residual lines from
   * the append code are all skipped.
   */
  private String residualPurpose = null;

  public ScoreCodeInfoExtractor81to82(ProceduralQuery procQuery, String dataSourceName,
      String codeBlockId, UniqueNameFactory factory, String predictorPurpose,
      String residualPurpose) {
    this.procQuery = procQuery;
    this.dataSourceName = dataSourceName;
    this.codeBlockId = codeBlockId;
    this.factory = factory;
    this.predictorPurpose = predictorPurpose; // 'predlin', for example
    this.residualPurpose = residualPurpose; // may be null
  }
  
  /**
   * Order matters here: the score code number must be read before the xref search, and the
   * generated column must get its xref before the residual expression is built from it.
   */
  protected ScoreCodeInfo81to82 findScoreCodeInfo() {
    ScoreCodeInfo81to82 retval = new ScoreCodeInfo81to82();
    retval.setCodeBlockId(codeBlockId);
    
    // Get and set the data that is in the scoring arg group(s):
    // first find the right one
    ArgumentGroup scoreCodeArgGroup = ConversionHelper
        .findScoreCodeArgumentGroup(procQuery);
    if (scoreCodeArgGroup != null) {
      List<ReportElement> args = StructureUtils.findElementsByType(
          scoreCodeArgGroup, Argument.class);
      for (ReportElement element : args) {
        Argument arg = (Argument) element;
        // If an argument purpose appears more than once in the group, the last one read wins,
        // since each match simply overwrites the field.
        if ("scoreCodeNumber".equals(arg.getPurpose())) {
          retval.setScoreCodeNumbers("" + ((IntValue)arg.getArgumentValue()).getValue());
        } else if ("scoreCode".equals(arg.getPurpose())) {
          retval.setScoreCode(((StringValue)arg.getArgumentValue()).getValue());
        } else if ("derivedCodePrepend".equals(arg.getPurpose())) {
          retval.setPrependCode(((StringValue)arg.getArgumentValue()).getValue());
        } else if ("derivedCodeAppend".equals(arg.getPurpose())) {
          // Stored twice so that chainAppendCode keeps the full text after appendCode loses its
          // residual lines further down.
          String appendCodeStr = ((StringValue)arg.getArgumentValue()).getValue();
          retval.setAppendCode(appendCodeStr);
          retval.setChainAppendCode(appendCodeStr);
        }
      }
    }
    //find which type of score code is being handled:
    String derivedLabelPrefix = null;
    switch (predictorPurpose) {
    
      case "predlin":
        retval.setType(ScoreCodeInfo81to82.TYPE_LINEAR_REGRESSION);
        derivedLabelPrefix = "Derived (Linear Regression: ";
      break;
      
      case "predglm":
        retval.setType(ScoreCodeInfo81to82.TYPE_GENERALIZED_LINEAR_MODEL);
        derivedLabelPrefix = "Derived (GLM: ";
      break;
      
      case "predlog":
        retval.setType(ScoreCodeInfo81to82.TYPE_LOGISTIC_REGRESSION);
        derivedLabelPrefix = "Derived (Logistic Regression: ";
      break;
      case "clusterId":
            retval.setType(ScoreCodeInfo81to82.TYPE_CLUSTER);
            derivedLabelPrefix = "Derived (Cluster: ";
          break;
          
      // Covers any purpose other than the four model kinds; the extraction stops here with no
      // partial result returned.
      default:
        //Should never reach this, but log the error and throw exception if it does:
        String message = Utils.getMessage(
          "bireport.models.version.converter.bad.predictor.purpose.txt");
        reportLogger.error(message);
        MessageHolder.logLocationMessage(
            Utils.getMessage("visual.object.txt"), procQuery, reportLogger);
        throw new IllegalArgumentException(message);
    }
    // Use the scoreCodeNumber to find the matching generated data items.
    String scoreCodeNumber = retval.getScoreCodeNumbers();
    GeneratedDataItem predictorGeneratedDataItem = null;
    GeneratedDataItem residualGeneratedDataItem = null;
    // Find the predictor and residual item for this score code.
    DataSource dataSource = (DataSource) StructureUtils.findElementByName(
      procQuery.getSASReport(), dataSourceName);
    if (dataSource != null) {
      BusinessItemFolder bizFolder = dataSource.getBusinessItemFolder();
      if (bizFolder != null) {
        List<ReportElement> itemList = StructureUtils.findElementsByType(
            bizFolder, GeneratedDataItem.class);
        for (ReportElement element : itemList) {
          GeneratedDataItem item = (GeneratedDataItem) element;
          String xref = item.getExternalReference(); // like _Column1_mapuser1
          // The whole xref must be the score code number alone or end with it right after a
          // non-digit. For number "1", _Column1_mapuser1 matches because 'r' comes before the
          // final 1, but _Column1_mapuser11 does not, because the character before the last 1 is a
          // digit.
          if ((null != xref) && xref.matches("(.*\\D)?" + Pattern.quote(scoreCodeNumber))) {
            // get the current item's purpose
            String itemPurpose = item.getPurpose();
            if (itemPurpose != null) {
              // The two checks are independent. If several matching items share a purpose, the
              // last one in folder order is kept.
              if (predictorPurpose.equals(itemPurpose)) {
                predictorGeneratedDataItem = item;
              }
              if ((residualPurpose != null) && (residualPurpose.equals(itemPurpose))) {
                residualGeneratedDataItem = item;
              }
            }
          }
        } // end loop through gen data items
        if (predictorGeneratedDataItem == null) {
          String message = null;
          // Only the error message differs for cluster models; the failure is the same.
          if (predictorPurpose.equals("clusterId")) {
            message = Utils.getMessage(
            	    "bireport.models.version.converter.no.find.cluster.txt");
          } else {
            message = Utils.getMessage(
            	    "bireport.models.version.converter.no.find.predictor.txt");
          }  
          reportLogger.error(message);
          MessageHolder.logLocationMessage(Utils.getMessage(
              "visual.object.txt"), procQuery, reportLogger);
          throw new IllegalArgumentException(message);
        }
        // Mark the predictor and residual items for removal.
        retval.addGeneratedDataItemsToBeRemoved(predictorGeneratedDataItem);
        if (residualPurpose != null) {
          if (residualGeneratedDataItem == null) {
            String message = Utils.getMessage(
                "bireport.models.version.converter.no.find.resid.txt");
            reportLogger.error(message);
            MessageHolder.logLocationMessage(Utils.getMessage(
                "visual.object.txt"), procQuery, reportLogger);
            throw new IllegalArgumentException(message);
          }
          retval.addGeneratedDataItemsToBeRemoved(residualGeneratedDataItem);
        }
      } //end if bizFolder non-null
    } //end if data source non-null
    
    //Create and populate the predictor score code column:
    GeneratedColumn genCol = new GeneratedColumn();
    retval.addGeneratedColumn(genCol);
    genCol.setLabel(predictorGeneratedDataItem.getLabel());
    genCol.setXref(predictorGeneratedDataItem.getExternalReference());
    genCol.setUsage(predictorGeneratedDataItem.getUsage());
    genCol.setDataType("double");
    genCol.setName(factory.makeName(GeneratedColumn.class));
    
    //Create the dataItemObject List used for the DerivedItemGroup
    List<BusinessItemOrPromptDefinitionInterface> derivedItemsList = 
        new ArrayList<BusinessItemOrPromptDefinitionInterface>();
    // Points at the code block by id and at the generated column by the name set just above. It
    // reuses the predictor item's name, label and format and is made visible.
    CodeDataItem codeDataItem = new CodeDataItem();
    retval.addCodeBlockDataItem(codeDataItem);
    derivedItemsList .add(codeDataItem);
    codeDataItem.setCodeBlock(codeBlockId);
    codeDataItem.setGeneratedColumn(genCol.getName());
    // copy gen'd data item name over too
    codeDataItem.setName(predictorGeneratedDataItem.getName());
    codeDataItem.setLabel(predictorGeneratedDataItem.getLabel());
    codeDataItem.setFormat(predictorGeneratedDataItem.getFormat());
    codeDataItem.setHidden(false);

    if (residualPurpose != null) {
      //Make a Calculated Item to replace the old data item for the residual:
      CalculatedItem calcItem = new CalculatedItem();
      retval.addCodeBlockDataItem(calcItem);
      derivedItemsList .add(calcItem);
      calcItem.setDataType("double");
      calcItem.setName(residualGeneratedDataItem.getName());
      calcItem.setLabel(residualGeneratedDataItem.getLabel());
      calcItem.setUsage(residualGeneratedDataItem.getUsage());
      calcItem.setFormat(residualGeneratedDataItem.getFormat());

      calcItem.setHidden(false);
      Expression expression = new Expression();
      calcItem.setExpression(expression);
      // expression format:
      // minus(${target,binned},${predictor,raw})
      String responseBirdId = getOriginalDataItemName(dataSource,
    		  genCol.getXref());
      String predictorBirdId = codeDataItem.getName();
      expression.setValue("minus(${" + responseBirdId + ",binned},${" + 
      predictorBirdId + ",raw})");
    }

    // Now do the derivedItemGroup
    DerivedItemGroup derivedItemGroup = new DerivedItemGroup();
    retval.addDerivedItemGroup(derivedItemGroup);
    derivedItemGroup.setName(factory.makeName(DerivedItemGroup.class));
    // The label is the prefix plus the original column name, e.g. Derived (Linear Regression:
    // Column2).
    derivedItemGroup.setLabel(
        derivedLabelPrefix + getOriginalXref(genCol.getXref()) + ")");
    derivedItemGroup.setItemsObjectList(derivedItemsList);
    
    // The residual is now computed by a calculated item,
    // so remove its lines from the append code.
    if(residualPurpose != null){
       String appendCode = retval.getAppendCode();
       // Removes each newline plus the shortest run up to a quoted 'Res_ and on to the next
       // semicolon. Because '.' does not match a newline, a removal never spans lines. For
       // example, "\n_x = 'Res_y';" is dropped, while "\nx = 1;" stays.
       appendCode = appendCode.replaceAll("\n.*?'Res_.*?;", "");
       retval.setAppendCode(appendCode);
    }
    
    // Score code inputs and outputs from the scoring ArgumentGroup
    retval.setScoreCodeInputs(findScoreCodeInputs(procQuery));
    retval.setScoreCodeOutputs(findScoreCodeOutputs(procQuery));
    return retval;
  }
  
  /**
   * Looks only at the folder's direct content list and returns the name of the first match, or
   * null when the xref cannot be reduced or nothing matches. Items with an external reference are
   * matched by it. An item without one is considered only if it is a CalculatedItem, and is
   * matched by label.
   */
  private String getOriginalDataItemName(DataSource dataSource, String sasCodeCol) {
    String retval = null;
    String xref = getOriginalXref(sasCodeCol);
    if (xref != null) {
      BusinessItemFolder bizFolder = dataSource.getBusinessItemFolder();
      if (bizFolder != null) {
        List<BusinessItemFolderContentInterface> bizFolderList = bizFolder
            .getBusinessItemFolderContentList();
        for (BusinessItemFolderContentInterface bizItem : bizFolderList) {
          if (bizItem instanceof AbstractDataItem) {
            String curXref = ((AbstractDataItem) bizItem)
                .getExternalReference(true);
            if (curXref != null) {
              if (xref.equals(curXref)) {
                retval = ((AbstractDataItem) bizItem).getName();
                break;
              }
            } else if (bizItem instanceof CalculatedItem) {
              //A calculated data item has no external reference,
              //so match it by its label instead.
              String curLabel = ((CalculatedItem)bizItem).getLabel();
              if (xref.equals(curLabel)) {
                retval = ((CalculatedItem)bizItem).getName();
                break;
              }
            }
          }
        }
      }
    }
    return retval;
  }
  
  //Returns the text between the first and the last underscore,
  //e.g. Column2 for _Column2_mapuser1
  private String getOriginalXref(String sasCodeCol) {
    String retval = null;
    // The first group is reluctant up to the first underscore, and the capture is greedy. So
    // _My_Col_map1 yields My_Col, and a string without two underscores yields null.
    Pattern pattern = Pattern.compile(".*?_(.*)_.*");
    Matcher matcher = pattern.matcher(sasCodeCol);
    if (matcher.find()) {
      retval = matcher.group(1);
    }
    
    return retval;
  }
   
  /**
   * Only the first ListArgument with purpose generatedColumnsReferenced is read. The result is
   * null rather than empty when the group, the list or its values are missing.
   */
  private List<String> findScoreCodeInputs(ProceduralQuery procQuery) {
    List<String> retval = null;
    ListArgument genColsReferencedListArg = null;
    // first find the right argument group
    ArgumentGroup scoreCodeArgGroup = ConversionHelper
        .findScoreCodeArgumentGroup(procQuery);
    if (scoreCodeArgGroup != null) {
      //now find the list within it:
      List<ReportElement> listArgs = StructureUtils.findElementsByType(
          scoreCodeArgGroup, ListArgument.class);
      for (ReportElement element : listArgs) {
        ListArgument listArg = (ListArgument)element;
        if ("generatedColumnsReferenced"
            .equals(listArg.getPurpose())) {
          genColsReferencedListArg = listArg;
          break;
        }
      }
    }
    
    if (genColsReferencedListArg != null) {
      // now find them and put them in the retval:
      List<ReportElement> args = StructureUtils.findElementsByType(
          genColsReferencedListArg, StringValue.class);
      if (args != null && !args.isEmpty()) {
        retval = new ArrayList<String>();
        for (ReportElement arg : args) {
          retval.add(((StringValue)arg).getValue());
        }
      }
    }
    return retval;
  }
  
  /**
   * Reads the first ListArgument with purpose newColumns, and returns null rather than an empty
   * list when it holds no arguments.
   */
  private List<String> findScoreCodeOutputs(ProceduralQuery procQuery) {
    List<String> retval = null;
    //Like _Column2_mapuser1
    ListArgument newColumnsListArg = null;
    // first find the right argument group
    ArgumentGroup scoreCodeArgGroup = ConversionHelper
        .findScoreCodeArgumentGroup(procQuery);
    if (scoreCodeArgGroup != null) {
      //now find the list within it:
      List<ReportElement> listArgs = StructureUtils.findElementsByType(
          scoreCodeArgGroup, ListArgument.class);
      for (ReportElement element : listArgs) {
        ListArgument listArg = (ListArgument)element;
        if ("newColumns"
            .equals(listArg.getPurpose())) {
          newColumnsListArg = listArg;
          break;
        }
      }
    }

    // now find them and put them in the retval:
    List<ReportElement> elements = StructureUtils.findElementsByType(
        newColumnsListArg, Argument.class);
    if (elements != null && !elements.isEmpty()) {
      retval = new ArrayList<String>();
      for (ReportElement element : elements) {
        Argument arg = (Argument)element;
        // Only arguments with purpose xref are collected, and each value is expected to be a
        // StringValue; other arguments in the list are skipped.
        if ("xref".equals(arg.getPurpose())) {
          ArgumentValueInterface stringValue = arg.getArgumentValue();
          retval.add(((StringValue)stringValue).getValue());
        }
      }
    }
    
    return retval;
  }
}
