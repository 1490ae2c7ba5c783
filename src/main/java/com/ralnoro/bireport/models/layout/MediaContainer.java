package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomAbstractLayoutElement;
import com.ralnoro.bireport.models.rom.layout.RomContainedElement;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A MediaContainer can contain multiple other model elements, which are laid out based
 * on the MediaContainer's {@link AbstractLayoutElement}.
 * The contained elements in a MediaContainer must be of the type {@link ContainedElement}.
 *
 * <p>
 * The target name identifies the {@link MediaTarget} in which the container is rendered.
 *
 * @see ContainedElement
 * @see AbstractLayoutElement
 */
public class MediaContainer extends ReportElement implements ReportElementListInterface<ContainedElement>, ContainingElementInterface, InternallyReferringInterface
{
	/**
	 * A container refers only to a MediaTarget, and only by its name, so an element of any other
	 * type is never a match even when it has the same name.
	 */
	public boolean hasReferenceTo(NamedElementInterface element)
	{
		return (element instanceof MediaTarget) && hasReferenceTo(element.getName());
	}

	/**
	 * This throws a NullPointerException when elementName is null; a null target still yields
	 * false.
	 */
	public boolean hasReferenceTo(String elementName)
	{
		return elementName.equals(getTarget());
	}

	/**
	 * This rebinds the target only when fromElement is the MediaTarget currently named by
	 * getTarget() and the purpose matches 800, the purpose also used in collectReferences. After
	 * the rebind, getTarget() returns the name of toElement, because the object takes precedence
	 * over _targetReference.
	 */
	public void changeReferences(ReportElement fromElement,
								 ReportElement toElement,
								 int purpose)
	{
		if (
			(fromElement instanceof MediaTarget) &&
			((MediaTarget)fromElement).getName().equals(getTarget()) &&
			ReferenceByName.isMatchingPurpose(purpose, 800)
		)
		{
			setTargetObject((MediaTarget)toElement);
		}
	}

	/**
	 * When the target is null, nothing is recorded. When only a name has been set, the reference
	 * is still recorded, and its object part may be null.
	 */
	public void collectReferences(List<ReferenceByName> collected)
	{
		if ( null!=getTarget() )
			collected.add(new ReferenceByName(this,
											  getTargetObject(),
											  getTarget(),
											  800));
	}

