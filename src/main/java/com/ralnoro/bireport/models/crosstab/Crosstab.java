/*
 * Models a crosstab report element with three option strings checked against fixed key sets, a
 * free style precedence string, optional Label, Axes and Summary children that it parents, and a
 * primary data reference held as a name, a DataDefinition object, or both. makeRomBean/fillRomBean
 * turn it into a RomCrosstab, loadFromRomBean rebuilds it from one, and
 * deepElementCopy/fillDeepCopy clone it; welcome walks the same children for visitors.
 * getPrimaryData prefers the object's name over the stored name, setPrimaryDataObject clears the
 * stored name, and setPrimaryData drops the object when given a different name. While loading, a
 * primary data name not yet in the dictionary is resolved later by a PostponedNameResolver
 * registered on that dictionary.
 */
package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.PrimaryDataConsumerInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElementWithResultDefinitions;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.crosstab.RomAxes;
import com.ralnoro.bireport.models.rom.crosstab.RomCrosstab;
import com.ralnoro.bireport.models.rom.crosstab.RomLabel;
import com.ralnoro.bireport.models.rom.crosstab.RomSummary;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.List;
import java.util.Map;

/**
 * This class is an implementation of the crosstab variable on a report element.
 * 
 */
public class Crosstab
    extends VisualElementWithResultDefinitions
    implements PrimaryDataConsumerInterface
{

    
    /**
     * Holds null or one of the MeasureSizing keys; the setters store nothing else.
     */
    private String            measureSizing;

    public String getMeasureSizing() {
      return measureSizing;
    }

    public void setMeasureSizing(String measureSizing)
    {
        setMeasureSizing(measureSizing, false);
    }

    /**
     * A null or a known key is stored; anything else leaves the field unchanged here and goes to
     * reportInvalidArgument with the message key, the rejected value, the list of valid keys and
     * the lenient flag. Matching is case-sensitive, so "autoFill" is stored but "AutoFill" is
     * reported.
     */
    public void setMeasureSizing(String measureSizing, final boolean lenient)
    {
        if (measureSizing == null || MeasureSizing.matchesKey(measureSizing))
            this.measureSizing = measureSizing;
        else
            reportInvalidArgument("bireport.models.crosstab.crosstab.measureSizing.fmt", //$NON-NLS-1$
                                  measureSizing,
                                  MeasureSizing.list(),
                                  lenient);
    }

    /**
     * Maps each sizing mode to the string key that the field and the Rom bean store.
     */
    public enum MeasureSizing {
      SIZING_DATA_WIDTH   ("dataWidth"),
      SIZING_AUTO_FILL    ("autoFill");
      
      private String _key;
      MeasureSizing (String key) { _key = key; }

      public String getTag() { return _key; }
      public static boolean matchesKey(String key) {
          return lookup(key) != null;
      }
      /**
       * Joins the keys with ", " in declaration order, giving "dataWidth, autoFill" for the error
       * message.
       */
      public static String list() {
        StringBuilder sb = new StringBuilder();
        for (MeasureSizing dt : MeasureSizing.values()) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(dt._key);
        }
        return sb.toString();
      }
      /**
       * Linear, case-sensitive search; returns null for an unknown or null tag, since no key
       * equals null.
       */
      public static MeasureSizing lookup(String tag) {
        for (MeasureSizing measureSizing : MeasureSizing.values()) {
          if (measureSizing._key.equals(tag)) {
            return measureSizing;
          }
        }
        return null;
      }
    }
    
    
    /**
     * The layout to be used for the table.
     */
    public enum Layout {
        /** The indented table layout, using an indented listing of the category values. */
        indented("indented"), //$NON-NLS-1$
        /** The level table layout, using separate columns or rows for each set of category values. */
        level("level"), //$NON-NLS-1$
        /** The ODS table layout, using separate multiple row column headings. */
        odsLevel("odsLevel"); //$NON-NLS-1$

        private String _key;
        Layout(String key) { _key = key; }

        /**
         * Gives "indented, level, odsLevel" for the invalid-layout message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Layout dt : Layout.values()) {
                if (sb.length() > 0) sb.append(", "); //$NON-NLS-1$
                sb.append(dt._key);
            }
            return sb.toString();
        }

        /**
         * Returns false for null; setLayout tests null itself before calling this.
         */
        static boolean matchesKey(String key) {
            for (Layout layout : values()) {
                if (layout._key.equals(key)) return true;
            }
            return false;
        }
    }
    private String            layout;                          // Layout

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout)
    {
        setLayout(layout, false);
    }

    /**
     * Same rule as setMeasureSizing: null or an exact Layout key is stored, any other value is
     * reported with the lenient flag and not stored.
     */
    public void setLayout(String layout, final boolean lenient)
    {
        if (layout == null || Layout.matchesKey(layout))
            this.layout = layout;
        else
            reportInvalidArgument("bireport.models.crosstab.layout.fmt", layout, Layout.list(), lenient); //$NON-NLS-1$
    }
    
    /**
     * Label option indicating how the undefined category value "Missing"
     * should be displayed.
     */
    public enum MissingValueLabel {
        /** The crosstab label "Missing" */
        missingString("missingString"), //$NON-NLS-1$
        /** A blank label */
        blank("blank"); //$NON-NLS-1$

        private String _key;
        MissingValueLabel(String key) { _key = key; }

        /**
         * Gives "missingString, blank" for the error message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (MissingValueLabel dt : MissingValueLabel.values()) {
                if (sb.length() > 0) sb.append(", "); //$NON-NLS-1$
                sb.append(dt._key);
            }
            return sb.toString();
        }

        static boolean matchesKey(String key) {
            for (MissingValueLabel missingValueLabel : values()) {
                if (missingValueLabel._key.equals(key)) return true;
            }
            return false;
        }
    }

    private String            missingValueLabel;                          // MissingValueLabel

    public String getMissingValueLabel()
    {
        return missingValueLabel;
    }

    public void setMissingValueLabel(String missingValueLabel)
    {
        setMissingValueLabel(missingValueLabel, false);
    }

    /**
     * Null or an exact MissingValueLabel key is stored; other values are reported through
     * reportInvalidArgument with the lenient flag and not stored.
     */
    public void setMissingValueLabel(String missingValueLabel, final boolean lenient)
    {
        if (missingValueLabel == null || MissingValueLabel.matchesKey(missingValueLabel))
            this.missingValueLabel = missingValueLabel;
        else
            reportInvalidArgument("bireport.models.crosstab.missingValueLabel.fmt", missingValueLabel, MissingValueLabel.list(), lenient); //$NON-NLS-1$
    }

    /**
     * Stored and copied as given; no setter validates it.
     */
    private String            stylePrecedence;

    // composite elements
    private Label           label;        // optional
    /**
     * Each child is attached through its setter, which also sets the child's parent to this
     * crosstab.
     */
    private Axes           axes;
    private Summary       summary;                             // optional

    /**
     * Runs the inherited traversal first and returns any result other than next unchanged, so
     * children are visited only after next. Children go down in the order label, axes, summary; a
     * stop from any of them ends the walk at once, while other child results are ignored.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;

        if (label != null)
          if (ReportElementVisitorInterface.Continuation.stop == visitor.down(label))
              return ReportElementVisitorInterface.Continuation.stop;
        if (axes != null)
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(axes))
                return ReportElementVisitorInterface.Continuation.stop;
        if (summary != null)
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(summary))
                return ReportElementVisitorInterface.Continuation.stop;
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * The name form of the primary data; getPrimaryData uses it only when primaryDataObject is
     * null.
     */
    @Deprecated
    private String     primaryData = null;

    @Deprecated
    private DataDefinition primaryDataObject = null;

    /**
     * Also counts a reference when the element's name equals the current primary data name; when
     * the inherited check is false, element.getName() must not be null because equals is called on
     * it.
     */
    @Override
    public boolean hasReferenceTo (NamedElementInterface element)
    {
        return super.hasReferenceTo(element) ||
            element.getName().equals(getPrimaryData());
    }

    @Override
    public boolean hasReferenceTo (String elementName)
    {
        // When the inherited check is false, elementName must not be null, since equals is called
        // on it.
        return super.hasReferenceTo(elementName) ||
            elementName.equals(getPrimaryData());
    }



    @Override
    public void changeReferences (ReportElement fromElement, ReportElement toElement, int purpose)
    {
        super.changeReferences (fromElement, toElement, purpose);

        // Rebinds only when the replaced element is a DataDefinition whose name equals the current
        // primary data name and the purpose matches 11, the code collectReferences records.
        // toElement is cast to DataDefinition, so it must be one or null.
        if (fromElement instanceof DataDefinition &&
            ((DataDefinition)fromElement).getName().equals(getPrimaryData()) &&
            ReferenceByName.isMatchingPurpose (purpose, 11))
            setPrimaryDataObject((DataDefinition)toElement);
    }

    @Override
    public void collectReferences (List<ReferenceByName> collected)
    {
        super.collectReferences (collected);

        // Records one reference carrying both the object (which may be null) and the name, under
        // purpose code 11, whenever a primary data name exists.
        if (getPrimaryData() != null)
            collected.add (new ReferenceByName (this, getPrimaryDataObject(), getPrimaryData(), 11));
    }

    @Override
    public RomReportElementInterface makeRomBean (com.ralnoro.bireport.models.names.BeanElementDictionary dictionary)
    {
        // A bean already stored in the dictionary under this element's key is returned instead of
        // building a second one.
        if (dictionary.containsKey(this.getKey()))
        {
            return dictionary.get(this.getKey());
        }
        RomCrosstab newCrosstabBean = new RomCrosstab();
        fillRomBean (newCrosstabBean, dictionary);
        return newCrosstabBean;
    }

    @Override
    public void fillRomBean (RomReportElementInterface createdBean,
                             BeanElementDictionary dictionary)
    {
        // Inherited fields are filled first; the cast below needs createdBean to be a RomCrosstab.
        super.fillRomBean(createdBean, dictionary);
        RomCrosstab bean = (RomCrosstab) createdBean;
        bean.setLayout(getLayout());
        bean.setMissingValueLabel(getMissingValueLabel());
        bean.setStylePrecedence(getStylePrecedence());
        bean.setMeasureSizing(getMeasureSizing());
        
        // Children go through makeRomBean with the same dictionary, so any child already converted
        // reuses its cached bean.
        Label curLabel = getLabel();
        if (curLabel != null)
        {
            bean.setLabel((RomLabel)((RomLabel) curLabel.makeRomBean(dictionary)));
        }
        Axes curAxes = getAxes();
        if (curAxes != null)
        {
            bean.setAxes((RomAxes) (RomAxes) curAxes.makeRomBean(dictionary));
        }
        Summary curSummary = getSummary();
        if (curSummary != null)
        {
            bean.setSummary((RomSummary) (RomSummary) curSummary.makeRomBean(dictionary));
        }
        // Copies the raw name field, not getPrimaryData(); after setPrimaryDataObject has cleared
        // the name, the bean receives a null name plus the converted object bean.
        bean.setPrimaryData(this.primaryData);
        if (this.primaryDataObject != null)
        {
            bean.setPrimaryDataObject((RomDataDefinition) this.primaryDataObject.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean (RomReportElementInterface romBean,
                                                   ReportElementDictionary beanToElementMap)
    {
        // The option setters run in strict mode here, so an invalid key in the bean is reported
        // with lenient false rather than stored.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomCrosstab bean = (RomCrosstab) romBean;
        setLayout(bean.getLayout());
        setMissingValueLabel(bean.getMissingValueLabel());
        setStylePrecedence(bean.getStylePrecedence());
        setMeasureSizing(bean.getMeasureSizing());
        // Axes are rebuilt before label and summary; each child is made through
        // ReportElementFactory with the shared map and then parented by its setter.
        RomAxes beanAxes  = bean.getAxes();
        if (beanAxes != null)
            setAxes((Axes) ReportElementFactory.makeReportElement(beanAxes, beanToElementMap));

        RomLabel beanLabel = bean.getLabel();
        if (beanLabel != null)
            setLabel((Label) ReportElementFactory.makeReportElement(beanLabel, beanToElementMap));
        RomSummary beanSummary = bean.getSummary();
        if (beanSummary != null)
            setSummary((Summary) ReportElementFactory.makeReportElement(beanSummary, beanToElementMap));

        // The name is set first so that a bean object, when present, clears it in
        // setPrimaryDataObject.
        setPrimaryData(bean.getPrimaryData());
        RomDataDefinition primaryDataObject = bean.getPrimaryDataObject();
        if (primaryDataObject != null)
        {
            setPrimaryDataObject((DataDefinition)ReportElementFactory.makeReportElement(primaryDataObject, beanToElementMap));
        }
        else
        {
            // Without an object in the bean, the name is looked up in the map; an empty or null
            // name skips the lookup. A found entry is cast to DataDefinition, so that name must
            // map to one.
            String primaryDataName = getPrimaryData();
            if (Utils.isNotEmpty(primaryDataName))
            {
                UniquelyNamedElementInterface unique =
                    (UniquelyNamedElementInterface)beanToElementMap.get(primaryDataName);
                if (unique != null)
                    setPrimaryDataObject((DataDefinition)unique);
                else
                {
                    // resolve the primary data by name once all elements are loaded
                    beanToElementMap.getReferenceResolvers().add (new PostponedNameResolver (this, primaryDataName)
                    {
                        @Override
                        public void resolve (Map<String, ReportElement> names)
                        {
                            // Runs with the complete name map; if the name is still unknown the
                            // crosstab keeps only the name and getPrimaryData returns that name.
                            DataDefinition pd = (DataDefinition)names.get(super.getReference());
                            if (pd != null)
                                ((Crosstab)getReferringElement()).setPrimaryDataObject(pd);
                        }
                    });
                }

            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy (DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException
    {
        // A fresh Crosstab is filled by fillDeepCopy, which subclasses reuse with their own
        // instance.
        Crosstab duplicate = new Crosstab();
        return fillDeepCopy (copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts,
                                       ReportElement duplicateElement)
        throws ReportDeepCopyException
    {
        // Option values go back through the strict setters, so only keys that passed validation
        // are copied; children are copied through copyArtifacts and parented by the setters.
        Crosstab duplicate = (Crosstab) super.fillDeepCopy (copyArtifacts, duplicateElement);
        duplicate.setLayout(getLayout());
        duplicate.setMissingValueLabel(getMissingValueLabel());
        duplicate.setStylePrecedence(getStylePrecedence());
        duplicate.setMeasureSizing(getMeasureSizing());
        if (getAxes() != null)
            duplicate.setAxes((Axes)getAxes().deepCopy(copyArtifacts));
        if (getLabel() != null)
            duplicate.setLabel((Label)getLabel().deepCopy(copyArtifacts));
        if (getSummary() != null)
            duplicate.setSummary((Summary)getSummary().deepCopy(copyArtifacts));
        duplicate.setPrimaryData(getPrimaryData());
        // The name is copied before the object, so copying a non-null object clears the name on
        // the duplicate.
        if (primaryDataObject != null)
            duplicate.setPrimaryDataObject((DataDefinition)primaryDataObject.deepCopy(copyArtifacts));

        return duplicate;
    }

    @Override
    @Deprecated
    public String getPrimaryData() {
        // With an object named "Sales" and stored name "Old", this returns "Sales".
        if (primaryDataObject != null)
            return primaryDataObject.getName();
        return primaryData;
    }

    @Override
    @Deprecated
    public void setPrimaryData(String primaryData) {
        // A non-null name that differs from getPrimaryData() drops the object; the same name keeps
        // the object and also stores the name. Null keeps the object and clears the name, so
        // getPrimaryData still returns the object's name.
        if (primaryData != null && !primaryData.equals(this.getPrimaryData()))
            this.primaryDataObject = null;
        this.primaryData = primaryData;
    }

    @Override
    public void setPrimaryData(String primaryData, XMLParseEnvironment env)
    {
        // The incoming value goes through considerMigration for the "primaryData" attribute before
        // the plain setter applies its rules.
        setPrimaryData (considerMigration (primaryData, env, this, "primaryData")); //$NON-NLS-1$
    }

    @Override
    @Deprecated
    public DataDefinition getPrimaryDataObject()
    {
        return primaryDataObject;
    }

    @Override
    @Deprecated
    public void setPrimaryDataObject (DataDefinition primaryDataObject)
    {
        // A non-null object clears the stored name; passing null leaves the stored name as it was.
        this.primaryDataObject = primaryDataObject;
        if (this.primaryDataObject != null)
            this.primaryData = null;
    }

    /**
     * Return the Summary object.
     */
    public Summary getSummary() {
        return summary;
    }

    /**
     * The old summary is detached before the new one is attached, so only the current child
     * reports this crosstab as parent; setLabel and setAxes follow the same order.
     */
    public void setSummary (Summary summary) {
        if (this.summary != null)
            this.summary.setParent(null);
        this.summary = summary;
        if (this.summary != null)
            this.summary.setParent(this);
    }

    /**
     * Return the Label object.
     */
    public Label getLabel() {
        return label;
    }

    public void setLabel (Label label) {
        if (this.label != null)
            this.label.setParent(null);
        this.label = label;
        if (this.label != null)
            this.label.setParent(this);
    }
    
    /**
     * Return the Axes object.
     */
    public Axes getAxes() {
        return axes;
    }

    public void setAxes (Axes axes) {
        if (this.axes != null)
            this.axes.setParent(null);
        this.axes = axes;
        if (this.axes != null)
            this.axes.setParent(this);
    }

    /**
     * Return StylePrecedence
     */
    public String getStylePrecedence()
    {
        return stylePrecedence;
    }

    public void setStylePrecedence(String stylePrecedence)
    {
        this.stylePrecedence = stylePrecedence;
    }

    /**
     * Returns null, not an empty list, when no Axes child is set.
     */
    public List<Axis> getAxisList() {
        if (axes != null)
            return axes.getAxisList();
        else
            return null;
    }
}
