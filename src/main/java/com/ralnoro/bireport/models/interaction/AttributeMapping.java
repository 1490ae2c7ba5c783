/*
 * Holds a from, transform and to string for an interaction. From and transform are checked against
 * the tags of the nested enums, while to is accepted as given. The one-argument setters pass
 * lenient=false to reportInvalidArgument. ROM bean conversion, loading and deep copy all copy the
 * three strings, and loading and copying send from and transform back through the checking
 * setters.
 */
package com.ralnoro.bireport.models.interaction;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.interaction.RomAttributeMapping;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class AttributeMapping extends ReportElement {
	private String from;
	private String transform;
	private String to;

	
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
	    setFrom(from, false);
	}
	/**
	 * Null is always accepted and clears the field. A non-null value must equal a tag exactly,
	 * case included. Otherwise the field keeps its old value and reportInvalidArgument receives
	 * the message key, the value, the allowed tags and the lenient flag.
	 */
	public void setFrom(String from, boolean lenient) {
	    if ((from != null) && !From.matchesKey(from)) {
            reportInvalidArgument("bireport.models.interaction.attributeMapping.from.fmt", from, From.list(), lenient);
	    } else {
	        this.from = from;
	    }
	}
	public enum From {
	    COLOR("color");

	    private String tag;

	    From(String key) {
	        this.tag = key;
	    }

	    public String getTag() {
	        return tag;
	    }
	    
	    public static boolean matchesKey(String key) {
	        return lookup(key) != null;
	    }
	    
        /**
         * Joins the tags with ", "; for From this gives just "color".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (From dt : values()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(dt.tag);
            }
            return sb.toString();
        }
	    
        /**
         * Linear scan over values(); a null tag returns null because String.equals(null) is false.
         */
        public static From lookup(String tag) {
            for (From from : values()) {
                if (from.tag.equals(tag)) return from;
            }
            return null;
        }
	}
	public String getTransform() {
		return transform;
	}
	public void setTransform(String transform) {
		setTransform(transform, false);
	}
	/**
	 * Same rule as setFrom, so "TextHighlight" is rejected while "textHighlight" is accepted.
	 */
	public void setTransform(String transform, boolean lenient) {
	    if ((transform != null) && !Transform.matchesKey(transform)) {
	        reportInvalidArgument("bireport.models.interaction.attributeMapping.transform.fmt", transform, Transform.list(), lenient);
	    } else {
	        this.transform = transform;
	    }
	}
    public enum Transform {
        NONE("none"),
        TEXT_HIGHLIGHT("textHighlight"),
        RAMP_START_COLOR("rampStartColor");

        private String tag;

        Transform(String key) {
            this.tag = key;
        }

        public String getTag() {
            return tag;
        }
        
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }
        
        /**
         * For Transform this gives "none, textHighlight, rampStartColor".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Transform dt : values()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(dt.tag);
            }
            return sb.toString();
        }
        
        public static Transform lookup(String tag) {
            for (Transform transform : values()) {
                if (transform.tag.equals(tag)) return transform;
            }
            return null;
        }
    }
	public String getTo() {
		return to;
	}
	/**
	 * No validation, unlike from and transform.
	 */
	public void setTo(String to) {
		this.to = to;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// If the dictionary already holds a bean under this element's key, that bean is returned
		// and nothing new is built.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		else {
			RomAttributeMapping newAttributeMappingBean = new RomAttributeMapping();
			fillRomBean(newAttributeMappingBean, dictionary);
			return newAttributeMappingBean;
		}
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomAttributeMapping bean = (RomAttributeMapping) createdBean;
		bean.setFrom(getFrom());
		bean.setTo(getTo());
		bean.setTransform(getTransform());
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomAttributeMapping bean = (RomAttributeMapping)romBean;
		// Loading uses the non-lenient setters, so an unknown tag in the bean goes to
		// reportInvalidArgument with lenient=false.
		setFrom(bean.getFrom());
		setTo(bean.getTo());
		setTransform(bean.getTransform());
		return this;
	}

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        AttributeMapping duplicate = new AttributeMapping();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
            throws ReportDeepCopyException {
        // The superclass copies the base state first; the three fields are then set through the
        // checking setters again.
        AttributeMapping duplicate = (AttributeMapping)super.fillDeepCopy(copyArtifacts, duplicateElement);
        duplicate.setFrom(getFrom());
        duplicate.setTo(getTo());
        duplicate.setTransform(getTransform());
        return duplicate;
    }


}
