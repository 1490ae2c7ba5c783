/*
 * Updates Selection elements found two levels below a WebContentState. Each one is pointed at the
 * first result definition of the WebContent whose name matches the state's element reference. The
 * binned qualifier is also cleared from every variable in the selection's expression. The
 * selection type is checked by fixupSelectionTags before getResultDefBirdId casts the grandparent.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.expression.AbstractExpression;
import com.ralnoro.bireport.models.expression.Variable;
import com.ralnoro.bireport.models.history.state.Selection;
import com.ralnoro.bireport.models.history.state.WebContentState;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.web.WebContent;

import java.util.List;

public class WebContentStateSelectionConverter82to83 {
	private SASReport report;
	private String startVersion;
	private String finalVersion;
	
	// hide the no-args constructor
	private WebContentStateSelectionConverter82to83() { 
		
	}
	
	public WebContentStateSelectionConverter82to83(SASReport report, String startVersion, 
			                                       String finalVersion) {
		this.report = report;
		this.startVersion = startVersion;
		this.finalVersion = finalVersion; 
	}
	
	public void fixupSelectionTags() {
		List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Selection.class);
		if (elements != null) {
			for (ReportElement element : elements) {
				ReportElement parent = element.getParent();
				if (parent != null) {
					ReportElement grandParent = parent.getParent();
					// Only selections whose grandparent is a WebContentState are changed;
					// selections placed anywhere else are skipped.
					if (grandParent != null && grandParent instanceof WebContentState) {
						Selection selection = (Selection)element;
						String rdBirdId = getResultDefBirdId(selection);
						// When no result definition is found, the selection keeps whatever result
						// definition it already had.
						if (rdBirdId != null) {
							selection.setResultDefinition(rdBirdId);
						}
						
						//Remove binned from expression variables
						removeBinned(selection.getExpression());
					}
				}
			}
		}
	}
	
	private String getResultDefBirdId(Selection selection) {
		String retval = null;
		
		// This cast relies on the caller having already checked that the grandparent is a
		// WebContentState.
		String webContentBirdId = ((WebContentState)selection.getParent().getParent()).getElement();
		if (webContentBirdId != null) {
			List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, WebContent.class);
			if (elements != null) {
				// Takes the result definition list of the first WebContent whose name equals the
				// state's element reference; only the first id in that list is used.
				List<String> rdBirdIds = elements.stream()
					 							 .map(elem->(WebContent)elem)
					 							 .filter(wc->webContentBirdId.equals(wc.getName()))
					 							 .map(pd->pd.getResultDefinitionList())
					 							 .findFirst()
					 							 .orElse(null);
				if ( rdBirdIds != null && !rdBirdIds.isEmpty() ) {
					retval = rdBirdIds.get(0);
 				}
			}
		}
		
		return retval;
	}
	
    private void removeBinned(Expression expr) {
    	List<AbstractExpression> subExprs = expr.traverse();
    	if ( subExprs != null ) {
    		for ( AbstractExpression subExpr : subExprs ) {
    			if ( subExpr instanceof Variable ) {
    				Variable variable = (Variable)subExpr;
    				// Only the binned qualifier is cleared; variables with any other qualifier, or
    				// with none, are left unchanged.
    				if ( Variable.Qualifier.binned.equals(variable.getQualifier()) ) {
    					variable.setQualifier(null);
    				}
    			}
    		}
    	}	
	}
}
