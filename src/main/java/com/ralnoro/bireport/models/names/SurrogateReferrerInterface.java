package com.ralnoro.bireport.models.names;

import java.util.List;

/**
 * An interface that allows an report element to substitute for another report element, in terms of 
 * referring to a report element during a surrogate substitution.
 *  
 *
 */
public interface SurrogateReferrerInterface {

  /**
   * Substitute for the first node in the list replacing any its references with itself.
   * 
   * <p>The expectation is that the node being replaced must be in the same part of the tree.
   * Presumably this is verified before this is called.  Also that the reference represents a use 
   * of the surrogate type.  Also that if the both the replaced node and the node substituting are
   * in a list, that this method and the destination node handles that list change.</p>
   * 
   * @param list
   * @return true if there were references to this object
   */
  public boolean substituteAsReferrerFor(List<AbstractReference> list);

}
