package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;

/**
 * This interface represents a visitor function - an object that knows how to
 * respond when visiting each object with the recursive descent traversal.
 *
 * Every tree-structured object implements a traversal function: the object
 * delegates the visit to its subobjects, which in turn continue the recursive
 * descent, so that eventually every node in the tree is visited.
 */
public interface ReportElementVisitorInterface {

    /**
     * This function continues the current traversal. It checks the delegated
     * subobjects.
     *
     * This function is called during the hierarchical recursion, dereferencing
     * subobjects. It must be properly implemented for every recurisve
     * component.
     *
     * @param child
     * @return an enum of Continuation (next, nodeFinished, stop)
     * based on the chhildren of this element
     */
    public Continuation down(ReportElement child);

    /**
     * stop the current traversal, by setting the element's flag
     */
    public void stop();

    /**
     * test if the traversal has been stopped
     *
     */
    public boolean isStopped();

    /**
     * The basic "enum" for a visit
     * 
     */
    public enum Continuation {

        /**
         * the up traversal should continue to the up-neighbor of this node
         */
        next,
       /**
         * the up traversal should continue, but it should not traverse sub nodes of this node
         */
        nodeFinished,
        /**
         * the up traversal should stop
         */
        stop;
    }

    /**
     * Called for each element reached during the traversal.
     *
     * @param reportElement
     * @return an enum of Continuation (next, nodeFinished, stop) telling how
     * the traversal goes on
     *
     */
    public Continuation visit(ReportElement reportElement);
}
