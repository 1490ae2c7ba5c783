/*
 * Describes a named mapping from an external data source onto a target, made up of an optional
 * Target child and an ordered list of column mappings. The source follows the same pattern as a
 * column mapping: it is a plain name until a DataSource object is set, which clears the name and
 * supplies it through getSource. Traversal, deep copying, ROM bean conversion and loading each
 * handle the target, the column list and the source object in turn. Loading resolves a bare source
 * name through the load dictionary or a postponed resolver. The reference methods report and
 * re-point the resolved DataSource under the source-data role.
 */
package com.ralnoro.bireport.models.data.live.mapping;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataSource;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalColumnMapping;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalDataSourceMapping;
import com.ralnoro.bireport.models.rom.data.live.mapping.RomTarget;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.List;
import java.util.Map;

public class ExternalDataSourceMapping extends ReportElement implements DataSourceMappingInterface,UniquelyNamedElementInterface, InternallyReferringInterface, ReportElementListInterface<ExternalColumnMapping> {
		
	private String name = null;
	private String source = null;
	
	/**
	 * Deprecated but still carried through deep copies, written to beans and read back when
	 * loading.
	 */
	@Deprecated
	private String targetResource = null;
	
	/**
     * The source data source; when set, its name takes precedence over the
     * source name, which is then cleared.
     */
    private DataSource sourceObject = null;

	/**
	 * The target element; while attached, this mapping is set as its parent.
	 */
	private Target target;
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	public String getSource() {
	    if ( sourceObject != null ) {
	        return sourceObject.getName();
	    }
	    // reference not resolved, fall back to the source name
		return source;
	}

	public void setSource(String source) {
        // The data source is dropped only for a non-empty name that differs from the effective
        // source. With a data source named Orders, setSource("Orders") keeps it, while
        // setSource("Returns") drops it and keeps only the name.
        if ( Utils.isNotEmpty(source)
             && !source.equals(getSource()) ) {
                 
                 sourceObject = null;
             }
		this.source = source;
	}

    public DataSource getSourceObject(){
	    return sourceObject;
	}
    
    public void setSourceObject(DataSource sourceObj) {
        this.sourceObject = sourceObj;
        if ( this.sourceObject != null ) {
            
            source = null;
        }
    }
	public Target getTarget(){
		return target;
	}
	public void setTarget(Target thisTarget){
		// The old target is detached first, so it no longer names this mapping as parent. A null
		// argument only detaches.
		if(this.target != null) this.target.setParent(null);
		
		target = thisTarget;
		
		if(this.target != null) this.target.setParent(this);
	}
	@Deprecated
	public String getTargetResource() {
		return targetResource;
	}
	
	@Deprecated
	public void setTargetResource(String targetResource) {
		this.targetResource = targetResource;
	}
	
	/**
	 * The parse environment is not used; this only forwards to the deprecated setter.
	 */
	public void setTargetResource(String targetResource, XMLParseEnvironment env) {
		this.setTargetResource(targetResource);
	}	
	
	/**
	 * A ChildElementList bound to this owner. The accessor lets it reach the column list of
	 * another ExternalDataSourceMapping handed to it as a plain ReportElement.
	 */
	private List<ExternalColumnMapping> columnMappingList = new ChildElementList<ExternalColumnMapping>(this,ExternalDataSourceMapping.class,new ChildElementListAccessor()
	{
		
		public List getChildList(ReportElement otherElement) {
			return ((ExternalDataSourceMapping) otherElement).getColumnMappingList();
		} 
	});

	public List<ExternalColumnMapping> getColumnMappingList() {
		return columnMappingList;
	}

	public void setColumnMappingList(List<ExternalColumnMapping> internalColumnMappings) {
		// Returning early on the same list matters: clearing and then adding from that same list
		// would leave it empty.
		if (columnMappingList == internalColumnMappings) return;
		columnMappingList.clear();
		if (internalColumnMappings != null) columnMappingList.addAll(internalColumnMappings);
	}
	
