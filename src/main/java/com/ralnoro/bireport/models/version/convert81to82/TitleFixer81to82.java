package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.text.Paragraph;
import com.ralnoro.bireport.models.text.RichTextChildInterface;
import com.ralnoro.bireport.models.text.Title;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This converter addresses some issues with how title where set up. We do not want graph and prompt
 * titles to be auto. We also switch from a rich text title to a paragraph title if the title
 * has rich text elements but no paragraphs.
 *
 */
public class TitleFixer81to82 {
    private SASReport report = null;

    /**
     * Constructor
     * @param reportIn - the report model.
     */
    public TitleFixer81to82(SASReport reportIn) {
        this.report = reportIn;
    }

    /*
     * The following must be done
     * 1) Find all graph and prompt titles and set them to auto=false
     * 2) Switch any existing rich text titles to paragraph titles.
     */
    public void addCustomTitleAttribute() {
        // Every Title in the report is visited, wherever it sits.
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Title.class);
        if (elements != null) {
            for (ReportElement element : elements) {

                // Set titles in graphs and prompts to auto = false
                ReportElement parent = element.getParent();
                Title title = (Title) element;
                // The auto flag of titles under other parent types is left as it is.
                if (parent instanceof Graph || parent instanceof Prompt) {
                    title.setAuto(false); // 1st step of the method javadoc
                }

                // 2nd step of the method javadoc.
                List<Paragraph> titleParagraphList = title.getParagraphList();
                List<RichTextChildInterface> titleRichTextElements = title.getRichTextElements();
                // A title is only converted when it has rich text elements and no paragraphs. A
                // title that already has paragraphs is left unchanged, so running this again does
                // nothing further.
                if ((titleParagraphList == null || titleParagraphList.isEmpty())
                        && (titleRichTextElements != null && !titleRichTextElements.isEmpty())) {
                    List<Paragraph> paragraphList;
                    paragraphList = new ArrayList<Paragraph>();
                    Paragraph p = new Paragraph();
                    // The same list object moves into the new paragraph, and the title's own
                    // reference is cleared just below, so the elements are not held in both
                    // places.
                    p.setRichTextElementList(title.getRichTextElements());
                    List<Paragraph> pList = new ArrayList<Paragraph>();
                    pList.add(p);

                    title.setRichTextElementList(null);
                    title.setParagraphList(pList);
                }
            }
        }
    }
}
