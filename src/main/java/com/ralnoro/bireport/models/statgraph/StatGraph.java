/*
 * Keeps a graph definition as an XML string on a visual report element and carries that string
 * through deep copies and through conversion to and from the CoreStatGraph ROM bean.
 * deepElementCopy creates a blank instance and hands it to fillDeepCopy, which lets the superclass
 * copy inherited state before it sets the XML. makeRomBean and fillRomBean use the same
 * create-then-fill split, and loadFromRomBean reads the XML back from a bean.
 */
package com.ralnoro.bireport.models.statgraph;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.statgraph.CoreStatGraph;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * StatGraph model holding the graph definition as XML.
 */
public class StatGraph
     extends VisualElement
     implements ReportElementInterface, DeepCopyingElementInterface
{
	/**
	 * Stays null until it is set or loaded, and a null value is not written to the bean.
	 */
	private String statGraphXML = null;

	public String getStatGraphXML() {
		return statGraphXML;
	}

	public void setStatGraphXML(String statGraphXML) {
		this.statGraphXML = statGraphXML;
	}
	
	public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
		   throws ReportDeepCopyException 
	{
		StatGraph duplicate = new StatGraph();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
		   throws ReportDeepCopyException 
	{
		// The superclass fills inherited state and returns the duplicate, which must be a
		// StatGraph or the cast fails. The original and the copy share the XML string reference,
		// and Java strings are immutable.
		StatGraph duplicate = (StatGraph) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setStatGraphXML(getStatGraphXML());
		return duplicate;
	}
	
	public String toString() {
        return super.toString() + getStatGraphXML();
    }
	
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// If this element's key is already in the dictionary, the stored bean is returned instead
		// of a second CoreStatGraph.
		if( dictionary.containsKey(this.getKey())) {
			return (RomReportElementInterface) dictionary.get(this.getKey());
		}
		CoreStatGraph bean = new CoreStatGraph();
		fillRomBean(bean, dictionary);
		return bean;
	}
	
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		CoreStatGraph bean = (CoreStatGraph) createdBean;
         
		// When the XML is null this step is skipped, so the bean keeps whatever XML value it
		// started with.
		if ( null != getStatGraphXML() ) 
        {
        	bean.setStatGraphXml(getStatGraphXML());
        }
	}
	
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
                
		CoreStatGraph bean = (CoreStatGraph) romBean;         
		// There is no null check here, unlike fillRomBean, so a bean without XML clears this
		// element's XML.
		setStatGraphXML(bean.getStatGraphXml());
                
		return this;  
	}


}