	/**
	 * Returns the external column mapping at the specified index, or null if there is none.
	 * @param i The position of the column mapping in the list
	 * @return the column mapping at this position
	 */
	public ExternalColumnMapping getExternalColumnMapping(int i){
		// An index at or past the end yields null instead of an exception. With three mappings,
		// index 3 gives null.
		if(i < columnMappingList.size()){
			return columnMappingList.get(i);
		}
		else{
			return null;
		}
	}

	@Override
	public int size() {
		return getColumnMappingList().size();
	}

	@Override
	public ExternalColumnMapping get(int index) {
		return index < size() ? columnMappingList.get(index) : null;
	}

	@Override
	public void add(ExternalColumnMapping internalColumnMapping) {
		columnMappingList.add(internalColumnMapping);
	}
	
	@Override
	public boolean contains(ExternalColumnMapping internalColumnMapping) {
		return columnMappingList.contains(internalColumnMapping);
	}					
	
	public ExternalDataSourceMapping(){}
	
	@Deprecated
	public ExternalDataSourceMapping(String name, String source, String targetResource){
		setName(name);
		setSource(source);
		setTargetResource(targetResource);
	}
	public ExternalDataSourceMapping(String name, String source){
		setName(name);
		setSource(source);
	}

	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		if(c != Continuation.next) return c;
		
		// The target is visited before the column mappings, and a stop from the target skips all
		// of them.
		if(target != null){
			if (Continuation.stop == visitor.down(target)) return Continuation.stop;			
		}
		// traverse all external column mappings
		for(ExternalColumnMapping q: columnMappingList){
			// A stop from any column mapping ends the walk at once, and later mappings are not
			// visited.
			if (Continuation.stop == visitor.down(q)) return Continuation.stop;			
		}
		
