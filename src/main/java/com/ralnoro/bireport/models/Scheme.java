package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomScheme;
import com.ralnoro.bireport.models.rom.RomStyle;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Base class for schemes; holds a map of named styles.
 */
public abstract class Scheme extends ReportElement {
	/**
	 * The name of the default scheme.
	 */
	public final static String NORMAL_SCHEME_NAME = "Raven";
	
	// HashMap of String (styleName) as a Key, Style as the value 
	private Map<String,Style> _styles = Collections.synchronizedMap( new StyleMap() );  
	/**
	 * Shared by all schemes and keyed by locale; it is wrapped in a synchronized map so threads
	 * can use it together.
	 */
	private static Map<Locale,List<Scheme>> _defaultSchemeMap = Collections.synchronizedMap(new HashMap<Locale,List<Scheme>>() ); 
	private String _internalSchemeName = null;

	// Makes this Scheme the parent of every style put into it
	private final class StyleMap extends HashMap<String, Style> {
		public Style put(String key, Style value) {
			value.setParent(Scheme.this);
			return super.put(key, value);
		}
	}

	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		for (Style q : _styles.values()) {
			c = visitor.down(q);
			if (c == ReportElementVisitorInterface.Continuation.stop)
				return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	

	@Override
	public List getChildren() {
		List children = super.getChildren();
		Utils.appendToList(children, _styles.values());
		return children;
	}
	
	
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomScheme bean = (RomScheme) createdBean;
		Map<String, RomStyle> romStyles = new HashMap<String, RomStyle>();
		
		{
			Map styles = getStyles();
			for ( Object e : styles.entrySet()) {
				// The entry type is only nominal; the value is read again through get and cast to
				// Style.
				Map.Entry<String, RomStyle> entry = (Map.Entry) e;
				String key = entry.getKey();
				Style style1 = (Style) styles.get(key);
				// Null keys and null styles are skipped, so they never reach the bean.
				if (key != null && style1 != null) {
					romStyles.put(key, (RomStyle) style1.makeRomBean(dictionary));
				}
			}
		} 
		bean.setStyles(romStyles);
	}


	public  ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomScheme bean = (RomScheme) romBean;
		Map<String,Style> mapStyles = getStyles();
		Map romStyles = bean.getStyles();
		if( romStyles != null ) {
			for( Object childRomStyle : romStyles.entrySet() ){
				mapStyles.put( (String)((Map.Entry)childRomStyle).getKey(), 
								(Style) ReportElementFactory.makeReportElement( (RomReportElementInterface) ((Map.Entry)childRomStyle).getValue(), beanToElementMap) );
			}
		}
		return this;
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException{
		Scheme duplicateScheme = (Scheme) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		Map newStylesMap = duplicateScheme.getStyles();
		for (Object entry : getStyles().entrySet()) {
			String styleKey = (String)((Map.Entry)entry).getKey();
			Style styleCopy = (Style)((Style)((Map.Entry)entry).getValue()).deepCopy(copyArtifacts);
			newStylesMap.put(styleKey,styleCopy);
		}
		
		// The fixup is queued to run after copying; its fixName currently does nothing.
		copyArtifacts.getNameFixups().add(new SchemeNameFixup(this));
		return duplicateScheme;
	}
	
	public static class SchemeNameFixup extends DeepCopyArtifacts.NameFixup{
		public SchemeNameFixup(ReportElement element){
			super(element);
		}

		public void fixName(DeepCopyArtifacts copyArtifacts) {
			//nothing for now
		}
	}



	/**
	 * This is the Collection of styles this Scheme object contains. It is a Map.
	 * @return Map This is the Collection of styles contained in this Scheme. Keys are stylenames, Values are Style objects 
	 */
	public Map<String, Style> getStyles() {
		return _styles;
	}

	/**
	 * The passed style will be placed in the map of styles for this Scheme.
	 * If one already exists with the same styleName, it will be written over.
	 * @param style The Style to be placed into this Scheme
	 */
	public void addStyle(Style style) {
		// Empty style names are rejected because the name is the map key.
		if (Utils.isNotEmpty(style.getStyleName()) )
			_styles.put(style.getStyleName(), style);
		else		    
			throw new IllegalArgumentException((String)Utils.getMessage("bireport.models.Scheme.add.empty.style.txt"));
	}


	/**
	 * This method puts the passed styleName and style into this Scheme's style map
	 * and sets the style's name to styleName.
	 * <PRE>Any previously placed element on this styleName will be overwritten.</PRE>
	 * @param styleName  The name of the style
	 * @param style The Style object to put into this Scheme
	 */
	public void setStyle(String styleName, Style style) {
		if ( Utils.isNotEmpty(styleName) ) {
			_styles.put(styleName, style);
			// The map key wins: the style is renamed to match the name it is stored under.
			style.setStyleName(styleName);
		}
		else
			throw new IllegalArgumentException((String)Utils.getMessage("bireport.models.Scheme.add.empty.style.txt"));
	}

	public void setStyles(Map<String,Style> styleMap) {
		// The map is replaced as given, so it is neither synchronized nor parent-setting unless
		// the caller provides that.
		_styles = styleMap;
	}

	public List<String> getStyleNames() {
		List<String>styleNames = new ArrayList<String>();
	
	    if (!_styles.isEmpty()) {
	        Set set = _styles.entrySet();
	        Object [] array = set.toArray();
	        for (int i=set.size()-1; i>=0; i--) {
	          Map.Entry entry = (Map.Entry)array[i];
	          Style style  = (Style)entry.getValue();
	          styleNames.add(style.getStyleName());   
	        }
	      }	
	    
	    // The result is sorted, so the reverse loop order above does not matter.
	    Collections.sort(styleNames);
	    return styleNames;
	}

	
	/**
	 * This method retrieves a Style object by using the passed styleName from the index of
	 * constructed HashMap of Styles.
	 * @param styleName The name of the style to retrieve
	 * @return Style This is the Style element for the passed styleName. If the specified
	 * style does not exist, the method returns null
	 */
	public Style getStyle(String styleName) {

		if (Utils.isEmpty(styleName)) {
			return null;
		}
		Style style = (Style)_styles.get(styleName);
		if (style != null) {
			return style;
		}
		return null;
	}
 
	/**
	 * This method removes only one style from the _styles Map. If no style is stored
	 * under the exact key, the first style whose name matches ignoring case is removed.
	 * Nothing happens if the style does not exist.
	 * @param styleName
	 */
	public void removeStyle(String styleName) {
		// An exact key match is tried first; the case-insensitive scan runs only when it fails.
		Style style = (Style) getStyles().get(styleName);
	    if (style != null) {
	    	_styles.remove(styleName);	      
	    	return;
	    }
	    
	    if (!_styles.isEmpty()) {
	        Set set = _styles.entrySet();
	        Object [] array = set.toArray();
	        for (int i=set.size()-1; i>=0; i--) {
	          Map.Entry entry = (Map.Entry)array[i];
	          style  = (Style)entry.getValue();
	          // Compares the style's own name, not its key; with several names matching ignoring
	          // case, the one removed depends on map order.
	          if (style.getStyleName().equalsIgnoreCase(styleName)) {
	        	  _styles.remove(entry.getKey());
	        	  return;
	          }
	        }
	      }
	}
	
	public static Map getDefaultSchemeMap() {
		return _defaultSchemeMap;
	}
	
	public String getSchemeName() {
		return _internalSchemeName;
	}
	
	public void setSchemeName(String schemeName) {
		_internalSchemeName = schemeName;
	}
}
