package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.expression.AbstractExpression;
import com.ralnoro.bireport.models.expression.BetweenOperator;
import com.ralnoro.bireport.models.expression.BinaryExpression;
import com.ralnoro.bireport.models.expression.ExpressionOperators;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.expression.InOperator;
import com.ralnoro.bireport.models.expression.LogicalConstant;
import com.ralnoro.bireport.models.expression.LogicalOperator;
import com.ralnoro.bireport.models.expression.NotOperator;
import com.ralnoro.bireport.models.expression.ValueExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Methods in this class are designed to manipulate JUGGHEAD filter expressions,
 * without requiring the creation of a second filter expression. Hence these
 * methods make suitable modifications to the input filter expression. The
 * returned filter expression is (suitably modified) input filter expression.
 *
 * The set of methods in this class is then more limited that the set in the
 * FilterExpressionGenerator. These methods therefore should not be reused in
 * that context.
 */
public class FilterExpressionUtil {

    /**
     * Static and shared by every call; concurrent calls to removeVariableReferences overwrite each
     * other's set.
     */
    private static Set<String> unknowns;

    /**
     * Remove expressions which contain references (in their subexpressions) to
     * elements. This may create a filter which is a constant
     * LogicalConstantModel.
     *
     * @param source The input expression to remove
     * @param variablesToRemove
     * @return The modified filter, or a true LogicalConstant if no valid
     * filter expression remains.
     */
    public static FilterExpression removeVariableReferences(FilterExpression source, Set<String> variablesToRemove) {

        // Must be set before remove runs, because refersToUnknown reads this field.
        unknowns = variablesToRemove;
        FilterExpression result = remove(source);

        // A null result means nothing usable remained, so the caller always gets a non-null
        // filter.
        if (result == null) {
            return new LogicalConstant(true);// THIS MIGHT BE TRUE OR FALSE. NOT THE MOST OPTIMUM USAGE. Should be a way for the user to choose this.
        }

        return result;
    }

    /**
     * Actually carry out the removal. Goes from top to bottom.
     *
     * @param expression
     * @return the modified expression
     */
    private static FilterExpression remove(FilterExpression expression) {

        // A binary comparison is dropped whole if either side mentions a removed name; it cannot
        // be kept with one side.
        if (expression instanceof BinaryExpression) {
            BinaryExpression binaryExpression = (BinaryExpression) expression;
            if (refersToUnknown(binaryExpression.getLeftOperand())) {
                return null;
            }
            if (refersToUnknown(binaryExpression.getRightOperand())) {
                return null;
            }
            return binaryExpression;

            // BETWEEN:
        } else if (expression instanceof BetweenOperator) {
            BetweenOperator between = (BetweenOperator) expression;
            if (refersToUnknown(between.getTestOperand())) {
                return null;
            }
            if (refersToUnknown(between.getLowerBound())) {
                return null;
            }
            if (refersToUnknown(between.getUpperBound())) {
                return null;
            }
            return between;

            // IN OPERATOR:
        } else if (expression instanceof InOperator) {
            InOperator inOperator = (InOperator) expression;
            // Only the test expression is checked; the values in the IN list are not inspected.
            ValueExpression testExpression = inOperator.getTestExpression();
            if (refersToUnknown(testExpression)) {
                return null;
            }
            return expression;

            // If the current expression is a logical operator
        } else if (expression instanceof LogicalOperator) {

            LogicalOperator logicalOperator = (LogicalOperator) expression;

            // for sub-expressions
            List<FilterExpression> oldArgs = logicalOperator.getSubExpression();
            // Every child is rebuilt recursively and children that become null are left out.
            List<FilterExpression> newArgs = retainValidFilterArgs(oldArgs);

            // A single survivor replaces the operator, so AND(a) or OR(a) simplifies to a.
            if (newArgs.size() == 1) {
                return newArgs.get(0);
            }

            // Otherwise rebuild this layer, or replace it by a logical constant if nothing is left
            ExpressionOperators.FilterOperator op = logicalOperator.getOperator();

            // With no survivors, an AND becomes true and any other operator becomes false.
            if (newArgs.size() == 0) {
                // If it is an "and" or an "or", then make it into a constant, 
                // whose truth value depends on the type of filter operator
                if (op == ExpressionOperators.FilterOperator.and) {
                    return new LogicalConstant(true);
                }
                return new LogicalConstant(false);
            }

            // A new operator is built, leaving the original one unchanged, unlike the NOT case
            // which is changed in place.
            return new LogicalOperator(op, newArgs);


            // NOT OPERATOR: 
        } else if (expression instanceof NotOperator) {
            NotOperator not = (NotOperator) expression;
            // If the inner filter vanishes the NOT vanishes too, rather than becoming a constant.
            FilterExpression arg = remove(not.getExpression());
            if (arg == null) {
                return null;
            }
            not.setExpression(arg);
            return not;
            // Otherwise we have:
        } else {
            // Logical Constant, etc.
            // These do not have sub-filterexpressions, 
            // and are "leaves" in the parse tree; a leaf is dropped only if it mentions a removed name
            return refersToUnknown(expression) ? null : expression;
        }
    }

    private static List<FilterExpression> retainValidFilterArgs(List<FilterExpression> oldArgs) {

        List<FilterExpression> newArgs = new ArrayList<FilterExpression>();
        for (FilterExpression oldArg : oldArgs) {
            FilterExpression updated = remove(oldArg);
            if (updated != null) {
                newArgs.add(updated);
            }
        }
        return newArgs;
    }

    /**
     * Not called by any method in this class.
     */
    private static List<ValueExpression> retainValidValueArgs(List<ValueExpression> oldArgs) {

        List<ValueExpression> newArgs = new ArrayList<ValueExpression>();
        for (ValueExpression oldArg : oldArgs) {
            if (refersToUnknown(oldArg)) {
                continue;
            }
            newArgs.add(oldArg);
        }
        return newArgs;
    }

    /**
     * Return true if the current element refers to any of the unknown names
     *
     * @param exp
     * @return
     */
    private static boolean refersToUnknown(AbstractExpression exp) {
        // An empty set of names means no expression refers to an unknown, so everything is kept.
        for (String unknown : unknowns) {
            if (exp.refersTo(unknown)) {
                return true;
            }
        }
        return false;
    }
}
