package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.View;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.crosstab.Crosstab;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.table.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The Class StructureUtils.
 */
public abstract class StructureUtils {

  /**
   * Gets the parent of a given class. If the parent is not found, then it
   * returns null.
   *
   * @param el
   *          A ReportElement which is a child to be found
   * @param classSought
   *          The class of the parent you are trying to find
   *
   *
   * @return The parent of the given type with respect to the given element
   */
  public static ReportElement getParent(ReportElement el, Class<?> classSought) {
    // The search starts at the parent, so el itself is never returned even if it is a classSought
    // instance; reaching the root gives null.
    ReportElement parent = el.getParent();
    while ((parent != null) && (!classSought.isInstance(parent))) {
      parent = parent.getParent();
    }
    return parent;
  }


  /**
   * Gets the parent of type classSought of a given ReportElement el.
   *
   * @param el
   *          The ReportElement node.
   * @param classSought
   *          The Class (or superclass) of the node being searched for.
   * @return the parent class if such exists, null otherwise.
   *
   */
  public static RomReportElement getParent(RomReportElement el, Class<?> classSought) {
    // Every ancestor is cast to RomReportElement, so a mixed chain fails with ClassCastException
    // instead of returning null.
    RomReportElement parent = (RomReportElement) el.getParent();
    while ((parent != null) && (!classSought.isInstance(parent))) {
      parent = (RomReportElement) parent.getParent();
    }
    return parent;
  }
  
  /**
   * Gets the parent of a given class. If the parent is not found, then it
   * returns null.
   *
   * @param el
   *          A ReportElement which is a child to be found
   * @param classSought
   *          The class of the parent you are trying to find
   * @param stopClass
   *          Stop on this instance of class
   *
   *
   * @return The parent of the given type with respect to the given element
   */
  public static ReportElement getParent(ReportElement el, Class<?> classSought, Class<?> stopClass) {
    if (stopClass == null) {
      return getParent(el, classSought);
    }
    // A classSought match is checked before the stop test, so a parent matching both is returned,
    // not null.
    ReportElement parent = el.getParent();
    // The stop test applies only to ancestors that do not match classSought, and el itself is
    // never tested against stopClass.
    while ((parent != null) && (!classSought.isInstance(parent))) {
      if (stopClass.isInstance(parent)) {
        return null;
      }
      parent = parent.getParent();
    }
    return parent;
  }

  /**
   * Gets the parent of a given class. If the parent is not found, then it
   * returns null.
   *
   * @param el
   *          A ReportElement which is a child to be found
   * @param classSought
   *          The class of the parent you are trying to find
   * @param stopElement
   *          Stop on this element
   *
   *
   * @return The parent of the given type with respect to the given element
   */
  public static ReportElement getParent(ReportElement el, Class<?> classSought, ReportElement stopElement) {
    if (stopElement == null) {
      return getParent(el, classSought);
    }
    // Identity comparison: only that exact instance stops the search, and a stopElement that
    // matches classSought is returned.
    ReportElement parent = el.getParent();
    while ((parent != null) && (!classSought.isInstance(parent))) {
      // A stopElement outside the ancestor chain has no effect and the search runs to the root.
      if (parent == stopElement) {
        return null;
      }
      parent = parent.getParent();
    }
    return parent;
  }

  /**
   * Gets the Data Source with the given reference from the SASReport of the
   * context element.
   *
   * @param contextElement
   *          the contextElement contains the necessary SASReport.
   * @param dataSourceReference
   *          the reference ID.
   *
   *
   * @return a Data Source object Null if it doesn't exist
   */
  public static DataSource getDataSource(ReportElement contextElement, String dataSourceReference) {
    // A context element detached from any report yields null without looking up the reference.
    SASReport sasReport = contextElement.getSASReport();
    if (sasReport != null) {
      return ReportStructure.findDatasource(dataSourceReference, sasReport);
    }
    return null;
  }

  /**
   * Gets the Data Definition with the given reference from the SASReport of
   * the context element.
   *
   * @param contextElement
   *          is the current ReportElement.
   * @param dataDefinitionReference
   *          the reference ID.
   *
   *
   * @return a Data Definition object Null if it doesn't exist
   */
  public static DataDefinition getDataDefinition(ReportElement contextElement,
      String dataDefinitionReference) {
    SASReport sasReport = contextElement.getSASReport();
    if (sasReport != null) {
      return ReportStructure.findDataDefinition(dataDefinitionReference, sasReport);
    }
    return null;
  }

  /**
   * Gets all VisualElements which are either Tables or Crosstabs from a
   * SASReport.
   *
   * @param report
   *          the report
   *
   *
   * @return visualElement list, or null if the report is null.
   */
  public static List<VisualElement> getTables(SASReport report) {
    // A null report gives null, while a report with no tables gives an empty list; callers must
    // tell them apart.
    if (report == null) {
      return null;
    }

    List<VisualElement> tables = new ArrayList<VisualElement>();

    List<VisualElement> visuals = report.getVisualElements().getVisualElementList();

    // Only the report's top-level visual element list is scanned.
    for (VisualElement vis : visuals) {
      if ((vis instanceof Table) || (vis instanceof Crosstab)) {
        tables.add(vis);
      }
    }
    return tables;

  }

