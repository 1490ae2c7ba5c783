/*
 * Rewrites the visualType editor property on text and table elements so 8.1 values use their 8.2
 * names. Each of the two public passes collects the report's elements of one type and walks their
 * editor property lists, changing matching values in place. Elements without editor properties are
 * skipped. The passes are independent; the converter calls the text pass, then the table pass.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.text.Text;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.List;

/**
 * Fixes visualType editorProperty values.
 * 
 * 1) For text elements, a visualType value starting with "ANALYTICS_STATS_TEXT" gets that prefix replaced with "INFO_BAR_TEXT":
 *    <EditorProperty key="visualType" value="ANALYTICS_STATS_TEXT"></EditorProperty>
 *    becomes
 *    <EditorProperty key="visualType" value="INFO_BAR_TEXT"></EditorProperty>
 *    
 * 2) For table elements, visualType='DOCUMENT_TABLE' is changed to visualType='documentTable'
 *
 */
public class EditorPropertyFixer81to82
{
    /**
     * Matched only at the start of a value, so any text after it is kept.
     */
    public static final String OLD_PREFIX = "ANALYTICS_STATS_TEXT";
    public static final String NEW_PREFIX = "INFO_BAR_TEXT";
    
    private SASReport report = null;
    
    public EditorPropertyFixer81to82(SASReport report)
    {
        this.report = report;
    }
    
    public void fixTextVisualTypeValues()
    {
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Text.class);
        if (elements != null)
        {
            for (ReportElement element : elements)
            {
                Text text = (Text) element;
                EditorProperties editorProps = text.getEditorProperties();
                if (editorProps != null)
                {
                    List<EditorProperty> editorPropList = editorProps.getEditorPropertyList();
                    // Every visualType entry on an element is checked, not just the first, so
                    // duplicates are all rewritten.
                    for (EditorProperty editorProp : editorPropList)
                    {
                        if ("visualType".equals(editorProp.getPropertyKey()))
                        {
                            String val = editorProp.getValue();
                            
                            // A null value is left alone, and so is a value that holds the prefix
                            // anywhere other than at its start.
                            if (val != null && val.startsWith(OLD_PREFIX))
                            {
                                // Only the leading prefix is swapped. "ANALYTICS_STATS_TEXT"
                                // becomes "INFO_BAR_TEXT", and "ANALYTICS_STATS_TEXT_X" keeps its
                                // suffix and becomes "INFO_BAR_TEXT_X".
                                editorProp.setValue(NEW_PREFIX + val.substring(OLD_PREFIX.length()));
                            }
                        }
                    }
                }
            }
        }
    }
    
    public void fixTableVisualTypeValues()
    {
        // Same walk as the text pass, but the match here is on the whole value rather than a
        // prefix.
        List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Table.class);
        if (elements != null)
        {
            for (ReportElement element : elements)
            {
                Table table = (Table) element;
                EditorProperties editorProps = table.getEditorProperties();
                if (editorProps != null)
                {
                    List<EditorProperty> editorPropList = editorProps.getEditorPropertyList();
                    for (EditorProperty editorProp : editorPropList)
                    {
                        if ("visualType".equals(editorProp.getPropertyKey()))
                        {
                            String val = editorProp.getValue();
                            
                            // An exact, case-sensitive match with the literal first, so a null
                            // value is simply not matched. Values such as "document_table" stay
                            // unchanged.
                            if ("DOCUMENT_TABLE".equals(val))
                            {
                                editorProp.setValue("documentTable");
                            }
                        }
                    }
                }
            }
        }
    }
}
