/*
 * Holds four optional placement and button settings as tag strings, each checked against the tags
 * of its own nested enum before it is stored, with null meaning unset. The stored value is the tag
 * string itself, not the enum constant. The same four values are copied out to a
 * RomStackNavigationControl bean, read back from one, and copied onto a new instance for deep
 * copies. In each case the superclass handles its shared state first, and the values then go
 * through the validating setters.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomStackNavigationControl;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class StackNavigationControl extends ReportElement {

	/**
	 * Holds one of the HorizontalPostion tags, or null when no position has been set.
	 */
	private String horizontalPostion;

	public String getHorizontalPostion() {
		return horizontalPostion;
	}

	/**
	 * Strict form that delegates with lenient set to false, so a bad tag takes the non-lenient
	 * path of reportInvalidArgument.
	 */
	public void setHorizontalPostion(String horizontalPostion) {
		setHorizontalPostion(horizontalPostion, false);
	}

	/**
	 * A null value is stored as is and clears the setting. A non-null value that matches no tag,
	 * such as "Left" (the match is case-sensitive), goes to reportInvalidArgument with the allowed
	 * list, and the field keeps its previous value.
	 */
	public void setHorizontalPostion(String horizontalPostion, boolean lenient) {
		if (horizontalPostion != null
				&& !HorizontalPostion.matchesKey(horizontalPostion)) {
			reportInvalidArgument(
					"bireport.models.stackNavigationControl.horizontalPostion.fmt",
					horizontalPostion, HorizontalPostion.list(), lenient);
		} else {
			this.horizontalPostion = horizontalPostion;
		}
	}

	/**
	 * Each constant carries the lowercase tag that is stored and compared; callers pass tags, not
	 * constant names, so "LEFT" is rejected.
	 */
	public enum HorizontalPostion {
		LEFT("left"), RIGHT("right"), CENTER("center");

		private String tag;

		HorizontalPostion(String key) {
			tag = key;
		}

		public String getTag() {
			return tag;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}

		/**
		 * Joins the tags in declaration order with a comma and a space, giving "left, right,
		 * center" for the invalid-argument message.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (HorizontalPostion option : values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(option.tag);
			}
			return sb.toString();
		}

		/**
		 * A linear scan over values(). It returns null for an unknown tag and also for a null
		 * argument, since tag.equals(null) is false.
		 */
		public static HorizontalPostion lookup(String tag) {
			for (HorizontalPostion horizontalPostion : values()) {
				if (horizontalPostion.tag.equals(tag)) {
					return horizontalPostion;
				}
			}
			return null;
		}
	}

	private String verticalPosition;

	public String getVerticalPosition() {
		return verticalPosition;
	}

	public void setVerticalPosition(String verticalPosition) {
		setVerticalPosition(verticalPosition, false);
	}

	/**
	 * Follows the same rule as the horizontal setter: null clears the value, and an unknown tag is
	 * reported instead of stored.
	 */
	public void setVerticalPosition(String verticalPosition, boolean lenient) {
		if (verticalPosition != null
				&& !VerticalPosition.matchesKey(verticalPosition)) {
			reportInvalidArgument(
					"bireport.models.stackNavigationControl.verticalPosition.fmt",
					verticalPosition, VerticalPosition.list(), lenient);
		} else {
			this.verticalPosition = verticalPosition;
		}
	}

	public enum VerticalPosition {
		TOP("top"), MIDDLE("middle"), BOTTOM("bottom");

		private String tag;

		VerticalPosition(String key) {
			tag = key;
		}

		public String getTag() {
			return tag;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}

		/**
		 * Yields "top, middle, bottom".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (VerticalPosition option : values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(option.tag);
			}
			return sb.toString();
		}

		public static VerticalPosition lookup(String tag) {
			for (VerticalPosition verticalPosition : values()) {
				if (verticalPosition.tag.equals(tag)) {
					return verticalPosition;
				}
			}
			return null;
		}
	}

	private String buttonDirection;

	public String getButtonDirection() {
		return buttonDirection;
	}

	public void setButtonDirection(String buttonDirection) {
		setButtonDirection(buttonDirection, false);
	}

	/**
	 * Follows the same rule: null clears the value, and a tag outside ButtonDirection is reported
	 * and not stored.
	 */
	public void setButtonDirection(String buttonDirection, boolean lenient) {
		if (buttonDirection != null
				&& !ButtonDirection.matchesKey(buttonDirection)) {
			reportInvalidArgument(
					"bireport.models.stackNavigationControl.buttonDirection.fmt",
					buttonDirection, ButtonDirection.list(), lenient);
		} else {
			this.buttonDirection = buttonDirection;
		}
	}

	public enum ButtonDirection {
		HORIZONTAL("horizontal"), VERTICAL("vertical");

		private String tag;

		ButtonDirection(String key) {
			tag = key;
		}

		public String getTag() {
			return tag;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}

		/**
		 * Yields "horizontal, vertical".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (ButtonDirection option : values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(option.tag);
			}
			return sb.toString();
		}

		public static ButtonDirection lookup(String tag) {
			for (ButtonDirection buttonDirection : values()) {
				if (buttonDirection.tag.equals(tag)) {
					return buttonDirection;
				}
			}
			return null;
		}
	}

	private String buttonType;

	public String getButtonType() {
		return buttonType;
	}

	public void setButtonType(String buttonType) {
		setButtonType(buttonType, false);
	}

	public void setButtonType(String buttonType, boolean lenient) {
		if (buttonType != null && !ButtonType.matchesKey(buttonType)) {
			reportInvalidArgument(
					"bireport.models.stackNavigationControl.buttonType.fmt",
					buttonType, ButtonType.list(), lenient);
		} else {
			this.buttonType = buttonType;
		}
	}

	public enum ButtonType {
		/**
		 * PROGRESS_NUMBER's tag is the camel-case "progressNumber", and only that exact spelling
		 * matches.
		 */
		TAB("tab"), DOT("dot"), BUTTON("button"), LINK("link"), PROGRESS_NUMBER(
				"progressNumber"), THUMBNAIL("thumbnail");

		private String tag;

		ButtonType(String key) {
			tag = key;
		}

		public String getTag() {
			return tag;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}

		/**
		 * Yields "tab, dot, button, link, progressNumber, thumbnail".
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (ButtonType option : values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(option.tag);
			}
			return sb.toString();
		}

		public static ButtonType lookup(String tag) {
			for (ButtonType buttonType : values()) {
				if (buttonType.tag.equals(tag)) {
					return buttonType;
				}
			}
			return null;
		}
	}

	@Override
    public RomReportElementInterface makeRomBean(
			BeanElementDictionary dictionary) {

		// If the dictionary already holds a bean under this element's key, that bean is reused.
		// Otherwise a new bean is created and filled.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}

		RomStackNavigationControl newStackNavigationControlBean = new RomStackNavigationControl();
		fillRomBean(newStackNavigationControlBean, dictionary);
		return newStackNavigationControlBean;
	}

	@Override
    public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		// The superclass fills the shared element state first. The cast below needs createdBean to
		// be a RomStackNavigationControl, or it throws ClassCastException.
		super.fillRomBean(createdBean, dictionary);

		RomStackNavigationControl bean = (RomStackNavigationControl) createdBean;

		bean.setHorizontalPostion(this.getHorizontalPostion());

		bean.setVerticalPosition(this.getVerticalPosition());

		bean.setButtonDirection(this.getButtonDirection());

		bean.setButtonType(this.getButtonType());

	}

	@Override
    public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {

		// The superclass loads the shared state first; the cast below needs romBean to be a
		// RomStackNavigationControl.
		super.loadFromRomBean(romBean, beanToElementMap);

		RomStackNavigationControl bean = (RomStackNavigationControl) romBean;

		// Values are loaded through the strict setters, so a bean tag outside the enum sets is
		// reported, and this element keeps its earlier value.
		this.setHorizontalPostion(bean.getHorizontalPostion());

		this.setVerticalPosition(bean.getVerticalPosition());

		this.setButtonDirection(bean.getButtonDirection());

		this.setButtonType(bean.getButtonType());

		return this;
	}

	@Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// A new empty instance is passed to fillDeepCopy, which copies the superclass state and
		// then the four settings onto it.
		StackNavigationControl duplicate = new StackNavigationControl();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// The result of the superclass fill must be a StackNavigationControl for this cast to
		// succeed. The four tag strings are immutable, so the copy and the source can share them.
		StackNavigationControl duplicate = (StackNavigationControl) super.fillDeepCopy(
				copyArtifacts, duplicateElement);

		duplicate.setHorizontalPostion(this.getHorizontalPostion());

		duplicate.setVerticalPosition(this.getVerticalPosition());

		duplicate.setButtonDirection(this.getButtonDirection());

		duplicate.setButtonType(this.getButtonType());

		return duplicate;
	}
}
