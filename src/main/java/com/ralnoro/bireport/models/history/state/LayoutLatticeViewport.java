/*
 * Holds one viewport on a lattice cell: an axis tag limited to X, X2, Y and Y2, the column and row
 * axis indexes that pick the cell, and an optional minimum and maximum. Every value is stored as a
 * nullable wrapper. The primitive getters route the field through coerce, while the AsInteger and
 * AsDouble getters return it raw. ROM bean conversion and deep copy both use the raw values, so
 * unset fields stay unset, and validation only warns about an inverted range.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomLayoutLatticeViewport;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
* [bireport.models.state.LayoutLatticeViewport.doc]
* Defines the view, or viewport, port on the data.
* [/bireport.models.state.LayoutLatticeViewport.doc]
*/
public class LayoutLatticeViewport extends ReportElement
   implements GraphStateViewportsInterface, SemanticValidationInterface
{
	/**
	 * A warning is added only when both bounds exist and min exceeds max, as with min 3 and max 1.
	 * Equal bounds pass, and a null bound skips the check.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		if((min != null) && (max != null) && (min > max))
			sve.warnFromResource(this, "semantics.LayoutLatticeViewport.txt");
	}

   private String dimension;
   
   /**
    * [bireport.models.state.LayoutLatticeViewport.dimension.doc]
    * The dimension attribute names the axis for which a viewport is defined.
    * [/bireport.models.state.LayoutLatticeViewport.dimension.doc]
 	*/
	public String getDimension()
	{
		return dimension;
	}
	/**
	 * X2 is accepted here alongside X, Y and Y2, so list() reports "X, X2, Y, Y2".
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
		 * Exact, case-sensitive match on the tag. Unknown or null input gives null.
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
	 * Null clears the tag. An unknown tag leaves the old value in place and is passed to
	 * reportInvalidArgument with the allowed list and the lenient flag. The one-argument overload
	 * is strict.
	 */
	public void setDimension(String dimension, boolean lenient)
	{
		if ((dimension != null) && !DimensionType.matchesKey(dimension)) 
			reportInvalidArgument("bireport.models.state.LayoutLatticeViewport.fmt", dimension, DimensionType.list(), lenient);
		else
			this.dimension = dimension;
	}

   /**
    * Kept nullable so that an index that was never set can be told apart from index 0. The row
    * index follows the same pattern.
    */
   private Integer columnAxisIndex;
   
   /**
    * [bireport.models.state.LayoutLatticeViewport.column-axis-index.doc]
    * The column-axis-index attribute names the column for which a viewport is defined. 
    * [/bireport.models.state.LayoutLatticeViewport.column-axis-index.doc]
 	*/
	public int getColumnAxisIndex()
	{
		// Unlike the Double getters, this passes -1 to coerce along with the field. Callers that
		// must know whether the index was ever set should read getColumnAxisIndexAsInteger.
		return coerce(columnAxisIndex, -1);
	}
	public Integer getColumnAxisIndexAsInteger()
	{
		return columnAxisIndex;
	}

	public void setColumnAxisIndex(Integer columnAxisIndex)
	{
		this.columnAxisIndex = columnAxisIndex;
	}
	public void setColumnAxisIndex(int columnAxisIndex)
	{
		this.columnAxisIndex = columnAxisIndex;
	}

   private Integer rowAxisIndex;
   
   /**
    * [bireport.models.state.LayoutLatticeViewport.row-axis-index.doc]
    * The row-axis-index attribute names the row for which a viewport is defined.
    * [/bireport.models.state.LayoutLatticeViewport.row-axis-index.doc]
 	*/
	public int getRowAxisIndex()
	{
		return coerce(rowAxisIndex, -1);
	}
	public Integer getRowAxisIndexAsInteger()
	{
		return rowAxisIndex;
	}

	public void setRowAxisIndex(Integer rowAxisIndex)
	{
		this.rowAxisIndex = rowAxisIndex;
	}
	public void setRowAxisIndex(int rowAxisIndex)
	{
		this.rowAxisIndex = rowAxisIndex;
	}

   private Double min;
   
   /**
    * [bireport.models.state.LayoutLatticeViewport.min.doc]
    * The minimum value for the viewport.
    * [/bireport.models.state.LayoutLatticeViewport.min.doc]
 	*/
	public double getMin()
	{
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
    * [bireport.models.state.LayoutLatticeViewport.max.doc]
    * The maximum value for the viewport.
    * [/bireport.models.state.LayoutLatticeViewport.max.doc]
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
	 * A bean already recorded in the dictionary under this element's key is returned unchanged.
	 * Otherwise a new bean is created and filled.
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		
		RomLayoutLatticeViewport newLayoutLatticeViewportBean = new RomLayoutLatticeViewport();
		fillRomBean(newLayoutLatticeViewportBean, dictionary);
		return newLayoutLatticeViewportBean;
	}
	
	/**
	 * Shared state is filled by the superclass before the cast, which fails for any bean that is
	 * not a RomLayoutLatticeViewport. Both indexes are passed as Integer objects, so null reaches
	 * the bean as null.
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomLayoutLatticeViewport bean = (RomLayoutLatticeViewport)createdBean;
		bean.setDimension(getDimension());
		bean.setColumnAxisIndex(getColumnAxisIndexAsInteger());
		bean.setRowAxisIndex(getRowAxisIndexAsInteger());
		bean.setMin(getMinAsDouble());
		bean.setMax(getMaxAsDouble());
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomLayoutLatticeViewport bean = (RomLayoutLatticeViewport)romBean;
		// The dimension is validated on load through the strict setter. The indexes and bounds are
		// taken as they are, and no range check runs until semantic validation is collected.
		setDimension(bean.getDimension());
		setColumnAxisIndex(bean.getColumnAxisIndexAsInteger());
		setRowAxisIndex(bean.getRowAxisIndexAsInteger());
		setMin(bean.getMinAsDouble());
		setMax(bean.getMaxAsDouble());
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException 
	{
		LayoutLatticeViewport duplicate = new LayoutLatticeViewport();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, 
			ReportElement duplicateElement) throws ReportDeepCopyException 
	{
		// The superclass fills the duplicate first. Then each field is copied in its raw form, so
		// a null index stays null and does not become -1.
		LayoutLatticeViewport dup = (LayoutLatticeViewport)super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setDimension(getDimension());
		dup.setColumnAxisIndex(getColumnAxisIndexAsInteger());
		dup.setRowAxisIndex(getRowAxisIndexAsInteger());
		dup.setMin(getMinAsDouble());
		dup.setMax(getMaxAsDouble());
		return dup;
	}

}
