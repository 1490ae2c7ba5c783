/*
 * Gives code one type for setting the variables of a CategoryGroup or MeasureGroup; both classes
 * override all five setters to call the base setter, then re-scan the variable list and throw
 * IllegalArgumentException when a variable name starts with "pr".
 */
package com.ralnoro.bireport.models.data.style;

import com.ralnoro.bireport.models.interaction.AbstractVariableReferenceElement;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;

import java.util.List;

public interface DataStyleGroupInterface extends UniquelyNamedElementInterface {
	public void setVariableObject(AbstractVariableReferenceElement.ObjectReference variableObject);
	public void setVariableReferenceList(
			List<AbstractVariableReferenceElement.VariableReference> variableReferenceList);
	public void setVariableList(List<AbstractVariableReferenceElement.VariableName> variableList);
	public void addVariableReference(AbstractVariableReferenceElement.VariableReference reference);
	public void setVariable(AbstractVariableReferenceElement.VariableName variable);
}
