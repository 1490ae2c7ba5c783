/*
 * Wraps the list of interactions of a report element and guarantees a non-null list once init has
 * run. Jackson fills the list through the setter, and init then replaces a missing list with an
 * empty ArrayList so later code can iterate without null checks.
 */
package com.ralnoro.bireport.models.rom.interaction;

import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.interaction.RomInteractionsInterface;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
@JsonListCollapse
public class RomInteractions extends RomReportElement implements RomInteractionsInterface {

	/**
	 * Element name constant for this type.
	 */
	public static final String ElementName = "Interactions";

	/*
	 * ================================================================================ INSTANCE DATA
	 * ================================================================================
	 */

	private List<RomInteraction> interactionList;

	/*
	 * ================================================================================ METHODS
	 * ================================================================================
	 */

	/**
	 * List of defined interaction containers.
	 */
	@Override
	@SuppressWarnings({
			"ReturnOfCollectionOrArrayField",
			"MethodDoesntCallSuperMethod",
	})
	public List<RomInteraction> getInteractionList() {
		// Returns the stored list itself, not a copy, so changes made through it change this
		// element.
		return interactionList;
	}

	@Override
	@SuppressWarnings({
			"AssignmentToCollectionOrArrayFieldFromParameter",
			"MethodDoesntCallSuperMethod",
	})
	public void setInteractionList(List<RomInteraction> interactionList) {
		// Keeps the caller's list as is; later changes by the caller show up here.
		this.interactionList = interactionList;
	}

	/*
	 * ================================================================================ INIT
	 * ================================================================================
	 */

	@Override
	public void init() {
		// Base initialization runs first, before the list is defaulted.
		super.init();

		// Only a null list is replaced; an existing list, even an empty one, is kept.
		if (interactionList == null) {
			interactionList = new ArrayList<>();
		}
	}

}
