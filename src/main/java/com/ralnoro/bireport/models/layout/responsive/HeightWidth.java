/*
 * HeightWidth is the abstract base for a sizing rule: optional min and max bounds, a value, a
 * flexibility mode, a preferred-size behavior, a deprecated grow flag and an optional media
 * target. The media target is held both as a name and as a resolved MediaTarget. Once the resolved
 * object is set, it supplies the name and the stored name is cleared. Rom bean conversion copies
 * every property in both directions. On load, the media target is taken from the embedded bean,
 * found by name in the dictionary, or deferred to a PostponedNameResolver. The reference methods
 * let a renamed or replaced MediaTarget be found and swapped in.
 */
package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHeightWidth;
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public abstract class HeightWidth extends ReportElement implements InternallyReferringInterface {

	/**
	 * The setters only ever store null or one of the PreferredSizeBehavior tags here.
	 */
	private String preferredSizeBehavior;
	protected String mediaTarget;
	protected MediaTarget mediaTargetObject;
	/**
	 * Null means the bound is unset. The int getters pass the value through coerce, while the
	 * AsInteger getters return the raw value, null included.
	 */
	protected Integer min;
	protected Integer max;
	@Deprecated
	/**  Rendering hint */
	protected Boolean grow;
	protected LengthOrInteger value;
	protected String flexibility;
	
	/**
	 * Get the preferredSizeBehavior property, which indicates whether the
	 * layout preference is honored or ignored.
	 * Legal values are: 'honor' or 'ignore'
	 * @return String
	 */
	public String getPreferredSizeBehavior() {
		return preferredSizeBehavior;
	}

	/**
	 * Set the preferredSizeBehavior property, which indicates whether the
	 * layout preference is honored or ignored.
	 * Legal values are: 'honor' or 'ignore'.
	 */
	public void setPreferredSizeBehavior(String preferredSizeBehavior) {
		setPreferredSizeBehavior(preferredSizeBehavior, false);
	}
	
	/**
	 * Set the preferredSizeBehavior property, which indicates whether the
	 * layout preference is honored or ignored.
	 * Legal values are: 'honor' or 'ignore'
	 */
	public void setPreferredSizeBehavior(String preferredSizeBehavior, boolean lenient) {
		// Null clears the property. Any other value must equal a tag exactly, with case counted,
		// so "Honor" is rejected. A rejected value leaves the field as it was and is passed to
		// reportInvalidArgument along with the lenient flag.
		if (preferredSizeBehavior == null || PreferredSizeBehavior.matchesKey(preferredSizeBehavior)) {
			this.preferredSizeBehavior = preferredSizeBehavior;
		} else {
			String key = "";
			// The message key depends on the runtime subclass: a Height gets the height key, and
			// every other subclass gets the width key.
			if (this instanceof Height) {
				key = "bireport.models.height.preferredSizeBehavior.fmt";
			}
			else {
				key =  "bireport.models.width.preferredSizeBehavior.fmt";
			}
			reportInvalidArgument(key, preferredSizeBehavior, PreferredSizeBehavior.list(), lenient);
		}
	}
	
	/**
	 * This is an enumeration to hold the valid preferred size behavior types.
	 */
	public enum PreferredSizeBehavior {
	    PREFERRED_SIZE_HONOR("honor"),
	    PREFERRED_SIZE_IGNORE("ignore");

	    private String tag;

	    private PreferredSizeBehavior(String key) {
	      tag = key;
	    }

	    public String getTag() {
	      return tag;
	    }

	    /**
	     * lookup calls tag.equals(key), so a null key simply fails to match and never throws.
	     */
	    public static boolean matchesKey(String key) {
	      return lookup(key) != null;
	    }

	    /**
	     * Builds the tags in declaration order, joined by commas, giving "honor, ignore" for the
	     * invalid-argument message.
	     */
	    public static String list() {
	      StringBuilder sb = new StringBuilder();
	      for (PreferredSizeBehavior dt : values()) {
	        if (sb.length() > 0) {
	          sb.append(", ");
	        }
	        sb.append(dt.tag);
	      }
	      return sb.toString();
	    }

	    public static PreferredSizeBehavior lookup(String tag) {
	      for (PreferredSizeBehavior preferredSizeBehavior : values()) {
	        if (preferredSizeBehavior.tag.equals(tag)) {
	          return preferredSizeBehavior;
	        }
	      }
	      return null;
	    }
	}

	public String getMediaTarget() {
		// A resolved object takes precedence over the stored name; after setMediaTargetObject with
		// a non-null value, the name field is null anyway.
		if (mediaTargetObject != null) {
			return mediaTargetObject.getName();
		}
		return mediaTarget;
	}
	
	public void setMediaTarget(String mediaTarget) {
		// Setting a different non-empty name drops the resolved object, so the old object's name
		// is no longer reported. Null or empty keeps the object, and getMediaTarget keeps
		// returning that object's name: with an object named "print", setMediaTarget("") still
		// reports "print".
		if (Utils.isNotEmpty(mediaTarget) && ! mediaTarget.equals(getMediaTarget())) {
			mediaTargetObject=null;
		}
		this.mediaTarget = mediaTarget;
	}
	
	public MediaTarget getMediaTargetObject() {
		return mediaTargetObject;
	}

	public void setMediaTargetObject(MediaTarget mediaTargetObject) {
		this.mediaTargetObject = mediaTargetObject;
		// The name is cleared so the object is the only source of it. Setting a null object leaves
		// any stored name untouched.
		if (mediaTargetObject != null) {
			mediaTarget = null;
		}
	}

	public int getMin() {
		return coerce(min);
	}

	public Integer getMinAsInteger() {
		return min;
	}	

	public void setMin(Integer min) {
		this.min = min;
	}

	public void setMin(int min) {
		// The int overloads box their argument, so the field becomes non-null and counts as set.
		this.min = Integer.valueOf(min);
	}

	public int getMax() {
		return coerce(max);
	}

	public Integer getMaxAsInteger() {
		return max;
	}	

	public void setMax(Integer max) {
		this.max = max;
	}

	public void setMax(int max) {
		this.max = Integer.valueOf(max);
	}

	@Deprecated
	public boolean isGrow() {
		return coerce(grow);
	}

	@Deprecated
	public Boolean isGrowAsBoolean() {
		return grow;
	}

	@Deprecated
	public void setGrow(Boolean grow) {
		this.grow = grow;
	}

	public LengthOrInteger getValue() {
		return value;
	}

	public void setValue(LengthOrInteger value) {
		this.value = value;
	}

	public String getFlexibility() {
		return flexibility;
	}

	public void setFlexibility(String flexibility) {
		setFlexibility(flexibility, false);
	}
	
	public void setFlexibility(String flexibility, boolean lenient) {
		// Follows the same accept-or-report rule as preferredSizeBehavior. Here the same message
		// key is used whichever subclass this is.
		if (flexibility == null || Flexibility.matchesKey(flexibility)) {
			this.flexibility = flexibility;
		} else {
			reportInvalidArgument("bireport.models.layout.responsive.height.flexibility.fmt", flexibility, Flexibility.list(), lenient);
		}
	}
	
	/*
	 *  This is an enumeration to hold the valid flexibility types.
	 */
	public enum Flexibility {
	    FLEXIBILITY_FIXED("fixed"),
	    FLEXIBILITY_GROWABLE("growable"),
	    FLEXIBILITY_SHRINKABLE("shrinkable"),
	    FLEXIBILITY_FLEXIBLE("flexible");

	    private String tag;

	    private Flexibility(String key) {
	      tag = key;
	    }

	    public String getTag() {
	      return tag;
	    }

	    public static boolean matchesKey(String key) {
	      return lookup(key) != null;
	    }

	    /**
	     * Produces "fixed, growable, shrinkable, flexible" for the invalid-argument message.
	     */
	    public static String list() {
	      StringBuilder sb = new StringBuilder();
	      for (Flexibility dt : values()) {
	        if (sb.length() > 0) {
	          sb.append(", ");
	        }
	        sb.append(dt.tag);
	      }
	      return sb.toString();
	    }

	    public static Flexibility lookup(String tag) {
	      for (Flexibility flexibility : values()) {
	        if (flexibility.tag.equals(tag)) {
	          return flexibility;
	        }
	      }
	      return null;
	    }

	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomHeightWidth bean = (RomHeightWidth) createdBean;
		// The name is read through getMediaTarget, so when an object is resolved the bean receives
		// that object's name.
		bean.setMediaTarget(getMediaTarget());
		if ( mediaTargetObject != null) {
			bean.setMediaTargetObject((RomMediaTarget) mediaTargetObject.makeRomBean(dictionary));
		}
		bean.setMin(getMinAsInteger());
		bean.setMax(getMaxAsInteger());
		// The value is always wrapped in a new RomLengthOrInteger, even when it is unset.
		bean.setValue(new RomLengthOrInteger(getValue()));
		bean.setGrow(isGrowAsBoolean());
		bean.setFlexibility(getFlexibility());
		bean.setPreferredSizeBehavior(getPreferredSizeBehavior());
	}


	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface rombean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(rombean, beanToElementMap);
		RomHeightWidth bean = (RomHeightWidth) rombean;

		// The name is restored first, before any object is resolved below. Flexibility and
		// preferred-size behavior go through the non-lenient setters, so a bean value outside the
		// enums is reported with lenient set to false.
		setMediaTarget(bean.getMediaTarget());
		setMin(bean.getMinAsInteger());
		setMax(bean.getMaxAsInteger());
		setValue(new LengthOrInteger(bean.getValue()));
		setGrow(bean.isGrowAsBoolean());
		setFlexibility(bean.getFlexibility());
		setPreferredSizeBehavior(bean.getPreferredSizeBehavior());
		
		// The target is resolved in order: an embedded bean object first, then a name found in the
		// map, and otherwise a deferred resolver. If the name is never found, the object stays
		// null and the name is kept.
		RomMediaTarget mediaTargetObject = bean.getMediaTargetObject();
		if (mediaTargetObject != null) {
			setMediaTargetObject((MediaTarget) ReportElementFactory.makeReportElement(mediaTargetObject,beanToElementMap));
		} else {
			String mediaTargetName = getMediaTarget();
			if (Utils.isNotEmpty(mediaTargetName)) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(mediaTargetName);
					if ( unique != null) {
					setMediaTargetObject((MediaTarget) unique);
				} else {
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, mediaTargetName) {
						
						@Override
						public void resolve(Map<String, ReportElement> names) {
							// The resolver receives the full name map later and applies a match
							// only when the name is found, casting the referring element back to
							// HeightWidth.
							MediaTarget mediaTarget = (MediaTarget) names.get(getReference());
							if (mediaTarget != null) {
								((com.ralnoro.bireport.models.layout.responsive.HeightWidth) getReferringElement()).setMediaTargetObject(mediaTarget);
							} 
						}
					});
				}
			}
		}

		return this;
	}


	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicate) throws ReportDeepCopyException {
		HeightWidth dup = (HeightWidth) super.fillDeepCopy(copyArtifacts, duplicate);
		// The name is copied before the object because setMediaTargetObject clears the name
		// whenever it is given a non-null object.
		dup.setMediaTarget(getMediaTarget());
		if (mediaTargetObject != null) {
			dup.setMediaTargetObject((MediaTarget) mediaTargetObject.deepCopy(copyArtifacts));
		}
		dup.setMin(getMinAsInteger());
		dup.setMax(getMaxAsInteger());
		// The duplicate shares the same LengthOrInteger instance rather than receiving a copy of
		// it.
		dup.setValue(getValue());
		dup.setGrow(isGrowAsBoolean());
		dup.setFlexibility(getFlexibility());
		dup.setPreferredSizeBehavior(getPreferredSizeBehavior());
		return dup;
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Only MediaTarget elements can match, and they match by name alone.
		if (element instanceof MediaTarget) {
			if (hasReferenceTo(element.getName())) {
				return true;
			}
		} 
		return false;
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// A null elementName throws NullPointerException here.
		if (elementName.equals(getMediaTarget())) {
			return true;
		}
		return false;
	}


	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement,int purpose) {
		if ( fromElement instanceof MediaTarget) {
			if (  ((MediaTarget) fromElement).getName().equals(getMediaTarget())) {
				// Only purpose 1 is acted on, which is the purpose collectReferences records for
				// the media target.
				if (ReferenceByName.isMatchingPurpose(purpose, 1)) {
					setMediaTargetObject((MediaTarget) toElement);
				}
			}
		}
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		// Records a reference whenever a media target name is known, passing the resolved object
		// even when it is still null.
		if ( getMediaTarget() != null) {
			collected.add(new ReferenceByName(this,getMediaTargetObject(),getMediaTarget(),1));
		}
	}



}
