/*
 * Models a column set bound to one data variable, held either as a plain name or as a resolved
 * item object, with the same name-versus-object rules as a column. makeRomBean/fillRomBean write
 * the name and converted item into a RomColumnSet, and loadFromRomBean restores them, falling back
 * to a lookup by name and then to a PostponedNameResolver that runs later. Deep copy, reference
 * checks, renaming and reference collection all read the variable through getVariable, so they see
 * the object's name whenever an object is set.
 */
package com.ralnoro.bireport.models.table;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.table.RomColumnSet;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class ColumnSet extends ViewElement implements InternallyReferringInterface, ColumnsChildInterface  { 
	
	/**
	 * A non-null variableObject clears this name, and setting a different non-empty name drops the
	 * object, so getVariable reads from whichever one is current.
	 */
	private String variable;
	public String getVariable() {
		if(variableObject!=null)
			return variableObject.getName();
		else
			return variable;
	}
	public void setVariable(String variable) {
		if (Utils.isNotEmpty(variable) && !variable.equals(getVariable())) variableObject = null;
		this.variable = variable;
	}

	private BusinessItemOrResultItemInterface variableObject;
	public BusinessItemOrResultItemInterface getVariableObject() {
		return variableObject;
	}
	public void setVariableObject(BusinessItemOrResultItemInterface va) {
		variableObject = va;
		if (variableObject != null) this.variable = null;
	}

	
	/**
	 * Returns the bean already recorded under this element's key, so an element reached twice maps
	 * to a single bean.
	 */
	@Override public RomReportElementInterface makeRomBean(final BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey())) {
			 return (RomReportElementInterface)dictionary.get(getKey());
		}
		RomColumnSet newColumnSetBean = new RomColumnSet();
		fillRomBean(newColumnSetBean, dictionary);
		return newColumnSetBean;
	}
	
	@Override public void fillRomBean(RomReportElementInterface createdBean, final BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		final RomColumnSet b = (RomColumnSet)createdBean;
		// Both the name and the converted item are written; the item goes through the same
		// dictionary so shared items map to shared beans.
		b.setVariable(getVariable());
		if (variableObject != null) {
			b.setVariableObject((RomBusinessItemOrResultItemInterface)variableObject.makeRomBean(dictionary));
		}
	}

	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		final RomColumnSet b = (RomColumnSet)romBean;
		// The name is set first because setVariableObject below clears it whenever an object is
		// found.
		setVariable(b.getVariable());
		RomBusinessItemOrResultItemInterface va = b.getVariableObject();
		if (va != null) setVariableObject((BusinessItemOrResultItemInterface)ReportElementFactory.makeReportElement(va, beanToElementMap));
		else {
			String var = getVariable();
			if (Utils.isNotEmpty(var)) {
				final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(var);
				if (unique != null) setVariableObject((BusinessItemOrResultItemInterface)unique);
				else beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, var) {
					public void resolve(Map<String, ReportElement> names) {
						BusinessItemOrResultItemInterface variable = (BusinessItemOrResultItemInterface)names.get(getReference());
						if(variable!=null) 
							((ColumnSet)getReferringElement()).setVariableObject(variable);						
					}
				});				
			}				
		}
		return this; 
	}	


	
	/**
	 	Does a deep copy of the element and its subelement copies
	 * 
	 * @throws ReportDeepCopyException 
	 	*/
	public ReportElement deepElementCopy( final DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ColumnSet duplicate = new ColumnSet();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	/**
	 	Does a deep copy of the element and its subelement copies into an existing Element. Often used from subclass.
	 * 
	 * @throws ReportDeepCopyException 
	 	*/ 	
	public ReportElement fillDeepCopy( final DeepCopyArtifacts copyArtifacts,  final ReportElement duplicateElement) throws ReportDeepCopyException {
		// The inherited part fills the given instance; the variable object, if any, is deep copied
		// through copyArtifacts rather than shared.
		final ColumnSet dup = (ColumnSet)super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setVariable(getVariable());
		if (variableObject != null) {
			dup.setVariableObject((BusinessItemOrResultItemInterface)((DeepCopyingElementInterface)variableObject).deepCopy(copyArtifacts));
		}
		return dup;
	}



	@Override public boolean hasReferenceTo(NamedElementInterface element) {
		if (super.hasReferenceTo(element)) return true;
		// Only business or result items are matched by name here. Example: a differently typed
		// element whose name equals the variable gives false through this method, while
		// hasReferenceTo with that name as a string gives true.
		if ( (element instanceof BusinessItemOrResultItemInterface) && hasReferenceTo(element.getName())) return true;
		return false;
	}
	
	@Override public boolean hasReferenceTo(String elementName) {
		if (super.hasReferenceTo(elementName)) return true;
		if ( elementName.equals(getVariable())) return true;		
		return false;
	}
	

	
	
	@Override public void changeReferences(final ReportElement fromElement, final ReportElement toElement, final int purpose) {
		super.changeReferences(fromElement, toElement, purpose);
		// The rebinding needs the purpose to match role code 1, the same code collectReferences
		// records; setVariableObject then clears the stored name.
		if (fromElement instanceof BusinessItemOrResultItemInterface  && ((BusinessItemOrResultItemInterface)fromElement).getName().equals(getVariable()) && ReferenceByName.isMatchingPurpose(purpose, 1)) {
			setVariableObject((BusinessItemOrResultItemInterface) toElement); 
		}
	}	

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		super.collectReferences(collected);
		// Recorded whenever a name exists, with the object possibly still null.
		if(getVariable() != null)
		collected.add(new ReferenceByName(this, getVariableObject(), getVariable(), 1));
	}
	
}
