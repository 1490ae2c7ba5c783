/*
 * Wraps an optional Properties child in a map layout element and keeps that child's parent link
 * pointing back here. The parent link is set only in setProperties, and loadFromRomBean and
 * fillDeepCopy both go through it, so a loaded or copied child is attached to its new owner.
 * welcome lets a visitor descend into the child, and ROM conversion hands the child to its own
 * makeRomBean with the same dictionary.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMap;
import com.ralnoro.bireport.models.rom.history.state.RomProperties;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
* [bireport.models.state.LayoutOverlayMap.doc]
* Defines a map object in the style layout.
* [/bireport.models.state.LayoutOverlayMap.doc]
*/
public class LayoutOverlayMap extends ReportElement 
   implements RendererStatesContentsInterface
{
   private Properties properties;
   
   /**
    * [bireport.models.state.LayoutOverlayMap.doc]
    * Properties of the map
    * [/bireport.models.state.LayoutOverlayMap.doc]
 	*/
	public Properties getProperties()
	{
		return properties;
	}
	
	/**
	 * Detaches the old child before replacing it, so the old child no longer points at this map.
	 * Null is allowed and leaves the map without a child.
	 */
	public void setProperties(Properties properties)
	{
		if (this.properties != null)
    	  this.properties.setParent(null);
		this.properties = properties;
		if (this.properties != null)
    	  this.properties.setParent(this);
	}

	/**
	 * Visits this element through the superclass first and returns that result unless it is next.
	 * Only then does it descend into properties. A stop from that visit is passed up as stop, and
	 * any other outcome ends as next.
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if(c != ReportElementVisitorInterface.Continuation.next) return c;
	    if(properties != null)
	    	if(ReportElementVisitorInterface.Continuation.stop == visitor.down(properties)) 
	    		return ReportElementVisitorInterface.Continuation.stop;
		return ReportElementVisitorInterface.Continuation.next; 
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
		RomLayoutOverlayMap newLayoutOverlayMapBean = new RomLayoutOverlayMap();
		fillRomBean(newLayoutOverlayMapBean, dictionary);
		return newLayoutOverlayMapBean;
	}
	
	/**
	 * The child bean comes from properties.makeRomBean with the same dictionary, so a child that
	 * already has a bean under its key reuses it.
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomLayoutOverlayMap bean = (RomLayoutOverlayMap)createdBean;
		if(properties != null)
			bean.setProperties((RomProperties)
					((RomProperties)properties.makeRomBean(dictionary)));
	}

	/**
	 * A null child in the bean leaves any current properties untouched. Otherwise the factory
	 * builds the element from the bean and beanToElementMap, and setProperties attaches it.
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomLayoutOverlayMap bean = (RomLayoutOverlayMap)romBean;
		RomProperties beanProperties = bean.getProperties();
		if(beanProperties!= null)
			setProperties((Properties)ReportElementFactory.makeReportElement(beanProperties,beanToElementMap));
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException
	{
		LayoutOverlayMap duplicate = new LayoutOverlayMap();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, 
			ReportElement duplicateElement) throws ReportDeepCopyException
	{
		// The child is deep-copied with the same copyArtifacts and attached to the duplicate
		// through setProperties, which makes the duplicate its parent.
		LayoutOverlayMap dup = (LayoutOverlayMap)super.fillDeepCopy(copyArtifacts, duplicateElement);
		if(properties != null)
			dup.setProperties((Properties)properties.deepCopy(copyArtifacts));
		return dup;
	}

}
