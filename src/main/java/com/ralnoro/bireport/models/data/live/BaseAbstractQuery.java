/*
 * Holds up to four optional child parts of a query: applied filters, navigation steps, sort items
 * and applied others. Each setter moves the parent link, so a child that is set points back to
 * this query and a replaced one is detached. Visiting, ROM bean conversion, loading and deep copy
 * all handle the four children in that same fixed order and skip any that are null. Navigation
 * steps are refused when the owning report's version starts with '4'. Rank item accessors keep
 * nothing.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.definition.RankItem;
import com.ralnoro.bireport.models.data.live.definition.RankItems;
import com.ralnoro.bireport.models.data.live.navigation.NavigationSteps;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedFilters;
import com.ralnoro.bireport.models.rom.data.live.RomAppliedOthers;
import com.ralnoro.bireport.models.rom.data.live.RomBaseAbstractQuery;
import com.ralnoro.bireport.models.rom.data.live.RomSortItems;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomNavigationSteps;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * The baseAbstractQuery is a structure that contains different subtypes of definition for a query.<br>
 * It is composed of the following properties:<br>
 *  - {@link AppliedFilters}<br>
 *  - {@link AppliedOthers}<br>
 *  - {@link NavigationSteps}<br>
 *  - {@link SortItems}<br>
 */
public abstract class BaseAbstractQuery extends ReportElement
{
	// fields
	private AppliedFilters appliedFilters;
	/**
	 * Only holds a non-null value when okayToSetNavigationSteps allowed it at the time of setting.
	 */
	private NavigationSteps navigationSteps;
	private SortItems sortItems;
	private AppliedOthers appliedOthers;
	
	//-- application specific stuff

	// first character of the report version for Viya reports
	private static final char ViyaPrefix = '4';

	// True, if navigation steps may be set; not allowed for Viya reports.
	private boolean okayToSetNavigationSteps()
	{
		// With no report reachable the version cannot be checked, so the steps are allowed.
		SASReport report = getSASReport();
		if(report==null)
			return true;

		// Example: version "4.0" starts with '4' and is refused, while "3.2", null or "" is
		// allowed.
		String version = getSASReport().getVersion();
		if(Utils.isEmpty(version)) // empty version is allowed
			return true;
		if(version.charAt(0) == ViyaPrefix)
			return false;
		
		return true;
	}
	
	public AppliedFilters getAppliedFilters() {
		return appliedFilters;
	}
	
	/**
	 * The old child is detached before the field changes. Passing the current child again clears
	 * its parent and then sets it back to this.
	 */
	public void setAppliedFilters(AppliedFilters appliedFilters) {
		if(this.appliedFilters != null)
			this.appliedFilters.setParent(null);
		
		this.appliedFilters = appliedFilters;
		
		if(this.appliedFilters != null)
			this.appliedFilters.setParent(this);
	}

	public NavigationSteps getNavigationSteps() {
		return navigationSteps;
	}

	public void setNavigationSteps(NavigationSteps navigationSteps)
	{
		/*
		for Viya-type sasreports, we cannot have NavigationSteps.
		*/
		if(( navigationSteps != null ) && ! okayToSetNavigationSteps() )
		{
			// On this path the field and any existing steps stay unchanged; only the error report
			// is issued.
			String className = getShortClassName();
			reportOverrideError(className, "NavigationSteps");
		}
		else
		{
			if(this.navigationSteps != null)
				this.navigationSteps.setParent(null);
			
			this.navigationSteps = navigationSteps;
			
			if(this.navigationSteps != null)
				this.navigationSteps.setParent(this);
		}
	}

	public AppliedOthers getAppliedOthers() {
		return appliedOthers;
	}
	
	public void setAppliedOthers(AppliedOthers appliedOthers) {
		if(this.appliedOthers != null)
			this.appliedOthers.setParent(null);
		
		this.appliedOthers = appliedOthers;
		
		if(this.appliedOthers != null)
			this.appliedOthers.setParent(this);
	}
	
    /**
     * According to ReportElementInterface
     */
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        // If the base visit returns anything other than next, none of the children are visited.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if(c != ReportElementVisitorInterface.Continuation.next) return c;
        
        // A stop from any child returns at once, so later children are not visited; any other
        // result from down goes on to the next child.
        if(appliedFilters != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(appliedFilters))
            return ReportElementVisitorInterface.Continuation.stop;

        if(navigationSteps != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(navigationSteps))
            return ReportElementVisitorInterface.Continuation.stop;

        if(sortItems != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(sortItems))
            return ReportElementVisitorInterface.Continuation.stop;

