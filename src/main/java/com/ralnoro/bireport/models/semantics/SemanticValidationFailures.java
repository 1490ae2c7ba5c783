/*
 * Collects semantic validation findings for a whole report, filtered by severity, and can print
 * them grouped by severity. The main constructor does all the work in a fixed order. It records
 * which severities are wanted, walks the element tree with a visitor that reports duplicate unique
 * names and lets each element add its own findings, then gathers stylesheet style names. It then
 * uses a reference index to find unresolved references and unreferenced names, and turns those
 * into error and info messages. Elements report through the public info, warn and error helpers,
 * and each helper drops the message unless its severity was requested.
 */
package com.ralnoro.bireport.models.semantics;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItem;
import com.ralnoro.bireport.models.data.live.query.SyntheticDataItemSet;
import com.ralnoro.bireport.models.history.state.SASReportState;
import com.ralnoro.bireport.models.media.MediaSchemes;
import com.ralnoro.bireport.models.media.Stylesheet;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReferenceIndex;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the semantic validation failures found in a report.
 */
public class SemanticValidationFailures {

    /**
     * Levels are cumulative: a level includes every level named before it in this list.
     */
    public enum ValidationLevel {error,warning,info};

    /**
     * Maps a level onto the three flags. error gives errors only; warning gives errors and
     * warnings; info gives all three. A null level turns all three flags off.
     */
    public SemanticValidationFailures(SASReport report, ValidationLevel level, boolean includeSASReportState) {
        this(report, (level == ValidationLevel.error || level == ValidationLevel.warning || level == ValidationLevel.info),
            (level == ValidationLevel.warning || level == ValidationLevel.info), (level == ValidationLevel.info),
            includeSASReportState );
    }

    /**
     * Wants every severity and keeps the report state in the walk.
     */
    public SemanticValidationFailures(SASReport report) {
        this(report,true,true,true,true);

    }

    /**
     * Scan the SASReport object tree identifying failures appropriate for the flags
     *
     * @param wantErrors pass true to include error messages
     * @param wantWarnings pass true to include warning messages
     * @param wantInfos pass true to include informational messages
     *
     * Methods are provided here for those forms of SemanticValidationFailure that are widespread in the codebase,
     * but other report elements can also collect their own semantic failures.
     */
    public SemanticValidationFailures(SASReport report, boolean wantErrors, boolean wantWarnings, boolean wantInfos, boolean includeSASReportState) {
        // When the report state is excluded, it is detached from the report for the duration of
        // the scan so that the visitor and the reference index do not see it. It is put back at
        // the end.
        SASReportState srs = null;
        if(! includeSASReportState) {
            srs = report.getSASReportState();
            report.setSASReportState(null);
        }

        // These flags must be set before the walk, because elements call back into the info, warn
        // and error helpers during it, and those helpers read the flags.
        this.wantErrors = wantErrors;
        this.wantWarnings = wantWarnings;
        this.wantInfos = wantInfos;
        VisitorCollectSemanticValidationFailures visitor = new VisitorCollectSemanticValidationFailures(this);
        // The visitor fills uniqueTargetNames and adds any findings that elements report for
        // themselves.
        report.welcome(visitor);
        // Style names must be collected before the reference scan, because that scan uses
        // styleNameSet to decide which unresolved references are not dangling.
        collectStyleNames(report);
        findOrphansAndDanglingReferences(report);
        // Both message passes read the lists filled by findOrphansAndDanglingReferences, so they
        // must run after it.
        produceMessagesForSomeOrphans();
        produceMessagesForDanglingReferences();

        if(! includeSASReportState) {
            report.setSASReportState(srs);
        }
    }

    /**
     * Reports an empty element as an info finding, with the text taken from the message resource.
     */
    public void empty( ReportElement element) {
        String message = Utils.getMessage("semantics.SemanticValidationFailures.empty.txt");
        info(element, message);

    }

    public void info(String message) {
        info(null, message);
    }

