/*
 * Converts a data source between the XML report form and the DataSource model, and also writes the
 * RomDataSource form. Loading reads the label, type and hidden flag, then the inherited base part,
 * then a series of optional sub-elements. These cover resources, map providers, the business item
 * folder, filters, timeframes, code blocks and item groups. Some of the loads name their element
 * explicitly, and the rest rely on the parser class alone. The two save methods write the same
 * attributes and sub-elements from either model and return false for any other element type.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.data.live.AppliedFilters;
import com.ralnoro.bireport.models.data.live.BusinessItemFolder;
import com.ralnoro.bireport.models.data.live.CasResource;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.InMemoryResource;
import com.ralnoro.bireport.models.data.live.ItemGroups;
import com.ralnoro.bireport.models.data.live.Timeframes;
import com.ralnoro.bireport.models.data.live.code.CodeBlocks;
import com.ralnoro.bireport.models.data.live.geomap.EsriMapProvider;
import com.ralnoro.bireport.models.data.live.geomap.OpenStreetMapProvider;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItemFolder;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.code.XMLCodeBlocks;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLEsriMapProvider;
import com.ralnoro.bireport.models.xml.data.live.geomap.XMLOpenStreetMapProvider;

import java.io.IOException;

public class XMLDataSource extends XMLReportElement {

  public static final String	ElementName  = "DataSource";

  // Attributes
  public static final String		_LABEL       = "label";
  public static final String		_TYPE        = "type";
  
  private static final String ATTR_hidden  = "hidden";

  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    DataSource elem = new DataSource();

    elem.setLabel(loadAttribute(_LABEL, null));
    // A missing type attribute becomes "relational" before it reaches setType, together with the
    // environment's lenient mode.
    elem.setType(loadAttribute(_TYPE, "relational"), environment.getLenientMode());
    elem.setHidden(loadBooleanAttribute(ATTR_hidden));


    // Runs after the own attributes are set and before any sub-element is read.
    super.loadElement(elem, parent, environment);

    // Each sub-element is loaded with the new DataSource as its parent.
    elem.setInMemoryResource((InMemoryResource) loadSubElement("InMemoryResource", XMLInMemoryResource.class,
	elem, environment));

    elem.setOpenStreetMapProvider((OpenStreetMapProvider) loadSubElement(XMLOpenStreetMapProvider.class, elem, environment));
    elem.setEsriMapProvider((EsriMapProvider) loadSubElement("EsriMapProvider", XMLEsriMapProvider.class, elem,
	environment));

    elem.setGeneratedResource((GeneratedResource) loadSubElement(XMLGeneratedResource.class, elem, environment));
    
    elem.setCasResource((CasResource) loadSubElement(XMLCasResource.class, elem, environment));
    
    elem.setBusinessItemFolder((BusinessItemFolder) loadSubElement("BusinessItemFolder",
	XMLBusinessItemFolder.class, elem, environment));
    elem.setAppliedFilters((AppliedFilters) loadSubElement("AppliedFilters", XMLAppliedFilters.class, elem, environment));
    elem.setTimeframes((Timeframes) loadSubElement("Timeframes", XMLTimeframes.class, elem, environment));

    elem.setCodeBlocks((CodeBlocks) loadSubElement(XMLCodeBlocks.class, elem, environment));
    
    elem.setItemGroups((ItemGroups) loadSubElement(XMLItemGroups.class, elem, environment));

    return elem;
  }

  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof DataSource) {
      DataSource elem = (DataSource) element;

      saveAttribute(_LABEL, elem.getLabel(), null);
      saveAttribute(_TYPE, elem.getType(), null);
      // The hidden flag is written from its boolean form.
      saveBooleanAttribute(ATTR_hidden, elem.isHiddenAsBoolean());

      super.saveElement(elem, environment);

      saveSubElement(elem.getInMemoryResource(), XMLInMemoryResource.class, environment);

      saveSubElement(elem.getOpenStreetMapProvider(), XMLOpenStreetMapProvider.class, environment);
      saveSubElement(elem.getEsriMapProvider(), XMLEsriMapProvider.class, environment);
      saveSubElement(elem.getCasResource(), XMLCasResource.class, environment);
      saveSubElement(elem.getGeneratedResource(), XMLGeneratedResource.class, environment);
      saveSubElement(elem.getItemGroups(), XMLItemGroups.class, environment);
      
      // The business item folder is written only when it exists and has at least one entry, so an
      // empty folder produces no element.
      BusinessItemFolder businessItemFolder = elem.getBusinessItemFolder();
      if (businessItemFolder != null && businessItemFolder.size() > 0) {
        saveSubElement(businessItemFolder, XMLBusinessItemFolder.class, environment);
      }
      
      saveSubElement(elem.getAppliedFilters(), XMLAppliedFilters.class, environment);
      saveSubElement(elem.getTimeframes(), XMLTimeframes.class, environment);
      saveSubElement(elem.getCodeBlocks(), XMLCodeBlocks.class, environment);

      return true;
    }
    return false;
  }

  /**
   * Mirrors the model save for the ROM bean. Most optional parts go through saveRomSubElement. The
   * CAS resource, generated resource and item groups go through saveSubElement.
   */
  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomDataSource) {
      RomDataSource elem = (RomDataSource) rombean;

      saveAttribute(_LABEL, elem.getLabel(), null);
      saveAttribute(_TYPE, elem.getType(), null);
      saveBooleanAttribute(ATTR_hidden, elem.isHiddenAsBoolean());

      super.saveElement(elem);

      saveRomSubElement(elem.getInMemoryResource(), XMLInMemoryResource.class);

      saveRomSubElement(elem.getOpenStreetMapProvider(), XMLOpenStreetMapProvider.class);
      saveRomSubElement(elem.getEsriMapProvider(), XMLEsriMapProvider.class);
      saveSubElement(elem.getCasResource(), XMLCasResource.class);
      saveSubElement(elem.getGeneratedResource(), XMLGeneratedResource.class);
      saveSubElement(elem.getItemGroups(), XMLItemGroups.class);
      
      RomBusinessItemFolder businessItemFolder = elem.getBusinessItemFolder();
      // The ROM folder's emptiness is checked through its content list size instead of a size
      // method on the folder.
      if (businessItemFolder != null && businessItemFolder.getBusinessItemFolderContentList().size() > 0) {
        saveRomSubElement("BusinessItemFolder", businessItemFolder, XMLBusinessItemFolder.class);
      }
      
      saveRomSubElement(elem.getAppliedFilters(), XMLAppliedFilters.class);
      saveRomSubElement(elem.getTimeframes(), XMLTimeframes.class);
      saveRomSubElement(elem.getCodeBlocks(), XMLCodeBlocks.class);

      return true;
    }
    return false;
  }
}
