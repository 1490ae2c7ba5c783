/*
 * Models a table column that names a data variable, carries three optional on/off settings plus a
 * merge-repeated-cells setting, and owns a cell, a label and a set of display conditions as
 * children. The variable is held either as a plain name or as a resolved item object, and
 * getVariable prefers the object's name, so reference tracking, renaming and loading all go
 * through the same pair of setters. makeRomBean/fillRomBean turn the column into a RomColumn bean
 * and loadFromRomBean rebuilds it, deferring an unresolved variable name to a
 * PostponedNameResolver that runs later with a name map. Deep copying, visitor traversal and
 * getChildren walk the same three children.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.DataViewElement;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.conditions.RomVisualElementConditions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.table.RomCell;
import com.ralnoro.bireport.models.rom.table.RomColumn;
import com.ralnoro.bireport.models.rom.table.RomLabel;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;
import java.util.Map;

public class Column extends DataViewElement implements ColumnsChildInterface {

	public Column() {
		
	}

	
	/**
	 * Boxed so that null (never set) stays distinct from false through the bean round trip and
	 * deep copy; isCompactFormat collapses it to a primitive through coerce.
	 */
	private Boolean compactFormat;
	public Boolean isCompactFormatAsBoolean() {
		return compactFormat;
	}
	
	public void setCompactFormat(final Boolean compactFormat) {
		this.compactFormat = compactFormat;
	}
	public boolean isCompactFormat() {
		return coerce(this.compactFormat);
	}

	private Boolean disabled;
	public Boolean isDisabledAsBoolean() {
		return disabled;
	}
	
	public void setDisabled(final Boolean disabled) {
		this.disabled = disabled;
	}
	public boolean isDisabled() {
		return coerce(this.disabled);
	}

	/**
	 * Only null, "true" or "false" ever get stored here, because the setter rejects any other text
	 * before assigning.
	 */
	private String _mergeRepeatedCells = null;
	/**
	 * _variable and variableObject hold one variable two ways: a non-null object clears the name,
	 * and a new non-empty name that differs from the current one drops the object. Example: with
	 * an object named "Revenue", setVariable("Revenue") keeps it, while setVariable("Cost") drops
	 * it and getVariable then returns "Cost"; setVariable(null) keeps the object.
	 */
	private String _variable;
	private BusinessItemOrResultItemInterface variableObject;
	public String getVariable() {
		// Reading the name from the object means a renamed item is reflected here without touching
		// _variable.
		return variableObject != null ? ((UniquelyNamedElementInterface) variableObject).getName() : _variable;
	}
	public void setVariable(String variable) {
		if (Utils.isNotEmpty(variable) && !variable.equals(getVariable())) variableObject = null;
		this._variable = variable;
	}
	public BusinessItemOrResultItemInterface getVariableObject() {
		return variableObject;
	}
	public void setVariableObject(BusinessItemOrResultItemInterface va) {
		variableObject = va;
		if (variableObject != null) _variable = null;
	}

	
	private Boolean visible;
	public boolean isVisible() {
		// Unlike compactFormat and disabled, passes true as coerce's extra argument for the unset
		// case.
		return coerce(this.visible, true);
	}
	public Boolean isVisibleAsBoolean() {
		return visible;
	}
	public void setVisible(Boolean c) {
		visible = c;
	}
	/**
	 * A primitive argument picks this overload and is autoboxed, so it never stores null; only the
	 * Boolean overload can reset the setting to unset.
	 */
	public void setVisible(boolean c) {
		visible = c;
	}
	
	
	/**
	 * Matches by the variable name as well as by the inherited checks and the style check, so a
	 * column counts as referring to an item even before the name has been resolved to an object.
	 */
	@Override public boolean hasReferenceTo(NamedElementInterface element) { return super.hasReferenceTo(element) || element.getName().equals(getVariable()) || hasReferenceToStyle(element); }
	@Override public boolean hasReferenceTo(String elementName) { return super.hasReferenceTo(elementName) || elementName.equals(getVariable()) || hasReferenceToStyle(elementName); }
	@Override public void changeReferences(final ReportElement fromElement, final ReportElement toElement, final int purpose) {
		super.changeReferences(fromElement, toElement, purpose);
		// Rebinding happens only for a business or result item whose name is the current variable
		// and only for the variable role; setVariableObject then clears the stored name, so
		// getVariable follows toElement's name from here on.
		if (fromElement instanceof BusinessItemOrResultItemInterface  && ((BusinessItemOrResultItemInterface)fromElement).getName().equals(getVariable()) && ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_VARIABLE)) {
			setVariableObject((BusinessItemOrResultItemInterface)toElement); 
		}
	}
	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		super.collectReferences(collected);
		// Recorded whenever a name exists, even if the object is still null because the name has
		// not been resolved.
		if(getVariable() != null)
		collected.add(new ReferenceByName(this, getVariableObject(), getVariable(), AbstractReference.ROLE_VARIABLE));
	}
	

	
	/**
	 * The inherited visit runs first, and any answer other than next is passed back unchanged so
	 * the children are not visited. Children are then visited as cell, conditions, label, and a
	 * stop from any of them ends the walk at once.
	 */
	@Override public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next) return c;
		if (_cell != null && Continuation.stop == visitor.down(_cell)) return Continuation.stop;
		if (_conditions != null && Continuation.stop == visitor.down(_conditions)) return Continuation.stop;
		if (_label != null && Continuation.stop == visitor.down(_label)) return Continuation.stop;			
		return Continuation.next;
	}

		
	@Override public RomReportElementInterface makeRomBean(final BeanElementDictionary dictionary) {
		// The dictionary is looked up by this element's key, so an element reached twice through
		// the model yields the same bean instead of a second one.
		if (dictionary.containsKey(getKey())) {
			 return (RomReportElementInterface)dictionary.get(getKey());
		}
		RomColumn newColumnBean = new RomColumn();
		fillRomBean(newColumnBean, dictionary);
		return newColumnBean;
	}
	
	@Override public void fillRomBean(RomReportElementInterface createdBean, final BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		final RomColumn b = (RomColumn)createdBean;
		// The boxed getters are used so that settings that were never set stay null in the bean
		// rather than becoming false.
		b.setVisible(isVisibleAsBoolean());
		b.setMergeRepeatedCells(getMergeRepeatedCells());
		b.setVariable(getVariable());
		b.setCompactFormat(isCompactFormatAsBoolean());
		b.setDisabled(isDisabledAsBoolean());
		BusinessItemOrResultItemInterface varObj = getVariableObject();
		// The bean gets both the name (set above) and the converted item, converted through the
		// same dictionary so an item shared by several elements maps to one bean.
		if (varObj != null) b.setVariableObject((RomBusinessItemOrResultItemInterface)varObj.makeRomBean(dictionary));

		 // Clearing first guarantees the bean has no cell, and below no label, when this column
		 // has none.
		 b.setCell(null);
		Cell curCell = getCell();
		if (curCell != null) b.setCell((RomCell)curCell.makeRomBean(dictionary));

		 b.setLabel(null);
		Label curLabel = getLabel();
		if (curLabel != null) b.setLabel((RomLabel)curLabel.makeRomBean(dictionary));

		VisualElementConditions curConditions = getConditions();
		if (curConditions != null) b.setConditions((RomVisualElementConditions)curConditions.makeRomBean(dictionary));

	}

	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		final RomColumn b = (RomColumn)romBean;
		// Flags are copied boxed, and the name is set before the object, because setVariableObject
		// clears the name while setVariable with a different name would drop an object.
		setVisible(b.isVisibleAsBoolean());
		setMergeRepeatedCells(b.getMergeRepeatedCells());
		setVariable(b.getVariable());
		setCompactFormat(b.isCompactFormatAsBoolean());
		setDisabled(b.isDisabledAsBoolean());	
		RomBusinessItemOrResultItemInterface va = b.getVariableObject();
		// Resolution order: the bean's own item object, then an element already registered in the
		// map under the variable name, then a postponed lookup.
		if (va != null)  setVariableObject((BusinessItemOrResultItemInterface)ReportElementFactory.makeReportElement(va, beanToElementMap));
		else {
			String var = getVariable();
			if (Utils.isNotEmpty(var)) {
				final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(var);
				if (unique != null) setVariableObject((BusinessItemOrResultItemInterface)unique);
				else beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, var) {
					public void resolve(Map<String, ReportElement> names) {
						BusinessItemOrResultItemInterface variable = (BusinessItemOrResultItemInterface)names.get(getReference());
						if(variable!=null)
						((Column)getReferringElement()).setVariableObject(variable);
					}
				});				
			}				
		}
        // Children are rebuilt through the factory with the same map, and the setters make this
        // column their parent.
        final RomCell  rCell  = b.getCell(); 		
       	if (rCell != null) {
       		setCell((Cell)ReportElementFactory.makeReportElement(rCell,  beanToElementMap));
		}
        final RomVisualElementConditions  rConditions  = b.getConditions(); 		
       	if (rConditions != null) {
       		setConditions((VisualElementConditions)ReportElementFactory.makeReportElement(rConditions,  beanToElementMap));
		}
        final RomLabel  rLabel  = b.getLabel(); 		
       	if (rLabel != null) {
       		setLabel((Label)ReportElementFactory.makeReportElement(rLabel,  beanToElementMap));
		}
		
		return this; 
	}	


	
	/**
	 	Does a deep copy of the element and its subelement copies
	 * 
	 * @throws ReportDeepCopyException 
	 	*/ 	public ReportElement deepElementCopy( final DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Column duplicate = new Column();
		return fillDeepCopy(copyArtifacts, duplicate);
	}	
	
	/**
	 	Does a deep copy of the element and its subelement copies into an existing Element. Often used from subclass.
	 * 
	 * @throws ReportDeepCopyException 
	 	*/ 	
	public ReportElement fillDeepCopy( final DeepCopyArtifacts copyArtifacts,  final ReportElement duplicateElement) throws ReportDeepCopyException {

	
		// The inherited part fills the passed-in instance and returns it, which is why a subclass
		// can hand in its own object and still get the column fields copied.
		final Column duplicate = (Column)super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setVisible(isVisibleAsBoolean());
		duplicate.setMergeRepeatedCells(getMergeRepeatedCells());
		duplicate.setVariable(getVariable());
		duplicate.setCompactFormat(isCompactFormatAsBoolean());
		duplicate.setDisabled(isDisabledAsBoolean());
		// The item object is deep copied through the same copyArtifacts rather than shared with
		// the original; since setVariableObject runs after setVariable, the copied name is cleared
		// when an object is present.
		if (getVariableObject() != null) 
			duplicate.setVariableObject((BusinessItemOrResultItemInterface)((DeepCopyingElementInterface)getVariableObject()).deepCopy(copyArtifacts));
		if (getCell() != null) 
			duplicate.setCell((Cell)getCell().deepCopy(copyArtifacts));
		if (getConditions() != null) 
			duplicate.setConditions((VisualElementConditions)getConditions().deepCopy(copyArtifacts));
		if (getLabel() != null) 
			duplicate.setLabel((Label)getLabel().deepCopy(copyArtifacts));
		return duplicate;
	}




	/**
	 * Owned children: the setters below keep each one's parent pointing at this column.
	 */
	private Cell _cell;
	private Label _label;
	private VisualElementConditions _conditions;
	
	
	/**
	 * Walks up the parent chain to the nearest Table ancestor and asks it for the label registered
	 * for this variable. Returns null when the variable is null, there is no Table above, or the
	 * table has no such label. A label that is found is reparented to this column.
	 */
	private Label getVariableLabel(final String variable) {
	    Label tableLabel = null;
        if (variable != null) {
           // Look for the label in the table level var label list.
        	Table table = null;
        	ReportElement parent = this;
        	while (parent != null) {
        		parent = parent.getParent();
        		if (parent instanceof Table) {
        			table = (Table)parent;
        			break;
        		}
        	}
            if (table != null) {
                Label l = table.getVariableLabel(variable);
                if (l != null) {
                    l.setParent(this);
                }
                tableLabel = l;                
            }
        }
        return tableLabel;
    }
	
	/**
	 * getEffectiveLabel finds the best labeling information for the column.
	 */
	public Label getEffectiveLabel() {
	    // Example: with no own label the table's label for the variable is returned, possibly
	    // null; an own label with rich-text parts is returned as is; an own label with no parts
	    // yields the table's label, or a new empty one, carrying the own label's stacked, visible
	    // and position settings.
	    if (_label != null) {
	        List subelementList = _label.getRichTextElements();
	        // check the column label to see if the label is defined (there is subelements of _label)
	        // if defined, return _label
	        if (subelementList.size() < 1) {
	            // else column label is undefined.. check if table var label defined for this var
	            Label tableLabel = getVariableLabel(getVariable());
	            if (tableLabel == null) {
	                // else didn't find table's var label defn, use a new empty label.
	                tableLabel = new Label();
	                tableLabel.setParent(this);
	            }
	            //return label with position, stacked, visible settings from _label
	            tableLabel.setStacked(_label.isStackedAsBoolean());
	            tableLabel.setVisible(_label.isVisibleAsBoolean());
	            tableLabel.setPosition(_label.getPosition());
	            return tableLabel;
	        }
	        return _label;
	    }

	    return getVariableLabel(getVariable());
	}
	
	/**
	 * Get the column's label
	 */
	public Label getLabel() {
		return _label;
	}

	/**
	 * Set the column's label
	 */
	public void setLabel(final Label label) {
		// If the old label is parented to another column, that column is told to drop it too; the
		// cast assumes such a parent is always a Column. The old label is then detached and the
		// new one adopted.
		if (_label != null) {
			if (_label.getParent() != this && _label.getParent() != null) {
				Column column = (Column)_label.getParent();
				_label.setParent(null);
				column.setLabel(null);
			}
			_label.setParent(null);
		}
		_label = label;
		if (_label != null) {
			_label.setParent(this);
		}
	}
	
	/**
	 * Sets the cell 
	 */
	public void setCell(final Cell cell) {
		// The same detach and adopt steps as setLabel, applied to the cell.
		if (_cell != null) {
			if (_cell.getParent() != this && _cell.getParent() != null) {
				Column column = (Column)_cell.getParent();
				_cell.setParent(null);
				column.setCell(null);
			}
			_cell.setParent(null);
		}
		_cell = cell;
		if (_cell != null) {
			_cell.setParent(this);
		}
	}
		
	public Cell getCell() {
		return _cell;
	}
	
	
   	public String getMergeRepeatedCells() {
		return _mergeRepeatedCells;
	}
	
	public boolean isMergeRepeatedCells() {
		// Compares ignoring case, so null and "false" both give false.
		return "true".equalsIgnoreCase(_mergeRepeatedCells);
	}

	public void setMergeRepeatedCells(String mergeRepeatedCells) {
		setMergeRepeatedCells(mergeRepeatedCells, false);
	}

	/**
	 * Only exactly "true", "false" or null are accepted; anything else, such as "TRUE", goes to
	 * reportInvalidArgument with the message key, the allowed values and the lenient flag, and the
	 * stored value stays as it was.
	 */
	public void setMergeRepeatedCells(final String mergeRepeatedCells, final boolean lenient) {
		String validValues = "true, false";
		if (mergeRepeatedCells != null) {
			if (!("true".equals(mergeRepeatedCells) 
			   || "false".equals(mergeRepeatedCells))) {
				reportInvalidArgument("bireport.models.table.column.merge.repeated.fmt", mergeRepeatedCells, validValues, lenient);
				return;
			}
		}
		_mergeRepeatedCells = mergeRepeatedCells;
	}

	/**
	 * Get the conditions for this element
	 */
	public VisualElementConditions getConditions() {
		return _conditions;
	}
	
	/**
	 * Set the condition on this element
	 */
	public void setConditions(final VisualElementConditions conditions) {
		// Unlike the label and cell setters, this only detaches the old conditions and does not
		// check for another owner.
		if (_conditions != null) {
			_conditions.setParent(null);
		}
		_conditions = conditions;
		if (_conditions != null) {
			_conditions.setParent(this);
		}
	}


	
	/**
	 * Children follow the inherited ones in the order label, cell, conditions, which differs from
	 * the order welcome visits them.
	 */
	@Override public List getChildren() {
		List children = super.getChildren();
		Utils.appendToList(children, _label);
		Utils.appendToList(children, _cell);
		Utils.appendToList(children, _conditions);
		return children;
	}
	
}
