package com.ralnoro.bireport.models.xml.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.media.Stylesheet;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.media.RomStylesheet;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * XMLStyleSheet reads a Stylesheet element from its embedded CSS and writes
 * the Stylesheet's map of String, Style back out as CSS selectors inside a
 * CDATA section.
 */
public class XMLStylesheet extends XMLScheme {
    /**
     * Because the Stylesheet body is CSS text rather than child elements, the element is never
     * self-closed.
     */
    public final static String ElementName = "Stylesheet";
    
    public XMLStylesheet() {
    }

    /**
     * Load a Stylesheet object.
     * 
     * @throws IOException
     */
    @Override
    public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException
    {
        Stylesheet elem = new Stylesheet();
        
        elem.setParent(parent);
        super.loadElement(elem, parent, environment);
        
        // Empty or missing text leaves the stylesheet with no styles, and no CSS parsing is
        // attempted.
        String embeddedCSS = loadValue();
        if(Utils.isNotEmpty(embeddedCSS)) {
            elem.setAndLoadEmbeddedCssString(embeddedCSS, environment);
        }
        
        return elem;
    }


    /**
     * Save a Stylesheet object.
     * 
     * @throws IOException
     */
    @Override
    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException 
    {
        if (report instanceof Stylesheet) {
            // Self-closing is turned off because every branch below writes body content or an
            // explicit closing tag.
            setElementSelfCloseNeeded(false);

            Stylesheet elem = (Stylesheet) report;
            super.saveElement(elem, environment);

            String cdata = elem.getCdata();
            boolean noStyles = (elem.getStyles().size() < 1);
            // There are three cases: with no styles and blank CDATA, an empty CDATA section is
            // written; with no styles but some CDATA, the raw CDATA is copied through unchanged;
            // otherwise the styles are serialized as CSS.
            if(noStyles && Utils.isEmptyOrWhiteSpace(cdata)) {
                // Close the tag early if there are no styles and no CDATA.
                terminateEmptyCDATA();
            } else if (Utils.isNotEmpty(cdata) && noStyles) {
                // Pass through the CDATA if there are no styles.
                finishAttributes();
                insertNewLine();
                saveValueNoNormalize(cdata);
                insertNewLine();
            } else {
                finishAttributes();
                insertNewLine();
                m_serializer.append("<![CDATA[");
                // The newline after the CDATA opener is added only when at least one style follows
                // it.
                if(elem.getStyles().size() > 0) {
                    insertNewLine();
                }
        
                saveStylesAsCssSelectors(elem.getStyles(), environment);
        
                m_serializer.append("]]>");
                insertNewLine();
            }
            return true;

        } else {
            return false;
        }

    }

    /**
     * Writes an empty CDATA section and closes the Stylesheet element.
     */
    private void terminateEmptyCDATA() {
        try {
            // This writes the closing tag itself and marks the element closed, so the serializer
            // does not close it a second time.
            m_serializer.append("><![CDATA[]]></Stylesheet>\n");
            m_serializer.setElementClosed(true);
        } catch (IOException e) {
            // A write failure here is logged and not rethrown, so the save still returns true.
            ReportLogger.getLogger().error("XMLStyleSheet", e);
        }
    }


    private final boolean includeRomSchemeDump = false;
    @Override
    @SuppressFBWarnings("DLS_DEAD_LOCAL_STORE")
    public boolean saveElement(RomReportElement rombean) throws IOException 
    {
        if (rombean instanceof RomStylesheet) {
            setElementSelfCloseNeeded(false);
            RomStylesheet elem = (RomStylesheet) rombean;
            super.saveElement(elem);

            elem.getStyles();
            
            finishAttributes();
            m_serializer.append("\n<!-- Following is RomStylesheet dump of the CDATA attribute -->\n");
            final String cdata = elem.getCdata();
            // The rom path writes the stored CDATA unchanged after a marker comment and does not
            // serialize the styles.
            saveValueNoNormalize(cdata);

            return true;

        } else {
            return false;
        }

    }
    
    private void saveStylesAsCssSelectors(Map<String, Style> map, XMLParseEnvironment environment) throws IOException 
    {
        // Selectors are written in the map's iteration order, and properties in the Properties
        // enumeration order, which is not sorted.
        for(Map.Entry<String, Style> entry : map.entrySet()) {
            Style style = entry.getValue();

            // A style without a name is written under the selector "unknown", so the CSS stays
            // well formed.
            String styleName = Utils.isEmpty(style.getStyleName()) ? "unknown" : style.getStyleName();
            m_serializer.append(styleName);
            m_serializer.append(" {\n");

            Properties props = new Properties();
            
            style.toProperties(props);
            
            for(Enumeration<Object> keys = props.keys(); keys.hasMoreElements(); ) {
                String key = (String)keys.nextElement();
                Object val = props.get(key);
                
                // Values that are not strings are converted to text with string concatenation, so
                // a null value is written as "null".
                String value = (val instanceof String) ? (String)val : ""+val;
                
                // Need to quote font names if they contain spaces.
                if("font-family".equals(key)) {
                    value = quoteFontFamilyNames(value);
                }
                
                m_serializer.append("  ");
                m_serializer.append(key);

                m_serializer.append(": ");
                m_serializer.append(value);
                
                m_serializer.append(";\n");
            }

            m_serializer.append("}\n");
        }

    }

    /**
     * @param fontFamilies
     * A comma separated list of font families, for example:
     *   Verdamna,Warnock Pro Display,Ramstadium
     * Families that contain spaces and no quotes are quoted:
     *   Verdamna,"Warnock Pro Display",Ramstadium
     * @return
     * The converted font-family string.
     */
    private String quoteFontFamilyNames(String fontFamilies) {
        
        StringBuilder sb = new StringBuilder();
        
        String delim = null;
        // For example, Arial,Times New Roman becomes Arial,"Times New Roman". Entries are trimmed
        // and joined with plain commas, and any existing spacing after commas is dropped.
        List<String> families = Utils.splitByCommaDelimiter(fontFamilies);
        for(String family : families) {
            // Skip initial, separate and append delimiter after first append.
            if(delim != null) {
                sb.append(delim);
            } else {
                delim = ",";
            }

            family = family.trim();
            if(family.indexOf(" ") < 0) {
                // There are no spaces, just append the family and continue.
                sb.append(family);
        
            } else {
                // An entry that already contains a double quote anywhere is left alone, so it is
                // never quoted twice.
                if(family.indexOf("\"") < 0) {
                    // Quote the family string.
                    sb.append('"').append(family).append('"');
        
                } else {
                    // Already contains quotes, append as is.
                    sb.append(family);
        
                }
                
            }
            
        }
        
        return sb.toString();
        
    }

    /**
     * Returns true for null, for an empty string, or for a string made only of newlines and tabs;
     * spaces count as content.
     */
    private boolean containsJustNewlinesAndTabs(String str) {
        if (str == null)
            return true;

        while (str.length() > 0) {
            final char c = str.charAt(0);
            if (c == '\n' || c == '\t') {
                // Strip character from the string.
                str = str.substring(1);
            } else {
                // Still have characters in the string. 
                break;
            }
        }
        return (str.length() == 0);
    }

}
