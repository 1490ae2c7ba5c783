package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemReferringInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomAxis;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.StructureUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An Axis defines one of the axes of a table in the report and references a set of business items.
 * The axis is arranged as a row, column or page.
 *
 */
public class Axis extends ReportElement implements ReportElementListInterface<BusinessItem>, 
											BusinessItemReferringInterface
{
    /**
     * axis types:
     * 
     * define the orientation/location
     */
    public static enum AxisType {
    	COLUMN("column"),
    	ROW("row"),
    	PAGE("page");
    	
    	private String _key;
    	
    	AxisType(String key) {
    		_key = key;
    	}
    	
    	public static String list() {
    		StringBuilder sb = new StringBuilder();
    		for (AxisType dt : AxisType.values()) {
    			if (sb.length() > 0) sb.append(", ");
    			sb.append(dt._key);
    		}
    		
    		return sb.toString();
    	}
    	
    	/**
    	 * Key matching is exact and case-sensitive, and a null key never matches.
    	 */
    	static boolean matchesKey(String key) {
    		for(AxisType position : values()) {
    			if (position._key.equals(key)) return true;
    		}
    		return false;
    	}
    }
    
    private String type=null;

	public String getType() {
		return type;
	}

	/**
	 * Set type. Reports an invalid argument if set to something 
	 * else than one of the axis type keys.
	 * @param type
	 */
	public void setType( String type )
    {
		setType(type, false);
    }
	
	public void setType( String type, boolean lenient )
	{
		// A null type is always accepted and clears the type. Other values must match a key
		// exactly, case included, such as "row".
		if((type != null) && ! AxisType.matchesKey(type)) {
			// When the key does not match, the type is left unchanged and the error goes through
			// reportInvalidArgument, whose behavior depends on lenient.
			reportInvalidArgument("bireport.models.data.axis.illegal.type.fmt", type, AxisType.list(), lenient);
		} else {
			this.type = type; 
		}
	}
	
	/** 
	 * DataItems referenced on the axis. 
	 */
	private List<BusinessItem> businessItemList = new ArrayList<BusinessItem>();
	
	/**
	 * According to ReferringElementInterface
	 */
	@Override
	public boolean hasReferenceTo( NamedElementInterface element ) {
		return businessItemList.contains(element);
	}
	
	/**
	 * According to ReferringElementInterface
	 */
	public boolean hasReferenceTo( String elementName ) {
		for ( BusinessItem bi : businessItemList ) {
			// When an item has a null reference it does not match, but a null elementName throws a
			// NullPointerException.
			if ( elementName.equals( bi.getReference() ) ) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * According to ReferringElementInterface
	 */
	@Override
	public void changeReferences( ReportElement fromElement, ReportElement toElement, int purpose ) {
		if ( fromElement instanceof BusinessItem ) {
			int index = businessItemList.indexOf( fromElement );
			if ( index >= 0 ) {
				// The item is replaced at the same position, so axis order is kept. Only the first
				// equal occurrence is replaced.
				businessItemList.set( index, (BusinessItem) toElement );
			}
		}
	}
	
	/**
	 * Add the element indicated by the reference to ReferenceByName
	 * to the collection.
	 * @param collected
	 */
	@Override
	public void collectReferences( List<ReferenceByName> collected ) {
		for ( BusinessItem bi : businessItemList ) 
		{
			// The trailing 1 is passed unchanged to ReferenceByName. There is one entry per
			// business item, duplicates included.
			collected.add( 
				new ReferenceByName( 
					this, 
					bi instanceof NamedElementInterface ? bi : null, 
					bi.getReference(),
					1 
				) 
			);
		}
	}

	/**
	 * According to ReportElementInterface
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor )
	{
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if(c != ReportElementVisitorInterface.Continuation.next) return c;
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	
	//--- generate "runtime object model" bean
	
	@Override
	public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary )
    {
    	// a previously created bean already is on our key?
        if(dictionary.containsKey(getKey()))
            return dictionary.get(getKey());
        
        // it was not there: create one
        RomAxis newAxisBean = new RomAxis();
        fillRomBean(newAxisBean, dictionary);
        return newAxisBean;
    }
	
    
	@Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) 
    {
        // let's call the inheritance hierarchy
        super.fillRomBean(createdBean, dictionary);
        RomAxis bean = (RomAxis) createdBean;
        bean.setType(getType());
        List<RomBusinessItem> listRomBusinessItem = new ArrayList<RomBusinessItem>();

        for(BusinessItem element : getBusinessItemList())
        {
            // Each item goes through makeRomBean, so an item already in the dictionary reuses its
            // existing bean.
            listRomBusinessItem.add((RomBusinessItem) element.makeRomBean(dictionary));
        }
        bean.setBusinessItemList(listRomBusinessItem);
    }

	//--- load model object from runtime bean
	
	private List<String> businessItemNamesFromBean = null;
	
	protected List<String> getBusinessItemNamesFromBean() {
		return businessItemNamesFromBean;
	}
	
	protected void clearBusinessItemNamesFromBean() {
		businessItemNamesFromBean = null;
	}
	
	@Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) 
    {
        // get inheritance complete
        super.loadFromRomBean(romBean, beanToElementMap);
        // fill axis-specific fields
        RomAxis bean = (RomAxis) romBean;
        setType(bean.getType());
        List<BusinessItem> listBusItemRef = new ArrayList<BusinessItem>();
        List<RomBusinessItem> romBusItemList = bean.getBusinessItemList();
        List<String> referenceNameList = bean.getBusinessItemNameList();
        /* 
         * Note: in some older bireport files, the names of business items 
         * are found under a businessItemNames element in the axis, not
         * directly under the businessItems element. The names are only used
         * when no businessItems are present.
         */
        if ( Utils.isNotEmpty( referenceNameList ) && Utils.isEmpty( romBusItemList ) )
        {
        	// Older files keep business item names under a separate names element; they are used
        	// only when the axis holds no business items. The names are copied and resolved later,
        	// once every named element of the report has been loaded.
        	businessItemNamesFromBean = new ArrayList<String>( referenceNameList );
        	beanToElementMap.getReferenceResolvers().add( 
        		new PostponedNameResolver( 
        			this,
        			"dummy-" + getKey() 
        		) 
        		{
        			@Override 
        			public void resolve( Map<String,ReportElement> names )
        			{
        				// Runs after loading has finished. Names that resolve to nothing, or to
        				// something other than a BusinessItem, are dropped, so the axis can end up
        				// with fewer items than the file listed, or none at all.
        				Axis resolveMyItems = (Axis) getReferringElement();
        				List<BusinessItem> referentList = new ArrayList<BusinessItem>();
        				for ( String ref : resolveMyItems.getBusinessItemNamesFromBean() )
        				{
        					ReportElement elem = names.get(ref);
        					if ( elem != null && elem instanceof BusinessItem )
        					{
        						referentList.add( (BusinessItem) elem );
        					}
        				}
        				resolveMyItems.setBusinessItemList( referentList );
        				// The names list is only a temporary bridge between loading and
        				// resolution, so it is dropped once it has been resolved.
        				resolveMyItems.clearBusinessItemNamesFromBean();
        			}
        		} 
        	);
        } 
		else if ( romBusItemList != null )
        {
        	// Each business item bean becomes an existing element when its key is already mapped,
        	// or a new BusinessItem otherwise. Its reference name is stored so the postponed
        	// resolver can swap in the named base item.
        	for (RomBusinessItem rbi : romBusItemList) {
        		BusinessItem businessItem = null;
        		String key = rbi.getKey();
        		String ref = rbi.getReference();
        		if(beanToElementMap.containsKey(key))
        			businessItem = (BusinessItem) beanToElementMap.get(key);
        		else
        			businessItem = new BusinessItem();
        		
        		businessItem.setReference(ref);
        		listBusItemRef.add(businessItem);
        	}

        	beanToElementMap.getReferenceResolvers().add( 
        		new PostponedNameResolver( 
        			this,
        			"dummy-" + getKey() 
        		) 
        		{ 
        			@Override
        			public void resolve( Map<String,ReportElement> names )
        			{
        				Axis resolveMyItems = (Axis) getReferringElement();
        				List<BusinessItem> referentList = new ArrayList<BusinessItem>();
        				// An item whose reference names no loaded element stays as the local
        				// placeholder, so the list keeps the same length and order as in the file.
        				for ( BusinessItem bi : ( (Axis) getElement() ).getBusinessItemList() )
        				{
        					String ref = bi.getReference();
            				BusinessItem base = names.get( ref ) instanceof BusinessItem ? (BusinessItem) names.get( ref ) : null;
            				if ( base != null )
            				{
            					referentList.add( base );
            				}
            				else
            				{
            					referentList.add( bi );
            				}
        				}
        				resolveMyItems.setBusinessItemList( referentList );
        			}
        		} 
        	);
        }
        // Runs on every path. On the older names path the list is empty until the resolver fills
        // it.
        setBusinessItemList(listBusItemRef);
        
        return this;
    }

    //--- deep copy
    
    @Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		Axis duplicate = new Axis();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    		throws ReportDeepCopyException {
		Axis duplicate = (Axis) super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicate.setType(getType());
		for(Object subEl : getBusinessItemList()) {
			BusinessItem nextBusinessItem = (BusinessItem) subEl;
			// Each item is deep-copied through the same copyArtifacts, and the copies are appended
			// after whatever the super copy already put in the duplicate's list.
			duplicate.getBusinessItemList().add((BusinessItem) nextBusinessItem.deepCopy(copyArtifacts));
		}
		
		return duplicate;
    }
    
    //-- List Interface
    
    public List<BusinessItem> getDataItemList() 
	{
		return businessItemList;
	}
    
    /**
     * Returns a reference to the internal data structure. Modifying elements will modify this Axis.
     * @return a reference to the internal data structure
     */
    public List<BusinessItem> getBusinessItemList() 
 	{
 		return businessItemList;
 	}

    /**
     * Replaces the contents of the internal list. businessItemList may be null.
     * @param businessItemList can be null, or a List<BusinessItem> whose items are copied into the internal list
     */
    public void setBusinessItemList( List<BusinessItem> businessItemList )
    {
        // Passing the axis's own list back in must return early, because clearing it first would
        // also empty the source and leave the axis with no items.
        if ( this.businessItemList == businessItemList ) return;
        
        this.businessItemList.clear();
        if ( businessItemList != null ) 
        {
        	this.businessItemList.addAll( businessItemList );
        }
    }
    
	/**
	 * Query how many items are in the list
	 */
	public int size()
	{
		return getBusinessItemList().size();
	}
	
	/**
	 * Returns an item indicated by criteria.
	 * @param index The zero-based position of the wanted item.
	 * @return The item, null if not found.
	 */
	public BusinessItem get( int index )
	{
		// A negative index is not caught here, so the list throws for it. Indexes at or past the
		// end return null.
		return index < size() ? businessItemList.get( index ) : null;
	} 
	
	public void add( BusinessItem businessItem )
	{
		// An item that already has a parent keeps it, so a shared item stays attached to its first
		// owner. A null item is still added to the list.
		if ( businessItem != null && businessItem.getParent() == null )
		{
			businessItem.setParent( this );
		}
		businessItemList.add(businessItem);
	}
	
	public boolean contains( BusinessItem businessItem )
	{
		return businessItemList.contains(businessItem);
	}

	/** 
	 * Navigate to the DataDefinition that this Axis is a part of and return it.
	 * @return the DataDefinition that this Axis is a part of
	 */
	public DataDefinition getDataDefinition() {
		ReportElement dataDefinition = getParent();
		// Walks up the parents until the first DataDefinition. It returns null when the axis is
		// detached or when no ancestor is a DataDefinition.
		while ( dataDefinition != null ) {
			if ( dataDefinition instanceof DataDefinition ) {
				return (DataDefinition) dataDefinition;
			}
			dataDefinition = dataDefinition.getParent();
		}
		return null;
	}
	
	/** 
	 * Helper to retrieve the DataSource referenced by this Axis.
	 * Assumes that this axis is child of the DataDefinition element; if not, then the dataSource
	 * will be null.
	 * @return DataSource referenced by this Axis, or null.
	 */
	public DataSource getDataSource() {
		DataDefinition dataDefinition = getDataDefinition();
		if ( dataDefinition != null ) {
			return StructureUtils.getDataSource( dataDefinition, dataDefinition.getDataSourceReference() );
		}
		return null;
	}

	
}
