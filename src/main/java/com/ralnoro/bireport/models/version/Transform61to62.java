/*
 * Upgrades a report in three passes and logs each pass that changes something as a 3.0.0 to 3.1.0
 * transform in the version history. Formats beginning with TIME or HHMM become TIMEAMPM across the
 * whole report. Crosstab total and subtotal visibility is set from the crosstab's first
 * multidimensional query, and rich text containers among the visual elements are flattened. Each
 * pass has its own visitor, and transform reads that visitor's modified flag once its walk ends.
 */
package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElements;
import com.ralnoro.bireport.models.crosstab.Crosstab;
import com.ralnoro.bireport.models.crosstab.Subtotal;
import com.ralnoro.bireport.models.crosstab.Summary;
import com.ralnoro.bireport.models.crosstab.Total;
import com.ralnoro.bireport.models.data.FormattedBusinessItemInterface;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.MultidimensionalQuery;
import com.ralnoro.bireport.models.data.result.FormattedResultItemInterface;
import com.ralnoro.bireport.models.text.RichTextContainingInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class consists of the transforms from 6.1 to 6.2: time formats,
 * crosstab total flags and rich text flattening.
 * 
 *
 */
public class Transform61to62 {

	/**
	 * The report format specified for 12-hour formatted times.
	 */
	public static final String TIMEAMPM_FORMAT = "TIMEAMPM";

	/**
	 * The main transform from 6.1 to 6.2.
	 * 
	 * @param report the report to transform
	 * @param startVersion the version of the report before the transform
	 * @param finalVersion the version of the report after the transform
	 * @throws ConversionException if there is no report
	 */
	public static void transform(SASReport report, String startVersion,
			String finalVersion) throws ConversionException {
		
		if (report == null) {
			throw new ConversionException(Utils
					.getMessage("bireport.models.version.converter.not.report.txt"));
		}
		// TIME and HHMM formats become TIMEAMPM formats.
		FormatChangeVisitor vis = new FormatChangeVisitor();
		// This walk starts at the report itself, not at its visual elements.
		report.welcome(vis);
		// An entry is added only when some format matched the pattern; a change of case alone does
		// not count.
		if (vis.isModified()) {
			VersionHistoryUtils.addTransform(report, startVersion,
					finalVersion, "3.0.0", "3.1.0", "FormatChanged");
		}
		
		VisualElements visElemList = report.getVisualElements();
		// A report without visual elements skips the crosstab and rich text passes and gets no
		// entries for them.
		if (visElemList != null) {
			FixCrosstabTotalFlagsFromVAE_Visitor visitorCrossTabTotals = new FixCrosstabTotalFlagsFromVAE_Visitor();
			visElemList.welcome(visitorCrossTabTotals);

			if (visitorCrossTabTotals.isModified()) {
				VersionHistoryUtils.addTransform(report, startVersion,
						finalVersion, "3.0.0", "3.1.0",
						"FixedCrosstabTotalFlagsFromVA");
			}
		}
		
		visElemList = report.getVisualElements();
		if (visElemList != null) {
			RichTextFlatteningVisitor visitorTextFlattening = new RichTextFlatteningVisitor();
			visElemList.welcome(visitorTextFlattening);

			if (visitorTextFlattening.isModified()) {
				VersionHistoryUtils.addTransform(report, startVersion,
						finalVersion, "3.0.0", "3.1.0", "FlattenedRichText");
			}
		}
	}

	private static class FormatChangeVisitor extends ReportElementVisitorUtils.BaseVisitor {
		/**
		 * Matches a whole format of TIME or HHMM followed by optional digits, dots and decimals,
		 * such as TIME8. or HHMM5.2. DATETIME20. fails the leading anchor. TIMEAMPM11. fails
		 * because letters after TIME are not allowed, so converted formats are not converted
		 * again.
		 */
		private Pattern pattern = Pattern.compile("^((TIME)|(HHMM))\\d*[.]*[0-9]*");
		private boolean modified = false;

