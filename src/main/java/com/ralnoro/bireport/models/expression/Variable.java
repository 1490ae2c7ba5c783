package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A Variable represents a variable in a BI Report expression. That is, an element of the form
 * "${variableName}" (Also represented as "variableName" here), meaning	value of a runtime parameter.
 *
 */
public class Variable extends ValueExpression implements StringValueInterface, NumericValueInterface, VariableOrPromptReferenceInterface {

	/**
	 * Every variable is either a number, a string, or date/time related, represented here in enum VariableType.
	 */
	public enum VariableType { number, string, datetime, date, time, datetimeUnit };

	@Override
	public boolean isConstant() {
		return false;
	}

	/**
	 * Qualifier to a variable name, if appropriate.
	 * Values will be null, binned, raw
	 */
	public enum Qualifier {
		binned("binned"),
		raw("raw");
		private String tag;
		private Qualifier(String tag) { this.tag = tag; }
		public String getTag() { return tag; }
		
		public static Qualifier lookup(String tag) {
			for (Qualifier qtag : values()) {
				// Returns null for an unknown tag, including null, since the comparison runs from
				// the enum's tag.
				if (qtag.getTag().equals(tag)) return qtag;
			}
			return null;
		}
	};
	
	/**
	 * Name of the variable, without brackets
	 */
	private String variableName = null;
	
	/**
	 * Type of value that can be supplied to this variable at runtime
	 */
	private VariableType variableType = null;
	
	/**
	 * Qualifier of the variable if it is a report element
	 */
	private Qualifier qualifier = null;

	
	@Override
	public boolean isString() {
		return (variableType == VariableType.string);
	}

	@Override
	public boolean isNumeric() {
		// A null type counts as neither string nor numeric; every date/time type counts as
		// numeric.
		return (variableType != null && variableType != VariableType.string);
	}

	@Override
	public boolean isVariable() {
		return true;
	}
	
	public Variable() { super(); }
	
	/**
	 * Constructor
	 * 
	 * @param variableName
	 */
	public Variable(String variableName) {
		super();
		setVariableName(variableName);
	}

	public Variable(String variableName, Qualifier qualifier) {
		super();
		setVariableName(variableName);
		setQualifier(qualifier);
	}

	/**
	 * Return the variable's name, without brackets
	 */
	public String getVariableName() {
		return variableName;
	}

	/**
	 * Set the variable's name; strip off brackets if they exist 
	 */
	public void setVariableName(String variableName) {
		// An input that is null, empty, or nothing but a wrapper ("${}") leaves the name null
		// rather than empty, so callers test for null only.
		String el = stripWrapper(variableName);
		if (Utils.isNotEmpty(el)) {
			this.variableName = el;
		} else {
			this.variableName = null;
		}
	}

	/**
	 * Return true iff the column is not binned (raw)
	 */
	public boolean isUnBinned() {
		// A null qualifier counts as unbinned, so only an explicit binned qualifier returns false.
		return (qualifier != Qualifier.binned);
	}

	/**
	 * Set the qualifier to raw or binned
	 * 
	 * @param unBinned - true iff the column is unbinned
	 */
	public void setUnBinned(boolean unBinned) {
		if (!unBinned) {
			qualifier = Qualifier.binned;
		} else {
			qualifier = Qualifier.raw;
		}
	}

	/**
	 * Remove any "${" ... "}" wrapping
	 * @param variableName
	 */
	public String stripWrapper(String variableName) {
		return stripWrapper(variableName, "${", "}");
	}

	/**
	 * Remove any presentation form wrappings ("leader" ... "trailer")
	 * @param variableName
	 * @param leader
	 * @param trailer
	 */
	public static String stripWrapper(String variableName, String leader, String trailer) {
		int lengthLeader = leader.length();
		int lengthTrailer = trailer.length();
		String el = null;
		// A null or empty input returns null, and the leader and trailer must be non-null because
		// their lengths are read first.
		if (Utils.isNotEmpty(variableName)) {
			el = variableName.trim();
			// The leader and trailer are handled independently: a name with only one of them still
			// loses that one.
			if (el.startsWith(leader)) {
				el = el.substring(lengthLeader);
			}
			el = el.trim();
			int last = el.length() - lengthTrailer;
			// The trailer is cut whenever the name ends with it, so "${ab}" becomes "ab" and
			// "${}" becomes empty.
			if (last >= 0 && el.endsWith(trailer)) {
				el = el.substring(0, last);
				el = el.trim();
			}
		}
		return el;
	}

	/**
	 * Get the unique element name for this variable, if it is an element. 
	 * Return null if not
	 */
	public String getUniqueElementName() {
		if (Utils.isNotEmpty(variableName)) {
			String el = variableName;
			// Matches two lowercase letters followed by 1 to 14 digits, e.g. "ab12" passes but
			// "Ab12" and "ab" do not; the whole name must match.
			boolean valid = Pattern.matches("[a-z][a-z][0-9]{1,14}", el);
			if (valid) {
				return el;
			}
		}
		return null;
	}

	@Override
	public String toPrefixNotation() {
		return toString();
	}

	@Override
	public String toInfixNotation(Locale locale) {
		return toString();
	}

	@Override
	public String toString() {
		// A null name prints as "${null}"; a qualifier is appended after a comma, e.g.
		// "${ve5,binned}".
		return new StringBuilder("${").append(variableName).append((qualifier != null ? "," + qualifier.getTag() : "")).append("}").toString();
	}
	
	@Override
	protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
		return false;
	}
	
	public VariableType getVariableType() {
		return variableType;
	}

	public void setVariableType(VariableType variableType) {
		this.variableType = variableType;
	}

	/**
	 * If the name of this variable matches fromName, change it to toName
	 * 
	 * @param fromName
	 * @param toName
	 */
	@Override
	public void renameVariable(String fromName, String toName) {
		// The old name is compared unwrapped, but toName is passed to setVariableName, which
		// strips its own wrapper.
		String bareName = stripWrapper(fromName);
		if (variableName != null && bareName != null && toName != null && bareName.equals(variableName)) {
			setVariableName(toName);
		}
	}
	
	/**
	 * Return true iff the name of this variable matches the given name, ignoring any wrapping.
	 * 
	 * @param variableName
	 */
	@Override
	public boolean refersTo(String variableName) {
		String bareName = stripWrapper(variableName);
		// A null own name never matches, even when the given name strips to null.
		return ((this.variableName != null) && this.variableName.equals(bareName));
	}
	
	/**
	 * Collect all the referenced names for variables contained in this expression
	 * 
	 * @param collectedReferences
	 */
	@Override
	public void collectReferences(List<String> collectedReferences) {
		if (variableName != null) {
			collectedReferences.add(variableName);
		}
	}

	public Qualifier getQualifier() {
		return qualifier;
	}

	public void setQualifier(Qualifier qualifier) {
		this.qualifier = qualifier;
	}

	/**
	 * List any interesting expressions nested within this one. Always add "this".
	 * 
	 * @param exps
	 */
	@Override
	protected void traverse(List<AbstractExpression> exps) {
		exps.add(this);
	}

}
