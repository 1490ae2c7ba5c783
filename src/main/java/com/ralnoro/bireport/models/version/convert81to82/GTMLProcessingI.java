package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;

/**
 * Interface for classes that handle StatGraph/GTML conversion.
 */
public interface GTMLProcessingI {
  /**
   * Implementations rewrite the graph and GTML linked to the given fit-model query.
   */
  void convertGraphAndGTML(ProceduralQuery fitModelQuery);
}
