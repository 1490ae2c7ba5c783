/*
 * Keeps an ordered list of variable references for a report interaction, each entry pairing a name
 * (variable plus optional level) with optional prompt-value objects. The single-value accessors
 * read or replace the head of the list, while the list accessors cover every entry. Loading from a
 * ROM bean builds entries from object references if any are present, else from names, and queues a
 * VariableResolver for each name not yet in the dictionary; the resolver later fills the object
 * fields by matching names. Saving picks object form when every entry has a variable object, else
 * name form when every entry has a variable name.
 */
package com.ralnoro.bireport.models.interaction;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.PromptValueReferenceInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomPromptValueReferenceInterface;
import com.ralnoro.bireport.models.rom.interaction.RomAbstractVariableReferenceElementInterface;
import com.ralnoro.bireport.models.rom.interaction.RomObjectReference;
import com.ralnoro.bireport.models.rom.interaction.RomVariableName;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Provides an abstract implementation for interaction that may be associated with a Variable or Variable.Level
 */
public abstract class AbstractVariableReferenceElement extends ReportElement implements InternallyReferringInterface {
    private static final ReportLogger _logger = ReportLogger.getElementLogger(AbstractVariableReferenceElement.class.getName());
	
    /**
     * Setters clear and refill this same list instead of replacing it, so a list obtained from
     * getVariableReferenceList keeps reflecting later changes.
     */
    protected List<VariableReference> variableReferenceList = new ArrayList<VariableReference>();
    
	public AbstractVariableReferenceElement() {
	}

	/**
	 * @return the first VariableName in the list of VariableName objects
	 */
	public VariableName getVariable() {
        // Returns the derived name of the first entry, which may be built from object names (see
        // VariableReference.getVariableName); an empty list gives null.
        if (variableReferenceList.size() > 0) {
        	return variableReferenceList.get(0).getVariableName();
        }
        else {
        	return null;
        }
	}
	
	public VariableName getVariable(int index) {
        // Only the upper bound is checked here, so a negative index reaches List.get, which throws
        // IndexOutOfBoundsException instead.
        if (variableReferenceList.size() <= index) {
            throw new IllegalArgumentException(Utils.processFormat("bireport.model.interaction.variable.index.outofbounds.fmt", index));
        }
        else {
        	return variableReferenceList.get(index).getVariableName();
        }
	}

	/**
	 * Leaves the list holding at most one entry; a null argument just empties it.
	 */
	public void setVariable(VariableName variable) {
		variableReferenceList.clear();
		if (variable != null) {
			variableReferenceList.add(new VariableReference(variable));
		}
	}

	public void setVariable(String variable) throws IOException {
		// Wraps the string as a variable with no level.
		setVariable(new VariableName(variable));
	}

	public void setVariable(String variable, String level) throws IOException {
		setVariable(new VariableName(variable, level));
	}

	/**
	 * The new entry's stored name is an empty VariableName, so its name is later derived from the
	 * object.
	 */
	public void setVariableObject(ObjectReference variableObject) {
	    variableReferenceList.clear();
	    if (variableObject != null) {
	        variableReferenceList.add(new VariableReference(variableObject));
	    }
	}

	public void setVariableObject (PromptValueReferenceInterface variableObject) {
		// A null argument still adds one entry here, because it is wrapped in a non-null
		// ObjectReference holding null in both fields.
		setVariableObject(new ObjectReference(variableObject));
	}
	
	/**
	 * Returns the entry's own ObjectReference, so changes made through it alter the entry.
	 */
	public ObjectReference getVariableObject() {
		if (variableReferenceList.size() > 0) {
			return variableReferenceList.get(0).getVariableObject();
		}
		else {
			return null;
		}
	}
	
	public ObjectReference getVariableObject(int index) {
        if (variableReferenceList.size() <= index) {
            throw new IllegalArgumentException(Utils.processFormat("bireport.model.interaction.variable.index.outofbounds.fmt", index));
        }
        else {
        	return variableReferenceList.get(index).getVariableObject();
        }
	}


