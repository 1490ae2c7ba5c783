package com.ralnoro.bireport.models.util;

public class SecurityUtil {

	
	/**
	 * strips the angle brackets < > and parentheses, with their content, in the String. For example :
	 * SALES<DIVISION> would be return SALES<p>
	 * SALES(DIVISION) would be return SALES<p>
	 * Nested<A><B> would be return Nested<p>
	 *  The <> parentheses are stripped first, followed by (). Stripping of either kind stops at
	 *  the first one that has no matching ending parenthesis.
	 */
	public static String stripBracketsAndParentheses(String s){
		if (s==null)
			return null;
		String str = s;

		int pos1 = str.indexOf("<");
		// Angle brackets are removed first; an unmatched '<' stops this phase but parentheses are
		// still processed.
		while (pos1 >=0){
			// Searching from the current '<' pairs it with the next '>', so "a<b<c>d" becomes
			// "ad".
			int pos2 = str.indexOf(">", pos1+1);
			if (pos2 < 0)
				break;
			str = str.substring(0,pos1) + str.substring(pos2+1, str.length());
			pos1 = str.indexOf("<");
		}

		pos1 = str.indexOf("(");
		while (pos1>=0){
			int pos2 = str.indexOf(")", pos1+1);
			if (pos2 <0)
				break;
			str = str.substring(0,pos1) + str.substring(pos2+1, str.length());
			pos1 = str.indexOf("(");
		}
		return str;
	}

	// remove any simple scrips embedded with the input string and return the new string
	public static String sanitizeXSSExploits(String s) {
		if (s==null) {
			return null;
		}
		String ss= s;
		// Each pattern works within a single string; readPrefix calls this per line, so markup
		// spanning lines is not matched.
		ss=ss.replaceAll("(?i)<script.*?>(.*?</script.*?>)?", "");

		// remove elements that contain a javascript: reference
		ss=ss.replaceAll("(?i)<.*?javascript:.*?>(.*?</.*?>)?", "");

		// remove elements with an "on..." attribute such as "onerror=". "(?i)" indicates CASE INSENSITIVE
		ss=ss.replaceAll("(?i)<.*?\\s+on\\w+\\s*=.*?>(.*?</.*?>)?", ""); 
		return ss;
	}

}
