package com.ralnoro.bireport.models.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Select expression: chooses a result by comparing a test expression with a
 * series of values.<p>
 * 
 *  The first node of the testList is the test expression and each following
 *  node (testList[n], n>0) is a value to compare it with. valueList[n-1] is the
 *  result for the pair whose test value is testList[n]; the last node of the
 *  valueList is the "otherwise" result.<p>
 *  
 *  This structure does not restrict the kinds of node held in either list;
 *  convertToNumeric and convertToString produce the typed variants.
 */
public class SelectExpression extends ConditionalExpression implements SelectInterface {
	
	private List<AbstractExpression> testList = new ArrayList<AbstractExpression>();
	private List<AbstractExpression> valueList = new ArrayList<AbstractExpression>();
	
	@Override
	public List<AbstractExpression> getTestList() {
		return testList;
	}

	@Override
	public List<AbstractExpression> getValueList() {
		return valueList;
	}

	private int numPairs = 0;
	
	public SelectExpression(List<AbstractExpression> testListArg, List<AbstractExpression> valueListArg) {
		testList = testListArg;
		valueList = valueListArg;
		// numPairs counts test nodes, including the test expression itself, which equals the
		// number of values (one per when plus the otherwise).
		numPairs = testList.size(); 
	}
	
	@Override
	public NumericExpression convertToNumeric() {
		// Only values are converted; the test list is shared, not copied, with the new expression.
		List<AbstractExpression> newValueList = new ArrayList<AbstractExpression> (numPairs);
		for(int n=0; n<numPairs; n++) {
			ValueExpression val = makeNumeric(valueList.get(n));
			// One value that cannot take the target type fails the whole conversion.
			if(val == null)
				return null;
			newValueList.add(val);
		}
		return new NumericSelectExpression(testList, newValueList);
	}
	
	@Override
	public StringExpression convertToString() {
		List<AbstractExpression> newValueList = new ArrayList<AbstractExpression> (numPairs);
		for(int n=0; n<numPairs; n++) {
			ValueExpression val = makeString(valueList.get(n));
			if(val == null)
				return null;
			newValueList.add(val);
		}
		return new StringSelectExpression(testList, newValueList);
	}
	
	@Override
	public AbstractExpression convertWhereverPossible() {
		AbstractExpression numeric = convertToNumeric();
		AbstractExpression string = convertToString();
		// ambiguous when both conversions succeed
		if(numeric != null && string != null)
			return null;
		if(numeric != null) {
			return numeric;
		}
		return string;
	}
	
	@Override
	public String toPrefixNotation() {
		return toPrefixNotation(testList, valueList);
	}

	@Override
	public String toString() {
		return toPrefixNotation(testList, valueList);
	}
	
	static private final String caseOp = "select";
	static private final String ofOp = "when";
	static private final String otherwiseOp = "otherwise";
	
	/**
	 * Expects testList.size() == valueList.size() and at least one test node; an empty list throws
	 * on get(0).
	 */
	static public String toPrefixNotation(List<AbstractExpression> testList, List<AbstractExpression> valueList) {
		int numPairs = testList.size();
		String str = caseOp;
		str += "(";
		str += (testList.get(0)).toPrefixNotation();  
		str += ",";
		
		// With 3 tests and 3 values: select(t0,when(t1,v0),when(t2,v1),otherwise(v2)).
		for (int n = 0; n < numPairs-1; n++) { // one fewer pair than value
			str += ofOp;
			str += "(";
			// When tests and values are rendered via toString, not toPrefixNotation.
			str += (testList.get(n+1)); 
			str += ",";
			str += (valueList.get(n)); 
			str += ")";
			str += ","; 
		}
		str += otherwiseOp;
		str += "(";
		str += (valueList.get(numPairs-1)); 
		str += ")";
		str += ")";
		
		return str;
	}

	@Override
	public String toInfixNotation(Locale locale) {
		return toPrefixNotation();
	}

	@Override
	public boolean refersTo(String variableName) {
		return refersToInAbstractExpressionList(testList, variableName) || refersToInAbstractExpressionList(valueList, variableName);
	}

	@Override
	public void collectReferences(List<String> collectedReferences) {
		collectReferencesInAbstractExpressionList(testList, collectedReferences);
		collectReferencesInAbstractExpressionList(valueList, collectedReferences);
	}

	@Override
	protected void traverse(List<AbstractExpression> exps) {
		 exps.add(this);
		 traverseAbstractExpressionList(testList, exps);
		 traverseAbstractExpressionList(valueList, exps);
	}

	@Override
	protected  boolean replaceArgument(AbstractExpression child, AbstractExpression parent){
		return replaceArgumentInAbstractExpressionList(child, parent, testList) 
		    || replaceArgumentInAbstractExpressionList(child, parent, valueList);
	} 

}
