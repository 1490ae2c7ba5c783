package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.ReportElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used to guarantee the use of an underlying element list type within the model and encapsulate the behavior.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractChildElementList extends ArrayList {
	private static final long serialVersionUID = 1L;

	/*
	 * @see java.util.List#add(int, java.lang.Object)
	 */
	@Override
	public void add(int index, Object obj)
	{
		// An index of -1 means append, so callers can route appends and inserts through this one
		// overridable method.
		if (index == -1)
		{
			super.add(obj);
		}
		else
		{
			super.add(index, obj);
		}
	}

	/*
	 * @see java.util.Collection#add(java.lang.Object)
	 */
	@Override
	public final boolean add(Object obj)
	{
		// Routes through add(int, Object) so subclasses that override it also see plain appends.
		add(-1, obj);
		return true;
	}

	/*
	 * @see java.util.Collection#addAll(java.util.Collection)
	 */
	@Override
	public final boolean addAll(Collection c)
	{
		return addAll(-1, c);
	}

	/*
	 * @see java.util.List#addAll(int, java.util.Collection)
	 */
	@Override
	public final boolean addAll(int index, Collection c)
	{
		// Create a local copy of the collection on which to iterate.
		// In some cases, the collection may drive changes to the target
		// list; must be sure to deeply iterate over a stable collection
		final List tempList = new ArrayList(c.size());

		tempList.addAll(c);

		// Place the elements in order.
		int i = index;
		for (Iterator itr = tempList.iterator(); itr.hasNext();)
		{
			// Appending keeps -1 for every element; an explicit index advances so the elements
			// stay in their given order, e.g. index 2 with three items fills 2, 3, 4.
			if (i == -1)
			{
				add(-1, itr.next());
			}
			else
			{
				add(i++, itr.next());
			}
		}

		return true;
	}

	/*
	 * @see java.util.List#remove(int)
	 */
	@Override
	public Object remove(int index)
	{
		// Every element must be a ReportElement; anything else fails this cast after it has
		// already been taken out of the list.
		final ReportElement removed = (ReportElement)super.remove(index);
		if (removed != null)
		{
			// The removed element is detached so it no longer points back to its former owner.
			removed.setParent(null);
		}
		return removed;
	}

	/*
	 * @see java.util.Collection#remove(java.lang.Object)
	 */
	@Override
	public final boolean remove(Object obj)
	{
		final int index = indexOf(obj);
		// Only the first equal occurrence is removed.
		return index != -1 && remove(index) != null;
	}

	/*
	 * @see java.util.Collection#removeAll(java.util.Collection)
	 */
	@Override
	public final boolean removeAll(Collection c)
	{
		// Iterating this list while removing from it would disturb the iteration, so self-removal
		// becomes a clear.
		if (c == this)
		{
			clear();
			return true;
		}

		boolean modified = false;

		// Each element of c removes at most one matching entry here.
		for (Iterator itr = c.iterator(); itr.hasNext();)
		{
			if (remove(itr.next()))
			{
				modified = true;
			}
		}

		return modified;
	}

	/*
	 * @see java.util.Collection#retainAll(java.util.Collection)
	 */
	@Override
	public boolean retainAll(Collection c)
	{
		// Not supported, so callers must remove elements explicitly and have each parent cleared.
		throw new UnsupportedOperationException();
	}

	/*
	 * @see java.util.Collection#clear()
	 */
	@Override
	public void clear()
	{
		// iterate over the list from end to beginning,
		// removing each element so its parent is cleared
		for (int i = size() - 1; i >= 0; i--)
		{
			// Removing from the end avoids shifting the remaining elements and keeps each index
			// valid.
			remove(i);
		}
	}

	/*
	 * @see java.util.List#set(int, java.lang.Object)
	 */
	@Override
	public Object set(int index, Object element)
	{
		// Replacing goes through remove and add so the old element is detached and the new one
		// takes the add path.
		final Object replaced = remove(index);
		add(index, element);
		return replaced;
	}
}
