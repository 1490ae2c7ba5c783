package com.ralnoro.bireport.models.data.live.navigation;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.expression.NavigationExpression;
import com.ralnoro.bireport.models.expression.UnicodeParser;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.navigation.RomStep;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * The optional expression specifies a step's role in navigating the data item.
 * <p>
 * The expression must parse as a navigation expression.
 * </p>
 */
public class Step
        extends ReportElement
        implements InternallyReferringInterface
{

    private String expression;

    /**
     * Gets the value of the expression property.
     */
    public String getExpression() {
        return expression;
    }

    /**
     * Sets the value of the expression property.
     */
    public void setExpression(String expression) {
        // Both setters share one path, so the stored text and the parsed filterExpression are set
        // together.
        setExpressionAndFilterExpression(expression);
    }

    private FilterExpression filterExpression;

    /**
     * Gets the value of the filterExpression property.
     *
     * @see #filterExpression
     */
    public FilterExpression getFilterExpression() {
        return filterExpression;
    }

    /**
     * Sets the value of the filterExpression property.
     *
     * @param unParsedExpression the "property value" but subject to parsing
     */
    public void setFilterExpression(String unParsedExpression) throws ExpressionParseException {
        setExpressionAndFilterExpression(unParsedExpression);
    }

    private void setExpressionAndFilterExpression(String unParsedExpression) {
        // Null or empty input is ignored and leaves the old expression and filterExpression as
        // they were.
        if (com.ralnoro.bireport.models.Utils.isNotEmpty(unParsedExpression)) {
            // The text is stored only with its parsed result, so on a failed parse both keep their
            // old values.
            UnicodeParser p = new UnicodeParser(unParsedExpression);
            try {
                // The checked parse error is turned into an unchecked IllegalArgumentException
                // that carries the bad text.
                p.parseExpression();
            } catch (ExpressionParseException e) {
                throw new IllegalArgumentException(
                        com.ralnoro.bireport.models.Utils.processFormat("bireport.models.data.live.navigation.step.expression.fmt", unParsedExpression)
                );
            }
            FilterExpression parsed = p.getFilterExpression();
            // A filter that parses but is not a NavigationExpression is rejected, since a step
            // only takes navigation expressions.
            if (!(parsed instanceof NavigationExpression)) {
                throw new IllegalArgumentException(
                        com.ralnoro.bireport.models.Utils.getMessage("bireport.models.data.live.navigation.step.expression.txt")
                );
            }
            expression = unParsedExpression;
            filterExpression = parsed;
        }
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasReferenceTo(@Nonnull NamedElementInterface element) {
        // Only business or result items can be referred to; any other named element gives false.
        return (element instanceof com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface) ? hasReferenceTo(element.getName()) : false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasReferenceTo(String elementName) {
        // Without a parsed expression the step refers to nothing.
        if (filterExpression != null) {
            return filterExpression.refersTo(elementName);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Renames happen only between business or result items, and only for purpose 4, the same
        // code used in collectReferences.
        if ((fromElement instanceof com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface)
                && (toElement instanceof com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface)
                && ReferenceByName.isMatchingPurpose(purpose, 4)) {
            String fromName = ((NamedElementInterface) fromElement).getName();
            String toName = ((NamedElementInterface) toElement).getName();
            if (filterExpression != null) {
                // The parsed tree is renamed in place and written back to the stored expression
                // string, so save and copy see the new name.
                filterExpression.renameVariable(fromName, toName);
                expression = filterExpression.toPrefixNotation();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void collectReferences(List<ReferenceByName> collected) {
        if (filterExpression != null) {
            List<String> collectedNames = new ArrayList<String>();
            filterExpression.collectReferences(collectedNames);
            for (String varname : collectedNames) {
                // One reference is added per collected name, all tagged with purpose 4 so
                // changeReferences will handle them.
                collected.add(new ReferenceByName(this, null, varname, 4));
            }
        }
    }

    /**
     * The makeRomBean creation operation makes and fills in the bean with the data from this instance.
     */
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomStep newStepBean = new RomStep();
        fillRomBean(newStepBean, dictionary);
        return newStepBean;
    }

    /**
     * The fillRomBean operation fills in the bean with the data from this instance.
     */
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomStep bean = (RomStep) createdBean;
        bean.setExpression(this.getExpression());
    }

    /**
     * The loadFromRomBean reverse creation operation assigns the values of the ROM-Bean instance to this element.
     */
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomStep bean = (RomStep) romBean;
        String exp = bean.getExpression();
        // Goes through the setter, so the loaded text is parsed again and a bad expression throws
        // here.
        setExpression(exp);
        return this;

    }

    /**
     * @return The fill implementation populates the attribute of the element copy doppleganger.
     */

    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Step duplicate = new Step();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * @param copyArtifacts   The central collection of duplicates.
     * @param duplicateElement The duplicate to be populated by deep copying the original.
     * @return The fill implementation populates the attributes unique to the report element subclass.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Step duplicate = (Step) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Copying the text re-parses it, giving the duplicate its own filterExpression instead of
        // sharing this one.
        duplicate.setExpression(getExpression());
        return duplicate;
    }

}