		@Override
		public ReportElementVisitorInterface.Continuation visit(ReportElement reportElement) {
			ReportElementVisitorInterface.Continuation superCont =
				super.visit(reportElement);
			// A stop from the base visitor ends the whole walk.
			if (superCont == ReportElementVisitorInterface.Continuation.stop) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
			
			// When the base visitor has already finished this node, its format is left alone, but
			// next is still returned.
			if (superCont != ReportElementVisitorInterface.Continuation.nodeFinished) {
				String format = null;
				if (reportElement instanceof FormattedBusinessItemInterface) {
					format = ((FormattedBusinessItemInterface)reportElement).getFormat();
				} else if (reportElement instanceof FormattedResultItemInterface) {
					format = ((FormattedResultItemInterface)reportElement).getFormat();
				}
				
				if (Utils.isNotEmpty(format)) {
					format = format.toUpperCase();
					Matcher m = pattern.matcher(format);
					if (m.matches()) {
						// Group 1 ends right after TIME or HHMM, so only that prefix is replaced:
						// HHMM5.2 becomes TIMEAMPM5.2.
						int last = m.end(1);
						format = TIMEAMPM_FORMAT+format.substring(last);
						modified = true;
					}
		
					// Every non-empty format is written back, so formats that do not match are
					// still stored in upper case.
					if (reportElement instanceof FormattedBusinessItemInterface) {
						((FormattedBusinessItemInterface)reportElement).setFormat(format);
					} else if (reportElement instanceof FormattedResultItemInterface) {
						((FormattedResultItemInterface)reportElement).setFormat(format);
					}
				}
			}
			return ReportElementVisitorInterface.Continuation.next;
		}

		public boolean isModified() {
			return modified;
		}
	}
	
	private static class RichTextFlatteningVisitor extends ReportElementVisitorUtils.BaseVisitor {
		private boolean modified = false;
		
		@Override
		public ReportElementVisitorInterface.Continuation visit(ReportElement reportElement) {
			ReportElementVisitorInterface.Continuation superCont =
				super.visit(reportElement);
			if (superCont == ReportElementVisitorInterface.Continuation.stop) {
				return ReportElementVisitorInterface.Continuation.stop;
			}
			if (superCont == ReportElementVisitorInterface.Continuation.nodeFinished) {
				return ReportElementVisitorInterface.Continuation.next;
			}
			if (!(reportElement instanceof RichTextContainingInterface)) {
				return ReportElementVisitorInterface.Continuation.next;
			}
			// A change is detected by comparing the element count before and after flatten; a
			// flatten that keeps the count leaves modified false.
			int textElementCountBefore = ((RichTextContainingInterface)reportElement).getRichTextElements().size();
			((RichTextContainingInterface)reportElement).flatten();
			int textElementCountAfter = ((RichTextContainingInterface)reportElement).getRichTextElements().size();
			modified = modified || (textElementCountBefore != textElementCountAfter);
			// After flattening, nodeFinished marks this element as done for the walk.
			return ReportElementVisitorInterface.Continuation.nodeFinished;
		}

		public boolean isModified() {
			return modified;
		}
	}
	
	/**
	 * Sets the visibility of crosstab totals and subtotals from the total
	 * flags of the first multidimensional query.
	 */
	private static class FixCrosstabTotalFlagsFromVAE_Visitor extends ReportElementVisitorUtils.BaseVisitor {
		private boolean modified = false;

		@Override
		public ReportElementVisitorInterface.Continuation visit(
				ReportElement reportElement) {
			ReportElementVisitorInterface.Continuation cont = ReportElementVisitorInterface.Continuation.next;

			// Every crosstab returns nodeFinished, whether or not its flags could be set; all
			// other elements return next.
			if (reportElement instanceof Crosstab) {
				Crosstab crosstab = (Crosstab) reportElement;
				Summary summary = crosstab.getSummary();
				if (summary != null) {
					Total total = summary.getTotal();
					Subtotal subtotal = summary.getSubtotal();

					DataDefinition dataDefinition = crosstab
							.getDataDefinition();
					if (dataDefinition != null) {
						MultidimensionalQuery mq = dataDefinition
								.getMultidimensionalQuery(0);
						if (mq != null) {
							if (total != null) {
								// The axes cross over: column visibility comes from the query's
								// row totals and row visibility from its column totals. Subtotals
								// follow the same rule.
								total.setColumnVisible(mq.isRowTotals());
								total.setRowVisible(mq.isColumnTotals());
								// Set whenever a total and a query exist, even if the flags
								// already held these values.
								modified = true;
							}

							if (subtotal != null) {
								subtotal.setColumnVisible(mq.isRowSubtotals());
								subtotal.setRowVisible(mq.isColumnSubtotals());
								modified = true;
							}
						}
					}
				}
				cont = ReportElementVisitorInterface.Continuation.nodeFinished;
			}
			return cont;
		}

		public boolean isModified() {
			return this.modified;
		}
	}
}
