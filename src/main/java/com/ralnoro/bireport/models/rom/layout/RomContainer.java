/*
 * A contained element that itself holds contained elements and the layout that arranges them.
 * Because RomContainer extends RomContainedElement, a contained element list can include further
 * containers, so the structure nests to any depth. init runs the base initialization and then
 * replaces a missing element list with an empty one; the layout is not defaulted and can stay
 * null.
 */
package com.ralnoro.bireport.models.rom.layout;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.layout.RomContainerInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Arranges contained elements.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Container")
public class RomContainer extends RomContainedElement implements RomContainerInterface {

	/**
	 * Matches the JsonTypeName "Container" and the subtype name registered on RomContainedElement.
	 */
	public static final String ElementName = "Container";

	/*
	 * ================================================================================ INSTANCE DATA
	 * ================================================================================
	 */

	@JsonProperty
	private List<RomContainedElement> containedElementList;

	@JsonProperty
	private RomAbstractLayoutElement layout;

	/*
	 * ================================================================================ GETTERS AND SETTERS
	 * ================================================================================
	 */

	@Override
	@JsonProperty
	@SuppressWarnings({
			"ReturnOfCollectionOrArrayField",
			"MethodDoesntCallSuperMethod"
	})

	public List<RomContainedElement> getContainedElementList() {
		// Returns the live list, so adding to it adds children to this container.
		return containedElementList;
	}

	@Override
	@JsonProperty
	@SuppressWarnings({
			"AssignmentToCollectionOrArrayFieldFromParameter",
			"MethodDoesntCallSuperMethod"
	})
	public void setContainedElementList(List<RomContainedElement> containedElementList) {
		// Stores the caller's list without copying it.
		this.containedElementList = containedElementList;
	}

	/**
	 * Layout rules for the elements of the container.
	 */
	@Override
	@JsonProperty
	public RomAbstractLayoutElement getLayout() {
		return layout;
	}

	@Override
	@JsonProperty
	public void setLayout(RomAbstractLayoutElement layout) {
		// Null is accepted and is not replaced by init.
		this.layout = layout;
	}

	/*
	 * ================================================================================ INIT
	 * ================================================================================
	 */

	@Override
	public void init() {
		// Base initialization first, then the list default.
		super.init();

		// Only a null list is replaced; a supplied list, even an empty one, is kept.
		if (containedElementList == null) {
			containedElementList = new ArrayList<>();
		}
	}
}
