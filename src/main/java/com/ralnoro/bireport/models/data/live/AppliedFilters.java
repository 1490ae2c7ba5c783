package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.source.DataSourceSubsetFilters;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAggregateFilters;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomDetailFilters;
import com.ralnoro.bireport.models.rom.data.live.source.RomDataSourceSubsetFilters;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

/**
 * Domain Object holding LiveAppliedFilters. 
 *
 *
 */
public class AppliedFilters 
	extends ReportElement 
{

	private AggregateFilters aggregateFilters = null;
	private DetailFilters detailFilters = null;
    // The Data Source Subset Filter is only kept while subset
    // filters are allowed (parent is a Data Source, or top level
    // without ignoring data source filters).
    private DataSourceSubsetFilters dataSourceSubsetFilters = null;
    /**
     * Only ever set to true here, in setParent for a DataSource parent or in loadFromRomBean at
     * top level; nothing shown resets it to false.
     */
    private boolean allowSubsetFilters = false;
    
    /**
     * Kept as a Boolean so an unset value (null) survives a round trip through the ROM bean and
     * deep copy; isIgnoreDataSourceFilters coerces it for callers that need a plain boolean.
     */
    private Boolean ignoreDataSourceFilters;
    
    public boolean isIgnoreDataSourceFilters() {
    	return coerce(ignoreDataSourceFilters);
    }
    
    public Boolean isIgnoreDataSourceFiltersAsBoolean() {
    	return ignoreDataSourceFilters;
    }
    
    /**
     * Setter of Ignore Data Source Filters indicator.
     * 
     * @param ignoreDataSourceFilters
     */
    public void setIgnoreDataSourceFilters(Boolean ignoreDataSourceFilters) {    
    	this.ignoreDataSourceFilters = ignoreDataSourceFilters;
    }

    /**
     * accept a ReportElementVisitor at this object.
     * @param visitor The visitor
     * @return Continuation indicator. Visitors indicate by the continuation state whether
     * children shall or shall not be navigated
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor)
    {
        // Children are visited only when the visitor answers next for this element; any other
        // answer is passed straight back without descending.
        Continuation c = super.welcome(visitor);
        if (c != Continuation.next) {
          return c;
        }
        
         // Children are visited in a fixed order: aggregate, detail, then subset filters. A stop
         // from any child ends the walk at once and skips the rest.
         if ( this.aggregateFilters != null )            
        	 if ( Continuation.stop == visitor.down( this.aggregateFilters ) ) {
                return Continuation.stop;
             }
         
         if ( this.detailFilters != null )            
        	 if ( Continuation.stop == visitor.down( this.detailFilters )  ) {
                return Continuation.stop;
             }
         
         if ( this.dataSourceSubsetFilters != null )            
        	 if ( Continuation.stop == visitor.down( this.dataSourceSubsetFilters )  ) {
                return Continuation.stop;
             }
         
        return Continuation.next;
    }
    
    /**
     * Set up parent link.
     * 
     * @param parent
     */
    @Override
    public void setParent(ReportElement parent) {
        // Being moved under a non-DataSource parent does not turn an earlier allowance off.
        super.setParent(parent);
        if ( parent != null &&
             parent instanceof DataSource ) {
            // Parent is a Data Source, so allow subset filters
            setAllowSubsetFilters(true);
        }
    }

	/**
	 * Create Report Object Model bean for live bean graph.
	 */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomAppliedFilters newAppliedFiltersBean = new RomAppliedFilters();
        fillRomBean(newAppliedFiltersBean, dictionary);
        return newAppliedFiltersBean;
    }
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {    
		super.fillRomBean(createdBean, dictionary);
		RomAppliedFilters bean = (RomAppliedFilters)createdBean;
		// The Boolean form is copied so null stays null in the bean rather than becoming false.
		bean.setIgnoreDataSourceFilters(this.isIgnoreDataSourceFiltersAsBoolean());
		
    	AggregateFilters curAggregateFilters = this.getAggregateFilters();
    	if (curAggregateFilters != null) {
    		bean.setAggregateFilters((RomAggregateFilters) curAggregateFilters.makeRomBean(dictionary));
    	}

    	DetailFilters curDetailFilters = this.getDetailFilters();
    	if (curDetailFilters != null) {
    		bean.setDetailFilters((RomDetailFilters) curDetailFilters.makeRomBean(dictionary));
    	}
    	
    	DataSourceSubsetFilters curDataSourceSubsetFilters = this.getDataSourceSubsetFilters();
    	if (curDataSourceSubsetFilters != null) {
    		bean.setDataSourceSubsetFilters((RomDataSourceSubsetFilters) curDataSourceSubsetFilters.makeRomBean(dictionary));
    	}
 	}

	/**
	 * 
	 * Populate the domain object (live object) using the incoming report object model (brain object).
	 */
   @Override
   public ReportElementInterface loadFromRomBean(
		 RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {    
	  super.loadFromRomBean(romBean, beanToElementMap);
	  RomAppliedFilters bean = (RomAppliedFilters)romBean;
	  this.setIgnoreDataSourceFilters(bean.isIgnoreDataSourceFiltersAsBoolean());
	  // This runs before the subset filters are loaded further down. Otherwise
	  // setDataSourceSubsetFilters would drop them for a top-level element that does not ignore
	  // data source filters.
	  if ( getParent() == null &&
	       !bean.isIgnoreDataSourceFilters() ) {
		  // On top level and not ignoring data source filters, allow subset filters
		  setAllowSubsetFilters(true);
	  }
	  
      RomAggregateFilters beanAggregateFilters = bean.getAggregateFilters();
      if (beanAggregateFilters != null) {
         this.setAggregateFilters(
               (AggregateFilters)ReportElementFactory.makeReportElement(beanAggregateFilters, beanToElementMap));
      }
      
      RomDetailFilters beanDetailFilters = bean.getDetailFilters();
      if (beanDetailFilters != null) {
         this.setDetailFilters(
               (DetailFilters)ReportElementFactory.makeReportElement(beanDetailFilters, beanToElementMap));
      }

      RomDataSourceSubsetFilters beanDataSourceSubsetFilters = bean.getDataSourceSubsetFilters();
      if (beanDataSourceSubsetFilters != null) {
         this.setDataSourceSubsetFilters(
               (DataSourceSubsetFilters)ReportElementFactory.makeReportElement(beanDataSourceSubsetFilters, beanToElementMap));
      }
      
      return this;
   }
   
   @Override
   public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
           throws ReportDeepCopyException {
       // deepElementCopy passes a new AppliedFilters, so the cast in fillDeepCopy holds.
       AppliedFilters duplicate = new AppliedFilters();
       return fillDeepCopy(copyArtifacts, duplicate);
   }
   
   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
           ReportElement duplicateElement) throws ReportDeepCopyException {
       AppliedFilters duplicate = (AppliedFilters) super.fillDeepCopy(copyArtifacts, duplicateElement);
       duplicate.setIgnoreDataSourceFilters(this.isIgnoreDataSourceFiltersAsBoolean());

       if (this.getAggregateFilters() != null) {
           duplicate.setAggregateFilters((AggregateFilters) this.getAggregateFilters().deepCopy(copyArtifacts));
       }
       if (this.getDetailFilters() != null) {
           duplicate.setDetailFilters((DetailFilters) this.getDetailFilters().deepCopy(copyArtifacts));
       }
       // The duplicate is new and its allowSubsetFilters flag is false until a DataSource parent
       // is set on it, so the allowance is carried over first or the setter would drop this child.
       if (this.isAllowSubsetFilters()) {
           duplicate.setAllowSubsetFilters(true);
       }
       if (this.getDataSourceSubsetFilters() != null) {
           duplicate.setDataSourceSubsetFilters((DataSourceSubsetFilters) this.getDataSourceSubsetFilters().deepCopy(copyArtifacts));
       }
       return duplicate;
   }
   
    /**
     * @return the aggregateFilters
     */
    public AggregateFilters getAggregateFilters() {
        return aggregateFilters;
    }

    /**
     * @param aggregateFilters the aggregateFilters to set
     */
    public void setAggregateFilters(AggregateFilters aggregateFilters) {
        // The old child is detached before it is replaced, so no element keeps a parent link to a
        // holder that no longer owns it.
        if (this.aggregateFilters != null) {
            this.aggregateFilters.setParent(null);
        }
        this.aggregateFilters = aggregateFilters;
        if (this.aggregateFilters != null) {
            this.aggregateFilters.setParent(this);
        }
    }

    /**
     * @return the detailFilters
     */
    public DetailFilters getDetailFilters() {
        return detailFilters;
    }

    /**
     * @param detailFilters the detailFilters to set
     */
    public void setDetailFilters(DetailFilters detailFilters) {
        if (this.detailFilters != null) {
            this.detailFilters.setParent(null);
        }
        this.detailFilters = detailFilters;
        if (this.detailFilters != null) {
            this.detailFilters.setParent(this);
        }
    }

    /**
     * @return the dataSourceSubsetFilters
     */
    public DataSourceSubsetFilters getDataSourceSubsetFilters() {
        return dataSourceSubsetFilters;
    }

    /**
     * @param dataSourceSubsetFilters the dataSourceSubsetFilters to set
     */
    public void setDataSourceSubsetFilters(DataSourceSubsetFilters dataSourceSubsetFilters) {
        // When subset filters are not allowed, the call is silently ignored, including a call with
        // null, so the existing child and its parent link stay as they are.
        if ( allowSubsetFilters ) {
            if (this.dataSourceSubsetFilters != null) {
                this.dataSourceSubsetFilters.setParent(null);
            }
            this.dataSourceSubsetFilters = dataSourceSubsetFilters;
            if (this.dataSourceSubsetFilters != null) {
                this.dataSourceSubsetFilters.setParent(this);
            }
        }
    }

    /**
     * @return the allowSubsetFilters
     */
    public boolean isAllowSubsetFilters() {
        return allowSubsetFilters;
    }

    /**
     * @param allowSubsetFilters the allowSubsetFilters to set
     */
    public void setAllowSubsetFilters(boolean allowSubsetFilters) {
        this.allowSubsetFilters = allowSubsetFilters;
    }
}
