/*
 * Adds missing condition parameters so that a visual element condition referring to a Condition
 * with variables gets a parameter for each variable. fixPossibleMismatch walks each visual
 * element's own conditions, the conditions of its table columns and the conditions of its crosstab
 * measures. Each group goes to evaluateVisualElementConditions, which hands every Condition
 * reference to assureConditionParameterMatch. Each parameter added bumps numberOfConversions, and
 * if any were added, one version history transform entry is recorded after the walk.
 */
package com.ralnoro.bireport.models.version.convert82to83;

import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.VisualElement;
import com.ralnoro.bireport.models.conditions.Condition;
import com.ralnoro.bireport.models.conditions.ConditionParameter;
import com.ralnoro.bireport.models.conditions.ConditionParameters;
import com.ralnoro.bireport.models.conditions.ConditionVariable;
import com.ralnoro.bireport.models.conditions.ConditionVariables;
import com.ralnoro.bireport.models.conditions.RangeOrConditionInterface;
import com.ralnoro.bireport.models.conditions.VisualElementCondition;
import com.ralnoro.bireport.models.conditions.VisualElementConditions;
import com.ralnoro.bireport.models.crosstab.Axes;
import com.ralnoro.bireport.models.crosstab.Axis;
import com.ralnoro.bireport.models.crosstab.AxisDimensionInterface;
import com.ralnoro.bireport.models.crosstab.Crosstab;
import com.ralnoro.bireport.models.crosstab.Measure;
import com.ralnoro.bireport.models.crosstab.Measures;
import com.ralnoro.bireport.models.table.Column;
import com.ralnoro.bireport.models.table.Columns;
import com.ralnoro.bireport.models.table.Table;
import com.ralnoro.bireport.models.version.VersionHistoryUtils;

import java.util.List;

/**
 *  Adds missing condition parameters to visual element conditions whose condition defines variables.
 */
public class ConditionParameter82to83 {

    private SASReport report;
    private String startVersion;
    private String finalVersion;


    private ConditionParameter82to83() {}

    /**
     * Counts the parameters added across the walk and decides whether the history entry is
     * written; it is not reset between calls.
     */
    private int numberOfConversions = 0;

    /**
     * Creates a fixer for conditions that have variables but lack matching condition parameters.
     *
     * The majority of this code is boilerplate for finding a condition to correct
     *
     */
    public ConditionParameter82to83(SASReport reportArg, String startVersionArg, String finalVersionArg) {
        report = reportArg;
        startVersion = startVersionArg;
        finalVersion = finalVersionArg;
    }


    /**
     * Walks the visual elements in the report looking for conditions.
     *
     * Then fixes the possible mismatch of Conditions and VisualElementCondition
     */
    public void fixPossibleMismatch() {

        // Visits the conditions of each visual element, its table columns and its
        // crosstab measures, adding any missing condition parameter.
        for (VisualElement visualElement : this.report.getVisualElements().getVisualElementList()) {
            evaluateVisualElementConditions(visualElement.getConditions());
            if (visualElement instanceof Table) {
                Columns columns = ((Table) visualElement).getColumns();
                if (columns != null) {
                    // Only Column children are checked; other kinds of children are passed over.
                    for (Object child : columns.getChildren()) {
                        if (child instanceof Column) {
                            evaluateVisualElementConditions(((Column) child).getConditions());
                        }
                    }
                }
            } else if (visualElement instanceof Crosstab) {
                Axes axes = ((Crosstab)visualElement).getAxes();
                // A crosstab without axes has nothing more to visit, since its own conditions were
                // already handled above.
                if (axes == null) {
                    continue;
                }
                List<Axis> axisList = axes.getAxisList();
                for (Axis axis : axisList) {
                    List<AxisDimensionInterface> children = axis.getDimensionList();
                    for (AxisDimensionInterface child : children) {
                        // Measures are reached through each axis's dimension list, and only
                        // Measures dimensions are visited.
                        if (child instanceof Measures) {
                            List<Measure> measureList = ((Measures)child).getMeasureList();
                            for (Measure measure : measureList) {
                                evaluateVisualElementConditions(measure.getConditions());
                            }
                        }
                    }
                }
            }
        }
        // The transform entry is written at most once per call, and only when at least one
        // parameter was created.
        if (numberOfConversions > 0 ) {
            VersionHistoryUtils.addTransform(report, startVersion, finalVersion, "4.1.0", "4.1.2", "CreatedConditionParameter");
        }
    }


    /**
     * Checks each condition of a VisualElementConditions that references a Condition
     * @param conditions
     */
    private void  evaluateVisualElementConditions(VisualElementConditions conditions){
        if (conditions == null) {
            return;
        }
        List<VisualElementCondition> conditionList = conditions.getConditionList();
        for (VisualElementCondition visualCondition : conditionList) {
            RangeOrConditionInterface obj = visualCondition.getReferenceObject();
            // References to anything other than a Condition are skipped.
            if (obj instanceof Condition) {
                Condition topCondition = (Condition)obj;
                assureConditionParameterMatch(visualCondition, topCondition);
            }
        }
    }


    /**
     * Given a VisualElementCondition and a Condition, analyze the resolutions and make any adjustments necessary
     * @param visualElementCondition
     * @param topCondition
     */
    private  void assureConditionParameterMatch( VisualElementCondition visualElementCondition,
                                                Condition topCondition) {
        ConditionVariables conditionVariables = topCondition.getConditionVariables();
        // A Condition with no variables needs no parameters, so the visual condition is left as it
        // is.
        if (conditionVariables == null) {
            return;
        }
        ConditionParameters conditionParameters = visualElementCondition.getConditionParameters();
        if (conditionParameters == null) {
            // The empty container is attached before the counts are compared, so it stays on the
            // visual condition even when no parameter is added.
            conditionParameters = new ConditionParameters();
            visualElementCondition.setConditionParameters(conditionParameters);
        }
        int parameterCount = conditionParameters.size();
        int variableCount = conditionVariables.size();
        // Only two mismatches are handled below. Any other pair of counts, such as no parameters
        // for two variables, is left unchanged.
        if (parameterCount == variableCount) {
            return;
        }
        // One variable and no parameter: the new parameter binds that single variable to
        // "current".
        if (parameterCount == 0 && variableCount ==1) {
            numberOfConversions++;
            ConditionParameter newConditionParameter = new ConditionParameter();
            conditionParameters.add(newConditionParameter);
            newConditionParameter.setVariable(conditionVariables.get(0).getVariable());
            newConditionParameter.setParameter("current");

        } else if (parameterCount == 1 && variableCount ==2) {
            // Example: variables [a, b] with one existing parameter for b. currentName is b, which
            // differs from a, so the new parameter takes a; had the existing one been a, the new
            // one would take b.
            numberOfConversions++;
            ConditionParameter newConditionParameter = new ConditionParameter();
            newConditionParameter.setParameter("current");
            conditionParameters.add(newConditionParameter);
            // get(0) is read after the add, so this relies on add placing the new parameter after
            // the existing one.
            String currentName = conditionParameters.get(0).getVariable();
            ConditionVariable varOne = conditionVariables.get(0);
            if (currentName.equals(varOne.getVariable())) {
                newConditionParameter.setVariable(conditionVariables.get(1).getVariable());
            } else {
                newConditionParameter.setVariable(varOne.getVariable());
            }
        }
    }
}
