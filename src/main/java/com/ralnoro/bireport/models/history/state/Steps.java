/*
 * Keeps an ordered list of Expression children and carries it through visitor walks, conversion to
 * and from a RomSteps bean, and deep copies. The list is a ChildElementList bound to this element,
 * and its accessor reaches the same list on any other Steps. fillRomBean and loadFromRomBean
 * mirror each other: one turns each child into a RomExpression with a shared dictionary, and the
 * other rebuilds the children through ReportElementFactory. Semantic validation reports an error
 * when a non-null expression is not a navigation expression.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.expression.NavigationExpression;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.history.state.RomSteps;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Steps extends ReportElement implements ReportElementListInterface<Expression>, SemanticValidationInterface
{
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		// The loop returns at the first offending expression, so three non-navigation expressions
		// still give exactly one error. Null entries and an empty list give none.
		for(Expression expression: expressionList)
		{
			if(null!=expression && !(expression.getAbstractExpression() instanceof NavigationExpression))
			{
				sve.errorFromResource(this, "semantics.Steps.onlyNavigation.txt");
				return;
			}
		}
	}

	/**
	 * The accessor casts the element it is given to Steps and returns that element's list, so
	 * passing any other type throws ClassCastException.
	 */
	List<Expression> expressionList=new ChildElementList<Expression>(this, Expression.class,
		new ChildElementListAccessor(){
			@Override
			public List getChildList(ReportElement otherElement)
			{
				return((Steps)otherElement).getExpressionList();
			}
		});
	public List<Expression> getExpressionList()
	{
		return expressionList;
	}
	public void setExpressionList(List<Expression> expressionList)
	{
		// The same-instance check is needed because clearing first would empty the argument
		// itself, and addAll would then add nothing.
		if(this.expressionList==expressionList)
			return;

		this.expressionList.clear();
		if(expressionList!=null)
			this.expressionList.addAll(expressionList);
	}

	@Override public void add(Expression expression)
	{
		expressionList.add(expression);
	}

	@Override public Expression get(int index)
	{
		// An index at or past the end returns null instead of throwing, but a negative index still
		// reaches List.get and throws.
		if(index<expressionList.size())
			return expressionList.get(index);
		else
			return null;
	}

	@Override public int size()
	{
		return getExpressionList().size();
	}

	@Override public boolean contains(Expression parameter)
	{
		return expressionList.contains(parameter);
	}

	/**
	 * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		// Children are visited only when the superclass answers next. Any other continuation is
		// passed back unchanged.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
		{
			return c;
		}

		for(Expression q : expressionList)
		{
			// A stop from any child ends the walk at once, and the later children are not visited.
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q))
			{
				return ReportElementVisitorInterface.Continuation.stop;
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		// Returns the bean already stored under this element's key, so a repeated call does not
		// build a second bean.
		if(dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomSteps newStepsBean = new RomSteps();
		fillRomBean(newStepsBean, dictionary);
		return newStepsBean;
	}


	@Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);

		RomSteps bean = (RomSteps)createdBean;

		// The bean gets a new list in the same order as the children, and every child is converted
		// with the same dictionary.
		List<RomExpression> listRomExpression=new ArrayList<RomExpression>();
		for(Expression element: getExpressionList())
		{
			RomExpression childRomElement = (RomExpression)element.makeRomBean(dictionary);
			listRomExpression.add(childRomElement);
		}
		bean.setExpressionList(listRomExpression);
	}

	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);

		RomSteps bean = (RomSteps)romBean;

		// Rebuilt children are appended to the current list rather than replacing it, so
		// expressions already present stay in front.
		List<Expression> listExpression = getExpressionList();
		List<RomExpression> listRomExpression = bean.getExpressionList();
		if(listRomExpression!=null)
			for(RomExpression childRomExpression: listRomExpression)
				listExpression.add((Expression)ReportElementFactory.makeReportElement(childRomExpression,beanToElementMap));

		return this;
	}
	@Override public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		Steps duplicate = new Steps();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		// The superclass fills the shared state of the duplicate and returns it. Each expression
		// is then deep-copied in order with the same artifacts.
		Steps duplicate=(Steps) super.fillDeepCopy(copyArtifacts, duplicateElement);
		for(Expression nextExpression : getExpressionList())
		{
			duplicate.getExpressionList().add((Expression)nextExpression.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

}
