/*
 * Holds an ordered list of Result children and keeps it in step with a RomResults bean, visitor
 * walks and deep copies. The list is a ChildElementList created once in the constructor and never
 * replaced: setResultList copies into it, and size, get, add and contains delegate to it. Bean
 * conversion, loading and copying each run the superclass step first and then handle the children
 * in list order, passing the shared dictionary or copy artifacts down to each one.
 */
package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.RomResult;
import com.ralnoro.bireport.models.rom.data.result.RomResults;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class Results 
 extends ReportElement 
 implements ReportElementListInterface<Result> 
{
	/** resultList, list of Result reference objects: */
	private List<Result> resultList;

	public Results() {
		super();
		resultList = new ChildElementList<Result>(this, Results.class,
		    new ChildElementListAccessor() {
			    @Override
			    public List<?> getChildList(ReportElement otherElement) {
				    return ((Results)otherElement).getResultList();
			    }			    
		    });
	}
	
	@Override public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		// Only next goes on to the children; any other answer from the superclass visit is passed
		// straight back.
		if (c != Continuation.next) return c;
    for (Result q : resultList) {
			c = visitor.down(q);
			// stop ends the whole walk at once; any other answer moves on to the next child.
			if (c == Continuation.stop) return c;
    }
		return Continuation.next;
	}

	@Override public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		RomResults newResultsBean = new RomResults();
		fillRomBean(newResultsBean, dictionary);
		return newResultsBean;
	}
	
	@Override public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomResults bean = (RomResults)createdBean;

		List<RomResult> listRomResult = new ArrayList<RomResult>();
		for (Object element : getResultList()) {
			// Each child runs its own makeRomBean with the same dictionary, so a child already
			// converted yields the bean already recorded.
			listRomResult.add((RomResult)((ReportElementInterface)element).makeRomBean(dictionary));
		}
		bean.setResultList(listRomResult);
	}
	
	@Override public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomResults bean = (RomResults)romBean;
		List<Result> listResult = getResultList();
		List<RomResult> listRomResult = bean.getResultList();
		// A missing list on either side leaves the children as they are; loaded children are
		// appended after any already present rather than replacing them.
		if (listRomResult != null && listResult != null)
			for (Object childRomResult : listRomResult)
					listResult.add( (Result)ReportElementFactory.makeReportElement((RomReportElementInterface)childRomResult, beanToElementMap) );
		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		Results duplicate = new Results();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		Results duplicate = (Results) super.fillDeepCopy(copyArtifacts, duplicateElement);
    for (Object subEl : getResultList()) {
	    Result nextResult = (Result) subEl;
	    // Each child is copied with the shared artifacts and appended to the duplicate's own list
	    // in the same order.
	    duplicate.getResultList().add((Result) nextResult.deepCopy(copyArtifacts));
    }
		return duplicate;
	}
	

	public List<Result> getResultList() {
		return resultList;
	}

	public void setResultList(List<Result> resultList) {
   		// Passing the list this object already holds returns at once, since clearing first would
   		// also empty the source before addAll.
   		if (this.resultList == resultList) return;
		this.resultList.clear();
		// null just empties the list; otherwise the elements are copied into the existing list
		// object from the constructor.
		if (resultList != null) {
			this.resultList.addAll(resultList);
		}
	}
	

	@Override public int size() {
		return getResultList().size();
	}

	@Override public Result get(int index) {
		// An index at or past the end returns null: with three results, get(3) and get(5) both
		// give null.
		return index < size() ? resultList.get(index) : null;
	}

	@Override public void add(Result result) {
		resultList.add(result);
	}

	@Override public boolean contains(Result result) {
		return resultList.contains(result);
	}

	

}
