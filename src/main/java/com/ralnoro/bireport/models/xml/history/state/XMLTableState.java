/*
 * Converts a TableState model to and from XML. Loading reads the referenced element name and the
 * frozen column count from attributes. It then runs the visual-state base load and reads the
 * VisibleCells and Columns children. Finally it links the named Table: at once if the environment
 * already holds that name, otherwise through a resolver queued on the environment. Both save
 * methods write the same attributes and children, one from the model and one from the Rom bean.
 * Each returns false, writing nothing, when handed any other type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.Columns;
import com.ralnoro.bireport.models.history.state.TableState;
import com.ralnoro.bireport.models.history.state.VisibleCells;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomTableState;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.io.IOException;
import java.util.Map;

public class XMLTableState extends XMLVisualElementState
{

	public static final String ElementName = "TableState";
	
	//attributes
	private static final String ATTR_element="element"; //String 
	private static final String ATTR_frozenColumnCount="frozenColumnCount"; //int

	
	//----------- load methods
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException  {
		TableState elem = new TableState();

		// The raw name is kept on the element; the Table object itself is linked only after the
		// children are loaded.
		elem.setElement(this.loadAttribute(ATTR_element));
		elem.setFrozenColumnCount(this.loadIntegerAttribute(ATTR_frozenColumnCount));


		elem.setParent(parent);
		// This is the VisualElementState overload. It runs the common report-element load and then
		// reads the Selections child, so selections are in place before the cells and columns are
		// read.
		super.loadElement(elem, parent, environment);
		elem.setVisibleCells((VisibleCells) loadSubElement(XMLVisibleCells.class, elem, environment));
		elem.setColumns((Columns) loadSubElement(XMLColumns.class, elem, environment));
		String elementName = elem.getElement();
		// With no name, no lookup is made, no resolver is queued, and the Table object stays
		// unset.
		if (Utils.isNotEmpty(elementName)) {
			// resolve now if the referenced table is already known, otherwise once all names are loaded
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(elementName);
			// The cast throws ClassCastException if the name is registered for an element that is
			// not a Table.
			if (unique !=  null) 
				elem.setElementObject((Table)unique);
			else {
				// The resolver keeps both the state and the name. When it runs later against the
				// full name map, a name still missing leaves the link unset without any error.
				PostponedNameResolver r = new PostponedNameResolver(elem, elementName){
					@Override
					public void resolve(Map<String,ReportElement> names) {
						Table elementObj = (Table)names.get(getReference());
						if (elementObj !=null) 
							((TableState)getReferringElement()).setElementObject(elementObj);
					}
				};
				// Only queued here; this method never calls resolve, so the link is absent until
				// whoever owns the environment runs its resolvers.
				environment.getReferenceResolvers().add(r);
			}
		}
		return elem;
	}


	//----------- save methods

	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {		
		// A non-TableState argument returns false before any attribute is written.
		if (element instanceof TableState ) {
			TableState elem = (TableState)element;
			this.saveAttribute(ATTR_element, elem.getElement());
			this.saveIntegerAttribute(ATTR_frozenColumnCount, elem.getFrozenColumnCountAsInteger());
			saveSubElement(elem.getVisibleCells(), XMLVisibleCells.class, environment);
			saveSubElement(elem.getColumns(), XMLColumns.class, environment);
			
			// On this path the base content is written after the VisibleCells and Columns
			// children.
			super.saveElement(elem, environment);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// The Rom bean path writes the base content before the two children.
		if (rombean instanceof RomTableState){			
			RomTableState elem = (RomTableState)rombean;
			this.saveAttribute(ATTR_element, elem.getElement());
			this.saveIntegerAttribute(ATTR_frozenColumnCount, elem.getFrozenColumnCountAsInteger());
			super.saveElement(elem);
			this.saveSubElement(elem.getVisibleCells(), XMLVisibleCells.class);
			this.saveSubElement(elem.getColumns(), XMLColumns.class);
			return true;
		}
		return false;
	}
	
}
