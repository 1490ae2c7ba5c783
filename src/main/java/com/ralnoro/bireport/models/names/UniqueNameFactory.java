package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory class to produce unique names
 * 
 */

public class UniqueNameFactory {

	/**
	 * Invalid index (name) length.
	 */
	public static final int INVALID_NAME_LENGTH = -1;
	/**
	 * Unable to parse the index (name) value.
	 */
	public static final int INDEX_PARSE_ERROR = -2;
	// Prefix length (for when we need it)
	public static final int PREFIX_LENGTH = 2;

	// Maximum name length is 2 (PREFIX_LENGTH) + 17 numeric digits = 19
	public static final int MAX_NAME_LENGTH = PREFIX_LENGTH + 17;

	/**
	 * Field separator when constructing names
	 */
	public static final String NAME_SEPARATOR = "";

	//
	// For each new element we will name that requires a unique name, add a name
	// prefix.
	public static final String PREFIX_ALERTABLE_STATE = "as";
	public static final String PREFIX_CLAUSE_TARGET = "cc";
	public static final String PREFIX_CELL_VISUAL_ELEMENT = "cv";
	public static final String PREFIX_CUSTOM_SORT = "cs";
	public static final String PREFIX_ACTION = "ac";
	public static final String  PREFIX_BUSINESS_ITEM = "bi";
	public static final String  PREFIX_CONDITION = "cd";
	public static final String  PREFIX_DATA_DEFINITION = "dd";
	public static final String  PREFIX_DATA_SOURCE = "ds";
	/**
	 * Data Source Mapping prefix.
	 */
	public static final String  PREFIX_DATA_MAPPING = "dm";
	/**
	 * Generated resource prefix.
	 */
	public static final String  PREFIX_GENERATED_RESOURCE = "ge";
	public static final String  PREFIX_GROUPING = "gr";
	public static final String  PREFIX_INTERACTION = "ia";
	public static final String  PREFIX_LAYOUT_PART = "vi";
	public static final String  PREFIX_MEDIA_SCHEME = "ms";
	public static final String  PREFIX_MEDIA_TARGET = "mt";
	public static final String  PREFIX_PROMPT_DEFINITION = "pr";
	public static final String  PREFIX_RANGE = "rg";
	public static final String  PREFIX_REPORT_PART = "rp";
	public static final String  PREFIX_RESULT_DATA_ITEM = "ri";
	public static final String  PREFIX_UNKNOWN = "xx";
	public static final String  PREFIX_VISUAL_ELEMENT = "ve";
	public static final String  PREFIX_TIMEFRAME= "tf";
	public static final String  PREFIX_GEOINFO= PREFIX_BUSINESS_ITEM;
	public static final String  PREFIX_CROSS_EFFECT= PREFIX_BUSINESS_ITEM;
	public static final String  PREFIX_STYLE_GROUP = "sg"; // category or measure
	/**
	 * Prefix for CodeBlock.
	 */
	public static final String  PREFIX_CODE_BLOCK = "cb";

	/**
	 * Prefix for Generated Column.
	 */
	public static final String  PREFIX_GENERATED_COLUMN = "gc";

	/**
	 * Prefix for SyntheticItems.
	 */
	public static final String  PREFIX_SYNTHETIC_ITEMS = "si";
	
	/**
	 * Prefix for DerivedItemGroup.
	 */
	public static final String  PREFIX_DERIVED_ITEM_GROUP = "ig";
	
	/**
	 * Prefix for ModelDataSource. 
	 */
	public static final String  PREFIX_MODEL_DATA_SOURCE = PREFIX_DATA_SOURCE;

	/**
	 * Maps an exact class to its two-letter name prefix. Lookups use the runtime class, so a
	 * subclass missing here falls through to the assignability checks in makePrefix. Several
	 * classes share a prefix, so a prefix alone does not identify the class.
	 */
	private static Map<Class, String> birdClassToStringMap = Collections.synchronizedMap(new HashMap<Class, String>());

