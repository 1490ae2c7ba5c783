/*
 * Holds a map viewport as four optional edges: top, bottom, left and right. Each edge is a
 * nullable Double with a primitive getter that goes through coerce and an AsDouble getter that
 * returns the raw field. The edges are copied unchanged into and out of a
 * RomLayoutOverlayMapViewport bean and into deep copies, so unset edges stay unset. Validation
 * checks the two pairs of opposite edges and reports an inverted pair as a warning without
 * changing anything.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayMapViewport;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
* [bireport.models.state.LayoutOverlayMapViewport.doc]
* Defines the view, or viewport, port on the map.
* [/bireport.models.state.LayoutOverlayMapViewport.doc]
*/
public class LayoutOverlayMapViewport extends ReportElement
	implements GraphStateViewportsInterface, SemanticValidationInterface
{
	/**
	 * The two checks are independent, so one call can add both warnings. Each check needs both of
	 * its edges set, and top must not exceed bottom. Top 40 with bottom 10 warns, and left 5 with
	 * right 5 passes.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		if((top != null) && (bottom != null) && (top > bottom))
			sve.warnFromResource(this, "semantics.LayoutOverlayMapViewport.topOverBottom.txt");
		if((left != null) && (right != null) && (left > right))
			sve.warnFromResource(this, "semantics.LayoutOverlayMapViewport.leftOverRight.txt");
	}

   /**
    * Unlike the axis viewports, this element has no dimension tag; the four edges alone describe
    * the visible region.
    */
   private Double top;
   
   /**
    * [bireport.models.state.LayoutOverlayMapViewport.top.doc]
    * The top-most extent to see
    * [/bireport.models.state.LayoutOverlayMapViewport.top.doc]
 	*/
	public double getTop()
	{
		return coerce(top);
	}
	/**
	 * Returns the raw field, null when unset, and this is the form used for beans and copies. The
	 * same pairing holds for bottom, left and right.
	 */
	public Double getTopAsDouble()
	{
		return top;
	}

	public void setTop(Double top)
	{
		this.top = top;
	}
	public void setTop(double top)
	{
		this.top = top;
	}

   private Double bottom;
   
   /**
    * [bireport.models.state.LayoutOverlayMapViewport.bottom.doc]
    * The bottom-most extent to see
    * [/bireport.models.state.LayoutOverlayMapViewport.bottom.doc]
 	*/
	public double getBottom()
	{
		return coerce(bottom);
	}
	public Double getBottomAsDouble()
	{
		return bottom;
	}

	public void setBottom(Double bottom)
	{
		this.bottom = bottom;
	}
	public void setBottom(double bottom)
	{
		this.bottom = bottom;
	}

   private Double left;
   
   /**
    * [bireport.models.state.LayoutOverlayMapViewport.left.doc]
    * The left-most extent to see
    * [/bireport.models.state.LayoutOverlayMapViewport.left.doc]
 	*/
	public double getLeft()
	{
		return coerce(left);
	}
	public Double getLeftAsDouble()
	{
		return left;
	}

	public void setLeft(Double left)
	{
		this.left = left;
	}
	public void setLeft(double left)
	{
		this.left = left;
	}

   private Double right;
   
   /**
    * [bireport.models.state.LayoutOverlayMapViewport.right.doc]
    * The right-most extent to see
    * [/bireport.models.state.LayoutOverlayMapViewport.right.doc]
 	*/
	public double getRight()
	{
		return coerce(right);
	}
	public Double getRightAsDouble()
	{
		return right;
	}

	public void setRight(Double right)
	{
		this.right = right;
	}
	public void setRight(double right)
	{
		this.right = right;
	}

	

	/**
	 * If a bean is already recorded under this element's key, it is returned unchanged. Otherwise
	 * a new bean is built and filled.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
		RomLayoutOverlayMapViewport newLayoutOverlayMapViewportBean = new RomLayoutOverlayMapViewport();
		fillRomBean(newLayoutOverlayMapViewportBean, dictionary);
		return newLayoutOverlayMapViewportBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		// The superclass fills the shared state before the cast, which requires a
		// RomLayoutOverlayMapViewport. The edges are passed as Double objects, nulls included.
		super.fillRomBean(createdBean, dictionary);
		RomLayoutOverlayMapViewport bean = (RomLayoutOverlayMapViewport)createdBean;
		bean.setTop(getTopAsDouble());
		bean.setBottom(getBottomAsDouble());
		bean.setLeft(getLeftAsDouble());
		bean.setRight(getRightAsDouble());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		// Each edge is copied as it is, including null. No ordering check runs here, so an
		// inverted pair shows up only when semantic validation is collected.
		RomLayoutOverlayMapViewport bean = (RomLayoutOverlayMapViewport)romBean;
		setTop(bean.getTopAsDouble());
		setBottom(bean.getBottomAsDouble());
		setLeft(bean.getLeftAsDouble());
		setRight(bean.getRightAsDouble());
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException 
	{
		LayoutOverlayMapViewport duplicate = new LayoutOverlayMapViewport();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, 
			ReportElement duplicateElement) throws ReportDeepCopyException 
	{
		// The superclass result must be this class for the cast to hold, and each edge is then
		// copied in its raw nullable form.
		LayoutOverlayMapViewport dup = (LayoutOverlayMapViewport)super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setTop(getTopAsDouble());
		dup.setBottom(getBottomAsDouble());
		dup.setLeft(getLeftAsDouble());
		dup.setRight(getRightAsDouble());
		return dup;
	}

}
