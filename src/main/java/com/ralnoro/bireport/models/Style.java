package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.layout.AbstractLayoutElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomStyle;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * A named style holding a collection of (propertyName, propertyValue) pairs, such as <b>text-align</b> with the value
 * right. The pairs are kept in a <code>PropertyBag</code>.
 * <p>
 * This class provides accessor methods for the properties, either by CSS property name or by the short ids defined
 * here, and helpers for merging and inheriting properties from other styles.
 * 
 * @see com.ralnoro.bireport.models.Scheme
 */
public class Style extends ReportElement implements NamedElementInterface {

	/**
	 * This is the style name used if a style element's style name property is null.
	 */
	public static final String DEFAULT_CSS_STYLE_NAME = "default";

	public static final String BACKGROUND_ATTACHMENT = "background-attachment";	// scheme(Tag)
	public static final short BACKGROUND_ATTACHMENT_ID = 1;						// scheme(Tag)
	public static final String BACKGROUND_COLOR = "background-color";			// scheme(Tag)
	public static final short BACKGROUND_COLOR_ID = 2;							// scheme(Tag)
	public static final String BACKGROUND_IMAGE = "background-image";			// scheme(Tag)
	public static final short BACKGROUND_IMAGE_ID = 3;							// scheme(Tag)
	public static final String BACKGROUND_POSITION = "background-position";		// scheme(Tag)
	public static final short BACKGROUND_POSITION_ID = 4;						// scheme(Tag)
	public static final String BACKGROUND_REPEAT = "background-repeat";			// scheme(Tag)
	public static final short BACKGROUND_REPEAT_ID = 5;							// scheme(Tag)
	public static final String BORDER_COLOR = "border-color";					// scheme(Tag)
	public static final short BORDER_COLOR_ID = 6;								// scheme(Tag)
	public static final String BORDER_SPACING = "border-spacing";				// scheme(Tag)
	public static final short BORDER_SPACING_ID = 7;							// scheme(Tag)
	public static final String BORDER_STYLE = "border-style";					// scheme(Tag)
	public static final short BORDER_STYLE_ID = 8;								// scheme(Tag)
	public static final String BORDER_TOP = "border-top";						// scheme(Tag)
	public static final short BORDER_TOP_ID = 9;								// scheme(Tag)
	public static final String BORDER_RIGHT = "border-right";					// scheme(Tag)
	public static final short BORDER_RIGHT_ID = 10;								// scheme(Tag)
	public static final String BORDER_BOTTOM = "border-bottom";					// scheme(Tag)
	public static final short BORDER_BOTTOM_ID = 11;							// scheme(Tag)
	public static final String BORDER_LEFT = "border-left";						// scheme(Tag)
	public static final short BORDER_LEFT_ID = 12;								// scheme(Tag)
	public static final String BORDER_TOP_COLOR = "border-top-color";			// scheme(Tag)
	public static final short BORDER_TOP_COLOR_ID = 13;							// scheme(Tag)
	public static final String BORDER_RIGHT_COLOR = "border-right-color";		// scheme(Tag)
	public static final short BORDER_RIGHT_COLOR_ID = 14;						// scheme(Tag)
	public static final String BORDER_BOTTOM_COLOR = "border-bottom-color";		// scheme(Tag)
	public static final short BORDER_BOTTOM_COLOR_ID = 15;						// scheme(Tag)
	public static final String BORDER_LEFT_COLOR = "border-left-color";			// scheme(Tag)
	public static final short BORDER_LEFT_COLOR_ID = 16;						// scheme(Tag)
	public static final String BORDER_TOP_STYLE = "border-top-style";			// scheme(Tag)
	public static final short BORDER_TOP_STYLE_ID = 17;							// scheme(Tag)
	public static final String BORDER_RIGHT_STYLE = "border-right-style";		// scheme(Tag)
	public static final short BORDER_RIGHT_STYLE_ID = 18;						// scheme(Tag)
	public static final String BORDER_BOTTOM_STYLE = "border-bottom-style";		// scheme(Tag)
	public static final short BORDER_BOTTOM_STYLE_ID = 19;						// scheme(Tag)
	public static final String BORDER_LEFT_STYLE = "border-left-style";			// scheme(Tag)
	public static final short BORDER_LEFT_STYLE_ID = 20;						// scheme(Tag)
	public static final String BORDER_TOP_WIDTH = "border-top-width";			// scheme(Tag)
	public static final short BORDER_TOP_WIDTH_ID = 21;							// scheme(Tag)
	public static final String BORDER_RIGHT_WIDTH = "border-right-width";		// scheme(Tag)
	public static final short BORDER_RIGHT_WIDTH_ID = 22;						// scheme(Tag)
	public static final String BORDER_BOTTOM_WIDTH = "border-bottom-width";		// scheme(Tag)
	public static final short BORDER_BOTTOM_WIDTH_ID = 23;						// scheme(Tag)
	public static final String BORDER_LEFT_WIDTH = "border-left-width";			// scheme(Tag)
	public static final short BORDER_LEFT_WIDTH_ID = 24;						// scheme(Tag)
	public static final String BORDER_WIDTH = "border-width";					// scheme(Tag)
	public static final short BORDER_WIDTH_ID = 25;								// scheme(Tag)
	public static final String CAPTION_SIDE = "caption-side";					// scheme(Tag)
	public static final short CAPTION_SIDE_ID = 26;								// scheme(Tag)
	public static final String CLEAR = "clear";									// scheme(Tag)
	public static final short CLEAR_ID = 27;									// scheme(Tag)
	public static final String CLIP = "clip";									// scheme(Tag)
	public static final short CLIP_ID = 28;										// scheme(Tag)
	public static final String COLOR = "color";									// scheme(Tag)
	public static final short COLOR_ID = 29;									// scheme(Tag)
	public static final String COUNTER_INCREMENT = "counter-increment";			// scheme(Tag)
	public static final short COUNTER_INCREMENT_ID = 30;						// scheme(Tag)
	public static final String COUNTER_RESET = "counter-reset";					// scheme(Tag)
	public static final short COUNTER_RESET_ID = 31;							// scheme(Tag)
	public static final String CURSOR = "cursor";								// scheme(Tag)
	public static final short CURSOR_ID = 32;									// scheme(Tag)
	public static final String DIRECTION = "direction";							// scheme(Tag)
	public static final short DIRECTION_ID = 33;								// scheme(Tag)
	public static final String DISPLAY = "display";								// scheme(Tag)
	public static final short DISPLAY_ID = 34;									// scheme(Tag)
	public static final String EMPTY_CELLS = "empty-cells";						// scheme(Tag)
	public static final short EMPTY_CELLS_ID = 35;								// scheme(Tag)
	public static final String FONT_FAMILY = "font-family";						// scheme(Tag)
	public static final short FONT_FAMILY_ID = 36;								// scheme(Tag)
	public static final String FONT_SIZE = "font-size";							// scheme(Tag)
	public static final short FONT_SIZE_ID = 37;								// scheme(Tag)
	public static final String FONT_STRETCH = "font-stretch";					// scheme(Tag)
	public static final short FONT_STRETCH_ID = 38;								// scheme(Tag)
	public static final String FONT_STYLE = "font-style";						// scheme(Tag)
	public static final short FONT_STYLE_ID = 39;								// scheme(Tag)
	public static final String FONT_VARIANT = "font-variant";					// scheme(Tag)
	public static final short FONT_VARIANT_ID = 40;								// scheme(Tag)
	public static final String FONT_WEIGHT = "font-weight";						// scheme(Tag)
	public static final short FONT_WEIGHT_ID = 41;								// scheme(Tag)
	public static final String HEIGHT = "height";								// scheme(Tag)
	public static final short HEIGHT_ID = 42;									// scheme(Tag)
	public static final String LIST_STYLE_IMAGE = "list-style-image";			// scheme(Tag)
	public static final short LIST_STYLE_IMAGE_ID = 43;							// scheme(Tag)
	public static final String LIST_STYLE_POSITION = "list-style-position";		// scheme(Tag)
	public static final short LIST_STYLE_POSITION_ID = 44;						// scheme(Tag)
	public static final String LIST_STYLE_TYPE = "list-style-type";				// scheme(Tag)
	public static final short LIST_STYLE_TYPE_ID = 45;							// scheme(Tag)
	public static final String MARGIN = "margin";								// scheme(Tag)
	public static final short MARGIN_ID = 46;									// scheme(Tag)
	public static final String MARGIN_TOP = "margin-top";						// scheme(Tag)
	public static final short MARGIN_TOP_ID = 47;								// scheme(Tag)
	public static final String MARGIN_RIGHT = "margin-right";					// scheme(Tag)
	public static final short MARGIN_RIGHT_ID = 48;								// scheme(Tag)
	public static final String MARGIN_BOTTOM = "margin-bottom";					// scheme(Tag)
	public static final short MARGIN_BOTTOM_ID = 49;							// scheme(Tag)
	public static final String MARGIN_LEFT = "margin-left";						// scheme(Tag)
	public static final short MARGIN_LEFT_ID = 50;								// scheme(Tag)
	public static final String MARKER_OFFSET = "marker-offset";					// scheme(Tag)
	public static final short MARKER_OFFSET_ID = 51;							// scheme(Tag)
	public static final String MAX_HEIGHT = "max-height";						// scheme(Tag)
	public static final short MAX_HEIGHT_ID = 52;								// scheme(Tag)
	public static final String MAX_WIDTH = "max-width";							// scheme(Tag)
	public static final short MAX_WIDTH_ID = 53;								// scheme(Tag)
	public static final String MIN_HEIGHT = "min-height";						// scheme(Tag)
	public static final short MIN_HEIGHT_ID = 54;								// scheme(Tag)
	public static final String MIN_WIDTH = "min-width";							// scheme(Tag)
	public static final short MIN_WIDTH_ID = 55;								// scheme(Tag)
	public static final String OVERFLOW = "overflow";							// scheme(Tag)
	public static final short OVERFLOW_ID = 56;									// scheme(Tag)
	public static final String PADDING = "padding";								// scheme(Tag)
	public static final short PADDING_ID = 57;									// scheme(Tag)
	public static final String PADDING_TOP = "padding-top";						// scheme(Tag)
	public static final short PADDING_TOP_ID = 58;								// scheme(Tag)
	public static final String PADDING_RIGHT = "padding-right";					// scheme(Tag)
	public static final short PADDING_RIGHT_ID = 59;							// scheme(Tag)
	public static final String PADDING_BOTTOM = "padding-bottom";				// scheme(Tag)
	public static final short PADDING_BOTTOM_ID = 60;							// scheme(Tag)
	public static final String PADDING_LEFT = "padding-left";					// scheme(Tag)
	public static final short PADDING_LEFT_ID = 61;								// scheme(Tag)
	public static final String PAGE_BREAK_AFTER = "page-break-after";			// scheme(Tag)
	public static final short PAGE_BREAK_AFTER_ID = 62;							// scheme(Tag)
	public static final String PAGE_BREAK_BEFORE = "page-break-before";			// scheme(Tag)
	public static final short PAGE_BREAK_BEFORE_ID = 63;						// scheme(Tag)
	public static final String PAGE_BREAK_INSIDE = "page-break-inside";			// scheme(Tag)
	public static final short PAGE_BREAK_INSIDE_ID = 64;						// scheme(Tag)
	public static final String TEXT_ALIGN = "text-align";						// scheme(Tag)
	public static final short TEXT_ALIGN_ID = 65;								// scheme(Tag)
	public static final String TEXT_DECORATION = "text-decoration";				// scheme(Tag)
	public static final short TEXT_DECORATION_ID = 66;							// scheme(Tag)
	public static final String TEXT_INDENT = "text-indent";						// scheme(Tag)
	public static final short TEXT_INDENT_ID = 67;								// scheme(Tag)
	public static final String TEXT_SHADOW = "text-shadow";						// scheme(Tag)
	public static final short TEXT_SHADOW_ID = 68;								// scheme(Tag)
	public static final String TEXT_TRANSFORM = "text-transform";				// scheme(Tag)
	public static final short TEXT_TRANSFORM_ID = 69;							// scheme(Tag)
	public static final String UNICODE_BIDI = "unicode-bidi";					// scheme(Tag)
	public static final short UNICODE_BIDI_ID = 70;								// scheme(Tag)
	public static final String VERTICAL_ALIGN = "vertical-align";				// scheme(Tag)
	public static final short VERTICAL_ALIGN_ID = 71;							// scheme(Tag)
	public static final String VISIBILITY = "visibility";						// scheme(Tag)
	public static final short VISIBILITY_ID = 72;								// scheme(Tag)
	public static final String WIDTH = "width";									// scheme(Tag)
	public static final short WIDTH_ID = 73;									// scheme(Tag)
	public static final String BACK_FILL = "back-fill";							// scheme(Tag)
	public static final short BACK_FILL_ID = 74;								// scheme(Tag)
	public static final String FLOOR_FILL = "floor-fill";						// scheme(Tag)
	public static final short FLOOR_FILL_ID = 75;								// scheme(Tag)
	public static final String WALL_FILL = "wall-fill";							// scheme(Tag)
	public static final short WALL_FILL_ID = 76;								// scheme(Tag)
	public static final String LEGEND_FILL = "legend-fill";						// scheme(Tag)
	public static final short LEGEND_FILL_ID = 77;								// scheme(Tag)
	public static final String LINES = "lines";									// scheme(Tag)
	public static final short LINES_ID = 78;									// scheme(Tag)
	public static final String MARKER = "marker";								// scheme(Tag)
	public static final short MARKER_ID = 79;									// scheme(Tag)
	public static final String AXIS_LINES = "axis-lines";						// scheme(Tag)
	public static final short AXIS_LINES_ID = 80;								// scheme(Tag)
	public static final String BORDER_LINES = "border-lines";					// scheme(Tag)
	public static final short BORDER_LINES_ID = 81;								// scheme(Tag)
	public static final String GRID_LINES = "grid-lines";						// scheme(Tag)
	public static final short GRID_LINES_ID = 82;								// scheme(Tag)
	public static final String OUT_LINES = "out-lines";							// scheme(Tag)
	public static final short OUT_LINES_ID = 83;								// scheme(Tag)
	public static final String LABEL_TEXT = "label-text";						// scheme(Tag)
	public static final short LABEL_TEXT_ID = 84;								// scheme(Tag)
	public static final String VALUE_TEXT = "value-text";						// scheme(Tag)
	public static final short VALUE_TEXT_ID = 85;								// scheme(Tag)
	public static final String TITLE_TEXT = "title-text";						// scheme(Tag)
	public static final short TITLE_TEXT_ID = 86;								// scheme(Tag)
	public static final String DROP_SHADOW = "drop-shadow";						// scheme(Tag)
	public static final short DROP_SHADOW_ID = 87;								// scheme(Tag)
	public static final String GRAPH_DATA = "graph-data";						// scheme(Tag)
	public static final short GRAPH_DATA_ID = 88;								// scheme(Tag)
	public static final String WHITE_SPACE = "white-space";						// scheme(Tag)
	public static final short WHITE_SPACE_ID = 89;								// scheme(Tag)
	public static final String WORD_BREAK = "word-break"; //scheme(Tag)
	public static final short WORD_BREAK_ID = 90;	//scheme(Tag)

