package com.ralnoro.bireport.models;

import com.ralnoro.bireport.extracted.util.Util;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomImage;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The image container. <br>
 * 
 * The Image can be variable-driven (the image file is in a query result),<br>
 * file-driven (the attribute containing the image file), <br>
 * url-driven (check convenience method isAcceptableURL(String)).
 */
public class Image extends VisualElement implements VisualImageInterface, SemanticValidationInterface {
    /**
     * Scale-type keys; setScaleType accepts only these values or null, through
     * ImageScale.matchesKey.
     */
    public static final String NOSCALE = "noScale";
    public static final String SCALE_TO_FIT = "scaleToFit";
    public static final String SCALE = "scale";
    public static final String SCALE_HEIGHT = "scaleHeight";
    public static final String SCALE_WIDTH = "scaleWidth";
    public static final String TILE = "tile";
    
    
    // CHECK FOR EXCLUSIVE USE
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // Attributes 'variable', 'file', and 'url': exactly one of them is needed.
        int num = 0;        
        // Each of the three sources counts once when non-null, so an empty string still counts as
        // set.
        if (getVariable() != null) num++;
        if (getFile() != null) num++;
        if (getUrl() != null) num++;
        
        // Both zero sources and two or three sources give the same info-level failure; nothing is
        // thrown.
        if (num != 1) {
            sve.infoFromResource(this, "semantics.Image.one.txt"); 
        }
    }    

    
    /** 
     * Retrieves the URL of an image that is not contained locally, returns null, if none
     */
    public String getUrl() {
        return url;
    }

    /** 
     * Sets the URL of an image that is not contained locally; otherwise, set to null. Some formats (e.g., a file:// URL) may be considered invalid URLs, but only give a warning message instead of an exception.
     */
    public void setUrl(String url) {
        // An unacceptable URL is only logged as a warning and then stored anyway, so the getter
        // can return a URL that fails isAcceptableURL.
        if (url != null && !isAcceptableURL(url)) {
            String message = "Invalid value for the 'url' attribute of Image: "+url;
            ReportLogger.getLogger().warn(message); // instead of throwing an exception
        }
        this.url = url;
    }
    
    // URL pattern
    private static final Pattern urlPattern = Pattern.compile("https?://.+\\.(bmp|gif|jpeg|jpg|png)");
    
    /** 
     * Convenience method for checking if a URL is one of the acceptable formats: bmp,gif,jpeg,jpg,png
     */
    public static boolean isAcceptableURL(String url) {
        Matcher matcher = urlPattern.matcher(url);
        return matcher.find();              
    }

     /** 
      * The type of scaling that is applied to the image
      */
     public enum ImageScale {
         /**
          * Constant names differ from their keys (height maps to "scaleHeight"), and validation
          * compares the keys, never the constant names.
          */
         noscale(NOSCALE), scale(SCALE), height(SCALE_HEIGHT), fit(SCALE_TO_FIT), width(SCALE_WIDTH), tile(TILE);
         private String _key;
         private ImageScale(String key) {
             _key = key;
         }
         /**
          * Joins the keys in declaration order, e.g. "noScale, scale, scaleHeight, scaleToFit,
          * scaleWidth, tile", for the invalid-argument message.
          */
         public static String list() {
             StringBuilder sb = new StringBuilder();
             for ( ImageScale dt : values() )
             {
                 if ( sb.length() > 0 )
                 {
                     sb.append ( ", " );
                 }
                 sb.append ( dt._key );
             }
             return sb.toString();
         }
         static boolean matchesKey ( String key )
         {
             for ( ImageScale scaleType : values() ) 
             {
                 // Exact, case-sensitive comparison; a null key matches nothing.
                 if ( scaleType._key.equals ( key ) )
                 {
                     return true;
                 }
             }
             return false;
         }
     }
    
    
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor ) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }    
    

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Go with the replacement if already around
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        // Make a fresh bean and continue as per interface contract
        RomImage newImageBean = new RomImage();
        // The bean is filled after it is created, and this method does not itself add it to the
        // dictionary.
        fillRomBean(newImageBean, dictionary);
        return newImageBean;
    }

    
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean,dictionary);
        RomImage bean = (RomImage)createdBean;
        
        bean.setAlternateText(getAlternateText());
        bean.setScaleType(getScaleType());
        bean.setVariable(getVariable());
        bean.setFile(getFile());
        bean.setUrl(getUrl());    
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomImage bean = (RomImage)romBean;
        setAlternateText(bean.getAlternateText());
        // This goes through the strict setter, so a bean with an unknown scale type is reported,
        // not stored.
        setScaleType(bean.getScaleType());
        setVariable(bean.getVariable());
        setFile(bean.getFile());
        // Set last through the warning-only setter, so a bad URL from the bean is still kept.
        setUrl(bean.getUrl());
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Image duplicateImage = new Image();
        // The new Image is empty until fillDeepCopy copies the superclass state and then the five
        // image attributes.
        return fillDeepCopy(copyArtifacts, duplicateImage);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Image duplicateImage = (Image)super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicateImage.setAlternateText(getAlternateText());
        duplicateImage.setScaleType(getScaleType());
        duplicateImage.setVariable(getVariable());
        duplicateImage.setFile(getFile());
        duplicateImage.setUrl(getUrl());
        return duplicateImage;
    }    
    
    public void setVariable(String variable) {
        _variable = variable;
    }
    
    public String getVariable() {      
        return _variable;
    }
    
    /** 
     * The type of scaling that is applied to the image
     */
    public String getScaleType() {
        return _scaleType;
    }
    
    /** 
     * The type of scaling that is applied to the image
     */
    public void setScaleType ( String scaleType  ) {
        setScaleType(scaleType, false);
    }   

    /** 
     * The type of scaling that is applied to the image
     */
    public void setScaleType(String scaleType, boolean lenient) {
        // When the key is invalid, the current value stays unchanged. The lenient flag is passed
        // to reportInvalidArgument, which decides how strongly to report it.
        if (scaleType != null && !ImageScale.matchesKey(scaleType)) {
            reportInvalidArgument(
                    "bireport.models.Image.setScaleType.fmt", 
                    scaleType, 
                    ImageScale.list(), 
                    lenient
            );
        } else {
            _scaleType = scaleType;
        }
    }
    
    /** 
     * The image file, if any
     */
    public void setFile(String file) {
        _file = file;
    }

    /** 
     * The image file, if any
     */
    public String getFile() {
        return _file;
    }
    
    public void setAlternateText(String alternateText) {
        // Skips the store when the value is equal, null-aware through Util.equal.
        if (Util.equal(_alternateText, alternateText)) {
            return;
        }
        _alternateText = alternateText;         
    }

    public String getAlternateText() {
        return _alternateText;
    }
    
    private String url;
    
    private String _variable;
    private String _scaleType;
    private String _file;
    private String _alternateText;

    @Override
    public List getChildren() {
        List children = super.getChildren();
        return children;
    }
    
}
