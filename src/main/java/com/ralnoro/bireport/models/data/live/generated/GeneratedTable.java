package com.ralnoro.bireport.models.data.live.generated;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.ReferenceValueContentsInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.generated.RomGeneratedTable;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A childless element containing information about generated resources */
public class GeneratedTable extends ReportElement
	  implements UniquelyNamedElementInterface, ReferenceValueContentsInterface, GeneratedItemInterface {


	/**
	 * Free-form string. No value set is checked here.
	 */
	private String purpose;
     
     public String getPurpose() {
        return purpose;
     }

     public void setPurpose(String purpose) {
        this.purpose = purpose;
     }
   

	private String name;
     
     @Override
	public String getName() {
        return name;
     }

     @Override
	public void setName(String name) {
        this.name = name;
     }
   
  /**
   * The reference string is the element's name.
   */
  @Override
  public String getReference() {
     return name;
  }
  

	/**
	 * Either null or one of the Lifetime tags, "session" or "executor". The setters enforce this.
	 */
	private String lifetime;
     
     public String getLifetime() {
        return lifetime;
     }

     /**
      * The strict form: an invalid value is reported with lenient=false, and the field keeps its
      * previous value.
      */
     public void setLifetime(String lifetime) {
        setLifetime(lifetime, false);
     }

     /**
      * Set lifetime in this table.
      * @param lifetime an optional value from set {session, executor}
      * @param lenient may be false for generating errors caused by invalid parameters occurred during parsing<br/>
      * or true for ignoring all errors
      */
     public void setLifetime(String lifetime, boolean lenient) {
        // Null is always accepted and clears the lifetime. The tag match is exact and
        // case-sensitive, so "Session" is rejected.
        if (lifetime == null || Lifetime.matchesKey(lifetime)) {
            this.lifetime = lifetime;
        } else {
            // The message carries the rejected value and the allowed tags. The lenient flag is
            // passed through to the reporter.
            reportInvalidArgument("bireport.models.data.live.generated.generatedTable.lifetime.fmt",
                    lifetime, Lifetime.list(), lenient);
        }
     }

    /**
     * Enumeration of Lifetime constants.
     */
    public enum Lifetime {
        LIFETIME_SESSION("session"),
        LIFETIME_EXECUTOR("executor");

        private String tag;

        Lifetime( String key) {
            this.tag = key;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Decide whether function lookup(...) can find matching Lifetime.
         * @param key represented as String
         * @return true if and only where lookup works.
         */
        public static boolean matchesKey(String key) {
            // True exactly when lookup finds a tag. lookup(null) returns null, so null does not
            // match here.
            return lookup(key) != null;
        }

        /**
         * Joins the tags in declaration order, giving "session, executor" for the error message.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for ( Lifetime dt : values() ) {
                if ( sb.length() > 0 )
                    sb.append(", ");
                sb.append(dt.tag);
            }
            return sb.toString();
        }
        /**
         * Looks up an enumeration value based on the tag of the item
         *
         * @param tag
         * @return the predefined enumeration matching the tag, if none matches, returns null
         */
        public static Lifetime lookup(String tag) {
            // Linear scan over the two constants. A null tag never matches.
            for (Lifetime lifetime : values()) {
                if (lifetime.tag.equals(tag))
                    return lifetime;
            }
            return null;
        }
    }

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary
			dictionary) {
		
		// An element already converted returns its existing bean, so each element maps to one
		// bean.
		if  ( dictionary.containsKey( getKey() ) ) {
			return dictionary.get( getKey() );
		} else {

			RomGeneratedTable newGeneratedTableBean = new RomGeneratedTable();
    		
    		fillRomBean( newGeneratedTableBean, dictionary );
    		
    		return newGeneratedTableBean;
			
		}
		
	}
	
	@Override
	public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean( createdBean, dictionary);

		RomGeneratedTable bean = (RomGeneratedTable) createdBean;
    	
		bean.setPurpose( getPurpose() );
		
		bean.setName( getName() );
		
		// The stored lifetime is written as is, so a bean holds only null or a valid tag from this
		// element.
		bean.setLifetime( getLifetime() );
		
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		RomGeneratedTable bean = (RomGeneratedTable) romBean;
        
       	setPurpose( bean.getPurpose() );
       	
       	setName( bean.getName() );
       	
       	// Goes through the strict setter, so an unknown lifetime in a loaded bean is reported, not
       	// silently stored.
       	setLifetime( bean.getLifetime() );
       	
        return this;
	}
	
	  /**
	   * Makes a deep copy of this instance
	   * 
	   */
	  @Override
	  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

	    GeneratedTable duplicate = new GeneratedTable();
	    return fillDeepCopy(copyArtifacts, duplicate);

	  }

	  /**
	   * Fills the duplicate instance with the deep copy of this instance
	   * 
	   * @param copyArtifacts the artifact collected during the copy
	   * @param duplicateElement the instance to fill with this values
	   * @return the filled duplicate GeneratedTable
	   */
	  @Override
	  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
	      throws ReportDeepCopyException {

	    // The base copy runs first. Lifetime passes through the strict setter, but the source
	    // value was already validated.
	    GeneratedTable dup = (GeneratedTable) super.fillDeepCopy(copyArtifacts, duplicateElement);

	    dup.setPurpose(getPurpose());

	    dup.setLifetime(getLifetime());

	    return dup;
	  }
}