  /**
   * Gets all the sections within a report.
   *
   * @param report
   *          the report
   *
   *
   * @return list of report sections.
   */
  public static List<Section> getSections(SASReport report) {
    // Null is returned both for a null report and for a report without a view.
    List<Section> sects = null;
    if (null != report) {
      View view = report.getView();
      if (null != view) {
        sects = view.getSections();
      }
    }
    return sects;
  }

  /**
   * Finds an element of a certain name.
   *
   * @param startElement
   *          the start element The element to search.
   * @param name
   *          the name The name of the element to search for.
   *
   *
   * @return the element by name The element with the given name.
   */

  public static ReportElement findElementByName(ReportElement startElement, String name) {
    return UniqueNameUtils.findElementByName(startElement, name);
  }

  /**
   * Finds all elements of a certain type.
   *
   * @param startElement
   *          the start element The element to search.
   * @param searchForClass
   *          the search for class The class of report elements to collect
   *          Example: Using the parameter Visual.class as the searchForClass
   *          will return all report elements that are Visual.
   *
   *
   * @return the elements by type List of all report elements of this type.
   */
  public static List<ReportElement> findElementsByType(ReportElement startElement,
      Class<?> searchForClass) {
    return com.ralnoro.bireport.models.util.ReportElementVisitorUtils.getElementsByType(startElement,
        searchForClass);
  }

  /**
   * Finds all elements of a certain type.
   *
   * @param startElement
   *          the start element The element to search.
   * @param elementTypes
   *          Class types<>[] that signify each type to be searched
   *
   *
   * @return List of all report elements of this type.
   */
  public static List<ReportElement> findElementsByType(ReportElement startElement,
      Class<?>[] elementTypes) {
    return com.ralnoro.bireport.models.util.ReportElementVisitorUtils.getElementsByType(startElement,
        elementTypes);
  }

  /**
   * Method for finding ReportElements by the full class name.
   *
   * @param report
   *          the report
   * @param elementClass
   *          the element class Report Element type being searched.
   * @param strict
   *          the strict For only searching for the exact class. For example,
   *          with strict equals false if com.ralnoro.bireport.models.SASReport is
   *          searched for com.ralnoro.bireport.models.ReportElement, then all
   *          children will be returned. If strict == true then only that
   *          specific class will be returned.
   *
   *
   * @return Report Elements of a specified type. If no such elements exist,
   *         an empty list is returned.
   */
  public static List<ReportElement> getReportElementsByClass(SASReport report,
      Class elementClass, boolean strict) {
    // A single-element array lets the strict flag pass to the array overload.
    @SuppressWarnings("rawtypes")
    Class[] findType = new Class[] { elementClass };
    return ReportElementVisitorUtils.getElementsByType(report, findType, strict);
  }

  /**
   * getReportElementsByClass Overload method. Calls
   * getReportElementsByClass(report, elementClass, strict) with
   * strict == false.
   *
   *
   * @param elementClass
   *          the element class Report Element type being searched.
   * @param report
   *          for finding ReportElements by the full class name.
   *
   *
   * @return Report Elements of a specified type. If no such elements exist,
   *         an empty list is returned.
   */
  public static List<ReportElement> getReportElementsByClass(SASReport report,
      @SuppressWarnings("rawtypes") Class elementClass) {
    // Non-strict matching also counts subclasses of elementClass.
    return getReportElementsByClass(report, elementClass, false);
  }

  /**
   * Produces a hashmap of all report elements along with a count. If there
   * are no elements, then it will be an empty map. Since a hashmap is
   * returned do not assume a certain order. This method is 'slow' since it
   * has to step through the whole SASReport object.
   *
   * @param report
   *          the report to step through.
   *
   *
   * @return HashMap Used to find number of ReportElements by a concrete class
   *         name.
   */
  public static HashMap getReportElementTypes(SASReport report) {
    ElementTypeVisitor visitor = new ElementTypeVisitor();
    // A null report throws NullPointerException here, unlike getTables and getSections.
    report.welcome(visitor);
    return visitor.getTypes();
  }

  /**
   * Resolve Data Definition Reference of a dataDefinitionName. For retrieving
   * the DataDefinition object from another DataDefinitionName, DataSourceName
   * or a VisualElementName.
   *
   * @param dataDefinitionName
   *          DataDefinitionName, DataSourceName or a Visual ElementName.
   * @param sasReport
   *          the sas report.
   *
   *
   * @return Data Definition object.
   */
  public static DataDefinition resolveDataDefinitionReference(String dataDefinitionName,
      SASReport sasReport) {
    return ReportStructure.findDataDefinition(dataDefinitionName, sasReport);
  }

  /**
   * Method resolveVisualElementReference.
   *
   * @param reference
   *          the reference
   * @param sasReport
   *          the sas report
   *
   * @return VisualElement
   */
  public static VisualElement resolveVisualElementReference(String reference, SASReport sasReport) {
    return ReportStructure.findVisualElement(reference, sasReport);
  }
}
