/*
 * A web content visual element: it holds a URL, an optional Parameters subtree, a content type
 * limited to the tags of WebContentType, and supplemental visuals. Action, conditions, external
 * reference and style list are refused with an override error and never stored. Supplemental
 * visuals are held either as a name list or as an object list. When objects exist they win: the
 * names are then read from them and the stored name list is cleared. Loading from a RomWebContent
 * bean binds names to objects only once every name resolves, either at once or later through
 * postponed resolvers. Reference queries, reference changes and deep copies all follow the same
 * objects-before-names rule.
 */
package com.ralnoro.bireport.models.web;

import com.ralnoro.bireport.models.MultipleDataVisualElement;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Style;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.web.RomParameters;
import com.ralnoro.bireport.models.rom.web.RomWebContent;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Defines a bireport:webContent element of a report.
 *
 *includes value object attributes url, parameters, webContentType, supplementalVisuals
 *with setter and getter methods.
 * 
 */
public class WebContent extends MultipleDataVisualElement {

	private String url;
    public String getUrl()
    {
        return url;
    }
    public void setUrl(String arg)
    {
        this.url = arg;
    }
	
	/* Element of WebContent tag:
	 * <bireport:parameters>
	 *     <bireport:parameter parameterKey="BirtReportParameter_1">
	 *        something
	 *     </bireport:parameter>
	 *     <bireport:parameter parameterKey="BirtReportParameter_2">
	 *     somethingElse
	 *     </bireport:parameter>
	 * </bireport:parameters>
	 *
	 */
	private Parameters parameters;
	public Parameters getParameters() {
  		return parameters;
  	}
  	/**
  	 * Passing the current object again still ends with it linked, because the unlink happens
  	 * before the relink.
  	 */
  	public void setParameters(Parameters parameters) {
  		if( this.parameters != null ) this.parameters.setParent(null); // Unlink prior subtree
  		this.parameters = parameters;
  		if( this.parameters != null ) this.parameters.setParent(this); // Link new subtree to this
  	}
  	
  	/**
	 * An action cannot be set here; a non-null value is reported as an override error.
	 *
	 * @param arg	an action value
	 */
	@Override
	public void setAction(String arg) {
		// The value is never stored; null passes silently. The same applies to the three setters
		// below.
		if (arg != null) {
			reportOverrideError("WebContent", "action");
		}
	}
	
	/**
	 * Conditional formatting has no meaning in this context; a non-null value is reported as an override error.
	 *
	 * @param arg	an condition definition
	 */
	@Override
	public void setConditions(VisualElementConditions arg) {
		if (arg != null) {
			reportOverrideError("WebContent", "Conditions");
		}
	}

	/**
	 * External reference has no meaning in this context; a non-null value is reported as an override error.
	 *
	 * @param arg	an reference name
	 */
	@Override
	public void setExternalReference(String arg) {
		if (arg != null) {
			reportOverrideError("WebContent", "externalReference");
		}
	}
	/**
	 * Style has no meaning in this context; a non-null value is reported as an override error.
	 *
	 * @param arg	a style list
	 */
	@Override
	public void setStyleList(List<Style> arg) {
		if (arg != null) {
			reportOverrideError("WebContent", "styleList");
		}
	}
	

	/**
	 * Holds null or one of the WebContentType tags; the setters never store anything else.
	 */
	private String webContentType;
    
    public String getWebContentType() {
		return webContentType;
	}
    
    public void setWebContentType(String webContentType) {
		// Uses strict mode, the same as passing lenient as false.
		setWebContentType(webContentType, false);
	}
    
    public void setWebContentType(String webContentType, boolean lenient) {
        // Null is accepted and clears the type. Any other value must match a tag exactly, case
        // included; "Standard" would be reported with the allowed list, and the old value is kept.
        if (webContentType != null && !WebContentType.matchesKey(webContentType)) {
        	reportInvalidArgument("bireport.models.data.live.definition.webContent.webContentType.fmt", webContentType, WebContentType.list(), lenient);
        } else {
        	this.webContentType = webContentType;
        }
    }
	
	//  Allowed values of webContentType
	public enum WebContentType {
		STANDARD("standard"), 
		WEB_DATA_CONTENT("webDataContent"), 
		STORED_PROCESS("storedProcess");
	 
	    /**
	     * The exact string expected in webContentType.
	     */
	    private String tag;
	 