        if(appliedOthers != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(appliedOthers))
            return ReportElementVisitorInterface.Continuation.stop;

        return ReportElementVisitorInterface.Continuation.next;
    }
    
    //--- generate runtime bean
   
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        // let's call the inheritance hierarchy
        super.fillRomBean(createdBean, dictionary);
        // The created bean must be a RomBaseAbstractQuery, or this cast fails.
        RomBaseAbstractQuery bean = (RomBaseAbstractQuery) createdBean;

        // A null child leaves the matching bean property as the bean already had it.
        if(appliedFilters!=null)
        {
            bean.setAppliedFilters((RomAppliedFilters)appliedFilters.makeRomBean(dictionary));
        }

        if(navigationSteps!=null)
        {
            bean.setNavigationSteps((RomNavigationSteps)navigationSteps.makeRomBean(dictionary));
        }

        if(sortItems!=null)
        {
            bean.setSortItems((RomSortItems)sortItems.makeRomBean(dictionary));
        }

        if(appliedOthers!=null)
        {
            bean.setAppliedOthers((RomAppliedOthers)appliedOthers.makeRomBean(dictionary));
        }
    }   

    //--- load object from runtime bean
    
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) 
    {
        // get inheritance complete
        super.loadFromRomBean(romBean, beanToElementMap);

        RomBaseAbstractQuery bean = (RomBaseAbstractQuery) romBean;
        
        // Each child is rebuilt through the factory with the shared dictionary and then passed
        // through its setter, so its parent is set to this query.
        RomAppliedFilters beanAppliedFilters = bean.getAppliedFilters();
        if( beanAppliedFilters != null )
        {
            setAppliedFilters((AppliedFilters)ReportElementFactory.makeReportElement(beanAppliedFilters, beanToElementMap));
        }

        RomNavigationSteps beanNavigationSteps = bean.getNavigationSteps();
        if( beanNavigationSteps != null )
        {
            // This goes through the version check, so steps in the bean are rejected if the report
            // is already reachable and its version starts with '4'.
            setNavigationSteps((NavigationSteps)ReportElementFactory.makeReportElement(beanNavigationSteps, beanToElementMap));
        }

        RomSortItems beanItems = bean.getSortItems();
        if( beanItems != null )
        {
            setSortItems((SortItems)ReportElementFactory.makeReportElement(beanItems, beanToElementMap));
        }
        
        RomAppliedOthers beanAppliedOthers = bean.getAppliedOthers();
        if( beanAppliedOthers != null )
        {
            setAppliedOthers((AppliedOthers)ReportElementFactory.makeReportElement(beanAppliedOthers, beanToElementMap));
        }
        
        return this;
    }

    //--- deep copy
   
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    		throws ReportDeepCopyException {
		// The base class fills the given duplicate and returns it, so the duplicate must be a
		// BaseAbstractQuery.
		BaseAbstractQuery duplicate = (BaseAbstractQuery) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		// Copies go in through the setters, so each copied child gets the duplicate as its parent.
		// The navigation steps copy is checked against the duplicate's report version.
		if(getAppliedFilters() != null) duplicate.setAppliedFilters((AppliedFilters) getAppliedFilters().deepCopy(copyArtifacts));
		if(getNavigationSteps() != null) duplicate.setNavigationSteps((NavigationSteps) getNavigationSteps().deepCopy(copyArtifacts));
		if(sortItems != null) duplicate.setSortItems((SortItems) sortItems.deepCopy(copyArtifacts));
		if(appliedOthers != null) duplicate.setAppliedOthers((AppliedOthers) appliedOthers.deepCopy(copyArtifacts));
		
		return duplicate;
    }
	
	public SortItems getSortItems() {
		return sortItems;
	}
	
    /**
     * Uses the same detach-then-attach order as the other setters.
     */
    public void setSortItems(SortItems sortItems) {
    	if ( this.sortItems != null ) {
    		this.sortItems.setParent( null );
    	}
    	
		this.sortItems = sortItems;

    	if ( this.sortItems != null ) {
    		this.sortItems.setParent( this );
    	}
	}
	
	/**
	 * Unlike setType on an axis, there is no validation here for lenient to relax.
	 */
	public void setSortItems( SortItems sortItems, boolean lenient ) {
	    // lenient is ignored
	    setSortItems( sortItems );
	}
    
	//
	// Rank items are not kept by this class
	//
	
	public RankItem getRankItem() {
		// Always null here because this class stores no rank items, and both rank setters discard
		// their argument.
		return null;
	}

	public void setRankItem(RankItem rankItem) {
	}

	public RankItems getRankItems() {
		return null;
	}

	public void setRankItems(RankItems rankItem) {
	}

}
