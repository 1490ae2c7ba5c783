package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;

public abstract class AbstractReference {
	// purpose roles are defined in the attribute definition class.  values here obtained from 
	// an examination of various definition clauses.
	public static final int ROLE_UNKNOWN = 0;            // should not see this
	/**
	 * Several role IDs share one number space with gaps; the matching logic works on
	 * ReferencePurpose values, not on these raw ints.
	 */
	public static final int ROLE_DEFAULT = 1;            // this should not be seen either
	public static final int ROLE_REFERENCE = 2;          // unclassified reference (not unknown)
	public static final int ROLE_ACTION = 3;             // define as action to cancel it
	public static final int ROLE_FILTER = 4;             // used with interaction filters
	public static final int ROLE_VALUE = 5;				 // define as value to represent targetRole="value"
	public static final int ROLE_DATA = 10;              // used with sections to identify summarized data
	public static final int ROLE_PRIMARY_DATA = 11;      // used with sections to identify detail data
	public static final int ROLE_DATAS = 12;             //        ("Input Data Objects")
	public static final int ROLE_DATASOURCE = 15;        // purpose can be datasource
	public static final int ROLE_VARIABLE = 20;          // applies for graph references to variables
	public static final int ROLE_GEO_DATAS = 21;         // Geographic Datas
	/**
	 * Same value as ROLE_GEO_DATAS, so these two roles cannot be told apart by number.
	 */
	public static final int ROLE_GEO_DATA = 21;          // Geographic Data
	public static final int ROLE_LOOKUP = 22;            // lookup role (from styling)
	public static final int ROLE_BASE = 23;
	public static final int ROLE_STYLE = 30;             // created with composed style strings
	public static final int ROLE_PARAMETER = 40;
	public static final int ROLE_SECTION = 50;
	public static final int ROLE_TARGET_VARIABLE = 201;  // the target of a parameter variable
	public static final int ROLE_SOURCE_VARIABLE = 200;  // the source of a parameter variable
	public static final int ROLE_TARGET_DATA = 311;      // the target of a parameter data
	public static final int ROLE_SOURCE_DATA = 310;      // the source of a parameter data
	public static final int ROLE_RESPONSE = 401;		
	public static final int ROLE_RESULT = 403;
	public static final int ROLE_CATEGORY = 402;
	public static final int ROLE_DEFINITION = 500;       // points to wrapped objects of the visual element
	public static final int ROLE_VALUEITEM = 601;
	public static final int ROLE_LABELITEM = 602;
	public static final int ROLE_TOTAL_ITEMS = 610;      // points to total objects of the visual element
	public static final int ROLE_SUBTOTAL_ITEMS = 611;   // points to total objects of the visual element
	public static final int ROLE_SCHEME = 700;           // on reference to color scheme
	public static final int ROLE_TARGET = 800;
	public static final int ROLE_ELEMENT = 900;

	/**
	 * Surrogate and containment sit outside the numeric groupings and must stay distinct from all
	 * other roles.
	 */
	public static final int ROLE_SURROGATE = 999;        // surrogate reference from SAME file, so no re-preservation needed.
	public static final int ROLE_CONTAINMENT = 988;		 //artifically constructed role for protocol generation.

	protected int purpose;

	// for marshaling
	protected AbstractReference() {
	}

	protected AbstractReference(int purpose) {
		this.purpose = purpose;
	}

	// return true if matching purposes
	// this is the master method for determining if purposes match.
	// it assumes that token synonyms have already been collapsed to
	// a singular ID.
	public static boolean isMatchingPurpose(int lookingForPurpose, int myPurpose) {
		// Unregistered IDs look up as null, which the overload below treats as an unknown purpose.
		ReferencePurpose sourcePurpose = ReferencePurpose.lookup(myPurpose);
		ReferencePurpose targetPurpose = ReferencePurpose.lookup(lookingForPurpose);
		return isMatchingPurpose(sourcePurpose, targetPurpose);
	}

	// return true if matching purposes
	public static boolean isMatchingPurpose(ReferencePurpose mine, ReferencePurpose sought) {
		// Matches when both sides are null or Unknown, when the sought purpose is null, Default or
		// Unknown and mine is set, or when both are the same value. For example, mine Filter
		// matches sought Default but not sought Value.
		return (((mine == null || mine == ReferencePurpose.Unknown) && (sought == null || sought == ReferencePurpose.Unknown))
				|| (mine != null && (sought == null || sought == ReferencePurpose.Default || sought == ReferencePurpose.Unknown))
				|| (mine != null && sought != null && mine == sought));
	}

	public int getPurpose() {
		return purpose;
	}
	
	protected void setPurpose(int purpose) {
		this.purpose = purpose;
	}

	public abstract ReportElement getSource();

	public abstract ReportElement getTarget();
	
	public static AbstractReference createReference(ReportElement from, ReportElement target, String name, ReferencePurpose purpose) {
		// A Surrogate purpose takes the surrogate path before the named path, so named targets
		// with this purpose still get a SurrogateReference.
		if (purpose == ReferencePurpose.Surrogate)
			return new SurrogateReference((SurrogateReferentInterface) from, (SurrogateReferrerInterface) target, purpose);
		else 
		if (purpose != null)
			return new ReferenceByName((InternallyReferringInterface)from, (NamedElementInterface)target, 
					name == null && target != null ? ((NamedElementInterface)target).getName() : name, purpose);
		else {
			// use purpose if provided
			// if purpose is not given, use other types to create a reference
			// if none are available, return null
			if (! (target instanceof NamedElementInterface) && target instanceof SurrogateReferrerInterface)
				return new SurrogateReference((SurrogateReferentInterface) from, (SurrogateReferrerInterface) target, ReferencePurpose.Surrogate);
			else
			if (target instanceof NamedElementInterface)
				return new ReferenceByName((InternallyReferringInterface)from, (NamedElementInterface)target, 
						name == null ? ((NamedElementInterface)target).getName() : name,
								ReferencePurpose.Default);
		}
		// Reached only when no purpose is given and the target is neither named nor a surrogate
		// referrer, including a null target.
		return null;
	}
}