	/**
	 * A value string, not a property name; it has no id.
	 */
	public static final String WRAP = "wrap";

	// white-space property values on WHITE_SPACE
	public static final String NOWRAP = "nowrap";

	// Shared
	public static final String NORMAL = "normal";
	/**
	 * A property holding this value is resolved from another style by inheritPropertiesFrom.
	 */
	public static final String INHERIT = "inherit";

	// overflow OVERFLOW	
	public static final String HIDDEN = "hidden"; // values are hidden or visible
	public static final String VISIBLE = "visible";

	// white-space WHITE_SPACE
	public static final String PRE = "pre";

	// word-break WORD_BREAK
	public static final String BREAK_ALL = "break-all";

	/**
	 * Shared value string; it has no id and is not a property name.
	 */
	public static final String NONE = "none";

	/**
	 * Filled once from the static initializer and only read afterwards; keys are id strings,
	 * values are CSS property names.
	 */
	private static java.util.Properties _styleMap = new java.util.Properties();

	/**
	 * Composite covers selectors that combine several kinds.
	 */
	public static enum RuleSelector {
		Class, Id, Tag, Composite
	}

	/**
	 * Consulted only by isStyleInheritable(String, ReportElement), and only when the element is an
	 * AbstractLayoutElement.
	 */
	private static Set<String> OVERRIDABLE_STYLE_SET; // Non-inheritable properties that layout elements inherit anyway
	/**
	 * Used by inheritPropertiesFrom to decide which null-valued properties take the other style's
	 * value.
	 */
	private static Set<String> INHERITABLE_STYLE_SET; // Properties inherited by default