    /**
     * UTILITY FOR COMPILED-CODE USE ONLY. Localizable messages should use the resource bundle form.
     */
    public void info(ReportElement element, String message) {
        // Info findings are kept only when the info level was requested.
        if(wantInfos) {
            _addValidationFailure(element, info, message);
        }
    }

    /**
     * Looks up the message text by resource key, then applies the same info filter.
     */
    public void infoFromResource(ReportElement element, String resourceString) {
        String message = Utils.getMessage( resourceString );
        info(element, message);
    }

    private void warn(String message) {
        _warn(null, message);
    }

    /**
     * UTILITY FOR COMPILED-CODE USE ONLY. Localizable messages should use the resource bundle form.
     */
    private void _warn(ReportElement element, String message) {
        if(wantWarnings) {
            _addValidationFailure(element, warn, message);
        }
    }

    /**
     * UTILITY FOR COMPILED-CODE USE ONLY. Localizable messages should use the resource bundle form.
     */
    public void warnLiteral(ReportElement element,String message) {
        // Adds the given text as it stands, without a resource lookup, under the same warning
        // filter as _warn.
        if(wantWarnings) {
            _addValidationFailure(element, warn, message);
        }
    }

    public void warnFromResource(ReportElement element, String resourceString) {
        String message = Utils.getMessage( resourceString );
        _warn(element, message);
    }
    public void warnFromResource(ReportElement element, String resourceString, String arg) {
        // Builds the text from the resource and the argument through Utils.processFormat, then
        // applies the warning filter.
        String message = Utils.processFormat( resourceString, arg );
        _warn(element, message);
    }
    public void warnFromResource(ReportElement element, String resourceString, String arg1, String arg2) {
        String message = Utils.processFormat( resourceString, arg1,arg2 );
        _warn(element, message);
    }

    private void error(String message) {
        _error(null, message);
    }

    /**
     * UTILITY FOR COMPILED-CODE USE ONLY. Localizable messages should use the resource bundle form.
     */
    private void _error(ReportElement element, String message) {
        if(wantErrors) {
            _addValidationFailure(element, error, message);
        }
    }

    /**
     * Error findings are kept only when errors were requested. The text comes from the resource
     * key.
     */
    public void errorFromResource(ReportElement element, String resourceString) {
        String message = Utils.getMessage( resourceString );
        _error(element, message);
    }
    public void errorFromResource(ReportElement element, String resourceString, String arg) {
        String message = Utils.processFormat( resourceString, arg );
        _error(element, message);
    }
    public void errorFromResource(ReportElement element, String resourceString, String arg1, String arg2) {
        String message = Utils.processFormat( resourceString, arg1, arg2 );
        _error(element, message);
    }

    /**
     * Returns the backing list itself, so callers see and can change this object's findings.
     */
    public List<SemanticValidationFailure> getSemanticValidationFailures() {
        return semanticValidationFailures;
    }

    public int reportFailures() {
        return reportFailures(true);
    }

    /**
     * Prints nothing and returns 0 when there are no findings. Otherwise it prints errors, then
     * warnings, then infos, each group sorted, followed by a count summary. The return value is
     * the total number of findings of every severity.
     */
    public int reportFailures(boolean priorityOrder) {
        int numFailures = semanticValidationFailures.size();
        if( numFailures>0) {
            System.out.println("************************* Semantic Validation Failures ***************************");
            int errorCount = printSemanticFailures(error);
            if(errorCount>0) {
                System.out.println("----------");
            }
            int warnCount = printSemanticFailures(warn);
            if(warnCount>0) {
                System.out.println("----------");
            }
            int infoCount = printSemanticFailures(info);
            if(infoCount>0) {
                System.out.println("----------");
            }
            // For example, 0 errors, 1 warning and 3 infos give "===> no errors, 1 warning, 3
            // infos".
            String summary = "===> "
                + out( errorCount, " error") + ", "
                + out( warnCount, " warning")  + ", "
                + out( infoCount, " info");
            System.out.println( summary );

            System.out.println("**********************************************************************************");
        }
        return numFailures;
    }

    /**
     * These strings are stored as each finding's severity. printSemanticFailures also matches on
     * them and uses them as headings.
     */
    private static final String info = "Info";
    private static final String warn = "Warning";
    private static final String error = "Error";

