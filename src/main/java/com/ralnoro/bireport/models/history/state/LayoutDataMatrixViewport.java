/*
 * Holds one viewport on a data matrix: an axis tag limited to the X, Y and Y2 tags of the nested
 * enum, a free-form tuple string, and an optional minimum and maximum kept as nullable Double
 * objects. The element is turned into a RomLayoutDataMatrixViewport bean by makeRomBean and
 * fillRomBean, read back by loadFromRomBean, and cloned by deepElementCopy and fillDeepCopy. Each
 * of these passes the raw nullable values, so a field that was never set stays unset. Semantic
 * validation only warns about an inverted range and never changes a value.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutDataMatrixViewport;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
* [bireport.models.state.state.LayoutDataMatrixViewport.doc]
* Defines the view, or viewport, port on the data.
* [/bireport.models.state.state.LayoutDataMatrixViewport.doc]
*/
public class LayoutDataMatrixViewport extends ReportElement
   implements GraphStateViewportsInterface, SemanticValidationInterface
{
	/**
	 * Warns only when both bounds are set and min is strictly greater than max. Min 10 with max 5
	 * warns, min 5 with max 5 does not, and a missing bound skips the check. A NaN bound makes the
	 * comparison false, so it never warns.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		if((min != null) && (max != null) && (min > max))
			sve.warnFromResource(this, "semantics.LayoutDataMatrixViewport.txt");
	}

   private String dimension;
   
   /**
    * [bireport.models.state.state.LayoutDataMatrixViewport.dimension.doc]
    * The dimension attribute names the axis for which a viewport is defined.
    * [/bireport.models.state.state.LayoutDataMatrixViewport.dimension.doc]
 	*/
	public String getDimension()
	{
		return dimension;
	}
	/**
	 * The allowed axis tags. setDimension checks the tag string against these and stores the
	 * string, not the enum constant.
	 */
	public enum DimensionType
	{
		X("X"), 
		Y("Y"),
		Y2("Y2");
		
		private String tag;
		private DimensionType(String key) { tag = key; }
		
		public String getTag() { return tag; }
		public static boolean matchesKey(String key) { return lookup(key) != null; }
		/**
		 * Joins the tags in declaration order with a comma and a space, giving "X, Y, Y2". The
		 * length check keeps the separator off the front.
		 */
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
		 * Linear, case-sensitive search over the tags. "y" or null finds nothing and yields null,
		 * which matchesKey turns into false.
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
	 * A null tag clears the dimension. Any other tag must match the enum exactly; otherwise the
	 * field keeps its old value and the tag, the allowed list and the lenient flag go to
	 * reportInvalidArgument, so "Z" is reported with "X, Y, Y2". The one-argument form passes
	 * false.
	 */
	public void setDimension(String dimension, boolean lenient)
	{
		if ((dimension != null) && !DimensionType.matchesKey(dimension)) 
			reportInvalidArgument("bireport.models.state.state.LayoutDataMatrixViewport.fmt", dimension, DimensionType.list(), lenient);
		else
			this.dimension = dimension;
	}

   private String tuple;
   
	public String getTuple()
	{
		return tuple;
	}
	public void setTuple(String tuple) 
	{
		this.tuple = tuple;
	}

   private Double min;
   
   /**
    * [bireport.models.state.state.LayoutDataMatrixViewport.min.doc]
    * The minimum value for the viewport.
    * [/bireport.models.state.state.LayoutDataMatrixViewport.min.doc]
 	*/
	public double getMin()
	{
		return coerce(min);
	}
	/**
	 * Returns the raw field, null when unset, whereas getMin hands the field to coerce to produce
	 * a primitive.
	 */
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
    * [bireport.models.state.state.LayoutDataMatrixViewport.max.doc]
    * The maximum value for the viewport.
    * [/bireport.models.state.state.LayoutDataMatrixViewport.max.doc]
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
	 * If the dictionary already holds a bean under this element's key, that bean is returned as
	 * is. Otherwise a fresh bean is built and filled.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
		RomLayoutDataMatrixViewport newLayoutDataMatrixViewportBean = new RomLayoutDataMatrixViewport();
		fillRomBean(newLayoutDataMatrixViewportBean, dictionary);
		return newLayoutDataMatrixViewportBean;
	}
	
	/**
	 * The superclass fills the shared state first. The cast needs a RomLayoutDataMatrixViewport
	 * and throws ClassCastException for any other bean.
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomLayoutDataMatrixViewport bean = (RomLayoutDataMatrixViewport)createdBean;
		bean.setDimension(getDimension());
		bean.setTuple(getTuple());
		bean.setMin(getMinAsDouble());
		bean.setMax(getMaxAsDouble());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomLayoutDataMatrixViewport bean = (RomLayoutDataMatrixViewport)romBean;
		// The tag goes through the strict setDimension, so a tag the enum does not know is
		// reported and not copied in.
		setDimension(bean.getDimension());
		setTuple(bean.getTuple());
		setMin(bean.getMinAsDouble());
		setMax(bean.getMaxAsDouble());
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException 
	{
		LayoutDataMatrixViewport duplicate = new LayoutDataMatrixViewport();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, 
			ReportElement duplicateElement) throws ReportDeepCopyException 
	{
		// The superclass fills the duplicate first, and its result must be of this class for the
		// cast to hold. deepElementCopy supplies a fresh instance for it.
		LayoutDataMatrixViewport dup = (LayoutDataMatrixViewport)super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setDimension(getDimension());
		dup.setTuple(getTuple());
		dup.setMin(getMinAsDouble());
		dup.setMax(getMaxAsDouble());
		return dup;
	}

}
