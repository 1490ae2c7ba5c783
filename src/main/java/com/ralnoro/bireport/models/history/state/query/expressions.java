/*
 * Holds the ordered child expressions of a report state query and moves them between forms: into
 * and out of Romexpressions beans, into a deep copy, and into a list of parsed abstract
 * expressions. Every one of these walks the same ChildElementList in order and hands each child to
 * the child's own matching method, so children control their own conversion. Semantic validation
 * flags the element when the list has no entries.
 */
package com.ralnoro.bireport.models.history.state.query;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.expression.AbstractExpression;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.query.Romexpression;
import com.ralnoro.bireport.models.rom.history.state.query.Romexpressions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

/**
 * List of expressions, expected to contain at least 1 element.
 */
@SuppressFBWarnings("NM_CLASS_NAMING_CONVENTION")
public class expressions extends ReportElement implements ReportElementListInterface<expression>, SemanticValidationInterface  {

    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.semantics.SemanticValidationInterface#collectSemanticValidationFailures(com.ralnoro.bireport.models.semantics.SemanticValidationFailures)
     */
    @Override
    public void collectSemanticValidationFailures(final SemanticValidationFailures sve)
    {
        // An empty list is only recorded in sve, not thrown, so an empty element can still be
        // built, loaded and copied; validation is where it gets reported.
        if (expressionList.size() == 0)
        {
            sve.empty(this);
        }
    }

    /**
     * Child expressions.
     */
    List<expression> expressionList = new ChildElementList<expression>(this, expression.class, new ChildElementListAccessor() {
        // Lets the ChildElementList reach the child list of another expressions instance; the cast
        // means passing an element of another class throws ClassCastException.
        @SuppressWarnings("rawtypes")
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((expressions) otherElement).getexpressionList();
        }
    });
    
    /**
     * Child expressions.
     * 
     * @return Returns the expressions.
     */
    
    public List<expression> getexpressionList() {
        return expressionList;
    }

    /**
     * Replaces the contained expressions.
     *
     * @param expressionList The expressions to be set.
     */
    public void setexpressionList(final List<expression> expressionList) {
    	// Passing back the live list must return early: clearing first would also empty the
    	// argument and lose every entry. Otherwise the contents are copied into the existing
    	// ChildElementList, so the field object is never replaced, and null simply leaves it
    	// empty.
    	if (this.expressionList == expressionList) return;
    	this.expressionList.clear();
    	if (expressionList != null) {
    		this.expressionList.addAll(expressionList);
    	}
    }

    @Override
    public void add(expression expression) {
        expressionList.add(expression);
    }

    @Override
    public expression get(int index) {
        // A negative index is not checked here and still reaches List.get, which throws; an index
        // at or past the end returns null instead.
        if (index < expressionList.size()) {
            return expressionList.get(index);
        }
        return null;
    }

    @Override
	public int size() {
		return getexpressionList().size() ;
	}

	@Override
    public boolean contains(final expression parameter) {
        return expressionList.contains(parameter);
    }

    /**
     * Collect all expressions as equivalent abstract expressions.
     * 
     * @return list of abstract expressions
     */
    public List<AbstractExpression> toAbstractExpressionList() {
        List<AbstractExpression> returnList = new ArrayList<AbstractExpression>();
        // Children with no value or a value that does not parse give null and are dropped, so
        // three children with one unparsable value yield a list of two.
        for(expression exp : expressionList) {
            AbstractExpression abs = exp.toAbstractExpression();
            if(null != abs) {
                returnList.add(abs);
            }
        }
        return returnList;
    }

    @Override
    public Continuation welcome(final ReportElementVisitorInterface visitor) {
        final Continuation c = super.welcome(visitor) ;

        // Children are visited only when visiting this element asks to continue; any other
        // continuation from super is passed straight up unchanged.
        if (c != Continuation.next) {
            return c;
        }
        
        for (expression q : expressionList) {
            // Only stop ends the walk early; any other result from a child moves on to the next
            // child.
            if (Continuation.stop == visitor.down(q)) {
                return Continuation.stop;
            }   
        }
        
        return Continuation.next;
     }

    @Override
    public RomReportElementInterface makeRomBean(final BeanElementDictionary dictionary) {
        // The dictionary, keyed by element key, maps an element already converted to its existing
        // bean, which is returned without being filled again.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        final Romexpressions newexpressionsBean = new Romexpressions();
        fillRomBean(newexpressionsBean, dictionary);
        return newexpressionsBean;
    } 

    @Override
    public void fillRomBean(final RomReportElementInterface createdBean, final BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        final List<Romexpression> listRomexpression = new ArrayList<Romexpression>();
        for (expression element : getexpressionList())
        {
            // Each child converts itself with the same dictionary, so a child already converted
            // elsewhere reuses its earlier bean.
            listRomexpression.add((Romexpression) element.makeRomBean(dictionary));
        }
        final Romexpressions bean = (Romexpressions) createdBean;
        bean.setexpressionList(listRomexpression);
    }

    @Override
    public ReportElementInterface loadFromRomBean( final RomReportElementInterface romBean, final ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        
        final Romexpressions bean = (Romexpressions) romBean;
        final List<expression> listexpression = getexpressionList();
        final List<Romexpression> listRomexpression = bean.getexpressionList();
        // A bean with a null list leaves the children untouched; loaded children are appended
        // after any already present rather than replacing them.
        if (listRomexpression != null) {
        	for (final Romexpression childRomexpression : listRomexpression) {
        		listexpression.add((expression) ReportElementFactory.makeReportElement(childRomexpression, beanToElementMap));
        	}
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(final DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
    	expressions duplicate = new expressions() ;
        return fillDeepCopy(copyArtifacts, duplicate);
    }
    
    @Override
    public ReportElement fillDeepCopy(final DeepCopyArtifacts copyArtifacts, final ReportElement duplicateElement) throws ReportDeepCopyException {
        final expressions dup = (expressions) super.fillDeepCopy(copyArtifacts, duplicateElement);
        
        for (expression nextexpression : getexpressionList()) {
            // Each child is deep-copied with the same artifacts and appended to the duplicate's
            // list, keeping the original order.
            dup.getexpressionList().add((expression) nextexpression.deepCopy(copyArtifacts));
        }
        
        return dup;
    }
}
