/*
 * Maps a relative-constraint element between XML and two in-memory models. loadElement builds a
 * RelativeConstraint from the zIndex attribute and from its nested horizontal, vertical, height
 * and width constraint children. The two saveElement overloads write the same attribute and
 * children back out from either a RelativeConstraint or a RomRelativeConstraint. Each child kind
 * is handled by its own XML element class, passed by class to loadSubElements, loadSubElement,
 * saveSubElement or saveRomSubElement, with the new constraint given as the parent. Horizontal and
 * vertical constraints live in indexed slots, bounded by the RomRelativeConstraintConstants limits
 * on both load and save.
 */
package com.ralnoro.bireport.models.xml.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.layout.HeightConstraint;
import com.ralnoro.bireport.models.layout.HorizontalConstraint;
import com.ralnoro.bireport.models.layout.RelativeConstraint;
import com.ralnoro.bireport.models.layout.VerticalConstraint;
import com.ralnoro.bireport.models.layout.WidthConstraint;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.constants.RomRelativeConstraintConstants;
import com.ralnoro.bireport.models.rom.layout.RomRelativeConstraint;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;
import com.ralnoro.bireport.models.xml.XMLReportElement;

import java.io.IOException;
import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class XMLRelativeConstraint extends XMLReportElement {
	public static final String ElementName = "RelativeConstraint";
	
	public static final String ATTR_ZINDEX="zIndex";
	
	@Override
	public ReportElement loadElement(ReportElement obj, XMLParseEnvironment environment) throws IOException {
		RelativeConstraint ret = new RelativeConstraint();
		ret.setParent(obj);
		// zIndex falls back to RomRelativeConstraintConstants.DEFAULT_Z_INDEX when the attribute
		// is not given, and the same default is passed again on save.
		ret.setzIndex(loadAttribute(ATTR_ZINDEX, RomRelativeConstraintConstants.DEFAULT_Z_INDEX));
		super.loadElement(ret,obj,environment);
		// load horizontal constraints (at most two)
		List<HorizontalConstraint> horizConstList = loadSubElements(XMLHorizontalConstraint.ElementName,
				XMLHorizontalConstraint.class, ret, environment);
		// Only list positions below the limit are copied, and each goes to the slot matching its
		// position. Null entries leave their slot untouched instead of shifting later entries
		// down. With a limit of two and a list of three, the third is loaded but never stored;
		// with the list [a, null], only slot 0 is set.
		for (int  k = 0; k < RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS; k++) {
			if (k < horizConstList.size()) {
				HorizontalConstraint horizontalConstraint = horizConstList.get(k);
				if (null != horizontalConstraint) {
					ret.setHorizontalConstraint(k,horizontalConstraint);
				}
			}
		}
		// load vertical constraints (at most two)
		List<VerticalConstraint> vertConstList = loadSubElements(XMLVerticalConstraint.ElementName,
				XMLVerticalConstraint.class, ret, environment);
		for (int  k = 0; k < RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS; k++) {
			if (k < vertConstList.size()) {
				VerticalConstraint vertConstraint = vertConstList.get(k);
				if (null != vertConstraint) {
					ret.setVerticalConstraint(k,vertConstraint);
				}
			}
		}
		// load height constraint, if present
		HeightConstraint heightConstraint = (HeightConstraint)loadSubElement(
				XMLHeightConstraint.ElementName,XMLHeightConstraint.class,ret,environment);
		// The result is stored unconditionally, including a null result, so this setter always
		// runs once per load; the width setter below behaves the same way.
		ret.setHeightConstraint(heightConstraint);
		// load width constraint, if present
		WidthConstraint widthConstraint = (WidthConstraint)loadSubElement(
				XMLWidthConstraint.ElementName,XMLWidthConstraint.class,ret,environment);
		ret.setWidthConstraint(widthConstraint);
		return ret;
	}

	@Override
	public boolean saveElement(ReportElement bean, XMLParseEnvironment environment) throws IOException {
		// Nothing is written and false is returned when doNotWriteOutDeprecatedElements reports
		// true; false is also returned below for a bean that is not a RelativeConstraint.
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		if (bean instanceof RelativeConstraint) {
			RelativeConstraint tcntr = (RelativeConstraint)bean;
			saveAttribute(ATTR_ZINDEX,tcntr.getzIndex(),RomRelativeConstraintConstants.DEFAULT_Z_INDEX);
			
			super.saveElement(tcntr,environment);

			// output horizontal constraints
			for (int k = 0; k < RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS; k++) {
				// Empty slots are skipped. A constraint with only slot 1 filled writes a single
				// child, and on reload that child lands in slot 0, because load assigns slots by
				// list position.
				if (null != tcntr.getHorizontalConstraint(k)) {
					saveSubElement(XMLHorizontalConstraint.ElementName, 
							tcntr.getHorizontalConstraint(k), 
							XMLHorizontalConstraint.class, 
							environment);
				}
			}
			
			// output vertical constraints
			for (int k = 0; k < RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS; k++) {
				if (null != tcntr.getVerticalConstraint(k)) {
					saveSubElement(XMLVerticalConstraint.ElementName, 
							tcntr.getVerticalConstraint(k), 
							XMLVerticalConstraint.class, 
							environment);
				}
			}
			
			// output width constraint, if there is one.
			if (null != tcntr.getWidthConstraint()) {
				saveSubElement(XMLWidthConstraint.ElementName,
						tcntr.getWidthConstraint(),
						XMLWidthConstraint.class,
						environment);
			}
			
			// output height constraint, if there is one.
			if (null != tcntr.getHeightConstraint()) {
				saveSubElement(XMLHeightConstraint.ElementName,
						tcntr.getHeightConstraint(),
						XMLHeightConstraint.class,
						environment);
			}
			
			return true;			
		}
		return false;
	}
	
	@Override
	public boolean saveElement(RomReportElement bean) throws IOException {
		if (doNotWriteOutDeprecatedElements(this)) {
			return false;
		}
		
		// This ROM overload mirrors the one above, with two differences. It writes zIndex without
		// a default. It also calls saveRomSubElement for every slot and for height and width with
		// no null check, leaving any handling of empty values to that method.
		if (bean instanceof RomRelativeConstraint) {
			RomRelativeConstraint tcntr = (RomRelativeConstraint)bean;
			saveAttribute(ATTR_ZINDEX,tcntr.getZIndex());
			
			super.saveElement(tcntr);
			
			// output horizontal constraints
			for (int k = 0; k < RomRelativeConstraintConstants.MAX_HORIZONTAL_CONSTRAINTS; k++) {
				saveRomSubElement(XMLHorizontalConstraint.ElementName, 
						tcntr.fetchHorizontalConstraint(k), 
						XMLHorizontalConstraint.class);
			}
			
			// output vertical constraints
			for (int k = 0; k < RomRelativeConstraintConstants.MAX_VERTICAL_CONSTRAINTS; k++) {
				saveRomSubElement(XMLVerticalConstraint.ElementName, 
						tcntr.fetchVerticalConstraint(k), 
						XMLVerticalConstraint.class);
			}
			
			// output height constraint
			saveRomSubElement(XMLHeightConstraint.ElementName,
					tcntr.getHeightConstraint(),
					XMLHeightConstraint.class);
			
			// output width constraint
			saveRomSubElement(XMLWidthConstraint.ElementName,
					tcntr.getWidthConstraint(),
					XMLWidthConstraint.class);
			
			return true;			
		}
		return false;
	}
}
