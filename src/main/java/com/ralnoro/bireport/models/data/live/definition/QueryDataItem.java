/*
 * A query data item is a named business item that can point at another business item as its base,
 * and it also carries a label, a format and two checked strings, usage and aggregation. The base
 * is held either as a bare name or as a linked object, and the accepted usage and aggregation
 * values come from the nested Usage and Aggregation enums. getBase prefers the linked object's
 * name, so the reference methods, ROM conversion and deep copy all see the base's current name.
 * Loading from a ROM bean links the base at once when it can, and otherwise queues a
 * PostponedNameResolver that links it once the full name map is available.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.FormattedBusinessItemInterface;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.definition.RomQueryDataItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public abstract class QueryDataItem extends BusinessItem
	implements BusinessItemsContentInterface, UniquelyNamedElementInterface, LabeledElementInterface, 
	BusinessItemReferentInterface, BusinessItemOrResultItemInterface, FormattedBusinessItemInterface, InternallyReferringInterface
{
	/**
	 * Also serves as the reference key: setName copies it through setReference, and getReference
	 * returns it.
	 */
	private String name;
	/**
	 * This base name counts only while baseObject is null; once a base object is set, getBase
	 * reads that object's name and ignores this string.
	 */
	private String base = null;
	private BusinessItem baseObject = null;

	private String label = null;
	private String usage = null;
	private String format = null;
	private String aggregation = null;

	/**
	 * Allowed values for usage; each constant carries the tag string that is stored in the usage
	 * field.
	 */
	public static enum Usage 
	{
	    categorical("categorical"),
	    quantitative("quantitative");
	    
	    public String getTag () { return _key; }
	    
	    private String _key;
	    
	    Usage(String key) {
	        _key = key;
	    }
    
	    /**
	     * Joins all tags with ", ", giving "categorical, quantitative"; setUsage passes this as
	     * the list of valid choices when it rejects a value.
	     */
	    static public String list () {
	        StringBuilder sb = new StringBuilder();
	        for (Usage dt : values()) {
	            if (sb.length() > 0) sb.append(", ");
	            sb.append(dt._key);
	        }
	        return sb.toString();
	    }
	    
	    /**
	     * Linear search by exact tag; it returns null for an unknown key and also for a null key,
	     * because equals(null) is false.
	     */
	    static public Usage lookup (String key) {
	        for (Usage pos : values()) {
	            if (pos._key.equals(key))
	                return pos;
	        }
	        return null;
	    }
	    
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }
	}

	/**
	 * Allowed values for aggregation. The stored string is the tag, which matches the constant
	 * name except for defaultAggregation, whose tag is "default": lookup("default") finds it, but
	 * lookup("defaultAggregation") returns null.
	 */
	public static enum Aggregation 
	{
	    average("average"),
	    count("count"),
	    max("max"),
	    min("min"),
	    sum("sum"),
	    countDistinct("countDistinct"),
	    defaultAggregation("default"),
	    totalCount("totalCount"),
	    coefficientOfVariation("coefficientOfVariation"),
	    correctedSumOfSquares("correctedSumOfSquares"),
	    countMissing("countMissing"),
	    firstQuartile("firstQuartile"),
	    median("median"),
	    pValue("pValue"),
	    standardDeviation("standardDeviation"),
	    standardErrorStatistic("standardErrorStatistic"),
	    thirdQuartile("thirdQuartile"),
	    tStatistic("tStatistic"),
	    uncorrectedSumOfSquares("uncorrectedSumOfSquares"),
	    variance("variance"),
	    kurtosis("kurtosis"),
	    mode("mode"),
	    skew("skew");

	    public String getTag () { return _tag; }
	    
	    private String _tag;
	    
	    Aggregation(String tag) {
	        _tag = tag;
	    }
    
	    static public String list () {
	        StringBuilder sb = new StringBuilder();
	        for (Aggregation dt : values()) {
	            if (sb.length() > 0) sb.append(", ");
	            sb.append(dt._tag);
	        }
	        return sb.toString();
	    }
	    
	    /**
	     * Same exact-match search as Usage.lookup; it returns null when no tag matches.
	     */
	    static public Aggregation lookup (String tag) {
	        for (Aggregation agg : values())
	            if (agg._tag.equals(tag))
	                return agg;
	        return null;
	    }
	    
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }
	}

	@Override
	public String getReference ()
	{
		return name;
	}

	/**
	 * Matches only uniquely named elements whose name equals the current base name, which follows
	 * a linked base object if there is one.
	 */
	@Override
	public boolean hasReferenceTo (NamedElementInterface element)
	{
		return element instanceof UniquelyNamedElementInterface && element.getName().equals(getBase());
	}

	/**
	 * elementName must be non-null, since equals is called on it; a null base never matches.
	 */
	@Override
	public boolean hasReferenceTo (String elementName)
	{
		return elementName.equals(getBase());
	}

	/**
	 * Relinks the base only when fromElement is the current base by name and the purpose matches
	 * code 23, the same code collectReferences records. toElement must be a BusinessItem or the
	 * cast fails.
	 */
	@Override
	public void changeReferences (ReportElement fromElement, ReportElement toElement, int purpose)
	{
		if (fromElement instanceof UniquelyNamedElementInterface && ((UniquelyNamedElementInterface)fromElement).getName().equals(getBase()) && ReferenceByName.isMatchingPurpose(purpose, 23)) {
			setBaseObject((BusinessItem)toElement);
		}
	}

	/**
	 * Adds at most one reference, carrying the linked object (possibly null) plus the base name,
	 * so a name-only base is still reported for later resolution.
	 */
	@Override
	public void collectReferences (List<ReferenceByName> collected) {
		if (getBase() != null) {
			collected.add(new ReferenceByName(this, getBaseObject(), getBase(), 23));
		}
	}

	/**
	 * Writes both the base name and, when a base is linked, that object's own bean, built through
	 * the same dictionary, alongside the other attributes.
	 */
	@Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomQueryDataItem bean = (RomQueryDataItem)createdBean;
        bean.setName(getName());
        bean.setBase(getBase());
        if (getBaseObject() != null)
            bean.setBaseObject((RomBusinessItem)getBaseObject().makeRomBean(dictionary));
        bean.setLabel(getLabel());
        bean.setUsage(getUsage());
        bean.setFormat(getFormat());
        bean.setAggregation(getAggregation());
	}

	@Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomQueryDataItem bean = (RomQueryDataItem)romBean;
        setName(bean.getName());
        // Storing the name first means getBase still answers with it if no object can be linked
        // below.
        setBase(bean.getBase());
        RomBusinessItem baseObject = bean.getBaseObject();
        // Three cases: an embedded base bean is turned into an element; otherwise a non-empty name
        // already in the map is linked directly; otherwise linking waits for a resolver.
        if (baseObject != null)
            setBaseObject((BusinessItem)ReportElementFactory.makeReportElement(baseObject, beanToElementMap));
        else {
            String baseName = getBase();
            if (Utils.isNotEmpty(baseName)) {
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(baseName);
                if (unique != null)
                    setBaseObject((BusinessItem)unique);
                else {
                    // The resolver runs later with the complete name map; if the name is still
                    // missing then, the base stays name-only.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, baseName) {
						@Override
						public void resolve(Map<String, ReportElement> names)
						{
							BusinessItem base = (BusinessItem)names.get(super.getReference());
							if (base != null) {
								((QueryDataItem)getReferringElement()).setBaseObject(base);
							}
						}
                    });
                }
            }
        }
        // These values go through the setters, so a usage or aggregation from the bean passes the
        // same strict check as any other caller's.
        setLabel(bean.getLabel());
        setUsage(bean.getUsage());
        setFormat(bean.getFormat());
        setAggregation(bean.getAggregation());
        return this;
    }

	@Override
	public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
	throws ReportDeepCopyException
	{
	    // The base object is deep-copied through copyArtifacts rather than shared with the
	    // original.
	    QueryDataItem duplicate = (QueryDataItem)super.fillDeepCopy(copyArtifacts, duplicateElement);
	    duplicate.setLabel(getLabel());
	    duplicate.setUsage(getUsage());
	    duplicate.setBase(getBase());
	    if (getBaseObject() != null)
	        duplicate.setBaseObject((BusinessItem)getBaseObject().deepCopy(copyArtifacts));

	    duplicate.setFormat(getFormat());
	    duplicate.setAggregation(getAggregation());
	    return duplicate;
	}
	
	public String getBase() {
		return baseObject != null ? ((UniquelyNamedElementInterface)baseObject).getName() : base;
	}
	
	public void setBase(String base) {
		this.base = base;
	}

	public BusinessItem getBaseObject() {
	    return baseObject;
	}

	/**
	 * Does not touch the base string: getBase switches to this object's name while it is non-null
	 * and falls back to the string when it is cleared to null.
	 */
	public void setBaseObject(BusinessItem baseObject) {
	    this.baseObject = baseObject;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
    /**
     * Alias for the label field, returning the same value as getLabel; the setter below writes the
     * same field as setLabel.
     */
    @Override
    public String getLabelAttribute() { return label; }
    @Override
    public void setLabelAttribute(String label) { this.label = label; }
	
	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		setUsage(usage, false); // strict by default
	}
	
	/**
	 * A null value is accepted and clears the usage. Any other value must be a Usage tag;
	 * otherwise the rejected value and the valid list are passed to reportInvalidArgument with the
	 * lenient flag, and this method leaves the stored usage unchanged.
	 */
	public void setUsage(String usage, boolean lenient) {
	    if (null != usage && !Usage.matchesKey(usage)) {
	        reportInvalidArgument("bireport.models.data.live.query.item.usage.fmt", usage, Usage.list(), lenient);
	    } else
	        this.usage = usage;
	}

    @Override
    public String getFormat() {
		return format;
	}

	@Override
	public void setFormat(String format) {
		this.format = format;
	}

	public String getAggregation() {
		return aggregation;
	}

	public void setAggregation(String aggregation) {
		setAggregation(aggregation, false);
	}
	
    /**
     * Same rule as setUsage, checked against the Aggregation tags: for example, "sum" or "default"
     * is stored, while "total" goes to reportInvalidArgument.
     */
    public void setAggregation(String aggregation, boolean lenient) {
        if (null != aggregation && !Aggregation.matchesKey(aggregation)) {
            reportInvalidArgument("bireport.models.data.live.definition.query.item.aggregation.fmt", aggregation, Aggregation.list(), lenient);
        } else
            this.aggregation = aggregation;
    }

	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * Keeps getName and getReference in step by updating both.
	 */
	@Override
	public void setName(String name)
	{
		this.name = name;
		setReference(name);
	}

}
