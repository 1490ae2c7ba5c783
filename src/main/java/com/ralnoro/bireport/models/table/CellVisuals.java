/*
 * Holds the visual content of a table cell: an ordered list of content elements and an optional
 * nested-position keyword that must be left, replace or right. The content list is a
 * ChildElementList owned by this element, and setContentList copies into it rather than replacing
 * it. Visiting, Rom bean conversion and deep copying each run the superclass step first, then
 * handle the position, then each content element in list order.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.RomCellVisuals;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellVisualsContentInterface;
import com.ralnoro.bireport.models.table.cellvisual.CellVisualsContentInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class CellVisuals extends ReportElement implements ReportElementListInterface<CellVisualsContentInterface>
{
	/**
	 * The list is created with this element as owner and an accessor that reads the content list
	 * of another CellVisuals.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<CellVisualsContentInterface> contentList
		= new ChildElementList<CellVisualsContentInterface>(this, CellVisuals.class, new ChildElementListAccessor() {
		public List getChildList(ReportElement otherElement)
		{
			return ((CellVisuals) otherElement).getContentList();
		}
	});
	private String nestedElementPosition;

	public List<CellVisualsContentInterface> getContentList()
	{
		return contentList;
	}

	public void setContentList(List<CellVisualsContentInterface> contentList)
	{
		// Passing the list this element already holds returns early, because clearing it first
		// would empty the source before addAll copies from it.
		if (this.contentList == contentList)
		{
			return;
		}
		this.contentList.clear();
		// A null argument leaves the list cleared.
		if (contentList != null)
		{
			this.contentList.addAll(contentList);
		}
	}

	public CellVisualsContentInterface get(int index)
	{
		// An index at or beyond size gives null rather than an exception.
		return index < size() ? contentList.get(index) : null;
	}

	public int size()
	{
		return getContentList().size();
	}

	public void add(CellVisualsContentInterface content)
	{
		contentList.add(content);
	}

	public boolean contains(CellVisualsContentInterface content)
	{
		return contentList.contains(content);
	}

	public enum NestedPosition
	{
		// canonical names
		left("left"),
		replace("replace"),
		right("right"),
		;

		/**
		 * Holds the keyword that matchesKey compares against and that list joins.
		 */
		private String _key;

		NestedPosition(String key)
		{
			_key = key;
		}

		public static String list()
		{
			// Joins the keys in declaration order, giving "left, replace, right" for the message
			// about a rejected value.
			final StringBuilder sb = new StringBuilder();
			for (NestedPosition dt: values())
			{
				if (sb.length() > 0)
				{
					sb.append(", ");
				}
				sb.append(dt._key);
			}

			return sb.toString();
		}

		static boolean matchesKey(String key)
		{
			for (NestedPosition pos: values())
			{
				// Keys must match exactly, so case matters.
				if (pos._key.equals(key)) {
					return true;
				}
			}

			return false;
		}
	}

	public String getNestedElementPosition()
	{
		return nestedElementPosition;
	}

	public void setNestedElementPosition(String nestedElementPosition)
	{
		setNestedElementPosition(nestedElementPosition, false);
	}

	public void setNestedElementPosition(String nestedElementPosition, boolean lenient)
	{
		// Null is always accepted and clears the position; any other value must be one of the
		// three keys.
		if (nestedElementPosition == null
			|| NestedPosition.matchesKey(nestedElementPosition))
		{
			this.nestedElementPosition = nestedElementPosition;
		}
		else
		{
			// A rejected value leaves the field unchanged, and the lenient flag is passed on to
			// reportInvalidArgument.
			reportInvalidArgument("bireport.models.table.nested.position.fmt", nestedElementPosition, NestedPosition.list(),
								  lenient);
		}
	}

	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		// treat self...
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
		{
			return c;
		}

		for (CellVisualsContentInterface q : contentList) {
			// Each content element is visited in list order, and stop from any one ends the walk
			// at once.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) q))
			{
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}

		return ReportElementVisitorInterface.Continuation.next;
	}

	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if (dictionary.containsKey(getKey()))
		{
			return dictionary.get(getKey());
		}

		final RomCellVisuals newCellVisualsBean = new RomCellVisuals();
		fillRomBean(newCellVisualsBean, dictionary);

		return newCellVisualsBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);

		final RomCellVisuals bean = (RomCellVisuals) createdBean;

		// The position string is copied to the bean as stored, including null.
		bean.setNestedElementPosition(getNestedElementPosition());

		final List<RomCellVisualsContentInterface> listRomContents = new ArrayList<RomCellVisualsContentInterface>();
		for (Object element : getContentList())
		{
			// Each content element is converted with the shared dictionary, so an element already
			// converted reuses its bean.
			listRomContents.add((RomCellVisualsContentInterface) ((ReportElementInterface) element).makeRomBean(dictionary));
		}

		bean.setContentList(listRomContents);
	}

	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);

		final RomCellVisuals bean = (RomCellVisuals) romBean;
		// This calls the non-lenient setter, so a bean position outside the three keys goes to
		// reportInvalidArgument with lenient set to false.
		setNestedElementPosition(bean.getNestedElementPosition());

		final List<CellVisualsContentInterface> listContent = getContentList();

		final List<RomCellVisualsContentInterface> listRomContent = bean.getContentList();
		if (listRomContent != null)
		{
			for (RomCellVisualsContentInterface childRom : listRomContent)
			{
				// Converted children are appended to the current list, which is not cleared first;
				// a null bean list adds nothing.
				listContent.add((CellVisualsContentInterface) ReportElementFactory
					.makeReportElement(childRom, beanToElementMap));
			}
		}

		return this; // the current element in this calling context's representation
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		final CellVisuals duplicate = new CellVisuals();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException
	{
		// The superclass fills the inherited state into the given duplicate before the position
		// and content are copied.
		final CellVisuals duplicate = (CellVisuals) super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicate.setNestedElementPosition(getNestedElementPosition());
		for (CellVisualsContentInterface nextContent : getContentList())
		{
			// Every content element is deep-copied with the same copyArtifacts and appended to the
			// duplicate's own child list.
			duplicate.getContentList().add((CellVisualsContentInterface) ((DeepCopyingElementInterface) nextContent)
				.deepCopy(copyArtifacts));
		}

		return duplicate;
	}
}