	static {
		// Must run before any id-based lookup; it is the first statement of the static
		// initializer.
		setStyleMapElements();

		// Properties that are inherited by default
		INHERITABLE_STYLE_SET = new HashSet<String>();
		INHERITABLE_STYLE_SET.add(BORDER_SPACING);
		INHERITABLE_STYLE_SET.add(CAPTION_SIDE);
		INHERITABLE_STYLE_SET.add(COLOR);
		INHERITABLE_STYLE_SET.add(CURSOR);
		INHERITABLE_STYLE_SET.add(DIRECTION);
		INHERITABLE_STYLE_SET.add(EMPTY_CELLS);
		INHERITABLE_STYLE_SET.add(FONT_FAMILY);
		INHERITABLE_STYLE_SET.add(FONT_SIZE);
		INHERITABLE_STYLE_SET.add(FONT_STRETCH);
		INHERITABLE_STYLE_SET.add(FONT_STYLE);
		INHERITABLE_STYLE_SET.add(FONT_VARIANT);
		INHERITABLE_STYLE_SET.add(FONT_WEIGHT);
		INHERITABLE_STYLE_SET.add(LIST_STYLE_IMAGE);
		INHERITABLE_STYLE_SET.add(LIST_STYLE_POSITION);
		INHERITABLE_STYLE_SET.add(LIST_STYLE_TYPE);
		INHERITABLE_STYLE_SET.add(PAGE_BREAK_INSIDE);
		INHERITABLE_STYLE_SET.add(TEXT_ALIGN);
		INHERITABLE_STYLE_SET.add(TEXT_DECORATION);
		INHERITABLE_STYLE_SET.add(TEXT_INDENT);
		INHERITABLE_STYLE_SET.add(TEXT_TRANSFORM);
		INHERITABLE_STYLE_SET.add(WHITE_SPACE);

		// Properties that are normally not inherited but are treated as inheritable for layout elements
		OVERRIDABLE_STYLE_SET = new HashSet<String>();
		OVERRIDABLE_STYLE_SET.add(BACKGROUND_COLOR);
		OVERRIDABLE_STYLE_SET.add(BACKGROUND_IMAGE);
		OVERRIDABLE_STYLE_SET.add(BACKGROUND_POSITION);
		OVERRIDABLE_STYLE_SET.add(BACKGROUND_REPEAT);
		OVERRIDABLE_STYLE_SET.add(BORDER_COLOR);
		// border-spacing is in both sets, so it is inheritable for every element, layout or not.
		OVERRIDABLE_STYLE_SET.add(BORDER_SPACING);
		OVERRIDABLE_STYLE_SET.add(BORDER_STYLE);
		OVERRIDABLE_STYLE_SET.add(BORDER_TOP);
		OVERRIDABLE_STYLE_SET.add(BORDER_RIGHT);
		OVERRIDABLE_STYLE_SET.add(BORDER_BOTTOM);
		OVERRIDABLE_STYLE_SET.add(BORDER_LEFT);
		OVERRIDABLE_STYLE_SET.add(BORDER_TOP_COLOR);
		OVERRIDABLE_STYLE_SET.add(BORDER_RIGHT_COLOR);
		OVERRIDABLE_STYLE_SET.add(BORDER_BOTTOM_COLOR);
		OVERRIDABLE_STYLE_SET.add(BORDER_LEFT_COLOR);
		OVERRIDABLE_STYLE_SET.add(BORDER_TOP_STYLE);
		OVERRIDABLE_STYLE_SET.add(BORDER_RIGHT_STYLE);
		OVERRIDABLE_STYLE_SET.add(BORDER_BOTTOM_STYLE);
		OVERRIDABLE_STYLE_SET.add(BORDER_LEFT_STYLE);
		OVERRIDABLE_STYLE_SET.add(BORDER_TOP_WIDTH);
		OVERRIDABLE_STYLE_SET.add(BORDER_RIGHT_WIDTH);
		OVERRIDABLE_STYLE_SET.add(BORDER_BOTTOM_WIDTH);
		OVERRIDABLE_STYLE_SET.add(BORDER_LEFT_WIDTH);
		OVERRIDABLE_STYLE_SET.add(BORDER_WIDTH);
	}

