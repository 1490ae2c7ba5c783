package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps Parser so that text with surrogate pairs can be parsed. Each pair is replaced by a
 * placeholder before parsing, and decode puts the pairs back.
 */
public class UnicodeParser {
	private Parser parser;
	private List<String> trans;
	
	public boolean isExtended() {
		return parser.isExtended();
	}

	private String signal = null;	// characters that do not occur in the expression
	private boolean allowExtendedExpression = false;
	
	
	
	/**
	 * Throws for input that Utils.isEmpty rejects. The placeholder substitution is done before the
	 * Parser sees the text.
	 */
	public UnicodeParser(String str) {
		if (Utils.isEmpty(str))	{
			throw new ExpressionParseException("Cannot parse null or a null string");
		}
		trans = new ArrayList<String>();
		String give = createTrans(str);
		parser = new Parser(give);
		parser.setUnicodeParser(this);
	}

	public void setAllowExtendedExpression(boolean okay) {
		this.allowExtendedExpression=okay;
	}
	
	/**
	 * An extended expression is rejected after parsing unless setAllowExtendedExpression(true) was
	 * called first.
	 */
	public void parseExpression() throws ExpressionParseException{
		parser.parseExpression();
		
		signal = null;
		if (parser.isExtended() && !allowExtendedExpression)	{
			String message = Utils.getMessage("bireport.models.state.Expression.extended.txt");
			throw new ExpressionParseException(message);
		}

	}
	
	/**
	 * Returns the first non-null result in a fixed order, value expression first, so text that
	 * could match several kinds yields the earliest one. Returns null if nothing matched.
	 */
	public AbstractExpression getAbstractExpression()	{
		AbstractExpression ret = getValueExpression();

		if (ret == null)	{
			ret = getFilterExpression();
		}
		if (ret == null)	{
			ret = getConditionalExpression();
		}
		if (ret == null)	{
			ret = getConditionalExpression();
		}
		if (ret == null)	{
			ret = getSortExpression();
		}
		if (ret == null)	{
			ret = getFormatExpression();
		}
		if (ret == null)	{
			ret = getValueTuple();
		}
		if (ret == null)	{
			ret = getTupleOfTuples();
		}
		return ret;
	}
	
	public FilterExpression getFilterExpression() {
		return parser.getFilterExpression();
	}

	
	public ValueExpression getValueExpression() {
		return parser.getValueExpression();
	}
	
	public ConditionalExpression getConditionalExpression() {
		return parser.getConditionalExpression();
	}


	public FormatExpression getFormatExpression() {
		return parser.getFormatExpression();
	}

	public ValueTuple getValueTuple() {
		return parser.getValueTuple();
	}
	
	public TupleOfTuples getTupleOfTuples() {
		return parser.getTupleOfTuples();
	}
	
	public SortExpression getSortExpression() {
		return parser.getSortExpression();
	}	
	
	// end of get-expression methods
	
	
	
	
	//--------- trans stuff
	private int NDIGS = 0;			// number of digits used
	
	/**
	 * Length minus code points gives the number of surrogate pairs, e.g. 4 chars holding one pair
	 * count as 3 code points, giving 1. Without pairs the text is returned unchanged and NDIGS
	 * stays 0.
	 */
	private String createTrans(String str) {
		signal = makeSignal(str);
		int length 	= str.length();
		int codePoints	= str.codePointCount(0, length);
		int numberOfUnicodeCharacters = (length - codePoints);
		if (numberOfUnicodeCharacters < 1)	{	// no surrogate pairs
			return str;
		}
		makeNDIGS(numberOfUnicodeCharacters); 
		return encode(str);
	}
	
	/**
	 * NDIGS is the digit count of the pair count, e.g. 9 gives 1 and 12 gives 2, so every ordinal
	 * from 0 to count-1 fits.
	 */
	private void makeNDIGS(int numberOfUnicodeCharacters) {
		int num = numberOfUnicodeCharacters;
		NDIGS = 1;
		while (num >= 10)	{
			NDIGS ++;
			num = num / 10;
		}
	}
	/**
	 * Picks a signal that does not occur in the input, so placeholders cannot clash with existing
	 * text. Single letters are tried first, then pairs.
	 */
	private String makeSignal(String str) {
		// Use a single uppercase character if you can
		for (	char one = 'A' ; one <= 'Z' ; one ++)	{
			if ( str.indexOf( one , 0 ) < 0 )	{
				return "" + one;
			}
		}
		
		// If you can't find a suitable signal from the twenty-six available
		
		// Use a pair consisting of an uppercase character followed by another
		// character that is in the range [A-z]
		
		for (	char one = 'A' ; one <= 'Z' ; one ++)	{
			for (	char two = 'A' ; two <= 'z' ; two ++)	{
				String key = "" + one + two;
				if ( str.indexOf( key , 0 ) < 0 )	{
					return key;
				}
			}
		}
		
		// If all of those are used up as well, try triplets starting with an
		// uppercase character followed by a character in the range [A-z]
		
		for (	char one = 'A' ; one <= 'Z' ; one ++)	{
			for (	char two = 'A' ; two <= 'z' ; two ++)	{
				for (char three = 'a'; three <= 'Z'; three++) {				
					String key = "" + one + two + three;
					if ( str.indexOf( key , 0 ) < 0 )	{
						return key;
					}
				}
			}
		}
		
		return "AbCxYz";	// in case of problems
	}
	
	/**
	 * Each pair becomes the signal plus a zero-padded ordinal, e.g. with signal "A" and NDIGS 2
	 * the third pair becomes "A02". trans holds the pairs in the same order.
	 */
	private String encode(String str) {
		int transOrdinal = 0;
		StringBuffer buf = new StringBuffer();
		int numChars = str.length();
		for (int n = 0; n < numChars; n++)	{
			char ch = str.charAt(n);
			if (Character.isHighSurrogate(ch))	{
				String s = "" + ch + str.charAt(n+1);
				trans.add(s);
				buf.append(signal + ndigs(transOrdinal));
				n++;					// use up one character here
				transOrdinal ++;
			}
			else	{
				buf.append(ch);
			}
		}
		return buf.toString();
	}
	
	/**
	 * Replaces each placeholder produced by encoding (the signal followed
	 * by a zero-padded ordinal) with the original surrogate pair.
	 * Returns the string unchanged when no signal is set.
	 * @param str 
	 * @return the decoded string
	 */
	public String decode(String str) {
		if (signal == null)	{
			return str;
		}
		
		int numTrans = trans.size();
		for (int n = 0; n < numTrans; n++)	{
			String key 		= signal + ndigs(n);
			String subst 	= trans.get(n);
			str 			= str.replace(key, subst);
		}
		return str;
	}
	
	/**
	 * Left-pads with zeros to NDIGS digits; longer numbers are returned unchanged.
	 */
	private String ndigs(int n) {
		String ret = "" + n;
		
		while (ret.length() < NDIGS) {
			ret = "0" + ret;
		}
		return ret;
	}


}
