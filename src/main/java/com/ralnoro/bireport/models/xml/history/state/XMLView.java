/*
 * Converts a View model to and from XML. Loading reads the current section name, runs the base
 * load, reads the LayoutStates child and all SectionState children, and then links the named
 * Section. That link is set immediately when the environment already knows the name, otherwise by
 * a resolver queued for later. Both save methods write the attribute, the base content, the layout
 * states and the section list, from either the model or the Rom bean.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.history.state.LayoutStates;
import com.ralnoro.bireport.models.history.state.View;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomView;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLView extends XMLReportElement
{

	public static final String ElementName = "View";

	//attributes
	private static final String ATTR_currentSection="currentSection"; //String 


	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException  {
		View elem = new View();

		elem.setParent(parent);
		// The name is read before the base load and the children, but it is resolved only after
		// the sections are loaded.
		elem.setCurrentSection(loadAttribute(ATTR_currentSection));
		super.loadElement(elem, parent, environment);
		elem.setLayoutStates((LayoutStates) loadSubElement(XMLLayoutStates.class, elem, environment));
		// Loaded sections are appended to the view's own list in document order rather than
		// replacing it.
		elem.getSectionList().addAll( loadSubElements(XMLSectionState.class, elem, environment) );
		String currentSectionName = elem.getCurrentSection();
		// An empty name skips resolution entirely and leaves the current Section object unset.
		if (Utils.isNotEmpty(currentSectionName)) {
			// resolve now if the referenced section is already known, otherwise once all names are loaded
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(currentSectionName);
			// The cast fails with ClassCastException if the name belongs to an element that is not
			// a Section.
			if (unique !=  null) 
				elem.setCurrentSectionObject((Section)unique);
			else {
				// Deferred lookup: the resolver finds the name in the final map. If the name is
				// still absent, the current Section object stays unset.
				PostponedNameResolver r = new PostponedNameResolver(elem, currentSectionName){
					@Override
					public void resolve(Map<String,ReportElement> names) {
						Section currentSectionObj = (Section)names.get(getReference());
						if (currentSectionObj != null) 
							((View)getReferringElement()).setCurrentSectionObject(currentSectionObj);
					}
				};
				environment.getReferenceResolvers().add(r);	

			}
		}
		return elem;
	}



	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {		
		// Any other element type returns false and nothing is written.
		if (element instanceof View ) {
			View elem = (View)element;			
			
			this.saveAttribute(ATTR_currentSection, elem.getCurrentSection());
			super.saveElement(elem, environment);
			this.saveSubElement(elem.getLayoutStates(), XMLLayoutStates.class, environment);
			// Every section in the list is written as a SectionState element, after the layout
			// states.
			this.saveSubElements(elem.getSectionList(), XMLSectionState.class, environment);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		if (rombean instanceof RomView){			
			RomView elem = (RomView)rombean;			


			this.saveAttribute(ATTR_currentSection, elem.getCurrentSection());
			super.saveElement(elem);
			this.saveSubElement(elem.getLayoutStates(), XMLLayoutStates.class);
			// The Rom list goes through the Rom variant of the list writer, with the same element
			// class as the model path.
			this.saveRomSubElements(elem.getSectionList(), XMLSectionState.class);

			return true;
		}
		return false;
	}



}