		return Continuation.next;
	}
		
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ExternalDataSourceMapping duplicate = new ExternalDataSourceMapping();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
		
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		ExternalDataSourceMapping duplicate = (ExternalDataSourceMapping)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setName(name);
		// The raw name field is copied, not the effective one. When the source object is copied
		// below, setSourceObject clears the duplicate's name, matching the original's state.
		duplicate.setSource(source);
		duplicate.setTargetResource(targetResource);
		// The target copy becomes the duplicate's child through setTarget, which also sets its
		// parent.
		if(target != null) duplicate.setTarget((Target)target.deepCopy(copyArtifacts));
		// copy all sub report elements
		for (ExternalColumnMapping internalColumnMapping : this.getColumnMappingList()){
			duplicate.getColumnMappingList().add((ExternalColumnMapping)internalColumnMapping.deepCopy(copyArtifacts));
		}
		//loaded dataSource
		if ( sourceObject != null ) {
		    duplicate.setSourceObject( (DataSource)sourceObject.deepCopy(copyArtifacts) );
		}
		return duplicate;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element already converted under this key returns its existing bean instead of
		// building a second one.
		if (dictionary.containsKey(this.getKey())) {
			return (RomReportElementInterface) dictionary.get(this.getKey());
		}
		
		final RomExternalDataSourceMapping bean = new RomExternalDataSourceMapping();
				
		fillRomBean(bean, dictionary);
		
		return bean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		final RomExternalDataSourceMapping bean = (RomExternalDataSourceMapping) createdBean;
		
		bean.setName(name);
		// The bean receives the effective name, so it carries the data source's name even when the
		// source is resolved.
		bean.setSource(getSource());
		bean.setTargetResource(targetResource);
		if(target != null) bean.setTarget((RomTarget) target.makeRomBean(dictionary));
		if (columnMappingList.size() > 0) {
			// init is called only when there is at least one column mapping, and before any are
			// added.
			bean.init();
			for (ExternalColumnMapping element : columnMappingList) {
				final com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalColumnMapping dd =
					(com.ralnoro.bireport.models.rom.data.live.mapping.RomExternalColumnMapping)element.makeRomBean(dictionary);
				bean.getColumnMappingList().add(dd);
			}
		}
		if (sourceObject != null) {
			// The data source is converted with the same dictionary, so one already converted
			// elsewhere in the tree is reused.
			bean.setSourceObject((RomDataSource) sourceObject.makeRomBean(dictionary));
		}
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		
        final RomExternalDataSourceMapping bean = (RomExternalDataSourceMapping) romBean;

		setName(bean.getName());
		// The name is set before any source object so that the name lookup further down can read
		// it back through getSource.
		setSource(bean.getSource());
		setTargetResource(bean.getTargetResource());
		
        List <ExternalColumnMapping>listGroup = getColumnMappingList();
        List <RomExternalColumnMapping>listRomGroup = bean.getColumnMappingList();

        if ( listRomGroup != null ) {
            for (RomExternalColumnMapping child : listRomGroup) {
                // Loaded column mappings are appended after whatever the list already holds, in
                // the bean's order.
                listGroup.add((ExternalColumnMapping) ReportElementFactory.makeReportElement(child, beanToElementMap));
            }
        }
		final RomTarget beanTarget = bean.getTarget();
		if(beanTarget != null)
		{			
			// setTarget also makes this mapping the loaded target's parent.
			setTarget((Target) ReportElementFactory.makeReportElement(beanTarget, beanToElementMap));
		}

		final RomDataSource romSourceDataSource = bean.getSourceObject();
		// A data source stored in the bean takes precedence. Only without one is the name resolved
		// by lookup.
		if (romSourceDataSource != null) {		    
			setSourceObject((DataSource) ReportElementFactory.makeReportElement(romSourceDataSource, beanToElementMap));
		}
		else {			
		    // no source object in the bean, resolve the source by name
		    final String visName = getSource();
		    if (Utils.isNotEmpty(visName)) {
		        //Resolve the visual element of source on loading the whole BIR element
		        UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(visName);
		        if(unique != null) {
		            setSourceObject((DataSource)unique);
                }
		        else{
                    //Reference still can not be resolved, register a resolver for the future  
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, visName)
                    {
                        @Override
                        public void resolve(Map<String, ReportElement> names)
                        {
                            DataSource ds = (DataSource)names.get(super.getReference());
                            if(ds != null)
                            {
                                ((ExternalDataSourceMapping)getReferringElement()).setSourceObject(ds);
                            }
                        }
                    });
                }
		    }
		}

		return this;
	}
	
     /**
     * @see com.ralnoro.bireport.models.InternallyReferringInterface#hasReferenceTo(String)
     */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element)
    {
        // An element counts as referenced when its name equals the effective source.
        return hasReferenceTo(element.getName());
    }

    /**
     * @see com.ralnoro.bireport.models.InternallyReferringInterface#hasReferenceTo(String)
     */
    @Override
    public boolean hasReferenceTo(String elementName)
    {
        // elementName must not be null. A null effective source simply gives false.
        return elementName.equals(getSource());
    }

	/**
	 * @see com.ralnoro.bireport.models.InternallyReferringInterface#changeReferences(ReportElement, ReportElement, int)
	 */
    @Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		if (fromElement instanceof DataSource) {
			// Compares with the effective source name, so a resolved mapping is re-pointed too.
			if (((DataSource)fromElement).getName().equals(getSource())) {
				// A match re-points the object itself rather than renaming. For a non-null
				// toElement, setSourceObject clears the held name, so getSource then returns the
				// new data source's name. toElement must be a DataSource.
				if (ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_SOURCE_DATA)) {
					setSourceObject((DataSource)toElement);
				}
			}
		}
	}
	
	/**
	 * @see com.ralnoro.bireport.models.InternallyReferringInterface#collectReferences(List<ReferenceByName>)
	 */
    @Override
	public void collectReferences(List<ReferenceByName> collected)
    {
        // Only a resolved source is reported, with the object and its name under the source-data
        // role. A mapping holding just a name reports nothing.
        if(getSourceObject() != null)
        {
            collected.add(new ReferenceByName(this, getSourceObject(), getSource(), AbstractReference.ROLE_SOURCE_DATA));                      
        }
    }
}
