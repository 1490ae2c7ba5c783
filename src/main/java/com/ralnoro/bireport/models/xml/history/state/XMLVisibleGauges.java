/*
 * Converts a VisibleGauges model to and from XML. It reads a KPI reference name and four integers:
 * horizontal and vertical index and horizontal and vertical gauge counts. A nested VisibleGauges
 * child is loaded and saved through this same class. After the child is loaded, the KPI name is
 * linked to its KPI object, either at once when the environment already knows it or through a
 * resolver queued for later. Both save methods write the attributes, then the base content, then
 * the nested child, and return false for any other type.
 */
package com.ralnoro.bireport.models.xml.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.graph.KPI;
import com.ralnoro.bireport.models.history.state.VisibleGauges;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.history.state.RomVisibleGauges;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.Map;

public class XMLVisibleGauges extends XMLReportElement
{

	public static final String ElementName = "VisibleGauges";
	
	//attributes
	private static final String ATTR_kpi="kpi"; //String
	private static final String ATTR_horizontalIndex="horizontalIndex"; //int
	private static final String ATTR_verticalIndex="verticalIndex"; //int
	private static final String ATTR_horizontalGauges="horizontalGauges"; //int
	private static final String ATTR_verticalGauges="verticalGauges"; //int

	
	//----------- load methods
	@Override
	public ReportElement loadElement(ReportElement parent, XMLParseEnvironment environment) throws IOException  {
		VisibleGauges elem = new VisibleGauges();



		// Only the raw KPI name is stored here; the KPI object is linked at the end of this
		// method.
		elem.setKpi(loadAttribute(ATTR_kpi));
		elem.setHorizontalIndex(this.loadIntegerAttribute(ATTR_horizontalIndex));
		elem.setVerticalIndex(this.loadIntegerAttribute(ATTR_verticalIndex));
		elem.setHorizontalGauges(this.loadIntegerAttribute(ATTR_horizontalGauges));
		elem.setVerticalGauges(this.loadIntegerAttribute(ATTR_verticalGauges));
		
		elem.setParent(parent);
		super.loadElement(elem, parent, environment);
		// The nested child is read with this same class. A chain of nested VisibleGauges elements
		// is therefore loaded through repeated calls to this method, one level per element.
		elem.setVisibleGauges((VisibleGauges) loadSubElement(XMLVisibleGauges.class, elem, environment));
		String kpiName = elem.getKpi();
		// An empty KPI name skips the lookup and leaves the KPI object unset.
		if (Utils.isNotEmpty(kpiName)) {
			// The cast to KPI throws ClassCastException if the name is registered for a different
			// element type.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) environment.getElementReferences().get(kpiName);
			if (unique !=  null) 
				elem.setKpiObject((KPI)unique);
			else {
				// If the KPI is not yet registered, the resolver looks it up later in the full
				// name map. A name still absent then leaves the KPI object unset without error.
				PostponedNameResolver r = new PostponedNameResolver(elem, kpiName){
					@Override
					public void resolve(Map<String,ReportElement> names) {
						KPI kpiObj = (KPI)names.get(getReference());
						if (kpiObj !=null) 
							((VisibleGauges)getReferringElement()).setKpiObject(kpiObj);
					}
				};
				// Queued on the environment; this method does not run it.
				environment.getReferenceResolvers().add(r);
			}
		}
		return elem;
	}



	@Override
	public boolean saveElement(ReportElement element, XMLParseEnvironment environment) throws IOException {		
		// Any other element type returns false and nothing is written.
		if (element instanceof VisibleGauges ) {
			VisibleGauges elem = (VisibleGauges)element;

			
			this.saveAttribute(ATTR_kpi, elem.getKpi());
			this.saveIntegerAttribute(ATTR_horizontalIndex, elem.getHorizontalIndexAsInteger());
			this.saveIntegerAttribute(ATTR_verticalIndex, elem.getVerticalIndexAsInteger());
			this.saveIntegerAttribute(ATTR_horizontalGauges, elem.getHorizontalGaugesAsInteger());
			this.saveIntegerAttribute(ATTR_verticalGauges, elem.getVerticalGaugesAsInteger());
			
			super.saveElement(elem, environment);
			// The nested child is written last, through this same class, so nested levels are
			// saved recursively in the same order they are loaded.
			saveSubElement(elem.getVisibleGauges(), XMLVisibleGauges.class, environment);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean saveElement(RomReportElement rombean) throws IOException {
		// Same attribute order and recursion as the model path, applied to the Rom bean.
		if (rombean instanceof RomVisibleGauges){			
			RomVisibleGauges elem = (RomVisibleGauges)rombean;

			this.saveAttribute(ATTR_kpi, elem.getKpi());
			this.saveIntegerAttribute(ATTR_horizontalIndex, elem.getHorizontalIndexAsInteger());
			this.saveIntegerAttribute(ATTR_verticalIndex, elem.getVerticalIndexAsInteger());
			this.saveIntegerAttribute(ATTR_horizontalGauges, elem.getHorizontalGaugesAsInteger());
			this.saveIntegerAttribute(ATTR_verticalGauges, elem.getVerticalGaugesAsInteger());
			
			super.saveElement(elem);
			this.saveSubElement(elem.getVisibleGauges(), XMLVisibleGauges.class);
			return true;
		}
		return false;
	}
	
}
