/*
 * Wraps one optional expression as a report element that can stand in as a surrogate referent. It
 * validates the expression, visits it, converts it to and from a RomDefaultCalculation bean, and
 * deep-copies it. Each of these steps does nothing for the expression when it is null. The setter
 * keeps the expression's parent pointing at this element, and loading and copying go through that
 * setter.
 */
package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

public class DefaultCalculation extends ReportElement implements com.ralnoro.bireport.models.names.SurrogateReferentInterface, SemanticValidationInterface {
    /**
     * No failure is reported when the expression is null. An expression whose
     * okayValueExpression() is false produces an error with the message looked up under the given
     * resource key.
     */
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // @formatter:off

        if (expression != null && !expression.okayValueExpression()) {
            sve.errorFromResource(this, "semantics.DefaultCalculation.valueExpression.txt");
        }
        // @formatter:on
    }

    /**
     * The only child; null means no expression, and then validation, traversal, bean filling and
     * copying skip it.
     */
    private Expression expression = null;

    public Expression getExpression() {
        return expression;
    }

    /**
     * Detaches the old expression before storing the new one and attaching it to this element.
     * Null just detaches, and passing the current expression again leaves it attached.
     */
    public void setExpression(Expression expression) {
        if (this.expression != null) {
            this.expression.setParent(null);
        }
        this.expression = expression;
        if (this.expression != null) {
            this.expression.setParent(this);
        }
    }


    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An already recorded bean for this key is returned, so an element met twice converts to
        // one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        // A fresh bean is made only when none is recorded; fillRomBean copies the fields into it.
        com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation newDefaultCalculationBean = new com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation();
        fillRomBean(newDefaultCalculationBean, dictionary);
        return newDefaultCalculationBean;
    }


    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // Superclass fields are copied first. The cast requires a RomDefaultCalculation bean,
        // otherwise a ClassCastException is thrown.
        super.fillRomBean(createdBean, dictionary);
        com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation bean = (com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation) createdBean;


        if (expression != null) {
            // The expression converts itself with the same dictionary; a null expression leaves
            // the bean's expression unset.
            bean.setExpression((com.ralnoro.bireport.models.rom.data.live.RomExpression) expression.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation bean = (com.ralnoro.bireport.models.rom.data.live.source.RomDefaultCalculation) romBean;


        com.ralnoro.bireport.models.rom.data.live.RomExpression beanExpression = bean.getExpression();
        if (beanExpression != null) {
            // The factory turns the bean expression into an element using beanToElementMap, and
            // setExpression reparents it to this element. A null bean expression leaves the
            // current expression unchanged.
            setExpression((Expression) ReportElementFactory.makeReportElement(beanExpression, beanToElementMap));
        }

        return this;
    }
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // The new empty instance receives the copied state in fillDeepCopy.
        DefaultCalculation duplicate = new DefaultCalculation();
        return fillDeepCopy(copyArtifacts, duplicate);
    }


    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        DefaultCalculation duplicate = (DefaultCalculation) super.fillDeepCopy(copyArtifacts, duplicateElement);
        if (expression != null) {
            // The expression is copied with the shared copyArtifacts and attached to the
            // duplicate, so the original stays with this element.
            duplicate.setExpression((Expression) expression.deepCopy(copyArtifacts));
        }
        return duplicate;
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(
            final ReportElementVisitorInterface visitor) {
        // @formatter:off
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // The superclass visit runs first; a result other than next is returned without visiting
        // the expression.
        if (c != ReportElementVisitorInterface.Continuation.next) return c;
        // A stop from the expression is passed up; any other result ends in next.
        if (expression != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(expression))
            return ReportElementVisitorInterface.Continuation.stop;

        // @formatter:on
        return ReportElementVisitorInterface.Continuation.next;

    }

    public boolean substituteAsReferentFor(List<AbstractReference> collectedElements) {
        // Delegates to the inherited addSurrogateReference with this element, its expression,
        // which may be null, and the collected references, and returns that call's result.
        return addSurrogateReference(this, expression, collectedElements);
    }
}