	public List<VariableReference> getVariableReferenceList() {
		return variableReferenceList;
	}
	
	public void setVariableReferenceList(List<VariableReference> variableReferenceList) {
		// Without this identity check, clearing the list would also empty the argument and nothing
		// would be added back.
		if (this.variableReferenceList == variableReferenceList) return;
		this.variableReferenceList.clear();
		if (variableReferenceList != null) {
			this.variableReferenceList.addAll(variableReferenceList);
		}
	}


	/**
	 * Builds a new list of derived names on each call; the empty case returns
	 * Collections.emptyList, which rejects additions.
	 */
	public List<VariableName> getVariableList() {
		if (variableReferenceList.size() > 0) {
			List<VariableName> results = new ArrayList<AbstractVariableReferenceElement.VariableName>(variableReferenceList.size());
			for (VariableReference ref : variableReferenceList) {
			    results.add(ref.getVariableName());
			}
			return results;
		}
		else {
			return Collections.emptyList();
		}
	}

	/**
	 * The list is cleared before the loop, so a null argument leaves it empty and then throws
	 * NullPointerException.
	 */
	public void setVariableList(List<VariableName> variableList) {
		variableReferenceList.clear();
		for (VariableName varname : variableList) {
		    variableReferenceList.add(new VariableReference(varname));
		}
	}

	/**
	 * Appends without checking for duplicates.
	 */
	public void addVariableReference(VariableReference reference) {
	    variableReferenceList.add(reference);
	}

	/**
	 * References a Variable or a Local or Server-side Prompt.
	 */
	public static class VariableName {
		/**
		 * A null level means the variable is referenced alone.
		 */
		private String variable;
		private String level;
		
		public VariableName() {
			this.variable = null;
			this.level = null;
		}

		public VariableName(String variable) {
			this.variable = variable;
			this.level = null;
		}

		public VariableName(String variable, String level) {
			this.variable = variable;
			this.level = level;
		}
		
		public String getVariable() {
			return variable;
		}

		public String getLevel() {
			return level;
		}

		protected RomVariableName makeRomBean(BeanElementDictionary dictionary) {
			RomVariableName rom = new RomVariableName();
			rom.setVariable(variable);
			rom.setLevel(level);
			return rom;
		}
		
		/**
		 * This hard-codes the "." separator for dotted notation.
		 */
		public String makeSimpleOrDottedString() {
			if (level == null) {
				return variable;
			}
			// For example variable "Region" with level "City" gives "Region.City".
			return variable + "." + level;
		}
	}

	/**
	 * References either a Variable or a Local or Server-side Prompt, or else holds <code>null</code> in both fields.
	 */
	public static class ObjectReference {
		/**
		 * Either field may be null independently of the other.
		 */
		private PromptValueReferenceInterface variableObject;
		private PromptValueReferenceInterface levelObject;
		
		public ObjectReference() {
			this.variableObject = null;
			this.levelObject = null;
		}

		public ObjectReference(PromptValueReferenceInterface variableObject) {
			this.variableObject = variableObject;
			this.levelObject = null;
		}

		public ObjectReference(PromptValueReferenceInterface variableObject, PromptValueReferenceInterface levelObject) {
			this.variableObject = variableObject;
			this.levelObject = levelObject;
		}
		
	    public PromptValueReferenceInterface getVariableObject() {
        	return variableObject;
        }

		public void setVariableObject(PromptValueReferenceInterface obj) {
			this.variableObject = obj;
		}

        public PromptValueReferenceInterface getLevelObject() {
        	return levelObject;
        }
        
        public void setLevelObject(PromptValueReferenceInterface obj) {
        	this.levelObject = obj;
        }

		/**
		 * Converts each non-null object through its own makeRomBean and casts the result; null
		 * fields stay null in the bean.
		 */
		RomObjectReference makeRomBean(BeanElementDictionary dictionary) {
			RomPromptValueReferenceInterface romVariable = variableObject == null ? null : (RomPromptValueReferenceInterface)variableObject.makeRomBean(dictionary);
			RomPromptValueReferenceInterface romLevel    = levelObject == null ? null : (RomPromptValueReferenceInterface)levelObject.makeRomBean(dictionary);
			RomObjectReference rom = new RomObjectReference(romVariable, romLevel);
			return rom;
		}
	}

