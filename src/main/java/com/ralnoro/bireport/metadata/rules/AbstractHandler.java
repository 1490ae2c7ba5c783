/*
 * Parses a rule expression of include and exclude tokens joined by AND, OR and parentheses, then
 * evaluates it against each XML location. Subclasses push tokens in written order: operands go
 * straight to an output stack, and operators pass through an operator stack, shunting-yard style,
 * so the output ends up in postfix order. endPush drains the waiting operators and turns that
 * postfix stack into an EvalObject tree held in _evalRoot, and isApplicable walks that tree for
 * the current location. Calls therefore go in this order: all pushes, one endPush, then any number
 * of isApplicable calls.
 */
package com.ralnoro.bireport.metadata.rules;

import com.ralnoro.bireport.metadata.ContentUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;

import org.codehaus.stax2.XMLEventReader2;

/** 
 * This is an abstract base class for rule handlers.
 */

abstract class AbstractHandler implements Handler {
    /**
     * A single INCL or EXCL string equal to this marker becomes a constant leaf, true for INCL and
     * false for EXCL, and it never looks at the location.
     */
    static protected String ALL = "#ALL#";

    /**
     * Operator-stack entries; PARENTHESIS marks an open left parenthesis and is never sent to the
     * output.
     */
    private enum OPERATOR_TYPE {
        PARENTHESIS, AND, OR
    }

    /**
     * Output-stack entry kinds: the six prefix, infix and suffix kinds match against the XPath,
     * INCL and EXCL match against the node name, and BOOL_AND and BOOL_OR are binary operators in
     * postfix order.
     */
    private enum OPERAND_TYPE {
        INCL, EXCL, INCL_PRE, INCL_IN, INCL_SUF, EXCL_PRE, EXCL_IN, EXCL_SUF, BOOL_AND, BOOL_OR
    }

    /**
     * One postfix token; operand kinds carry their string set, while BOOL_AND and BOOL_OR entries
     * leave it null.
     */
    private static class OutputObject {
        private OPERAND_TYPE _type;
        private Set<String> _strings;

        public OutputObject(OPERAND_TYPE type) {
            _type = type;
        }

        public OPERAND_TYPE getType() {
            return _type;
        }

        public void setStrings(Set<String> nodes) {
            _strings = nodes;
        }

        public Set<String> getStrings() {
            return _strings;
        }
    }

    /**
     * A tree node of one of three kinds, tested in this order by doEvalTree: a constant from the
     * first constructor, an operand leaf from the second, or a logical node over two subtrees from
     * the third, whose type is BOOL_AND or BOOL_OR.
     */
    static class EvalObject {
        private boolean _isAllNode = false;

        private boolean _isAllNodeValue;
        private Set<String> _nodes;
        private OPERAND_TYPE _nodesType = null;

        private EvalObject _left;
        private EvalObject _right;
        private OPERAND_TYPE _logicalType = null;

        public EvalObject(boolean isAllNode, boolean isAllNodeValue) {
            _isAllNode = isAllNode;
            _isAllNodeValue = isAllNodeValue;
        }

        public EvalObject(OPERAND_TYPE type, Set<String> nodes) {
            _nodesType = type;
            _nodes = nodes;
        }

        public EvalObject(OPERAND_TYPE type, EvalObject left, EvalObject right) {
            _logicalType = type;
            _left = left;
            _right = right;
        }

        public boolean isAllNode() {
            return (_isAllNode);
        }

        public boolean isAllNodeValue() {
            return (_isAllNodeValue);
        }

        public boolean isOperand() {
            return (_nodesType != null);
        }

        public OPERAND_TYPE getOperandType() {
            return (_nodesType);
        }

        public Set<String> getNodes() {
            return (_nodes);
        }

        public OPERAND_TYPE getLogicalType() {
            return (_logicalType);
        }

        public EvalObject getLeft() {
            return (_left);
        }

        public EvalObject getRight() {
            return (_right);
        }
    }

    /**
     * Set by subclasses; AttributeHandler assigns it in its constructor.
     */
    protected Rules _rules = null;

