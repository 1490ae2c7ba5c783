package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.HiddenSection;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.View;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.List;

/**
 * Removes the old Explore HiddenSection from the report views.
 *
 */
public class HiddenSectionRemover81to82 {

    private SASReport report;

    /**
     * Constructor.
     */
    public HiddenSectionRemover81to82(SASReport report){
        this.report = report;
    }

    /**
     * Removes the HiddenSection nodes labelled for Explore.
     */
    public void removeHiddenSections(){

        // Only hidden sections with the exact Explore label are removed; any other HiddenSection
        // stays.
        List<ReportElement> elements  = ReportElementVisitorUtils.getElementsByType(report, HiddenSection.class);
        if(elements != null){
            for(ReportElement element : elements){
                HiddenSection hiddenSection = (HiddenSection)element;
                // If it is not $_$_explore_#_#, then it is not the old HiddenSection made for Explore.
                if ("$_$_explore_#_#".equals(hiddenSection.getLabel())){
                    ReportElement parent = hiddenSection.getParent();
                    // The instanceof test already fails on null, so a parent that is not a View
                    // leaves the section in place.
                    if (parent instanceof View && parent != null){
                        View view = (View)parent;
                        List<Section> children = view.getSections();
                        if (children != null){
                            // The section is removed from the view's list and its parent link is
                            // cleared, so neither side still points to the other.
                            children.remove(hiddenSection);
                            hiddenSection.setParent(null);
                        }
                    }
                }
            }
        }

    }

}
