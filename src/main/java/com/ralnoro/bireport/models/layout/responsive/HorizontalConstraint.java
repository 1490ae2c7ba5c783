/*
 * HorizontalConstraint places an element horizontally, relative to an anchor element named by a
 * string, using anchor position, position and offset fields inherited from
 * AbstractAnchoredConstraint. The two string setters accept only values that match
 * AnchorPositionType or PositionType, or null, and report anything else. The anchor is kept as a
 * name plus a resolved LayoutAnchorElementInterface. Rom bean conversion and deep copying carry
 * both the name and the object, and loading resolves the object by name either at once or through
 * a deferred resolver. The reference methods let an anchor's replacement be found and swapped in.
 */
package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.AbstractAnchoredConstraint;
import com.ralnoro.bireport.models.layout.LayoutAnchorElementInterface;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHorizontalConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

public class HorizontalConstraint extends AbstractAnchoredConstraint implements InternallyReferringInterface {

	/**
	 * Set the anchorPosition property. The anchor position is used for
	 * anchoring.
	 *  
	 * @param anchorPosition a String
	 */
	public void setAnchorPosition(String anchorPosition) {
		setAnchorPosition(anchorPosition,false);
	}

	/**
	 * Set the anchorPosition property. The anchor position is used for
	 * anchoring.
	 *  
	 * @param anchorPosition a String
	 */
	public void setAnchorPosition(String anchorPosition, boolean lenient) {
		// Null clears the field. A value that does not match leaves the field as it was and is
		// passed to reportInvalidArgument with the lenient flag.
		if (anchorPosition == null || AnchorPositionType.matchesKey(anchorPosition)) {
			this.anchorPosition = anchorPosition;
		} else {
			reportInvalidArgument("bireport.models.horizontalConstraint.anchorPosition.fmt", anchorPosition, AnchorPositionType.list(), lenient);
		}
	}


	/**
	 * Set the position property. The position determines the default position of the
	 * section within its layout container.
	 * 
	 * @param position a String
	 */
	public void setPosition(String position) {
		setPosition(position,false);
	}

	/**
	 * Set the position property. The position determines the default position of the
	 * section within its layout container.
	 * @param position a String
	 */
	public void setPosition(String position, boolean lenient) {
		// Uses the same accept-or-report rule as setAnchorPosition, checked against PositionType.
		if (position == null || PositionType.matchesKey(position)) {
			this.position = position;
		} else {
			reportInvalidArgument("bireport.models.horizontalConstraint.position.fmt", position, PositionType.list(), lenient);
		}
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Matches when the element is the very object already resolved as the anchor, or when its
		// name equals the anchor name.
		return (element == getAnchorObject()) || hasReferenceTo(element.getName());
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// A null or empty anchor never matches. With a non-empty anchor, a null elementName throws
		// NullPointerException.
		return (Utils.isNotEmpty(getAnchor())) && elementName.equals(getAnchor());
	}

	@Override
	public void changeReferences(ReportElement from, ReportElement to,
			int purpose) {
		// The purpose argument is not consulted here. Any element whose name equals the anchor
		// name is swapped in, and it is cast to NamedElementInterface without a type check.
		if ( ((NamedElementInterface) from).getName().equals(getAnchor())) {
			setAnchorObject((LayoutAnchorElementInterface) to);
		} 
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		// Records a reference with purpose 1 whenever an anchor name is set, passing the resolved
		// object even when it is still null.
		if ( getAnchor() != null) {
			collected.add(new ReferenceByName(this,getAnchorObject(),getAnchor(),1));
		}
	}


	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Returns the bean already recorded under this element's key, so a constraint reached more
		// than once maps to a single bean.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomHorizontalConstraint newHorizontalConstraintBean = new RomHorizontalConstraint();
		fillRomBean(newHorizontalConstraintBean,dictionary);
		return newHorizontalConstraintBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomHorizontalConstraint bean = (RomHorizontalConstraint) createdBean;
		bean.setAnchor(getAnchor());
		if (getAnchorObject() != null) {
			// The anchor object is converted through the same dictionary, so an anchor whose bean
			// is already recorded contributes that bean.
			bean.setAnchorObject((RomReportElement) getAnchorObject().makeRomBean(dictionary));
		} 
		bean.setAnchorPosition(getAnchorPosition());
		bean.setPosition(getPosition());
		// The offset is always wrapped in a new RomLengthOrInteger, even when it is unset.
		bean.setOffset(new RomLengthOrInteger(getOffset()));
	}

	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomHorizontalConstraint bean = (RomHorizontalConstraint) romBean;
		// These go through the non-lenient setters, so invalid anchor position or position values
		// from the bean are reported with lenient set to false.
		setAnchor(bean.getAnchor());
		setAnchorPosition(bean.getAnchorPosition());
		setPosition(bean.getPosition());
		setOffset(new LengthOrInteger(bean.getOffset()));
		String anchorName = getAnchor();
		if (Utils.isNotEmpty(anchorName)) {
			// A name found in the map is used at once. Otherwise a resolver is queued, so an
			// anchor loaded later can still be linked once all names are known.
			UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(anchorName);
			if (unique != null) {
				setAnchorObject((LayoutAnchorElementInterface) unique);
			} else {
				beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, anchorName) {

					@Override
					public void resolve(Map<String, ReportElement> names) {
						// Applies a match only when the name is present in the final map, casting
						// the referring element back to HorizontalConstraint. Otherwise the anchor
						// object stays null.
						LayoutAnchorElementInterface anchorElem = (LayoutAnchorElementInterface) names.get(getReference());
						if ( anchorElem != null) {
							((com.ralnoro.bireport.models.layout.responsive.HorizontalConstraint) getReferringElement()).setAnchorObject(anchorElem);
						}
					}
				});
			}
		}
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		// The new empty constraint is the target that fillDeepCopy fills with this element's
		// properties.
		HorizontalConstraint duplicate = new HorizontalConstraint();
		return fillDeepCopy(copyArtifacts,duplicate);
	}


	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.ReportElement#fillDeepCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts, com.ralnoro.bireport.models.ReportElement)
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		HorizontalConstraint dup = (HorizontalConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The anchor name is copied first, and the anchor object is then deep-copied with the same
		// artifacts so shared anchors are handled consistently.
		dup.setAnchor(getAnchor());
		if ( anchorObject != null) {
			dup.setAnchorObject((LayoutAnchorElementInterface) anchorObject.deepCopy(copyArtifacts));
		}
		dup.setAnchorPosition(getAnchorPosition());
		dup.setPosition(getPosition());
		// The duplicate shares the same offset instance rather than receiving a copy of it.
		dup.setOffset(getOffset());
		return dup;
	}
}
