/*
 * Holds a sort member made of a reference to a business item plus a value, where the value may
 * also be kept as a parsed ValueTuple. The reference exists either as a name string or as a
 * resolved BusinessItem, and getReference reports the object's name once one is set. The
 * reference-tracking methods use that name to find matches and to rebind the object through
 * changeReferences. The element is written to and read back from a RomDefinedSortMember, and on
 * reading, a bracketed value string is parsed into a tuple.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.expression.UnicodeParser;
import com.ralnoro.bireport.models.expression.ValueTuple;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortMember;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.io.IOException;
import java.util.List;

/**
 * A DefinedSortMember contains a reference to a business item and a value, which may be held as a value tuple
 */
public class DefinedSortMember extends ReportElement implements InternallyReferringInterface {
	/*
	 * The reference is held either by name or as an object, never both at once.
	 */
	private String reference = null;
	/**
	 * Once this is non-null the name string is cleared, and getReference derives the name from
	 * this object instead.
	 */
	private BusinessItem referenceObject = null;
	
	/**
	 * Raw value string; when valueTuple is non-null, getValue reports the tuple's prefix notation
	 * instead of this field.
	 */
	private String value = null;
	private ValueTuple valueTuple = null;
	
	
	/*
	 * InternallyReferringInterface implementation
	 */

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Compares through getReference, so a match works whether the reference is currently held
		// as a name or as a resolved object.
		return element.getName().equals(getReference());
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		return elementName.equals(getReference());
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		// Elements without a name can never match a name reference, so they are ignored.
		if (!(fromElement instanceof NamedElementInterface)) return;
		String name = ((NamedElementInterface)fromElement).getName();
		// Rebinding happens only for purpose code 2, the same code registered in
		// collectReferences; setReferenceObject then drops the name string in favour of the new
		// object.
		if (name.equals(getReference()) && ReferenceByName.isMatchingPurpose(purpose, 2)) {
			setReferenceObject((BusinessItem)toElement);
		}
	}
	
	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		if (getReference() != null) {
			// Registers the current object, which may be null while only the name is known,
			// together with the name and purpose code 2.
			collected.add(new ReferenceByName(this, getReferenceObject(), getReference(), 2));
		}
	}	

	/*
	 * Reporting Element Methods
	 */

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// Only the base visit runs, since a sort member has no child elements to descend into.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next) return c;

		return ReportElementVisitorInterface.Continuation.next;
	}

	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already made for this element's key is reused, so an element reached twice maps
		// to one bean.
		if (dictionary.containsKey(getKey()))  return dictionary.get(getKey());
		RomDefinedSortMember newSortMemberBean = new RomDefinedSortMember();
		fillRomBean(newSortMemberBean, dictionary);
		return newSortMemberBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomDefinedSortMember bean = (RomDefinedSortMember) createdBean;
		// Only the name is written; when the reference is resolved, getReference supplies the
		// object's name.
		bean.setReference(getReference());		
		// Through getValue, a present tuple is written as its prefix notation rather than as the
		// raw string.
		bean.setValue (getValue());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean( romBean,  beanToElementMap);

		RomDefinedSortMember bean = (RomDefinedSortMember) romBean;
		this.setReference(bean.getReference());
		this.setValue(bean.getValue());
			
		// a bracketed value is parsed into a value tuple
		String maybeList = value == null ? "" : value.trim();
		if (maybeList.startsWith("[") && maybeList.endsWith("]")) {
			UnicodeParser p = new UnicodeParser(value);
			try {
				p.parseExpression();
			} catch (ExpressionParseException e) {
				ReportLogger.getLogger().debug(e.getMessage());
			}
			ValueTuple tuple = p.getValueTuple();
			// The tuple replaces the string form only when the parser produced one.
			if (tuple != null) setValueTuple(tuple);
		}
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		DefinedSortMember duplicate = new DefinedSortMember();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		DefinedSortMember duplicate = (DefinedSortMember) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// getValue is copied, so a source tuple also appears as the duplicate's value string in
		// prefix notation.
		duplicate.setValue(this.getValue());
		duplicate.setReference(this.getReference());
		if (referenceObject != null) {
			// The referenced business item is deep-copied through the shared copy artifacts, and
			// setting it clears the name copied just before.
			duplicate.setReferenceObject((BusinessItem) referenceObject.deepCopy(copyArtifacts));
		}
		if (valueTuple != null) {
			// The duplicate gets its own ValueTuple wrapper built from this tuple's value list.
			duplicate.setValueTuple(new ValueTuple(valueTuple.getValueList()));
		}
		return duplicate;
	}
	
	
	/*
	 * Getters And Setters
	 */
	
	
	//
	// reference
	//

	
	public String getReference () {
		// The resolved object's name wins over the stored string.
		return referenceObject != null ? ((UniquelyNamedElementInterface) referenceObject).getName() : reference;
	}
	
	public void setReference (String reference) {
		// Only a non-empty name that differs from the current one drops the resolved object; for
		// example, with an object named "Revenue", setReference("Revenue") keeps it while
		// setReference("Cost") discards it.
		if (Utils.isNotEmpty(reference) && !reference.equals(getReference())) {
			referenceObject = null;
		}
		this.reference = reference;
	}
	
	public BusinessItem getReferenceObject() {
		return referenceObject;
	}

	public void setReferenceObject(BusinessItem referenceObject) {
		this.referenceObject = referenceObject;
		// Passing null leaves the stored name in place, so the element falls back to the name
		// reference.
		if (this.referenceObject != null) {
			this.reference = null;
		}
	}
	
	
	
	//
	// value
	//	
	
	public String getValue () {
		if (valueTuple != null) {
			return valueTuple.toPrefixNotation();
		} 
		return value;
	}
	
	public void setValue (String value) {
		this.value = value;
	}

	public ValueTuple getValueTuple() {
		return valueTuple;
	}

	public void setValueTuple(ValueTuple valueTuple) {
		if (value == null) this.value = null;
		// Once a tuple is set, getValue reports it in preference to the value field.
		this.valueTuple = valueTuple;
	}
	
	/**
	 * Parses the expression and stores the resulting tuple; a parse failure is logged as an error
	 * and rethrown wrapped in an IOException.
	 */
	public void setValueTuple(String exp) throws IOException {
		try {
			UnicodeParser p;
			p = new UnicodeParser(exp);
			p.parseExpression();
			ValueTuple expression = p.getValueTuple();
			setValueTuple(expression);
		} catch (ExpressionParseException e) {
			ReportLogger.getLogger().error("Unable to parse ValueTuple string: " + exp);
			throw new IOException(e);
		}
	}

}
