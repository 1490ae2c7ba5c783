package com.ralnoro.bireport.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class for handling of child element lists.
 *
 */
public class ChildElementList<E extends ReportElementInterface> extends ArrayList<E>
{
    private final ReportElement _ownerElement;
    private final String _role;
    private final Class _allowedOwningClass;
    private final ChildElementListAccessor _accessor;

    /**
     * Create list whose allowed former owners are of the owner's own class.
     */
    public ChildElementList(ReportElement owner, String childRole)
    {
        _ownerElement = owner;
        _accessor = null;
        _allowedOwningClass = _ownerElement.getClass();
        _role = childRole;
    }

    /**
     * Create list for given allowed parent class and accessor.
     */
    public ChildElementList(ReportElement owner, Class owningClass, ChildElementListAccessor accessor)
    {
        _ownerElement = owner;
        _accessor = accessor;
        _allowedOwningClass = owningClass;
        _role = null;
    }

    /**
     * Create list for given allowed parent class and reference role.
     */
    public ChildElementList(ReportElement owner, Class ownerClass, String childRole)
    {
        _ownerElement = owner;
        _accessor = null;
        _allowedOwningClass = ownerClass;
        _role = childRole;
    }

    /**
     * An index of -1 appends to the end; any other index inserts there and shifts later elements
     * right. Unlike add, this does not touch parent links.
     */
    public void addNow(int index, E obj)
    {
        if (index == -1)
            super.add(obj);
        else
            super.add(index, obj);
    }

    @Override
    public void add(int index, E element)
    {
        ReportElement childToAdd = (ReportElement) element;

        // remove child from its old parent, if it is some parent element
        ReportElement formerOwner = childToAdd.getParent();
        // A child already owned by this list's owner is not detached, so re-adding it within the
        // same owner leaves any earlier entry in place.
        if (formerOwner != null && formerOwner != _ownerElement)
        {
            // Only owners of the allowed class are asked to give the child up; otherwise the old
            // list keeps its entry and the child just gets a new parent.
            if (_allowedOwningClass.isInstance(formerOwner))
            {
                // remove from its own old container, otherwise there will be twin clones
                childToAdd.setParent(null);
                // The accessor, when given, takes priority over the role for finding the former
                // owner's list.
                List tempList = null;
                if (_accessor != null)
                    tempList = _accessor.getChildList(formerOwner);
                else
                    tempList = formerOwner.getChildrenByRole(_role);
                if (tempList != null)
                    tempList.remove(element);
            }
        }
        // The parent is set before insertion, so the child points at the owner even if the insert
        // then fails on a bad index.
        element.setParent(_ownerElement);

        addNow(index, element);
    }

    @Override
    public boolean add(E obj)
    {
        add(-1, obj);
        return true;
    }

    @Override
    public boolean addAll(Collection collection)
    {
        return addAll(-1, collection);
    }

    /**
     * Final so that subclasses cannot bypass the per-element parent handling in add.
     */
    @Override
    public final boolean addAll(int index, Collection collection)
    {
        // create defensive copy of the list passed in to avoid
        // ConcurrentModificationException
        List<E> defensiveCopy = new ArrayList(collection.size());
        defensiveCopy.addAll(collection);

        // every call to add updates the parent link directly
        Iterator iterator = defensiveCopy.iterator();
        // With a real index, each element goes after the previous one, keeping the collection's
        // order; with -1, each is appended.
        int idx = index;
        while (iterator.hasNext())
        {
            if (idx == -1)
                add(-1, (E) iterator.next());
            else
                add(idx++, (E)iterator.next());
        }
        return true;
    }

    @Override
    public E remove(int index)
    {
        // ArrayList.remove throws on a bad index, so a null here only means a null element was
        // stored.
        E element = super.remove(index);
        if (element != null)
            ((ReportElement)element).setParent(null);
        return element;
    }

    /**
     * This overloads rather than overrides remove(Object), so it is only picked when the argument
     * is statically typed as E.
     */
    public final boolean remove(E obj)
    {
        int index = indexOf(obj);
        return index != -1 && remove(index) != null;
    }

    @Override
    public final boolean removeAll(Collection collection)
    {
        // Passing the list itself clears it and reports true even if it was already empty.
        if (collection == this)
        {
            // removing the list from itself would iterate over the list being modified
            clear();
            return true;
        }
        boolean removed = false;
        Iterator iterator = collection.iterator();
        while (iterator.hasNext())
        {
            if (remove(iterator.next()))
                removed = true;
        }
        return removed;
    }

    // not supported, as it would not update the parent links
    @Override
    public boolean retainAll(Collection collection)
    {
        // Always throws, so callers must remove elements one by one to keep parent links right.
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear()
    {
        // Clearing leaves the parent links of the removed children unchanged.
        super.clear();
    }

    /**
     * The old element is detached before the new one is attached, so setting the same element back
     * keeps it parented to the owner.
     */
    @Override
    public E set(int index, E element)
    {
        // first remove the element at the given index, setting its parent to null,
        // then add the new element at the index, setting its parent to the owner
        E o = remove(index);
        add(index, element);
        return o;
    }
}