    /**
     * Operators wait here while operands go straight to outputStack. Both stacks belong to the
     * instance, so one handler parses one expression.
     */
    private Stack<OPERATOR_TYPE> operatorStack = new Stack<OPERATOR_TYPE>();
    private Stack<OutputObject> outputStack = new Stack<OutputObject>();

    /**
     * Stays null until endPush succeeds, and isApplicable evaluates from it.
     */
    protected EvalObject _evalRoot = null;

    /**
     * Operand tokens go straight to the output stack because the shunting-yard scheme never delays
     * operands. The strings are compared with upper-cased location values, so they must be upper
     * case themselves to match.
     */
    protected void pushInclToken(Set<String> strings) {
        OutputObject qObj = new OutputObject(OPERAND_TYPE.INCL);
        qObj.setStrings(strings);
        outputStack.push(qObj);
    }

    protected void pushExclToken(Set<String> strings) {
        OutputObject qObj = new OutputObject(OPERAND_TYPE.EXCL);
        qObj.setStrings(strings);
        outputStack.push(qObj);
    }

    protected void pushInclPrefixToken(Set<String> strings) {
        OutputObject qObj = new OutputObject(OPERAND_TYPE.INCL_PRE);
        qObj.setStrings(strings);
        outputStack.push(qObj);
    }

    protected void pushExclPrefixToken(Set<String> strings) {
        OutputObject qObj = new OutputObject(OPERAND_TYPE.EXCL_PRE);
        qObj.setStrings(strings);
        outputStack.push(qObj);
    }

    protected void pushInclInfixToken(Set<String> strings) {
        OutputObject qObj = new OutputObject(OPERAND_TYPE.INCL_IN);
        qObj.setStrings(strings);
        outputStack.push(qObj);
    }

    protected void pushExclInfixToken(Set<String> strings) {
        OutputObject qObj = new OutputObject(OPERAND_TYPE.EXCL_IN);
        qObj.setStrings(strings);
        outputStack.push(qObj);
    }

    protected void pushInclSuffixToken(Set<String> strings) {
        OutputObject qObj = new OutputObject(OPERAND_TYPE.INCL_SUF);
        qObj.setStrings(strings);
        outputStack.push(qObj);
    }

    protected void pushExclSuffixToken(Set<String> strings) {
        OutputObject qObj = new OutputObject(OPERAND_TYPE.EXCL_SUF);
        qObj.setStrings(strings);
        outputStack.push(qObj);
    }

    /**
     * AND binds tighter than OR. Above an OR or a parenthesis it waits on the operator stack.
     * Above another AND, the earlier AND is emitted now, which keeps left-to-right grouping, and
     * the AND already on the stack stands in for this one.
     */
    protected void pushBooleanAndToken() {
        if (operatorStack.isEmpty())
            operatorStack.push(OPERATOR_TYPE.AND);
        else {
            OPERATOR_TYPE operator = operatorStack.peek();
            if ((operator == OPERATOR_TYPE.OR)
                || (operator == OPERATOR_TYPE.PARENTHESIS)) {
                operatorStack
                    .push(OPERATOR_TYPE.AND);
            } else {
                OutputObject qObj = 
                    new OutputObject(OPERAND_TYPE.BOOL_AND);
                outputStack.push(qObj);
            }
        }
    }

    /**
     * OR has the lowest precedence, so a waiting AND is emitted first and replaced by OR, and a
     * waiting OR is emitted and left to stand for this one. Example: A AND B OR C gives A B AND C,
     * then endPush appends OR, giving (A AND B) OR C.
     */
    protected void pushBooleanOrToken() {
        if (operatorStack.isEmpty())
            operatorStack.push(OPERATOR_TYPE.OR);
        else {
            OPERATOR_TYPE operator = operatorStack.peek();
            if (operator == OPERATOR_TYPE.PARENTHESIS) {
                operatorStack.push(OPERATOR_TYPE.OR);
            } else if (operator == OPERATOR_TYPE.AND) {
                OutputObject qObj = new OutputObject(OPERAND_TYPE.BOOL_AND);
                outputStack.push(qObj);
                operatorStack.pop();
                operatorStack.push(OPERATOR_TYPE.OR);
            } else {
                OutputObject qObj = new OutputObject(OPERAND_TYPE.BOOL_OR);
                outputStack.push(qObj);
            }
        }
    }

