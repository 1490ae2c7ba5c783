/*
 * Band is a view element that owns an ordered list of MediaContainer children, and visitor
 * traversal, deep copy, ROM bean export and ROM bean import each walk that list in order. The list
 * object is created once per band and is never replaced: setMediaContainerList copies entries into
 * it. Loading from a ROM bean leaves at least one container in place. The layout getter and setter
 * act only on the first container.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.layout.AbstractLayoutElement;
import com.ralnoro.bireport.models.layout.MediaContainer;
import com.ralnoro.bireport.models.layout.RelativeLayout;
import com.ralnoro.bireport.models.layout.TargetableBandInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomBand;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomMediaContainer;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public abstract class Band extends ViewElement implements TargetableBandInterface, ReportElementListInterface<MediaContainer>
{
	/**
	 * The list is bound to this band, and the accessor maps any Band to its own container list for
	 * ChildElementList, which is also given Band.class.
	 */
	private List<MediaContainer> mediaContainerList =
	        new ChildElementList<MediaContainer>(this, Band.class, new ChildElementListAccessor() {
			@Override
			public List getChildList(ReportElement otherElement) {
				return ((Band)otherElement).getMediaContainerList();
			}
		});

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// Any result other than next from the band's own visit is returned as is, and the children
		// are not visited.
		if (c != ReportElementVisitorInterface.Continuation.next) return c;
		// else we have to welcome each of the children of this object.
		for (MediaContainer q : mediaContainerList)
		{
			c = visitor.down(q);
			// Only stop ends the walk early; any other child result moves on to the next sibling,
			// and the band then reports next.
			if (c == ReportElementVisitorInterface.Continuation.stop) return c;
		}

		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
	        throws ReportDeepCopyException
	{
		Band duplicateBand = (Band)super.fillDeepCopy(copyArtifacts, duplicateElement);

		for (MediaContainer container : getMediaContainerList())
		{
			// Each child is deep copied with the same artifacts and appended in order, so the copy
			// keeps the source's container order.
			duplicateBand.getMediaContainerList().add((MediaContainer)container.deepCopy(copyArtifacts));
		}

		return duplicateBand;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomBand bean = (RomBand)createdBean;

		List<RomMediaContainer> listRomMediaContainer = new ArrayList<RomMediaContainer>();
		for (Object element : getMediaContainerList())
		{
			// Each child builds its own bean with the shared dictionary, and the finished list
			// replaces the bean's container list.
			listRomMediaContainer.add((RomMediaContainer)((ReportElementInterface)element).makeRomBean(dictionary));
		}
		bean.setMediaContainerList(listRomMediaContainer);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomBand bean = (RomBand)romBean;
		List<RomMediaContainer> listRomMediaContainer = bean.getMediaContainerList();
		if (listRomMediaContainer != null)
		{
			for (RomMediaContainer childRomMediaContainer : listRomMediaContainer)
			{
				mediaContainerList.add((MediaContainer)(ReportElementFactory.makeReportElement(childRomMediaContainer, beanToElementMap)));
			}
		}
		// When the bean held no containers, or a null list, one default MediaContainer is added so
		// that getLayout and setLayout have a first container to use.
		if (Utils.isEmpty(getMediaContainerList()))
		{
			mediaContainerList.add(new MediaContainer());
		}
		return this;
	}

	public AbstractLayoutElement getLayout()
	{
		// Returns null when the list is empty or its first entry is null; containers after the
		// first are not consulted.
		if (Utils.isNotEmpty(getMediaContainerList()))
		{
			MediaContainer tc = (MediaContainer) getMediaContainerList().get(0);
			if (tc != null)
			{
				return tc.getRelativeLayout();
			}
		}
		return null;
	}

	public void setLayout(AbstractLayoutElement layout)
	{
		if (Utils.isNotEmpty(getMediaContainerList()))
		{
			MediaContainer targetContainer = (MediaContainer)getMediaContainerList().get(0);
			if (targetContainer != null)
			{
				// Layouts of any other type leave the first container unchanged.
				if (layout instanceof RelativeLayout)
				{
					targetContainer.setRelativeLayout((RelativeLayout)layout);
				}
			}
		}
	}

	public boolean isNonEmpty()
	{
		if (getMediaContainerList().size() > 0)
		{
			return true;
		}
		return false;
	}

	@Override
	public MediaContainer getMediaContainer(String targetReference)
	{
		// A null or empty reference returns null; otherwise the first non-null container whose
		// target equals the reference is returned.
		if (Utils.isEmpty(targetReference))
		{
			return null;
		}
		for (MediaContainer tc : getMediaContainerList())
		{
			if (tc != null)
			{
				if (targetReference.equals(tc.getTarget()))
				{
					return tc;
				}
			}
		}
		return null;
	}

	@Override
	public void add(MediaContainer mediaContainer)
	{
		if (mediaContainer != null)
		{
			getMediaContainerList().add(mediaContainer);
		}
	}

	@Override
	public int size()
	{
		return getMediaContainerList().size();
	}

	@Override
	public MediaContainer get(int index)
	{
		// An index at or beyond size returns null instead of reaching the list.
		return index < size() ? mediaContainerList.get(index) : null;
	}

	@Override
	public boolean contains(MediaContainer mediaContainer)
	{
		return mediaContainerList.contains(mediaContainer);
	}

	public MediaContainer getMediaContainer(int index)
	{
		if (index < mediaContainerList.size())
		{
			return mediaContainerList.get(index);
		}
		return null;
	}

	public void addMediaContainer(MediaContainer mediaContainer)
	{
		if (mediaContainer != null)
		{
			// Unlike add, this skips a container that the list already contains, judged by the
			// list's contains check.
			if (!mediaContainerList.contains(mediaContainer))
			{
				mediaContainerList.add(mediaContainer);
			}
		}
	}

	@Override
	public List<MediaContainer> getMediaContainerList()
	{
		return mediaContainerList;
	}

	@Override
	public void setMediaContainerList(List<MediaContainer> mediaContainerList)
	{
	    // Passing the band's own list returns early, because clearing it first would empty the
	    // source before addAll could copy it; a null argument just clears the list.
	    if (this.mediaContainerList == mediaContainerList)
        {
            return;
        }
	    this.mediaContainerList.clear();
	    if (mediaContainerList != null)
	    {
	        this.mediaContainerList.addAll(mediaContainerList);
	    }
	}
}
