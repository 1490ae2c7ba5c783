package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportConstants;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.misc.RomLength;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.text.NumberFormat;

public class XMLUtilities {
    
    /**
     * A new instance is built per call because NumberFormat is not thread-safe. Grouping is off
     * and at most three decimals are kept, so 1234.56789 formats as "1234.568".
     */
    private final static NumberFormat conjureNumberFormat() {
        NumberFormat nf = NumberFormat.getInstance(ReportConstants.DEFAULT_XML_SERIALIZATION_LOCALE);
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(3);
        nf.setGroupingUsed(false);
        return nf;
    }
    
    
    /**
     * The unit of the zero-length fallback used when a length value cannot be parsed.
     */
    private static final String FALLBACK_ZERO_UNIT = "in";
    
    /**
     * Initialize a new instance of <code>XMLUtilities</code>. This class provides an entirely static API and, thus, the
     * default constructor is private. This is to prevent instances of this class from being created.
     */
    private XMLUtilities() {
        // Constructor will not be called.
    }
    
    /**
     * Returns a string representation of the specified <code>Length</code> returned as <code>String</code> accurate to
     * three decimal places.
     */
    public static String formatLengthAttribute( final Length attribute ) {
        if( attribute == null ) {
            return null;
        }
        NumberFormat nf = conjureNumberFormat();
        // The unit is appended with no space; a magnitude of 1.5 in "in" gives "1.5in".
        return nf.format( attribute.getMagnitude() ) + attribute.getUnit();
    }
    
    /**
     * Returns a string representation of the specified <code>RomLength</code> returned as <code>String</code> accurate to
     * three decimal places.
     */
    public static String formatLengthAttribute( final RomLength attribute ) {
        if( attribute == null ) {
            return null;
        }
        NumberFormat nf = XMLUtilities.conjureNumberFormat();
        return nf.format( attribute.getMagnitude() ) + attribute.getUnitName();
    }
    
    
    /**
     * Returns an <code>int</code> parsed from the specified <code>String</code>. Specify a
     * <code>String</code> that is not a valid number to force this method to return a default value of <code>0</code>.
     */
    public static int convertValueToInt( final String value ) {
        // Empty or unparsable input yields 0; parsing goes through Double, so "3.9" gives 3,
        // truncated rather than rounded.
        int ret = 0;
        if( Utils.isNotEmpty( value ) ) {
            try {
                ret = new Double( value ).intValue();
            } catch( final NumberFormatException e ) {
                ReportLogger.getLogger().error( "XMLUtilities", e );
            }
        }
        
        return ret;
    }
    
    /**
     * Returns a <code>Length</code> parsed from the specified value as <code>String</code> to <code>Length</code>.
     * 
     * @param context Either the <code>Class</code> or <code>String</code> from which the invocation is coming from.
     */
    public static Length convertValueToLength( String value, final Object context ) {
        
        String loggingContext = null;
        if( context instanceof Class ) {
            loggingContext = ( (Class<?>) context ).getName();
        } else if( context instanceof String ) {
            loggingContext = (String) context;
        } else {
            loggingContext = XMLUtilities.class.getName();
        }
        
        Length rval = null;
        
        // Null or empty input returns null, not the zero fallback.
        if( Utils.isEmpty( value ) ) {
            return rval;
        }
        
        double magnitude = 0;
        // A value with no unit suffix is taken as pixels, so "12" gives 12px.
        String unit = "px";
        
        try {
            // Find the units suffix (if any)
            for( int k = 0; k < value.length(); k++ ) {
                char c = value.charAt( k );
                
                // digits, decimal point and sign are allowed
                // so a unit must begin with an alphabetic character
                if( Character.isLetter( c ) || c == '%' ) {
                    unit = value.substring( k );
                    value = value.substring( 0, k );
                    break;
                }
            }
            if( value.length() < 1 ) {
                magnitude = 0;
            } else {
                NumberFormat nf = conjureNumberFormat();
                // NumberFormat.parse stops at the first character it cannot read rather than
                // failing, so only a value with no leading number throws.
                Number number = nf.parse( value );
                magnitude = number.doubleValue();
            }
            rval = new Length( magnitude, unit );
        } catch( Exception e ) {
            new ReportLogger( loggingContext ).log( 3, "Number parsing error while loading layout value:" + value, e );
            
        } finally {
            // Any parse failure yields 0in rather than null, so callers always get a Length for
            // non-empty input.
            if (rval == null) {
                rval = new Length(0, FALLBACK_ZERO_UNIT);
            }
        }
        
        return rval;
    }

    
    /**
     * Returns the XML of the report element built from the specified ROM element.
     */
    public static String getRomReportElementXML(RomReportElement rom) {
    	// Converts to the model through a fresh dictionary and serializes that, so the XML matches
    	// the model serializers' output.
    	ReportElement element = (ReportElement)ReportElementFactory.makeReportElement(rom, new ReportElementDictionary());
        return XML.getXMLAsString(element);
    }

    
    /**
     * Builds a ROM element from the specified report XML.
     * 
     * @param xml the report XML
     * @return the ROM element, or <code>null</code> if the XML cannot be read
     */
    public static RomReportElement getRomReportElementFromXML(String xml) {
    	try {
	    	ReportElement element = XML.readReportFromString(xml);
			RomReportElement rom = (RomReportElement)element.makeRomBean(new BeanElementDictionary());
	        return rom;
    	}
    	catch (Exception ex) {
    		return null;
    	}
    }
    
}
