/*
 * Holds a scheme's styles as CSS text in cdata and builds Style entries from it with a small
 * line-based parser. Every readCSS overload ends in readCSS(BufferedReader, Locale), which reads
 * selector blocks, splits property:value; pairs and adds new styles or updates existing ones by
 * name. Warnings go out only while collectedFailures is set, which happens only inside
 * collectSemanticValidationFailures; it then also checks that "#name" selectors point at an
 * existing report element. Bean export and import copy only cdata, while a deep copy reparses the
 * text into the duplicate.
 */
package com.ralnoro.bireport.models.media;

import com.ralnoro.bireport.extracted.net.ClassResourceLocator;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Scheme;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.media.RomStylesheet;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressFBWarnings("UWF_NULL_FIELD")
public class Stylesheet extends Scheme implements SemanticValidationInterface {

    /**
     * Non-null only for the span of collectSemanticValidationFailures; every warning path checks
     * it, so parsing at other times is silent.
     */
    private SemanticValidationFailures collectedFailures = null;

    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // Null or empty cdata means nothing to parse, so no failures are collected.
        if (!Utils.isEmpty(cdata)) {
            collectedFailures = sve;
            StringReader reader = new StringReader(cdata);
            BufferedReader br = new BufferedReader(reader);
            try {
                // Reparses the text with warnings turned on; existing styles with the same names
                // get the parsed properties again.
                readCSS(br, getSASReport().getLocale());
            } catch (Exception e) {
                ReportLogger.getLogger().error("StyleSheet", e);
                // Any parse error, including IOException, is logged and rethrown unchecked with
                // the original as its cause, so validation cannot continue silently.
                throw (IllegalStateException) new IllegalStateException(e.toString()).initCause(e);
            } finally {
                // Reset in finally so later parses, such as a deep copy, never add to this failure
                // collection.
                collectedFailures = null;
            }

        }
    }

    /**
     * Create JAXB rom bean equivalent to this element. This method is called
     * recursively. Report elements referred to repeatedly (e.g. styles) are
     * represented only once.
     *
     * @param dictionary a non-null empty initially dictionary used for tracking
     *                   report elements
     * @return the newly created bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomStylesheet newStylesheetBean = new RomStylesheet();
        fillRomBean(newStylesheetBean, dictionary);
        return newStylesheetBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomStylesheet bean = (RomStylesheet) createdBean;
        // Only the raw CSS text is exported; the parsed styles are expected to come back by
        // parsing it again.
        bean.setCdata(getCdata());
    }

    /**
     * Copy details from JAXB root bean
     *
     * @param romBean              rom bean object to copy from
     * @param beanToElementMap beanToElementMap a not-null empty dictionary to make reference
     * @return this element
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomStylesheet bean = (RomStylesheet) romBean;
        // Sets the text only; styles are not parsed here, unlike setAndLoadEmbeddedCssString.
        setCdata(bean.getCdata());
        return this;
    }

    /**
     * used by deep copy, create a new instance of this class, return it, does
     * NOT copy contents
     *
     * @return create a new instance of class from which this method is
     * implemented
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Stylesheet duplicate = new Stylesheet();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Stylesheet duplicate = (Stylesheet) super.fillDeepCopy(copyArtifacts, duplicateElement);
        if (getCdata() != null) {
            XMLParseEnvironment env = new XMLParseEnvironment(XMLParseEnvironment.Phase.copyElement);
            // The duplicate gets the same text and parses it, so its styles come from the CSS
            // rather than from copying the Style objects; parse errors surface as
            // IllegalStateException.
            duplicate.setAndLoadEmbeddedCssString(getCdata(), env);
        }
        return duplicate;
    }

    /**
     * ********* Setters & Getters ****************
     */
    public String getCdata() {
        return cdata;
    }

    public void setCdata(String cdata) {
        this.cdata = cdata;
    }
    /**
     * Debug logging is off while this stays null; nothing in the shown code sets it.
     */
    ReportLogger logger = null;

    private static final boolean lenient = true;

    /**
     * A null logger makes every log call a no-op, but the message string is still built by the
     * caller.
     */
    private void log(String message) {
        if (logger != null) {
            logger.debug(message);
        }
    }

    private String cdata;

    /**
     * Stores the text before parsing, so cdata keeps the input even when parsing then fails; null
     * input leaves both cdata and styles unchanged.
     */
    public void setAndLoadEmbeddedCssString(String embeddedCSS, XMLParseEnvironment environment) {
        if (embeddedCSS != null) {
            this.setCdata(embeddedCSS);
            StringReader reader = new StringReader(embeddedCSS);
            BufferedReader br = new BufferedReader(reader);
            try {
                log("Reading Embedded CSS for: [" + this.getSchemeName() + "]\n    style string=" + embeddedCSS);
                // The environment's locale is passed on, unlike the no-locale overloads, which use
                // the JVM default.
                readCSS(br, environment.getLocale());
                if (logger != null) {
                    List<String> styleNames = this.getStyleNames();
                    log("Reading Embedded CSS from string, styles= [" + styleNames.toString() + "]");
                }
            } catch (Exception e) {
                ReportLogger.getLogger().error("StyleSheet", e);
                // Failures are wrapped unchecked, so callers need no IOException handling.
                throw (IllegalStateException) new IllegalStateException(e.toString()).initCause(e);
            }
        }
    }

    /**
     * Read a CSS file. Can either be a file resource, or a URL
     */
    public void readCSS(String cssFileName) throws IOException {
        BufferedReader br = null;
        log("Loading CSS file: [" + cssFileName + "]");
        try {
            log("Attempt load of css file as URL");
            // Tried first as a URL; only MalformedURLException moves on to the next attempt, so an
            // IOException from opening a well-formed URL leaves the method.
            URL url = new URL(cssFileName);
            br = new BufferedReader(new InputStreamReader(url.openStream(), DEFAULT_CHAR_SET));
        } catch (MalformedURLException mue) {
            try {
                log("Attempt load of css file as external file");
                // Second attempt: a plain file path, read as UTF-8.
                br = new BufferedReader(new InputStreamReader(new FileInputStream(cssFileName), DEFAULT_CHAR_SET));
            } catch (IOException ioe) {
                try {
                    // Last attempt: a class resource found relative to the report class under the
                    // css prefix.
                    String relativeName = "css\\" + cssFileName;
                    log("Attempt load of css file as internal file");
                    URL url = new ClassResourceLocator(relativeName, SASReport.class).getResource();
                    br = new BufferedReader(new InputStreamReader(url.openStream(), DEFAULT_CHAR_SET));
                } catch (Exception e) {
                    // When every attempt fails the error is only logged and br stays null, so the
                    // method returns without reading any style.
                    String message = "All attempts to load css file failed:" + cssFileName;
                    ReportLogger.getLogger().error(message, e);
                }
            }
        }

        if (br != null) {
            readCSS(br);
        }
    }

    /**
     * Read a css file as an inputstream. Assumes UTF8
     */
    public void readCSS(InputStream stream) throws java.io.IOException {
        // Uses the JVM default locale; the stream is not closed here.
        BufferedReader br = new BufferedReader(new InputStreamReader(stream, DEFAULT_CHAR_SET));
        this.readCSS(br, Locale.getDefault());
    }

    public void readCSS(BufferedReader br) throws IOException {
        readCSS(br, Locale.getDefault());
    }

    /**
     * Read a css file as an inputstream. Assumes UTF8
     */
    public void readCSS(InputStream stream, Locale locale) throws java.io.IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(stream, DEFAULT_CHAR_SET));
        this.readCSS(br, locale);
        // This overload closes the reader, and with it the stream, after parsing; it is not
        // reached if parsing throws.
        br.close();
    }

    /**
     * Parse CSS text line by line from the reader, adding or updating the
     * styles of this scheme.
     */
    public void readCSS(BufferedReader br, Locale locale) throws IOException {
        log("\n===========\nLoading scheme: " + this.getSchemeName());
        Style style = null;
        String styleName = null;
        String line = null;
        String pending = null;
        // The report is needed only for orphan checks, which run only while failures are
        // collected.
        SASReport report = collectedFailures == null ? null : getSASReport();
        // Text after a brace is pushed back through pending and handled as the next line, e.g. "a
        // { color: red; }" becomes "a {", then "color: red; ", then "}".
        while ((line = (pending != null ? pending : br.readLine())) != null) {
            pending = null;
            line = line.trim();
            if (line.length() == 0) {
                continue;
            }

            // No open style means the line must start a selector block such as "h1 {".
            if (style == null) {
                //
                // Looking for start of style.
                //
                style = new Style();
                int brace = line.indexOf('{');
                // brace > 0 needs a non-empty selector before '{'; a line starting with '{' or
                // without one is reported as invalid syntax.
                if (brace > 0) {
                    //
                    // Track style information.
                    //
                    styleName = line.substring(0, brace).trim();
                    pending = line.substring(brace + 1);
                } else {
                    String message = Utils.processFormat("bireport.models.css.invalidSyntax.fmt", line);
                    collectStyleWarning(message);
                }
            } else {
                //
                // Check for end of style
                //
                int close = line.indexOf('}');
                if (close > 0) {
                    // The '}' and anything after it are queued for the next pass, while the text
                    // before it is parsed as properties now.
                    pending = line.substring(close);
                    line = line.substring(0, close);
                }
                // A line that begins with '}' closes the current block and stores the style under
                // its selector name.
                if (line.charAt(0) == '}') {
                    //
                    // End of style.
                    //
                    style.setStyleName(styleName);
                    if (collectedFailures != null) {
                        // Checks for an empty selector or a "#name" selector that names no report
                        // element.
                        String message = checkForSemanticIntegrity(report, styleName);
                        if (message != null) {
                            collectStyleWarning(message);
                        }
                    }
                    // A repeated selector does not create a second entry; the existing Style gets
                    // the newly parsed properties.
                    if (!getStyles().containsKey(styleName)) {
                        this.getStyles().put(styleName, style);
                    } else {
                        Style original = this.getStyle(styleName);
                        original.setNewPropertyBag(style.getPropertyBagCopy());
                    }
                    style = null;
                    styleName = null;
                } else {
                    //
                    // Else we are in a style, look for property values
                    //
                    List<String> properties = new ArrayList<String>();
                    List<String> values = new ArrayList<String>();

                    // One line may hold several pairs, e.g. "color: red; margin: 0;" gives two
                    // properties.
                    findPropertyValuePairs(line, properties, values);
                    int numPairs, n;
                    numPairs = properties.size();
                    for (n = 0; n < numPairs; ++n) {
                        String property = properties.get(n);
                        String value = values.get(n);
                        // Within one block the first value of a property is kept and a later
                        // duplicate is only reported.
                        if (!style.containsKey(property)) {
                            style.putProperty(property.intern(), value);
                        } else {
                            String message = Utils.processFormat("bireport.models.css.duplicateProperty.fmt", property);
                            collectStyleWarning(message);
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds property names and their corresponding values in a style.
     *
     * @param input      input style data
     * @param properties ArrayList of property names
     * @param values     ArrayList of property values
     */
    public void findPropertyValuePairs(String input, List<String> properties, List<String> values) {
        // Null or empty input adds nothing and produces no warning.
        if (input == null || input.equals("")) {
            return;
        }
        String workingInput = input.trim();
        boolean found = false;
        int colonPos;
        // colonPos > 0 requires a non-empty name before ':'; text left after the last semicolon
        // without a colon is ignored.
        while ((colonPos = workingInput.indexOf(':')) > 0) {
            found = true;
            String propertyName = workingInput.substring(0, colonPos).trim();
            workingInput = workingInput.substring(colonPos + 1);
            int semiPos = workingInput.indexOf(';');
            // A value not ended by ';', or an empty one as in "color:;", is reported and parsing
            // stops; pairs found before it are kept.
            if (semiPos <= 0) {
                String message = Utils.processFormat("bireport.models.css.invalidSyntax.fmt", input);
                collectStyleWarning(message);
                break;
            }
            String value = workingInput.substring(0, semiPos).trim();
            properties.add(propertyName);
            values.add(value);
            // Continues after the semicolon, e.g. "color: red; margin: 0;" yields color=red, then
            // margin=0.
            workingInput = workingInput.substring(semiPos + 1);
        }

        // Reported only when no colon-led pair was found at all, e.g. for "color red".
        if (!found) {
            String message = Utils.processFormat("bireport.models.css.invalidSyntax.fmt", input);
            collectStyleWarning(message);
        }
    }

    /**
     * Returns a warning message, or null when the name is acceptable; report is used only for "#"
     * selectors.
     */
    public static String checkForSemanticIntegrity(SASReport report, String styleName) {
        if (Utils.isEmpty(styleName)) {
            return Utils.getMessage("bireport.models.css.emptyStyle.txt");
        }
        if (styleName.charAt(0) == '#') {
            int pos = styleName.indexOf(' ');
            // Takes the name up to the first space, e.g. "#chart1 .title" gives "chart1" and
            // "#chart1" gives "chart1".
            String ref = pos <0 ? styleName.substring(1): styleName.substring(1, pos);
            ReportElement el = UniqueNameUtils.findElementByName(report, ref);
            if (el == null) {
                return Utils.processFormat("bireport.models.css.orphanStyle.fmt", ref);
            }
        }
        return null;
    }

    /**
     * Does nothing when not collecting or when the message is null; warnings are attached to the
     * parent element.
     */
    private void collectStyleWarning(String resourceString) {
        if (collectedFailures != null && resourceString != null) {
            collectedFailures.warnLiteral(getParent(), resourceString);
        }
    }
    /**
     * Every stream and file read in this class decodes with this charset.
     */
    private static final String DEFAULT_CHAR_SET = "UTF-8";
}
