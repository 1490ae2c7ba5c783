/*
 * Marks the prompt visual element types and holds the Orientation enum, whose tags are the only
 * orientation strings accepted elsewhere; list joins the tags for messages and lookup maps a tag
 * back to its constant.
 */
package com.ralnoro.bireport.models.prompts.visual;

import com.ralnoro.bireport.models.ReportElementInterface;

/**
 * This interface is used by all the specific Prompt Visuals
 */
public interface PromptVisualEntryInterface extends ReportElementInterface {
    public enum Orientation {
        horizontal("horizontal"),
        vertical  ("vertical");
        public String getTag() { return tag; }
        private String tag;
        Orientation (String key) {
            tag = key;
        }
        /**
         * Joins the tags with ", " in declaration order, giving "horizontal, vertical"; the
         * separator is added only once the builder is non-empty.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Orientation dt : Orientation.values()) {
                if (sb.length() > 0) { sb.append(", "); }
                sb.append(dt.tag);
            }
            return sb.toString();
        }
        /**
         * Exact, case-sensitive match on the tag, so "Vertical" and a null key both fall through
         * and return null.
         */
        public static Orientation lookup(String key) {
            for (Orientation orientation : Orientation.values()) {
                if (orientation.getTag().equals(key)) {
                    return orientation;
                }
            }
            return null;
        }
    };
}