    protected void pushLeftParenthesisToken() {
        operatorStack.push(OPERATOR_TYPE.PARENTHESIS);
    }

    /**
     * Emits waiting operators until the matching left parenthesis, which is popped and dropped.
     * Returns false if the stack empties first, meaning the right parenthesis had no partner.
     */
    protected boolean pushRightParenthesisToken() {
        boolean foundLeftParenthesis = false;

        while (!operatorStack.isEmpty()) {
            OPERATOR_TYPE operator = operatorStack.pop();
            if (operator == OPERATOR_TYPE.AND) {
                OutputObject qObj = new OutputObject(OPERAND_TYPE.BOOL_AND);
                outputStack.push(qObj);
            } else if (operator == OPERATOR_TYPE.OR) {
                OutputObject qObj = new OutputObject(OPERAND_TYPE.BOOL_OR);
                outputStack.push(qObj);
            } else {
                foundLeftParenthesis = true;
                break;
            }
        }

        return foundLeftParenthesis;
    }

    /**
     * Emits the remaining operators. A PARENTHESIS still waiting means an unclosed left
     * parenthesis, so it returns false. An empty output, or too few operands for the operators,
     * also gives false through a null tree.
     */
    protected boolean endPush() {
        while (!operatorStack.isEmpty()) {
            OPERATOR_TYPE type = operatorStack.pop();
            if (type == OPERATOR_TYPE.AND) {
                OutputObject qObj = new OutputObject(OPERAND_TYPE.BOOL_AND);
                outputStack.push(qObj);
            } else if (type == OPERATOR_TYPE.OR) {
                OutputObject qObj = new OutputObject(OPERAND_TYPE.BOOL_OR);
                outputStack.push(qObj);
            } else // mismatch parenthesis
                return (false);
        }
        _evalRoot = buildEvalTree();
        if (_evalRoot == null)
            return (false);

        // The output stack is dropped once the tree exists, so no token may be pushed after a
        // successful endPush.
        outputStack.clear();
        outputStack = null;
        return true;
    }

    /**
     * Reads the postfix stack from its top. An operand becomes a leaf, while an operator builds
     * its right subtree first because that operand was pushed last. For A B AND C OR it pops OR,
     * builds C as the right subtree, then builds AND over A and B as the left. Returns null when
     * the stack runs out, which marks a malformed expression.
     */
    private EvalObject buildEvalTree() {
        if (outputStack.isEmpty())
            return (null);

        OutputObject obj = outputStack.pop();
        OPERAND_TYPE type = obj.getType();

        if ((type == OPERAND_TYPE.INCL) || (type == OPERAND_TYPE.EXCL)) {
            Set<String> strings = obj.getStrings();

            if (strings.size() == 1) {
                String s = strings.iterator().next();
                if (s.equals(ALL))
                    return (new EvalObject(true, type == OPERAND_TYPE.INCL));
            }

            return (new EvalObject(type, obj.getStrings()));
        } else if ((type == OPERAND_TYPE.INCL_PRE)
                   || (type == OPERAND_TYPE.INCL_IN)
                   || (type == OPERAND_TYPE.INCL_SUF)
                   || (type == OPERAND_TYPE.EXCL_PRE)
                   || (type == OPERAND_TYPE.EXCL_IN)
                   || (type == OPERAND_TYPE.EXCL_SUF)) {

            return (new EvalObject(type, obj.getStrings()));
        }

        EvalObject right = buildEvalTree();
        if (right == null)
            return (null);

        EvalObject left = buildEvalTree();
        if (left == null)
            return (null);

        return (new EvalObject(type, left, right));
    }

    public boolean isApplicable(XMLEventReader2 reader, ContentUtil.LocationInfo loc)
        throws XMLStreamException {
        return (doEvalTree(_evalRoot, loc));
    }

