package com.ralnoro.bireport.models.conditions;

/**
 *
 * Identifies clause instances which are suitable for use in an AlertableState clause.
 *
 */
public interface AlertableClauseInterface
{
    // no members to implement
}
