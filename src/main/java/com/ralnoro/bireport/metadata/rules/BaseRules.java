/*
 * Builds the regular expressions that rule text is checked and split with, plus helpers that turn
 * parsed fragments into upper-cased names and Node sets. Larger patterns are built by joining
 * smaller ones as strings, and joining a compiled Pattern inserts its source regex, so each piece
 * must stay a grouped, self-contained expression. Inline (?i)...(?-i) flags make only the keywords
 * case-insensitive, so names keep their own character rules.
 */
package com.ralnoro.bireport.metadata.rules;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class BaseRules {
	protected static final String DEFAULT				= "DEFAULT";
	
	private static final String LEFT_BRACKET						= "\\[";
	private static final String RIGHT_BRACKET						= "\\]";
	private static final String DOUBLE_QUOTE						= "\"";
	private static final String COMMA_SEPARATOR						= "([ ]*,[ ]*)";
	private static final String SEMICOLON_SEPARATOR					= "([ ]*;[ ]*)";
	
	/**
	 * A quoted name starts with a letter and may then hold digits, while an unquoted node name is
	 * letters only, so p1 is valid only as "p1".
	 */
	private static final String NAME								= "([a-zA-Z])([0-9a-zA-Z]*)"; 
	private static final String NODE_NAME							= "[a-zA-Z]+";

	protected static final Pattern NAME_IN_DOUBLE_QUOTES			= Pattern.compile(DOUBLE_QUOTE + NAME + DOUBLE_QUOTE);                                       
	protected static final Pattern QUOTED_NAME_BRACKET_PATTERN		= Pattern.compile(LEFT_BRACKET + NAME_IN_DOUBLE_QUOTES + RIGHT_BRACKET );    
	protected static final Pattern NODE_NAME_PATTERN				= Pattern.compile(NODE_NAME);                                                
	protected static final Pattern QUOTED_NODE_NAME_PATTERN			= Pattern.compile(DOUBLE_QUOTE + NODE_NAME_PATTERN + DOUBLE_QUOTE);

	protected static final Pattern NODE_NAME_OR_QUOTED_NAME_PATTERN					= Pattern.compile("(" + NAME_IN_DOUBLE_QUOTES + ")|(" + NODE_NAME + ")"); 
	protected static final Pattern NODE_NAME_OR_QUOTED_NAME_LIST_PATTERN			= Pattern.compile("(" + NODE_NAME_OR_QUOTED_NAME_PATTERN + ")(" + COMMA_SEPARATOR + "(" + NODE_NAME_OR_QUOTED_NAME_PATTERN + "))*");                                               
	protected static final Pattern SUB_NODE_NAME_WITH_OPTIONAL_MEMBERS_PATTERN		= Pattern.compile(LEFT_BRACKET + NAME_IN_DOUBLE_QUOTES + "(:" + NODE_NAME + "(" + COMMA_SEPARATOR + NODE_NAME + ")*)?" + RIGHT_BRACKET );

	/**
	 * Accepts a star or a list after the node name, for example Para:* or Para:id , "Key1".
	 */
	protected static final Pattern UNIQUE_NAMING_DEFINITION_PATTERN	= Pattern.compile(NODE_NAME + ":((\\*)|(" + NODE_NAME_OR_QUOTED_NAME_LIST_PATTERN + "))");
	
	/**
	 * Accepts only collect-text(), attribute("x") with a letters-only attribute name, or
	 * content(); the keywords match in any case.
	 */
	protected static final Pattern RULE_TYPE_PATTERN	= Pattern.compile("(?i)collect-text(?-i)\\(\\)|(?i)attribute(?-i)\\(\"[a-zA-Z]+\"\\)|(?i)content(?-i)\\(\\)");
	protected static final Pattern XPATH_SEGMENT_PATTERN = Pattern.compile("/?[a-zA-Z]+(/[a-zA-Z]+)*");
	protected static final Pattern XPATH_SEGMENT_OR_QUOTED_NAME_PATTERN = Pattern.compile("(" + NAME_IN_DOUBLE_QUOTES + ")|("	+ XPATH_SEGMENT_PATTERN + ")");

	protected static final Pattern RULE_PARSING_TOKEN_LEFT_PARENTHESIS		= Pattern.compile("[ ]*\\([ ]*");
	protected static final Pattern RULE_PARSING_TOKEN_RIGHT_PARENTHESIS		= Pattern.compile("[ ]*\\)[ ]*");	
	protected static final Pattern RULE_PARSING_TOKEN_BOOL_AND		= Pattern.compile("[ ]*&&[ ]*");
	protected static final Pattern RULE_PARSING_TOKEN_BOOL_OR		= Pattern.compile("[ ]*\\|\\|[ ]*");
	protected static final Pattern RULE_PARSING_TOKEN_INCLUDE_EXCLUDE		= Pattern.compile("(?i)(include|exclude)(?-i):((\\*)|(" + NODE_NAME_OR_QUOTED_NAME_LIST_PATTERN + "))");
	protected static final Pattern RULE_PARSING_TOKEN_INCLUDE_EXCLUDE_XPATH	= Pattern.compile("(?i)(incl-prefix|incl-infix|incl-suffix|excl-prefix|excl-infix|excl-suffix)(?-i):(" 
				+ XPATH_SEGMENT_OR_QUOTED_NAME_PATTERN 
				+ ")(" + COMMA_SEPARATOR + "(" + XPATH_SEGMENT_OR_QUOTED_NAME_PATTERN + "))*");

	/**
	 * Alternation of every token a rule expression can contain; the parenthesis and boolean tokens
	 * absorb the spaces around them, so "( include:* && excl-prefix:/a/b )" can be read token by
	 * token with find.
	 */
	protected static final Pattern RULE_PARSING_TOKEN				= Pattern.compile("(" + RULE_PARSING_TOKEN_LEFT_PARENTHESIS + ")|(" + RULE_PARSING_TOKEN_RIGHT_PARENTHESIS + ")|(" + RULE_PARSING_TOKEN_BOOL_AND + ")|(" + RULE_PARSING_TOKEN_BOOL_OR + ")|(" + RULE_PARSING_TOKEN_INCLUDE_EXCLUDE + ")|(" + RULE_PARSING_TOKEN_INCLUDE_EXCLUDE_XPATH + ")");

	protected static final Pattern SUDDEN_DEATH_PATTERN		= Pattern.compile("\\[(?i)sudden-death(?-i)\\]");
	
	/**
	 * Matches a whole block such as [sub-nodes:"Row":cell,head;"Total"]: entries are separated by
	 * semicolons and each may list member names after a colon, and SINGLE_SUB_NODE_PATTERN then
	 * matches one entry.
	 */
	protected static final Pattern SUB_NODES_PATTERN		= Pattern.compile("\\[(?i)(sub-nodes)(?-i):" + NAME_IN_DOUBLE_QUOTES + "(:" + NODE_NAME + "(" + COMMA_SEPARATOR + NODE_NAME + ")*)?(" + SEMICOLON_SEPARATOR + NAME_IN_DOUBLE_QUOTES + "(:" + NODE_NAME + "(" + COMMA_SEPARATOR + NODE_NAME + ")*)?" + ")*" + "\\]");
	protected static final Pattern SINGLE_SUB_NODE_PATTERN	= Pattern.compile(NAME_IN_DOUBLE_QUOTES + "(:" + NODE_NAME + "(" + COMMA_SEPARATOR + NODE_NAME + ")*)?");
	
	public static final Pattern COLLECT_TEXT_SUBNODE_PATTERN = 
			Pattern.compile("\\[#([A-Z][A-Z])([A-Z]*)((\\-([1-9][0-9]*))|(\\(@[a-zA-Z]+=\"[a-zA-Z0-9_]+\"\\)))\\]");
	
	// Returns the upper-cased name found in ["name"], or DEFAULT if there is none
	protected String getQuotedName(String text) {
		Matcher matcher = QUOTED_NAME_BRACKET_PATTERN.matcher(text);
		if (!matcher.find()) {
			return DEFAULT;
		}
		String _string = matcher.group();
		// Strips the two characters [" and "] at each end, so ["Title1"] gives TITLE1; only the
		// first match in the text is used.
		return _string.substring(2, _string.length() - 2).toUpperCase();
	}

	// Splits a comma separated list into a set of upper-cased names
	protected Set<String> stringToSet(String text) {
		if (text == null) {
			return null;
		}
		// Entries are not trimmed, an empty string yields a set holding one empty entry, and
		// entries differing only in case collapse into one.
		String[] strings = text.split(",");
		Set<String> set = new HashSet<String>();
		for (String s: strings) {
			set.add(s.toUpperCase());
		}
		return set;
	}
	
	// Splits a comma separated list into a set of parsed nodes
	protected Set<Node> stringToNodeSet(String text) {
		if (text == null) {
			return null;
		}
		String[] strings = text.split(",");
		Set<Node> set = new HashSet<Node>();
		for (String s: strings) {
			// Each entry goes through Node.parse, so cell(c) gives a node named CELL with short
			// name C.
			set.add(Node.parse(s));
		}
		return set;
	}	
}
