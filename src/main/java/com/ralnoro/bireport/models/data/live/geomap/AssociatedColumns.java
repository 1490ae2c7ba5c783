/*
 * Ordered, owned list of AssociatedColumn children, used as one report element. It turns a missing
 * association into a semantic validation failure, passes visitors down to each child, and maps the
 * list to and from a RomAssociatedColumns bean and into deep copies. Children are kept in a
 * ChildElementList bound to this owner, so every change goes through that list.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumn;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomAssociatedColumns;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class AssociatedColumns extends ReportElement implements ReportElementListInterface<AssociatedColumn>,
    SemanticValidationInterface
{

  /*
    SemanticValidationInterface
   */

  public void collectSemanticValidationFailures(SemanticValidationFailures sve)
  {
    // An empty list is recorded as a failure on this element.
    if (associatedColumnList.size() == 0)
    {
      sve.empty(this);
    }
  }

  /**
   * ChildElementList is given this owner, its class, and an accessor that reads the child list of
   * another AssociatedColumns, so the list can reach the matching list on another instance of this
   * type.
   */
  private List<AssociatedColumn> associatedColumnList = new ChildElementList<AssociatedColumn>(this, AssociatedColumns.class,
      new ChildElementListAccessor() {
           public List getChildList(ReportElement otherElement)
           {
             return ((AssociatedColumns)otherElement).getAssociatedColumnList();
           }
    });

  /**
   * Returns the list of AssociatedColumns
   * @return List of AssociatedColumn elements.
   */
  public List<AssociatedColumn> getAssociatedColumnList()
  {
    return associatedColumnList;
  }
  /**
   * Copies the given elements into the owned list rather than adopting the given list. The
   * identity check matters: clearing first would otherwise empty the source before copying it
   * back. A null argument just empties the list.
   */
  public void setAssociatedColumnList(List<AssociatedColumn> associatedColumnList)
  {
    if (this.associatedColumnList == associatedColumnList) return;
    this.associatedColumnList.clear();
    if(associatedColumnList != null)
      this.associatedColumnList.addAll(associatedColumnList);
  }

  
  public int size()
  {
    return getAssociatedColumnList().size();
  }
  
  /**
   * Returns the specific item in the association list.
   * 
   * @param index Zero-based index value of element in the list.
   * @return Element at associationList[index], or null if index is past the end.
   */
  public AssociatedColumn get(int index)
  {
    // An index at or past the end gives null; a negative index still reaches List.get, which
    // throws IndexOutOfBoundsException.
    return index < size() ? associatedColumnList.get(index) : null;
  }

  /**
   * Add an associated column to the list
   * 
   * @param associatedColumn The column to add.
   */
  public void add(AssociatedColumn associatedColumn)
  {
    associatedColumnList.add(associatedColumn);
  }
  
  /**
   * Check to see if an association is present in the list already.
   * 
   * @param associatedColumn The column to test for.
   * @return True if it is present, false otherwise.
   */
  public boolean contains(AssociatedColumn associatedColumn)
  {
    return associatedColumnList.contains(associatedColumn);
  }


  
  /*
    ReportElementVisitorInterface
   */

  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
  {
    // The element itself is visited first; any result other than next returns at once without
    // visiting the children.
    ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
    if (continuation != ReportElementVisitorInterface.Continuation.next) return continuation;
    for(AssociatedColumn associatedColumn : associatedColumnList)
    {
      // Each child is passed to the visitor in list order; only stop ends the loop early, and
      // other results move on to the next child.
      continuation = visitor.down(associatedColumn);
      if (continuation == ReportElementVisitorInterface.Continuation.stop)
        return continuation;
    }
    // Once every child has been seen, next is returned whatever the last child answered.
    return ReportElementVisitorInterface.Continuation.next;
  }


  /*
    Introspection support
   */
  
  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
  {
    // Returns the bean already recorded under this element's key, so an element reached twice maps
    // to one bean.
    if (dictionary.containsKey(getKey()))
      return dictionary.get(getKey());

    RomAssociatedColumns newAssociatedColumnsBean = new RomAssociatedColumns();
    fillRomBean(newAssociatedColumnsBean, dictionary);
    return newAssociatedColumnsBean;
  }

  @Override
    public void fillRomBean(
      RomReportElementInterface createdBean,
      BeanElementDictionary dictionary)
  {
    super.fillRomBean(createdBean, dictionary);

    RomAssociatedColumns bean = (RomAssociatedColumns) createdBean;

    // Each child builds its own bean through makeRomBean with the same dictionary, so list order
    // is kept and a child already converted reuses its bean.
    List<RomAssociatedColumn> listRomAssociatedColumn = new ArrayList<RomAssociatedColumn>();
    for (Object element : getAssociatedColumnList())
    {
      listRomAssociatedColumn.add((RomAssociatedColumn) ((ReportElementInterface) element).makeRomBean(dictionary));
    }
    bean.setAssociatedColumnList(listRomAssociatedColumn);
  }

  public ReportElementInterface loadFromRomBean(
      RomReportElementInterface romBean,
      ReportElementDictionary beanToElementMap)
  {
    // Elements built from the bean are appended after any columns already in the list; a null bean
    // list adds nothing.
    super.loadFromRomBean(romBean,beanToElementMap);

    RomAssociatedColumns bean = (RomAssociatedColumns) romBean;

    List<RomAssociatedColumn> listRomAssociatedColumn = bean.getAssociatedColumnList();
    if (listRomAssociatedColumn != null)
    {
      for (RomAssociatedColumn childRomAssociatedColumn : listRomAssociatedColumn)
      {
        associatedColumnList.add((AssociatedColumn) ReportElementFactory.makeReportElement(childRomAssociatedColumn, beanToElementMap));
      }
    }
    return this;
  }


  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
      throws ReportDeepCopyException
  {
    AssociatedColumns duplicate = new AssociatedColumns();
    return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
    public ReportElement fillDeepCopy(
      DeepCopyArtifacts copyArtifacts,
      ReportElement duplicateElement) throws ReportDeepCopyException
  {
    AssociatedColumns duplicate = (AssociatedColumns) super.fillDeepCopy(copyArtifacts, duplicateElement);

    // Each child is deep-copied with the shared copy artifacts and added to the duplicate's list
    // in the same order.
    for(Object subEl : getAssociatedColumnList())
    {
      AssociatedColumn nextAssociatedColumn = (AssociatedColumn)subEl;
      duplicate.getAssociatedColumnList().add((AssociatedColumn) nextAssociatedColumn.deepCopy(copyArtifacts));
    }
    return duplicate;
  }

}
