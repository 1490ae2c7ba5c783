/*
 * Walks report elements and, in each element that refers to others, changes references from the
 * replacement's before element to its after element under one reference role. A flag records
 * whether any element was rewritten.
 */
package com.ralnoro.bireport.models.version;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

/**
 * Replaces references to renamed elements to maintain referential
 * integrity.
 *
 */
public class ReplacementVisitor extends ReportElementVisitorUtils.BaseVisitor {
	
	public static class Replacement {
		NamedElementInterface before;
		NamedElementInterface after;
		
		public Replacement(NamedElementInterface before, NamedElementInterface after) {
			this.before = before;
			this.after = after;
		}
		
		public NamedElementInterface getBefore() {
			return before;
		}
		
		public NamedElementInterface getAfter() {
			return after;
		}
	}
	
	private boolean modified = false;
	
	private Replacement replacement;
	/**
	 * The role is passed unchanged to changeReferences for every element that is rewritten.
	 */
	private int role;
	
	public ReplacementVisitor(Replacement replacement, int referenceRole) {
		this.replacement = replacement;
		this.role = referenceRole;
	}
	
	@Override
	public ReportElementVisitorInterface.Continuation visit(ReportElement reportElement) {
		// Elements without internal references are passed over, and next is still returned so the
		// walk goes on.
		if (reportElement instanceof InternallyReferringInterface) {
			InternallyReferringInterface referring = 
					(InternallyReferringInterface)reportElement;
			if (referring.hasReferenceTo(replacement.getBefore())) {
				// Both named elements are cast to ReportElement, so each side of the replacement
				// must be a report element.
				referring.changeReferences((ReportElement)replacement.getBefore(),
						(ReportElement)replacement.getAfter(), role);
				// Nothing in this class sets the flag back to false, so once any reference changes
				// it stays true for the rest of the walk.
				setModified(true);
			}
		}
		return ReportElementVisitorInterface.Continuation.next;
	}
	
	public boolean isModified() {
		return modified;
	}
	
	protected void setModified(boolean changed) {
		modified = changed;
	}
}