    /**
     * Findings in the order they were added. Sorting happens only when they are printed.
     */
    private List<SemanticValidationFailure> semanticValidationFailures = new ArrayList<SemanticValidationFailure>();

    /**
     * Unique names seen so far during the visitor walk. It is used to detect a second element that
     * has the same name.
     */
    private Set<String> uniqueTargetNames = new HashSet<String>();
    private boolean wantErrors;
    private boolean wantWarnings;
    private boolean wantInfos;

    /**
     * Prefixes the message with the element's short class name, plus its name when the element is
     * named. For example, an element with short class name X and name n turns message "m" into "X
     * n: m". With no element, the prefix is " Unspecified element: ".
     */
    private void _addValidationFailure(ReportElement element, String severity, String message) {
        if(element !=null) {
            String prepend = element.getShortClassName();
            if(element instanceof NamedElementInterface) {
                prepend+=( " " + ((NamedElementInterface)element).getName());
            }
            message = prepend + ": " + message;
        } else {
            message = " Unspecified element: " + message;
        }
        SemanticValidationFailure sve = new SemanticValidationFailure(severity, message);
        semanticValidationFailures.add( sve );
    }

    /**
     * Selects the messages with exactly this severity and sorts them alphabetically. With two or
     * more it prints a plural heading such as "Errors: " and then one indented line each; with
     * exactly one it prints a single "Error: msg" line. It returns the number selected.
     */
    private int printSemanticFailures(String severity) {
        List<String> theseFailures = new ArrayList<String>();
        int count =0;
        for(SemanticValidationFailure item : semanticValidationFailures) {
            if(severity.equals( item.getSeverity() )) {
                theseFailures.add( item.getMessage() );
                count++;
            }
        }
        Collections.sort(theseFailures);
        if(count>1) {
            System.out.println( severity +"s: ");
            for(String str : theseFailures) {
                System.out.println("    " + str);
            }
        } else if (theseFailures.size()>0) {
            System.out.println( severity + ": " + theseFailures.get( 0 ));
        }
        return count;
    }

    // Check that all names that are referred to actually exist
    private void findOrphansAndDanglingReferences(SASReport report) {
        // The index maps each referring element to its name references and each declared name to
        // its element. Both of the passes below read from it.
        ReferenceIndex index = new ReferenceIndex(report);
        Map<ReportElement, Set<ReferenceByName>> referrers= index.getAsReferrer();
        for(Map.Entry<ReportElement, Set<ReferenceByName>> entry : referrers.entrySet()) {
            Set<ReferenceByName> refs = entry.getValue();
            for(ReferenceByName ref : refs) {
                NamedElementInterface referent = ref.getReferentElement();
                if(referent==null) {
                    String name = ref.getReference();
                    // An unresolved reference whose name matches a stylesheet style name is
                    // accepted. Any other unresolved name is recorded as missing.
                    if(! styleNameSet.contains(name)) {
                        _missingReferents.add(ref);
                   }
                }
            }
        }
        // Collect declared names that nothing refers to,
        // kind of like identifying variables that are not used.
        Map<String,ReportElement> names = index.getNames();
        // A declared name with zero referrers is an orphan. Only some orphan classes later produce
        // a message.
        for(String name: names.keySet()) {
            List<AbstractReference> pointers = index.lookupReferrersTo(name);
            if(pointers.size()==0) {
                ReportElement orphan = names.get(name);
                _orphans.add(orphan);
            }
        }
    }

    /**
     * Both lists are filled by findOrphansAndDanglingReferences and read by the two
     * message-producing methods.
     */
    private List<ReportElement> _orphans = new ArrayList<ReportElement>();
    private List<ReferenceByName> _missingReferents = new ArrayList<ReferenceByName>();

