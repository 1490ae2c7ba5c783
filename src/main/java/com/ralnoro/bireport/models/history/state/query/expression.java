package com.ralnoro.bireport.models.history.state.query;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.expression.AbstractExpression;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.expression.UnicodeParser;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.query.Romexpression;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * An expression of the report state, with its type and data stage.
 */
@SuppressFBWarnings("NM_CLASS_NAMING_CONVENTION")
public class expression extends ReportElement {
	/** 
     * Contained value.
     */
	private String containedValue;

	public String getContainedValue() {
		return containedValue ;
	}
	
    /**
     * Test and set contained value 
     * <p>
     * This method parses the argument string value against UBNF grammar that defines
     * the legitimate range of values.
     * </p>
     * @param in_value In value.
     * @return  returns true if value is a <i>uql</i>, false otherwise.
     * @throws ExpressionParseException  When input violates parsing rules.
     */
	public boolean setContainedValue(final String in_value) throws ExpressionParseException {
		// Cleared before parsing so a value that fails to parse leaves the field null rather than
		// keeping the earlier value.
		containedValue = null ;
		//- Verify value uql confines to rules governing the general 'extended' representation.
		try{
			UnicodeParser p = new UnicodeParser(in_value);

			p.setAllowExtendedExpression(true);

			// Nothing after this line runs on bad input, so containedValue is assigned only once
			// the parse has succeeded.
			p.parseExpression();	// May throw.

			containedValue = in_value;
			
			// The return value reports whether the parsed text used the extended form, not whether
			// it was stored; a stored value may still return false.
			return p.isExtended();

		} catch (ExpressionParseException e)  {
			// The parser's own exception is replaced by one carrying a formatted message built
			// from the input; the original cause is not attached.
			String errorMessage = parsingError(in_value);
			throw new ExpressionParseException(errorMessage);
		}
	}
	
	/**
     * Convenience method to translate the expression value to an abstract expression.
     * 
     * @return Abstract expression, or null when there is no value or it does not parse.
     * @throws ExpressionParseException When contained expression is not a valid expression.
     */
    public AbstractExpression toAbstractExpression() throws ExpressionParseException  {
        // A missing value yields null here, the same result as a value that fails to parse, so
        // callers cannot tell the two apart.
        if(null == containedValue) {
            return null;
        }
        //- Verify value uql confines to rules governing the general 'extended' representation.
        try{

            // The stored value is parsed again on every call, with the same extended-form setting
            // used when it was set.
            UnicodeParser p = new UnicodeParser(containedValue);

            p.setAllowExtendedExpression(true);

            p.parseExpression();    // May throw.

            return p.getAbstractExpression();

        } catch (ExpressionParseException e)  {
            // Parse failures are swallowed here and reported as null, even though the signature
            // declares the exception.
            return null;
        }
    }

    /**
     * Parsing error message generator
     * @param in_value Input value.
     * @return Parsing error message.
     */
	private String parsingError(final String in_value) {
		return Utils.processFormat("bireport.models.state.expression.parsingError.fmt", in_value);
	}

	/**
     * Type of expression.
     */
    private String type;

    
    /**
     * Type of expression.
     * 
     * Identifies the type of expression used by the report. Valid values are 'brush' | 'filter' | 'steps' | 'sort' | 'select'.
     * 
     * @return Returns the expressionType. 
     */
    public String getType()
    {
        return type;
    }
    
    /**
     * Types of expression.
     */
    public enum Type  {

        /** The brush type. */
        BRUSH("brush"),
      
        /** The filter type. */
        FILTER("filter"),
        
        /** The steps type. */
        STEPS("steps"),

        /** The sort type. */
        SORT("sort"),

        /** The select type. */
        SELECT("select") ;
        
        /** The text identifier of the Type. */
        private String tag ;

        /**
         * Construct a Type with text identifier.
         * @param key String.
         */
        Type(final String key)  {
            tag = key ;
        }

        /**
         * Getter of the text identifier.
         * @return Text identifier.
         */
        public String getTag() {
            return tag;
        }

        /**
         * Returns true if <b>key</b> is a match against a Type, false otherwise.
         *
         * @param key Type to match against.
         * @return true if key matches Type, false otherwise. 
         */
        public static boolean matchesKey(final String key) {
            // A null key never matches, because lookup compares each tag against the key with
            // equals.
            return lookup(key) != null;
        }

        /**
         * Returns a string containing the allowable types separated by commas.
         * 
         * @return Allowed values.
         */
        public static String list() {
            // Tags are joined in declaration order with ", ", so this yields "brush, filter,
            // steps, sort, select".
            StringBuilder sb = new StringBuilder();

        	for (Type dt : values()) {
        		if (sb.length() > 0) {
        			sb.append(", ");
        		}            		
        		sb.append(dt.tag);
        	}

        	return sb.toString();
        }

        /**
         * Lookup a Type value by Name.
         * 
         * @param tag The name to be looked up.
         * @return The Type if found, otherwise null.
         */
        public static Type lookup(final String tag) {
            
            for (final Type type : values()) {
                // Matching is exact and case sensitive: "Brush" or " brush" returns null.
                if (type.tag.equals(tag)) {
                    return type;
                }
            }

            return null;
        }
    }

    
    /**
     * Setter of the Type to be used by the class.
     *
     * @param type The expression Type.
     */
    public void setType(final String type) {
		setType(type, false);
    }