	/**
	 * Keys are lower-case names; lookups are case-sensitive HashMap lookups.
	 */
	private static final HashMap<String, Color> COLORS = new HashMap<String, Color>();
	
	static {
		COLORS.put("black", Color.black);
		COLORS.put("blue", Color.blue);
		COLORS.put("brown", new Color(0xa0, 0x32, 0x00));
		COLORS.put("charcoal", new Color(0x4f, 0x4f, 0x4f));
		COLORS.put("cream", new Color(0xe8, 0xd8, 0x98));
		COLORS.put("cyan", Color.cyan);
		COLORS.put("fuschia", new Color(0xff, 0x00, 0xff));
		COLORS.put("gold", new Color(0xff, 0xaa, 0x00));
		COLORS.put("gray", Color.gray);
		COLORS.put("green", Color.green);
		COLORS.put("lilac", new Color(0xe0, 0x60, 0x90));
		COLORS.put("lime", new Color(0xc0, 0xff, 0x81));
		COLORS.put("magenta", Color.magenta);
		COLORS.put("maroon", new Color(0x70, 0x00, 0x00));
		COLORS.put("navy", new Color(0x00, 0x00, 0x80));
		COLORS.put("olive", new Color(0x2a, 0x83, 0x07));
		COLORS.put("orange", new Color(0xff, 0x80, 0x00));
		COLORS.put("pink", new Color(0xff, 0x00, 0x80));
		COLORS.put("purple", new Color(0x70, 0x30, 0x70));
		COLORS.put("red", Color.red);
		COLORS.put("rose", new Color(0xff, 0x60, 0x60));
		COLORS.put("salmon", new Color(0xff, 0x00, 0x55));
		COLORS.put("silver", new Color(0xc0, 0xc0, 0xc0));
		COLORS.put("steel", new Color(0x38, 0x83, 0xa8));
		COLORS.put("tan", new Color(0xe0, 0xa8, 0x60));
		COLORS.put("teal", new Color(0x00, 0x80, 0x80));
		COLORS.put("violet", new Color(0xb0, 0x90, 0xd0));
		COLORS.put("white", Color.white);
		COLORS.put("yellow", Color.yellow);
	}

