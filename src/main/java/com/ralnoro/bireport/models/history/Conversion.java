/*
 * Models one conversion step in a report's history: the version it started from, the version it
 * ended at, a GMT-formatted timestamp string, and an ordered list of Transform children. The
 * transforms live in one ChildElementList owned by the conversion, and every member that reads or
 * changes them goes through that list. Visiting, conversion to a RomConversion bean, loading back
 * from such a bean and deep copying each walk the transform list in order. Each of them hands the
 * same visitor, bean dictionary or copy artifacts down to every child.
 */
package com.ralnoro.bireport.models.history;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.RomConversion;
import com.ralnoro.bireport.models.rom.history.RomTransform;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Conversion extends ReportElement implements ReportElementListInterface<Transform> {
	public Conversion() {
	}
	
	/**
	 * Field initializers run before any constructor body, so transformList already exists here
	 * even though it is declared further down.
	 */
	public Conversion(List<Transform> transformList) {
		setTransformList(transformList);
	}
	
    private String startVersion;
    
    private String finalVersion;
    
    private String date;
    
	/**
	 * Unlike this constructor and the three-argument one, the no-argument and list-only
	 * constructors leave date null.
	 */
	public Conversion(String startVersion, String finalVersion) {
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;
		// stamp the conversion with the current time
		date = XMLDateUtil.makeGMToutput(new Date());
	}
	
	public Conversion(String startVersion, String finalVersion, List<Transform> transformList) {
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;
		// stamp the conversion with the current time
		date = XMLDateUtil.makeGMToutput(new Date());
		setTransformList(transformList);
	}

	public String getStartVersion() {
		return startVersion;
	}

	public void setStartVersion(String startVersion) {
		this.startVersion = startVersion;
	}

	public String getFinalVersion() {
		return finalVersion;
	}

	public void setFinalVersion(String finalVersion) {
		this.finalVersion = finalVersion;
	}
	
	public String getDate() {
		return date;
	}
	
	public void setDate(String date) {
		this.date = date;
	}

    /**
     * The list is created with this owner, the Transform type and an accessor. The accessor casts
     * whatever element it is given to Conversion and returns that element's transform list, so it
     * must only receive Conversion instances.
     */
    List<Transform> transformList = new ChildElementList<Transform>(this, Transform.class, new ChildElementListAccessor() {
        public List<Transform> getChildList(ReportElement otherElement) {
            return ((Conversion)otherElement).getTransformList();
        }
    });

    public List<Transform> getTransformList() {
        return transformList;
    }
    public void setTransformList(List<Transform> transformList) {
    	// Passing the list this object already holds returns at once; without this check, clear()
    	// would empty the very list about to be copied back. A null argument leaves the list
    	// empty.
    	if(this.transformList == transformList) return;
    	this.transformList.clear();
    	if(transformList != null) {
	        this.transformList.addAll(transformList);
    	}
    }
    public void add(Transform child) {
        transformList.add(child);
    }
    public Transform get(int i) {
        // An index at or past the end yields null instead of an exception; a negative index still
        // goes to the list itself.
        if (i < transformList.size()) {
            return transformList.get(i);
        } else {
            return null;
        }
    }
    public int size() {
    	return getTransformList().size();
    }
    public boolean contains(Transform parameter) {
        return transformList.contains(parameter);
    }

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface v) {
		// Any continuation other than next from the element itself is returned unchanged, and the
		// transforms are not visited. Otherwise each transform is offered to v.down in list order,
		// and the first stop ends the walk.
		ReportElementVisitorInterface.Continuation c = super.welcome(v);
		if(ReportElementVisitorInterface.Continuation.next != c) return c;
		for (Transform transform : transformList) {
			if(ReportElementVisitorInterface.Continuation.stop == v.down(transform))
				return ReportElementVisitorInterface.Continuation.stop;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // If the dictionary already holds a bean under this element's key, that bean is returned,
        // so one element does not yield a second bean.
        if(dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomConversion newConversionBean = new RomConversion();
	    fillRomBean(newConversionBean, dictionary);
		return newConversionBean;
	}
	
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		List<RomTransform> listRomTransform = new ArrayList<RomTransform>();
		// Each child is converted with the same dictionary, so a transform that is reached twice
		// maps to the bean already recorded for it.
		for (Transform element : getTransformList()) {
		    listRomTransform.add((RomTransform)element.makeRomBean(dictionary));
		}
		RomConversion bean = (RomConversion)createdBean;
		bean.setTransformList(listRomTransform);
		bean.setStartVersion(getStartVersion());
		bean.setFinalVersion(getFinalVersion());
		bean.setDate(getDate());
	}
	
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomConversion bean = (RomConversion)romBean;
	    setStartVersion(bean.getStartVersion());
	    setFinalVersion(bean.getFinalVersion());
	    setDate(bean.getDate());
		// Transforms built from the bean are appended to whatever the list already holds; nothing
		// is cleared first, and a null bean list adds none.
		List<Transform> listTransform = getTransformList();
		List<RomTransform> listRomTransform = bean.getTransformList();
		if(listRomTransform != null)
			for (RomTransform childRomTransform : listRomTransform) {
				listTransform.add((Transform)ReportElementFactory.makeReportElement(childRomTransform,beanToElementMap));
			}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// A bare instance is made here and filled by fillDeepCopy, which keeps construction
		// separate from copying the contents.
		Conversion duplicate = new Conversion();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Conversion dup = (Conversion)super.fillDeepCopy(copyArtifacts, duplicateElement);
        for (Transform nextTransform : getTransformList()) {
            // Each transform is copied with the shared copyArtifacts and appended to the
            // duplicate's own child list.
            dup.getTransformList().add((Transform)nextTransform.deepCopy(copyArtifacts));
        }
	    dup.setStartVersion(getStartVersion());
	    dup.setFinalVersion(getFinalVersion());
	    // The date string is copied as it is, so the duplicate keeps the original timestamp rather
	    // than the time of copying.
	    dup.setDate(getDate());
        return dup;
	}

}
