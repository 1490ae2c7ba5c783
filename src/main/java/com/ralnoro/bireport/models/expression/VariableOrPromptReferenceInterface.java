package com.ralnoro.bireport.models.expression;

/**
 * Interface representing expression elements that act as a variable
 *
 */
public interface VariableOrPromptReferenceInterface {
}
