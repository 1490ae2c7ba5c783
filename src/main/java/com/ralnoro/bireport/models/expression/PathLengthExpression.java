/*
 * Filter that tests membership in a shortest or longest path, keeping a business item followed by
 * the path's items in one argument list. Only the business item, at index 0, takes part in
 * reference checks, reference collection and renames. Prefix and infix output are the same text,
 * with the path items set apart in square brackets.
 */
package com.ralnoro.bireport.models.expression;

import com.ralnoro.bireport.models.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PathLengthExpression extends FilterExpression {

    List<ValueExpression> args = new ArrayList<ValueExpression>();    
       
    public List<ValueExpression> getArgs() {
        return args;
    }

    public void setArgs(List<ValueExpression> args) {
        this.args = args;
    }

    public PathLengthExpression() {
        super();
    }

    public PathLengthExpression(ExpressionOperators.FilterOperator op, ValueExpression businessItem, List<ValueExpression> path) {        
        // Only inShortestPath and inLongestPath are accepted; any other operator, or null, throws
        // with the tag or null in the message.
        if((op == ExpressionOperators.FilterOperator.inShortestPath) || (op == ExpressionOperators.FilterOperator.inLongestPath)) {
            operator = op;
        } else {
            throw new IllegalArgumentException(Utils.processFormat("bireport.models.expression.pathLength.operator.txt", op == null ? null : op.getTag()));
        }
        // The business item must come first, since every other method treats index 0 as the item
        // and the rest as the path.
        args.add(businessItem);
        for(ValueExpression e: path) {
            args.add(e);
        }
    }

    @Override
    public boolean refersTo(String variableName) {
        if((args.get(0) != null) && (args.get(0).refersTo(variableName))) {
            return true;
        }
        return false;
    }

    @Override
    public void collectReferences(List<String> collectedReferences) {
        if (args.get(0) != null) {
            args.get(0).collectReferences(collectedReferences);
        }
    }

    @Override
    public void renameVariable(String fromName, String toName) {
        if (args.get(0) != null) {
            args.get(0).renameVariable(fromName, toName);
        }
    }

    @Override
    public String toPrefixNotation() {
        StringBuilder sb = new StringBuilder();
        // operator tag
        sb.append(operator.getTag());

        sb.append("(");
  
        // First argument, then the path arguments in brackets separated by commas
        int num = 0;
        for(ValueExpression exp: args) {
            // Example: args [a, b, c] give tag(a,[b,c]); ",[" follows the first element, and a
            // comma precedes an element only from the third on. With only the business item the
            // output is tag(a,[]).
            if(num++ > 1) {
                sb.append(",");
            }
            sb.append(exp.toPrefixNotation());
            if(num == 1) {
                sb.append(",[");
            }
        }   
        sb.append("])");
        return sb.toString();
    }

    @Override
    public String toInfixNotation(Locale locale) {
        return this.toPrefixNotation();
    }

    /**
     * A no op for this implementation
     * 
     * @param exps
     */
    @Override
    public void traverse(List<AbstractExpression> exps) {
        
    }

    @Override
    protected boolean replaceArgument(AbstractExpression child, AbstractExpression parent) {
        return false;
    }

}
