/*
 * Carries per-parse state shared by the XML element readers and writers: the phase, the source and
 * target release versions, collected warnings and errors, a fatal flag, lenient mode, and flags
 * that drop parts of the output. For phases other than finalWrite, the constructor also creates
 * the name-to-element map, a unique-name factory, and lists of unnamed elements and postponed name
 * resolvers, which loaders fill during a read. In finalWrite those stay null, and only the
 * unnamed-element list has a public setter. isMigration combines the initial release name with the
 * desired version to decide whether a report is being migrated.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.version.ApplicationReleaseVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XMLParseEnvironment {
    /**
     * initialLoad and copyElement get the reference map and naming helpers from the constructor;
     * finalWrite does not.
     */
    public enum Phase {initialLoad, copyElement, finalWrite}
    /**
     * Messages are only collected here; callers read them back through getWarnings and getErrors,
     * which return these same lists rather than copies.
     */
    private List<String> _warnings=new ArrayList<String>();
    private List<String> _errors=new ArrayList<String>();
    /**
     * Defaults to true; loaders pass it to model setters that take a lenient flag, such as the
     * image scale type and the band repeat.
     */
    private boolean _lenientMode = true;
    /**
     * Only setFatal writes this flag, so once it is raised it stays raised for the life of the
     * environment.
     */
    private boolean _fatal=false;
    /**
     * isMigration and is81 see only the default release until setInitialVersion records the
     * report's own version.
     */
    private ApplicationReleaseVersion _initialVersion = ApplicationReleaseVersion.defaultVersion;
    private ApplicationReleaseVersion _desiredVersion = ApplicationReleaseVersion.defaultVersion;

    public void setInitialVersion(ApplicationReleaseVersion version){
        _initialVersion = version;
    }

    public boolean is81(){
        return _initialVersion == ApplicationReleaseVersion.V81;
    }

    /**
     * Reads only the first and third characters of the release name: "7.4" gives true through the
     * minor digit, while "8.1" gives false at the major digit, and a null name or one under three
     * characters counts as older.
     */
    private boolean before75(){
        //compare the major and minor digits of the release name
        String initial = _initialVersion.getReleaseName();
        if ((initial == null) || (initial.length()<3))
            return true;

        // The minor digit is checked only when the major digit is 7, so "6.9" counts as before 7.5.
        if ((initial.charAt(0) < '7') || ((initial.charAt(0) == '7') && (initial.charAt(2) < '5'))) //7.5
            return true;
        else
            return false;
    }

    /**
     * isMigration returns true when the report was saved before 7.5, or was saved
     * as 8.1 and is to be written as a different version.
     * @return true if the report is being migrated
     */
    public boolean isMigration(){
        // && binds tighter than ||, so this is before75() || (is81() && desired != V81); with an
        // initial 8.1 and a desired 8.1 it returns false.
        return before75() || is81() && (_desiredVersion != ApplicationReleaseVersion.V81);
    }

    // This flag is used only to know if we are reading one of the results
    // elements or some other element.
    private boolean _loadingProcessResults = false;

    // this flag is to turn off version check
    private boolean _suppressVersionCheck = false;

    // suppressHistory is to disable history elements
    private boolean _suppressHistory = false;

    // suppressDates is to disable date attributes
    private boolean _suppressDates = false;

    // suppressNamespace is to disable namespace attributes
    private boolean _suppressNamespace = false;

    // suppressVersionAttr is to disable version attributes
    private boolean _suppressVersionAttr = false;

    // suppressNextIndex is to disable nextFreeFormIndex
    private boolean _suppressNextIndex = false;

    // suppressModifyingAppl is to disable modifyingAppl
    private boolean _suppressModifyingAppl = false;

    // suppressEditorProperties to disable editor properties
    private boolean _suppressEditorProperties = false;

    // quotePropertiesAsCdata true to save Editor properties in the cdata section
    private boolean _quotePropertiesAsCdata = false;

    // used when creating web cache
    private boolean _cacheSafe = false;

    /**
     * The constructor replaces this with the default element logger, so it is non-null unless
     * setLogger(null) is called.
     */
    private ReportLogger _logger = null;

    public void setFatal(){
        _fatal=true;
    }

    public boolean getFatal(){
        return _fatal;
    }

    public ApplicationReleaseVersion getDesiredVersion(){
        return _desiredVersion;
    }

    public void setDesiredVersion(ApplicationReleaseVersion dv){
        _desiredVersion = dv;
    }

    /**
     * Locale, namespace map and logger are set for every phase; the versions, flags and message
     * lists come from the field initializers.
     */
    public XMLParseEnvironment(Phase phase){
        _currentPhase=phase;
        if (phase != Phase.finalWrite)
        {
            // Wrapped with Collections.synchronizedMap so that single reads and writes from more
            // than one thread are serialized.
            _elementReferences = Collections.synchronizedMap(new HashMap<String,ReportElement>());
            // The seed is the current time in milliseconds taken modulo 864000000 and raised by
            // 10000, so it always falls between 10000 and 864009999.
            setUniqueNameFactory(UniqueNameFactory.getInstance(System.currentTimeMillis() % 864000000L + 10000L));
            setElementsUnNamedDuringRead(new ArrayList<UniquelyNamedElementInterface>());
            setReferenceResolvers(new ArrayList<PostponedNameResolver>());
        }
        _loadingProcessResults = false;
        _suppressVersionCheck = false;

        //use JVM default locale
        _locale = Locale.getDefault();
        // Starts empty; setNameSpaces replaces the whole map instead of merging into it.
        _nameSpaces = new HashMap<String, String>();

        setLogger(ReportLogger.getElementLogger(ReportLogger.getDefaultElementLoggerContext()));
    }

    /**
     * These have no initializers; the constructor fills them, and the ones it skips in finalWrite
     * stay null.
     */
    private Phase _currentPhase;
    private Locale _locale;
    private Map<String, ReportElement> _elementReferences;
    private UniqueNameFactory _uniqueNameFactory;
    private List<UniquelyNamedElementInterface> _elementsUnNamedDuringRead;
    private List<PostponedNameResolver> _referenceResolvers;
    private Map<String, String> _nameSpaces;

    public Phase getCurrentPhase() {
	    return _currentPhase;
	}
	
    /**
     * Changing the phase after construction neither creates nor clears the reference map and
     * naming helpers, which depend only on the phase passed to the constructor.
     */
    public void setCurrentPhase(Phase currentPhase) {
		this._currentPhase = currentPhase;
	}

    public boolean isLoadingProcessResults() {
        return _loadingProcessResults;
    }

    public void setLoadingProcessResults(boolean loadingProcessResults) {
        this._loadingProcessResults = loadingProcessResults;
    }
    
    public Locale getLocale() {
		return _locale;
	}

	public void setLocale(Locale locale) {
		this._locale = locale;
	}
	
    
    public Map<String, ReportElement> getElementReferences() {
        return _elementReferences;
    }

    /**
     * Returns null for an unknown name, and needs an environment built for a phase other than
     * finalWrite, because only then does the reference map exist.
     */
    public ReportElement findElementByName(String elementName) {
        return (ReportElement) getElementReferences().get(elementName);
    }

    public void setLogger(ReportLogger _logger) {
        this._logger = _logger;
    }

    public ReportLogger getLogger() {
        return _logger;
    }

    public UniqueNameFactory getUniqueNameFactory() {
        return _uniqueNameFactory;
    }

    /**
     * Private, like the resolver-list setter, so only the constructor can choose these helpers.
     */
    private void setUniqueNameFactory(UniqueNameFactory uniqueNameFactory) {
        this._uniqueNameFactory = uniqueNameFactory;
    }

    public List<PostponedNameResolver> getReferenceResolvers() {
        return _referenceResolvers;
    }

    private void setReferenceResolvers(List<PostponedNameResolver> referenceResolvers) {
        this._referenceResolvers = referenceResolvers;
    }

    public Map<String, String> getNameSpaces() {
        return _nameSpaces;
    }

    public void setNameSpaces(Map<String, String> nameSpaces) {
        this._nameSpaces = nameSpaces;
    }

    /**
     * Returns the list itself, so loaders can add elements to it directly.
     */
    public List<UniquelyNamedElementInterface> getElementsUnNamedDuringRead() {
       return _elementsUnNamedDuringRead;
    }

    public void setElementsUnNamedDuringRead(List<UniquelyNamedElementInterface> elementsUnNamedDuringRead) {
        this._elementsUnNamedDuringRead = elementsUnNamedDuringRead;
    }

    public boolean isSuppressVersionCheck() {
        return _suppressVersionCheck;
    }

    public void setSuppressVersionCheck(boolean suppressVersionCheck) {
        this._suppressVersionCheck = suppressVersionCheck;
    }



    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("XMLParseEnvironment");
        sb.append("{_currentPhase=").append(_currentPhase);
        sb.append(", _locale=").append(_locale);
        sb.append(", _elementReferences=").append(_elementReferences);
        sb.append(", _uniqueNameFactory=").append(_uniqueNameFactory);
        sb.append(", _elementsUnNamedDuringRead=").append(_elementsUnNamedDuringRead);
        sb.append(", _referenceResolvers=").append(_referenceResolvers);
        sb.append(", _nameSpaces=").append(_nameSpaces);
        sb.append(", _loadingProcessResults=").append(_loadingProcessResults);
        sb.append(", _suppressVersionCheck=").append(_suppressVersionCheck);
        sb.append(", suppressHistory=").append(_suppressHistory);
        sb.append(", suppressDates=").append(_suppressDates);
        sb.append(", suppressNamespace=").append(_suppressNamespace);
        sb.append(", _logger=").append(_logger);
        sb.append('}');
        return sb.toString();
    }

    public boolean isSuppressHistory() {
    	return _suppressHistory;
	}

	public void setSuppressHistory(boolean suppressHistory) {
		this._suppressHistory = suppressHistory;
	}

	public boolean isSuppressDates() {
    	return _suppressDates;
	}

	public void setSuppressDates(boolean suppressDates) {
		this._suppressDates = suppressDates;
	}

	public boolean isSuppressNamespace() {
    	return _suppressNamespace;
	}

	public void setSuppressNamespace(boolean suppressNamespace) {
		this._suppressNamespace = suppressNamespace;
	}

    public boolean isSuppressVersionAttr() {
        return _suppressVersionAttr;
    }

    public void setSuppressVersionAttr(boolean _suppressVersionAttr) {
        this._suppressVersionAttr = _suppressVersionAttr;
    }

    public boolean isSuppressNextIndex() {
        return _suppressNextIndex;
    }

    public void setSuppressNextIndex(boolean _suppressNextIndex) {
        this._suppressNextIndex = _suppressNextIndex;
    }

    public boolean isSuppressModifyingAppl() {
        return _suppressModifyingAppl;
    }

    public void setSuppressModifyingAppl(boolean _suppressModifyingAppl) {
        this._suppressModifyingAppl = _suppressModifyingAppl;
    }

    public boolean isCacheSafe() {
        return _cacheSafe;
    }

    public void setCacheSafe(boolean cacheSafe) {
        this._cacheSafe = cacheSafe;
    }

    public void addWarning(String warning){
        _warnings.add(warning);
    }

    public List<String> getWarnings(){
        return _warnings;
    }

    /**
     *
     * @param warning error to add
     */
    public void addError(String warning){
        // Appends to the error list, which is kept separate from the warnings, and does not set
        // the fatal flag.
        _errors.add(warning);
    }

    /**
     * get error strings
     * @return error strings
     */
    public List<String> getErrors(){
        return _errors;
    }

    public void setLenientMode(boolean lenient) {
        _lenientMode = lenient;
    }

    public boolean getLenientMode() {
        return _lenientMode;
    }

    public boolean isSuppressEditorProperties() {
        return _suppressEditorProperties;
    }

    public void setSuppressEditorProperties(boolean suppressEditorProperties) {
        _suppressEditorProperties = suppressEditorProperties;
    }                 

    public boolean isQuotePropertiesAsCdata() {
        return _quotePropertiesAsCdata;
    }

    public void setQuotePropertiesAsCdata(boolean quotePropertiesAsCdata) {
        this._quotePropertiesAsCdata = quotePropertiesAsCdata;
    }
}