    /**
     * INCL and EXCL test whether the node name is in the set, and the other leaves test the XPath
     * from getXPathEZ. An INCL_* leaf is true if any string matches and an EXCL_* leaf is false if
     * any matches, so an empty set gives false and true respectively.
     */
    private boolean doEvalTree(EvalObject eval, ContentUtil.LocationInfo loc) {
        if (eval.isAllNode())
            return (eval.isAllNodeValue());

        if (eval.isOperand()) {
            OPERAND_TYPE type = eval.getOperandType();
            Set<String> nodes = eval.getNodes();

            String nodeName = loc.getNodeName().toUpperCase();
            String xpath = loc.getXPathEZ().toUpperCase();

            if (type == OPERAND_TYPE.INCL)
                return (nodes.contains(nodeName));
            else if (type == OPERAND_TYPE.EXCL)
                return (!nodes.contains(nodeName));
            else if (type == OPERAND_TYPE.INCL_PRE) {
                Iterator<String> segmentItor = nodes.iterator();
                while (segmentItor.hasNext()) {
                    if (xpath.startsWith(segmentItor.next()))
                        return (true);
                }
                return (false);

            } else if (type == OPERAND_TYPE.INCL_IN) {
                Iterator<String> segmentItor = nodes.iterator();
                while (segmentItor.hasNext()) {
                    if (xpath.contains(segmentItor.next()))
                        return (true);
                }
                return (false);

            } else if (type == OPERAND_TYPE.INCL_SUF) {
                Iterator<String> segmentItor = nodes.iterator();
                while (segmentItor.hasNext()) {
                    if (xpath.endsWith(segmentItor.next()))
                        return (true);
                }
                return (false);

            } else if (type == OPERAND_TYPE.EXCL_PRE) {
                Iterator<String> segmentItor = nodes.iterator();
                while (segmentItor.hasNext()) {
                    if (xpath.startsWith(segmentItor.next()))
                        return (false);
                }
                return (true);

            } else if (type == OPERAND_TYPE.EXCL_IN) {
                Iterator<String> segmentItor = nodes.iterator();
                while (segmentItor.hasNext()) {
                    if (xpath.contains(segmentItor.next()))
                        return (false);
                }
                return (true);

            } else {
                // Only EXCL_SUF reaches this branch.
                Iterator<String> segmentItor = nodes.iterator();
                while (segmentItor.hasNext()) {
                    if (xpath.endsWith(segmentItor.next()))
                        return (false);
                }
                return (true);
            }
        }

        // Logical nodes short-circuit: OR skips the right subtree when the left is true, and AND
        // skips it when the left is false.
        OPERAND_TYPE type = eval.getLogicalType();
        boolean leftResult = doEvalTree(eval.getLeft(), loc);

        if (type == OPERAND_TYPE.BOOL_OR) {
            return ((leftResult) ? true : doEvalTree(eval.getRight(), loc));
        }

        return ((!leftResult) ? false : doEvalTree(eval.getRight(), loc));
    }

    /**
     * The handle methods default to false; subclasses override the ones they act on.
     */
    public boolean handleStartElement(XMLEventReader2 reader,
                                      XMLEventWriter writer,
                                      XMLEventFactory eventFactory,
                                      ContentUtil.LocationInfo loc,
                                      Map<String, String> map,
                                      Properties properties)
        throws XMLStreamException {
        return (false);
    }

    public boolean handleEndElement(XMLEventReader2 reader,
                                    XMLEventWriter writer,
                                    XMLEventFactory eventFactory,
                                    ContentUtil.LocationInfo loc,
                                    Map<String, String> map,
                                    Properties properties)
        throws XMLStreamException {
        return (false);
    }

    public boolean handleCharacters(XMLEventReader2 reader,
                                    XMLEventWriter writer,
                                    XMLEventFactory eventFactory,
                                    ContentUtil.LocationInfo location,
                                    Map<String, String> map,
                                    Properties properties)
        throws XMLStreamException {
        return (false);
    }

}