	/**
	 * Returns the shared static map itself, so a caller that modifies it changes colors for every
	 * user of this class.
	 */
	public static HashMap getColors() {
		return COLORS;
	}
	
	/**
	 * Initialize the mapping of style ids to property names in <code>_styleMap</code>.
	 */
	private static void setStyleMapElements() {
		// Every id listed here must have a distinct short value, since a repeated id would
		// overwrite the earlier name. Ids not set here, such as BORDER_TOP_ID through
		// BORDER_LEFT_WIDTH_ID and WORD_BREAK_ID, map to null, so the short-id accessors ignore
		// them.
		_styleMap.setProperty(Short.toString(BACKGROUND_ATTACHMENT_ID), BACKGROUND_ATTACHMENT);
		_styleMap.setProperty(Short.toString(BACKGROUND_COLOR_ID), BACKGROUND_COLOR);
		_styleMap.setProperty(Short.toString(BACKGROUND_IMAGE_ID), BACKGROUND_IMAGE);
		_styleMap.setProperty(Short.toString(BACKGROUND_POSITION_ID), BACKGROUND_POSITION);
		_styleMap.setProperty(Short.toString(BACKGROUND_REPEAT_ID), BACKGROUND_REPEAT);
		_styleMap.setProperty(Short.toString(BORDER_COLOR_ID), BORDER_COLOR);
		_styleMap.setProperty(Short.toString(BORDER_SPACING_ID), BORDER_SPACING);
		_styleMap.setProperty(Short.toString(BORDER_STYLE_ID), BORDER_STYLE);
		_styleMap.setProperty(Short.toString(BORDER_WIDTH_ID), BORDER_WIDTH);
		_styleMap.setProperty(Short.toString(CAPTION_SIDE_ID),CAPTION_SIDE);
		_styleMap.setProperty(Short.toString(CLEAR_ID),CLEAR);
		_styleMap.setProperty(Short.toString(CLIP_ID),CLIP);
		_styleMap.setProperty(Short.toString(COLOR_ID),COLOR);
		_styleMap.setProperty(Short.toString(COUNTER_INCREMENT_ID),COUNTER_INCREMENT);
		_styleMap.setProperty(Short.toString(COUNTER_RESET_ID),COUNTER_RESET);
		_styleMap.setProperty(Short.toString(CURSOR_ID),CURSOR);
		_styleMap.setProperty(Short.toString(DIRECTION_ID),DIRECTION);
		_styleMap.setProperty(Short.toString(DISPLAY_ID),DISPLAY);
		_styleMap.setProperty(Short.toString(EMPTY_CELLS_ID),EMPTY_CELLS);
		_styleMap.setProperty(Short.toString(FONT_FAMILY_ID),FONT_FAMILY);
		_styleMap.setProperty(Short.toString(FONT_SIZE_ID),FONT_SIZE);
		_styleMap.setProperty(Short.toString(FONT_STRETCH_ID),FONT_STRETCH);
		_styleMap.setProperty(Short.toString(FONT_STYLE_ID),FONT_STYLE);
		_styleMap.setProperty(Short.toString(FONT_VARIANT_ID),FONT_VARIANT);
		_styleMap.setProperty(Short.toString(FONT_WEIGHT_ID),FONT_WEIGHT);
		_styleMap.setProperty(Short.toString(HEIGHT_ID),HEIGHT);
		_styleMap.setProperty(Short.toString(LIST_STYLE_IMAGE_ID),LIST_STYLE_IMAGE);
		_styleMap.setProperty(Short.toString(LIST_STYLE_POSITION_ID),LIST_STYLE_POSITION);
		_styleMap.setProperty(Short.toString(LIST_STYLE_TYPE_ID),LIST_STYLE_TYPE);
		_styleMap.setProperty(Short.toString(MARGIN_ID),MARGIN);
		_styleMap.setProperty(Short.toString(MARGIN_TOP_ID),MARGIN_TOP);
		_styleMap.setProperty(Short.toString(MARGIN_RIGHT_ID),MARGIN_RIGHT);
		_styleMap.setProperty(Short.toString(MARGIN_BOTTOM_ID),MARGIN_BOTTOM);
		_styleMap.setProperty(Short.toString(MARGIN_LEFT_ID),MARGIN_LEFT);
		_styleMap.setProperty(Short.toString(MARKER_OFFSET_ID),MARKER_OFFSET);
		_styleMap.setProperty(Short.toString(MAX_HEIGHT_ID),MAX_HEIGHT);
		_styleMap.setProperty(Short.toString(MAX_WIDTH_ID),MAX_WIDTH);
		_styleMap.setProperty(Short.toString(MIN_HEIGHT_ID),MIN_HEIGHT);
		_styleMap.setProperty(Short.toString(MIN_WIDTH_ID),MIN_WIDTH);
		_styleMap.setProperty(Short.toString(OVERFLOW_ID),OVERFLOW);
		_styleMap.setProperty(Short.toString(PADDING_ID),PADDING);
		_styleMap.setProperty(Short.toString(PADDING_TOP_ID),PADDING_TOP);
		_styleMap.setProperty(Short.toString(PADDING_RIGHT_ID),PADDING_RIGHT);
		_styleMap.setProperty(Short.toString(PADDING_BOTTOM_ID),PADDING_BOTTOM);
		_styleMap.setProperty(Short.toString(PADDING_LEFT_ID),PADDING_LEFT);
		_styleMap.setProperty(Short.toString(PAGE_BREAK_AFTER_ID),PAGE_BREAK_AFTER);
		_styleMap.setProperty(Short.toString(PAGE_BREAK_BEFORE_ID),PAGE_BREAK_BEFORE);
		_styleMap.setProperty(Short.toString(PAGE_BREAK_INSIDE_ID),PAGE_BREAK_INSIDE);
		_styleMap.setProperty(Short.toString(TEXT_ALIGN_ID),TEXT_ALIGN);
		_styleMap.setProperty(Short.toString(TEXT_DECORATION_ID),TEXT_DECORATION);
		_styleMap.setProperty(Short.toString(TEXT_INDENT_ID),TEXT_INDENT);
		_styleMap.setProperty(Short.toString(TEXT_SHADOW_ID),TEXT_SHADOW);
		_styleMap.setProperty(Short.toString(TEXT_TRANSFORM_ID),TEXT_TRANSFORM);
		_styleMap.setProperty(Short.toString(UNICODE_BIDI_ID),UNICODE_BIDI);
		_styleMap.setProperty(Short.toString(VERTICAL_ALIGN_ID),VERTICAL_ALIGN);
		_styleMap.setProperty(Short.toString(VISIBILITY_ID),VISIBILITY);
		_styleMap.setProperty(Short.toString(WIDTH_ID),WIDTH);
		_styleMap.setProperty(Short.toString(WHITE_SPACE_ID),WHITE_SPACE);
		_styleMap.setProperty(Short.toString(BACK_FILL_ID),BACK_FILL);
		_styleMap.setProperty(Short.toString(FLOOR_FILL_ID),FLOOR_FILL);
		_styleMap.setProperty(Short.toString(WALL_FILL_ID),WALL_FILL);
		_styleMap.setProperty(Short.toString(LEGEND_FILL_ID),LEGEND_FILL);
		_styleMap.setProperty(Short.toString(LINES_ID),LINES);
		_styleMap.setProperty(Short.toString(MARKER_ID),MARKER);
		_styleMap.setProperty(Short.toString(AXIS_LINES_ID),AXIS_LINES);
		_styleMap.setProperty(Short.toString(BORDER_LINES_ID),BORDER_LINES);
		_styleMap.setProperty(Short.toString(GRID_LINES_ID),GRID_LINES);
		_styleMap.setProperty(Short.toString(OUT_LINES_ID),OUT_LINES);
		// Text
		_styleMap.setProperty(Short.toString(LABEL_TEXT_ID),LABEL_TEXT);
		_styleMap.setProperty(Short.toString(VALUE_TEXT_ID),VALUE_TEXT);
		_styleMap.setProperty(Short.toString(TITLE_TEXT_ID),TITLE_TEXT);
		// Drop
		_styleMap.setProperty(Short.toString(DROP_SHADOW_ID),DROP_SHADOW);
		// Graph Data
		_styleMap.setProperty(Short.toString(GRAPH_DATA_ID),GRAPH_DATA);
	}

