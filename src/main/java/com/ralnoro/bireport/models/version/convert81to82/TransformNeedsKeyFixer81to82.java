package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.history.Conversions;
import com.ralnoro.bireport.models.history.History;
import com.ralnoro.bireport.models.history.Transform;
import com.ralnoro.bireport.models.util.StructureUtils;

import java.util.List;

/**
 * This fixer will add "unknown" as the key of any transform element found in the report history
 * that has no key.
 *
 */
public class TransformNeedsKeyFixer81to82 {
    SASReport report = null;

    /**
     * Constructor
     * @param reportIn - the report structure model
     */
    public TransformNeedsKeyFixer81to82(SASReport reportIn) {
        this.report = reportIn;
    }

    /**
     * Iterate through the report history looking for the conversion -> transform elements.
     * Set the missing "key" attribute of a transform element to "unknown"
     */
    void addKeyWhereNeeded() {
        // A report with no history, or a history with no conversions, is left unchanged.
        History history = report.getHistory();

        if (history != null) {
            Conversions conversions = history.getConversions();
            if (conversions != null) {
                List<ReportElement> elements = StructureUtils.findElementsByType(conversions, Transform.class);

                for (ReportElement element : elements) {
                    Transform transform = (Transform) element;
                    // Only a null key is replaced. An empty key is kept as it is, so running this
                    // again changes nothing.
                    if (transform.getTransformKey() == null) {
                        transform.setTransformKey("unknown");
                    }
                }
            }
        }
    }
}
