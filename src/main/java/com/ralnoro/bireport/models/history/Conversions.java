/*
 * Holds a report history's ordered list of Conversion elements and mirrors it to and from a
 * RomConversions bean. The list is a ChildElementList owned by this object. Visiting, bean
 * conversion, bean loading and deep copying each walk the list in order and pass the shared
 * visitor, dictionary or copy artifacts to every Conversion. Each Conversion in turn handles its
 * own transforms the same way.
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
import com.ralnoro.bireport.models.rom.history.RomConversions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class Conversions extends ReportElement implements ReportElementListInterface<Conversion> {
	public Conversions() {
	}
	
	public Conversions(List<Conversion> conversionList) {
		setConversionList(conversionList);
	}
	
    /**
     * The accessor casts any element it receives to Conversions and returns that element's
     * conversion list, so it must only be given Conversions instances.
     */
    List<Conversion> conversionList = new ChildElementList<Conversion>(this, Conversion.class, new ChildElementListAccessor() {
        public List<Conversion> getChildList(ReportElement otherElement) {
            return ((Conversions)otherElement).getConversionList();
        }
    });

    public List<Conversion> getConversionList() {
        return conversionList;
    }
    public void setConversionList(List<Conversion> conversionList) {
    	// Handing back the list already held returns at once, because clear() would otherwise
    	// empty the source before addAll copies it. A null argument just leaves the list empty.
    	if(this.conversionList == conversionList) return;
    	this.conversionList.clear();
    	if(conversionList != null) {
	        this.conversionList.addAll(conversionList);
    	}
    }
    public void add(Conversion child) {
        conversionList.add(child);
    }
    public Conversion get(int i) {
        // Indexes at or past the end give null rather than an exception; a negative index is still
        // passed to the list.
        if (i < conversionList.size()) {
            return conversionList.get(i);
        } else {
            return null;
        }
    }
    public int size() {
    	return getConversionList().size();
    }
    public boolean contains(Conversion parameter) {
        return conversionList.contains(parameter);
    }

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface v) {
		ReportElementVisitorInterface.Continuation c = super.welcome(v);
		// A continuation other than next from this element is returned as is, without visiting the
		// children. Otherwise each conversion goes to v.down in order, and a stop from any of them
		// ends the walk at once.
		if(ReportElementVisitorInterface.Continuation.next != c) return c;
		for (Conversion conversion : conversionList) {
			if(ReportElementVisitorInterface.Continuation.stop == v.down(conversion))
				return ReportElementVisitorInterface.Continuation.stop;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // If the dictionary already has a bean under this element's key, that bean is reused
        // instead of a second one being built.
        if(dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomConversions newConversionsBean = new RomConversions();
	    fillRomBean(newConversionsBean, dictionary);
		return newConversionsBean;
	}
	
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		List<RomConversion> listRomConversion = new ArrayList<RomConversion>();
		for (Conversion element : getConversionList()) {
		    // Each conversion builds its complete bean, including its transforms, before the
		    // finished list is set on the parent bean.
		    listRomConversion.add((RomConversion)element.makeRomBean(dictionary));
		}
		RomConversions bean = (RomConversions)createdBean;
		bean.setConversionList(listRomConversion);
	}
	
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomConversions bean = (RomConversions)romBean;
		// Loaded conversions are appended after any already present; the list is not cleared, and
		// a null bean list adds nothing.
		List<Conversion> listConversion = getConversionList();
		List<RomConversion> listRomConversion = bean.getConversionList();
		if(listRomConversion != null)
			for (RomConversion childRomConversion : listRomConversion) {
				listConversion.add((Conversion)ReportElementFactory.makeReportElement(childRomConversion,beanToElementMap));
			}
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		Conversions duplicate = new Conversions();
		return fillDeepCopy(copyArtifacts, duplicate);	
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		Conversions dup = (Conversions)super.fillDeepCopy(copyArtifacts, duplicateElement);
        for (Conversion nextConversion : getConversionList()) {
            // Every conversion is deep copied with the same copyArtifacts and added to the
            // duplicate's own list, in the original order.
            dup.getConversionList().add((Conversion)nextConversion.deepCopy(copyArtifacts));
        }
        return dup;	
	}

}