	/**
	 * Creates a style with no properties.
	 */
	public Style() {
		// The cast selects the Properties constructor.
		this((Properties) null);
	}

	/**
	 * Creates a style holding the given properties.
	 * 
	 * @param properties	 the (propertyName, propertyValue) pairs of the style -- for example (color, red),
	 *                   (margin, 1em 0 0 0); may be null.
	 */
	public Style(Properties properties) {
		// Every public constructor creates a bag, so only the private constructor leaves it null.
		_propertyBag = new PropertyBag();
		if (properties != null) {
			// Null properties give an empty style.
			_propertyBag.addItems(properties);
		}
	}

	/**
	 * Leaves _propertyBag null; any caller must install a bag with setNewPropertyBag before using
	 * the style, or count, getProperty and similar methods will throw NullPointerException.
	 */
	private Style(boolean fake) {
		// This constructor is for use by copyStyle to set the property bag.
	}

	/**
	 * The copy shares no bag with the source, but its style name, parent and key are not set. A
	 * null sourceStyle throws NullPointerException.
	 */
	public static Style copyStyle(Style sourceStyle) {
		Style copy = new Style(false);
		copy.setNewPropertyBag(sourceStyle.getPropertyBagCopy());
		return copy;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already created for this element's key is reused, so one style referenced from
		// several places yields one RomStyle. The new bean is not added to the dictionary here.
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		}

		RomStyle styleBean = new RomStyle();
		fillRomBean(styleBean, dictionary);
		return styleBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomStyle bean = (RomStyle) createdBean;
		bean.setStyleName(getStyleName());
		// The bean's properties are cleared before the new set is built, so a failure while
		// copying leaves no stale properties on the bean.
		bean.setProperties(null);

		Properties props = new Properties();
		// The Properties handed to the bean is a separate object built from a bag copy, so later
		// edits to the bean do not reach this style.
		props.putAll(getPropertyBagCopy().getProperties());
		bean.setProperties(props);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomStyle bean = (RomStyle) romBean;

		this.setStyleName(bean.getStyleName());
		Properties beanProps = bean.getProperties();
		// Null or empty bean properties leave the current bag untouched rather than clearing it;
		// otherwise the bean's pairs are added on top of existing ones in a fresh copy.
		if ((beanProps != null) && !beanProps.isEmpty()) {
			PropertyBag newBag = this.getPropertyBagCopy();
			newBag.addItems(beanProps);
			this.setNewPropertyBag(newBag);
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// The default constructor gives the duplicate an empty bag, which fillDeepCopy then
		// replaces with a copy of this style's bag.
		Style duplicateStyle = new Style();
		return fillDeepCopy(copyArtifacts, duplicateStyle);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		// The superclass fills the common element state first; the name and a bag copy are then
		// set so the duplicate shares no bag with this style.
		Style duplicateStyle = (Style) super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicateStyle.setStyleName(getStyleName());
		duplicateStyle.setNewPropertyBag(this.getPropertyBagCopy());
		return duplicateStyle;
	}

	/**
	 * Returns null when the style is not owned directly by a Scheme, including when it has no
	 * parent.
	 */
	public Scheme getScheme() {
		ReportElement parent = this.getParent();
		if (parent instanceof Scheme)
			return (Scheme) parent;
		return null;
	}

