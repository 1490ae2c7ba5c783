package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.List;
import java.util.Locale;

/**
 * Filter expression used by the Sankey diagram to test paths.<BR>
 * Both infix and prefix notation are rendered in prefix form.<BR>
 */
public class SankeyExpression extends FilterExpression {
	private static final int MaxArgs = 4;
	// The number of arguments allowed depends on the operator;
	// the constructors below enforce it.
	
	SankeyExpression() {}
	
	/**
	 * Slots are 0 business item, 1 to 3 constants; a null slot ends the argument list when
	 * rendering, so later slots must be null too.
	 */
	ValueExpression[] args = new ValueExpression[MaxArgs]; // Fixed length args array. Some ignored.
	/**
	 * Set only by the tuple constructor, which also clears args[3]; the other constructor leaves
	 * it null.
	 */
	ValueTuple tuple; // Alternative to args list.
	
	/**
	 * Out-of-range indexes yield null instead of throwing, matching an unused slot.
	 */
	public ValueExpression getArg(int n) {
		if (0 <= n && n < MaxArgs)
			return args[n] ;
		return null;
	}
	
	/**
	 * Each path operator checks its own arity; any other operator is accepted unchecked with all
	 * four slots stored as given.
	 */
	SankeyExpression(ExpressionOperators.FilterOperator op, ValueExpression businessItem, ValueExpression constant1, ValueExpression constant2, ValueExpression constant3) {
		// sankeyFilter(op, ValueExpression, Constant, Constant, Constant)
		//		− pathBeginsWith    (constant2 and constant3 must be null)
		//		− pathContains      (constant2 and constant3 must be null)
		//		− pathContainsNode  (constant3 must be null)
		//		− pathEndsWith      (constant2 and constant3 must be null)
		//		− pathEquals        (constant2 and constant3 are required)
		switch(op) {
		case pathBeginsWith:
			if (constant2 != null || constant3 != null)
				throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.pathBeginsWith.operator.txt", op.getTag()));
			break;
		case pathContains:
			if (constant2 != null || constant3 != null)
				throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.pathContains.operator.txt", op.getTag()));
			break;
		case pathContainsNode:
			if (constant3 != null)
				throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.pathContainsNode.operator.txt", op.getTag()));
			break;
		case pathEndsWith:
			if (constant2 != null || constant3 != null)
				throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.pathEndsWith.operator.txt", op.getTag()));
			break;
		case pathEquals:
			if (constant2 == null || constant3 == null)
				throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.pathEquals.operator.txt", op.getTag()));
			break;
		default:
			break;
		}
		
		// Arguments are stored only after validation, so a rejected call leaves no partial state.
		this.operator = op;
		args[0] = businessItem;
		args[1] = constant1;
		args[2] = constant2;
		args[3] = constant3;
		
		tuple = null;
	}
	
	/**
	 * Only pathContainsSubPath is checked here; it needs constant2 and the tuple, and args[3] is
	 * always cleared.
	 */
	SankeyExpression(ExpressionOperators.FilterOperator op, ValueExpression businessItem, ValueExpression constant1, ValueExpression constant2, ValueTuple tupleArg) {
		// sankeyFilter(op, ValueExpression, Constant, Constant, tuple)
		//   − pathContainsSubPath
		switch(op) {
		case pathContainsSubPath:
			if (constant2 == null || tupleArg == null)
				throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.pathContainsSubPath.operator.txt", op.getTag()));
			break;
		default:
			break;
		}
		
		this.operator = op;
		args[0] = businessItem;
		args[1] = constant1;
		args[2] = constant2;
		args[3] = null;
		
		tuple = tupleArg;
	}
	
	@Override
	public boolean refersTo(String variableName) {
		// Only the business item and the tuple are searched; the constants in args[1..3] are never
		// treated as variable references.
		if (args[0] != null && args[0].refersTo(variableName)) {
			return true;
		}
		if (tuple != null && tuple.refersTo(variableName))
			return true;
		return false; 
	}
	
	@Override
	public void collectReferences(List<String> collectedReferences) {
		if (args[0] != null) {
			args[0].collectReferences(collectedReferences);
		}
		if (tuple != null) {
			tuple.collectReferences(collectedReferences);
		}
	}

	@Override
	public void renameVariable(String fromName, String toName) {
		if (args[0] != null) {
			args[0].renameVariable(fromName, toName);
		}
		if (tuple != null) {
			tuple.renameVariable(fromName, toName);
		}
	}

	@Override
	public String toPrefixNotation() {
		StringBuilder sb = new StringBuilder();
		sb.append(operator.getTag());
		sb.append("(");
		// Stops at the first null slot, so with a null constant1 the later constants are not
		// rendered even if set.
		for (int n = 0; n < MaxArgs; n++) {
			if (args[n] == null)
				break;
			if (n != 0)
				sb.append(",");
			sb.append(args[n].toPrefixNotation());
		}
		// The tuple is appended after the args with a leading comma, e.g. op(item,c1,c2,(tuple)).
		if (tuple != null) {
			sb.append(",");
			sb.append(tuple.toPrefixNotation());
		}
		sb.append(")");
		return sb.toString();
	}
	
	@Override
	public String toInfixNotation(Locale locale) {
		return toPrefixNotation();
	}

	/**
	 * Adds nothing, not even this node, so tree walks do not enter Sankey filters.
	 */
	@Override
	public void traverse(List<AbstractExpression> exps) {

	}

	@Override
	protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
		return false;
	}
	
}
