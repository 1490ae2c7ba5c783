/*
 * Maps a SortMember element to and from XML: a ref attribute naming a business item, plus a value.
 * On load, the ref is looked up in the environment's table of named elements. If the name is not
 * there yet, a PostponedNameResolver is queued on the environment to set the link later. Saving
 * writes the ref, the base content and then the value, in both the model form and the Rom bean
 * form. A static helper tests whether a string parses as a numeric expression.
 */
package com.ralnoro.bireport.models.xml.data.live.definition;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.definition.SortMember;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.expression.UnicodeParser;
import com.ralnoro.bireport.models.expression.ValueExpression;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortMember;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLSortMember extends XMLReportElement {
	
	public static final String ElementName = "SortMember";
	public static final String ATTR_Reference = "ref";

	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException {
		SortMember elem = new SortMember();
		elem.setReference(loadAttribute(ATTR_Reference, null));
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		
		// The value is read after the base content, in the same order that saveValue writes it.
		elem.setValue(loadValue());
		
		// An empty or missing ref skips linking, so no reference object is set here.
		if (Utils.isNotEmpty(elem.getReference())) {
			// The element found under the name is cast to BusinessItem, and an element of another
			// type under that name fails with ClassCastException.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elem.getReference());
			if (unique != null) {
				elem.setReferenceObject((BusinessItem) unique);
			} else {
				// we'll have to resolve this later
				environment.getReferenceResolvers().add(new PostponedNameResolver(elem, elem.getReference()) {
					
					@Override
					public void resolve(Map<String, ReportElement> names) {
						// If the name is still absent from the map passed in, the link stays unset
						// and no error is raised.
						BusinessItem biz = (BusinessItem) names.get( getReference());
						if (biz != null) {
							((SortMember) getReferringElement()).setReferenceObject(biz);
						}
					}
				});
			}
		} 
		return elem;
	}

	/**
	 * Returns false when the text fails to parse or yields no expression; otherwise the parsed
	 * expression decides whether it is numeric.
	 */
	public static boolean isNumeric(String str) {
		
		// Parse the string as an expression.
		UnicodeParser p = new UnicodeParser(str );

		try {
			p.parseExpression();
		} catch (ExpressionParseException e1) {
			return false;
		}
		
		ValueExpression expression = p.getValueExpression();
		return expression != null && expression.isNumeric();
	}

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {
		if (!(element instanceof SortMember)) {
			return false;
		}
		SortMember elem = (SortMember) element;
		saveAttribute(ATTR_Reference, elem.getReference());
		super.saveElement(elem, environment);
		
		saveValue( elem.getValue());
		return true;
	}

	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (!(rombean instanceof RomSortMember)) {
			return false;
		}
		RomSortMember elem = (RomSortMember) rombean;
		saveAttribute(ATTR_Reference, elem.getReference());
		super.saveElement(elem);
		saveValue( elem.getValue());
		return true;
	}
	

}