	/**
	 * Returns this style's property corresponding to the specified String property name. This allows the property name
	 * to be an arbitrary string so user-defined properties can be stored and retrieved.
	 * 
	 * @param propertyName	 String the property name
	 * @return String the value of the named property, or null if there is no such property.
	 */
	public String getProperty(String propertyName) {
		// Null and empty names both return null without touching the bag.
		if ((propertyName == null) || (propertyName.length() == 0)) {
			return null;
		}
		// The name is interned before lookup, which suggests the bag keys are matched as interned
		// strings; keep that when adding other lookups.
		return (String) _propertyBag.get(propertyName.intern(), null);
	}

	/**
	 * Returns this style's property corresponding to the specified short identifier. This allows strings to be avoided
	 * as property names.
	 * 
	 * @param propertyID	 short the property id, as defined in this class.
	 * @return String the value of the property, or null if there is no such property.
	 */
	public String getProperty(short propertyID) {
		// An id with no mapping yields a null name, and getProperty then returns null.
		String propertyName = getStylePropertyName(propertyID);
		return getProperty(propertyName);
	}

	/**
	 * Sets or adds a property. If the propertyName is currently mapped to a value, the new propertyValue is stored.
	 * Otherwise, a new (propertyName, propertyValue) property is added. Null parameters are ignored.
	 * 
	 * @param propertyName	 String the name of the property
	 * @param propertyValue	 String the value of the property
	 */
	public void putProperty(String propertyName, String propertyValue) {
		// A null name or value is ignored rather than removing the property; use removeProperty to
		// delete.
		if (propertyName == null) {
			return;
		}
		if (propertyValue == null) {
			return;
		}
		// border-thickness is stored as border-width
		if ("border-thickness".equals(propertyName)) {
			propertyName = BORDER_WIDTH;
		}

		_propertyBag.set(propertyName, propertyValue);
	}

	/**
	 * Sets this style's property corresponding to the specified short identifier, For example <code>WIDTH_ID</code>
	 * could be the id for a property named width with value 25px. This allows strings to be avoided as property names.
	 * 
	 * @param propertyID	 short the property id such as <code>COLOR_ID</code>.
	 * @param propertyValue	 String the value of the property--for example <code>#F00</code>.
	 */

	public void putProperty(short propertyID, String propertyValue) {
		// An unmapped id gives a null name, so the call does nothing.
		String propertyName = getStylePropertyName(propertyID);
		putProperty(propertyName, propertyValue);
	}

	/**
	 * Removes this style's property corresponding to the specified String property name.
	 * 
	 * @param propertyName	 String the property name
	 */
	public void removeProperty(String propertyName) {
		if (propertyName == null) {
			return;
		}
		// Interned to match the key form used by getProperty; a missing key is a no-op.
		String propName = propertyName.intern();
		if (_propertyBag.containsKey(propName)) {
			_propertyBag.remove(propName);
		}
	}

	/**
	 * Removes this style's property corresponding to the specified short identifier.
	 * 
	 * @param propertyID	 short the property id of the property to remove, for example <code>COLOR_ID</code>.
	 */
	public void removeProperty(short propertyID) {
		// An unmapped id gives a null name and nothing is removed.
		String propertyName = getStylePropertyName(propertyID);
		removeProperty(propertyName);

	}

	/**
	 * Returns the value of the named property.
	 * 
	 * @param propertyName	 String the property's name -- for example <code>text-align</code>
	 * @return String the value of the property such as right, or null if it is not set or the name is null.
	 */
	public String getEffectiveStylePropertyValue(String propertyName) {
		if (propertyName == null) {
			return null;
		}
		return getProperty(propertyName);
	}

	/**
	 * Returns the value of the property with the specified id.
	 * 
	 * @param propertyID	 short the property id--for example <code>TEXT_ALIGN_ID</code>.
	 * @return String the value of the property such as left, or null if it is not set.
	 */
	public String getEffectiveStylePropertyValue(short propertyID) {
		// No cascading is done; this is the value stored on this style only, the same as
		// getProperty.
		return getEffectiveStylePropertyValue(getStylePropertyName(propertyID));
	}

	public Properties toProperties(Properties properties) {
		return _propertyBag.toProperties(properties);
	}

	/**
	 * Returns a diagnostic string representing this Style element--for example:
	 * 
	 * <pre>
	 *  com.ralnoro.bireport.models.Style (0) {
	 *     color=#F0F
	 *     font-weight=450  
	 *   }
	 * </pre>
	 * <p>
	 */
	@Override
	@SuppressWarnings("nls")
	public String toString() {
		// The identity hash code distinguishes instances whose properties are equal.
		StringBuffer buf = new StringBuffer(getClass().getName());
		buf.append(" (");
		buf.append(System.identityHashCode(this));
		buf.append(") {\n");
		// The bag can be null after the private constructor, so this guard keeps toString usable
		// on a partly built copy.
		if (_propertyBag != null) {
			String[] keys = this._propertyBag.listKeys();
			int cnt = keys.length;
			for (int i = 0; i < cnt; i++) {
				buf.append("\t");
				buf.append(keys[i]);
				buf.append("=");
				// Assumes every listed key has a non-null value; a null value would throw here.
				buf.append(_propertyBag.get(keys[i]).toString());
				buf.append("\n");
			}
		}
		buf.append("}");
		return buf.toString();
	}

	/**
	 * Replaces the bag by reference; the caller's bag becomes owned by this style and later edits
	 * to it show through.
	 */
	public void setNewPropertyBag(PropertyBag propertyBag) {
		_propertyBag = propertyBag;
	}

	/**
	 * Each call makes a new copy; edits to the result have no effect until passed to
	 * setNewPropertyBag.
	 */
	public PropertyBag getPropertyBagCopy() {
		return _propertyBag.getDefensiveCopy();
	}

	/**
	 * Retrieves the style property name associated with the specified style ID.
	 * 
	 * @param propertyID	 short style ID from the set of style IDs defined in this class
	 * @return String the name of the style property, such as border-width, or null if the id is not mapped
	 */
	public String getStylePropertyName(short propertyID) {
		// Ids are keyed by their decimal text, so WIDTH_ID 73 is looked up as "73".
		String idString = Short.toString(propertyID);
		return _styleMap.getProperty(idString);
	}

