package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomAxis;
import com.ralnoro.bireport.models.rom.crosstab.RomLabel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.crosstab.RomAxisDimensionInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis is an abstraction of a dimension of a cartesian data representation, such as the
 * columns, rows or pages of the crosstab.
 */
public class Axis extends ReportElement implements ReportElementListInterface<AxisDimensionInterface> {

    /** "type" valid values */
    public static enum AxisType {
        /**
         * Each constant keeps the lower-case key used in the model; lookup compares keys
         * case-sensitively.
         */
        COLUMN("column"), ROW("row"), PAGE("page");
        
        private String _key;
        private AxisType(String key) {
            _key = key;
        }

        /** 
         * @return comma separated list of the valid axis type keys
         * 
         * The "bireport.models.crosstab.axis.type.fmt" message pattern uses this
         *
         */
        public static String list() {
            // Keys come out in declaration order, for example "column, row, page".
            StringBuilder sb = new StringBuilder();
            for (AxisType dt : values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._key);
            }
            return sb.toString();
        }

        /**
         * @param key Name of a valid AxisType
         * @return the AxisType, or null if not matching any defined AxisType key
         */
        public static AxisType lookup(String key) {
            for (AxisType axisType : values()) {
                if (axisType._key.equals(key)) {
                    return axisType;
                }
            }
            // A null key also ends here, since no key equals null.
            return null;
        }