	/**
	 * Aggregates an ObjectReference with a VariableName
	 */
	public static class VariableReference {
		/**
		 * Both parts start as empty holders, so the single-part constructors leave the other part
		 * non-null but holding nulls.
		 */
		private ObjectReference object = new ObjectReference();
		private VariableName variable = new VariableName();
		
		public VariableReference() {
		}
		
		public VariableReference(ObjectReference object, VariableName variable) {
			this.object = object;
			this.variable = variable;
		}
		
		public VariableReference(ObjectReference object) {
			this.object = object;
		}

		public VariableReference(VariableName variableName) {
			this.variable = variableName;
		}
		
		public VariableReference(PromptValueReferenceInterface object) {
			this.object = new ObjectReference(object);
		}
		
		public VariableReference(String variable) {
			this.variable = new VariableName(variable);
		}
		
		/**
		 * @return the variable name.  The name may be assembled from a reference to a Variable or VariableObject,
		 * or else retrieved from an actual variable name reference.
		 */
		public VariableName getVariableName() {
			// Each object field, when set, overrides the matching stored name. For example, a
			// variable object named "Sales", no level object and stored name ("Old", "Q1") give
			// ("Sales", "Q1"). This branch returns a new instance, so edits to it do not reach the
			// entry, while the other branch returns the stored instance itself.
			if ((object.variableObject != null) || (object.levelObject != null)) {
				String var = object.variableObject == null ? variable.getVariable() : object.variableObject.getName();
				String lev = object.levelObject == null ? variable.getLevel() : object.levelObject.getName();
				return new VariableName(var, lev);
			}
			else {
				return variable;
			}
		}
		
		public ObjectReference getVariableObject() {
			return object;
		}

		public VariableName getVariable() {
			return variable;
		}

		
	}

	/**
	 * Queued while loading when a variable or level name is not yet in the dictionary; resolve
	 * runs later with the complete name map.
	 */
	public static class VariableResolver extends PostponedNameResolver {

		public VariableResolver(AbstractVariableReferenceElement referring, String varname) {
			super(referring, varname);
		}

		@Override
		public void resolve(Map<String, ReportElement> names) {
			// A name that is still absent leaves the entries unchanged; an element that is not a
			// PromptValueReferenceInterface fails the cast.
			PromptValueReferenceInterface referent = (PromptValueReferenceInterface)names.get(getReference());
			if (referent != null) {
				// Walks every entry of the referring element, so one resolver fills both the
				// variable and the level slot and every entry that uses the same name.
				for (VariableReference varRef : ((AbstractVariableReferenceElement)getReferringElement()).getVariableReferenceList()) {
					VariableName v = varRef.getVariableName();
					if (v != null) {
						if (getReference().equals(v.getVariable())) {
							varRef.object.variableObject = referent;
						}
						if (getReference().equals(v.getLevel())) {
							varRef.object.levelObject = referent;
						}
					}
				}
			}
		}
	}

