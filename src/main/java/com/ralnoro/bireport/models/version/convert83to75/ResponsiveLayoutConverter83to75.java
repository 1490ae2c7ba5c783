package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.Header;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualPromptContainer;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.List;

/**
 * Converts the Responsive Layout element from 8.3 to 7.5 format
 *
 */
public class ResponsiveLayoutConverter83to75 {

	SASReport report;

	/**
	 * Creates a <code>ResponsiveLayoutConverter83to75</code> for the given <code>Report</code>.
	 *
	 * @param report <code>Report</code> to convert.
	 */
	public ResponsiveLayoutConverter83to75(SASReport report) {
		super();
		this.report = report;
	}

	public void changeOverflowType() {
		// Layouts are changed in two cases: those in a media container inside a header, and those
		// whose parent container refers to a visual prompt container.
		List<ResponsiveLayout> responsiveLayouts = ReportElementVisitorUtils.getTypedElements(report, ResponsiveLayout.class);
		//check the parent
		if(responsiveLayouts != null) {
			for(ResponsiveLayout responsiveLayout : responsiveLayouts) {
				ReportElement parent = responsiveLayout.getParent();
				if(parent != null && parent instanceof MediaContainer) {
					// check for parent of MediaContainer
					ReportElement grandParent = parent.getParent();
					if(grandParent != null && grandParent instanceof Header) {
						// check for a "scroll" value and change to "fit"
						String overflow = responsiveLayout.getOverflow();
						// Only "scroll" becomes "fit"; other overflow values are left as they are.
						if("scroll".equals(overflow)) {
							responsiveLayout.setOverflow("fit");
						}
					}
				}
				// now check layouts inside containers that reference a visual prompt container
				if(isPromptContainerReference(responsiveLayout)) {
					// check for a "scroll" value and change to "fit"
					String overflow = responsiveLayout.getOverflow();
					if("scroll".equals(overflow)) {
						responsiveLayout.setOverflow("fit");
					}
				}
			}
		}

	}

	private boolean isPromptContainerReference(ResponsiveLayout responsiveLayout) {
		boolean retval = false;

		ReportElement parent = responsiveLayout.getParent();
		if(parent != null && parent instanceof Container) {
			// The reference is matched against visual prompt container names; a null or empty
			// reference never matches.
			String ref = ((Container)parent).getReference();
			if(ref != null && !ref.isEmpty()) {
				// look for reference in all visual prompt containers
				List<VisualPromptContainer> vpContainers = ReportElementVisitorUtils.getTypedElements(responsiveLayout.getSASReport(), VisualPromptContainer.class);
				if(vpContainers != null) {
					for(VisualPromptContainer vpContainer : vpContainers) {
						if(ref.equals(vpContainer.getName())) {
							retval = true;
							break;
						}
					}
				}
			}
		}
		return retval;
	}
}
