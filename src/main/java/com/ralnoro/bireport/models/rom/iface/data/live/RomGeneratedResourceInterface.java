/*
 * Describes a generated resource through getter and setter pairs for a name, a type, a lifetime
 * and several references. Most references come in two forms: a string (resource, generator,
 * source, sources list) and a matching object (generated item, data definition, data source, list
 * of data sources). The interface does not tie the two forms of a pair together, so setting one
 * form leaves the other as the implementation already holds it.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedItemInterface;

import java.util.List;

public interface RomGeneratedResourceInterface {
  public String getExternalReferenceName();

  public void setExternalReferenceName(String externalReferenceName);

  public String getType();

  public void setType(String type);

  public String getResource();

  public void setResource(String resource);

  public RomGeneratedItemInterface getResourceObject();

  public void setResourceObject(RomGeneratedItemInterface romGeneratedItemInterface);

  public String getGenerator();

  public void setGenerator(String generator);

  public RomDataDefinition getGeneratorObject();

  public void setGeneratorObject(RomDataDefinition RomDataDefinition);

  public String getSource();

  public void setSource(String source);

  public RomDataSource getSourceObject();

  public void setSourceObject(RomDataSource RomDataSource);

  public String getLifetime();

  public void setLifetime(String lifetime);

  /**
   * Beside the single source there are two list forms, names here and data source objects below,
   * with no rule here on matching their order or length.
   */
  public List<String> getSourcesList();

  public void setSourcesList(List<String> list);

  public List<RomDataSource> getSourcesObjectList();

  public void setSourcesObjectList(List<RomDataSource> list);
}
