/*
 * Holds the settings shared by ranking elements. These are which subset to keep, an N value read
 * as a count or a percent, and flags for ties, missing values and an "other" group. N is kept
 * twice, as the text n and the number count, and each setter brings the other up to date. Subset
 * and type accept only the tags of their enums; any other value goes to reportInvalidArgument. The
 * fields are copied to and from beans and into deep copies. n is also treated as a possible prompt
 * name, both for reference queries and for prompt renames.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomAbstractRankingElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;

public abstract class AbstractRankingElement extends ReportElement implements InternallyReferringInterface {
	
	/**
	 * The three flags are tri-state, with null meaning unset. The AsBoolean getters expose that
	 * null for bean round trips, and the plain getters pass the value through coerce.
	 */
	private Boolean other;
	private Boolean includeTies; // show includeTies in the rank list
	private Boolean includeMissing; // show includeMissing in the rank list
	
    /**
     * Return the value of the <b>other</b> property as a boolean.
     * 
     * @return boolean value of the <b>other</b> property.
     */
    public boolean isOther() {
		return coerce( other );    	
    }
    
    public Boolean isOtherAsBoolean() {
    	return other;
    }

    /**
     * Set the value of the <b>other</b> property.
     * 
     * @param other
     *            the new other value
     */
    public void setOther(Boolean other) {
		this.other = other;
    }
    
    public boolean isIncludeTies() {
		return coerce( includeTies );    	
    }
    
    public Boolean isIncludeTiesAsBoolean() {
    	return includeTies;
    }
    
    public void setIncludeTies( Boolean inclTies ) {
    	this.includeTies = inclTies;
    }
    
    public boolean isIncludeMissing() {
    	return coerce( includeMissing );
    }
    
    public Boolean isIncludeMissingAsBoolean() {
    	return includeMissing;
    }
    
    public void setIncludeMissing( Boolean inclMissing ) {
    	includeMissing = inclMissing;
    }
    
	/***
	 * Defined subsets for ranking items
	 */
	public enum Subset {
		top("top"), 
		bottom("bottom"), 
		all("all");
		private String _tag;
		public String getTag() {return _tag;}
		Subset(String tag) {this._tag = tag;}
		/**
		 * Joins the tags with ", ", giving "top, bottom, all"; setSubset uses this text when it
		 * reports a bad value.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for(Subset dt: values()) {
				if (sb.length()>0) {
					sb.append(", ");
				}
				sb.append(dt._tag);
			}
			return sb.toString();
		}
		/**
		 * Matches tags exactly and case-sensitively; a null or unknown tag returns null.
		 */
		public static Subset lookup(String tag){
			for(Subset ss: values()) {
				if (ss.getTag().equals(tag)) {
					return ss;
				}
			}
			return null;
		}
	}
    
    /***
     * Which subset of the ranked items to keep; one of the {@link Subset} tags.
     */
    private String subset = null;
    
    public String getSubset() {
    	return subset;
    }
    
	public void setSubset(String subset) {
		setSubset(subset, false);
	}
    
	public void setSubset(String subset, boolean lenient) {
		// Null is accepted and clears the value. An unknown tag leaves the field unchanged and is
		// passed to reportInvalidArgument with the message key, the value, the valid tags and the
		// lenient flag.
		if (subset == null || Subset.lookup(subset)!=null) {
			this.subset = subset;
		} else {
			reportInvalidArgument(
					"bireport.models.data.live.definition.rank.subset.fmt", 
					subset, 
					Subset.list(),
					lenient);
		}
	}

	/**
	 * Numeric mirror of n; setCountDouble and setN keep the two in step.
	 */
	private Double count; // item count as a decimal, if any
    public Double getCountAsDouble() {
    	return count;
    }	
    public double getCount() {
		return coerce(count);    	
    }
    public void setCount(Double count) {
    	setCountDouble(count);
    }
    public void setCount(double count) {
    	setCountDouble(count);
    }
    /**
     * For example, setCount(5.0) stores n as "5.0"; null or NaN clears n.
     */
    private void setCountDouble(Double count) {
    	this.count = count;
		if (count==null || Double.isNaN(count)) {
			this.n = null;
		} else {
			this.n = Double.toString(count);
		}    	
    }

    
    private String n;  // item count if any
    public String getN() {
    	return n;
    }
    
    /**
     * For example, setN("10") sets count to 10.0 while n keeps "10". A text that does not parse,
     * such as a prompt name, sets count to NaN and still keeps n. Null clears both.
     */
    public void setN(String n) {
    	this.n = n;
        if (n==null) {
        	this.count = null;
        } else try {
    		double count = Double.parseDouble(n);
    		this.count=count;
		} catch (Exception ex) {
			// not a number, e.g. a name reference
			this.count=Double.NaN;
		}
    }
    
    
    
    /**
     * Drives how to interpret the rank element N value. Valid values are "count" or "percent".
     */
	public enum Type {
		count("count"), 
		percent("percent");
		private String _tag;
		public String getTag() {return _tag;}
		Type(String tag) {this._tag = tag;}
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for(Type dt: values()) {
				if (sb.length()>0) {
					sb.append(", ");
				}
				sb.append(dt._tag);
			}
			return sb.toString();
		}
		public static Type lookup(String tag){
			for(Type ss: values()) {
				if (ss.getTag().equals(tag)) {
					return ss;
				}
			}
			return null;
		}
	} 
    
    private String type = null;
    
    public String getType() {
    	return type;
    }
    
    public void setType(String type) {
    	setType(type, false);
    }
    
	/**
	 * Works like setSubset: null clears the type, and an unknown tag is reported through
	 * reportInvalidArgument and not stored.
	 */
	public void setType(String type, boolean lenient) {
		if (type == null || Type.lookup(type)!=null) {
			this.type = type;
		} else {
			reportInvalidArgument(
					"bireport.models.data.live.definition.rank.type.fmt", 
					type, 
					Type.list(),
					lenient);
		}
	}
    
    @Override
	public void fillRomBean(
			RomReportElementInterface createdBean, 
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomAbstractRankingElement bean = (RomAbstractRankingElement) createdBean;
		// Only n is written, since count can be rebuilt from it; the flags are written through the
		// AsBoolean getters, so unset values stay null.
		bean.setN(getN());
		bean.setType(getType());
		bean.setIncludeTies(isIncludeTiesAsBoolean());
		bean.setIncludeMissing(isIncludeMissingAsBoolean());
		bean.setOther(isOtherAsBoolean());
		bean.setSubset(getSubset());
	}
    
	@Override
    public ReportElementInterface loadFromRomBean(
    		RomReportElementInterface romBean,
    		ReportElementDictionary beanToElementMap) {
    	super.loadFromRomBean(romBean, beanToElementMap);
		RomAbstractRankingElement bean = (RomAbstractRankingElement) romBean;
		// setN rebuilds count from the text. setType and setSubset run in non-lenient mode, so an
		// invalid tag from a bean is reported and not stored.
		setN(bean.getN());
		setType(bean.getType());
		setIncludeTies(bean.isIncludeTiesAsBoolean());
		setIncludeMissing(bean.isIncludeMissingAsBoolean());
		setOther(bean.isOtherAsBoolean());
		setSubset(bean.getSubset());
		return this;    	
    }
	
	@Override
	public ReportElement fillDeepCopy(
			DeepCopyArtifacts copyArtifacts, 
			ReportElement duplicateElement) throws ReportDeepCopyException {
		AbstractRankingElement dup = (AbstractRankingElement)super.fillDeepCopy(copyArtifacts,	duplicateElement); 
		// Same fields as the bean copy, set on the duplicate through the same setters, so the
		// duplicate's count is rebuilt from n.
		dup.setN(getN());
		dup.setType(getType());
		dup.setIncludeTies(isIncludeTiesAsBoolean());
		dup.setIncludeMissing(isIncludeMissingAsBoolean());
		dup.setOther(isOtherAsBoolean());
		dup.setSubset(getSubset());
		return dup;
	}

	
	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
       // An element counts as referenced only by name, through the string test below.
       return hasReferenceTo(element.getName());
	}

	/**
	 * Reports whether this object depends on the named element to exist.
	 *
	 * @param elementName
	 * @return true if the N value equals the given name
	 */
	@Override
	public boolean hasReferenceTo(String elementName) {
		// Calling equals on the argument makes a null n simply yield false.
		return elementName.equals(this.getN() ) ;
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		String n = getN();
		// Only an n that UniqueNameFactory treats as a prompt name is looked up in the owning
		// report. It is recorded with purpose 1, and only when the element found is a
		// PromptDefinition.
		if (UniqueNameFactory.isPromptName(n)) {
		    SASReport report = getSASReport();
		    Object obj = UniqueNameUtils.findElementByName(report, n);
		    if (obj instanceof PromptDefinition ) {
		    	PromptDefinition prompt = (PromptDefinition)obj;	
		    	ReferenceByName ref = new ReferenceByName(this,
		    			prompt, 
		    			n, 
		    			1);
				collected.add(ref);
		    	
		    }
		}
	}

	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
		// N is renamed only when both elements are prompts and the old name equals n and is longer
		// than two characters. A non-numeric new name then sets count to NaN through setN.
		if (fromElement instanceof PromptDefinition && toElement instanceof PromptDefinition ) {
			String oldName = ((PromptDefinition)fromElement).getName();
			String newName = ((PromptDefinition)toElement).getName();
			if (oldName!=null && oldName.length()>2 && 
					oldName.equals(this.getN())) {
				this.setN(newName);
			}
		}
	}


}
