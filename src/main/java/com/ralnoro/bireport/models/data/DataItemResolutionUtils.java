/*
 * Finds a business item by exact, case-sensitive name in a report, in either the live SASReport
 * model or the RomSASReport bean model. Each search walks the report depth first and returns the
 * first match, or null when nothing matches. The live resolveNameToItem checks data sources
 * (recursing through nested folders) before data definitions (recursing into child definitions).
 * The Rom version checks definitions before sources, so the same duplicated name can resolve to
 * different items in the two models. resolveNameToItem2 delegates both lookups to UniqueNameUtils,
 * definitions first.
 */
package com.ralnoro.bireport.models.data;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.BusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataDefinitions;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.DataSources;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomSASReport;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinitions;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.RomDataSources;
import com.ralnoro.bireport.models.rom.data.live.definition.RomBusinessItems;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemReferentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.RomBusinessItemFolderContentInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.definition.RomBusinessItemsContentInterface;

import java.util.Iterator;
import java.util.List;

public abstract class DataItemResolutionUtils
{
  /**
   * The report's DataSources and DataDefinitions and their lists must be non-null. Null data
   * sources are skipped, and null definitions are passed on to searchDataDefinition, which returns
   * null for them.
   */
  public static BusinessItemReferentInterface resolveNameToItem(SASReport report, String dataItemName)
  {
    BusinessItemReferentInterface foundItem = null;

    DataSources dataSources = report.getDataSources();
    Iterator<DataSource> iterator = dataSources.getDataSourceList().iterator();
    while (iterator.hasNext()) {
      DataSource ds = iterator.next();
      if (ds != null) {
        BusinessItemFolder bif = ds.getBusinessItemFolder();
        // A matching non-folder entry must implement BusinessItemReferentInterface, or this cast
        // throws ClassCastException.
        foundItem = (BusinessItemReferentInterface)searchDataSourceFolder(dataItemName, bif);
        if (foundItem != null) {
          return foundItem;
        }
      }
    }

    DataDefinitions dataDefinitions = report.getDataDefinitions();
    Iterator<DataDefinition> iter = dataDefinitions.getDataDefinitionList().iterator();
    while (iter.hasNext()) {
      DataDefinition dd = iter.next();
      foundItem = searchDataDefinition(dataItemName, dd);
      if (foundItem != null) {
        return foundItem;
      }
    }

    return null;
  }

