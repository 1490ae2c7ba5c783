package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomAbstractAnchoredConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Base type for constraints that are attached to an anchor.
 */
public abstract class AbstractAnchoredConstraint extends ReportElement implements DeepCopyingElementInterface {

    /**
     * Stored as given; never checked for null or range here. Unlike the anchor fields, it is not
     * read from the bean in loadFromRomBean or copied in fillDeepCopy.
     */
    private LengthOrInteger offset;
    /**
     * Free-form string meant to hold a PositionType tag, but nothing in this class checks it
     * against the enum.
     */
    protected String position;
    protected String anchor;
    /**
     * Anchor is held either by name or by object. Once an object is set, its name wins over the
     * stored string.
     */
    protected LayoutAnchorElementInterface anchorObject;
    /**
     * Meant to hold an AnchorPositionType tag, but nothing in this class checks it.
     */
    protected String anchorPosition;

    /**
     * Get the offset for this constraint
     * @return the offset
     */
    public LengthOrInteger getOffset() {
        return offset;
    }

    /**
     * Set the offset for this constraint
     * @param offset the offset
     */
    public void setOffset(LengthOrInteger offset) {
        this.offset = offset;
    }

    /**
     * Get the position type
     * @return the position
     */
    public String getPosition() {
        return position;
    }

    /**
     * Position of this constraint's element relative to the anchor.
     */
    public enum PositionType {

        /**
         * value for top-left
         */
        TOP_LEFT("top-left"),
        /**
         * value for top-middle
         */
        TOP_MIDDLE("top-middle"),
        /**
         * value for top-right
         */
        TOP_RIGHT("top-right"),
        /**
         * value for middle-left
         */
        MIDDLE_LEFT("middle-left"),
        /**
         * value for middle
         */
        MIDDLE("middle"),
        /**
         * value for middle-right
         */
        MIDDLE_RIGHT("middle-right"),
        /**
         * value for bottom-left
         */
        BOTTOM_LEFT("bottom-left"),
        /**
         * value for bottom-middle
         */
        BOTTOM_MIDDLE("bottom-middle"),
        /**
         * value for bottom-right
         */
        BOTTOM_RIGHT("bottom-right");
        private String tag;

        PositionType(String key) {
            this.tag = key;
        }

        /**
         * Get the string tag name
         * @return the tag name
         */
        public String getTag() {
            return tag;
        }

        /**
         * Convenience checker to see if a key matches an enum.
         * @param key the key
         * @return boolean of whether there is a match
         */
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * List the values as a single, comma separated string.
         * @return comma separated string
         */
        public static String list() {
            // Tags are joined in declaration order, e.g. "top-left, top-middle, ...,
            // bottom-right".
            StringBuilder sb = new StringBuilder();
            for (PositionType dt : PositionType.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Lookup value in the enum
         * @param tag the tag name
         * @return the enum value
         */
        public static PositionType lookup(String tag) {
            for (PositionType position : PositionType.values()) {
                // The comparison runs on the constant's tag, so a null key never matches and
                // yields null instead of throwing. Matching is case-sensitive.
                if (position.tag.equals(tag)) {
                    return position;
                }
            }
            return null;
        }
    }

    /**
     * Get the name of the anchor object for this constraint
     * @return the name of the anchor
     */
    public String getAnchor() {
        // A resolved anchor object takes priority, so renaming the object also changes the name
        // reported here.
        if (anchorObject != null) {
            return anchorObject.getName();
        }
        return anchor;
    }

    /**
     * Set the name of the anchor object for this constraint
     * @param anchor the name of the anchor
     */
    public void setAnchor(String anchor) {
        // The object is dropped only when a different non-null name arrives. Setting null or the
        // same name keeps the object linked.
        if (anchor != null && anchorObject != null && !anchorObject.getName().equals(anchor)) {
            anchorObject = null;
        }
        this.anchor = anchor;
    }

    /**
     * Get the anchor element for this constraint
     * @return the anchor element
     */
    public LayoutAnchorElementInterface getAnchorObject() {
        return anchorObject;
    }

    /**
     * Set the anchor element for this constraint
     * @param anchorObject the anchor element
     */
    public void setAnchorObject(LayoutAnchorElementInterface anchorObject) {
        // Clears the string name so the object becomes the only source. Passing null keeps the old
        // name and drops the object.
        if (anchorObject != null) {
            anchor = null;
        }
        this.anchorObject = anchorObject;
    }

    /**
     * Get the anchor position type
     * @return the anchor position
     */
    public String getAnchorPosition() {
        return anchorPosition;
    }

    /**
     * Position of the anchor to which this constraint is attached.
     */
    public enum AnchorPositionType {

        /**
         * value for top-left
         */
        TOP_LEFT("top-left"),
        /**
         * value for top-middle
         */
        TOP_MIDDLE("top-middle"),
        /**
         * value for top-right
         */
        TOP_RIGHT("top-right"),
        /**
         * value for middle-left
         */
        MIDDLE_LEFT("middle-left"),
        /**
         * value for middle
         */
        MIDDLE("middle"),
        /**
         * value for middle-right
         */
        MIDDLE_RIGHT("middle-right"),
        /**
         * value for bottom-left
         */
        BOTTOM_LEFT("bottom-left"),
        /**
         * value for bottom-middle
         */
        BOTTOM_MIDDLE("bottom-middle"),
        /**
         * value for bottom-right
         */
        BOTTOM_RIGHT("bottom-right");
        private String tag;

        AnchorPositionType(String key) {
            this.tag = key;
        }

        /**
         * Get the string tag name
         * @return the tag name
         */
        public String getTag() {
            return tag;
        }

        /**
         * Convenience checker to see if a key matches an enum.
         * @param key the key
         * @return boolean of whether there is a match
         */
        public static boolean matchesKey(String key) {
            return lookup(key) != null;
        }

        /**
         * List the values as a single, comma separated string.
         * @return comma separated string
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (AnchorPositionType dt : AnchorPositionType.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt.tag);
            }
            return sb.toString();
        }

        /**
         * Lookup value in the enum
         * @param tag the tag name
         * @return the enum value
         */
        public static AnchorPositionType lookup(String tag) {
            for (AnchorPositionType anchorPosition : AnchorPositionType.values()) {
                if (anchorPosition.tag.equals(tag)) {
                    return anchorPosition;
                }
            }
            return null;
        }
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Adds nothing to the parent. Offset, position and anchor positions are not written to the
        // bean here.
        super.fillRomBean(createdBean, dictionary);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomAbstractAnchoredConstraint bean = (RomAbstractAnchoredConstraint) romBean;
        // Only the anchor name is loaded. It is set as a string, leaving any existing anchor
        // object in place unless the name differs.
        setAnchor(bean.getAnchor());
        return this;
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        AbstractAnchoredConstraint duplicate = (AbstractAnchoredConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Copies the name as seen now, which comes from the object if one is set. The duplicate
        // therefore holds a string anchor that still needs resolving against the copied tree.
        duplicate.setAnchor(getAnchor());
        return duplicate;
    }
}