	static {

		// turn the current flock of Birds into an array of strings to add to
		// the bird Map
		birdClassToStringMap.put(com.ralnoro.bireport.models.conditions.AlertableState.class,
				PREFIX_ALERTABLE_STATE);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.generated.GeneratedData.class,
				PREFIX_GENERATED_RESOURCE);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.generated.GeneratedTable.class,
				PREFIX_GENERATED_RESOURCE);
		
		/*
		 * geo info, grouping and business items
		 */
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.geomap.GeoInfo.class, PREFIX_GEOINFO);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.grouping.Grouping.class, PREFIX_GROUPING);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.CalculatedItem.class, PREFIX_BUSINESS_ITEM);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.source.ScopedAggregateCalculatedItem.class, PREFIX_BUSINESS_ITEM);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.DataItem.class, PREFIX_BUSINESS_ITEM);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.RelationalFilterItem.class, PREFIX_BUSINESS_ITEM);

		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.definition.MultidimensionalDataItem.class,
		  PREFIX_BUSINESS_ITEM);
		  
		  birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.definition.RelationalDataItem.class,
		  PREFIX_BUSINESS_ITEM);
		  
		  birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.definition.PredefinedDataItem.class,
		  PREFIX_BUSINESS_ITEM); 
		  
		  
		  birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.geomap.GeoDataItem.class, PREFIX_BUSINESS_ITEM);

		  birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.geomap.LookupDataItem.class, PREFIX_BUSINESS_ITEM);

		birdClassToStringMap.put(com.ralnoro.bireport.models.data.sorting.CustomSort.class, PREFIX_CUSTOM_SORT);
		birdClassToStringMap.put(com.ralnoro.bireport.models.conditions.Condition.class, PREFIX_CONDITION);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.DataDefinition.class, PREFIX_DATA_DEFINITION);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition.class, PREFIX_DATA_DEFINITION);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.definition.MultiResultDataDefinition.class, PREFIX_DATA_DEFINITION);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.definition.ResultDefinition.class, PREFIX_DATA_DEFINITION);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.DataSource.class, PREFIX_DATA_SOURCE);
		birdClassToStringMap.put(com.ralnoro.bireport.models.interaction.Interaction.class, PREFIX_INTERACTION);
		birdClassToStringMap.put(com.ralnoro.bireport.models.media.MediaScheme.class, PREFIX_MEDIA_SCHEME);
		birdClassToStringMap.put(com.ralnoro.bireport.models.media.MediaTarget.class, PREFIX_MEDIA_TARGET);
		birdClassToStringMap.put(com.ralnoro.bireport.models.prompts.PromptDefinition.class, PREFIX_PROMPT_DEFINITION);
		birdClassToStringMap.put(com.ralnoro.bireport.models.conditions.range.Range.class, PREFIX_RANGE);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.mapping.ExternalDataSourceMapping.class, PREFIX_DATA_MAPPING);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.mapping.InternalDataSourceMapping.class, PREFIX_DATA_MAPPING);
		
		birdClassToStringMap.put(com.ralnoro.bireport.models.crosstab.Measure.class, PREFIX_VISUAL_ELEMENT); 
		birdClassToStringMap.put(com.ralnoro.bireport.models.crosstab.Hierarchy.class, PREFIX_VISUAL_ELEMENT);
		birdClassToStringMap.put(com.ralnoro.bireport.models.table.Column.class, PREFIX_VISUAL_ELEMENT);
		
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.Timeframe.class, PREFIX_TIMEFRAME);
		birdClassToStringMap.put(com.ralnoro.bireport.models.layout.Visual.class, PREFIX_LAYOUT_PART);
		birdClassToStringMap.put(com.ralnoro.bireport.models.layout.Container.class, PREFIX_LAYOUT_PART);
		birdClassToStringMap.put(com.ralnoro.bireport.models.Section.class, PREFIX_LAYOUT_PART);
		birdClassToStringMap.put(com.ralnoro.bireport.models.HiddenSection.class, PREFIX_LAYOUT_PART);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.result.StringVariable.class,
				PREFIX_RESULT_DATA_ITEM);
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.result.NumericVariable.class,
		PREFIX_RESULT_DATA_ITEM);
		
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.result.Hierarchy.class,
				PREFIX_RESULT_DATA_ITEM);
		
		birdClassToStringMap.put(com.ralnoro.bireport.models.data.result.Measure.class,
				PREFIX_RESULT_DATA_ITEM);

		// CellVisual subclasses
		birdClassToStringMap.put(com.ralnoro.bireport.models.table.cellvisual.Image.class,
				PREFIX_CELL_VISUAL_ELEMENT);

		birdClassToStringMap.put(com.ralnoro.bireport.models.table.cellvisual.SparkKPI.class,
				PREFIX_CELL_VISUAL_ELEMENT);
		birdClassToStringMap.put(com.ralnoro.bireport.models.table.cellvisual.SparkValue.class,
				PREFIX_CELL_VISUAL_ELEMENT);
		birdClassToStringMap.put(com.ralnoro.bireport.models.table.cellvisual.SparkLine.class,
				PREFIX_CELL_VISUAL_ELEMENT);
		birdClassToStringMap.put(com.ralnoro.bireport.models.table.cellvisual.CellRichText.class,
				PREFIX_CELL_VISUAL_ELEMENT);

		birdClassToStringMap.put(com.ralnoro.bireport.models.files.ReportPart.class,
				PREFIX_REPORT_PART);

		// predicate branches now hashed as if's
		birdClassToStringMap.put(com.ralnoro.bireport.models.conditions.If.class,
				PREFIX_CLAUSE_TARGET);
		// predicate branches now hashed as if's
		birdClassToStringMap.put(com.ralnoro.bireport.models.conditions.range.AttrRange.class,
				PREFIX_CLAUSE_TARGET);

		birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.geomap.AssociatedColumn.class,
				 PREFIX_BUSINESS_ITEM);
		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.geomap.AssociatedRegion.class,
				 PREFIX_BUSINESS_ITEM);
		 
		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.CrossEffectInteraction.class,
				 PREFIX_BUSINESS_ITEM);
		 
		 birdClassToStringMap.put(com.ralnoro.bireport.models.composite.CompositeVisual.class,
				 PREFIX_VISUAL_ELEMENT);
		 
		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.style.CategoryGroup.class,
				 PREFIX_STYLE_GROUP);
		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.style.MeasureGroup.class,
				 PREFIX_STYLE_GROUP);
		 
		 //CodeBlock, GeneratedColumn, SyntheticItems, DerivedItemGroup, ModelDataSource 
		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.code.CodeBlock.class,
				 PREFIX_CODE_BLOCK);
		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.code.GeneratedColumn.class,
				 PREFIX_GENERATED_COLUMN);
		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.definition.SyntheticItems.class,
				 PREFIX_SYNTHETIC_ITEMS);
		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.DerivedItemGroup.class,
				 PREFIX_DERIVED_ITEM_GROUP);
		 birdClassToStringMap.put(com.ralnoro.bireport.models.data.live.ModelDataSource.class,
				 PREFIX_MODEL_DATA_SOURCE);
		 

	}

	// next name value to assign
	private long _nextIndex = 1L;

	private Object nextIndexSync = new Object();

	/**
	 * forbidden constructor -- require name supplied
	 */
	private UniqueNameFactory() {
	}

	/**
	 * initialize a new factory -- must supply starting value
	 * 
	 * @param start
	 * @return a new UniqueNameFactory
	 */
	public static UniqueNameFactory getInstance(long start) {
		// The instance is built before the argument is checked, but it is discarded when the start
		// value is rejected.
		UniqueNameFactory factory = new UniqueNameFactory();
		// Zero and negative starts are rejected because possibleValidName treats an index of zero
		// or less as invalid.
		if (start <= 0L) {
			throw new IllegalArgumentException(Utils.getMessage("bireport.models.names.unique.index.txt"));
		}
		// Because getInstance() computes 10000 + (millis % 864000000), its start always lies
		// between 10000 and 864009999. For example, 864000005 ms gives a start of 10005.
		factory.initNext(start);
		return factory;
	}

	/**
	 * initialize a new factory whose start value is derived from the current
	 * time: the milliseconds within the current 10-day period, plus 10
	 * seconds.
	 * 
	 * @return a new factory with an optimistic start value
	 **/
	public static UniqueNameFactory getInstance() {
		// 10 seconds + (current time modulo 10 days), in milliseconds
		long offset = 10000L
		+ System.currentTimeMillis() % 864000000L;
		// return an instance whose first number will be large
		return getInstance(offset);
	}

	/**
	 * initialize the next value to emit
	 * 
	 * @param start
	 */
	public void initNext(long start) {
		// All reads and writes of _nextIndex go through nextIndexSync, so initNext, checkName and
		// makeName never interleave on the counter.
		synchronized (nextIndexSync) {
			_nextIndex = start;
		}
	}

	/**
	 * get the next value that would be emitted
	 * 
	 * @return next index value
	 */
	public long peekNextIndex() {
		synchronized (nextIndexSync) {
			return _nextIndex;
		}
	}

	/**
	 * Scan name and reset the index if the given name has a higher "unique
	 * index" value.
	 * 
	 * @param name
	 */
	public void checkName(String name) {
		// The name must be longer than the two-character prefix. Null, empty and prefix-only names
		// are ignored.
		if (Utils.isNotEmpty(name) && name.length() > PREFIX_LENGTH) {
			// Everything after the first two characters must parse as a long. For "ve42" that is
			// 42, and the next index becomes at least 43.
			String num = name.substring(PREFIX_LENGTH);
			try {
				Long checkMax = Long.valueOf(num);
				synchronized (nextIndexSync) {
					// The counter only ever moves upward. A name whose index is below the current
					// counter leaves it unchanged.
					if (checkMax >= _nextIndex) {
						// A suffix equal to Long.MAX_VALUE would wrap the counter to a negative
						// value here.
						_nextIndex = checkMax + 1;
					}
				}
			} catch (NumberFormatException e) {
				// Intentionally do nothing
			}
		}
	}

	/**
	 * Does a Bird name have a name that looks correct?
	 * @param element
	 * @return true if a name exists with no side effects
	 * @see #possibleValidName(String, Class)
	 */
	public boolean hasValidName(ReportElement element){
		if(element == null)
			return false;
		// A ReportElement that does not implement UniquelyNamedElementInterface causes a
		// ClassCastException at this cast.
		return possibleValidName(((UniquelyNamedElementInterface)element).getName(), element.getClass());
	}
	
	/**
	 * Is a name valid for an element?
	 * @param name
	 * @param elementClass
	 * @return true if the name has the correct prefix passed from the class
	 * @see #possibleValidName(String, Class)
	 */
	public boolean isValidName(String name,  Class elementClass){
		return possibleValidName(name,  elementClass);
	}
	
	/**
	 * @param name
	 * @return true if the name is material for a prompt, else false
	 */
	public static boolean isPromptName(String name){
		return isFacetValid(name, UniqueNameFactory.PREFIX_PROMPT_DEFINITION);
	}
	
	private static boolean isFacetValid(String name, String facetPrefix){
		// The name must be longer than the prefix, so the bare prefix "pr" does not count as a
		// prompt name.
		return name != null && name.length() > PREFIX_LENGTH && facetPrefix.equals(name.substring(0, PREFIX_LENGTH));
	}	
	
	/**
	 * Is the given name possibly a validly formed UniqueNamedElement name?
	 * 
	 * @return false if the name doesn't have the correct prefix, if it is not a
	 *         number, or if it's length is out of bounds
	 */
	public static boolean possibleValidName(String name,  Class elementClass) {
		if (elementClass == null)
			return false;
		
		if (Utils.isNotEmpty(name)) {
			// Valid names are 3 to 19 characters long, which allows at most 17 digits after the
			// prefix.
			if (name.length() > PREFIX_LENGTH && name.length() <= MAX_NAME_LENGTH) {
				String num = name.substring(PREFIX_LENGTH);
				try {
					// Long.valueOf accepts a sign, so a suffix such as "-5" parses and is then
					// rejected by the positive check below.
					Long checkMax = Long.valueOf(num);
					if (checkMax <= 0)
						return false;
				} catch (NumberFormatException e) {
					return false;
				}
				String prefix = name.substring(0, PREFIX_LENGTH);
				// Names with the unknown prefix are never valid
				if (PREFIX_UNKNOWN.equals(prefix)) {
					return false;
				}
				if (prefix.equals(makePrefix(elementClass))){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Get the long number from the name, or return INVALID_NAME_LENGTH or
	 * INDEX_PARSE_ERROR as appropriate
	 * 
	 * @param name
	 *            the name to be checked for name index
	 * @return the integer portion of the name; when the integer portion cannot
	 *         be parsed or the length is incorrect, return INVALID_NAME_LENGTH
	 *         or INDEX_PARSE_ERROR
	 */
	public static long getIndexPart(String name) {
		if (Utils.isNotEmpty(name)) {
			// The same length bounds apply as in possibleValidName. A name outside them falls
			// through to the final return of -1, which equals INVALID_NAME_LENGTH.
			if (name.length() > PREFIX_LENGTH && name.length() <= MAX_NAME_LENGTH) {
				String num = name.substring(PREFIX_LENGTH);
				try {
					Long checkMax = Long.valueOf(num);
					// A parsed index of zero is returned as 0 and not flagged as an error, so
					// callers must test for values greater than zero themselves.
					if (checkMax < 0)
						return INVALID_NAME_LENGTH;
					else
						return checkMax;
				} catch (NumberFormatException e) {
					return INDEX_PARSE_ERROR;
				}
			}
		}
		return -1;
	}

	/**
	 * Make a correctly formatted name for this element. Assume both
	 * UniquelyNamedElementInterface and RomUniquelyNamedElementInterface label
	 * classes.
	 * 
	 * @return the name
	 * @throws IllegalArgumentException
	 *             if arg is null,
	 */
	public String makeName(ReportElement element) {
		
		if (element == null) {
			throw new IllegalArgumentException(Utils.getMessage("bireport.models.names.create.null.txt"));
		}
		// A non-unique element is only logged at debug level. A name is still generated for it
		// from its class.
		if (!(element instanceof UniquelyNamedElementInterface)) {
			ReportLogger.getElementLogger(element).debug(Utils.getMessage("bireport.models.names.create.nonunique.txt"));
		}
		return makeName(element.getClass());

	}

	/**
	 * Make a correctly formatted name for this element. Assume both
	 * UniquelyNamedElementInterface and RomUniquelyNamedElementInterface label
	 * classes.
	 * 
	 * @return the name, or null if there is no name to be supplied that bird
	 * 
	 * @throws IllegalArgumentException
	 *             if arg is null,
	 */
	public String makeName(RomReportElement bean) {
		if (bean == null) {
			throw new IllegalArgumentException(Utils.getMessage("bireport.models.names.create.null.txt"));
		}
		// The prefix comes from the JRom class mapped from the bean's class, not from the bean
		// class itself.
		Class jRomClass =XMLParse.getJRomForRomBean(bean.getClass());
		
		if (!(bean instanceof RomUniquelyNamedElementInterface )) {
			ReportLogger.getElementLogger(jRomClass.getName()).debug(Utils.getMessage("bireport.models.names.create.nonunique.txt"));
			// Unlike the ReportElement overload, a bean that is not uniquely named gets no name
			// and returns null.
			return null;
		}
		return makeName(jRomClass);
	}

	/**
	 * make a name and set it on the element in one step.
	 * 
	 */
	public void setName(UniquelyNamedElementInterface element) {
		// A null element fails here with a NullPointerException before makeName can throw its
		// IllegalArgumentException.
		element.setName(makeName((ReportElement)element));
	}

	/**
	 * make a name and set it on the element in one step.
	 * 
	 */
	public void setName(RomUniquelyNamedElementInterface element) {
		element.setName(makeName((RomReportElement)element));
	}

	/**
	 * Make a correctly formatted name for this class
	 **/
	public String makeName(Class elementClass) {
		String prefix = makePrefix(elementClass);
		// makePrefix never returns empty, so this branch is always taken and unknown classes get
		// names such as "xx17".
		if (Utils.isNotEmpty(prefix)) {
			long index;
			synchronized (nextIndexSync) {
				// The counter is read and incremented in one locked step, so concurrent callers
				// never receive the same index.
				index = _nextIndex++;
			}
			// NAME_SEPARATOR is empty, so the index follows the prefix directly. Prefix "ve" with
			// index 42 gives "ve42".
			StringBuilder sb = new StringBuilder(prefix).append(NAME_SEPARATOR).append(Long.toString(index));
			return sb.toString();
		}
		return null;
	}

	/**
	 * make the prefix for the class passed
	 * 
	 * @param elementClass
	 * @return the prefix, or PREFIX_UNKNOWN if the class has none
	 */
	private static String makePrefix(Class elementClass) {
		StringBuilder sb = new StringBuilder();
		// An exact-class match wins over the assignability checks below. The order of those checks
		// decides the prefix for a class that is both a VisualElement and a BusinessItem.
		String lookup = birdClassToStringMap.get(elementClass);
		if (Utils.isNotEmpty(lookup)) {
			sb.append(lookup);
		} else if (com.ralnoro.bireport.models.VisualElement.class.isAssignableFrom(elementClass)) {
			sb.append(PREFIX_VISUAL_ELEMENT);
		} else if (BusinessItem.class.isAssignableFrom(elementClass) ) {
			sb.append(PREFIX_BUSINESS_ITEM);
		} else if (com.ralnoro.bireport.models.prompts.PromptDefinition.class.isAssignableFrom(elementClass) ) {
			sb.append(PREFIX_PROMPT_DEFINITION);
		} else if (com.ralnoro.bireport.models.actions.AbstractAction.class.isAssignableFrom(elementClass) ) {
			sb.append(PREFIX_ACTION);
		}
		else {
			sb.append(PREFIX_UNKNOWN);
		}

		return sb.toString();
	}

	/**
	 * Does a proxy name have a name that looks correct?
	 * 
	 * @param bean
	 *            IE. a RomBean
	 * @return true if a name exists with no side effects
	 * @see #possibleValidName(String, Class)
	 * @throws IllegalArgumentException
	 *             if the bean has no JRom class or is not uniquely named
	 */
	public boolean hasValidName(RomReportElement bean) {
		// A null bean throws a NullPointerException here rather than the documented
		// IllegalArgumentException.
		Class jromClass = XMLParse.getJRomForRomBean(bean.getClass());
		if (null != jromClass && bean instanceof RomUniquelyNamedElementInterface) {
			return isValidName(((RomUniquelyNamedElementInterface) bean).getName(), jromClass);
		}

		// This is reached when no JRom class is found or the bean is not uniquely named.
		throw new IllegalArgumentException(Utils.processFormat("com.ralnoro.bireport.models.names.unique.check",bean.getClass().getName())); 

	}

}
