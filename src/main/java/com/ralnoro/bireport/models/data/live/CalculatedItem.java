/*
 * Stores a DataItem whose value comes from an Expression it owns, plus a data type restricted to
 * the tags of the nested enum. It converts to and from RomCalculatedItem beans, builds deep
 * copies, passes visitors on to its expression and reports semantic errors. Each of these paths
 * runs the DataItem superclass step first, then handles the data type, sort setting and
 * expression. Expression ownership is kept through setExpression, which moves the parent link from
 * the old expression to the new one.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.expression.UnicodeParser;
import com.ralnoro.bireport.models.expression.ValueExpression;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.rom.data.live.RomCalculatedItem;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.io.IOException;
import java.util.List;

/**
 * CalculatedItem is a DataItem with an expression.
 *
 */

public class CalculatedItem
	extends DataItem
	implements SurrogateReferentInterface, SemanticValidationInterface {

	/**
	 * Each constant carries the tag string that is actually stored in the dataType field; the
	 * field holds the tag, not the enum constant, so doubleFloat is stored as "double".
	 */
	public enum DataType {
		date("date"), datetime("datetime"), doubleFloat("double"), integer("int"), string("string"), time("time");
		private String _tag;
		DataType(String key) { _tag = key; }
		public String getTag() { return _tag; }
		/**
		 * Joins every tag in declaration order with ", ", giving "date, datetime, double, int,
		 * string, time" for use in the invalid-argument message.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (DataType dt: values()) {
				if (sb.length() > 0) sb.append(", ");
				sb.append(dt._tag);
			}
			return sb.toString(); }
		/**
		 * Matching is exact and case-sensitive, so "Double" fails; a null key returns false
		 * because equals(null) is false.
		 */
		public static boolean matchesKey(String key) {
			for (DataType dt: values())
				if (dt._tag.equals(key)) return true;
			return false; }
		/**
		 * Returns null when no tag matches, so callers must handle an unknown key.
		 */
		public static DataType lookup(String key) {
			for (DataType dt: values())
				if (dt._tag.equals(key)) return dt;
			return null; }
	}

	/**
	 * Holds one of the DataType tags, or null when no type is set.
	 */
	private String dataType = null;
	/**
	 * @return the data type of the calculation
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * @param dataType to set
	 */
	public void setDataType(String dataType) {
		setDataType(dataType, false);
	}

	/**
	 * @param dataType to set
	 * @param lenient allow coercing invalid argument to valid value
	 */
	public void setDataType(String dataType, boolean lenient) {
		// Null is accepted and clears the type; an unknown tag is passed to reportInvalidArgument
		// with the lenient flag, and this branch leaves the current value unchanged.
		if (dataType != null && !DataType.matchesKey(dataType))
			reportInvalidArgument("bireport.models.data.result.numeric.column.datatype.fmt", dataType, DataType.list(), lenient);
		else this.dataType = dataType;
	}


	/**
	 * Expression
	 */
	protected Expression expression = null;


	/** {@inheritDoc}
	 * In case of CalculatedItem, a non-null external reference is reported as an override error */
	@Override
	public void setExternalReference(String externalReference) {
		// Null is silently accepted; any other value is reported, and this override never stores
		// it because it does not call the superclass setter.
		if (externalReference != null)
			reportOverrideError("CalculatedItem", "externalReference");
	}

	/** {@inheritDoc} */ @Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// An element already converted under the same key reuses its bean instead of building a
		// second one.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomCalculatedItem newCalculatedMeasureBean = new RomCalculatedItem();
		fillRomBean(newCalculatedMeasureBean, dictionary);
		return newCalculatedMeasureBean;
	}

	/** {@inheritDoc} */ @Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// Inherited DataItem fields are filled first, then the fields specific to calculated
		// items.
		super.fillRomBean(createdBean, dictionary);
		RomCalculatedItem bean = (RomCalculatedItem) createdBean;
		bean.setDataType(getDataType());
		bean.setSortOn(getSortOn());
		// With no expression, the bean's expression stays unset.
		if (expression != null)
			bean.setExpression((RomExpression) expression.makeRomBean(dictionary));
	}

	/** {@inheritDoc} */ @Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomCalculatedItem bean = (RomCalculatedItem) romBean;
		// The non-lenient setter is used, so an invalid type in the bean is reported rather than
		// coerced.
		setDataType(bean.getDataType());
		setSortOn(bean.getSortOn());
		RomExpression beanExpression = bean.getExpression();
		// The factory builds the Expression, and setExpression links its parent to this item.
		if (beanExpression != null)
			setExpression((Expression) ReportElementFactory.makeReportElement(beanExpression, beanToElementMap));
		return this;
	}

	/** {@inheritDoc} */ @Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		CalculatedItem duplicate = new CalculatedItem();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/** {@inheritDoc} */ @Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		// The superclass copies DataItem state; the expression is deep-copied through the same
		// copyArtifacts so the duplicate owns a separate Expression.
		CalculatedItem duplicate = (CalculatedItem) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setDataType(getDataType());
		duplicate.setSortOn(getSortOn());
		if (expression != null)
			duplicate.setExpression((Expression) expression.deepCopy(copyArtifacts));
		return duplicate;
	}


	/**
	 * @return the expression
	 */
	public Expression getExpression() {
		return expression;
	}

	/**
	 * Set the expression and set the expression's parent to this CalculatedItem.
	 *
	 * @param expression to set
	 */
	public void setExpression(Expression expression) {
		// The old expression is detached first so it no longer names this item as its parent.
		if (this.expression != null)
			this.expression.setParent(null);
		this.expression = expression;
		if (this.expression != null)
			this.expression.setParent(this);
	}

	/**
	 * Given a deprecated expression String, parse it and set the resulting Expression.
	 *
	 * @param deprecatedExpression string to parse
	 * @throws IOException if unable to parse the deprecated expression
	 */
	public void setDeprecatedExpression(String deprecatedExpression) throws IOException {
		// The new Expression is installed only if parsing yields a value expression; otherwise the
		// current expression is kept.
		Expression expression = new Expression();
		try {
			UnicodeParser parser = new UnicodeParser(deprecatedExpression);
			parser.parseExpression();
			ValueExpression valueExpression = parser.getValueExpression();
			if (valueExpression != null) {
				expression.setValueExpression(valueExpression);
				setExpression(expression);
			}
		} catch (ExpressionParseException e) {
			// The failure is logged with the input string, then rethrown wrapped in an
			// IOException.
			ReportLogger.getLogger().error("Unable to parse Expression string: "+deprecatedExpression);
			throw new IOException(e);
		}
	}

	/** {@inheritDoc} */ @Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
		if (continuation != ReportElementVisitorInterface.Continuation.next)
			return continuation;
		// The expression is visited only after the superclass traversal returns next, and a stop
		// from it ends the walk.
		if (expression != null &&
				ReportElementVisitorInterface.Continuation.stop == visitor.down(expression)) return ReportElementVisitorInterface.Continuation.stop;
		return ReportElementVisitorInterface.Continuation.next;
	}

	/** {@inheritDoc} */
	public boolean substituteAsReferentFor(List<AbstractReference> collectedElements) {
		// This item's own expression is what gets registered as the surrogate referent.
		return addSurrogateReference(this, expression, collectedElements);
	}

	/** {@inheritDoc} */ @Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// Two separate errors: one for a missing expression, and one for an expression whose value
		// expression fails okayValueExpression.
		if (expression == null)
			sve.errorFromResource(this, "semantics.CalculatedItem.missing.txt");
		if (expression != null && !expression.okayValueExpression())
			sve.errorFromResource(this, "semantics.CalculatedItem.valueExpression.txt");
	}
}