  /**
   * A subfolder is searched as soon as it is met, so an item inside an earlier subfolder wins over
   * a later sibling of the same name. Folders never match by name themselves. Every non-folder
   * entry is cast to UniquelyNamedElementInterface, and its name must be non-null because
   * getName().equals is called on it.
   */
  private static BusinessItemFolderContentInterface searchDataSourceFolder(String dataItemName, BusinessItemFolder bif)
  {
    if (bif != null) {
      Iterator<BusinessItemFolderContentInterface> iterator = bif.getBusinessItemFolderContentList().iterator();

      while (iterator.hasNext())
      {
        BusinessItemFolderContentInterface item = iterator.next();
        BusinessItemFolderContentInterface subItem;
        if ((item instanceof BusinessItemFolder))
        {
          subItem = searchDataSourceFolder(dataItemName, (BusinessItemFolder)item);
          if (subItem != null)
            return subItem;
        }
        else if (((UniquelyNamedElementInterface)item).getName().equals(dataItemName)) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * A definition's own business items are checked before its children, so a parent's item shadows
   * a same-named item in a child definition. Because dataItemName.equals is used here, an item
   * with a null name simply fails to match, but dataItemName must be non-null.
   */
  private static BusinessItemReferentInterface searchDataDefinition(String dataItemName, DataDefinition definition)
  {
    if (definition != null) {
      Iterator<BusinessItemsContentInterface> iterator = definition.getBusinessItems().getBusinessItemsContentList().iterator();

      while (iterator.hasNext()) {
        BusinessItemsContentInterface businessItem = iterator.next();
        if (dataItemName.equals(((UniquelyNamedElementInterface)businessItem).getName())) {
          return (BusinessItemReferentInterface)businessItem;
        }
      }

      if ((definition instanceof ParentDataDefinition)) {
        BusinessItemReferentInterface item = null;
        Iterator<DataDefinition> iterator2 = ((ParentDataDefinition)definition).getDataDefinitionList().iterator();

        while (iterator2.hasNext()) {
          DataDefinition subDefinition = iterator2.next();
          item = searchDataDefinition(dataItemName, subDefinition);
          if (item != null) {
            return item;
          }
        }
      }
    }

    return null;
  }

  /**
   * Whatever UniqueNameUtils finds is cast to BusinessItem, so a found element of another type
   * throws ClassCastException.
   */
  public static BusinessItem resolveNameToItem2(SASReport report, String dataItemName)
  {
    BusinessItem ret = (BusinessItem)UniqueNameUtils.findElementByName(report.getDataDefinitions(), dataItemName);
    if (ret == null) {
      ret = (BusinessItem)UniqueNameUtils.findElementByName(report.getDataSources(), dataItemName);
    }

    return ret;
  }

  /**
   * Null definitions and sources are skipped here. The final return always yields null, since any
   * non-null result has already been returned inside a loop.
   */
  public static RomBusinessItemReferentInterface resolveNameToItem(RomSASReport report, String dataItemName) {
    RomBusinessItemReferentInterface foundItem = null;

    RomDataDefinitions dataDefinitions = report.getDataDefinitions();
    Iterator<RomDataDefinition> iter = dataDefinitions.getDataDefinitionList().iterator();
    while (iter.hasNext()) {
      RomDataDefinition dd = iter.next();
      if (dd != null) {
        foundItem = searchRomDefinition(dataItemName, dd);
        if (foundItem != null) {
          return foundItem;
        }
      }
    }

    RomDataSources dataSources = report.getDataSources();
    Iterator<RomDataSource> iterator = dataSources.getDataSourceList().iterator();
    while (iterator.hasNext()) {
      RomDataSource ds = iterator.next();
      if (ds != null) {
        RomBusinessItemFolder folder = ds.getBusinessItemFolder();
        foundItem = searchRomFolder(dataItemName, folder);
        if (foundItem != null) {
          return foundItem;
        }
      }
    }
    return foundItem;
  }

  /**
   * Public entry point with stricter preconditions than the live version: the definition, its
   * business items and its content list must be non-null. A null child-definition list is skipped,
   * but each child in the list must be non-null.
   */
  public static RomBusinessItemReferentInterface searchRomDefinition(String dataItemName, RomDataDefinition definition) {
    RomBusinessItems rbi = definition.getBusinessItems();
    List<RomBusinessItemsContentInterface> contentList = rbi.getBusinessItemsContentList();

    for (RomBusinessItemsContentInterface businessItem : contentList) {
      if (dataItemName.equals(((RomUniquelyNamedElementInterface)businessItem).getName())) {
        return (RomBusinessItemReferentInterface)businessItem;
      }
    }

    if ((definition instanceof RomParentDataDefinition)) {
      List<RomDataDefinition> subDefinitions = ((RomParentDataDefinition)definition).getDataDefinitionList();
      if (subDefinitions != null)
        for (RomDataDefinition subDefinition : subDefinitions) {
          RomBusinessItemReferentInterface item = searchRomDefinition(dataItemName, subDefinition);
          if (item != null) {
            return item;
          }
        }
    }
    return null;
  }

  /**
   * Only RomBusinessItem entries can match. Other non-folder contents are skipped rather than
   * cast, and a null folder or content list gives null.
   */
  private static RomBusinessItemReferentInterface searchRomFolder(String dataItemName, RomBusinessItemFolder folder) {
    RomBusinessItemReferentInterface foundItem = null;

    if (folder != null) {
      List<RomBusinessItemFolderContentInterface> items = folder.getBusinessItemFolderContentList();

      if (items != null) for (RomBusinessItemFolderContentInterface item : items) {
          if (((item instanceof RomBusinessItem)) && (((RomUniquelyNamedElementInterface)item).getName().equals(dataItemName)))
            return (RomBusinessItemReferentInterface)item;
          // A folder is searched right after it is seen, keeping the same depth-first order as the
          // live folder search.
          if ((item instanceof RomBusinessItemFolder)) {
            foundItem = searchRomFolder(dataItemName, (RomBusinessItemFolder)item);
            if (foundItem != null)
              return foundItem;
          }
        }
    }
    return null;
  }
}
