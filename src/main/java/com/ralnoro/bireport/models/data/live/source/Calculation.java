package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculation;
import com.ralnoro.bireport.models.rom.data.live.source.RomCalculationScopes;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

/**
 * A <code>Calculation</code> object holds a single expression and optional
 * calculation scopes. Both are children of the calculation.
 */
public class Calculation extends ReportElement implements
    SurrogateReferentInterface,
    SurrogateReferrerInterface,
    SemanticValidationInterface {

    /**
     * Collects all the failures found while checking whether semantic constraints
     * are met.
     * <p>
     *
     * @param sve - failures that have been found so far, new issues are appended.
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {

        // A missing expression is accepted here, unlike in AggregateCalculatedItem.
        if (expression != null && !expression.okayValueExpression()) {
            sve.errorFromResource(this, "semantics.Calculation.valueExpression.txt");
        }
    }

    private Expression expression = null;
    private CalculationScopes calculationScopes;

    /**
     * Retrieves the expression of this calculation.
     *
     * @return object with an expression or null if none is attached.
     */
    public Expression getExpression() {
        return expression;
    }

    /**
     * Sets the expression of this calculation.
     *
     * @param expression - new object or null to reset.
     */
    public void setExpression(final Expression expression) {

        // The old child is detached first so it no longer points back at this calculation once
        // replaced.
        if (this.expression != null) {
            this.expression.setParent(null);
        }

        this.expression = expression;

        if (this.expression != null) {
            // Sets the back link so the expression knows its owner; setting the same expression
            // again detaches and then reattaches it, ending attached.
            this.expression.setParent(this);
        }
    }

    /**
     * Sets the calculation scopes of this calculation.
     *
     * @param calculationScope - new object or null to reset.
     */
    public void setCalculationScopes(CalculationScopes calculationScope) {

        // The field is read before reassignment, so this detaches the previous scopes.
        if (calculationScopes != null) {
            calculationScopes.setParent(null);
        }

        this.calculationScopes = calculationScope;

        // Now reads the new value, so the new scopes get this calculation as parent.
        if (calculationScopes != null) {
            calculationScopes.setParent(this);
        }
    }

    /**
     * Gets the data scopes on which the calculation evaluates.
     *
     * @return the optional data scopes on which the calculation evaluates.
     */
    public CalculationScopes getCalculationScopes() {
        return calculationScopes;
    }

    /**
     * Accept the visitor and have it visit this element
     * @param visitor - a visitor for the element, including visiting children.
     * @return welcome method terminates with a Continuation.next code unless
     * you stop.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {

        ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
        if (continuation != ReportElementVisitorInterface.Continuation.next) {
            return continuation;
        }

        if (expression != null) {
            // Children are visited expression first, then scopes; stop from either ends the walk
            // at once, while other codes move on to the next child.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(expression)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        if (calculationScopes != null) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(calculationScopes)) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }

        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

        RomReportElementInterface tableBean;

        // An existing bean for this key is reused so each element maps to one rom object.
        if (dictionary.containsKey(getKey())) {
            tableBean = dictionary.get(getKey());
            return tableBean;
        }
        RomCalculation newCalculationBean = new RomCalculation();
        fillRomBean(newCalculationBean, dictionary);
        return newCalculationBean;
    }


    /**
     * Copies the values of this element into its rom version, making rom
     * versions of the expression and calculation scopes when they are set.
     *
     * @param createdBean - bean version of this element.
     * @param dictionary - keys to rom objects.
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        super.
        fillRomBean(createdBean, dictionary);

        RomCalculation bean = (RomCalculation) createdBean;

        // Absent children are left unset on the bean rather than cleared.
        if (expression != null) {
            bean.setExpression((RomExpression) expression.makeRomBean(dictionary));
        }
        if (calculationScopes != null) {
            bean.setCalculationScopes((RomCalculationScopes) calculationScopes.makeRomBean(dictionary));
        }
    }


    /**
     * Loads the attributes of this element from its rom version, including
     * the expression and calculation scopes.
     *
     * @param romBean - bean version of this element.
     * @param beanToElementMap - keys to non-rom element objects.
     * @return the current report element as modified by the update.
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {

        super.loadFromRomBean(romBean, beanToElementMap);
        RomCalculation bean = (RomCalculation) romBean;

        RomExpression beanExpression = bean.getExpression();
        // A missing child in the bean keeps any expression already attached, since the setter is
        // not called with null.
        if (beanExpression != null) {
            setExpression((Expression) ReportElementFactory.makeReportElement(beanExpression, beanToElementMap));
        }
        RomCalculationScopes beanCalculationScopes = bean.getCalculationScopes();
        if (beanCalculationScopes != null) {
            setCalculationScopes((CalculationScopes) ReportElementFactory.makeReportElement(beanCalculationScopes, beanToElementMap));
        }
        return this;
    }


    /**
     * Creates a deep copy of this object.
     *
     * @param copyArtifacts intermediate results from copying.
     * @return a deep copy of this element.
     * @throws ReportDeepCopyException when internal errors happen during
     * the copy.
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {

        Calculation duplicate = new Calculation();
        return fillDeepCopy(copyArtifacts, duplicate);
    }


    /**
     * Supplies a deep copy from this calculation. All children are also deep
     * copied in this step.
     *
     * @param copyArtifacts intermediate results from copying.
     * @param duplicateElement - target for this element.
     * @return the object that was passed in with the values inserted.
     * @throws ReportDeepCopyException when internal errors happen during
     * the copy.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {

        Calculation duplicate = (Calculation) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // Children are copied, not shared, and the setter gives the copy the duplicate as parent.
        if (expression != null) {
            duplicate.setExpression((Expression) expression.deepCopy(copyArtifacts));
        }

        if (getCalculationScopes() != null) {
            duplicate.setCalculationScopes((CalculationScopes) getCalculationScopes().deepCopy(copyArtifacts));
        }

        return duplicate;
    }

    /**
     * Adds a surrogate reference with this calculation as referent for its
     * expression.
     *
     * @param collectedElements - references that have been found so far, the
     *              method may append results here.
     * @return the result of adding the surrogate reference.
     */
    @Override
    public boolean substituteAsReferentFor(List<AbstractReference> collectedElements) {
        // This calculation stands in as referent for its expression; the expression may be null.
        return addSurrogateReference(this, expression, collectedElements);
    }

    /**
     * Adds a surrogate reference with this calculation as referrer for named
     * elements.
     *
     * @param collectedElements - references that have been found so far, the
     *              method may append results here.
     * @return the result of adding the surrogate reference.
     */
    @Override
    public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements) {
        // References from nested named elements are attributed to this calculation as the
        // referrer.
        return addSurrogateReference(this, collectedElements, NamedElementInterface.class);
    }
}
