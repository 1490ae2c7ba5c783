/*
 * Holds one overlay viewport: an axis tag limited to X, X2, Y and Y2, and an optional minimum and
 * maximum for that axis. Its fields are kept nullable. makeRomBean, fillRomBean and
 * loadFromRomBean move them to and from a RomLayoutOverlayViewport bean, and deepElementCopy with
 * fillDeepCopy clones them. These pass the raw values, so an unset value stays unset. Validation
 * only adds a warning when the range is inverted.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutOverlayViewport;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
* [bireport.models.state.LayoutOverlayViewport.doc]
* Defines the view, or viewport, port on the data.
* [/bireport.models.state.LayoutOverlayViewport.doc]
*/
public class LayoutOverlayViewport extends ReportElement
   implements GraphStateViewportsInterface, SemanticValidationInterface
{
	/**
	 * A warning is added only when both bounds are present and min is strictly larger, as with min
	 * 8 and max 2. Equal bounds, a null bound or a NaN bound produce no warning.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		if((min != null) && (max != null) && (min > max))
			sve.warnFromResource(this, "semantics.LayoutOverlayViewport.txt");
	}

   private String dimension;
   
   /**
    * [bireport.models.state.LayoutOverlayViewport.dimension.doc]
    * The dimension attribute names the axis for which a viewport is defined.
    * [/bireport.models.state.LayoutOverlayViewport.dimension.doc]
 	*/
	public String getDimension()
	{
		return dimension;
	}
	/**
	 * Four tags are allowed here, including X2, so list() gives "X, X2, Y, Y2" for the error
	 * report.
	 */
	public enum DimensionType
	{
		X("X"), X2("X2"),
		Y("Y"), Y2("Y2");
		
		private String tag;
		private DimensionType(String key) { tag = key; }
		
		public String getTag() { return tag; }
		public static boolean matchesKey(String key) { return lookup(key) != null; }
		public static String list()
		{
			StringBuilder sb = new StringBuilder();
			for(DimensionType dt : values())
			{
				if(sb.length() > 0) sb.append(", ");
				sb.append(dt.tag);
			}
			return sb.toString();
		}
		/**
		 * Case-sensitive scan over the tags in declaration order. "x2" or null returns null, which
		 * matchesKey reports as no match.
		 */
		public static DimensionType lookup(String tag)
		{
			for(DimensionType dimension : values())
				if(dimension.tag.equals(tag)) return dimension;
			return null;
		}
	}
	public void setDimension(String dimension) { setDimension(dimension, false); }
	/**
	 * Null is stored and clears the tag. A tag the enum rejects leaves the current value in place
	 * and goes to reportInvalidArgument with the allowed list and the lenient flag. The
	 * single-argument form always passes false.
	 */
	public void setDimension(String dimension, boolean lenient)
	{
		if ((dimension != null) && !DimensionType.matchesKey(dimension)) 
			reportInvalidArgument("bireport.models.state.LayoutOverlayViewport.fmt", dimension, DimensionType.list(), lenient);
		else
			this.dimension = dimension;
	}

   private Double min;
   
   /**
    * [bireport.models.state.LayoutOverlayViewport.min.doc]
    * The minimum value for the viewport.
    * [/bireport.models.state.LayoutOverlayViewport.min.doc]
 	*/
	public double getMin()
	{
		// The Double is handed to coerce to give a primitive. getMinAsDouble is the form that
		// keeps null and is the one used for beans and copies.
		return coerce(min);
	}
	public Double getMinAsDouble()
	{
		return min;
	}

	public void setMin(Double min)
	{
		this.min = min;
	}
	public void setMin(double min)
	{
		this.min = min;
	}

   private Double max;
   
   /**
    * [bireport.models.state.LayoutOverlayViewport.max.doc]
    * The maximum value for the viewport.
    * [/bireport.models.state.LayoutOverlayViewport.max.doc]
 	*/
	public double getMax()
	{
		return coerce(max);
	}
	public Double getMaxAsDouble()
	{
		return max;
	}

	public void setMax(Double max)
	{
		this.max = max;
	}
	public void setMax(double max)
	{
		this.max = max;
	}

	

	/**
	 * A bean already recorded under this element's key is returned as is. Otherwise a new one is
	 * created and filled through fillRomBean.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
		RomLayoutOverlayViewport newLayoutOverlayViewportBean = new RomLayoutOverlayViewport();
		fillRomBean(newLayoutOverlayViewportBean, dictionary);
		return newLayoutOverlayViewportBean;
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		// Shared element state is written by the superclass before the cast, which throws
		// ClassCastException for any bean that is not a RomLayoutOverlayViewport.
		super.fillRomBean(createdBean, dictionary);
		RomLayoutOverlayViewport bean = (RomLayoutOverlayViewport)createdBean;
		bean.setDimension(getDimension());
		bean.setMin(getMinAsDouble());
		bean.setMax(getMaxAsDouble());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomLayoutOverlayViewport bean = (RomLayoutOverlayViewport)romBean;
		// The tag from the bean passes through the strict setDimension, so an unknown tag is
		// reported and not stored. The bounds are copied without a check.
		setDimension(bean.getDimension());
		setMin(bean.getMinAsDouble());
		setMax(bean.getMaxAsDouble());
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException 
	{
		LayoutOverlayViewport duplicate = new LayoutOverlayViewport();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, 
			ReportElement duplicateElement) throws ReportDeepCopyException 
	{
		// The superclass fills the duplicate and must return this class for the cast. The tag then
		// passes through setDimension, while the bounds are copied as raw Double values.
		LayoutOverlayViewport dup = (LayoutOverlayViewport)super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setDimension(getDimension());
		dup.setMin(getMinAsDouble());
		dup.setMax(getMaxAsDouble());
		return dup;
	}

}
