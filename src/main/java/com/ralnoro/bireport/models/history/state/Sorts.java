package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.expression.SortExpression;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.history.state.RomSorts;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts holds the list of individual sort criteria
 * 
 * <p><h2>Relationship to other elements</h2>
 * <ul>
 * <li><b>extends</b> ReportElement</li>
 * <li><b>implements</b> ReportElementListInterface(Expression)</li>
 * </ul>
 * 
 * <b>Mandatory components:</b>(none)<br>
 * <p><b>Optional components</b>
 * <ul>
 * <li>Type=Expression, Name="expression", DefinitionName=null, 
 * ExternalValueName=null, MethodRef=null</li>
 * </ul>
 * 
 */
public class Sorts 
       extends ReportElement 
    implements ReportElementListInterface<Expression>, SemanticValidationInterface
{

	/**
     * collectSemanticValidationFailures documents the structural and 
     * aggregate semantic rules for this element.
     *
     * @param sve the target failure collector
     *
     */
    @Override
	public
    void collectSemanticValidationFailures(SemanticValidationFailures sve)
    {
        // Only the first offending expression is reported, so one bad entry produces one error;
        // null entries are skipped.
        for (Expression expression : expressionList)
        {
            // every child expression should be a sort expression
            if (   (null != expression)
                && (!(expression.getAbstractExpression() instanceof SortExpression)) )
            {
                sve.errorFromResource(this, "semantics.Sorts.onlySorts.txt");
                return;
            }
        }
    }

	/**
     * expressionList a list of expressions
     *  
     */
    List<Expression> expressionList
    = new ChildElementList<>(this, Expression.class, new ChildElementListAccessor()
    {
        // Lets the child list reach the same list on another Sorts instance, using the accessor.
        @Override
		public
        List getChildList(ReportElement otherElement)
        {
            return ((Sorts)otherElement).getExpressionList();
        }
    });

    /**
     * default constructor
     */
    public Sorts()
    {
        super();
    }

    ///	/////////////////////////////////// ////////////////////////////////////
    //	Section for List Methods
    ///	/////////////////////////////////// ////////////////////////////////////
    //
    // List Wrapper
    //
	/**
     * getExpressionList returns the list of contained Expressions
     */
    public
    List<Expression> getExpressionList()
    {
        return expressionList;
    }

	/**
     * setExpressionList sets the given list of Expressions
     * 
     * @param list the list to become the list of Expressions
     */
    public
    void setExpressionList(List<Expression> list)
    {
        // Passing its own list back would otherwise clear it before copying, leaving it empty.
        if (expressionList == list)
            return;

        // A null argument leaves the list empty rather than null.
        expressionList.clear();

        if (null != list)
            expressionList.addAll(list);
    }

	/**
     * add adds the given Expression to the list
     * 
     * @param item the Expression to be added
     */
    @Override
	public
    void add(Expression item)
    {
        expressionList.add(item);
    }

	/**
     * get gets the indexth Expression in the list
     * 
     * @param index the requested index
     * 
     * @return the indexth Expression in the list
     */
    @Override
	public
    Expression get(int index)
    {
        // An index past the end returns null instead of throwing; a negative index still throws.
        if (index < expressionList.size())
        	return expressionList.get(index);

        return null;
    }

	/**
     * size returns the length of the list
     * 
     * @return the length of the list
     */
    @Override
	public
    int size()
    {
        return getExpressionList().size();
    }

	/**
     * contains returns true if the list contains the given Expression
     * 
     * @param parameter the Expression to search for
     * 
     * @return true if the list contains the given Expression
     */
    @Override
	public
    boolean contains(Expression parameter)
    {
        return expressionList.contains(parameter);
    }

    ///	/////////////////////////////////// ////////////////////////////////////
    //	Class for ReportElement List Methods
    ///	/////////////////////////////////// ////////////////////////////////////
    @Override
	public
    ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // If the visitor skips or stops at this element, its expressions are not visited.
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;

        // Visiting ends as soon as any child asks to stop, and that stop is passed up.
        for (Expression q : expressionList)
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
                return ReportElementVisitorInterface.Continuation.stop;

        return ReportElementVisitorInterface.Continuation.next;
    }
    ///	/////////////////////////////////// ////////////////////////////////////
    //	End of Section for ReportElementList Methods
    ///	/////////////////////////////////// ////////////////////////////////////


    //
    //
    // Method Section
    //
    //

    //
    // Persistence Methods
    //
    /**
     * makeRomBean returns an instance of the UI bean that mirrors this element
     * 
     * @param dictionary the elements-to-beans map that prevents duplication
     * 
     * @return a new instance of the bean
     */
    @Override
	public
    RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // An element already converted returns its existing bean, so every element appears only
        // once in the bean graph.
        if (dictionary.containsKey(getKey()))
        	return dictionary.get(getKey());

        RomSorts newSortsBean = new RomSorts();

        fillRomBean(newSortsBean,dictionary);

        return newSortsBean;
    }     

    /**
     * fillRomBean fills the given UI bean with this element
     * 
     * @param createdBean the UI bean instance to be populated
     * @param dictionary the elements-to-beans map that prevents duplication
     */
    @Override
	public
    void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
    	super.fillRomBean(createdBean,dictionary);
    	
        RomSorts bean = (RomSorts)createdBean;

        // list expressionList
        {
            List<RomExpression> listRomExpression = new ArrayList<RomExpression>();
            // Order is kept, so the sort criteria keep their precedence in the bean; a null entry
            // would fail here.
            for (Expression element : getExpressionList())
                listRomExpression.add((RomExpression)element.makeRomBean(dictionary));
            bean.setExpressionList(listRomExpression);
        }
    }

    /**
     * loadFromRomBean loads the given bean with content from this element
     * 
     * @param romBean the bean that has been populated
     * @param beanToElementMap the bean-to-element mapping that can be added to
     * 
     * @return the element object created
     */
    @Override
	public
    ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
    	super.loadFromRomBean(romBean, beanToElementMap);
    	
        RomSorts bean = (RomSorts)romBean;

        /// List expressionList
        List<Expression> listExpression = getExpressionList();
        {
            List<RomExpression> listRomExpression = bean.getExpressionList();
            // A bean with no list loads no expressions; the existing list is appended to and not
            // cleared.
            if (null != listRomExpression)
            {
                for (RomExpression childRomExpression : listRomExpression)
                {
                    listExpression.add((Expression)ReportElementFactory.makeReportElement(childRomExpression,beanToElementMap));
                }
            }
        }

        return this;
    }

    //
    // Undo Methods
    //
    @Override
	public
    ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
    {
        Sorts duplicate = new Sorts();
        return fillDeepCopy(copyArtifacts,duplicate);
    }

    @Override
	public
    ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
    throws ReportDeepCopyException
    {
        Sorts duplicate = (Sorts)super.fillDeepCopy(copyArtifacts,duplicateElement);

        // Each expression is deep-copied through the shared artifacts, so elements shared
        // elsewhere map to the same copy.
        for (Expression nextExpression : getExpressionList())
            duplicate.getExpressionList().add((Expression)nextExpression.deepCopy(copyArtifacts));

        return duplicate;
    }


    //
    // End of Method Section
    //

}