	    WebContentType(String key) {
	        this.tag = key;
	    }
	 
	    public String getTag() {
	        return tag;
	    }
	    
	    /**
	     * A null key gives false, since no tag equals null.
	     */
	    public static boolean matchesKey(String key) {
	        return lookup(key) != null;
	    }
	    
	    /**
	     * Joins the tags in declaration order, giving "standard, webDataContent, storedProcess",
	     * for use in the invalid-argument report.
	     */
	    public static String list() {
	    	StringBuilder sb = new StringBuilder();
	    	for (WebContentType dt : WebContentType.values()) {
	    		if (sb.length() > 0) {
	    			sb.append(", ");
	    		}
	    		sb.append(dt.tag);
	    	}
	    	return sb.toString();
	    }
	    
	    /**
	     * A linear scan with an exact, case-sensitive match; it returns null when nothing matches.
	     */
	    public static WebContentType lookup(String tag)
	    {
	    	WebContentType retval = null;
	    	for (WebContentType wct : WebContentType.values()) {
	    		if (wct.tag.equals(tag)) {
	    			retval = wct;
	    			break;
	    		}
	    	}
	    	return retval;
	    }
	}
    
    /**
     * Names of supplemental visuals, used when no objects are bound.
     */
    private List<String> supplementalVisualsList = new ArrayList<>(2);
    /**
     * Bound supplemental visual objects; when non-empty, they take precedence over
     * supplementalVisualsList.
     */
    private List<VisualElement> supplementalVisualsObjectList = new ArrayList<>(2);
    //bireport:supplementalVisuals, kept either as names or as element objects; the objects take precedence.
    public List<String> getSupplementalVisualsList() {
    	// With objects present, a fresh list of their names is built, so edits to it do not change
    	// this element. Otherwise the live name list is returned, and loadFromRomBean appends to
    	// it directly.
    	if (Utils.isNotEmpty(supplementalVisualsObjectList)) {
    		List<String> nameList = new ArrayList<String>();
    		for(VisualElement obj : supplementalVisualsObjectList) {
    			nameList.add(obj.getName());
    		}
    		return nameList;
    	} else {
    		return supplementalVisualsList;
    	}
    }
    
    public void setSupplementalVisualsList(List<String> supplementalVisualList){
        // Same-list guard, since clear() would otherwise empty the source before addAll.
        if (this.supplementalVisualsList == supplementalVisualList) {
			return;
        }
        this.supplementalVisualsList.clear();
        // The names are cleared first, so the comparison is made against the object names, or
        // against an empty list if no objects exist. Objects are kept only when the new names
        // equal theirs. For example, objects [A,B] with names ["A","B"] are kept, while ["C"]
        // drops them.
        if (supplementalVisualList != null && !supplementalVisualList.equals(getSupplementalVisualsList())) {
        	supplementalVisualsObjectList.clear();
        }
        this.supplementalVisualsList.addAll(supplementalVisualList);
    }

  	/**
	 * @return the supplementalVisualsListObject
	 */
	public List<VisualElement> getSupplementalVisualsObjectList() {
		// Returns the live list; loadFromRomBean and fillDeepCopy add to it in place.
		return supplementalVisualsObjectList;
	}

	/**
	 * @param supplementalVisualObjectList the supplementalVisualsListObject to set
	 */
	public void setSupplementalVisualsObjectList(List<VisualElement> supplementalVisualObjectList) {
        // A null or empty argument clears the objects. The name list is cleared only when objects
        // remain afterwards, so an empty argument leaves the names in place.
        if (this.supplementalVisualsObjectList == supplementalVisualObjectList) {
			return;
        }
        this.supplementalVisualsObjectList.clear();
        if (Utils.isNotEmpty(supplementalVisualObjectList)) {
        	this.supplementalVisualsObjectList.addAll(supplementalVisualObjectList);
        }
        if (Utils.isNotEmpty(this.supplementalVisualsObjectList)) {
        	supplementalVisualsList.clear();
        }
	}

	@Override
	 public Continuation welcome( ReportElementVisitorInterface visitor )
	    {
	        // Only the parameters subtree is visited here; supplemental visuals are not visited
	        // from this element.
	        Continuation c = super.welcome( visitor );
	        if( c != Continuation.next )
	          return c;
	        if( this.parameters != null  &&
	          ( Continuation.stop == visitor.down( this.parameters ) ) )
	            return Continuation.stop;
	        return Continuation.next;
	    }