	protected boolean hasReferenceToVariableList(NamedElementInterface element) {
		// Matches the element name against either the variable or the level of each derived name.
		if (element == null) return false;
	    for (VariableReference ref : variableReferenceList) {
	    	VariableName var = ref.getVariableName();
	        if (var != null) {
	            if (element.getName().equals(var.getVariable())) {
	                return true;
	            }
	            if (element.getName().equals(var.getLevel())) {
	                return true;
	            }
	        }
	    }
	    return false;
	}
	
	
	protected boolean hasReferenceToVariableList(String elementName) {
		// A dotted name splits at its first dot, so "Region.City" matches only an entry with
		// variable Region and level City, and "a.b.c" splits into "a" and "b.c". A name without a
		// dot, or with the dot at index 0, is compared whole against variable or level.
		int index = elementName.indexOf('.');
		String left = null;
		String right = null;
		if (index > 0) {
			left = elementName.substring(0, index);
			right = elementName.substring(index + 1);
		}
		
	    for (VariableReference ref : variableReferenceList) {
	    	VariableName var = ref.getVariableName();
	        if (left != null) {
	            if (left.equals(var.getVariable()) && right.equals(var.getLevel())) {
	                return true;
	            }
	        }
	        else {
	            if (elementName.equals(var.getVariable())) {
	                return true;
	            }
	            if (elementName.equals(var.getLevel())) {
	                return true;
	            }
	        }
	    }
	    return false;
	}
	
	
	/**
	 * Checks variable and level separately, so one entry can have both parts redirected. Each
	 * matching part gets its object set to toElement and its stored name set to toElement's name,
	 * which keeps the derived and stored names in agreement.
	 */
	protected void changeReferencesInVariableList(ReportElement fromElement, ReportElement toElement, int purpose) {
	    // Check if object reference to a variable is the same variable, then update to point at new object
	    for (VariableReference varref : variableReferenceList) {
	        // Only BusinessItemOrResultItemInterface sources are handled, and toElement must be a
	        // PromptValueReferenceInterface or the casts throw ClassCastException.
	        if (fromElement instanceof BusinessItemOrResultItemInterface) {
	            if (((BusinessItemOrResultItemInterface)fromElement).getName().equals(varref.getVariableName().getVariable())) {
	                // Acts only when purpose matches 20, the same code used by
	                // collectReferencesInVariableList.
	                if (ReferenceByName.isMatchingPurpose(purpose, 20)) {
	                    varref.getVariableObject().setVariableObject((PromptValueReferenceInterface) toElement);
	                    varref.getVariable().variable = ((PromptValueReferenceInterface)toElement).getName();
	                }
	            }
	        }
	        if (fromElement instanceof BusinessItemOrResultItemInterface) {
	            if (((BusinessItemOrResultItemInterface)fromElement).getName().equals(varref.getVariableName().getLevel())) {
	                if (ReferenceByName.isMatchingPurpose(purpose, 20)) {
	                    varref.getVariableObject().setLevelObject((PromptValueReferenceInterface) toElement);
	                    varref.getVariable().level = ((PromptValueReferenceInterface)toElement).getName();
	                }
	            }
	        }
	    }
	}
	
	
	/**
	 * Adds one ReferenceByName per non-null variable name and one per non-null level, so an entry
	 * with a level yields two; the object passed may be null while the reference is unresolved.
	 */
	protected void collectReferencesInVariableList(List<ReferenceByName> collected) {
        for (VariableReference varref : variableReferenceList) {
            if (varref.getVariableName().getVariable() != null) {
                collected.add(new ReferenceByName(
                        this, 
                        varref.getVariableObject().getVariableObject(), 
                        varref.getVariableName().getVariable(), 
                        20));
            }
            if (varref.getVariableName().getLevel() != null) {
                collected.add(new ReferenceByName(
                        this, 
                        varref.getVariableObject().getLevelObject(), 
                        varref.getVariableName().getLevel(), 
                        20));
            }
        }
	}

	
	/**
	 * Objects are deep-copied through copyArtifacts, while names are copied as new VariableName
	 * values taken from the derived name. Copies are appended to dup's existing list.
	 */
	protected void fillDeepCopyVariableList(DeepCopyArtifacts copyArtifacts, AbstractVariableReferenceElement dup) throws ReportDeepCopyException {
        for (VariableReference varref : variableReferenceList) {
            ObjectReference variableObject = varref.getVariableObject();
            ObjectReference dupObject = new ObjectReference();
            if (variableObject.getVariableObject() != null) {
                dupObject.setVariableObject((PromptValueReferenceInterface)((DeepCopyingElementInterface)variableObject.getVariableObject()).deepCopy(copyArtifacts));
            }
            if (variableObject.getLevelObject() != null) {
                dupObject.setLevelObject((PromptValueReferenceInterface)((DeepCopyingElementInterface)variableObject.getLevelObject()).deepCopy(copyArtifacts));
            }
            VariableName variable = varref.getVariableName();
            VariableName dupVariable = new VariableName(variable.getVariable(), variable.getLevel());
            dup.getVariableReferenceList().add(new VariableReference(dupObject, dupVariable));
        }
	}

	
	/**
	 * bean.init runs only for a non-empty list. Example: two entries that both have names but only
	 * one variable object are written as names. If entries lack both an object and a name, neither
	 * list is filled after init.
	 */
	protected void fillRomBeanVariableList(RomAbstractVariableReferenceElementInterface bean, BeanElementDictionary dictionary) {
		if (variableReferenceList.size() > 0) {
		    bean.init();
		    // store as object references if every variable object is set, otherwise as names if every name is set
		    boolean hasNullVarObj = false;
		    boolean hasNullVarName = false;
		    for (VariableReference ref : variableReferenceList) {
		    	if (ref.getVariableObject().getVariableObject() == null) hasNullVarObj = true;
		    	if (ref.getVariableName().getVariable() == null) hasNullVarName = true;
		    }
		    if (!hasNullVarObj) {
		    	for (VariableReference ref : variableReferenceList) {
				    ObjectReference varObj = ref.getVariableObject();
				    bean.getVariableObjectList().add(varObj.makeRomBean(dictionary));
		    	}
		    }
		    else if (!hasNullVarName) {
		    	for (VariableReference ref : variableReferenceList) {
		    		VariableName v = ref.getVariableName();
				    bean.getVariableList().add(v.makeRomBean(dictionary));
		    	}
		    }
		}
	}

