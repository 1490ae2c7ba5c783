package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.data.live.DerivedItemGroup;
import com.ralnoro.bireport.models.data.live.GeneratedDataItem;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.ItemGroups;
import com.ralnoro.bireport.models.data.live.ItemGroupsContentInterface;
import com.ralnoro.bireport.models.data.live.ModelDataSource;
import com.ralnoro.bireport.models.data.live.ModelDataSources;
import com.ralnoro.bireport.models.data.live.code.AppendCode;
import com.ralnoro.bireport.models.data.live.code.Code;
import com.ralnoro.bireport.models.data.live.code.CodeBlock;
import com.ralnoro.bireport.models.data.live.code.CodeBlocks;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumn;
import com.ralnoro.bireport.models.data.live.code.GeneratedColumns;
import com.ralnoro.bireport.models.data.live.code.PrependCode;
import com.ralnoro.bireport.models.data.live.code.ReferencedColumn;
import com.ralnoro.bireport.models.data.live.code.ReferencedColumns;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.CopyUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.MessageHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * This converts score queries into code blocks and model data sources.
 */
public class ScoreCodeConverter81to82 {

    ReportLogger reportLogger = new ReportLogger(getClass().getName());

    /** This is the type that comes up from the proc queries for score queries */
    private static final String TYPE_SCORE = "score"; 
    
    /** These strings are the keys of the data sources for score queries. */
    private static final String DATASOURCE_BASE = "base";
    private static final String DATASOURCE_HIDDEN = "hidden";

    /** We need to keep references to these objects */
    protected SASReport report = null;
    protected UniqueNameFactory factory = null;
    
    
    
    /**
     * This constructor is the only way to create this object. 
     * @param inReport
     * @param inFactory 
     */
    public ScoreCodeConverter81to82(SASReport inReport, UniqueNameFactory inFactory)
    {
        this.report = inReport;
        this.factory = inFactory;
    }
    