	@Override
    public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary )
    {
        // return earlier-built instance matching this element
        if( dictionary.containsKey( getKey() ))
            return dictionary.get( getKey() );
        // make and configure new instance
        final RomWebContent newWebContentBean = new RomWebContent();
        // fill in this object's implementation
        fillRomBean( newWebContentBean, dictionary );
        return newWebContentBean; // return the filled-in bean (not the base)
    }

	 @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary )
    {
        super.fillRomBean( createdBean, dictionary );
        final RomWebContent bean =
                (RomWebContent) createdBean; // prevent duplicative casts
        bean.setUrl( this.getUrl() );
        // The parameters bean is built only when a subtree is present.
        if( this.parameters != null )
            bean.setParameters( 
                    (RomParameters) this.parameters.makeRomBean( dictionary ) );
    	bean.setWebContentType( this.getWebContentType() );
        
    	List<RomVisualElement> listRomVisualElements = new ArrayList<RomVisualElement>();
        // The bean's object list is always set, and it is empty when no objects are bound.
        for( VisualElement element: this.getSupplementalVisualsObjectList() )
            listRomVisualElements.add( (RomVisualElement) element.makeRomBean( dictionary ) );
        bean.setSupplementalVisualsObjectList( listRomVisualElements );

        // Copies the names, which are derived from the objects when objects exist, so a bean with
        // objects [A] also carries names ["A"]. An empty name list is not set on the bean.
        List<String> supplementalVisualNames = new ArrayList<>(getSupplementalVisualsList());
		if (Utils.isNotEmpty(supplementalVisualNames)) {
			bean.setSupplementalVisualsList(supplementalVisualNames);
		}
    } 



    @Override
    public ReportElementInterface loadFromRomBean(
            RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        final RomWebContent bean =
                (RomWebContent) romBean;  // prevent duplicative casts within
        setUrl( bean.getUrl() );
        final RomParameters beanParameters =
                bean.getParameters();
        // The factory builds the subtree, and setParameters links its parent to this element.
        if( beanParameters != null )
            setParameters( (Parameters) ReportElementFactory.makeReportElement(beanParameters, beanToElementMap) );
        // Strict mode applies, so an unknown type in the bean is reported and not stored.
        setWebContentType( bean.getWebContentType() );
        List<VisualElement> listVisualElements = this.getSupplementalVisualsObjectList();
        List<RomVisualElement> listRomVisualElements = bean.getSupplementalVisualsObjectList();
        // Objects in the bean take precedence. Otherwise names are loaded and bound to objects, in
        // order, once every name is known, now or later through postponed resolvers.
        if(Utils.isNotEmpty(listRomVisualElements) && listVisualElements != null) {
            // Objects built from the bean are appended to the live object list.
            for( RomVisualElement romVisualElements : listRomVisualElements ) {
                listVisualElements.add( (VisualElement) ReportElementFactory.makeReportElement(romVisualElements, beanToElementMap) );

            }
        } else {
            List<String> listNames = this.getSupplementalVisualsList();
            List<String> listRomNames = bean.getSupplementalVisualsList();

            if (listNames != null && listRomNames != null) {
                for (String s : listRomNames) {
                    // Names that Utils.isNotEmpty rejects are skipped.
                    if (Utils.isNotEmpty(s)) {
                        listNames.add(s);
                        // Each name not yet in the map registers its own resolver. Each of these
                        // resolvers retries binding the whole list, not just that name.
                        if( beanToElementMap.get( s ) == null ) {
                            beanToElementMap.getReferenceResolvers().add(
                                    new PostponedNameResolver( this, s ) {
                                        @Override
                                        public void resolve(Map<String, ReportElement> names) {
                                            // A name still unknown when resolution runs is kept
                                            // only as a name; no objects are bound then.
                                            ((WebContent) getReferringElement()).resolveSupplementalVisualsObjectList( names );
                                        }
                                    } );
                        }
                    }
                }
                // Tries to bind at once. This succeeds only if every name is already known;
                // otherwise the registered resolvers try again later.
                resolveSupplementalVisualsObjectList( beanToElementMap );
            }
        }
        return this;
    }

    /**
     * Links the visuals of every stored name, in name order, when all of them are in names and no
     * objects are linked yet; when any name is missing, only the names stand.
     */
    public void resolveSupplementalVisualsObjectList(Map<String, ReportElement> names) {
        // Once objects are bound, further calls do nothing, so several postponed resolvers firing
        // in turn cannot rebind the list.
        if (Utils.isNotEmpty(supplementalVisualsObjectList)) {
            return;
        }
        List<VisualElement> resolved = new ArrayList<VisualElement>();
        for (String name : supplementalVisualsList) {
            VisualElement visual = (VisualElement) names.get( name );
            // Binding is all or nothing. For names [A,B] with only A known, it returns with
            // nothing bound.
            if (visual == null) {
                return;
            }
            resolved.add( visual );
        }
        // With a non-empty result, the setter also clears the name list, and the names are from
        // then on read from the objects.
        setSupplementalVisualsObjectList( resolved );
    }

    /**
     * Creates and returns a duplicate copy of this object.
     * 
     * @throws ReportDeepCopyException 
     */
    @Override
    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException {
        // The new empty WebContent is handed to fillDeepCopy, which copies into it and returns it.
        final WebContent duplicate = new WebContent();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    /**
     * Copies all portions of this object required to duplicate it.
     * 
     * @throws ReportDeepCopyException 
     */
    @Override
    public ReportElement fillDeepCopy( 
            DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
                    throws ReportDeepCopyException {
        final WebContent dup =
                (WebContent) super.fillDeepCopy( copyArtifacts, duplicateElement );

        dup.setUrl( getUrl() );
        // The copied subtree is attached through setParameters, so its parent is the duplicate.
        if( parameters != null )
            dup.setParameters( (Parameters) parameters.deepCopy( copyArtifacts ) );
        dup.setWebContentType( getWebContentType() );

        // Bound objects are deep-copied. Only when there are none are the names copied as strings,
        // so the duplicate never holds both.
        if (Utils.isNotEmpty(supplementalVisualsObjectList)) {
        	final List<VisualElement> otherVisualElementsList =
        			dup.getSupplementalVisualsObjectList();
        	if (otherVisualElementsList != null) {
        		for( final VisualElement nextVisualElement : getSupplementalVisualsObjectList() )
        			otherVisualElementsList.add(
        					(VisualElement) nextVisualElement.deepCopy( copyArtifacts ) );
        	}
        } else if (Utils.isNotEmpty(supplementalVisualsList)) {
        	dup.getSupplementalVisualsList().addAll(supplementalVisualsList);
        }

        return dup;
    }

    @Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// The base class is checked first. The names are then compared by equality, and they come
		// from the objects when any are bound.
		if (super.hasReferenceTo(element)) {
			return true;
		}
		for(String name : getSupplementalVisualsList()) {
			if (element.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

    @Override
	public boolean hasReferenceTo(String elementName) {
		if (super.hasReferenceTo(elementName)) {
			return true;
		}
		for(String name : getSupplementalVisualsList()) {
			if (elementName.equals(name)) {
				return true;
			}
		}		
		return false;
	}
	
	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        super.changeReferences(fromElement, toElement, purpose);
		// Only objects whose name equals the old element's name are replaced, each by toElement.
		// The name list is cleared after a replacement, so names are then read from the objects. A
		// name-only state is left unchanged.
		if (fromElement instanceof VisualElement) {
			String fromElementName = ((VisualElement) fromElement).getName();
			for (int i = 0; i < this.supplementalVisualsObjectList.size(); ++i) {
				VisualElement supplementalVisual = this.supplementalVisualsObjectList.get(i);
				if (supplementalVisual != null && fromElementName.equals(supplementalVisual.getName())) {
					this.supplementalVisualsObjectList.set(i, (VisualElement)toElement);
					this.supplementalVisualsList.clear();
				}
			}
		}
	}
	
	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		super.collectReferences(collected);
        // Adds one ReferenceByName per non-null name. The referent is the object at the same
        // index, or null when fewer objects are bound, as in the name-only state.
        List<String> names = this.getSupplementalVisualsList();
        for (int i = 0; i < names.size(); i++) {
        	if (names.get(i) != null) {
        		VisualElement referent = this.supplementalVisualsObjectList.size() > i ? this.supplementalVisualsObjectList.get(i) : null;
        		collected.add(new ReferenceByName(this, referent, names.get(i), 1));
        	}
        }
	}	
	
}