    /**
     * Style names from the report's stylesheets; references to them are not treated as dangling.
     */
    private Set styleNameSet = new HashSet<String>();
    /**
     * Gathers the style names of every Stylesheet under the report's media schemes into
     * styleNameSet.
     */
    private void collectStyleNames(SASReport report) {

        MediaSchemes mediaSchemes = report.getMediaSchemes();
        List<ReportElement> stylesheets = ReportElementVisitorUtils.getElementsByType(mediaSchemes,Stylesheet.class);
        for(ReportElement element : stylesheets) {
            Stylesheet stylesheet = (Stylesheet) element;
            List<String> styleNames = stylesheet.getStyleNames();
            for(String styleName : styleNames) {
                styleNameSet.add(styleName);
            }
        }

    }
    /**
     * Element classes that get an info message when nothing refers to them.
     */
    private static final Class orphansToReceiveInfoWarnings[] = { SyntheticDataItem.class, SyntheticDataItemSet.class};
    /**
     * Each orphan whose class is one of the listed classes gets the literal info text "is not
     * referenced". Other orphans are ignored.
     */
    void produceMessagesForSomeOrphans() {
        for(ReportElement el : _orphans) {
            if(orphansToReceiveInfoMessages(el)) {
                info( el, "is not referenced");
            }
        }

    }

    /**
     * Compares classes for exact equality, so a subclass of a listed class does not qualify.
     */
    private boolean orphansToReceiveInfoMessages(ReportElement el) {
        for(Class cl : orphansToReceiveInfoWarnings) {
            if(el.getClass()==cl) {
                return true;
            }
        }
        return false;
    }
    /**
     * Reports every missing referent as an error attached to the element that refers to it. The
     * formatted message gets the name string and the unresolved reference. A reference of exactly
     * "*" is skipped.
     */
    void produceMessagesForDanglingReferences() {
        for(ReferenceByName ref : _missingReferents) {
            ReportElement referrer = (ReportElement)ref.getReferringElement();
            String referent = ref.getReference();
            if("*".equals(referent)) {
                continue; // wildcard reference
            }
            String name = referrer instanceof UniquelyNamedElementInterface ? "" : ""+referrer;
            errorFromResource(referrer,
                    "semantics.SemanticValidationFailures.nonExistant.fmt", name, referent);
        }
    }

    /**
     * Renders a count with its noun, using "no" for zero and adding "s" for any count other than
     * 1. For example, 0 gives "no errors", 1 gives "1 error" and 2 gives "2 errors".
     */
    private String out(int count, String noun) {
        String countString = count == 0 ? "no" : ("" + count);
        return countString +   noun  + (count!=1 ? "s" : "");
    }

    /**
     * Visitor for the full report walk. It writes directly into the owning collector's
     * uniqueTargetNames and findings.
     */
    private static class VisitorCollectSemanticValidationFailures implements ReportElementVisitorInterface {

        private VisitorCollectSemanticValidationFailures(SemanticValidationFailures sveArg) {
            sve = sveArg;
        }
        private SemanticValidationFailures sve;

        @Override
        public Continuation visit(ReportElement element) {
            // Names must be unique across the whole report. The first element with a name claims
            // it, and each later one raises a duplication error. That error is attached to no
            // element, so its message has the "Unspecified element" prefix. Null names are not
            // checked.
            if(element instanceof UniquelyNamedElementInterface) {
                String name = ((UniquelyNamedElementInterface)element).getName();
                if(name !=null) {
                    if(sve.uniqueTargetNames.contains(name)) {
                        sve.errorFromResource(null,
                                "semantics.SemanticValidationFailures.duplication.fmt", name);
                    } else {
                        sve.uniqueTargetNames.add(name);
                    }
                }
            }
            // Elements that implement the validation interface add their own findings to the same
            // collector.
            if(element instanceof SemanticValidationInterface) {
                ((SemanticValidationInterface)element).collectSemanticValidationFailures(sve);
            }
            return Continuation.next;
        }

        @Override
        public Continuation down(ReportElement element ) {
            // Descends by having the child accept this same visitor, so the whole subtree is
            // visited with the shared state.
            return element.welcome( this);
        }

        private boolean isStopped = false;
        @Override
        public void stop() {
            isStopped = true;
        }
        @Override
        public boolean isStopped() {
            return isStopped;
        }

    }

}