	protected void loadFromRomBeanVariableList(RomAbstractVariableReferenceElementInterface bean, ReportElementDictionary beanToElementMap) {
		List<RomVariableName> beanVarnameList = bean.getVariableList();
	    List<RomObjectReference> beanVarObjList = bean.getVariableObjectList();
	    // The object list takes precedence, and any names in the bean are then ignored; loaded
	    // entries are appended to the current list.
	    if (Utils.isNotEmpty(beanVarObjList)) {
	        for (RomObjectReference beanVarObj : beanVarObjList) {
	            PromptValueReferenceInterface variableObject = (PromptValueReferenceInterface)ReportElementFactory.makeReportElement(beanVarObj.getVariableObject(), beanToElementMap);
                PromptValueReferenceInterface levelObject = (PromptValueReferenceInterface)ReportElementFactory.makeReportElement(beanVarObj.getLevelObject(), beanToElementMap);
	            ObjectReference varObj = new ObjectReference(variableObject, levelObject);
	            variableReferenceList.add(new VariableReference(varObj));
	        }
	    }
	    else if (Utils.isNotEmpty(beanVarnameList)) {
	        for (RomVariableName varName : beanVarnameList) {
	            if (varName != null) {
	                // A name found in the map gives a resolved object at once; a missing one
	                // leaves that field null and queues a resolver. The level lookup is skipped
	                // when the level is null.
	                UniquelyNamedElementInterface uniqueVariable = (UniquelyNamedElementInterface)beanToElementMap.get(varName.getVariable());
	                UniquelyNamedElementInterface uniqueLevel = varName.getLevel() == null ? null : (UniquelyNamedElementInterface)beanToElementMap.get(varName.getLevel());
	                ObjectReference obj = new ObjectReference((PromptValueReferenceInterface) uniqueVariable, (PromptValueReferenceInterface) uniqueLevel);
	                VariableName var = new VariableName(varName.getVariable(), varName.getLevel());
	                variableReferenceList.add(new VariableReference(obj, var));
	                if (uniqueVariable == null) {
	                	beanToElementMap.getReferenceResolvers().add(new VariableResolver(this, varName.getVariable()));
	                }
	                if (varName.getLevel() != null && uniqueLevel == null) {
	                	beanToElementMap.getReferenceResolvers().add(new VariableResolver(this, varName.getLevel()));
	                }
	            }
	        }
	    }
	}

}
