/*
 * Implements traversals of a ReportElement tree through the visitor interface. A traversal starts
 * with welcome on the start element, and each visitor's down method re-enters welcome on a child,
 * so the recursion alternates between element and visitor. The shared visitors supply default
 * behaviour, print an indented trace, or gather elements matching given classes. The
 * getElementsByType and getTypedElements helpers build a collector, run it from the start element
 * and return its list.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;

import java.util.ArrayList;
import java.util.List;

public abstract class ReportElementVisitorUtils {

    /**
     * This function represents the entry point method for the recursive
     * descent. The sub-objects will recurse.
     *
     * @param reportElement
     * @param visitor
     * @return
     */
    public static ReportElementVisitorInterface.Continuation traverse(ReportElement reportElement, ReportElementVisitorInterface visitor) {

        return reportElement.welcome(visitor);
    }
    /**
     * This class functions to decide and direct on which elements a visitor
     * will perform. It's intended as an abstract base class that implements the
     * infrastructure of the visit, null functions. (visit and down).
     *
     *
     */
    public static class BaseVisitor implements ReportElementVisitorInterface {

        /**
         * Flag raised by stop; nothing here clears it, so a stopped visitor stays stopped if
         * reused.
         */
        boolean stopped = false;

        // constructor
        public BaseVisitor() {
        }

        @Override
        public Continuation visit(ReportElement reportElement) {
            return Continuation.next;
        }

        /**
         * The default recursion hands the child back to its own welcome with this same visitor, so
         * subclasses that override only visit still recurse into children.
         */
        @Override
        public Continuation down(ReportElement child) {

            return child.welcome(this);
        }

        @Override
        public void stop() {

            stopped = true;
        }

        @Override
        public boolean isStopped() {

            return stopped;
        }
    }

    /**
     * this visitor utility doesn't aggregate anything. it traces the tree
     *
     *
     */
    public static class VisitorTraceTree implements ReportElementVisitorInterface {

        /**
         * Depth below the starting element, raised by one for the duration of each down call.
         */
        private int level = 0;
        private boolean isStopped = false;

        public Continuation visit(ReportElement element) {

            // Two underscores per level, so an element two levels down named x prints as "2
            // ____ClassName name=x"; elements without a unique name print nothing after the class
            // name.
            StringBuilder pad = new StringBuilder();
            for (int i = level; i > 0; i--) {
                pad.append("__");
            }

            String name = (element instanceof UniquelyNamedElementInterface) ? "name=" + ((UniquelyNamedElementInterface) element).getName() : "";

            System.out.println(level + " " + pad + element.getClass().getSimpleName() + " " + name);

            return Continuation.next;
        }

        public Continuation down(ReportElement element) {

            level++;
            ReportElementVisitorInterface.Continuation c = element.welcome(this);
            // Decrementing after welcome returns restores the depth for the next sibling.
            level--;
            return c;
        }

        public void stop() {

            isStopped = true;
        }

        public boolean isStopped() {

            return isStopped;
        }
    }

    public static class CollectByTypeVisitor implements ReportElementVisitorInterface {

        private Class[] _types;
        private List<ReportElement> _itemsAccummulated = new ArrayList<ReportElement>();

        public List<ReportElement> getItemsAccummulated() {

            return _itemsAccummulated;
        }
        /**
         * When strict is true, only elements whose runtime class equals a requested class are
         * kept, so asking for ReportElement collects subclasses only when strict is false.
         */
        private boolean strict = false;

        public boolean getStrict() {

            return strict;
        }

        public void setStrict(boolean strict) {

            this.strict = strict;
        }
        // constructor

        public CollectByTypeVisitor(Class type) {
            _types = new Class[1];
            _types[0] = type;
        }

        public CollectByTypeVisitor(Class[] typesToFind) {

            // The array is copied, so later changes to the caller's array do not alter what is
            // matched.
            _types = new Class[typesToFind.length];
            System.arraycopy(typesToFind, 0, _types, 0, typesToFind.length);
        }

        public Continuation visit(ReportElement reportElement) {

            // The contains check uses equals and scans the list, so each equal element is stored
            // once and the cost grows with the number already collected.
            if (_itemsAccummulated.contains(reportElement)) {
                // don't insert this object again
            } else {
                // look for an instance of any of the desired types
                for (int i = 0; i < _types.length; i++) {
                    Class cl = _types[i];
                    // in strict mode, don't match subclasses
                    if (cl.isInstance(reportElement)) {
                        if (!strict || reportElement.getClass().equals(cl)) {
                            _itemsAccummulated.add(reportElement);
                            // Break after the first matching type, so an element that matches
                            // several types is added once.
                            break;
                        }
                    }
                }
            }

            // traverse everything
            return Continuation.next;
        }

        public Continuation down(ReportElement child) {

            return child.welcome(this);
        }

        /**
         * Stop requests are ignored and isStopped always reports false, so this collector never
         * signals a stop.
         */
        public void stop() {
        }

        public boolean isStopped() {

            return false;
        }
    }

    /**
     * Collects all elements below startElement that are instances of the
     * given type.
     *
     * @param startElement
     * @param type
     * @param strict
     * @return
     */
    public static List<ReportElement> getElementsByType(ReportElement startElement, Class type, boolean strict) {

        // Results come back in visit order; strict follows the rule described on
        // CollectByTypeVisitor.
        CollectByTypeVisitor visitor = new CollectByTypeVisitor(type);
        visitor.setStrict(strict);
        startElement.welcome(visitor);
        return visitor.getItemsAccummulated();
    }

    public static List<ReportElement> getElementsByType(ReportElement startElement, Class type) {

        return getElementsByType(startElement, type, false);
    }

    public static <T> List<T> getTypedElements(ReportElement startElement, Class<T> type) {
        boolean strict = false;
        CollectByTypeVisitor visitor = new CollectByTypeVisitor(type);
        visitor.setStrict(strict);
        startElement.welcome(visitor);
        // The unchecked cast holds because non-strict matching keeps only elements for which
        // type.isInstance is true.
        return (List<T>) visitor.getItemsAccummulated();
    }

    public static List<ReportElement> getElementsByType(ReportElement startElement, Class[] elementTypes, boolean strict) {

        Class[] types = elementTypes;
        // A null type array means ReportElement, so every ReportElement reached is collected.
        if (elementTypes == null) {
            types = new Class[1];
            types[0] = ReportElement.class;
        }

        CollectByTypeVisitor visitor = new CollectByTypeVisitor(types);
        visitor.setStrict(strict);
        startElement.welcome(visitor);
        return visitor.getItemsAccummulated();
    }

    public static List<ReportElement> getElementsByType(ReportElement startElement, Class[] elementTypes) {
        return getElementsByType(startElement, elementTypes, false);
    }
}
