package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomExportRequest;
import com.ralnoro.bireport.models.rom.history.state.RomExportRequests;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for lists of export request elements. Mirrors a <code>Rom</code>
 * bean of the same name.
 *
 */
public class ExportRequests extends ReportElement implements ReportElementListInterface<ExportRequest>, SemanticValidationInterface {

    /**
     * The only semantic rule for this container is that it holds at least one export request. An
     * empty list is reported as a validation failure on this element.
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        if (exportRequestList.size() == 0) {
            sve.empty(this);
        }
    }
    /**
     * <code>ExportRequest</code> list. Also registered as a safe accessor.
     *
     */
    List<ExportRequest> exportRequestList = new ChildElementList<>(this, ExportRequest.class, new ChildElementListAccessor() {
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((ExportRequests) otherElement).getExportRequestList();
        }
    });

    /**
     * Get the <code>ExportRequest</code> list.
     *
     * @return the <code>ExportRequest</code> list.
     */
    public List<ExportRequest> getExportRequestList() {
        // This returns the live child list rather than a copy, so callers that add to it change
        // this element directly.
        return exportRequestList;
    }

    /**
     * Set the <code>ExportRequest</code> list.
     *
     * @param exportRequestList <code>ExportRequest</code> list.
     */
    public void setExportRequestList(List<ExportRequest> exportRequestList) {
        // Passing in this element's own list must be a no-op. Without this check the clear below
        // would empty the source list before addAll, and every request would be lost.
        if (this.exportRequestList == exportRequestList) {
            return;
        }
        // Callers get replace semantics rather than merge semantics. Previously held requests are
        // always removed first.
        this.exportRequestList.clear();
        // A null argument leaves the list empty rather than failing.
        if (exportRequestList != null) {
            this.exportRequestList.addAll(exportRequestList);
        }
    }

    @Override
    public void add(ExportRequest exportRequest) {
        exportRequestList.add(exportRequest);

    }

    @Override
    public ExportRequest get(int index) {
        // An index at or past the end returns null instead of throwing. For example, with two
        // requests, get(2) returns null.
        if (index < exportRequestList.size()) {
            return exportRequestList.get(index);
        }
        return null;
    }

    @Override
    public int size() {
        // This goes through the getter, unlike the other list methods, which read the field
        // directly. A subclass overriding getExportRequestList would change only this count.
        return getExportRequestList().size();
    }

    @Override
    public boolean contains(ExportRequest parameter) {
        return exportRequestList.contains(parameter);
    }

    private String fileFormat;

    /**
     * Get the file format.
     *
     * @return the file format, or <code>null</code> if it wasn't
     * defined.
     */
    public String getFileFormat() {
        return fileFormat;
    }

    /**
     * Set the file format as a string.
     *
     * @param fileFormat file format as a string.
     */
    public void setFileFormat(String fileFormat) {
        setFileFormat(fileFormat, false);
    }

    /**
     * Set the file format as a string.
     *
     * @param fileFormat file format as a string.
     * @param lenient <code>true</code> if any exceptions should be
     * ignored.
     */
    public void setFileFormat(String fileFormat, boolean lenient) {
        // Null is always accepted and clears the format. Any other value must equal a
        // FileFormatType tag exactly, so "CSV" is stored but "csv" is rejected.
        if ((fileFormat == null) || FileFormatType.matchesKey(fileFormat)) {
            this.fileFormat = fileFormat;
        } else {
            // On rejection the previous format is kept unchanged. The lenient flag is handed to
            // reportInvalidArgument, which decides whether the failure is raised.
            reportInvalidArgument("bireport.models.exportRequests.fileFormat.fmt", fileFormat, FileFormatType.list(), lenient);
        }
    }

    /**
     * Map file formats to strings.
     *
     */
    public enum FileFormatType {

        /**
         * These tags are the exact strings stored in the model and copied to the bean. Renaming
         * one stops previously saved values from matching.
         */
        FORMAT_CSV("CSV"), FORMAT_TSV("TSV"), FORMAT_XLSX("XLSX");

        private String tag;

        /**
         * Constructor using the bean string value.
         *
         * @param key the bean string value.
         */
        private FileFormatType(String key) {
            tag = key;
        }

        /**
         * Return the bean string value corresponding to this enum.
         *
         * @return the bean string value corresponding to this enum.
         */
        public String getTag() {
            return tag;
        }

        /**
         * Validate a string to see if it can be mapped to a file format.
         *
         * @param key string to be checked.
         * @return whether the string can be mapped to a file format.
         */
        public static boolean matchesKey(String key) {
            // Null yields false here, because lookup compares each tag against the key and never
            // matches null.
            return FileFormatType.lookup(key) != null;
        }

        /**
         * Show a list of valid file formats.
         *
         * @return a list of valid file formats.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            // The list follows declaration order, giving "CSV, TSV, XLSX". It is used in the error
            // message for rejected values.
            for (FileFormatType dt : FileFormatType.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Looks up an instance of this enum type corresponding to the input
         * string.
         *
         * @param tag a bean string corresponding to a file format.
         * @return the matching instance of this enumerated type; <code>null</code>
         * if the input is not a recognized file format.
         */
        public static FileFormatType lookup(String tag) {
            for (FileFormatType fileFormat : FileFormatType.values()) {
                // The match is case-sensitive and is a linear scan. That is acceptable given only
                // three constants.
                if (fileFormat.tag.equals(tag)) {
                    return fileFormat;
                }
            }
            return null;
        }
    }

    private String numberFormat;

    /**
     * Get the number format.
     *
     * @return the number format, or <code>null</code> if it wasn't
     * defined.
     */
    public String getNumberFormat() {
        return numberFormat;
    }

    /**
     * Set the number format as a string.
     *
     * @param numberFormat number format as a string.
     */
    public void setNumberFormat(String numberFormat) {
        setNumberFormat(numberFormat, false);
    }

    /**
     * Set the number format as a string.
     *
     * @param numberFormat number format as a string.
     * @param lenient <code>true</code> if any exceptions should be
     * ignored.
     */
    public void setNumberFormat(String numberFormat, boolean lenient) {
        // The rules mirror setFileFormat. Null clears the value, and anything else must equal a
        // NumberFormatType tag exactly, so "Raw" is rejected.
        if ((numberFormat == null) || NumberFormatType.matchesKey(numberFormat)) {
            this.numberFormat = numberFormat;
        } else {
            // An invalid value leaves the previous number format in place. The lenient flag only
            // controls how the failure is reported.
            reportInvalidArgument("bireport.models.exportRequests.numberFormat.fmt", numberFormat, NumberFormatType.list(), lenient);
        }
    }

    /**
     * Map number formats to strings.
     *
     */
    public enum NumberFormatType {

        /**
         * These lowercase tags are the persisted strings. Unlike the file format tags, they are
         * lowercase, and matching stays case-sensitive.
         */
        FORMAT_FORMATTED("formatted"), FORMAT_RAW("raw");

        private String tag;

        /**
         * Constructor using the bean string value.
         *
         * @param key the bean string value.
         */
        private NumberFormatType(String key) {
            tag = key;
        }

        /**
         * Return the bean string value corresponding to this enum.
         *
         * @return the bean string value corresponding to this enum.
         */
        public String getTag() {
            return tag;
        }

        /**
         * Validate a string to see if it can be mapped to a number format.
         *
         * @param key string to be checked.
         * @return whether the string can be mapped to a number format.
         */
        public static boolean matchesKey(String key) {
            return NumberFormatType.lookup(key) != null;
        }

        /**
         * Show a list of valid number formats.
         *
         * @return a list of valid number formats.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            // The list follows declaration order, giving "formatted, raw".
            for (NumberFormatType dt : NumberFormatType.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Looks up an instance of this enum type corresponding to the input
         * string.
         *
         * @param tag a bean string corresponding to a number format.
         * @return the matching instance of this enumerated type; <code>null</code>
         * if the input is not a recognized number format.
         */
        public static NumberFormatType lookup(String tag) {
            for (NumberFormatType numberFormat : NumberFormatType.values()) {
                if (numberFormat.tag.equals(tag)) {
                    return numberFormat;
                }
            }
            return null;
        }
    }

    private String filenameHint;

    /**
     * Get the filename hint.
     *
     * @return the filename hint, or <code>null</code> if it is not set.
     */
    public String getFilenameHint() {
        return filenameHint;
    }

    /**
     * Set the filename hint.
     *
     * @param filenameHint filename hint.
     */
    public void setFilenameHint(String filenameHint) {
        // The hint is stored without validation. Null and empty strings are both accepted.
        this.filenameHint = filenameHint;
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Any result other than next from the element's own visit is passed up as is, and then no
        // child requests are visited.
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        for (ExportRequest q : exportRequestList) {
            // Only stop aborts the walk through the remaining requests. Other results from a child
            // let iteration continue with the next request.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An element already converted under this key reuses its existing bean. This keeps one
        // bean per element when the element is reached more than once.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomExportRequests newExportRequestsBean = new RomExportRequests();
        fillRomBean(newExportRequestsBean, dictionary);
        return newExportRequestsBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        // import this level's model to bean attributes
        List<RomExportRequest> listRomExportRequest = new ArrayList<>();
        // Child beans are built in list order, so request order survives the round trip.
        for (ExportRequest element : getExportRequestList()) {
            listRomExportRequest.add((RomExportRequest) element.makeRomBean(dictionary));
        }
        RomExportRequests bean = (RomExportRequests) createdBean;
        bean.setExportRequestList(listRomExportRequest);
        bean.setFileFormat(getFileFormat());
        bean.setNumberFormat(getNumberFormat());
        bean.setFilenameHint(getFilenameHint());

    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        // import this level's bean data to model attributes
        RomExportRequests bean = (RomExportRequests) romBean;
        List<ExportRequest> listExportRequest = getExportRequestList();
        List<RomExportRequest> listRomExportRequest = bean.getExportRequestList();
        // A bean without a request list leaves the model list as it was.
        if (listRomExportRequest != null) {
            for (RomExportRequest childRomExportRequest : listRomExportRequest) {
                // Requests are appended without clearing the list first. Loading into an element
                // that already holds requests keeps the old ones as well.
                listExportRequest.add((ExportRequest) ReportElementFactory.makeReportElement(childRomExportRequest, beanToElementMap));
            }
        }
        // Bean values pass through the strict setters. An unrecognized format string in the bean
        // is reported rather than silently stored.
        setFileFormat(bean.getFileFormat());
        setNumberFormat(bean.getNumberFormat());
        setFilenameHint(bean.getFilenameHint());

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        ExportRequests duplicate = new ExportRequests();
        // A fresh instance is created so that fillDeepCopy can be shared with subclasses that
        // supply their own duplicate.
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ExportRequests dup = (ExportRequests) super.fillDeepCopy(copyArtifacts, duplicateElement);

        //  safe export request list copying
        for (ExportRequest nextExportRequest : getExportRequestList()) {
            // Every request is deep-copied with the same artifacts. The duplicate therefore shares
            // no child elements with this one.
            dup.getExportRequestList().add((ExportRequest) nextExportRequest.deepCopy(copyArtifacts));
        }
        // The values are already valid, so the re-validation in these setters cannot reject them.
        dup.setFileFormat(getFileFormat());
        dup.setNumberFormat(getNumberFormat());
        dup.setFilenameHint(getFilenameHint());
        return dup;
    }
}
