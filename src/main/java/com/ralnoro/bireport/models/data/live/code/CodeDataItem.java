/*
 * Models a data item that points to a code block and a generated column, keeping each reference
 * either as a plain name or as the resolved object. The getters return the object's name whenever
 * an object is held, so the two forms act as one reference. Conversion to a RomCodeDataItem bean
 * and back carries both forms. On load, a name that cannot yet be matched is queued as a postponed
 * resolver on the dictionary. Deep copying, reference queries and reference rewriting all read
 * through the same getters, so they see the name whichever form is held.
 */
package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlock;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeDataItem;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumn;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class CodeDataItem extends DataItem
                          implements UniquelyNamedElementInterface, InternallyReferringInterface {
    
    /**
     * Name of the referenced code block. It is set to null whenever a non-null codeBlockObject is
     * set, and while an object is held getCodeBlock ignores it.
     */
    private String codeBlock;
    private CodeBlock codeBlockObject;
    /**
     * Same name-or-object pairing as codeBlock, for the generated column.
     */
    private String generatedColumn;
    private GeneratedColumn generatedColumnObject;
    

    /**
     * Gets the value of the codeBlock property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCodeBlock() {
        // Example: with an object named "calc" and codeBlock null this returns "calc"; with no
        // object it falls back to the stored name.
        if (codeBlockObject != null) return codeBlockObject.getName();
        return codeBlock;
    }

    /**
     * Sets the value of the codeBlock property.
     * 
     * @param codeBlock
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCodeBlock(String codeBlock) {
        // Only a non-empty name that differs from the current one drops the resolved object.
        // Example: with an object named "calc", setCodeBlock("other") clears it and the getter
        // returns "other", while setCodeBlock("calc") keeps the object.
        if (Utils.isNotEmpty(codeBlock) &&
            !codeBlock.equals(getCodeBlock())) {
            this.codeBlockObject = null;
        }
        // The string is stored even when the object is kept, but getCodeBlock goes on returning
        // the object's name until the object is cleared.
        this.codeBlock = codeBlock;
    }
    
    /**
     * Gets the object representing the codeBlock element reference.
     * 
     * @return
     *     possible object is
     *     {@link CodeBlock }
     *     
     */
    public CodeBlock getCodeBlockObject() {
        return codeBlockObject;
    }

    /**
     * Sets the value of the codeBlock object reference.
     * 
     * @param codeBlockObject
     *     allowed object is
     *     {@link CodeBlock }
     *     
     */
    public void setCodeBlockObject(CodeBlock codeBlockObject) {
        this.codeBlockObject = codeBlockObject;
        // Clearing the string leaves one source for the name. Passing null afterwards leaves both
        // fields null rather than bringing back an earlier name.
        if (codeBlockObject != null) this.codeBlock = null;
    }

    /**
     * Gets the value of the generatedColumn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGeneratedColumn() {
        if (generatedColumnObject != null) return generatedColumnObject.getName();
        return generatedColumn;
    }

    /**
     * Sets the value of the generatedColumn property.
     * 
     * @param generatedColumn
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGeneratedColumn(String generatedColumn) {
        // Same rule as setCodeBlock: only a different non-empty name discards the resolved column.
        if (Utils.isNotEmpty(generatedColumn) &&
            !generatedColumn.equals(getGeneratedColumn())) {
            this.generatedColumnObject = null;
        }
        this.generatedColumn = generatedColumn;
    }
    
    /**
     * Gets the object representing the generatedColumn element reference.
     * 
     * @return
     *     possible object is
     *     {@link GeneratedColumn }
     *     
     */
    public GeneratedColumn getGeneratedColumnObject() {
        return generatedColumnObject;
    }

    /**
     * Sets the value of the generatedColumn object reference.
     * 
     * @param generatedColumnObject
     *     allowed object is
     *     {@link GeneratedColumn }
     *     
     */
    public void setGeneratedColumnObject(GeneratedColumn generatedColumnObject) {
        this.generatedColumnObject = generatedColumnObject;
        // As with the code block, a non-null column takes over the name, and a null one restores
        // no earlier string.
        if (generatedColumnObject != null) this.generatedColumn = null;
    }
    
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Returns the bean already recorded under this element's key, so an element reached more
        // than once maps to a single bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomCodeDataItem newCodeDataItemBean = new RomCodeDataItem();
        fillRomBean(newCodeDataItemBean, dictionary);
        return newCodeDataItemBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean,
                            BeanElementDictionary dictionary) {

        // Inherited fields are written first; the cast below assumes the caller passed a
        // RomCodeDataItem.
        super.fillRomBean(createdBean, dictionary);

        RomCodeDataItem bean = (RomCodeDataItem) createdBean;

        // The name is always written, taken from the object when one is held. The object is also
        // converted through its own makeRomBean with the same dictionary.
        bean.setCodeBlock(getCodeBlock());
        if (codeBlockObject != null) {
            bean.setCodeBlockObject((RomCodeBlock)codeBlockObject.makeRomBean(dictionary));
        }
        bean.setGeneratedColumn(getGeneratedColumn());
        if (generatedColumnObject != null) {
            bean.setGeneratedColumnObject((RomGeneratedColumn)generatedColumnObject.makeRomBean(dictionary));
        }
    }
    
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
                                                  ReportElementDictionary beanToElementMap) {
                                                      
        // Base fields load first. Names are set before objects so that a later setCodeBlockObject
        // can clear the copied string.
        super.loadFromRomBean(romBean, beanToElementMap);

        RomCodeDataItem bean =  (RomCodeDataItem) romBean;

        setCodeBlock(bean.getCodeBlock());
        setGeneratedColumn(bean.getGeneratedColumn());

		// This local shadows the field of the same name. An embedded bean is turned into an
		// element by the factory and takes precedence over the name.
		RomCodeBlock codeBlockObject = bean.getCodeBlockObject();
		if (codeBlockObject != null) {
			setCodeBlockObject((CodeBlock) ReportElementFactory.makeReportElement(codeBlockObject, beanToElementMap));
		}
		else {
	        // With no embedded bean, the name is looked up in beanToElementMap, and a hit is
	        // linked at once on the assumption that the entry is a CodeBlock.
	        String codeBlockName = getCodeBlock();
	        if (Utils.isNotEmpty(codeBlockName)) {
	            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(codeBlockName);
	            if (unique != null) {
	                setCodeBlockObject((CodeBlock)unique);
	            } else {
                    // A miss is queued as a PostponedNameResolver. When it later runs with the
                    // name map, it links the code block if found; otherwise the plain name stays
                    // as the reference.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, codeBlockName) {
                        @Override
                        public void resolve(Map<String,ReportElement> names) {
                            CodeBlock codeBlock = (CodeBlock)names.get(getReference());
                            if (codeBlock != null) {
                                ((CodeDataItem)getReferringElement()).setCodeBlockObject(codeBlock);
                            }
                        }
                        
                    });
	            }
	        }
		}

        // The generated column follows the same three cases: embedded bean, immediate name match
        // or postponed resolution.
        RomGeneratedColumn generatedColumnObject = bean.getGeneratedColumnObject();
		if (generatedColumnObject != null) {
			setGeneratedColumnObject((GeneratedColumn) ReportElementFactory.makeReportElement(generatedColumnObject, beanToElementMap));
		}
		else {
	        String generatedColumnName = getGeneratedColumn();
	        if (Utils.isNotEmpty(generatedColumnName)) {
	            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(generatedColumnName);
	            if (unique != null) {
	                setGeneratedColumnObject((GeneratedColumn)unique);
	            } else {
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, generatedColumnName) {
                        @Override
                        public void resolve(Map<String,ReportElement> names) {
                            GeneratedColumn generatedColumn = (GeneratedColumn)names.get(getReference());
                            if (generatedColumn != null) {
                                ((CodeDataItem)getReferringElement()).setGeneratedColumnObject(generatedColumn);
                            }
                        }
                        
                    });
	            }
	        }
		}

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
    throws ReportDeepCopyException {
        // The copy starts empty and fillDeepCopy populates it, beginning with the base class part
        // through super.fillDeepCopy.
        CodeDataItem duplicate = new CodeDataItem();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                      ReportElement duplicateElement)
    throws ReportDeepCopyException {

        CodeDataItem duplicate =
            (CodeDataItem) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // The name is set before the object, as in loading. Referenced objects go through deepCopy
        // with the same copyArtifacts used for the whole copy.
        duplicate.setCodeBlock(getCodeBlock());
        if (codeBlockObject != null) {
            duplicate.setCodeBlockObject((CodeBlock)codeBlockObject.deepCopy(copyArtifacts));
        }
        duplicate.setGeneratedColumn(getGeneratedColumn());
        if (generatedColumnObject != null) {
            duplicate.setGeneratedColumnObject((GeneratedColumn)generatedColumnObject.deepCopy(copyArtifacts));
        }

        return duplicate;
    }
    
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // Matches by name only, after checking the element's type. Because the name test covers
        // both fields, a GeneratedColumn named "x" also matches when the code block is named "x".
        if (element instanceof CodeBlock && hasReferenceTo(element.getName())) {
            return true;
        }
        if (element instanceof GeneratedColumn && hasReferenceTo(element.getName())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        // elementName must not be null, since equals is called on it; a null getter result simply
        // fails to match.
        if (elementName.equals(getCodeBlock())) {
            return true;
        }
        if (elementName.equals(getGeneratedColumn())) {
            return true;
        }
        return false;
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Redirects only when the old element's name equals the current reference and purpose
        // matches 1. The new object then replaces both name and object, and a null toElement
        // leaves the reference empty.
        if (fromElement instanceof CodeBlock &&
            ((CodeBlock)fromElement).getName().equals(getCodeBlock()) &&
            ReferenceByName.isMatchingPurpose(purpose, 1)) {
            setCodeBlockObject((CodeBlock)toElement);
        }
        if (fromElement instanceof GeneratedColumn &&
            ((GeneratedColumn)fromElement).getName().equals(getGeneratedColumn()) &&
            ReferenceByName.isMatchingPurpose(purpose, 1)) {
            setGeneratedColumnObject((GeneratedColumn)toElement);
        }
    }
    
    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // Adds one ReferenceByName for each non-null name, with purpose 1 and the resolved object,
        // which is null while only the name is known.
        if (getCodeBlock() != null) {
            collected.add(new ReferenceByName(this, getCodeBlockObject(), getCodeBlock(), 1));
        }
        if (getGeneratedColumn() != null) {
            collected.add(new ReferenceByName(this, getGeneratedColumnObject(), getGeneratedColumn(), 1));
        }
    }

}
