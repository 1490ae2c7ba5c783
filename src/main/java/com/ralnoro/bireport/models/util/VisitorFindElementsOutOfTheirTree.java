/*
 * Collects the simple class names of visited report elements whose parent chain does not end at
 * the report passed to the constructor. Each visit climbs to the top ancestor through findRoot and
 * compares it with that report by identity. down hands the visitor on through the element's
 * welcome method, and getResults returns the live list after traversal.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;

import java.util.ArrayList;
import java.util.List;

public class VisitorFindElementsOutOfTheirTree implements  ReportElementVisitorInterface
{
    private SASReport report;
    private boolean isStopped = false;
    private List<String> anomalies = new ArrayList<>();

    public VisitorFindElementsOutOfTheirTree(SASReport arg)
        {
        report = arg;
        }

    @Override
    public Continuation visit(ReportElement element)
        {
        // An element with no parent is its own root, so any detached element other than the report
        // itself is recorded.
        ReportElement root = findRoot(element);
        if (root != report) {
            String childName = element.getClass().getSimpleName();
            anomalies.add(childName);
        }
        // The check never stops the walk, so a single traversal gathers every anomaly, and the
        // same class name can appear more than once.
        return Continuation.next;
        }
    
    @Override
    public Continuation down(ReportElement element) 
        { 
        return element.welcome(this);
        }

    @Override
    public void stop() {isStopped = true;}

    @Override
    public boolean isStopped() {return isStopped;}

    public List<String> getResults() {
        return anomalies;
    }

    /**
     * Follows getParent until it returns null and returns the last element reached.
     */
    private ReportElement findRoot(ReportElement el ){
        while (el.getParent() != null) el = el.getParent();
        return el;
    }
}
