package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * determine all types which are used in a given expression
 *
 */
public class ElementTypeVisitor extends ReportElementVisitorUtils.BaseVisitor {

    // Map : Key is Class, value is string "yes" (fast hashmap)
    private LinkedHashMap map = new LinkedHashMap();

    /**
     * Set by stop but never read by visit or down, so stopping does not cut the walk short here.
     */
    boolean stopped = false;

    @Override
    public ReportElementVisitorInterface.Continuation down(ReportElement reportElement) {

        // Hands this visitor to the child so the child controls how its own subtree is walked.
        return reportElement.welcome(this);
    }

    @Override
    public void stop() {

        stopped = true;
    }

    @Override
    public boolean isStopped() {

        return stopped;
    }

    @Override
    public ReportElementVisitorInterface.Continuation visit(ReportElement reportElement) {

        // getClass never returns null, so the null branch below is never taken.
        Class type = reportElement.getClass();

        if (type == null) {
            // no recording this type
        } else if (map.get(type) == null) {
            // this is a type that is not yet recorded
            map.put(type, "yes");
        }

        // Always continues, so every reachable element is recorded.
        return Continuation.next;
    }

    /**
     * Keys are the Class objects found; the value is always the string "yes", so only the key set
     * carries meaning.
     */
    HashMap getTypes() {
        return map;
    }
}
