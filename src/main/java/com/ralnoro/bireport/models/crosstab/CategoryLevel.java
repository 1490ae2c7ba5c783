package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomCategoryLevel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/** 
 * A crosstab category level, identified by its unique level name.
 */
public class CategoryLevel extends ViewElement {

    private String uniqueLevelName = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // No children to visit beyond what the superclass handles, so its continuation is passed
        // back.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }

        return ReportElementVisitorInterface.Continuation.next;
    }
    
    /**
     * Creates a RomCategoryLevel and fills it with the information from this CategoryLevel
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
        
        RomCategoryLevel newCategoryLevelBean = new RomCategoryLevel();
        fillRomBean(newCategoryLevelBean, dictionary);
        return(newCategoryLevelBean);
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
       
       RomCategoryLevel bean = (RomCategoryLevel)createdBean;

       // Only the unique level name is carried beyond the fields the superclass fills.
       bean.setUniqueLevelName(this.getUniqueLevelName());
   }

    /**
     * Moves all the fields from romBean to this object
     * @param romBean     The bean to extract the information from.
     * @param beanToElementMap Map used for resolving references to previous objects.
     * @return this updated object
     */
   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
       super.loadFromRomBean(romBean,  beanToElementMap);

       RomCategoryLevel bean = (RomCategoryLevel)romBean;
       // A null level name from the bean is stored as is; no validation applies.
       this.setUniqueLevelName(bean.getUniqueLevelName());
       
       return(this);
   }

    /** {@inheritDoc} */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        CategoryLevel duplicate = new CategoryLevel();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /** overrides {@link ReportElement#fillDeepCopy} to 
     * duplicate the fields from this instance to the supplied newly created copy,
     * calling {@link ReportElement#fillDeepCopy} first.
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
        CategoryLevel duplicate = (CategoryLevel) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The field is read directly; a string needs no deep copy since it cannot change.
        duplicate.setUniqueLevelName(uniqueLevelName);

        return duplicate;
   }

    /**
     * Getter for the unique level name
     * 
     * @return {@link #uniqueLevelName}
     */
    public String getUniqueLevelName() {
        return uniqueLevelName;
    }

    /**
     * Setter for {@link #uniqueLevelName}
     * 
     * @param uniqueLevelName identifier of the category level
     */
    public void setUniqueLevelName(String uniqueLevelName) {
        this.uniqueLevelName = uniqueLevelName;
    }

}
