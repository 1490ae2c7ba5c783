package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomRelationalFilterItem;
import com.ralnoro.bireport.models.rom.data.live.RomTimeframe;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * Generic item with a relational attribute.
 * Key property is provided by superclass.
 */
public class RelationalFilterItem extends FilterItem implements InternallyReferringInterface, SemanticValidationInterface {

    /**
     * A null expression is not checked, so an item without an expression produces no error here.
     */
    @Override
    public void collectSemanticValidationFailures( SemanticValidationFailures sve ) {
        // check that the expression is a valid filter expression
        if (this.expression != null && !this.expression.okayFilterExpression()) {
            sve.errorFromResource( this, "semantics.RelationalFilterItem.filterExpression.txt" );
        }
    }

    
    /** 
     * Name of timeframe object 
     */
    private String timeframe = null;

    /** 
     * Direct reference to timeframe object 
     */
    private Timeframe timeframeObject = null;
    
    /*
     * Constant to help in internal references among objects in the model.
     */
    protected static final int REFERENCE_ROLE_Timeframe = 1; 
    
    
    /**
     * property for name of referenced Timeframe object
     * 
     */
    public String getTimeframe() {
       // Once an object is linked, its current name wins over the stored name, so renaming the
       // timeframe is followed automatically.
       if ( this.timeframeObject != null ) {  // if have object, name is its name.
            return timeframeObject.getName();
       }
       return this.timeframe;
    }

    public void setTimeframe( String Timeframe ) {
        // name has changed, so nullify object
        if (Utils.isNotEmpty(Timeframe) && !Timeframe.equals(getTimeframe())) {
            this.timeframeObject = null;
        }
        this.timeframe = Timeframe;
    }

    /**
     * property for Timeframe object
     * 
     */
    public Timeframe getTimeframeObject() {
        return this.timeframeObject;
    }

    /**
     * Storing a non-null object clears the stored name so getTimeframe takes it from the object.
     * Passing null keeps the old name.
     */
    public void setTimeframeObject( Timeframe timeframeObject ) {
        this.timeframeObject = timeframeObject; // store object
        // the name now comes from the object
        if (this.timeframeObject != null) {
            this.timeframe = null;
        }		
    }

    
    public RelationalFilterItem() {
    }

    public RelationalFilterItem( String expression ) {
        super(expression);
    }
    
    public RelationalFilterItem( Expression exp ) {
        super(exp);
    }
    
    public RelationalFilterItem( FilterExpression exp ) {
       super( exp );
    }

    /** 
     * This routine returns the RomReportElementInterface corresponding to the RelationalFilterItem.
     * 
     * @param dictionary of already made Bean objects. If object is already in
     *  dictionary, returns that Bean object. If not, creates new one.
     * 
     * @return RomReportElementInterface for this RelationalFilterItem
     */
    @Override
    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary) {

        // return any existing bean
        if (dictionary.containsKey( this.getKey() )) {
            return dictionary.get( this.getKey() );
        }

        // create new and transfer properties from element
        RomRelationalFilterItem newRelationalFilterItemBean = new RomRelationalFilterItem();
        fillRomBean( newRelationalFilterItemBean, dictionary );
        return newRelationalFilterItemBean;
    }

    /** 
     * This routine transfers parameters from this element into the indicated Bean.
     * Will throw cast exception if wrong type is provided.
     * 
     * @param createdBean Bean object to be filled
     * @param dictionary used to convert references
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        super.fillRomBean(createdBean, dictionary);
        RomRelationalFilterItem bean = (RomRelationalFilterItem)createdBean;

        bean.setTimeframe( getTimeframe() );
        // Without a linked object only the name goes into the bean; with one the bean also holds
        // the converted timeframe bean.
        if (timeframeObject != null) {
            bean.setTimeframeObject((RomTimeframe)timeframeObject.makeRomBean( dictionary ) );
        }

    }

    /**
     * This routine loads data from the bean into this element.
     *  Will throw cast exception if wrong type is provided.
     *
     * @param romBean is the Bean object to load from
     * @param beanToElementMap is the dictionary of already-loaded objects
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomRelationalFilterItem bean = (RomRelationalFilterItem)romBean;

        // The name is set first so that, with no object in the bean, it can be resolved below.
        setTimeframe( bean.getTimeframe() );

        // look up object, if possible
        RomTimeframe timeframeObject = bean.getTimeframeObject();
        if (timeframeObject != null) {
            setTimeframeObject( (Timeframe)ReportElementFactory.makeReportElement( timeframeObject, beanToElementMap));
        } else {
            String timeframeName = getTimeframe();
            if (Utils.isNotEmpty( timeframeName )) {
                // look up name
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(timeframeName);
                if (unique != null) {
                    this.setTimeframeObject((Timeframe)unique);
                } else {
                    beanToElementMap.getReferenceResolvers().add( new PostponedNameResolver(this, timeframeName) {
                        @Override
                        public void resolve(Map<String, ReportElement> names) {
                            // Look up element, create reference
                            Timeframe timeframe = (Timeframe)names.get(this.getReference()); // destination
                            // A name that never resolves leaves only the name set, with no object.
                            if (null != timeframe) {
                                ((DataItem)this.getReferringElement()).setTimeframeObject( timeframe ); //source
                            }
                        }
                    });
                }
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // create new RelationalFilterItem object
    	RelationalFilterItem duplicate = new RelationalFilterItem();
        // fill it
        return fillDeepCopy( copyArtifacts, duplicate );
     }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {        
        // fill in ancestors
    	RelationalFilterItem duplicate = (RelationalFilterItem) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The name is copied first; when an object is linked, setTimeframeObject then replaces it
        // with the copied object.
        duplicate.setTimeframe( getTimeframe() );
        if (timeframeObject != null) {
            duplicate.setTimeframeObject((Timeframe)timeframeObject.deepCopy(copyArtifacts));
        }

        return duplicate;
    }

    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Matches by identity or by name. element.getName() must not be null, and elementName in
        // the next method must not be null.
        return (element == this.getTimeframeObject()) || (element.getName().equals( this.getTimeframe() ));
    }
    @Override
    public boolean hasReferenceTo(String elementName) {
        return (elementName.equals( this.getTimeframe() ));
    }
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // swap out reference
        if (fromElement instanceof Timeframe) {
            // swap out Timeframe
            if (((NamedElementInterface)fromElement).getName().equals(this.getTimeframe())) {
                this.setTimeframeObject((Timeframe)toElement);
            }
        }
    }
    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // collect the referenced timeframe, with caller (this), object and name
        // if no reference is made, don't add to the list
        if (this.getTimeframe() != null) {
            collected.add(new ReferenceByName(this, this.getTimeframeObject(), this.getTimeframe(), REFERENCE_ROLE_Timeframe));
        }
    }
}
