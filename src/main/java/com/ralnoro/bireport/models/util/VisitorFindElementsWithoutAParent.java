/*
 * Collects the simple class names of visited report elements that have no parent. visit records
 * each one and always lets traversal continue, down hands the visitor on through the element's
 * welcome method, and getResults returns the live list, which can hold the same name more than
 * once.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;

import java.util.ArrayList;
import java.util.List;

public class VisitorFindElementsWithoutAParent implements  ReportElementVisitorInterface
{
    private boolean isStopped = false;
    private List<String> pairs = new ArrayList<>();

    private VisitorFindElementsWithoutAParent() { }

    public VisitorFindElementsWithoutAParent(ReportElement report){

    }

    @Override
    public Continuation visit(ReportElement element)
        {
        ReportElement parent = element.getParent();
        if (parent == null) {
            String childName = element.getClass().getSimpleName();
            pairs.add(childName);
        }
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
        return pairs;
    }
}
