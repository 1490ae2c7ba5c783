package com.ralnoro.bireport.models.conditions;

import com.ralnoro.bireport.models.ReportElementInterface;

/**
 * 
 * Interface for Report Model types of property conditionScopesElement.
 * 
 */
public interface ConditionScopesElementInterface extends ReportElementInterface
{
}
