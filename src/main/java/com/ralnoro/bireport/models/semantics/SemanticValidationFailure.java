/*
 * Holds one validation finding as a severity label and a message, and renders both as one line of
 * text for printing.
 */
package com.ralnoro.bireport.models.semantics;

/**
 * A single semantic validation failure: its severity and message.
 */
public class SemanticValidationFailure {

    public String getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }

    String severity;
    String message;

    SemanticValidationFailure(String severityArg, String messageArg) {
        severity = severityArg;
        message = messageArg;
    }

    @Override
    public String toString() {
        // For severity "Error" and message "m", this yields Semantic Check:{Error, <tab>'m'}.
        final StringBuilder sb = new StringBuilder("Semantic Check:{");
        sb.append("").append(severity);
        sb.append(", \t'").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
