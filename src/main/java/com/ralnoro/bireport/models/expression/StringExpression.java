/*
 * Models a string-valued expression node in one of three shapes: a literal constant, an operator
 * applied to an ordered argument list, or a bare wrapper around one variable or prompt reference
 * with neither operator nor constant. Each operator constructor first checks the operator against
 * the set it accepts, then fills argList in a fixed position order that toPrefixNotation writes
 * out as tag(arg1,arg2,...). Renaming, reference lookup, reference collection and traversal all
 * walk argList and pass the work to each argument, so the node itself holds no variable names.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringExpression extends ValueExpression implements StringValueInterface {
	public List<ValueExpression> getArgList() {
		return argList;
	}
	public void setArgList(List<ValueExpression> argList) {
		this.argList = argList;
	}
	public StringExpression(){				
		
	}
	/**
	 * Parses the text as a quoted literal, so 'abc' is stored as abc; see setStringConstant with
	 * expanded set to true.
	 */
	public StringExpression(String strConstant) {
		this.setStringConstant(strConstant,true);
	}
	
	/**
	 * Wraps a single reference with no operator and no constant, so isFunction and isConstant both
	 * return false and the prefix text is just the reference's own; the cast throws
	 * ClassCastException if the implementation is not a ValueExpression.
	 */
	public StringExpression(VariableOrPromptReferenceInterface variable) {
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) variable);
		return;
	}
	/**
	 * Unary operators, so argList holds only the subject string.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg) {
		StringOperator[] valid = new StringOperator[] {StringOperator.upper,StringOperator.lower,
					StringOperator.trim,StringOperator.reverse,StringOperator.urlencode,StringOperator.urldecode};
		checkOperatorValidity(op, valid);
		operator = op;
		this.setStringConstant(null);
		
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg);
		return;		
	}
	/**
	 * Only removeWhiteSpace is accepted; the keyword text is wrapped in a KeywordValue and placed
	 * second, after the subject.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg, String keyword){
		StringOperator[] valid = new StringOperator[] {StringOperator.removeWhiteSpace};
		checkOperatorValidity(op, valid);	
		KeywordValue arg2 = new KeywordValue(keyword);			
		operator = op;
		
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg);
		argList.add(arg2);
		return;
		
	}
	/**
	 * findAndReplaceString keeps the three string arguments in the given order, with the keyword
	 * wrapped as a fourth and last entry.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg, StringValueInterface arg2,StringValueInterface arg3, String keyword){
		StringOperator[] valid = new StringOperator[] {StringOperator.findAndReplaceString};
		checkOperatorValidity(op, valid);	
		KeywordValue arg4 = new KeywordValue(keyword);
		operator = op;
				
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg);
		argList.add((ValueExpression) arg2);
		argList.add((ValueExpression) arg3);
		argList.add(arg4);
		return;		
	}

	/**
	 * The subject comes first and the prompt reference second.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg, PromptReference arg2) {
		StringOperator[] valid = new StringOperator[] {StringOperator.getWordAtTokenIndex,StringOperator.removeWordAtTokenIndex};
		checkOperatorValidity(op, valid);
		operator = op;
		this.setStringConstant(null);
		
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg);
		argList.add(arg2);
		return;
	}
	/**
	 * Same layout as the prompt form, with a numeric expression as the second entry.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg, NumericExpression arg2) {
		StringOperator[] valid = new StringOperator[] {StringOperator.getWordAtTokenIndex,StringOperator.removeWordAtTokenIndex};
		checkOperatorValidity(op, valid);
		operator = op;
		this.setStringConstant(null);
		
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg);
		argList.add(arg2);
		return;
	}
	
	/**
	 * Same layout as the prompt form, with the keyword as the second entry.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg, KeywordValue arg2) {
		//used to cover case where keyword is specified as token for word-at-index expression
		StringOperator[] valid = new StringOperator[] {StringOperator.getWordAtTokenIndex,StringOperator.removeWordAtTokenIndex};
		checkOperatorValidity(op, valid);
		operator = op;
		this.setStringConstant(null);
		
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg);
		argList.add(arg2);
		return;
	}
	
	/**
	 * getWordAtTokenIndex and removeWordAtTokenIndex are accepted here as well as in the prompt,
	 * numeric and keyword forms; the two arguments keep the order given.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg1, StringValueInterface arg2) {
		StringOperator[] valid = new StringOperator[] {StringOperator.concatenate,StringOperator.removeCharacters,
				StringOperator.getWordAtTokenIndex,StringOperator.removeWordAtTokenIndex};
		checkOperatorValidity(op, valid);
		operator = op;
		
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg1);
		argList.add((ValueExpression) arg2);
		return;
		
	}
	/**
	 * replaceWordAtTokenIndex stores the source string, then the value expression, then the
	 * replacement string.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg1, ValueExpression arg2, StringValueInterface arg3) {
		StringOperator[] valid = new StringOperator[] {StringOperator.replaceWordAtTokenIndex};
		checkOperatorValidity(op, valid);
		operator = op;
		
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg1);
		argList.add(arg2);
		argList.add((ValueExpression) arg3);
		return;
	}
	/**
	 * replaceSubstringAtIndex stores the source, the two value expressions, then the replacement
	 * string as four entries.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg1, ValueExpression arg2, ValueExpression arg3, StringValueInterface arg4) {
		StringOperator[] valid = new StringOperator[] {StringOperator.replaceSubstringAtIndex};
		checkOperatorValidity(op, valid);
		operator = op;
		
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg1);
		argList.add(arg2);
		argList.add(arg3);
		argList.add((ValueExpression) arg4);
		return;
	}
	/**
	 * substring stores the source string followed by the two value expressions as given.
	 */
	public StringExpression(StringOperator op, StringValueInterface arg1, ValueExpression arg2, ValueExpression arg3) {
		StringOperator[] valid = new StringOperator[] {StringOperator.substring};
		checkOperatorValidity(op, valid);
		operator = op;
		
		argList = new ArrayList<ValueExpression>();
		argList.add((ValueExpression) arg1);
		argList.add(arg2);
		argList.add(arg3);
		return;
	}
	/**
	 * constructor for SAS format 
	 * @param op
	 * @param str
	 * @param format
	 */
	public StringExpression(StringOperator op, ValueExpression str, FormatExpression format ){
		// Unlike the other operator constructors, the string argument is any ValueExpression and
		// is added without a cast; the format expression goes second.
		StringOperator[] valid = new StringOperator[] {StringOperator.applySASFormat,StringOperator.applySASInformat};
		checkOperatorValidity(op, valid);
		operator = op;
		
		argList = new ArrayList<>();
		argList.add(str);
		argList.add(format);

	}
	/**
	 * Linear scan by identity; a null or unlisted operator falls through to the exception, since
	 * none of the arrays passed in contain null. For example, passing upper to the two-string
	 * constructor throws "upper is an invalid operator for this constructor".
	 */
	private static void checkOperatorValidity(StringOperator op, StringOperator[] valid) {
		for (StringOperator v : valid ) {
			if( op == v ) {
				return;
			}
		}
		throw new IllegalArgumentException(op + " is an invalid operator for this constructor");
		
	}
	
	/**
	 * A null list or a null entry is skipped; each argument renames within its own subtree.
	 */
	@Override
	public void renameVariable(String fromName, String toName) {
		if(argList != null ) {
			for( ValueExpression ve : argList) {
				if( ve != null ) {
					ve.renameVariable(fromName, toName);
				}
			}
		}		
	}
	/**
	 * Stops at the first argument that refers to the name, and gives false for a node with no
	 * argument list, such as a plain constant.
	 */
	@Override
	public boolean refersTo(String variableName) {
		if(argList == null ) {
			return false;
		}
		for( ValueExpression ve : argList) {
			if( ve != null  && ve.refersTo(variableName)) {
				return true;
			}
		}	
		return false;
	}
	@Override
	public void collectReferences(List<String> collectedReferences) {
		if(argList != null ) {
			for( ValueExpression ve : argList) {
				if( ve != null ) {
					 ve.collectReferences(collectedReferences);
				}
			}
		}	
	}

	/**
	 * An operator takes precedence over a constant. A constant is written in single quotes with
	 * each inner quote doubled, so it's becomes 'it''s', the reverse of the expanded parse in
	 * setStringConstant. A bare reference wrapper writes only its argument's text, with no
	 * parentheses.
	 */
	@Override
	public String toPrefixNotation() { 
		StringBuilder sb = new StringBuilder();
		if( operator != null) {
			sb.append(operator.getTag()).append('(');
		} else if( stringConstant != null) {
			String s = stringConstant;
			s = s.replaceAll("'","''");
			sb.append("'").append(s).append("'");
			
		}
		if(argList != null){
			for( int n=0 ; n< argList.size() ; n++ ) {
				if( n > 0){
					sb.append(",");
				}
				sb.append(argList.get(n).toPrefixNotation());
			}
		}
		if(operator != null){
			sb.append(')');
		}
		return sb.toString();
	}

	/**
	 * The locale is ignored, and the infix text is the same as the prefix text.
	 */
	@Override
	public String toInfixNotation(Locale locale) {
		return this.toPrefixNotation();
	}

	/**
	 * Each operator carries the tag used both in prefix text and by lookup; for urlencode and
	 * urldecode the tag (urlEncode, urlDecode) differs in case from the constant name.
	 */
	public enum StringOperator {
		upper("upper"),
		lower("lower"),
		trim("trim"),
		reverse("reverse"),
		urlencode("urlEncode"),
		urldecode("urlDecode"),
		removeCharacters("removeCharacters"),
		substring("substring"),
		getWordAtTokenIndex("getWordAtTokenIndex"),
		replaceWordAtTokenIndex("replaceWordAtTokenIndex"),
		removeWordAtTokenIndex("removeWordAtTokenIndex"),
		replaceSubstringAtIndex("replaceSubstringAtIndex"),
		concatenate("concatenate"),
		removeWhiteSpace("removeWhiteSpace"),
		findAndReplaceString("findAndReplaceString"),
		applySASFormat("applySASFormat"),
		applySASInformat("applySASInformat"),
		condstr("condstr");
	
	private String tag;
	StringOperator(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
	
	/**
	 * Gives the tags in declaration order, separated by commas; setOperator(String) puts this list
	 * in its error message.
	 */
	public static String list() {
		StringBuilder sb = new StringBuilder();
		for( StringOperator dt : StringOperator.values() ) {
			if( sb.length() > 0 ) {
				sb.append(", ");
			}
			sb.append(dt.tag);
		}
		return sb.toString();
	};
	
	/**
	 * @param findTag identifies string operator to find
	 * @return the string operator or null
	 */
	public static StringOperator  lookup(String findTag) {
		// Exact, case-sensitive match on the tag rather than the constant name, so
		// lookup("urlencode") returns null while lookup("urlEncode") finds urlencode.
		for( StringOperator s : values() ) {
			if( s.tag.equals(findTag) ) {
				return s;
			}
		}
		return null;
	}
};
	
	/**
	 * operator is null for a constant or a bare reference wrapper, argList is null for a constant,
	 * and stringConstant holds the unquoted text.
	 */
	protected StringOperator operator;
	protected List<ValueExpression> argList;
	protected String stringConstant=null;
	
	public StringOperator getOperator() {
		return operator;
	}

	public void setOperator(StringOperator operator) {
		this.operator = operator;
	}
	
	/**
	 * 
	 * @param opString - tag corresponding to a StringOperator
	 * 					- set to null to clear the operator
	 */
	public void setOperator(String opString){
		// A null tag clears the operator; an unknown tag throws IllegalArgumentException and
		// leaves the current operator unchanged.
		if( null != opString ) {
			StringOperator op = StringOperator.lookup(opString);
			if(op == null) {
				throw new IllegalArgumentException( Utils.processFormat("bireport.models.expression.string.operator.fmt", opString, StringOperator.list()));
			}
			this.operator = op;
		} else{
			this.operator = null;
		}	
	}

	@Override
	public boolean isFunction() {
		return operator != null;
	}
	

	@Override
	public boolean isConstant() {
		return stringConstant != null;
	}   
	@Override
	public boolean isString() {
		return true;
	}	

	public String getStringConstant() {
		return stringConstant;
	}
	public void setStringConstant(String constant) {
		setStringConstant(constant,false);
	}

	/**
	 * With expanded false the text is stored as is. With expanded true it is trimmed, the span
	 * between the first and last quote is kept if it holds at least one character, and doubled
	 * quotes are collapsed: "  'it''s' " becomes it's, and '' becomes the empty string; text with
	 * no closing quote, such as 'a, keeps its quote.
	 */
	public void setStringConstant(String constant,boolean expanded) {
		if(expanded && Utils.isNotEmpty(constant)) {
			String s = constant;
			s = s.trim();
			if("''".equals(s)) s="";			// check for empty string
			else {
				int startQuote = s.indexOf("'");
				int endQuote = s.lastIndexOf("'");
				if(startQuote >= 0 && endQuote > startQuote+1){
					s = s.substring(startQuote+1,endQuote);
				}
			}
			s = s.replaceAll("''","'");
			this.stringConstant = s;
		} else {
			this.stringConstant = constant;
		}
	}

	/**
	 * Pre-order: this node is added before each argument's subtree, in argList order.
	 */
	@Override
	protected void traverse(List<AbstractExpression> exps) {
		exps.add(this);
		if( argList != null ) {
			for (ValueExpression arg : argList) {
				arg.traverse(exps);
			}
		}		
	}

	@Override
	protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
		return replaceArgumentInArgumentList(child,parent,argList);
	}

	@Override
	public String toString() {
		return this.toPrefixNotation();
	}

}
