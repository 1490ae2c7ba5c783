/*
 * Models a reference that names a generated-data resource and a generating data definition, each
 * kept either as a plain name or as a linked object, plus a free-text purpose. The getters answer
 * with a name, preferring the linked object's name, and the paired setters keep only one form
 * current. Loading from a ROM bean restores names first, then links objects from embedded beans,
 * from elements already in the dictionary, or through resolvers queued to run once all elements
 * are loaded. The same pairs feed bean output, deep copy, reference search and rewiring, and
 * semantic validation rejects parent and result definitions as generators.
 */
package com.ralnoro.bireport.models.data.live.reference;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.data.live.generated.GeneratedData;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedData;
import com.ralnoro.bireport.models.rom.data.live.reference.RomReferenceData;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class ReferenceData extends ReportElement implements
    InternallyReferringInterface, SemanticValidationInterface {

  private String resource;
  private GeneratedData resourceObject;
  private String generator;
  private DataDefinition generatorObject;
  private String purpose;

  @Override
  public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    // Only the linked generator object is checked, so a generator held just as a name, or no
    // generator at all, gives no failure. An object that is both a parent and a result definition
    // reports only the parent error.
    DataDefinition dd = getGeneratorObject();
    if (dd instanceof ParentDataDefinition) {
      sve.errorFromResource(this, "semantics.ReferenceData.notParent.txt");
    } else if (dd instanceof ResultDefinition) {
      sve.errorFromResource(this, "semantics.ReferenceData.notResult.txt");
    }
  }

  /**
   * If the object has been set to a {@link GeneratedData} item, return that name,
   * otherwise, the primitive name value that had been set earlier.
   */
  public String getResource() {
    if (resourceObject != null) {
      return resourceObject.getName();
    } else {
      return resource;
    }
  }

  /**
   * Stores name properly, or as an object, reconciling orthogonal access later. If a
   * different primitive name is being set, forget the previous mapped object.
   */
  public void setResource(String resource) {
    // Example: with an object named Sales linked, setResource("Sales") keeps the link and
    // setResource("Costs") drops it. A name that Utils.isNotEmpty rejects never drops the link,
    // and because getResource prefers the object, the stored name stays hidden while a link
    // exists.
    if (Utils.isNotEmpty(resource) && !resource.equals(getResource())) {
      resourceObject = null;
    }
    this.resource = resource;
  }

  public GeneratedData getResourceObject() {
    return resourceObject;
  }

  public void setResourceObject(GeneratedData resourceObject) {
    this.resourceObject = resourceObject;
    // Linking an object clears the stored name so the two cannot disagree; setting null unlinks
    // but keeps whatever name was stored.
    if (resourceObject != null) {
      resource = null;
    }
  }

  public String getGenerator() {
    if (generatorObject != null) {
      return generatorObject.getName();
    } else {
      return generator;
    }
  }

  public void setGenerator(String generator) {
    // Same rule as setResource: a different non-empty name unlinks the generator object.
    if (Utils.isNotEmpty(generator) && !generator.equals(getGenerator())) {
      generatorObject = null;
    }
    this.generator = generator;
  }

  public DataDefinition getGeneratorObject() {
    return generatorObject;
  }

  public void setGeneratorObject(DataDefinition generatorObject) {
    this.generatorObject = generatorObject;
    // As with setResourceObject, a non-null object replaces the stored name.
    if (generatorObject != null) {
      generator = null;
    }
  }

  public String getPurpose() {
    return purpose;
  }

  public void setPurpose(String purpose) {
    this.purpose = purpose;
  }

  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
    // will not build twice
    if (dictionary.containsKey(this.getKey())) {
      return dictionary.get(this.getKey());
    }
    RomReferenceData newReferenceDataBean = new RomReferenceData();
    fillRomBean(newReferenceDataBean, dictionary);
    return newReferenceDataBean;
  }

  @Override
  public void fillRomBean(RomReportElementInterface createdBean,
          BeanElementDictionary dictionary) {
    super.fillRomBean(createdBean, dictionary);
    RomReferenceData bean = (RomReferenceData) createdBean;
    // getResource writes the linked object's name when there is one, so the bean carries the name
    // alongside the linked bean.
    bean.setResource(this.getResource());
    if (resourceObject != null) {
      // create child, and link
      bean.setResourceObject((RomGeneratedData) resourceObject.makeRomBean(dictionary));
    }
    bean.setGenerator(this.getGenerator());
    if (generatorObject != null) {
      // create child, and link
      bean.setGeneratorObject((RomDataDefinition) generatorObject.makeRomBean(dictionary));
    }
    bean.setPurpose(this.getPurpose());
  }

  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
          ReportElementDictionary beanToElementMap) {
    super.loadFromRomBean(romBean, beanToElementMap);
    RomReferenceData bean = (RomReferenceData) romBean;
    // Names are set before objects because setResourceObject and setGeneratorObject clear the
    // stored names. getResource and getGenerator below also need these names to look up references
    // that are not embedded.
    setResource(bean.getResource());
    setGenerator(bean.getGenerator());
    setPurpose(bean.getPurpose());
    RomGeneratedData resourceObject = bean.getResourceObject();
    if (resourceObject != null) {
      // An embedded resource bean takes precedence over the name and is turned into an element by
      // ReportElementFactory.
      setResourceObject((GeneratedData) ReportElementFactory.makeReportElement(
              resourceObject, beanToElementMap));
    } else {
      String resourceName = getResource();
      if (Utils.isNotEmpty(resourceName)) {
        // Otherwise the name is looked up among elements already loaded; the cast assumes any
        // element found under that name is a GeneratedData.
        UniquelyNamedElementInterface unique =
                (UniquelyNamedElementInterface) beanToElementMap.get(resourceName);
        if (unique != null) {
          setResourceObject((GeneratedData) unique);
        } else {
          // need to register a callback to resolve when all data are loaded
          beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(
                  this, resourceName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                      // The resolver receives the full name map later. If the name is still
                      // unknown then, the reference stays held only as a name.
                      GeneratedData resource = (GeneratedData) names.get(getReference());
                      if (resource != null) {
                        ((ReferenceData) getReferringElement()).setResourceObject(
                                resource);
                      }
                    }
                  });
        }
      }
    }
    RomDataDefinition generatorObject = bean.getGeneratorObject();
    if (generatorObject != null) {
      // The generator follows the same three-way order as the resource: embedded bean,
      // already-loaded element, then a postponed resolver.
      setGeneratorObject((DataDefinition) ReportElementFactory.makeReportElement(
              generatorObject, beanToElementMap));
    } else {
      String generatorName = getGenerator();
      if (Utils.isNotEmpty(generatorName)) {
        UniquelyNamedElementInterface unique =
                (UniquelyNamedElementInterface) beanToElementMap.get(generatorName);
        if (unique != null) {
          setGeneratorObject((DataDefinition) unique);
        } else {
          // need to register a callback to resolve when all data are loaded
          beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(
                  this, generatorName) {
                    @Override
                    public void resolve(Map<String, ReportElement> names) {
                      DataDefinition generator =
                              (DataDefinition) names.get(getReference());
                      if (generator != null) {
                        ((ReferenceData) getReferringElement()).setGeneratorObject(
                                generator);
                      }
                    }
                  });
        }
      }
    }
    return this;
  }

  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
          throws ReportDeepCopyException {
    ReferenceData duplicate = new ReferenceData();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
          ReportElement duplicateElement) throws ReportDeepCopyException {
    ReferenceData dup = (ReferenceData) super.fillDeepCopy(copyArtifacts,
            duplicateElement);
    // The name is copied first, then the linked object is deep-copied through the shared
    // copyArtifacts. When an object exists, setting it clears the name on the duplicate again.
    dup.setResource(getResource());
    if (resourceObject != null) {
      dup.setResourceObject((GeneratedData) resourceObject.deepCopy(copyArtifacts));
    }
    dup.setGenerator(getGenerator());
    if (generatorObject != null) {
      dup.setGeneratorObject((DataDefinition) generatorObject.deepCopy(copyArtifacts));
    }
    dup.setPurpose(this.getPurpose());
    return dup;
  }

  @Override
  public boolean hasReferenceTo(NamedElementInterface element) {
    // Only GeneratedData and DataDefinition elements are matched, and the test is by name against
    // both references.
    if (element instanceof GeneratedData) {
      if (hasReferenceTo(element.getName())) {
        return true;
      }
    }
    if (element instanceof DataDefinition) {
      if (hasReferenceTo(element.getName())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasReferenceTo(String elementName) {
    // elementName must not be null, since equals is called on it; when an object is linked, the
    // getters supply its name for the comparison.
    if (elementName.equals(getResource())) {
      return true;
    }
    if (elementName.equals(getGenerator())) {
      return true;
    }
    return false;
  }

  @Override
  public void changeReferences(ReportElement fromElement, ReportElement toElement,
          int purpose) {
    if (fromElement instanceof GeneratedData
        && ((GeneratedData) fromElement).getName().equals(getResource())) {
      // A reference is rewired only when the given purpose matches 1, the purpose under which
      // collectReferences records both references.
      if (ReferenceByName.isMatchingPurpose(purpose, 1)) {
        setResourceObject((GeneratedData) toElement);
      }
    }
    if (fromElement instanceof DataDefinition
        && ((DataDefinition) fromElement).getName().equals(getGenerator())) {
      if (ReferenceByName.isMatchingPurpose(purpose, 1)) {
        setGeneratorObject((DataDefinition) toElement);
      }
    }
  }

  @Override
  public void collectReferences(List<ReferenceByName> collected) {
    // A reference is recorded whenever a name is known, together with its linked object, which is
    // null while the reference is still unresolved.
    if (getResource() != null) {
      collected.add(new ReferenceByName(this, getResourceObject(), getResource(),
              1));
    }
    if (getGenerator() != null) {
      collected.add(new ReferenceByName(this, getGeneratorObject(), getGenerator(),
              1));
    }
  }
}