        /**
         * @param key requested name
         * @return true if it matches an enumerated value
         */
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }
    }

    /**
     * Whether expanding is disabled by the application; null when unset.
     */
    private Boolean expandDisabledByApp;
    
    /**
     * Getter for expandDisabledByApp field
     * 
     * @return expand disabled by the application
     */
    public boolean isExpandDisabledByApp() {
        // The null Boolean is turned into a primitive by coerce, so unset is not distinguishable
        // here; use the AsBoolean getter for that.
        return coerce( expandDisabledByApp);
    }

    /**
     * Getter for expandDisabledByApp field
     * 
      * @return expand disabled by the application, or null if unset.
     * 
     */
    public Boolean isExpandDisabledByAppAsBoolean() {
        return expandDisabledByApp;
    }

    /**
     * Setter for expandDisabledByApp field.
     * 
     * @param expandDisabledByApp true if expanding is disabled by the application
     */
    public void setExpandDisabledByApp(Boolean expandDisabledByApp) {
        this.expandDisabledByApp = expandDisabledByApp;
    }

    /**
     * Backing for the "type" attribute of Axis elements.
     * The allowable values correspond to "column", "row", "page".
     * Use {@link #setType(String, boolean)} to validate.
     */
    private String type;
    
    /**
     * Label of this axis
     */
    private Label label;
    
    /**
     * Backing for the Axis DimensionInterface collection
     */
    private List<AxisDimensionInterface> dimensionList = new ChildElementList<AxisDimensionInterface>(this, Axis.class, new ChildElementListAccessor() {

        /**
         * Returns the dimension list of the given axis.
         */
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((Axis) otherElement).getDimensionList();
        }
    });
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        // The label is visited before the dimensions; a stop from it ends the walk.
        if (this.label != null) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(this.label)) {
                return (ReportElementVisitorInterface.Continuation.stop);
            }
        }

        // Dimensions are cast to ReportElement, so every entry must be one.
        for (AxisDimensionInterface q : dimensionList) {
            c = visitor.down((ReportElement) q);
            if (c == ReportElementVisitorInterface.Continuation.stop) {
                return c;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }
    
    /**
     * Creates a RomAxis and fills it with the information from this Axis
     * @param dictionary A dictionary used for converting objects
     * 
     * @return the new bean, or the one already in the dictionary
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        
        // Returning the already converted bean keeps one bean per element when it is reached more
        // than once.
        if (dictionary.containsKey(this.getKey())) {
            return(dictionary.get(this.getKey()));
        }
        
        RomAxis newAxisBean = new RomAxis();
        fillRomBean(newAxisBean, dictionary);
        return(newAxisBean);
    }
    
    /**
    * Moves all the fields from this object into a RomBean.
    * 
    * @param createdBean The new bean to be filled.
    * @param dictionary The dictionary used for finding already converted objects
    */
   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
       super.fillRomBean(createdBean, dictionary);
       
       RomAxis bean = (RomAxis)createdBean;

       bean.setType(this.getType());
       // The Boolean form is copied so an unset flag stays unset instead of becoming false.
       bean.setExpandDisabledByApp(this.isExpandDisabledByAppAsBoolean());
              
       Label curLabel = this.getLabel();
       if( curLabel != null) {
           bean.setLabel((RomLabel)(RomLabel)curLabel.makeRomBean(dictionary));
       }
       
       List<RomAxisDimensionInterface> listRomDimension = new ArrayList<RomAxisDimensionInterface>();
       for(AxisDimensionInterface element:this.getDimensionList()) {
           listRomDimension.add((RomAxisDimensionInterface)element.makeRomBean(dictionary));
       }
       
       bean.setDimensionList(listRomDimension);
   }

    /**
     * Moves all the fields from romBean to this object
     * @param romBean     The bean to extract the information from.
     * @param beanToElementMap Map used for resolving references to previous objects.
     * @return this updated object
     */
   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
       super.loadFromRomBean(romBean, beanToElementMap);
       
       RomAxis bean = (RomAxis)romBean;
       
       // Loading uses the strict setter, so an unknown type from the bean is reported rather than
       // stored.
       this.setType(bean.getType());
       this.setExpandDisabledByApp(bean.isExpandDisabledByAppAsBoolean());
       
       RomLabel beanLabel = bean.getLabel();
       if( beanLabel != null ) {
           this.setLabel( (Label)(ReportElementFactory.makeReportElement(beanLabel,beanToElementMap)));
       }
       
       List<AxisDimensionInterface> listDim = this.getDimensionList();
       List<RomAxisDimensionInterface> listRomDim = bean.getDimensionList();
       // Dimensions go through add, so a bean with two Measures raises IllegalArgumentException
       // during load.
       if (listRomDim != null && listDim != null) {
           for (RomAxisDimensionInterface childRomDim : listRomDim) {
               this.add((AxisDimensionInterface) (ReportElementFactory.makeReportElement(childRomDim, beanToElementMap)));
           }
       }
       
       return(this);
   }
   
    /** {@inheritDoc} */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Axis duplicate = new Axis();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /** overrides {@link ReportElement#fillDeepCopy} to 
     * duplicate the fields from this instance to the supplied newly created copy,
     * calling {@link ReportElement#fillDeepCopy} first and then deep copying the label and dimensions.
     * 
     * @param copyArtifacts
     *            the artifacts collected during the deep copy
     * @param duplicateElement
     *            Element to be be populated with all the data of this instance
     * 
     * @return the object that was filled.
     */
   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Axis duplicate = (Axis) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // A null or valid type in the source always passes validation here, so copying never
        // reports.
        duplicate.setType(this.getType());
        duplicate.setExpandDisabledByApp(this.isExpandDisabledByAppAsBoolean());

        if (this.getLabel() != null) {
            duplicate.setLabel((Label) this.getLabel().deepCopy(copyArtifacts));
        }
        for (Object subEl : getDimensionList()) {
            AxisDimensionInterface nextDim = (AxisDimensionInterface) subEl;
            // The copy uses the list directly, bypassing the single-Measures check in add; the
            // source already obeys it.
            duplicate.getDimensionList().add((AxisDimensionInterface) ((ReportElement) nextDim).deepCopy(copyArtifacts));
        }
        return duplicate;
   }

   /**
    * Getter for the axis type
    * @see AxisType
    * @return type of axis {@link #type}
    */
    public String getType() {
        return type;
    }

    /**
     * Sets the axis type, reporting invalid values strictly.
     * @param type requested type
     */
    public void setType(String type) {
        setType(type, false);
    }

    /**
     * Sets the axis type; an invalid value is reported and not stored.
     * @param type requested type, presumably from the XML or JSON model
     * @param lenient passed on when reporting an invalid value
     */
    public void setType(String type, boolean lenient) {
        // Null clears the type; an unknown key leaves the previous type in place after reporting.
        if (type == null || AxisType.matchesKey(type)) {
            this.type = type;
        } else {
            reportInvalidArgument("bireport.models.crosstab.axis.type.fmt", type, AxisType.list(), lenient);
        }
    }

    /**
     * Getter for Axis {@link Label}
     * @return Axis <Label> if it exists
     */
    public Label getLabel() {
        return label;
    }

    /**
     * Setter for Axis <Label>
     * @param label the label, or null to remove it
     */
    public void setLabel(Label label) {
        
        // remove current parent, if it has one
        if (this.label != null) {
           // The old label is detached first so it no longer points to this axis as parent.
           this.label.setParent(null);
        }
        
        this.label = label;
        
        // add parent if it exists
        if (this.label != null) {
            this.label.setParent(this);
        }
    }

    /**
     * Getter for the dimensions of this axis
     * @return the dimension list
     */
    public List<AxisDimensionInterface> getDimensionList() {
        return dimensionList;
    }

    /**
     * Replaces the dimensions of this axis; ignored if the same list instance is supplied.
     * @param dimensionList the dimensions to be set
     */
    public void setDimensionList(List<AxisDimensionInterface> dimensionList) {
        // Passing the held list itself would otherwise clear it before copying from it.
        if (this.dimensionList == dimensionList) {
            return;
        }
        // setDimensionList fills the list directly and so does not apply the one-Measures rule
        // that add enforces.
        this.dimensionList.clear();
        if (dimensionList != null) {
            this.dimensionList.addAll(dimensionList);
        }
    }


    /**
     * Adds the instance provided to the list of AxisDimensionInterface contained by this object.
     * @param dim a Dimension or Measures object
     */
    @Override
    public void add(AxisDimensionInterface dim) {
        // do checks for rules around measures
        if (dim instanceof Measures) {
            // Only one Measures is allowed per axis:
            for (AxisDimensionInterface adi : this.getDimensionList()) {
                // A second Measures on the same axis is rejected before anything is added.
                if (adi instanceof Measures) {
                    throw new IllegalArgumentException(Utils.getMessage("bireport.models.crosstab.axis.tooManyMeasures.txt"));
                }
            }
        }
        dimensionList.add(dim);
    }

    /** {@inheritDoc} */
    @Override
    public int size() {
        return getDimensionList().size();
    }

    /** {@inheritDoc} */
    @Override
    public AxisDimensionInterface get(int index) {
        // Only the upper bound is checked: an index past the end gives null, a negative index
        // still throws.
        return index < size() ? dimensionList.get(index) : null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean contains(AxisDimensionInterface dimension) {
    
        return dimensionList.contains(dimension);
    }


}
