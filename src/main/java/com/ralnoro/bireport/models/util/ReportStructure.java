package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.Body;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.View;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.live.AggregateFilters;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.data.live.MultidimensionalQuery;
import com.ralnoro.bireport.models.data.live.RelationalQuery;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.QueryDataItem;
import com.ralnoro.bireport.models.data.live.definition.RelationalDataItem;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.layout.ContainedElement;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.rom.RomBody;
import com.ralnoro.bireport.models.rom.RomSASReport;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.RomView;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.RomVisualElements;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilters;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinitions;
import com.ralnoro.bireport.models.rom.data.live.RomDataItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomDataSources;
import com.ralnoro.bireport.models.rom.data.live.RomMultidimensionalQuery;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomBusinessItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomQueryDataItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRelationalDataItem;
import com.ralnoro.bireport.models.rom.data.result.RomResult;
import com.ralnoro.bireport.models.rom.data.result.RomResults;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;
import com.ralnoro.bireport.models.rom.layout.RomContainedElement;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;

import java.util.List;

/**
 * Static lookups over two parallel report models, the native SASReport tree and the ROM tree; each
 * index-based lookup returns null instead of throwing when any step along the path is missing.
 */
public abstract class ReportStructure {

  /**
   * Convenience, null-safing method.
   * 
   * Returns the report container at the given Section and Body indexes.
   * 
   * @param report Instance of a native report
   * @param iSection Index into list of sections
   * @param iContainer Index into list of media containers on a body
   * @return The MediaContainer or null
   */
  public static MediaContainer getMediaContainer(SASReport report, int iSection, int iContainer) {
    // Unlike the ROM overload, this one does not check the report or its view for null, and it
    // leaves range checks to View.get and Body.getMediaContainer.
    View view = report.getView();
    Section section = view.get(iSection);
    if (section != null) {
      Body body = section.getBody();
      if (body != null) {
        return body.getMediaContainer(iContainer);
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * 
   * Returns the report container at the given Section and Body indexes.
   * 
   * @param report Instance of a ROM report
   * @param iSection Index into list of sections
   * @param iContainer Index into list of media containers on a body
   * @return The MediaContainer or null
   */
  public static RomMediaContainer getMediaContainer(RomSASReport report, int iSection, int iContainer) {
    RomView view = report.getView();
    if (view != null) {
      List<RomSection> sections = view.getSections();
      // The size test only guards the upper bound; a negative index still reaches List.get and
      // throws IndexOutOfBoundsException.
      if (sections != null && sections.size() > iSection) {
        RomSection romSection = sections.get(iSection);
        if (romSection != null) {
          RomBody body = romSection.getBody();
          if (body != null) {
            List<RomMediaContainer> mediaContainerList = body.getMediaContainerList();
            // With three containers, iContainer 3 returns null, while -1 throws.
            if (mediaContainerList != null && mediaContainerList.size() > iContainer) {
              return mediaContainerList.get(iContainer);
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * 
   * Returns the container element at the given Section, Body, and MediaContainer indexes.
   * 
   * @param report Instance of a native report
   * @param iSection Index into list of sections
   * @param iContainer Index into list of media containers on a body
   * @param iVisual Index to get a ContainedElement from a MediaContainer
   * @return The ContainedElement or null
   */
  public static ContainedElement getVisual(SASReport report, int iSection, int iContainer, int iVisual) {
    MediaContainer mc = getMediaContainer(report, iSection, iContainer);
    if (mc != null) {
      return mc.get(iVisual);
    }

    return null;
  }

  /**
   * Convenience, null-safing method.
   * 
   * Returns the container element at the given Section, Body, and MediaContainer indexes.
   * 
   * @param report Instance of a ROM report
   * @param iSection Index into list of sections
   * @param iContainer Index into list of media containers on a body
   * @param iVisual Index to get a ContainedElement from a MediaContainer
   * 
   * @return The ContainedElement or null
   */
  public static RomContainedElement getVisual(RomSASReport report, int iSection, int iContainer, int iVisual) {
    RomMediaContainer romMediaContainer = getMediaContainer(report, iSection, iContainer);
    if (romMediaContainer != null) {
      List<RomContainedElement> containedElementList = romMediaContainer.getContainedElementList();
      if (containedElementList != null && containedElementList.size() > iVisual) {
        return containedElementList.get(iVisual);
      }
    }
    return null;
  }

  /**
   * Matches on the exact name with equals, and the first match in list order wins; an empty
   * reference or a null report returns null without searching.
   */
  public static VisualElement findVisualElement(String reference, SASReport sasReport) {
    if (Utils.isNotEmpty(reference)) {
      if (sasReport != null) {
        VisualElements visualElements = sasReport.getVisualElements();
        if (visualElements != null) {
          List<VisualElement> visualElementList = visualElements.getVisualElementList();
          // The list is iterated without a null check, so a VisualElements whose list is null
          // would throw NullPointerException here.
          for (VisualElement visualElement : visualElementList)
            if (reference.equals(visualElement.getName())) return visualElement;
        }
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * 
   * Gets a VisualElement by index from the Visual Elements list of a report.
   * 
   * @param report Instance of ROM report
   * @param index The location in the visual element definitions list of the element to get.
   * @return The VisualElement at that index position, or null.
   */
  public static RomVisualElement getVisualElement(RomSASReport report, int index) {
    // The local is named dataSources but holds the visual elements; the report itself is
    // dereferenced without a null check.
    RomVisualElements dataSources = report.getVisualElements();
    if (dataSources != null) {
      List<RomVisualElement> elementList = dataSources.getVisualElementList();
      if (elementList != null && elementList.size() > index) {
        return elementList.get(index);
      }
    }
    return null;
  }


  /**
   * Convenience, null-safing method.
   * 
   * Get the aggregate filter for a relational query based on indices into the data definitions and
   * data queries.
   * 
   * @param report Instance of a native report
   * @param iDefinition Index into data definitions
   * @param iQuery Index into relational query elements in order
   * @return The AggregateFilters, or null if not found
   */
  public static AggregateFilters getAggregateFilters(SASReport report, int iDefinition, int iQuery) {
    RelationalQuery relationalQuery = getRelationalQuery(report, iDefinition, iQuery);
    if (relationalQuery != null) {
      AppliedFilters appliedFilters = relationalQuery.getAppliedFilters();
      if (appliedFilters != null) {
        return appliedFilters.getAggregateFilters();
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * 
   * Get the aggregate filter for a relational query based on indices into the data definitions and
   * data queries.
   * 
   * @param report Instance of a ROM report
   * @param iDefinition Index into data definitions
   * @param iQuery Index into relational query elements in order
   * @return The AggregateFilters, or null if not found
   */
  public static RomAggregateFilters getAggregateFilters(RomSASReport report, int iDefinition, int iQuery) {
    RomRelationalQuery relationalQuery = getRelationalQuery(report, iDefinition, iQuery);
    if (relationalQuery != null) {
      RomAppliedFilters appliedFilters = relationalQuery.getAppliedFilters();
      if (appliedFilters != null) {
        return appliedFilters.getAggregateFilters();
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * 
   * Gets a DataDefinition by index from the DataDefinitions list of a report.
   * 
   * @param report Instance of ROM report
   * @param iDefinition The location in the data definitions list of the data definition to get.
   * @return The DataDefinition at that index position, or null.
   */
  public static RomDataDefinition getDataDefinition(RomSASReport report, int iDefinition) {
    RomDataDefinitions dataDefinitions = report.getDataDefinitions();
    if (dataDefinitions != null) {
      List<RomDataDefinition> dataDefinitionList = dataDefinitions.getDataDefinitionList();
      if (dataDefinitionList != null && dataDefinitionList.size() > iDefinition) {
        return dataDefinitionList.get(iDefinition);
      }
    }
    return null;
  }

  /**
   * Find a Data Definition that matches the provided name among the Data Definitions of the report.
   * 
   * @param dataDefinitionReference The reference name of a data definition
   * @param report The SASReport instance to search in
   * 
   * @return The DataDefinition with the matching name.
   *         Otherwise, returns null.
   */
  public static DataDefinition findDataDefinition(String dataDefinitionReference, SASReport report) {
    if (report != null && dataDefinitionReference != null) {
      // Rejects references that cannot be a DataDefinition name before walking the definitions, so
      // a name of another element type returns null early.
      if (!UniqueNameFactory.possibleValidName(dataDefinitionReference, DataDefinition.class)) return null;
      DataDefinitions dataDefinitions = report.getDataDefinitions();
      if (dataDefinitions != null) {
        // Top-level definitions are tested before their children, and the search goes only one
        // level below a ParentDataDefinition; a definition nested deeper is not found.
        for (DataDefinition dataDefinition : dataDefinitions.getDataDefinitionList()) {
          String testName = dataDefinition.getName();
          if (testName != null && testName.equals(dataDefinitionReference)) {
            return dataDefinition;
          }
          if (dataDefinition instanceof ParentDataDefinition) {
            ParentDataDefinition parent = (ParentDataDefinition) dataDefinition;
            List<DataDefinition> dds = parent.getDataDefinitionList();
            for (DataDefinition dd : dds) {
              String ddName = dd.getName();
              if (ddName != null && ddName.equals(dataDefinitionReference)) {
                return dd;
              }
            }
          }

        }
      }
    }
    return null;
  }


  /**
   * Find a Business Item that matches the provided name among the Business Items of the report.
   * 
   * @param businessItemReference The reference name of a business item
   * @param report The SASReport instance to search in
   * @return The BusinessItem with the matching name.
   *         Otherwise, returns null.
   */
  public static BusinessItem findBusinessItem(String businessItemReference, SASReport report) {
    if (report != null && businessItemReference != null) {
      if (!UniqueNameFactory.possibleValidName(businessItemReference, BusinessItem.class)) return null;
      // Data definitions are searched before data sources, so if both hold the name, the one in
      // the definitions wins. A match that is not a BusinessItem makes this cast throw
      // ClassCastException instead of returning null.
      BusinessItem bi = (BusinessItem) UniqueNameUtils.findElementByName(report.getDataDefinitions(),
          businessItemReference);
      if (bi != null) return bi;
      bi = (BusinessItem) UniqueNameUtils.findElementByName(report.getDataSources(), businessItemReference);
      if (bi != null) return bi;
    }
    return null;
  }

  /**
   * Find a ResultDefinition in the report
   * 
   * @param name The unique name of the ResultDefinition
   * @param report The SASReport instance to search in
   * @return The ResultDefinition with the matching name or returns null if the name belongs to
   *         something else or if the ResultDefinition is not found.
   */
  public static ResultDefinition findResultDefinition(String name, SASReport report) {
    if (report != null) {
      DataDefinitions dataDefinitions = report.getDataDefinitions();
      // Unlike the other find methods, this does no name-validity precheck and no null check on
      // name; anything that is not a ResultDefinition maps to null.
      ReportElement el = UniqueNameUtils.findElementByName(dataDefinitions, name);
      if (el instanceof ResultDefinition) return (ResultDefinition) el;
    }
    return null;
  }

  /**
   * Find a Data Source that matches the provided name among the Data Sources of the report.
   * 
   * @param dataSourceReference The reference name of a data source
   * @param report The SASReport instance to search in
   * @return The DataSource with the matching name.
   *         Otherwise, returns null.
   */
  public static DataSource findDatasource(String dataSourceReference, SASReport report) {
    if (report != null && dataSourceReference != null) {
      if (!UniqueNameFactory.possibleValidName(dataSourceReference, DataSource.class)) return null;
      DataSources dataSources = report.getDataSources();
      if (dataSources != null) {
        for (DataSource dataSource : dataSources.getDataSourceList()) {
          String dataSourceName = dataSource.getName();
          if (dataSourceName != null && dataSourceName.equals(dataSourceReference)) {
            return dataSource;
          }
        }
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * 
   * Gets a RomDataSource by index from the RomDataSources list of a report.
   * 
   * @param report Instance of ROM report
   * @param iSource The location in the data sources list of the data source to get.
   * @return The RomDataSource at that index position, or null.
   */
  public static RomDataSource getDataSource(RomSASReport report, int iSource) {
    RomDataSources dataSources = report.getDataSources();
    if (dataSources != null) {
      List<RomDataSource> dataSourceList = dataSources.getDataSourceList();
      if (dataSourceList != null && dataSourceList.size() > iSource) {
        return dataSourceList.get(iSource);
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * Get the data item from a report based on its indices in the data sources, and data items.
   * 
   * @param report Instance of a native report
   * @param iSource Index into the data sources, in order
   * @param iDataItem Index into the list of data items, in order
   * @return The DataItem, or null if not found
   */
  public static DataItem getDataItem(SASReport report, int iSource, int iDataItem) {
    DataSource dataSource = report.getDataSource(iSource);
    if (dataSource != null) {
      // Indexes into the flattened data items, so iDataItem counts nested items as well, not just
      // the top level.
      return dataSource.getDataItemFlatten(iDataItem);
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * Get the data item from a report based on its indices in the data sources, and data items.
   * 
   * @param report Instance of a ROM report
   * @param iSource Index into the data sources, in order
   * @param iDataItem Index into the list of data items, in order
   * @return The RomDataItem, or null if not found
   */
  public static RomDataItem getDataItem(RomSASReport report, int iSource, int iDataItem) {
    RomDataSource dataSource = getDataSource(report, iSource);
    if (dataSource != null) {
      RomBusinessItemFolder rbif = dataSource.getBusinessItemFolder();
      if (rbif != null) {
        List<RomBusinessItemFolderContentInterface> bicList = rbif.getBusinessItemFolderContentList();
        if (bicList != null && bicList.size() > iDataItem) {
          // Counts every folder entry, including non-data-item content, so an index that lands on
          // other content returns null even when data items exist.
          RomBusinessItemFolderContentInterface item = bicList.get(iDataItem);
          if (item instanceof RomDataItem) {
            return (RomDataItem) item;
          }
        }
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * Get the multidimensional query from a native report based on its indices in the data
   * definitions, and multidimensional queries.
   * 
   * @param report Instance of a native report
   * @param iDefinition Index into data definitions
   * @param iQuery Index into multidimensional query elements in order
   * @return The MultidimensionalQuery or null if not found
   */
  public static MultidimensionalQuery getMultidimensionalQuery(SASReport report, int iDefinition, int iQuery) {
    // Assumes getDataDefinitions() is non-null, and the query list below is used without a null
    // check, despite the null-safe wording.
    DataDefinition dataDefinition = report.getDataDefinitions().get(iDefinition);
    if (dataDefinition != null) {
      List<MultidimensionalQuery> multidimensionalQueryList = dataDefinition.getMultidimensionalQueryList();
      if (multidimensionalQueryList.size() > iQuery) {
        return multidimensionalQueryList.get(iQuery);
      }
    }

    return null;
  }


  /**
   * Convenience, null-safing method.
   * Get the multidimensional query from a ROM report based on its indices in the data definitions,
   * and multidimensional queries.
   * 
   * @param report Instance of a ROM report
   * @param iDefinition Index into data definitions
   * @param indexOfQuery Index into multidimensional query elements in order
   * @return The RomMultidimensionalQuery or null if not found
   */
  public static RomMultidimensionalQuery getMultidimensionalQuery(RomSASReport report, int iDefinition, int indexOfQuery) {
    RomDataDefinitions dataDefinitions = report.getDataDefinitions();
    if (dataDefinitions != null) {
      List<RomDataDefinition> dataDefinitionList = dataDefinitions.getDataDefinitionList();
      if (dataDefinitionList != null && dataDefinitionList.size() > iDefinition) {
        RomDataDefinition romDataDefinition = dataDefinitionList.get(iDefinition);
        if (romDataDefinition != null) {
          List<RomMultidimensionalQuery> multidimensionalQueryList = romDataDefinition.getMultidimensionalQueryList();
          if (multidimensionalQueryList != null && multidimensionalQueryList.size() > indexOfQuery) {
            return multidimensionalQueryList.get(indexOfQuery);
          }
        }
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * Get the relational query from a report based on indices into data definitions and queries.
   * 
   * @param report Instance of native report
   * @param iDefinition Index into data definitions
   * @param iQuery Index into relational query elements in order
   * @return The RelationalQuery, or null if not found
   */
  public static RelationalQuery getRelationalQuery(SASReport report, int iDefinition, int iQuery) {
    // Same assumption as getMultidimensionalQuery: a report without data definitions throws
    // NullPointerException.
    DataDefinition dataDefinition = report.getDataDefinitions().get(iDefinition);
    if (dataDefinition != null) {
      return dataDefinition.getRelationalQuery(iQuery);
    }
    return null;
  }


  /**
   * Convenience, null-safing method.
   * Get the relational query from a ROM report based on indices into data definitions and queries.
   * 
   * @param report Instance of a ROM report
   * @param iDefinition Index into data definitions
   * @param indexOfQuery Index into relational query elements in order
   * @return The RomRelationalQuery, or null if not found
   */
  public static RomRelationalQuery getRelationalQuery(RomSASReport report, int iDefinition, int indexOfQuery) {
    RomDataDefinition romDataDefinition = getDataDefinition(report, iDefinition);
    if (romDataDefinition != null) {
      List<RomRelationalQuery> relationalQueryList = romDataDefinition.getRelationalQueryList();
      if (relationalQueryList != null && relationalQueryList.size() > indexOfQuery) {
        return relationalQueryList.get(indexOfQuery);
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * Get a query data item from a report based on indices into data definitions and query elements
   * in order.
   * 
   * @param report Instance of native report
   * @param iDefinition Index into data definitions in order
   * @param iDataItem Index into list of query elements in order
   * 
   * @return The QueryDataItem, or null if not found
   */
  public static QueryDataItem getQueryDataItem(SASReport report, int iDefinition, int iDataItem) {
    // Accepts any QueryDataItem; getRelationalDataItem narrows the result further to the
    // relational subtype.
    DataDefinition dataDefinition = report.getDataDefinitions().get(iDefinition);
    if (dataDefinition != null) {
      BusinessItems businessItems = dataDefinition.getBusinessItems();
      if (businessItems != null) {
        BusinessItemsContentInterface rdi = businessItems.get(iDataItem);
        if (rdi != null && rdi instanceof QueryDataItem) {
          return (QueryDataItem) rdi;
        }
      }
    }
    return null;
  }

  /**
   * This is a hack to search through a Data Definitiion to find a base data
   * item with a given unique name reference.
   */
  private static class DataItemFinder extends ReportElementVisitorUtils.BaseVisitor {
    /**
     * Stays null unless a visited QueryDataItem's base object has the sought reference.
     */
    BusinessItemReferentInterface item = null;
    String seekName = null;

    public BusinessItemReferentInterface getItem() {
      return item;
    }

    public DataItemFinder(String uniqueName) {
      seekName = uniqueName;
    }

    @Override
    public ReportElementVisitorInterface.Continuation visit(ReportElement reportElement) {
      // The walk stops at the first QueryDataItem whose base object matches; items that do not
      // match are passed over.
      if (reportElement instanceof QueryDataItem) {
        QueryDataItem qdi = (QueryDataItem) reportElement;
        if (qdi.getBaseObject() != null) {
          if (seekName.equals(qdi.getBaseObject().getReference())) {
            // Assumes every base object is a BusinessItemReferentInterface; any other type throws
            // ClassCastException.
            item = (BusinessItemReferentInterface) qdi.getBaseObject();
            return ReportElementVisitorInterface.Continuation.stop;
          }
        }
      }
      return ReportElementVisitorInterface.Continuation.next;
    }
  }

  /**
   * This is a hack to search through a Data Definitiion to find a base data
   * item with a given unique name reference.
   */
  public static BusinessItemReferentInterface getDataItemForQueryItem(ReportElement dataDefinition, String uniqueName) {
    // Returns null when no match is found; the data definition must not be null.
    DataItemFinder vis = new DataItemFinder(uniqueName);
    dataDefinition.welcome(vis);
    return vis.getItem();
  }


  /**
   * Convenience, null-safing method.
   * Get a relational data item from a report based on indices into data definitions and query
   * elements in order.
   * 
   * @param report Instance of native report
   * @param iDefinition Index into data definitions in order
   * @param iDataItem Index into list of query elements in order
   * 
   * @return The RelationalDataItem, or null if not found
   */
  public static RelationalDataItem getRelationalDataItem(SASReport report, int iDefinition, int iDataItem) {
    BusinessItemsContentInterface rdi = getQueryDataItem(report, iDefinition, iDataItem);
    if (rdi != null && rdi instanceof RelationalDataItem) {
      return (RelationalDataItem) rdi;
    }
    return null;
  }


  /**
   * Convenience, null-safing method.
   * Get a query data item from a ROM report based on indices into data definitions and query
   * elements in order.
   * 
   * @param report Instance of ROM report
   * @param iDefinition Index into data definitions in order
   * @param iDataItem Index into list of query elements in order
   * 
   * @return The RomQueryDataItem, or null if not found
   */
  public static RomQueryDataItem getQueryDataItem(RomSASReport report, int iDefinition, int iDataItem) {
    RomDataDefinition romDataDefinition = getDataDefinition(report, iDefinition);
    if (romDataDefinition != null) {
      RomBusinessItems businessItems = romDataDefinition.getBusinessItems();
      if (businessItems != null) {
        List<RomBusinessItemsContentInterface> contentList = businessItems.getBusinessItemsContentList();
        if (contentList != null && contentList.size() > iDataItem) {
          RomBusinessItemsContentInterface rqdi = contentList.get(iDataItem);
          if (rqdi != null && rqdi instanceof RomQueryDataItem) {
            return (RomQueryDataItem) rqdi;
          }
        }
      }
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * Get a relational data item from a ROM report based on indices into data definitions and query
   * elements in order.
   * 
   * @param report Instance of ROM report
   * @param iDefinition Index into data definitions in order
   * @param iDataItem Index into list of query elements in order
   * 
   * @return The RomRelationalDataItem, or null if not found
   */
  public static RomRelationalDataItem getRelationalDataItem(RomSASReport report, int iDefinition, int iDataItem) {
    RomBusinessItemsContentInterface rqdi = getQueryDataItem(report, iDefinition, iDataItem);
    if (rqdi != null && rqdi instanceof RomRelationalDataItem) {
      return (RomRelationalDataItem) rqdi;
    }
    return null;
  }

  /**
   * Convenience, null-safing method.
   * Get a result from a ROM report based on index in the report's results.
   * 
   * @param report Instance of ROM report
   * @param iResult Index into list of results in order
   * 
   * @return The Result, or null if not found
   */
  public static RomResult getResult(RomSASReport report, int iResult) {
    RomResults results = report.getResults();
    if (results != null) {
      List<RomResult> resultList = results.getResultList();
      if (resultList != null && resultList.size() > iResult) {
        return resultList.get(iResult);
      }
    }
    return null;
  }
}
