package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.history.state.RomQueryState;
import com.ralnoro.bireport.models.rom.history.state.RomSorts;
import com.ralnoro.bireport.models.rom.history.state.RomSteps;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

/**
 * Saved state of one query: optional Sorts and Steps children and a reference to the data
 * definition it ran against.
 */
public class QueryState extends ReportElement implements InternallyReferringInterface {

  private Sorts sorts;

  private Steps steps;

  /**
   * When only a by name reference exists, this holds the unresolved name.
   */
  private String data;

  /**
   * The referenced data definition.
   */
  private DataDefinition dataObject;

  public QueryState() {
    super();
  }

  public Sorts getSorts() {
    return sorts;
  }

  public void setSorts(Sorts sorts) {
    // Each single-child setter detaches the old child and attaches the new one, so the parent
    // links follow the field.
    if (this.sorts != null) {
      this.sorts.setParent(null);
    }
    this.sorts = sorts;
    if (this.sorts != null) {
      this.sorts.setParent(this);
    }
  }

  public Steps getSteps() {
    return steps;
  }

  public void setSteps(Steps steps) {
    if (this.steps != null) {
      this.steps.setParent(null);
    }
    this.steps = steps;
    if (this.steps != null) {
      this.steps.setParent(this);
    }
  }

  /**
   * The name of the referenced data definition, or the unresolved name when there is none.
   *
   * @return the value of data during report interpretation
   */
  public String getData() {
    if (dataObject != null) {
      return dataObject.getName();
    }
    return data;
  }

  /**
   * Sets the data by name; a non-empty name that differs from the current one also clears the
   * data object.
   *
   * @param pdata input value for the fields data attribute
   */
  public void setData(String pdata) {
    // Only a non-empty name that differs from getData() drops the object. A null or empty name
    // keeps it, and getData() still returns the object's name. Example: with a definition named
    // "A" attached, setData("B") detaches it and getData() gives "B", while setData("A") keeps it.
    if (Utils.isNotEmpty(pdata) && !pdata.equals(getData())) {
      dataObject = null; //looking for a new definition...
    }
    data = pdata;
  }

  public DataDefinition getDataObject() {
    return dataObject;
  }

  /**
   * Set data object; a non-null data object also clears the data name.
   *
   * @param pdataObject the referenced data definition
   */
  public void setDataObject(DataDefinition pdataObject) {
    // Passing null neither restores nor clears the name, so getData() falls back to whatever name
    // is stored.
    dataObject = pdataObject;
    if (dataObject != null) {
      data = null;
    }
  }

  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    // The base class is visited first; any answer other than next is passed back unchanged and the
    // children are skipped.
    ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
    if (continuation != ReportElementVisitorInterface.Continuation.next) {
      return continuation;
    }

    // The walk order is sorts, then steps; the data object is not visited here.
    if ((sorts != null) && (ReportElementVisitorInterface.Continuation.stop == visitor.down(sorts))) {
      return ReportElementVisitorInterface.Continuation.stop;
    }

    if ((steps != null) && (ReportElementVisitorInterface.Continuation.stop == visitor.down(steps))) {
      return ReportElementVisitorInterface.Continuation.stop;
    }
    return ReportElementVisitorInterface.Continuation.next;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // Reuses the bean already stored for this key, so shared elements yield a single bean.
    if (dictionary.containsKey(getKey())) {
      return dictionary.get(getKey());
    }

    RomQueryState newQueryStateBean = new RomQueryState();
    fillRomBean(newQueryStateBean, dictionary);

    return newQueryStateBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);

    RomQueryState bean = (RomQueryState) createdBean;
    // getData() yields the object's name when one is attached, so the bean carries that name
    // alongside the object bean.
    bean.setData(getData());

    if (dataObject != null) {
      // The definition goes through the same dictionary, so a definition shared by several states
      // maps to one bean.
      bean.setDataObject((RomDataDefinition) dataObject.makeRomBean(dictionary));
    }

    if (sorts != null) {
      bean.setSorts((RomSorts) sorts.makeRomBean(dictionary));
    }

    if (steps != null) {
      bean.setSteps((RomSteps) steps.makeRomBean(dictionary));
    }
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);

    RomQueryState bean = (RomQueryState) romBean;
    // The name is set first because the fallback below reads it back through getData().
    setData(bean.getData());

    RomSorts beanSorts = bean.getSorts();
    if (beanSorts != null) {
      setSorts((Sorts) ReportElementFactory.makeReportElement(beanSorts, beanToElementMap));
    }

    RomSteps beanSteps = bean.getSteps();
    if (beanSteps != null) {
      setSteps((Steps) ReportElementFactory.makeReportElement(beanSteps, beanToElementMap));
    }

    // A bean that carries the object itself takes priority; the name is only used as a fallback.
    RomDataDefinition beanDataObject = bean.getDataObject();
    if (beanDataObject != null) {
      // setDataObject clears the stored name once the object is set; getData() then reports the
      // object's name.
      setDataObject((DataDefinition) ReportElementFactory.makeReportElement(beanDataObject, beanToElementMap));
    } else {
      String dataName = getData();
      if (Utils.isNotEmpty(dataName)) {
        // Any element stored under this name that is not a DataDefinition fails one of the casts.
        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(dataName);
        if (unique != null) {
          setDataObject((DataDefinition) unique);
        } else {
          // The target has not been loaded yet, so the lookup runs once all elements are known.
          beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, dataName) {
            @Override
            public void resolve(Map<String, ReportElement> names) {
              // If the name is still unknown when the resolvers run, the state keeps only the name
              // and no object.
              DataDefinition dataDefinition = (DataDefinition) names.get(this.getReference());
              if (dataDefinition != null) {
                ((QueryState) this.getReferringElement()).setDataObject(dataDefinition);
              }
            }
          });
        }
      }
    }

    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    QueryState duplicate = new QueryState();

    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
    QueryState dup = (QueryState) super.fillDeepCopy(copyArtifacts, duplicateElement);

    // The name is copied first; setDataObject below then clears it when an object is present.
    dup.setData(getData());

    if (dataObject != null) {
      // The definition is copied through the same copyArtifacts as the children below.
      dup.setDataObject((DataDefinition) dataObject.deepCopy(copyArtifacts));
    }

    if (sorts != null) {
      dup.setSorts((Sorts) sorts.deepCopy(copyArtifacts));
    }

    if (steps != null) {
      dup.setSteps((Steps) steps.deepCopy(copyArtifacts));
    }
    return dup;
  }

  @Override
  public boolean hasReferenceTo(NamedElementInterface element) {
    // Only data definitions can be referenced here.
    return (element instanceof DataDefinition) && hasReferenceTo(element.getName());
  }

  @Override
  public boolean hasReferenceTo(String elementName) {
    // elementName must not be null, or this throws NullPointerException.
    return elementName.equals(getData());
  }

  @Override
  public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
    // Purpose 10 is the tag collectReferences gives this reference; the from-element's name must
    // not be null.
    if ((fromElement instanceof DataDefinition)
        && ((DataDefinition) fromElement).getName().equals(getData())
        && ReferenceByName.isMatchingPurpose(purpose, 10)) {
      setDataObject((DataDefinition) toElement);
    }
  }

  @Override
  public void collectReferences(List<ReferenceByName> collected) {
    // The object may be null here when only the name is known; the reference is still listed by
    // name.
    if (getData() != null) {
      collected.add(new ReferenceByName(this, getDataObject(), getData(), 10));
    }
  }
}