    /**
     * Setter of the Type to be used by the class.
     *
     * @param type The expression Type.
     * @param lenient - If true, no exception is thrown when values are out of range.  
     */
    public void setType(final String type, boolean lenient) {
		// Null is always accepted and clears the type; only a non-null value outside the Type tags
		// is rejected.
		if (type != null && !Type.matchesKey(type)) {      		  
			// On rejection the field keeps its earlier value; whether an exception is raised
			// depends on lenient and the inherited reporting method.
			reportInvalidArgument("bireport.models.state.expression.type.fmt", type, Type.list(), lenient);
		} else {
			this.type = type;
		}
    }

    /**
     * Data stage of the expression.
     */
    private String dataStage;

    
    /**
     * Type of the data manipulating operation.
     * 
     * Type of data manipulation being performed. Valid values are 'aggregated' | 'detail' | 'display'.
     * 
     * @return the dataStage
     */
    public String getDataStage() {
        return dataStage;
    }

    /** DataStage types. */
    public enum DataStageType {
      
        /** The Aggregated type. */
        DATA_STAGE_AGGREGATED("aggregated"),
        
        /** The Detail type. */
        DATA_STAGE_DETAIL("detail"),

        /** The Display type. */
        DATA_STAGE_DISPLAY("display") ;
    
        /** The text identifier of the DataStageType. */
        private String tag ;

        /**
         * Construct a DataStageType with text identifier.
         * @param key String.
         */
        DataStageType(final String key)  {
            tag = key ;
        }

        /**
         * Getter of the text identifier.
         * @return Text identifier.
         */
        public String getTag() {
            return tag;
        }

        /**
         * Returns true if <b>key</b> is a match against a DataStageType, false otherwise.
         *
         * @param key DataStageType to match against.
         * @return true if key matches DataStageType, false otherwise. 
         */
        public static boolean matchesKey(final String key) {
            return lookup(key) != null;
        }

        /**
         * Returns a string containing the allowed DataStage types of list separated by commas.
         * 
         * @return the comma separated list of DataStage type values.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();

        	for (DataStageType dt : values()) {
        		if (sb.length() > 0) {
        			sb.append(", ");
        		}            		
        		sb.append(dt.tag);
        	}

        	return sb.toString();
        }

        /**
         * Lookup a DataStageType value by Name.
         * 
         * @param tag The name to be looked up.
         * @return The DataStageType if found, otherwise null.
         */
        public static DataStageType lookup(final String tag) {
            
            for (final DataStageType dataStage : values()) {
                if (dataStage.tag.equals(tag)) {
                    return dataStage;
                }
            }

            return null;
        }
    }

    /**
     * Setter of the DataStageType to be used by the class.
     *
     * @param dataStage The value of dataStage.
     */
    public void setDataStage(final String dataStage) {
    	setDataStage(dataStage, false);
    }

    /**
     * Setter of the DataStageType to be used by the class.
     *
     * @param dataStage The value of dataStage.
     * @param lenient - If true, no exception is thrown when values are out of range.  
     */
    public void setDataStage(final String dataStage, boolean lenient)
    {
		// Null is always accepted and clears the stage; only a non-null value outside the
		// DataStageType tags is rejected.
		if (dataStage != null && !DataStageType.matchesKey(dataStage))
		{      		  
			// A rejected value leaves dataStage unchanged, whatever lenient is.
			reportInvalidArgument("bireport.models.state.expression.dataStage.fmt", dataStage, DataStageType
					.list(), lenient);
		} else {
			this.dataStage = dataStage;
		}
    }

    @Override
    public RomReportElementInterface makeRomBean(final BeanElementDictionary dictionary) { 
        // Reusing a bean already registered under this key keeps one ROM bean per element, so an
        // element reached twice is not converted twice.
        if (dictionary.containsKey(getKey())) {
      	    return dictionary.get(getKey());
        } 
            
        final Romexpression newexpressionBean = new Romexpression();
        fillRomBean(newexpressionBean, dictionary);
        return newexpressionBean;
    }
  
    @Override
    public void fillRomBean(final RomReportElementInterface createdBean, final BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        final Romexpression bean = (Romexpression) createdBean;
        bean.setType(getType());
        bean.setDataStage(getDataStage());
        bean.setContainedValue(getContainedValue());
    }

    @Override
    public ReportElementInterface loadFromRomBean( final RomReportElementInterface romBean, final ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        final Romexpression bean = (Romexpression) romBean;
        // Loading goes through the checking setters in non-lenient mode, so a bean carrying an
        // unknown type or stage is handled the same as a direct call.
        setType(bean.getType());
        setDataStage(bean.getDataStage());
        // A stored value that no longer parses raises ExpressionParseException while loading,
        // after type and data stage have already been set.
        setContainedValue(bean.getContainedValue());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(final DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    	expression duplicate = new expression() ;
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    
    @Override
    public ReportElement fillDeepCopy(final DeepCopyArtifacts copyArtifacts, final ReportElement duplicateElement) throws ReportDeepCopyException {
        final expression dup = (expression) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Values are copied through the setters, so the copy is checked again; the contained value
        // is parsed a second time.
        dup.setType(getType());
        dup.setDataStage(getDataStage());
        dup.setContainedValue(getContainedValue());
        return dup;
    }
}
