package com.ralnoro.bireport.models.data.grouping;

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
import com.ralnoro.bireport.models.rom.data.grouping.RomGroup;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.List;

/**
 * Describes a group segmenting part of the data
 */
public class Group extends ReportElement implements SurrogateReferentInterface, SurrogateReferrerInterface, SemanticValidationInterface 
{
    /**
     * Test report element for semantic correctness.
     * Returns descriptions for any semantic problems found.
     *
     * @param failures object to collect semantic failure data
     */
    public void collectSemanticValidationFailures( SemanticValidationFailures failures )
    {
        // Semantics: Filter is optional.
        if((testExpression != null) && (!testExpression.okayFilterExpression() ))
        {
            failures.errorFromResource(this, "semantics.Group.filterExpression.txt" );
        }

        // The value expression is optional too; a null one is skipped, and only a present one is
        // checked with the value rule rather than the filter rule.
        if((valueExpression != null) && (!valueExpression.okayValueExpression() ))
        {
            failures.errorFromResource( this, "semantics.Group.valueExpression.txt" );
        }
    }

	/**
	 * Both expressions are owned children: the setters keep each one's parent pointing at this
	 * group.
	 */
	private Expression testExpression = null;
	private Expression valueExpression = null;

	public Expression getTestExpression()
	{
		return testExpression;
	}

	/**
	 * Detaches the old expression before attaching the new one, so a replaced expression never
	 * keeps pointing at this group; passing null simply detaches.
	 */
	public void setTestExpression( Expression expression )
	{
		if( testExpression != null )
		{
			testExpression.setParent(null);
		}

		testExpression = expression;
		if( testExpression != null )
		{
			testExpression.setParent(this);
		}
	}

	public Expression getValueExpression()
	{
		return valueExpression;
	}

	/**
	 * Same ownership rule as the test expression: old value detached first, new one adopted, null
	 * clears.
	 */
	public void setValueExpression( Expression value )
	{
		if( valueExpression != null )
		{
			valueExpression.setParent(null);
		}

		valueExpression = value;
		if( valueExpression != null )
		{
			valueExpression.setParent(this);
		}
	}

    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor)
    {
        Continuation outcome = super.welcome(visitor);
        if( outcome != Continuation.next )
        {   // visitor wants to stop now
            return( outcome );
        }

        // Children are visited test expression first, then value expression; a stop from either
        // ends the walk at once, while any other outcome carries on.
        if((testExpression != null) && (Continuation.stop == visitor.down(testExpression)))
        {
            return( Continuation.stop );
        }
        if((valueExpression != null) && (Continuation.stop == visitor.down(valueExpression)) )
        {
            return( Continuation.stop );
        }
        return( Continuation.next );
    }

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary )
    {
        // The dictionary is keyed by element key, so an element reached twice in one marshal
        // yields the same bean instead of a duplicate.
        if(dictionary.containsKey(getKey()))
        {   // already made this one, return what was made
            return(dictionary.get(getKey()));
        }
        // make a new thing of the right form
        RomGroup newGroupBean = new RomGroup();

        // add ourselves to the dictionary (passed in)
        fillRomBean( newGroupBean, dictionary );

        // all done
        return newGroupBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean( createdBean, dictionary );
        // The cast assumes callers pass a RomGroup, as makeRomBean does; any other bean type
        // throws ClassCastException.
        RomGroup bean = (RomGroup)createdBean;

        if( valueExpression != null )
        {
            bean.setValueExpression( (RomExpression)valueExpression.makeRomBean(dictionary));
        }
        if( testExpression != null )
        {
            bean.setTestExpression( (RomExpression)testExpression.makeRomBean(dictionary));
        }
    }

    /**
     * Each present expression is rebuilt through the factory with the shared map, so a bean seen
     * before maps back to the same element; a null expression in the bean leaves the current one
     * untouched.
     */
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean( romBean, beanToElementMap );
        RomGroup bean = (RomGroup)romBean;
        
        // load both the testExpression and value Expression if we have them
        if( bean.getTestExpression() != null )
        {
            this.setTestExpression( (Expression)ReportElementFactory.makeReportElement(bean.getTestExpression(), beanToElementMap ));
        }
        if( bean.getValueExpression() != null )
        {
            this.setValueExpression( (Expression)ReportElementFactory.makeReportElement( bean.getValueExpression(), beanToElementMap ));
        }
        return this;
    }

    public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts )
                       throws ReportDeepCopyException
    {
        // make a new instance and fill it in
        Group duplicate = new Group();
        return fillDeepCopy( copyArtifacts, duplicate );
    }

    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement )
                         throws ReportDeepCopyException
    {
        // The superclass fills the shared state and returns the duplicate; the expressions are
        // then copied deeply with the same artifacts so shared elements stay shared in the copy.
        Group dup = (Group)super.fillDeepCopy( copyArtifacts, duplicateElement );
        if( testExpression != null )
        {
            dup.setTestExpression( (Expression)testExpression.deepCopy(copyArtifacts));
        }
        if( valueExpression != null)
        {
            dup.setValueExpression( (Expression)valueExpression.deepCopy(copyArtifacts ));
        }

        return dup;
    }

    /**
     * If the implementing class wishes to substitute something else as its
     * reference-holding surrogate, it returns true and unconditionally
     * adds it to the presented list.
     * Otherwise, returns false.
     *
     * @param collectedElements accumulates the collected references
     * @return true if the object provided its own substitute as surrogate, else false
     */
    public boolean substituteAsReferrerFor( List<AbstractReference> collectedElements )
    {
        // A group names itself as its own referrer surrogate, filtered by NamedElementInterface.
        return( addSurrogateReference( this, collectedElements, NamedElementInterface.class ));
    }

    /**
     * Both expressions are offered even when null; found is true if either added a surrogate
     * reference.
     */
    public boolean substituteAsReferentFor( List<AbstractReference> collectedElements )
    {
        // substitute my references
        boolean found = addSurrogateReference( this, getTestExpression(), collectedElements );
        // The value expression is always tried, even after the test expression already matched, so
        // both references get collected.
        if( addSurrogateReference( this, getValueExpression(), collectedElements ))
        {
            found = true;
        }
        return( found );
    }
}
