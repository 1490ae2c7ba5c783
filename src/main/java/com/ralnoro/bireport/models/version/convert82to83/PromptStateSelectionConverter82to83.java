/*
 * Finds every Selection whose grandparent is a PromptState. It resolves the PromptState's element
 * through Prompt and PromptDefinition to a result definition id, stores that id on the selection,
 * and clears the binned qualifier from Variable nodes in the selection's expression. The report is
 * searched afresh for each selection.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.expression.AbstractExpression;
import com.ralnoro.bireport.models.expression.Variable;
import com.ralnoro.bireport.models.history.state.PromptState;
import com.ralnoro.bireport.models.history.state.Selection;
import com.ralnoro.bireport.models.prompts.PromptDefinition;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.List;

public class PromptStateSelectionConverter82to83 {
	
	private SASReport report;
	private String startVersion;
	private String finalVersion;

	private PromptStateSelectionConverter82to83() {}
	
	public PromptStateSelectionConverter82to83(SASReport report, String startVersion, String finalVersion) {
		this.report = report;
		this.startVersion = startVersion;
		this.finalVersion = finalVersion;	
	}

	/**
	 * Removes binned qualifier from selection in promptState tags and changes resultDefinition to be the bird id.
	 */
	public void fixupSelectionTags() {
		List<ReportElement> selections = ReportElementVisitorUtils.getElementsByType(this.report, Selection.class);
		if (selections != null) {
			for (ReportElement element : selections) {
				ReportElement parent = element.getParent();
				if (parent != null) {
					ReportElement grandParent = parent.getParent();
					// This grandparent check is the precondition that getResultDefBirdId relies on
					// when it casts the grandparent to PromptState.
					if (grandParent != null && (grandParent instanceof PromptState)) {
						Selection selection = (Selection) element;
						String rdBirdId = getResultDefBirdId(selection);
						// When no result definition is resolved, the existing value is kept, but
						// binned qualifiers are still removed.
						if (rdBirdId != null) {
							selection.setResultDefinition(rdBirdId);
						}
						removeBinned(selection.getExpression());
					}
				}
			}
		}
	}
	
	/**
	 * Follows the chain PromptState element, Prompt with that name, its definition reference,
	 * PromptDefinition with that name, then the first id in its result definition list. Any
	 * missing link gives null, and the first match wins when names repeat.
	 */
	private String getResultDefBirdId(Selection selection) {
		String retval = null;
		String promptBirdId = ((PromptState)selection.getParent().getParent()).getElement();
		if (promptBirdId != null) {
			List<ReportElement> promptElements = ReportElementVisitorUtils.getElementsByType(this.report, Prompt.class);
			if (promptElements != null) {
				//Get the promptdefinition birdid corresponding to the promptBirdId.
				String promptDefBirdId = promptElements.stream().
						map(elem -> (Prompt) elem).
						filter(prompt -> promptBirdId.equals(prompt.getName())).
						map(prompt -> prompt.getDefinitionReference()).
						findFirst().orElse(null);
				if (promptDefBirdId != null) {
					promptElements = ReportElementVisitorUtils.getElementsByType(this.report, PromptDefinition.class);
					if (promptElements != null) {
						//Get the result definition birdids corresponding to the promptDefBirdId.
						List<String> rdBirdIds = promptElements.stream().
								map(elem -> (PromptDefinition) elem).
								filter(pd -> promptDefBirdId.equals(pd.getName())).
								map(pd -> pd.getResultDefinitionList()).
								findFirst().orElse(null);
						if (rdBirdIds != null && ! rdBirdIds.isEmpty()) {
							retval = rdBirdIds.get(0);
						}
					}
				}
			}
		}
		return retval;
	}
	
	private void removeBinned(Expression expr) {
		// Only Variable nodes are examined, and only a binned qualifier is cleared; other
		// qualifiers are left in place.
		List<AbstractExpression> subExprs = expr.traverse();
		if (subExprs != null) {
			for (AbstractExpression subExpr : subExprs) {
				if (subExpr instanceof Variable) {
					Variable variable = (Variable) subExpr;
					if (Variable.Qualifier.binned.equals(variable.getQualifier())) {
						variable.setQualifier(null);
					}
				}
			}
		}
	}

}