	/**
	 * Retrieves the style property name associated with the specified style ID.
	 * 
	 * @param propertyID	 short style ID from the set of style IDs defined in this class
	 * @return String the name of the style property, such as border-width, or null if the id is not mapped
	 */
	public static String lookupStylePropertyName(short propertyID) {
		// Same lookup as getStylePropertyName, usable without an instance.
		String idString = Short.toString(propertyID);
		return _styleMap.getProperty(idString);
	}

	/**
	 * Merges the properties in fromStyle into a copy of this style's properties, which then replaces them.
	 * 
	 * @param fromStyle	 Style whose properties are merged into this; ignored if null
	 */
	public void mergePropertiesFrom(Style fromStyle) {

		if (fromStyle == null) {
			return;
		}

		// The merge works on a copy and swaps it in, so this style never mutates a bag that may
		// still be shared. Which side wins on a duplicate key depends on PropertyBag.merge.
		PropertyBag copiedBag = this.getPropertyBagCopy();
		// fromStyle's own bag is passed directly, not copied, unlike
		// inheritAndMergePropertiesFrom.
		copiedBag.merge(fromStyle._propertyBag);
		this.setNewPropertyBag(copiedBag);
	}

	/**
	 * Sets any properties in this that inherit to the value in fromStyle, then merges the properties in fromStyle
	 * into this.
	 * 
	 * @param fromStyle	 Style whose properties are inherited and merged into this; ignored if null
	 */
	public void inheritAndMergePropertiesFrom(Style fromStyle) {

		if (fromStyle == null) {
			return;
		}

		// Inheritance runs before the merge so that inherit values in this style are resolved
		// against fromStyle first; the merge then brings in fromStyle's remaining properties on a
		// fresh copy of the already updated bag.
		inheritPropertiesFrom(fromStyle);

		PropertyBag copiedBag = this.getPropertyBagCopy();
		copiedBag.merge(fromStyle.getPropertyBagCopy());
		this.setNewPropertyBag(copiedBag);
	}

	/**
	 * Sets any properties in this where the value is inherit to the value in fromStyle.
	 * 
	 * @param fromStyle	 Style whose property values are inherited
	 */
	public void inheritPropertiesFrom(Style fromStyle) {

		// The condition parses as (value is inherit) OR (value null AND inheritable), since &&
		// binds tighter than ||. A key is copied only when fromStyle holds a non-empty value other
		// than inherit, so an inherit chain never copies inherit itself.
		Properties properties = _propertyBag.getProperties();
		ArrayList<String> saveKeys = new ArrayList<String>();
		for (Map.Entry entry : properties.entrySet()) {

			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			// a property inherits when its value is inherit, or when it has no value and is inheritable by default
			if ((value != null) && value.equals(INHERIT) || ((value == null) && isStyleInheritable(key))) {
				String fromValue = fromStyle.getProperty(key);
				if (Utils.isNotEmpty(fromValue) && !fromValue.equals(INHERIT)) {
					saveKeys.add(key);
				}

			}
		}

		// The bag is replaced rather than edited in place, so any PropertyBag obtained earlier
		// from getPropertyBagCopy or shared by another style is left unchanged. Nothing is copied
		// when no key qualified.
		if (!saveKeys.isEmpty()) {
			PropertyBag copiedBag = this.getPropertyBagCopy();
			for (String key : saveKeys) {
				// Remove precedes set so the key is written fresh in the copied bag; the value is
				// read again from fromStyle, which still matches the value tested in the loop.
				copiedBag.remove(key);
				copiedBag.set(key, fromStyle.getProperty(key));
			}
			this.setNewPropertyBag(copiedBag);
		}
	}

	/**
	 *  Determines if a style property should be inherited
	 * @param styleName the style property name
	 * @param re ReportElement; for layout elements some otherwise non-inheritable properties are inheritable
	 * @return	Boolean value if the style should be inherited
	 */
	public static boolean isStyleInheritable(String styleName, ReportElement re) {
		// Layout elements additionally inherit background and border properties; other elements
		// fall back to the default set.
		if ((re instanceof AbstractLayoutElement) && OVERRIDABLE_STYLE_SET.contains(styleName)) {
			return true;
		}
		return isStyleInheritable(styleName);
	}

	/**
	 * Determines if a style property should be inherited
	 * 
	 * @param styleName the style property name
	 * @return Boolean value if the style should be inherited
	 */
	public static boolean isStyleInheritable(String styleName) {
		// Null or unknown names return false.
		return INHERITABLE_STYLE_SET.contains(styleName);
	}
	/**
	 * @see com.ralnoro.bireport.models.names.NamedElementInterface#getName()
	 */
	@Override
	public String getName() {
		return getStyleName();
	}

	/**
	 * Returns the name of this style object, such as numberStyle.
	 * 
	 * @return String the style's name.
	 */
	public String getStyleName() {
		return _styleName;
	}

	/**
	 * Sets the name of this style object, such as numberStyle.
	 * 
	 * @param styleName	 String the style name
	 */
	public void setStyleName(String styleName) {
		_styleName = styleName;
	}
	
	/**
	 * Throws NullPointerException if the bag was never set.
	 */
	public int count(){
		return this._propertyBag.count();
	}

	/** List the names of all properties of this style, such as color or border-width.
	 */
	public String[] listKeys(){
		return this._propertyBag.listKeys();
	}

	
	/**
	 * The name of this style.
	 */
	private String _styleName;
	/**
	 * The property names and values of this style.
	 */
	private PropertyBag _propertyBag;

	/**
	 * The name is not interned here, unlike getProperty and removeProperty.
	 */
	public boolean containsKey(String property) {
		return _propertyBag.containsKey(property);
	}

}
