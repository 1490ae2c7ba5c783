/*
 * Converts data definitions between the XML report form and the DataDefinition model, and also
 * writes the RomDataDefinition form. Loading first links the single data source and the data
 * source list by name through the environment's element reference map. Any name not yet known
 * becomes a PostponedNameResolver queued on the environment, which fills the link in during a
 * later pass. After the attributes and the inherited base part, it reads the query, business item,
 * editor, generated table and navigation or result sub-elements. Both save methods write the same
 * attributes and sub-elements and return false for any other element type.
 */
package com.ralnoro.bireport.models.xml.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.definition.BusinessItems;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.PluggableQuery;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinitions;
import com.ralnoro.bireport.models.data.live.generated.GeneratedTable;
import com.ralnoro.bireport.models.data.live.navigation.NavigationSteps;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomParentDataDefinition;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLBusinessItems;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLPluggableQuery;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLResultDefinitions;
import com.ralnoro.bireport.models.xml.data.live.generated.XMLGeneratedTable;
import com.ralnoro.bireport.models.xml.data.live.navigation.XMLNavigationSteps;
import com.ralnoro.bireport.models.xml.data.live.query.XMLProceduralQuery;
import com.ralnoro.bireport.models.xml.editor.XMLEditorProperties;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class XMLDataDefinition extends XMLReportElement {

  public static final String ElementName = "DataDefinition";
  
  // Attributes
  public static final String	ATTR_TYPE = "type";
  public static final String   ATTR_DATASOURCE = "dataSource";
  
  /**
   * Holds several data source names in one attribute value; Utils.split turns it into the name
   * list on load.
   */
  private static final String attributeListAttribute_DataSources       = "dataSources";

  /**
   * Creates an empty DataDefinition and fills it through the four-argument overload, which also
   * sets the parent.
   */
  @Override
  public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
    DataDefinition elem = new DataDefinition();
  
    loadElement(elem, parent, environment);
  
    return elem;
  }
  
  /**
   * Does nothing unless the element is a DataDefinition. A ParentDataDefinition passed in gets
   * navigation steps instead of result definitions.
   */
  @Override
  public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment) throws IOException {
    if (element instanceof DataDefinition) {
      DataDefinition elem = (DataDefinition) element;
      
      // The single data source reference defaults to null when the attribute is absent.
      // Utils.isNotEmpty then skips the linking step for a null or empty reference.
      elem.setDataSourceReference(loadAttribute(ATTR_DATASOURCE, null));
      String dataSourceReference = elem.getDataSourceReference();
      if (Utils.isNotEmpty(dataSourceReference)) {
        // The name must map to a DataSource, because the value found is cast to DataSource. A hit
        // links the data source at once, and a miss falls through to the postponed resolver.
        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(dataSourceReference);
        if (unique != null) {
          elem.setDataSourceObject((DataSource) unique);
        }
        else {
          // Postpone reference resolution if the element was not found for the reference
          environment.getReferenceResolvers().add(new PostponedNameResolver(elem, dataSourceReference) {
            // Runs later with the full name map. If the name is still unknown, the data source
            // object stays unset and no error is raised.
            public void resolve(Map<String, ReportElement> names) {
              DataSource ds = (DataSource) names.get(getReference());
              if (ds != null) {
                ((DataDefinition) getReferringElement()).setDataSourceObject(ds);
              }
            }
          });
        }
      }
      
      // The environment's lenient mode goes to setType together with the raw attribute value,
      // which may be null.
      elem.setType(loadAttribute(ATTR_TYPE, null), environment.getLenientMode());
      
      // The parent is set here rather than by the two-argument overload, so callers that pass
      // their own DataDefinition still get it.
      elem.setParent(parent);
      
      super.loadElement(elem, parent, environment);
  
      elem.setPluggableQuery((PluggableQuery) loadSubElement(XMLPluggableQuery.class, elem, environment));
      elem.setBusinessItems((BusinessItems) loadSubElement(XMLBusinessItems.class, elem, environment));
      elem.setProceduralQuery((ProceduralQuery) loadSubElement(XMLProceduralQuery.class, elem, environment));
      // Both query lists are appended to with addAll, so entries already in the lists are kept.
      elem.getRelationalQueryList().addAll(loadSubElements(XMLRelationalQuery.class, elem, environment));
      elem.getMultidimensionalQueryList().addAll(loadSubElements(XMLMultidimensionalQuery.class, elem, environment));
      
      // Editor properties are loaded against this definition, like every other sub-element here.
      elem.setEditorProperties((EditorProperties) loadSubElement(XMLEditorProperties.class, elem, environment));
      
      elem.setGeneratedTable((GeneratedTable) loadSubElement(XMLGeneratedTable.class, elem, environment));
      // On load a definition gets either navigation steps or result definitions, never both.
      // Saving writes result definitions for every kind.
      if (elem instanceof ParentDataDefinition) {
        ParentDataDefinition parentDataDefinition = (ParentDataDefinition) elem;
        parentDataDefinition.setNavigationSteps((NavigationSteps) loadSubElement(XMLNavigationSteps.class, elem, environment));
      }
      else {
        elem.setResultDefinitions((ResultDefinitions) loadSubElement(XMLResultDefinitions.class, elem, environment));
      } 
      
      // An absent attribute leaves both data source lists untouched. For example, with names [A,
      // B] where A is known and B is not, A is added first. At B the object list is cleared and
      // resolvers are queued for both A and B.
      String namesString = loadAttribute(attributeListAttribute_DataSources, null);
      if (namesString != null) {
        List<String> names = Utils.split(namesString);
        // The raw names are kept alongside the resolved objects. Both lists are passed to
        // makeNameList when saving.
        elem.setDataSourcesList(names);
        
        for (String oneName : names) {
          UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(oneName);
          if (unique != null) {
            elem.getDataSourcesObjectList().add((DataSource) unique);
          }
          else {
            // Clearing drops the data sources already linked in this loop, so that every name goes
            // through the postponed path. This avoids some names being linked now and added again
            // later.
            elem.getDataSourcesObjectList().clear();
            generateReferenceResolvers(names, elem, environment);
            // Returning leaves the rest of the loop unprocessed. It is also the last step of
            // loading, so any step placed after this block would be skipped on this path.
            return;
          }
        }
      }
    }
  }

  /**
   * Queues one resolver per name, including names that were found. Each resolver appends its data
   * source if the name is in the final map. A name still missing is skipped, so the object list
   * can end up shorter than the name list.
   */
  private void generateReferenceResolvers(List<String> names,
      final ReportElement elem, XMLParseEnvironment environment) {
    for (String name : names) {
      // Postpone reference resolution if the element was not found for the reference
      environment.getReferenceResolvers().add(new PostponedNameResolver(elem, name) {
        public void resolve(Map<String, ReportElement> names) {
          DataSource dd = (DataSource) names.get(getReference());
          if (dd != null) {
            ((DataDefinition) getReferringElement()).getDataSourcesObjectList().add(dd);
          }
        }
      });
    }
  }

  /**
   * Writes the attributes first, then the base part, then the sub-elements. The order of the
   * sub-elements here differs from the order they are read in on load.
   */
  @Override
  public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
    if (element instanceof DataDefinition) {
      DataDefinition elem = (DataDefinition) element;
      
      saveAttribute(ATTR_DATASOURCE, elem.getDataSourceReference());
      saveAttribute(ATTR_TYPE, elem.getType());
      
      String nameList = makeNameList(elem.getDataSourcesObjectList(), elem
				.getDataSourcesList());
      saveAttribute(attributeListAttribute_DataSources, nameList, "");

      super.saveElement(elem, environment);
      
      saveSubElement(elem.getEditorProperties(), XMLEditorProperties.class, environment);
      
      BusinessItems businessItems = elem.getBusinessItems();
      // Business items are written only when the collection exists and has at least one entry, so
      // an empty collection produces no element.
      if (businessItems != null && businessItems.size() > 0) {
        saveSubElement(businessItems, XMLBusinessItems.class, environment);
      }
      
      // Navigation steps are written only for ParentDataDefinition instances. Result definitions
      // at the end are written for every definition.
      if(element instanceof ParentDataDefinition){
        ParentDataDefinition parentDataDefinition=(ParentDataDefinition)elem;
        saveSubElement(parentDataDefinition.getNavigationSteps(), XMLNavigationSteps.class, environment);
      }
      ProceduralQuery proceduralQuery = elem.getProceduralQuery();
      if (proceduralQuery != null) {
        saveSubElement(proceduralQuery, XMLProceduralQuery.class, environment);
      }
      
      PluggableQuery pluggableQuery = elem.getPluggableQuery();
      if (pluggableQuery != null) {
        saveSubElement(pluggableQuery, XMLPluggableQuery.class, environment);
      }
  
      List subRelQueryList = elem.getRelationalQueryList();
      if (subRelQueryList != null) {
        saveSubElements(subRelQueryList, XMLRelationalQuery.class, environment);
      }
  
      List subMDQueryList = elem.getMultidimensionalQueryList();
      if (subMDQueryList != null) {
        saveSubElements(subMDQueryList, XMLMultidimensionalQuery.class, environment);
      }
      saveSubElement(elem.getGeneratedTable(), XMLGeneratedTable.class, environment);
      
      saveSubElement(elem.getResultDefinitions(), XMLResultDefinitions.class, environment);
      
      return true;
    }
    return false;
  }

  /**
   * Mirrors the model save for the ROM bean. Business items and the queries are written with
   * explicit element names through saveRomSubElement. Navigation steps, the generated table and
   * result definitions go through saveSubElement. Business items are written here without the
   * emptiness check used in the model path.
   */
  @Override
  public boolean saveElement(RomReportElement rombean) throws IOException {
    if (rombean instanceof RomDataDefinition) {
      RomDataDefinition elem = (RomDataDefinition) rombean;
      
      saveAttribute(ATTR_DATASOURCE, elem.getDataSourceReference());
      saveAttribute(ATTR_TYPE, elem.getType());
      
		String nameList = makeNameList(elem.getDataSourcesObjectList(), elem
				.getDataSourcesList());
      saveAttribute(attributeListAttribute_DataSources, nameList, "");

      super.saveElement(elem);
      
      saveRomSubElement(elem.getEditorProperties(), XMLEditorProperties.class);
      saveRomSubElement("BusinessItems", elem.getBusinessItems(), XMLBusinessItems.class);
      
      if(rombean instanceof RomParentDataDefinition){
        RomParentDataDefinition romParentDataDefinition=(RomParentDataDefinition)elem;
        saveSubElement(romParentDataDefinition.getNavigationSteps(), XMLNavigationSteps.class);
      }
      saveRomSubElement("ProceduralQuery", elem.getProceduralQuery(), XMLProceduralQuery.class);
      saveRomSubElement("PluggableQuery", elem.getPluggableQuery(), XMLPluggableQuery.class);
      saveRomSubElements("RelationalQuery", elem.getRelationalQueryList(), XMLRelationalQuery.class);
      saveRomSubElements("MultidimensionalQuery", elem.getMultidimensionalQueryList(), XMLMultidimensionalQuery.class);
      
      saveSubElement(elem.getGeneratedTable(), XMLGeneratedTable.class);
      saveSubElement(elem.getResultDefinitions(), XMLResultDefinitions.class);
      return true;
    }
    return false;
  }

}
