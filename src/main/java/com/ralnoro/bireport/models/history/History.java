/*
 * Groups a report's Versions and Conversions under one element; each is optional and is
 * re-parented to this history when set. The two setters manage the parent link. Loading from a
 * RomHistory bean and deep copying both go through the setters, so the children built there end up
 * attached to the right history. Visiting and bean conversion handle versions before conversions
 * and skip whichever is null.
 */
package com.ralnoro.bireport.models.history;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.RomConversions;
import com.ralnoro.bireport.models.rom.history.RomHistory;
import com.ralnoro.bireport.models.rom.history.RomVersions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class History extends ReportElement {
	public History() {
	}
	
	// localeName is currently unused
	public History(String localeName) {
	}
	
	private Versions _versions;

	public Versions getVersions() {
		return _versions;
	}

	public void setVersions(Versions versions) {
		// The old child is detached before the new one is attached. Passing null only detaches.
		// Passing the current child detaches and then reattaches it, leaving it parented here.
		if(_versions != null) {
			_versions.setParent(null);
		}
		_versions = versions;
		if(_versions != null) {
			_versions.setParent(this);
		}
	}

	private Conversions _conversions;

	public Conversions getConversions() {
		return _conversions;
	}

	public void setConversions(Conversions conversions) {
		// Uses the same detach-then-attach order as setVersions, with the same outcome for null
		// and for the current child.
		if(_conversions != null) {
			_conversions.setParent(null);
		}
		_conversions = conversions;
		if(_conversions != null) {
			_conversions.setParent(this);
		}
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface v) {
		ReportElementVisitorInterface.Continuation c = super.welcome(v);
		if(ReportElementVisitorInterface.Continuation.next != c) return c;
		// Versions are offered to the visitor before conversions, and a null child is skipped. A
		// stop from either child ends the walk; a non-next result from this element itself skips
		// both children.
		if (_versions != null && ReportElementVisitorInterface.Continuation.stop == v.down(_versions))
			return ReportElementVisitorInterface.Continuation.stop;
		if (_conversions != null && ReportElementVisitorInterface.Continuation.stop == v.down(_conversions))
			return ReportElementVisitorInterface.Continuation.stop;
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An existing bean stored under this element's key is returned instead of building
        // another.
        if(dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomHistory newHistoryBean = new RomHistory();
	    fillRomBean(newHistoryBean, dictionary);
		return newHistoryBean;
	}
	
	public void fillRomBean(RomReportElementInterface createdBean,BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomHistory bean = (RomHistory)createdBean;
		{
		    RomVersions childRomVersions = null;
		    // A null child leaves the bean's field untouched rather than explicitly setting it to
		    // null.
		    if(_versions != null) {
		        childRomVersions = ((RomVersions)_versions.makeRomBean(dictionary));
		        bean.setVersions(childRomVersions);
		    }
		}
		{
		    RomConversions childRomConversions = null;
		    if(_conversions != null) {
		        childRomConversions = ((RomConversions)_conversions.makeRomBean(dictionary));
		        bean.setConversions(childRomConversions);
		    }
		}
	}

	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomHistory bean = (RomHistory)romBean;
		{
			RomVersions beanVersions = bean.getVersions();
			// Going through setVersions rather than assigning the field links the built element's
			// parent to this history.
			if(beanVersions != null)
				setVersions((Versions)ReportElementFactory.makeReportElement(beanVersions,beanToElementMap));
		}
		{
			RomConversions beanConversions = bean.getConversions();
			if(beanConversions != null)
				setConversions((Conversions)ReportElementFactory.makeReportElement(beanConversions,beanToElementMap));
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		History duplicate = new History();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        History dup = (History)super.fillDeepCopy(copyArtifacts, duplicateElement);
        if (_versions != null) {
        	// The setters give each copy this duplicate as its parent; a null child is left unset
        	// on the duplicate.
        	dup.setVersions((Versions) _versions.deepCopy(copyArtifacts));
        }
        if (_conversions != null) {
           	dup.setConversions((Conversions) _conversions.deepCopy(copyArtifacts));
        }
        return dup;
    }

}
