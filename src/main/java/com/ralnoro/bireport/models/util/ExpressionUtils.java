/*
 * Static entry points that answer questions about expressions and data definitions: their shortest
 * time interval, whether they are time sensitive, and which prompts or data items they use. Each
 * method hands the work to ShortestIntervalUtil, TimeSensitiveUtil or PromptUtil and creates a new
 * helper instance where one is needed, so calls share no state. Overloads without a report pass
 * null for it. Set results are LinkedHashSets, so names keep the order in which they were first
 * found.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.BasicDataItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataItem;
import com.ralnoro.bireport.models.expression.AbstractExpression;
import com.ralnoro.bireport.models.names.UniqueNameUtils;
import com.ralnoro.bireport.models.prompts.PromptDefinition;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ExpressionUtils {

    protected static final boolean isFindAllExpressions = true;

    /**
     * Each constant carries a tag equal to its name. lookup maps a tag back to its constant by
     * exact, case-sensitive match and returns null for any other string, including null, so "Yes"
     * yields null.
     */
    public static enum TimeBasedStatus {

        yes("yes"),
        no("no"),
        unknown("unknown");
        private String tag;

        TimeBasedStatus(String s) {
            this.tag = s;
        }

        public String getTag() {
            return this.tag;
        }

        public static TimeBasedStatus lookup(String tagValue) {
            for (TimeBasedStatus s : values()) {
                if (s.getTag().equals(tagValue)) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * Both overloads hand the work to ShortestIntervalUtil; this one also passes the report, which
     * the data-definition form does not take.
     */
    public static BasicDataItem.Interval findShortestInterval(AbstractExpression expression, SASReport report) {

        return ShortestIntervalUtil.findShortestInterval(expression, report);
    }

    public static BasicDataItem.Interval findShortestInterval(DataDefinition dataDefinition) {

        return ShortestIntervalUtil.findShortestInterval(dataDefinition);
    }

    /**
     * Each time-sensitivity check builds a fresh TimeSensitiveUtil, so no state carries over
     * between calls.
     */
    public static boolean isTimeSensitiveDataDefinition(DataDefinition dataDefinition) {

        TimeSensitiveUtil util = new TimeSensitiveUtil();

        return util.topLevelTimeSensitiveDataDefinition(dataDefinition);
    }

    // consider the data source - export report (instance of DataSourceItem or DataSourceAdapter,
    // and one one data definition.
    public static boolean isTimeSensitivePair(ReportElement dataSourcesElement, ReportElement dataDefinitions) {

        TimeSensitiveUtil util = new TimeSensitiveUtil();

        return util.topTimeSensitivePair(dataSourcesElement, dataDefinitions);
    }

    public static boolean isTimeSensitiveExpression(AbstractExpression expression, SASReport report) {

        TimeSensitiveUtil util = new TimeSensitiveUtil();

        return util.topLevelTimeSensitiveExpression(expression, report);
    }

    /**
     * Passes null in place of a report, so the check runs without report context.
     */
    public static boolean isTimeSensitiveExpression(AbstractExpression expression) {

        TimeSensitiveUtil util = new TimeSensitiveUtil();

        return util.topLevelTimeSensitiveExpression(expression, null);
    }

    public static boolean isTimeSensitiveExpressionList(List<AbstractExpression> expressionList) {

        return isTimeSensitiveExpressionList(expressionList, null);
    }

    /**
     * One helper is reused across the list, and the loop returns on the first time-sensitive
     * expression, so later ones are not examined; an empty list gives false.
     */
    public static boolean isTimeSensitiveExpressionList(List<AbstractExpression> expressionList, SASReport report) {

        TimeSensitiveUtil util = new TimeSensitiveUtil();

        for (AbstractExpression expression : expressionList) {
            if (util.topLevelTimeSensitiveExpression(expression, report)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the names found in the definition to prompt elements in the definition's own
     * report. Without a report it returns an empty set, and names that do not resolve are skipped,
     * so names {p1, p2} with only p1 present give {p1}.
     */
    public static Set<PromptDefinition> findPromptsInDataDefinition(DataDefinition dataDefinition) {
        SASReport report = dataDefinition.getSASReport();
        Set<PromptDefinition> prompts = new LinkedHashSet<PromptDefinition>();
        if (report == null) {
            return prompts; // return empty set. can't find the report
        }

        Set<String> promptNames = findPromptNamesInDataDefinition(dataDefinition);
        for (String promptName : promptNames) {
            PromptDefinition prompt = (PromptDefinition) UniqueNameUtils.findElementByName(report, promptName);
            if (prompt != null) {
                prompts.add(prompt);
            }
        }
        return prompts;
    }

    public static Set<String> findPromptNamesInDataDefinition(DataDefinition dataDefinition) {

        Set<String> promptNames = new LinkedHashSet<String>();

        PromptUtil util = new PromptUtil();

        util.topLevelFindPromptNamesInDataDefinition(dataDefinition, promptNames);

        return promptNames;
    }

    public static Set<String> findPromptNamesInExpression(AbstractExpression expression, SASReport report) {

        PromptUtil util = new PromptUtil();

        return util.topLevelFindPromptNamesInExpression(expression, report);
    }

    public static Set<String> findPromptNamesInExpression(AbstractExpression expression) {

        PromptUtil util = new PromptUtil();

        return util.topLevelFindPromptNamesInExpression(expression, null);
    }

    /**
     * Merges the per-expression results into one insertion-ordered set, so results [a, b] then [b,
     * c] become [a, b, c]; an empty list gives an empty set.
     */
    public static Set<String> findPromptNamesInExpressionList(List<AbstractExpression> expressionList, SASReport report) {

        PromptUtil util = new PromptUtil();

        Set<String> promptNames = new LinkedHashSet<String>();

        for (AbstractExpression expression : expressionList) {

            Set<String> names = util.topLevelFindPromptNamesInExpression(expression, report);

            promptNames.addAll(names);
        }
        return promptNames;
    }

    /**
     * Data items are found through PromptUtil, the same helper used for prompt names.
     */
    public static List<DataItem> findUsedDataItems(DataDefinition dataDefinition) {
        PromptUtil util = new PromptUtil();
        return util.topFindDataItemsUsedByDataDefinition(dataDefinition);
    }
}
