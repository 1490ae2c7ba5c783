package com.ralnoro.bireport.models.semantics;

/**
 * Detect errors in the consistency of the current SAS Report and add them
 * to the given collection of semantic validation failures.
 */
public interface SemanticValidationInterface {
    /**
     * Implementations should report through the severity methods so the caller's wanted levels are
     * honoured.
     */
    public void collectSemanticValidationFailures(SemanticValidationFailures sve);
}
