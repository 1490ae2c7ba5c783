package com.ralnoro.bireport.models.data.live.source;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.CalculatedItem;
import com.ralnoro.bireport.models.data.live.PrimaryKey;
import com.ralnoro.bireport.models.data.live.TextDocument;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.source.RomAggregateCalculatedItem;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * An <code>AggregateCalculatedItem</code> object is a calculated item whose
 * value is given by its expression. An expression is required, and it must
 * be a valid value expression.
 * <p>
 * The column properties aggregation, usage, timeframe, inner and outer
 * interval, custom sort, primary key and text document cannot be set on
 * this kind of item; setting any of them to a non-null value is reported as
 * an override error.
 */
public class AggregateCalculatedItem extends CalculatedItem {

    /**
     * {@inheritDoc}
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {

        // Exactly one of the two errors can be raised: missing expression, or an expression that
        // is not a valid value expression.
        if (expression == null) {
            sve.errorFromResource(this, "semantics.AggregateCalculatedItem.missingExpression.txt");
        }
        if (expression != null && ! expression.okayValueExpression()) {
            sve.errorFromResource(this, "semantics.AggregateCalculatedItem.valueExpression.txt");
        }
    }

    /**
     * Illegal override of <code>aggregation</code>
     */
    @Override
    public void setAggregation(String aggregation) {
        setAggregation(aggregation, false);
    }

    /**
     * Illegal override of <code>aggregation</code>
     */
    @Override
    public void setAggregation(String aggregation, boolean lenient) {
        // The value is never stored; null is the only value accepted silently, so inherited code
        // clearing the property still works.
        if (aggregation != null) {
            // Lenient is ignored: an override error is reported either way.
            reportOverrideError("AggregateCalculatedItem", "aggregation");
        }
    }

    /**
     * Illegal override of <code>usage</code>
     */
    @Override
    public void setUsage(String usage) {
        setUsage(usage, false);
    }

    /**
     * Illegal override of <code>usage</code>
     */
    @Override
    public void setUsage(String usage, boolean lenient) {
        if (usage != null) {
            reportOverrideError("AggregateCalculatedItem", "usage");
        }
    }

    /**
     * Illegal override of <code>timeframe</code>
     */
    @Override
    public void setTimeframe(String timeframe) {
        // Unlike most setters here, no two-argument form is overridden, so the inherited lenient
        // overload of this property is not intercepted.
        if (timeframe != null) {
            reportOverrideError("AggregateCalculatedItem", "timeframe");
        }
    }

    /**
     * Illegal override of <code>innerInterval</code>
     */
    @Override
    public void setInnerInterval(String innerInterval) {
        setInnerInterval(innerInterval, false);
    }

    /**
     * Illegal override of <code>innerInterval</code>
     */
    @Override
    public void setInnerInterval(String innerInterval, boolean lenient) {
        if (innerInterval != null) {
            reportOverrideError("AggregateCalculatedItem", "innerInterval");
        }
    }

    /**
     * Illegal override of <code>outerInterval</code>
     */
    @Override
    public void setOuterInterval(String outerInterval) {
        setOuterInterval(outerInterval, false);
    }

    /**
     * Illegal override of <code>outerInterval</code>
     */
    @Override
    public void setOuterInterval(String outerInterval, boolean lenient) {
        if (outerInterval != null) {
            reportOverrideError("AggregateCalculatedItem", "outerInterval");
        }
    }

    /**
     * Illegal override of <code>customSort</code>
     */
    @Override
    public void setCustomSort(String customSort) {
        if (customSort != null) {
            reportOverrideError("AggregateCalculatedItem", "customSort");
        }
    }

    /**
     * Illegal override of <code>primaryKey</code>
     */
    @Override
    public void setPrimaryKey(PrimaryKey primaryKey) {
        if (primaryKey != null) {
            // The property names reported here are capitalised, unlike the other setters.
            reportOverrideError("AggregateCalculatedItem", "PrimaryKey");
        }
    }

    /**
     * Illegal override of <code>textDocument</code> property.
     */
    @Override
    public void setTextDocument(TextDocument TextDocument) {
        if (TextDocument != null) {
            reportOverrideError("AggregateCalculatedItem", "TextDocument");
        }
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
        // Anything other than next, including stop, is passed up so a visitor can end the walk
        // early.
        if (continuation != ReportElementVisitorInterface.Continuation.next) {
            return continuation;
        }

        // No children of its own are visited beyond those handled by the superclass.
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        RomReportElementInterface tableBean;
        if (dictionary.containsKey(getKey())) {
            tableBean = dictionary.get(getKey());
            return tableBean;
        }
        RomAggregateCalculatedItem newAggregateCalculatedItemBean = new RomAggregateCalculatedItem();
        fillRomBean(newAggregateCalculatedItemBean, dictionary);
        return newAggregateCalculatedItemBean;
    }

    /**
     * Copies the values of this element into its rom version.
     *
     * @param createdBean - bean version of this element.
     * @param dictionary - keys to rom objects.
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // No fields of its own; everything is written by the superclass.
        super.fillRomBean(createdBean, dictionary);
    }


    /**
     * Loads the attributes of this element from its rom version.
     *
     * @param romBean - bean version of this element.
     * @param beanToElementMap - keys to non-rom element objects.
     * @return the current report element as modified by the update.
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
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
        AggregateCalculatedItem duplicate = new AggregateCalculatedItem();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Supplies a deep copy from this aggregation calculation.
     *
     * @param copyArtifacts intermediate results from copying.
     * @param duplicateElement - target for this element.
     * @return the object that was passed in with the values inserted.
     * @throws ReportDeepCopyException when internal errors happen during
     * the copy.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        AggregateCalculatedItem duplicate = (AggregateCalculatedItem) super.fillDeepCopy(copyArtifacts, duplicateElement);
        return duplicate;
    }

}
