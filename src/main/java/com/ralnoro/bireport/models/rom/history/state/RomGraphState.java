/*
 * Holds the saved state of a graph: on top of the inherited visual-element state it keeps
 * viewports, renderer states and discrete sorts. It narrows the inherited elementObject to
 * RomGraph by a cast that throws ClassCastException if another element type is stored. Viewports
 * serialize as their own object. The renderer-state and discrete-sort wrappers are hidden from
 * JSON, and only their inner lists appear under "rendererStates" and "discreteSorts".
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.graph.RomGraph;
import com.ralnoro.bireport.models.rom.iface.history.state.RomGraphStateInterface;

import java.util.List;

//@formatter:off
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("GraphState")
//@formatter:on
public class RomGraphState extends RomVisualElementState implements RomGraphStateInterface, RomVisualElementStateInterface, RomInternallyReferringInterface {
  public static final String ElementName = "GraphState"; // Used as value for the "@element" object-tag of the JSON object.

  //@formatter:off
  @JsonIgnore()
  @TypescriptIgnore() // Ignore this concrete setter/getter method, rather use the child methods.
  @Override
  public RomGraph getElementObject() { return (RomGraph)elementObject; }
  //@formatter:on

  //@formatter:off
  @JsonProperty()
  private RomViewports viewports;
  @JsonProperty()
  @Override
  public RomViewports getViewports() { return viewports; }
  @JsonProperty()
  @Override
  public void setViewports(RomViewports viewports) { this.viewports = viewports; }
  //@formatter:on

  //@formatter:off
  @JsonIgnore
  private RomRendererStates rendererStates;
  @JsonIgnore
  @Override
  public RomRendererStates getRendererStates() { return rendererStates; }
  @JsonIgnore
  @Override
  public void setRendererStates(RomRendererStates rendererStates) { this.rendererStates = rendererStates; }
  /**
   * Both list getters return null, not an empty list, while their wrapper is unset, so reading
   * never creates a wrapper.
   */
  @JsonProperty("rendererStates")
  public List<RomRendererStatesContentsInterface> getRendererStatesList() { if (rendererStates != null) return rendererStates.getRendererStatesContentsInterfaceList(); else return null; }
  /**
   * Deserialization reaches the wrapper only through this setter, which creates it on the first
   * call; afterwards rendererStates is non-null even when the incoming list is null.
   */
  @JsonProperty("rendererStates")
  public void setRendererStatesList(List<RomRendererStatesContentsInterface> rendererStatesList) { if (rendererStates == null) rendererStates = new RomRendererStates(); rendererStates.setRendererStatesContentsInterfaceList(rendererStatesList); }
  //@formatter:on

  //@formatter:off
  @JsonIgnore
  private RomDiscreteSorts discreteSorts;
  @JsonIgnore
  @Override
  public RomDiscreteSorts getDiscreteSorts() { return discreteSorts; }
  @JsonIgnore
  @Override
  public void setDiscreteSorts(RomDiscreteSorts discreteSorts) { this.discreteSorts = discreteSorts; }
  @JsonProperty("discreteSorts")
  public List<RomDiscreteSort> getDiscreteSortList() { if (discreteSorts != null) return discreteSorts.getDiscreteSortList(); else return null; }
  /**
   * Works like setRendererStatesList. The RomDiscreteSorts wrapper is built with its constructor
   * only, so its init, which would replace a null list with an empty one, is not run here.
   */
  @JsonProperty("discreteSorts")
  public void setDiscreteSortList(List<RomDiscreteSort> discreteSortList) { if (discreteSorts == null) discreteSorts = new RomDiscreteSorts(); discreteSorts.setDiscreteSortList(discreteSortList); }
  //@formatter:on
}