	/**
	 * The layout is visited before the contained elements, in list order. A stop from any child
	 * ends the whole walk, while other non-next results from the children are ignored.
	 */
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next)
			return c;
		if (_layout != null && Continuation.stop == visitor.down( _layout ))
			return Continuation.stop;
		for (ContainedElement q : _containedElementList)
		{
			c = visitor.down(q);
			if (c == Continuation.stop)
				return c;
		}

		return Continuation.next;
	}
	
	/**
	 * The dictionary is checked by key first, so an element that is reached more than once during
	 * conversion maps to a single bean.
	 */
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomMediaContainer container = new RomMediaContainer();
		
		fillRomBean( container, dictionary );
		
		return container;
	}
	
	public void fillRomBean(RomReportElementInterface createdBean,
							BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomMediaContainer bean = (RomMediaContainer) createdBean;
		
		bean.setTarget( getTarget() );
		// The target object is converted only when it is present. Otherwise the bean carries just
		// the name set on the line above.
		if (_mediaTargetObject!=null)
			bean.setTargetObject((RomMediaTarget)_mediaTargetObject.makeRomBean(dictionary));
		
		AbstractLayoutElement curLayout = getLayout();
		if (curLayout!=null)
			bean.setLayout((RomAbstractLayoutElement)curLayout.makeRomBean(dictionary));

		List<RomContainedElement> listRomContainedElement = new ArrayList<RomContainedElement>();
		
		for (Object element : getContainedElementList())
		{
			listRomContainedElement.add((RomContainedElement)((ReportElementInterface)element).makeRomBean(dictionary));
		}
		bean.setContainedElementList(listRomContainedElement);
	}
	
	/**
	 * When the bean carries a target object, that object wins. Otherwise the name is looked up in
	 * beanToElementMap, and if the target has not been loaded yet, a resolver is queued to set it
	 * once all names are known.
	 */
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
												  ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean( romBean, beanToElementMap);
		RomMediaContainer bean = (RomMediaContainer) romBean;
		
		setTarget( bean.getTarget() );
		
		RomMediaTarget romMediaTargetObj = bean.getTargetObject();
		if (romMediaTargetObj!=null)
			setTargetObject((MediaTarget)ReportElementFactory.makeReportElement(romMediaTargetObj, beanToElementMap));
		else
		{
			// This reads the name that setTarget stored just above, not the value of getTarget(),
			// which could come from an older target object.
			String targetName = this._targetReference;
			if (Utils.isNotEmpty(targetName))
			{
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(targetName);
				if (null != unique)
				{
					setTargetObject((MediaTarget) unique);
				}
				else
				{
					// The anonymous resolver casts its referring element back to MediaContainer.
					// It does nothing if the name is still unknown when it runs, which leaves only
					// the name set.
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, targetName)
					{
						public void resolve(Map<String, ReportElement> names)
						{
							MediaTarget mt = (MediaTarget) names.get(getReference());
							if (null != mt) {
								((MediaContainer)getReferringElement()).setTargetObject(mt);
							}
						}
					});
				}
			}
		}
		
		RomAbstractLayoutElement beanLayout = bean.getLayout();
		if (beanLayout!=null)
			setLayout((AbstractLayoutElement)ReportElementFactory.makeReportElement(beanLayout, beanToElementMap));
		
		// The layout is set before the children are added, so the slide-nesting check in the
		// list's add sees the loaded layout.
		List<ContainedElement>   listContainedElement   = getContainedElementList();
		List<RomContainedElement> listRomContainedElement = bean.getContainedElementList();

		// The loaded children are appended to any elements already in the list; the list is not
		// cleared first.
		if (null!=listRomContainedElement && null!=listContainedElement)
		{
			for( Object childRomContainedElement: listRomContainedElement)
				listContainedElement.add((ContainedElement)ReportElementFactory.makeReportElement((RomReportElementInterface)childRomContainedElement,
																								  beanToElementMap) );
		}
		return this;
	}
	
	public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException
	{
		MediaContainer duplicate = new MediaContainer();
		
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException
	{
		// The target name is copied even when no target object exists, so a copy of a name-only
		// reference keeps that name.
		MediaContainer duplicate = (MediaContainer)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setTarget( getTarget() );
		
		if (_mediaTargetObject!=null)
			duplicate.setTargetObject( (MediaTarget)_mediaTargetObject.deepCopy( copyArtifacts ) );
		
		// As in loading, the layout is copied before the children, so the slide-nesting check
		// applies to the copy.
		if (getLayout()!=null)
			duplicate.setLayout( (AbstractLayoutElement)getLayout().deepCopy( copyArtifacts ) );
		
		for( Object subEl: getContainedElementList() )
		{
			ContainedElement nextContainedElement = (ContainedElement)subEl;
			duplicate.getContainedElementList().add( (ContainedElement)nextContainedElement.deepCopy( copyArtifacts ) );
		}
		return duplicate;
	}
	
	public List<ContainedElement>   getContainedElementList()
	{
		return _containedElementList;
	}

	/**
	 * Passing the list that is already held returns early, because clearing it first would also
	 * empty the source. The contents are copied into the owned list, which keeps its parent
	 * handling. A null argument just empties the list.
	 */
	public void   setContainedElementList(List<ContainedElement> containedElementList)
	{
		if(_containedElementList==containedElementList)
			return;

		_containedElementList.clear();
		if(null!=containedElementList)
			_containedElementList.addAll(containedElementList);
	}

	/**
	 * The MediaContainer's current layout, (if RelativeLayout). A common method of getting the RelativeLayout
	 * from a MediaContainer.
	 *
	 * <p>
	 * Arrangements of elements may have various constraints, which must be
	 * declared. Constraints may include horizontal or vertical positions, or
	 * even size.
	 * </p>
	 * 
	 * @return the current RelativeLayout for this MediaContainer
	 */
	public RelativeLayout getRelativeLayout()
	{
		if(_layout instanceof RelativeLayout)
			return (RelativeLayout)_layout;
		return null;
	}

	/**
	 * Set the layout on the given MediaContainer.
	 *
	 * <p>
	 * Arrangements of elements may have various constraints, which must be
	 * declared. Constraints may include horizontal or vertical positions, or
	 * even size.
	 * </p>
	 * 
	 * @param relativeLayout
	 *            (RelativeLayout) the layout for this MediaContainer..
	 */
	public void setRelativeLayout(AbstractLayoutElement  relativeLayout)
	{
		// Each typed setter rejects a layout of any other kind, but null is always accepted and
		// removes the layout. The old layout is detached from this container before the new one is
		// attached.
		if ( relativeLayout != null && !(relativeLayout instanceof RelativeLayout) )
		{
			throw new IllegalArgumentException(Utils.getMessage("bireport.models.layout.relative.expected.txt"));
		}

		if(_layout != null)
		{
			_layout.setParent(null);
		}

		_layout = relativeLayout;
		if(_layout != null)
		{
			_layout.setParent(this);
		}
	}

	/**
	 * The MediaContainer's current layout, (if TiledLayout).  A common method of getting the TiledLayout
	 * from a MediaContainer.
	 *
	 * <p>
	 * Arrangements of elements may have various constraints, which must be
	 * declared. Constraints may include horizontal or vertical positions, or
	 * even size.
	 * </p>
	 *
	 * @return the current TiledLayout for this MediaContainer
	 */
	public TiledLayout getTiledLayout()
	{
		if(_layout instanceof TiledLayout)
			return (TiledLayout)_layout;
		return null;
	}

	/**
	 * Set the layout on the given MediaContainer.
	 *
	 * <p>
	 * Arrangements of elements may have various constraints, which must be
	 * declared. Constraints may include horizontal or vertical positions, or
	 * even size.
	 * </p>
	 *
	 * @param tiledLayout
	 *            (AbstractLayoutElement , Generically typed to a TiledLayout) the layout for this MediaContainer..
	 */
	public void setTiledLayout(AbstractLayoutElement  tiledLayout)
	{
		if ( tiledLayout != null && !(tiledLayout instanceof TiledLayout) )
		{
			throw new IllegalArgumentException(Utils.getMessage("bireport.models.layout.tiled.expected.txt"));
		}

		if(_layout != null)
		{
			_layout.setParent(null);
		}

		_layout = tiledLayout;
		if(_layout != null)
		{
			_layout.setParent(this);
		}
	}

	/**
	 * The MediaContainer's current layout, (if SlideLayout).  A common method of getting the SlideLayout
	 * from a MediaContainer.
	 *
	 * <p>
	 * Arrangements of elements may have various constraints, which must be
	 * declared. Constraints may include horizontal or vertical positions, or
	 * even size.
	 * </p>
	 *
	 * @return the current SlideLayout for this MediaContainer
	 */
	public SlideLayout getSlideLayout()
	{
		if(_layout instanceof SlideLayout)
			return (SlideLayout)_layout;
		return null;
	}

	/**
	 * Set the layout on the given MediaContainer.
	 *
	 * <p>
	 * Arrangements of elements may have various constraints, which must be
	 * declared. Constraints may include horizontal or vertical positions, or
	 * even size.
	 * </p>
	 *
	 * @param slideLayout
	 *            (AbstractLayoutElement , Generically typed to a SlideLayout) the layout for this MediaContainer..
	 */
	public void setSlideLayout(AbstractLayoutElement  slideLayout)
	{
		if ( slideLayout != null && !(slideLayout instanceof SlideLayout) )
		{
			throw new IllegalArgumentException(Utils.getMessage("bireport.models.layout.slide.expected.txt"));
		}

		if(_layout != null)
		{
			_layout.setParent(null);
		}

		_layout = slideLayout;
		if(_layout != null)
		{
			_layout.setParent(this);
		}
	}

	/**
	 * The MediaContainer's current layout, (if ResponsiveLayout).  A common method of getting the ResponsiveLayout
	 * from a MediaContainer.  
	 *
	 * <p>
	 * Arrangements of elements may have various constraints, which must be 
	 * declared. Constraints may include horizontal or vertical positions, or 
	 * even size. 
	 * </p>
	 *
	 * @return the current ResponsiveLayout for this MediaContainer.
	 */
	public ResponsiveLayout getResponsiveLayout()
	{
		if(_layout instanceof ResponsiveLayout)
			return (ResponsiveLayout)_layout;
		return null;
	}

	/**
	 * Set the layout on the given MediaContainer .  
	 *
	 * <p>
	 * Arrangements of elements may have various constraints, which must be 
	 * declared. Constraints may include horizontal or vertical positions, or 
	 * even size. 
	 * </p>
	 * 
	 * @param responsiveLayout 
	 *                   (AbstractLayoutElement , Generically typed to a ResponsiveLayout) the layout for this MediaContainer..
	 */
	public void setResponsiveLayout(AbstractLayoutElement responsiveLayout)
	{
		if ( responsiveLayout != null && !(responsiveLayout instanceof ResponsiveLayout) )
		{
			throw new IllegalArgumentException(Utils.getMessage("bireport.models.layout.responsive.expected.txt"));
		}

		if(_layout != null)
		{
			_layout.setParent(null);
		}

		_layout = responsiveLayout;
		if(_layout != null)
		{
			_layout.setParent(this);
		}
	}
	/**
	 * @return name of target, unique within the document, in which to render the container
	 */
	public String getTarget()
	{
		if (_mediaTargetObject!=null)
			return _mediaTargetObject.getName();
		else
			return _targetReference;
	}

	/**
	 * @param target
	 *            name of target, unique within the document, in which to render the container
	 */
	public void setTarget(String target)
	{
		this._targetReference = target;
	}

	public MediaTarget getTargetObject()
	{
		return _mediaTargetObject;
	}
	
	public void setTargetObject(MediaTarget mediaTargetObject)
	{
		_mediaTargetObject = mediaTargetObject;
	}
	
	/** Get specific contained element at requested index.
	 * 
	 * @param i index of contained element in list
	 * @return  requested ContainedElement
	 */
	public ContainedElement   getContainedElement( int i )
	{
		// A negative index is not caught here and reaches List.get, which throws. Only indexes at
		// or past the end return null.
		if(i < _containedElementList.size())
			return _containedElementList.get(i);
		return null;
	}

	/** Add specific ContainedElement to contained element list.
	 * 
	 * @param containedElement the ContainedElement to add
	 */
	public void   add(ContainedElement containedElement)
	{
		// Null elements are ignored instead of being stored.
		if(containedElement == null)
			return;

		_containedElementList.add(containedElement);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.ReportElementListInterface#get(int)
	 */
	public ContainedElement get(int i)
	{
		return i < size() ? _containedElementList.get(i) : null;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.ReportElementListInterface#size()
	 */
	public int size()
	{
		return getContainedElementList().size();
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.ReportElementListInterface#contains(com.ralnoro.bireport.models.ReportElement)
	 */
	public boolean   contains(ContainedElement containedElement)
	{
		return _containedElementList.contains(containedElement);
	}

	public List<ContainedElement> getList()
	{
		return getContainedElementList();
	}

	public void setList(List<ContainedElement> list)
	{
		setContainedElementList(list);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.layout.ContainingElementInterface#getLayout()
	 */
	public AbstractLayoutElement getLayout() {
		return _layout;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.layout.ContainingElementInterface#setLayout(com.ralnoro.bireport.models.layout.AbstractLayoutElement)
	 */
	public void setLayout(AbstractLayoutElement layout)
	{
		if(_layout != null)
		{
			_layout.setParent(null);
		}
		_layout = layout;
		if(_layout != null)
		{
			_layout.setParent(this);
		}
	}

	/**
	 * This list is bound to this container through ChildElementListAccessor. The add override
	 * applies only to single-element add calls.
	 */
	private List<ContainedElement>  _containedElementList = new ChildElementList<ContainedElement>(this, MediaContainer.class, new ChildElementListAccessor() 
	{
		public List getChildList(ReportElement otherElement)
		{
			return ((MediaContainer)otherElement).getContainedElementList();
		}
	})
	{
			// An element that can itself contain others is refused while the layout is a
			// SlideLayout. The check is made only at add time, so changing the layout later does
			// not revisit children already present.
			@Override
			public boolean add(ContainedElement subElement)
			{
				// containing elements cannot be nested inside a slide layout
				if (subElement!=null && (subElement instanceof ContainingElementInterface) && _layout!=null && (_layout instanceof SlideLayout))
				throw new IllegalArgumentException(Utils.getMessage("bireport.models.layout.slide.nesting.txt"));
				super.add(subElement);
				return true;
			}
	};
	
	private AbstractLayoutElement   _layout;
	private String _targetReference;
	private MediaTarget _mediaTargetObject;
}