    /**
     * Convert all score queries.
     */
    public void convertAllScoreCodes()
    {
        List<ProceduralQuery> scoreCodeProcQueries = new ArrayList<>();
        Set<DataSource> scoreCodeDataSources = new HashSet<>();
        List<GeneratedDataItem> generatedDataItemsToRemove = new ArrayList<>();

        // Find all of the queries that require score code
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, ParentDataDefinition.class);
        if (elements != null)
        {
            for (ReportElement element : elements)
            {
                ParentDataDefinition pdd = (ParentDataDefinition) element;
                List<DataDefinition> ddList = pdd.getDataDefinitionList();
                if (ddList != null)
                {
                    for (DataDefinition dd : ddList)
                    {
                        ProceduralQuery procQuery = dd.getProceduralQuery();
                        if ((procQuery != null) && (TYPE_SCORE.equals(procQuery.getType())))
                        {
                            scoreCodeProcQueries.add(procQuery);
                        }
                    }
                }
            }
            
            // To convert the score code, we need to make a map of the what each score
            // code outputs, then use that map to walk the dependencies between score codes
            List<ScoreCodeInfo81to82> scoreCodeInfos = createScoreCodeInfos(scoreCodeProcQueries);
            // outputMap is filled for all score codes before any one is converted, because a score
            // code may depend on one that comes later in the list.
            Map<String, ScoreCodeInfo81to82> outputMap = new HashMap<>();
            createOutputMap(scoreCodeInfos, outputMap);
            for (ScoreCodeInfo81to82 scoreCodeInfo : scoreCodeInfos)
            {
                this.convertScoreCode(scoreCodeInfo, outputMap, generatedDataItemsToRemove);
                scoreCodeDataSources.addAll(scoreCodeInfo.getDataSourcesToDelete());
            }
            
            // Remove the data sources that are no longer needed
            this.removeDataSources(report, scoreCodeDataSources);
            
            // Drop the generated resources of data sources that have a cas resource
            this.removeUnusedGeneratedResources(report);

            // Get rid of the generated data items that are in the score code
            this.removeGeneratedDataItems(generatedDataItemsToRemove);
        }

    }

    
    /**
     * Find all of the score queries and return their score code info.
     * @param procQueries
     * @return 
     */
    private List<ScoreCodeInfo81to82> createScoreCodeInfos(List<ProceduralQuery> procQueries)
    {
        List<ScoreCodeInfo81to82> retval = new ArrayList<>();
        Set<DataSource> dataSourcesToDelete = new HashSet<>();
        if (procQueries != null)
        {
            for (ProceduralQuery procQuery : procQueries)
            {
                // The type will determine which score code is used.
                String type = findType(procQuery);
                
                // There should always be a type but, you never know.
                if (!type.equals("unknown"))
                {
                    // Get the parent data definition which has the data source reference
                    ParentDataDefinition pdd = this.findParentDataDefinition(procQuery);
                    
                    // The score item should have been extracted and converted into a PDD.
                    // Get the base and the hidden data source, 
                    Map<String, DataSource> dataSourceMap = findScoreCodeDataSources(pdd.getDataSourceReference(), dataSourcesToDelete);
                    DataSource baseDS = dataSourceMap.get(DATASOURCE_BASE);
                    DataSource hiddenDS = dataSourceMap.get(DATASOURCE_HIDDEN);
                    
                    // There should always be a base data source.
                    if (baseDS != null) 
                    {
                        // The code block name is made here so that it is known before extraction,
                        // because the extractor is given it.
                        String codeBlockId = factory.makeName(CodeBlock.class);
                        ScoreCodeInfo81to82 scoreCode = findScoreCodeInfo(report, procQuery, type, baseDS.getName(), codeBlockId, factory);
                        // One set is shared by every info built here, so each info holds the data
                        // sources to delete for all the score queries, not just its own.
                        // convertAllScoreCodes merges them into a set, which removes duplicates.
                        scoreCode.setDataSourcesToDelete(dataSourcesToDelete);
                        scoreCode.setBaseDataSource(baseDS);
                        scoreCode.setHiddenDataSource(hiddenDS);
                        scoreCode.setParentDataDefinition(pdd);
                        retval.add(scoreCode);
                    }
                }
            }
        }
        return retval;
    }
    
    
    /**
     * Convert and append one score code to the data source.
     * @param scoreCodeInfo
     * @param outputMap
     * @param itemsToBeRemoved 
     */
    private void convertScoreCode(ScoreCodeInfo81to82 scoreCodeInfo, Map<String, ScoreCodeInfo81to82> outputMap, List<GeneratedDataItem> itemsToBeRemoved)
    {
        // Skip score codes of unknown type
        if (!scoreCodeInfo.getType().equals("unknown"))
        {
            DataSource baseDS   = scoreCodeInfo.getBaseDataSource(); // base data source
            DataSource hiddenDS = scoreCodeInfo.getHiddenDataSource(); // hidden data source
            
            // We need at least this data source to proceed.
            if (baseDS != null)
            {
                // Copy the cas resource from the hidden data source. 
                this.copyCasResourceTag(hiddenDS, baseDS);
                
                // This is a unique name for this score code and can be used if another score code uses this one as pre/append code
                String modelDataSourceId = factory.makeName(DataSource.class);

                // Put the score code stuff into the data source
                this.createCodeBlocksTag(baseDS, scoreCodeInfo, scoreCodeInfo.getCodeBlockId(), modelDataSourceId, outputMap);
                
                // Put the derived item groups into the base data source
                List<DerivedItemGroup> derivedItemGroups = scoreCodeInfo.getDerivedItemGroups();
                if (!derivedItemGroups.isEmpty())
                {
                    ItemGroups itemGroups = baseDS.getItemGroups();
                    if (itemGroups == null)
                    {
                        itemGroups = new ItemGroups();
                        baseDS.setItemGroups(itemGroups);
                    }
                    List<ItemGroupsContentInterface> itemGroupList = itemGroups.getItemGroupsContentInterfaceList();
                    itemGroupList.addAll(derivedItemGroups);
                }

                report.getDataSources().getDataSourceList();

                // Add the score code to the data source
                this.moveSasCode(report, scoreCodeInfo, modelDataSourceId, outputMap);

                // Remove the parent data definition
                ParentDataDefinition pdd = scoreCodeInfo.getParentDataDefinition();
                DataDefinitions parent = (DataDefinitions) pdd.getParent();
                // The cast assumes the parent data definition is held directly in a
                // DataDefinitions list.
                parent.getDataDefinitionList().remove(pdd);
                
                // We'll find the generated data items later and then remove them at the end.
                itemsToBeRemoved.addAll(scoreCodeInfo.getGeneratedDataItemsToBeRemoved());
            }
        }
    }
    

    /**
     * When we convert the score queries to PDDs, we create two data sources:
     * base and hidden. When we convert the score function to score code, we
     * create one code block tag and two data sources will get deleted. 
     * Find these two.
     * 
     * @param pddDSBirdId
     * @param dataSourcesToDelete
     * @return 
     */
    private Map<String, DataSource> findScoreCodeDataSources(String pddDSBirdId, Set<DataSource> dataSourcesToDelete)
    {
        Map<String, DataSource> retval = new HashMap<>();

        // Use the data source id in the parent data definitions to find the 
        // hidden data source 
        List<ReportElement> dataSourceList = ReportElementVisitorUtils.getElementsByType(report, DataSource.class);
        if (dataSourceList != null)
        {
            // See the header comments of findBaseHiddenDS and findBaseDS to understand
            // the relationship between the hidden and the base data sources
            DataSource baseHiddenDS = this.findBaseHiddenDS(dataSourceList, pddDSBirdId, dataSourcesToDelete);
            if (baseHiddenDS == null)
            {
                String message = Utils.getMessage("bireport.models.version.converter.no.find.base.hidden.ds.txt");
                reportLogger.error(message);
                throw new IllegalArgumentException(message);
            }
            retval.put(DATASOURCE_HIDDEN, baseHiddenDS);

            // This is the first data source after the PDD's data source that isn't hidden
            DataSource baseDS = this.findBaseDS(dataSourceList, pddDSBirdId);
            if (baseDS == null)
            {
                String message = Utils.getMessage("bireport.models.version.converter.no.find.base.ds.txt");
                reportLogger.error(message);
                throw new IllegalArgumentException(message);
            }
            retval.put(DATASOURCE_BASE, baseDS);
        }
        return retval;
    }
    
    
    /**
     * This creates the code block tag, which is a container for the generated
     * columns and the referenced columns. This also adds the generated data
     * items to the data source.
     *
     * @param baseDS
     * @param scoreCodeInfo
     * @param codeBlockName
     * @param modelDataSource 
     * @param outputMap
     */
    private void createCodeBlocksTag(DataSource baseDS, ScoreCodeInfo81to82 scoreCodeInfo, String codeBlockName, String modelDataSource, Map<String, ScoreCodeInfo81to82> outputMap)
    {
        CodeBlocks codeBlocks = baseDS.getCodeBlocks();
        if (codeBlocks == null)
        {
            codeBlocks = new CodeBlocks(); 
            baseDS.setCodeBlocks(codeBlocks);
        }

        CodeBlock codeBlock = new CodeBlock();
        codeBlocks.add(codeBlock);

        // Set the attributes and tags associated with this code block tag.
        codeBlock.setType("DS1");
        // The numbers list has this score code's numbers last, after those of every score code it
        // depends on, in the same order as the chained prepend code.
        codeBlock.setScoreCodeNumbers(createScoreCodeNumbersList(scoreCodeInfo, outputMap));
        codeBlock.setModelDataSource(modelDataSource);
        codeBlock.setName(codeBlockName);

        // Add the generated data items (which are the results of running the
        // score code) to the data source
        for (DataItem dataItem : scoreCodeInfo.getCodeBlockDataItems())
        {
            // The extracted data items are added to the base data source, where they belong to the
            // new code block.
            baseDS.add(dataItem);
        }

        // Generated columns are the outputs of running the score code.
        List<GeneratedColumn> generatedColumnList = scoreCodeInfo.getGeneratedColumns();
        // A GeneratedColumns tag is attached only when there is at least one column, so an empty
        // list leaves the code block without that tag.
        if (!generatedColumnList.isEmpty())
        {
            GeneratedColumns generatedColumns = new GeneratedColumns();
            codeBlock.setGeneratedColumns(generatedColumns);
            for (GeneratedColumn generatedColumn : generatedColumnList)
            {
                generatedColumns.add(generatedColumn);
            }
        }
        
        // Referenced columns are the names of the columns that we input into the
        // score code.
        List<ReferencedColumn> referencedColumnList = scoreCodeInfo.getReferencedColumns();
        if (!referencedColumnList.isEmpty())
        {
            ReferencedColumns refrencedColumns = new ReferencedColumns();
            codeBlock.setReferencedColumns(refrencedColumns);
            for (ReferencedColumn referencedColumn : referencedColumnList)
            {
                refrencedColumns.add(referencedColumn);
            }
        }

    }
    
    
    /**
     * This copies the Cas Resource from the hidden data source into the base
     * data source, if the base data source doesn't have one yet. 
     */
    private void copyCasResourceTag(DataSource hiddenBaseDS, DataSource baseDS)
    {
        // An existing cas resource on the base data source is never replaced, and nothing happens
        // when there is no hidden source.
        if ((baseDS != null) && (hiddenBaseDS != null) && (baseDS.getCasResource() == null))
        {
            CasResource casResource = hiddenBaseDS.getCasResource();
            if (casResource != null)
            {
                try
                {
                    CasResource newCasResource = (CasResource) CopyUtils.deepCopyElement(report, casResource, baseDS);
                    baseDS.setCasResource(newCasResource);
                }
                catch (ReportDeepCopyException e)
                {
                    String message = Utils.getMessage("bireport.models.version.converter.casresource.copy.failed.txt");
                    this.reportLogger.error(message);
                    MessageHolder.logLocationMessage(Utils.getMessage("data.source.txt"), baseDS, this.reportLogger);
                    // A failed copy stops the conversion. The data source's location is logged
                    // first so the message can be traced to it.
                    throw new IllegalArgumentException(message, e);
                }
            }
        }
    }
    
    
    /**
     * This moves the SAS code of a score code into a new model data source
     * object in the report. 
     * 
     * @param report
     * @param scoreCodeInfo 
     * @param modelDataSourceId
     * @param outputMap
     */
    private void moveSasCode(SASReport report, ScoreCodeInfo81to82 scoreCodeInfo, String modelDataSourceId, Map<String, ScoreCodeInfo81to82> outputMap)
    {
        // Get the model data sources from the report or create one if it doesn't exist yet
        ModelDataSources modelDataSources = report.getModelDataSources();
        if (modelDataSources == null)
        {
            modelDataSources = new ModelDataSources();
            report.setModelDataSources(modelDataSources);
        }

        // This model data source is the container for the score code, its
        // prepend code and its append code.
        ModelDataSource modelDataSource = new ModelDataSource();
        modelDataSources.add(modelDataSource);
        modelDataSource.setName(modelDataSourceId);
 
        // This is the score code itself
        Code code = new Code();
        modelDataSource.setCode(code);
        code.setValue(scoreCodeInfo.getScoreCode());

        // Could be null if there is no prepend code
        PrependCode prependCode = new PrependCode();
        modelDataSource.setPrependCode(prependCode);
        // The prepend value is this score code's own prepend code, preceded by the chained code of
        // every score code it depends on.
        prependCode.setValue(createChainScoreCodePrependBlock(scoreCodeInfo, outputMap));

        // The append code of the score code
        AppendCode appendCode = new AppendCode();
        modelDataSource.setAppendCode(appendCode);
        appendCode.setValue(scoreCodeInfo.getAppendCode());
        
    }


    /**
     * Create the score code info. Based on the type (i.e., model type), the
     * extractor is given different column names to work with.
     * 
     * @param report
     * @param procQuery
     * @param type
     * @param dataSourceName
     * @param codeBlockName
     * @param factory
     * @return 
     */
    private ScoreCodeInfo81to82 findScoreCodeInfo(SASReport report, ProceduralQuery procQuery, String type, String dataSourceName, String codeBlockName, UniqueNameFactory factory)
    {
        ScoreCodeInfo81to82 retval;
        
        switch (type)
        {
            // The type strings must match the ones returned by findType. Each type passes its own
            // prediction column name, and a residual column name where the model has one.
            case "linear regression":
                ScoreCodeInfoExtractor81to82 linRegScoreCodeInfoExtractor = new ScoreCodeInfoExtractor81to82(procQuery, dataSourceName, codeBlockName, factory, "predlin", "resid");
                retval = linRegScoreCodeInfoExtractor.findScoreCodeInfo();
                break;
                
            case "generalized linear model":
                ScoreCodeInfoExtractor81to82 glmScoreCodeInfoExtractor = new ScoreCodeInfoExtractor81to82(procQuery, dataSourceName, codeBlockName, factory, "predglm", "resid");
                retval = glmScoreCodeInfoExtractor.findScoreCodeInfo();
                break;
                
            case "logistic regression":
                ScoreCodeInfoExtractor81to82 logisticScoreCodeInfoExtractor = new ScoreCodeInfoExtractor81to82(procQuery, dataSourceName, codeBlockName, factory, "predlog", null);
                retval = logisticScoreCodeInfoExtractor.findScoreCodeInfo();
                break;

            case "cluster":
                ScoreCodeInfoExtractor81to82 clusterScoreCodeInfoExtractor = new ScoreCodeInfoExtractor81to82(procQuery, dataSourceName, codeBlockName, factory, "clusterId", null);
                retval = clusterScoreCodeInfoExtractor.findScoreCodeInfo();
                break;
                
            // A type with no case here produces an info of type "unknown", and convertScoreCode
            // skips it.
            default:
                retval = new ScoreCodeInfo81to82();
                retval.type = "unknown";
                break;
        }

        return retval;
    }
    
    
    /**
     * Based on the content of the code prepend or the score code, this method
     * returns the model type, which will be linear regression, generalized
     * linear model, logistic regression, cluster or unknown.
     * 
     * @param procQuery
     * @return 
     */
    private static String findType(ProceduralQuery procQuery)
    {
        String retval = "unknown";
                
        String derivedCodePrepend = ConversionHelper.findDerivedCodePrepend(procQuery);
        if (derivedCodePrepend != null)
        {
            // The checks run in this order, and the first match wins. Each one looks for an exact
            // substring, including the run of spaces after "Model Type".
            if (derivedCodePrepend.contains("Model Type       : Linear Regression"))
            {
                retval = "linear regression";
            }
            else if (derivedCodePrepend.contains("Model Type       : Generalized Linear Model"))
            {
                retval = "generalized linear model";
            }
            else if (derivedCodePrepend.contains("Model Type       : Logistic Regression"))
            {
                retval = "logistic regression";
            }
        }
          
        // The score code is checked for the cluster marker only when the derived prepend code did
        // not match any regression type.
        if (retval.equals("unknown"))
        {
            String scoreCode = ConversionHelper.findScoreCode(procQuery);
            if ((scoreCode != null) && (scoreCode.contains("Cluster Method        :")))
            {
                retval = "cluster";
            }
        }
        
        return retval;
    }
    
    
    
    
    /**
     * This finds the base data source. It walks forward through the chain of
     * generated resources, starting at the data source referenced by the PDD,
     * and returns the first data source that isn't hidden.
     * 
     * @param dataSourceList
     * @param pddDSBirdId
     * @return 
     */
    private DataSource findBaseDS(List<ReportElement> dataSourceList, String pddDSBirdId)
    {
        DataSource retval = null;
        
        DataSource pddDS = ConversionHelper.findDataSourceByName(dataSourceList, pddDSBirdId);
        if (pddDS != null)
        {
            DataSource curDS = walkForward(dataSourceList, pddDS);
            // Hidden data sources passed on the way forward are skipped but not marked for
            // deletion. The first non-hidden one is kept, because it becomes the base that holds
            // the code block.
            while (curDS != null)
            {
                if (!curDS.isHidden())
                {
                    retval = curDS;
                    break;
                }
                curDS = walkForward(dataSourceList, curDS);
            }
        }
        return retval;
    }


    /**
     * This finds the data source that points to the source for the hidden data
     * source. It walks backward through the chain of data sources:
     * base 
     *    pointed to by PDD
     * hidden 
     *    pointed to by value in GenResource
     * ??? 
     *    pointed to by value in GenResource
     * ??? 
     *    pointed to by value in GenResource
     * ??? 
     *    pointed to by value in GenResource
     * ??? 
     *    pointed to by value in CasResource
     * 
     * The last one is always the one with a Cas resource. However, in some
     * cases, the data source referenced by the PDD will have a Cas Resource
     * already so we stop there and don't go any further. Every data source
     * visited is added to the data sources to delete.
     * 
     * @param dataSourceList
     * @param pddDSBirdId
     * @param dataSourcesToDelete
     * @return 
     */
    private DataSource findBaseHiddenDS(List<ReportElement> dataSourceList, String pddDSBirdId, Set dataSourcesToDelete)
    {
        DataSource retval = null;

        DataSource pddDS = ConversionHelper.findDataSourceByName(dataSourceList, pddDSBirdId);
        if (pddDS != null)
        {
            // The PDD's own data source is always marked for deletion, even when it turns out to
            // hold the cas resource and is returned as the hidden source.
            dataSourcesToDelete.add(pddDS);
            if (pddDS.getCasResource() == null)
            {
                DataSource curDS = walkBackward(dataSourceList, pddDS);
                // Every data source passed on the way back is marked for deletion. If the chain
                // ends without reaching a cas resource, they are still marked and null is
                // returned, which makes the caller throw.
                while (curDS != null)
                {
                    dataSourcesToDelete.add(curDS);
                    if (curDS.getCasResource() != null)
                    {
                        retval = curDS;
                        break;
                    }
                    curDS = walkBackward(dataSourceList, curDS);
                }
            }
            else
            {
                retval = pddDS;
            }
        }
        return retval;
    }


    /**
     * Walks forward in the chain of generated resources: returns the data
     * source whose generated resource has the given data source as its source.
     * This is used when finding the base data source.
     * 
     * @param dataSourceList
     * @param ds
     * @return 
     */
    private DataSource walkForward(List<ReportElement> dataSourceList, DataSource ds)
    {
        DataSource retval = null;
        
        // Find the data source whose generated resource points at this one
        String dsId = ds.getName();
        // A data source without a name cannot be referenced by a generated resource, so the
        // forward walk stops there.
        if (dsId != null)
        {
            retval = ConversionHelper.findDataSourceByGeneratedResourceSource(dataSourceList, dsId);
        }
        return retval;
    }


    /**
     * Walks backward in the chain of generated resources: returns the source
     * data source of the given data source's generated resource. This is used
     * when finding the hidden data source.
     * 
     * @param dataSourceList
     * @param ds
     * @return 
     */
    private DataSource walkBackward(List<ReportElement> dataSourceList, DataSource ds)
    {
        DataSource retval = null;

        GeneratedResource genResource = ds.getGeneratedResource();
        if (genResource != null)
        {
            String dsSourceId = genResource.getSource();
            retval = ConversionHelper.findDataSourceByName(dataSourceList, dsSourceId);
        }
        return retval;
    }

    
    /**
     * Removes the given data sources from the report.
     * 
     * @param report
     * @param dataSourcesToDelete
     */
    private void removeDataSources(SASReport report, Set<DataSource> dataSourcesToDelete)
    {
        if ((dataSourcesToDelete != null) && (!dataSourcesToDelete.isEmpty()))
        {
            DataSources dataSources = report.getDataSources();
            List<DataSource> dataSourceList = dataSources.getDataSourceList();
            
            for (DataSource dataSource : dataSourcesToDelete)
            {
                // The data sources are removed from the report's top-level list only. A data
                // source held elsewhere is not touched.
                dataSourceList.remove(dataSource);
            }
        }
    }
    
    
    /**
     * After we remove all of the data sources, we have to remove the dangling
     * gen resource pointers of the remaining data sources that have a cas
     * resource. 
     */
    private void removeUnusedGeneratedResources(SASReport report)
    {
        DataSources dataSources = report.getDataSources();
        List<DataSource> dataSourceList = dataSources.getDataSourceList();
        for (DataSource dataSource : dataSourceList)
        {
            // Only data sources with a cas resource lose their generated resource. The others keep
            // theirs, even if it now points at a removed source.
            if (dataSource.getCasResource() != null)
            {
                if (dataSource.getGeneratedResource() != null)
                {
                    dataSource.setGeneratedResource(null);
                }
            }
        }
    }
    
    
    /**
     * Remove the generated data items from the folders
     */
    private void removeGeneratedDataItems(List<GeneratedDataItem> generatedDataItemsToBeRemoved)
    {
        if (generatedDataItemsToBeRemoved != null)
        {
            for (GeneratedDataItem item : generatedDataItemsToBeRemoved)
            {
                ReportElement element = item.getParent();
                // Only items held directly in a BusinessItemFolder are removed. Items with any
                // other parent stay where they are.
                if (element instanceof BusinessItemFolder)
                {
                    List<BusinessItemFolderContentInterface> bizItemList = ((BusinessItemFolder) element).getBusinessItemFolderContentList();
                    bizItemList.remove(item);
                }
            }
        }
    }
    
    
    /**
     * Find the parent data definition for a procedural query. Go up until you 
     * find the parent data definition. 
     * 
     * @param procQuery
     * @return 
     */
    private ParentDataDefinition findParentDataDefinition(ProceduralQuery procQuery)
    {
        ParentDataDefinition retval = null;
        ReportElement parent = procQuery.getParent();
        do
        {
            // The search starts at the grandparent of the query, so the query's direct parent is
            // never tested. The search stops at the first ParentDataDefinition or at the root, and
            // then null is returned.
            parent = parent.getParent();
        }
        while ((parent != null) && !(parent instanceof ParentDataDefinition));
        
        retval = (ParentDataDefinition) parent;
        return retval;
    }
    

    /**
     * Create a map of output column names, with the key being the output column
     * name and the value being the corresponding score code object that creates
     * that output column. 
     * 
     * @param scoreCodeInfos
     * @param outputMap 
     */
    private void createOutputMap(List<ScoreCodeInfo81to82> scoreCodeInfos, Map<String, ScoreCodeInfo81to82> outputMap)
    {
        for (ScoreCodeInfo81to82 scoreCodeInfo : scoreCodeInfos)
        {
            List<String> outputs = scoreCodeInfo.getScoreCodeOutputs();
            if (outputs != null)
            {
                for (String output : outputs)
                {
                    // If two score codes produce a column with the same name, the one later in the
                    // list replaces the earlier one, so dependencies resolve to that one.
                    outputMap.put(output, scoreCodeInfo);
                }
            }
        }
    }
    
    /**
     * Builds the prepend code: the score code and chain append code of every
     * score code this one depends on, followed by this one's prepend code.
     */
    private String createChainScoreCodePrependBlock(ScoreCodeInfo81to82 scoreCodeInfo, Map<String, ScoreCodeInfo81to82> outputMap)
    {
        String retval = null;
        
        List<String> inputs = scoreCodeInfo.getScoreCodeInputs();
        if ((inputs != null) && (!inputs.isEmpty()))
        {
            ScoreCodeInfoOperator op = (ScoreCodeInfo81to82 in) ->
            {
                // The chain code for a dependency is its score code followed by its chain append
                // code. These pieces come before this score code's own prepend code.
                String out = in.getScoreCode();
                out += in.getChainAppendCode();
                return out;
            };

            // createChainLinks returns "" when no input maps to another score code, so only this
            // score code's prepend code is used.
            retval = createChainLinks(scoreCodeInfo, outputMap, op);
            retval += scoreCodeInfo.getPrependCode();
        }
        else
        {
            retval = scoreCodeInfo.getPrependCode();
        }
        
        return retval;
    }

    
    /**
     * This interface allows us to pass the logic for two for methods that do the
     * same thing except for the line that does the work. 
     */
    private interface ScoreCodeInfoOperator
    {
        String op(ScoreCodeInfo81to82 scoreCodeInfo);
    }
    
    
    /**
     * This walks the dependencies between score codes breadth-first, starting
     * at the given score code, and concatenates the operator's result for each
     * score code it depends on. The score codes are ordered by their last
     * visit, the last visited first; the given score code itself is left out.
     *
     * @param scoreCodeInfo
     * @param outputMap
     * @param operator
     * @return 
     */
    
    private String createChainLinks(ScoreCodeInfo81to82 scoreCodeInfo, Map<String, ScoreCodeInfo81to82> outputMap, ScoreCodeInfoOperator operator)
    {
        String retval = "";
        
        // We'll use a queue to keep track of where we've been and where we have yet to go.
        Queue<ScoreCodeInfo81to82> queue = new LinkedList<>();
        queue.clear();
        queue.add(scoreCodeInfo);

        // We keep track of the order in which we visit the elements in a queue.
        // The position counter is how we keep track of our order visually.
        Map<ScoreCodeInfo81to82, Integer> positionMap = new HashMap<>();
        Integer position = 0;
        // This first position 0 is replaced as soon as the starting node is dequeued, so the
        // starting node normally ends at position 1, and the loop below relies on that.
        positionMap.put(scoreCodeInfo, position++);
        
        // As long as we have more nodes to visit, continue
        while (!queue.isEmpty())
        {
            // No visited set is kept. A node is queued once for every input that maps to it, and
            // each dequeue gives it a new, later position.
            ScoreCodeInfo81to82 curScoreCodeInfo = queue.remove();
            // A score code reached again gets a higher position, which replaces its earlier one.
            // Example: A needs B and C, and C also needs B. The visits go A=1, B=2, C=3, B=4, slot
            // 2 is left null, and the output order is B then C. This moves a shared dependency
            // ahead of everything that reads it.
            positionMap.put(curScoreCodeInfo, position++);
            this.addChildrenToQueue(curScoreCodeInfo, queue, outputMap);
        }

        // Create an ordered array with the first visit at 0 and the last visit
        // at length -1;
        ScoreCodeInfo81to82[] positionArray = new ScoreCodeInfo81to82[position];

        // We'll get a map with X amount of elements but the last time we visited a scorecode object, it will
        // have a higher number than our previous times. Based on this, we know the important values 
        for (Map.Entry<ScoreCodeInfo81to82, Integer> positionEntry : positionMap.entrySet())
        {
            positionArray[positionEntry.getValue()] = positionEntry.getKey();
        }
        
        // Now re-walk the array and make the SAS code, but skip the given score
        // code info object at position 1. Its prepend code will be attached to
        // the very end of the string.
        boolean first = true;
        // The loop runs down to index 2, so slots 0 and 1 are never read. When the starting score
        // code is visited only once, it sits at 1 and is left out. Example: A needs B and B needs
        // C. The visits go A=1, B=2, C=3, and the result is C then B, so each dependency's code
        // comes before the code that uses it.
        for (int i = positionArray.length - 1; i > 1; i--)
        {
            ScoreCodeInfo81to82 curScoreCodeInfo = positionArray[i];
            
            // Positions left empty by later visits are skipped
            if (curScoreCodeInfo != null) 
            {
                retval += operator.op(curScoreCodeInfo);
            }
        }

        return retval;
    }
    
    
    /**
     * This looks for the score code outputs that match the current score code's
     * inputs and if one is found, add the score code to the queue.
     * 
     * @param scoreCodeInfo
     * @param queue
     * @param outputMap 
     */
    private void addChildrenToQueue(ScoreCodeInfo81to82 scoreCodeInfo, Queue<ScoreCodeInfo81to82> queue, Map<String, ScoreCodeInfo81to82> outputMap)
    {
        List<String> scoreCodeInputs = scoreCodeInfo.getScoreCodeInputs();

        if (scoreCodeInputs != null)
        {
            for (String refColName : scoreCodeInputs)
            {
                // Inputs that no score code produces, such as plain table columns, are not in the
                // map and add nothing to the walk.
                ScoreCodeInfo81to82 priorScoreCodeInfo = outputMap.get(refColName);
                
                if (priorScoreCodeInfo != null)
                {
                    // The same score code can be added several times, once for each of its outputs
                    // that this one reads. createChainLinks depends on these repeated visits to
                    // order shared dependencies.
                    queue.add(priorScoreCodeInfo);
                }
            }
        }

    }


    /**
     * This creates a string of numbers separated by spaces corresponding to the
     * score code numbers in the current code block and the code blocks of the
     * code blocks that are pointed to by this one.
     * 
     * @param scoreCodeInfo
     * @param outputMap
     * @return 
     */
    private String createScoreCodeNumbersList(ScoreCodeInfo81to82 scoreCodeInfo, Map<String, ScoreCodeInfo81to82> outputMap)
    {
        String retval = null;
       
        List<String> inputs = scoreCodeInfo.getScoreCodeInputs();
        if ((inputs != null) && (!inputs.isEmpty()))
        {
            // Each dependency's numbers are followed by a space so they stay separate from the
            // numbers that come after. Example: if C has "3", B has "2" and A has "1", with A
            // needing B and B needing C, A's list is "3 2 1".
            ScoreCodeInfoOperator op = (ScoreCodeInfo81to82 in) -> in.getScoreCodeNumbers() + " ";
            retval = createChainLinks(scoreCodeInfo, outputMap, op);
            
            // This score code's own numbers always go last, after all the dependencies it draws
            // on.
            retval += scoreCodeInfo.getScoreCodeNumbers();
        }
        else
        {
            retval = scoreCodeInfo.getScoreCodeNumbers();
        }
        
        return retval;
    }
  
}
