package com.ralnoro.bireport.models.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Represents a result of report validation operation.
 * <p>
 * The class provides all necessary methods to work with a validation result. The result
 * object can be conveniently serialized to and read from JSON string using the {@link
 * #parse(String)} and {@link #toJsonString} methods
 */
@SuppressFBWarnings("MS_MUTABLE_COLLECTION_PKGPROTECT")
public class ValidationResult 
{
    /**
     * Each constant carries the string used as the "level" value in JSON; toString returns that
     * string rather than the enum name, so JSON and lookups work on "schemaInvalid" and
     * "schemaValid".
     */
    public enum LEVEL
        {
        SCHEMA_INVALID("schemaInvalid"),
        SCHEMA_VALID("schemaValid")
        ;

        private final String value;
        LEVEL(String value) {
            this.value = value;
        }

        public String toString(){
            return value;
        }
    };

    private  LEVEL _level;
    private String schema;
    /**
     * Starts as an empty list, but setMessages can replace it with null; toMap treats null and
     * empty alike and writes no "messages" key.
     */
    private List<ValidationMessage> _messages = new ArrayList<>();

    public ValidationResult() { }

    /**
     * The given list is stored as passed, not copied, so later changes by the caller show through
     * getMessages.
     */
    public ValidationResult(LEVEL level, String schema, List<ValidationMessage> messages) {
        setLevel(level);
        setSchema(schema);
        setMessages(messages);
    }

    public LEVEL getLevel() 
        {
        return _level;
        }
    
    public void setLevel ( LEVEL level ) 
        {
        _level = level;
        }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public List<ValidationMessage> getMessages() {
        return _messages;
    }

    public void setMessages(List<ValidationMessage> messages)  {
        _messages = messages;
    }

    // Keys should match the possible enum values (avoid error handling for cases)
    private static final ObjectMapper mapper = new ObjectMapper();
    /**
     * Built from LEVEL.toString(), so a new enum constant is picked up here and by parsing with no
     * other change.
     */
    public static final Set<String> VALID_LEVELS;
    private static final Map<String, LEVEL> LEVEL_MAP;
    static {
        // Runs once at class load. Collectors.toMap throws on duplicate keys, so two constants
        // with the same string would stop the class from loading.
        List<LEVEL> levelList = Arrays.asList(LEVEL.values());
        List<String> levelStringList = levelList.stream().map(v -> v.toString()).collect(Collectors.toList());
        VALID_LEVELS = new HashSet<>(levelStringList);
        LEVEL_MAP = levelList.stream().collect(Collectors.toMap(LEVEL::toString, Function.identity()));
    }

    /**
     * Creates an instance of the class from the given map object
     * @param map map object with keys accepted to parse the validation result
     */
    private ValidationResult(Map<String, Object> map) {
        // A null map leaves every field at its default, with messages an empty list; create()
        // relies on this.
        if (map==null) {
            _level = null;
            schema = null;
        } else {
            // Unknown keys are ignored. A key repeated in the map cannot occur, so each field is
            // set at most once.
            map.forEach((k,v) -> {
                switch (k) {
                    case "level":
                        // Edge case: actually validate 'level' value against valid string set
                        // to fail silently in case of unexpected values
                        _level = VALID_LEVELS.contains(v) ? LEVEL_MAP.get(v) : null;
                        break;
                    case "schema":
                        // A non-string "schema" value throws ClassCastException here.
                        schema = (String) v;
                        break;
                    case "messages":
                        // The cast is unchecked. A non-list value fails here, and a null value
                        // fails on stream(), so a "messages" key with JSON null cannot be parsed.
                        List<Map<String,String>> messagesList = (List<Map<String,String>>) v;
                        _messages = messagesList.stream().map(m -> ValidationMessage.parse(m)).collect(Collectors.toList());
                        break;
                }
            });
        }
    }

    /**
     * Creates an instance of the class from the given map object
     * @param map map object with keys accepted to parse the validation result
     * @return created instance
     */
    public static ValidationResult parse(Map<String, Object> map) {
        return new ValidationResult(map);
    }

    /**
     * Parses JSON string to a validation result
     * @param json JSON-formatted string representing the validation result
     * @return created instance
     */
    public static ValidationResult parse(String json) throws IOException {
        // Jackson throws IOException on malformed JSON. Input that is the literal null yields a
        // null map, which gives an empty result.
        Map<String, Object> map = mapper.readValue(json,new TypeReference<Map<String,Object>>(){});
        return new ValidationResult(map);
    }

    /**
     * Creates an instance of validation result with the given level and schema JSON
     * @param level report level of validation
     * @param schema a JSON-formatted schema used in the validation process
     * @return created result object
     */
    public static ValidationResult create(LEVEL level, String schema) {
        // Starts from the empty result, so messages is an empty list, not null.
        ValidationResult status = create();
        status.setLevel(level);
        status.setSchema(schema);
        return status;
    }

    /**
     * Creates an empty validation result object
     * @return empty validation result
     */
    public static ValidationResult create() {
        return new ValidationResult(null);
    }

    /**
     * Returns a map object representing the validation result
     * @return map object
     */
    public Map<String, Object> toMap() {
        // Null fields and an empty message list are left out, so parse(toJsonString()) gives back
        // an equal result in which an empty list stays empty.
        Map<String, Object> result = new HashMap<>();
        if (_level != null) result.put("level", _level.toString());
        if (schema != null) result.put("schema", schema);
        if (_messages != null && !_messages.isEmpty()) result.put("messages",_messages.stream().map(m -> m.toMap()).collect(Collectors.toList()));
        return result;
    }

    /**
     * Serializes the validation result to the JSON string
     * @return JSON-formatted string representing the validation result
     */
    public String toJsonString() {
        // Errors are logged and turned into a null return rather than thrown, so callers must
        // check for null.
        StringWriter writer = new StringWriter();
        try {
            mapper.writeValue(writer, toMap());
            return writer.toString();
        } catch (IOException e) {
            ReportLogger.getLogger().error("ValidationResult", e);
            return null;
        }
    }
    
    /////////////////////////////////////
    /// Obsolete fields and methods
    /////////////////////////////////////
    
    @Deprecated 
    private boolean valid;
    
    @Deprecated
    private String message;
    
    /**
     * The old constructors set only the deprecated fields; level and schema stay null and messages
     * stays empty.
     */
    @Deprecated
    public ValidationResult(boolean valid) {
        this.valid = valid;
    }

    @Deprecated
    public ValidationResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }

    @Deprecated
    public boolean isValid(){
        return valid;
    }
    
    @Deprecated
    public String getMessage(){
        return message;
    }
}
