package com.ralnoro.bireport.models.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Object containing a type and a message.
 */
@SuppressFBWarnings(value = { "MS_MUTABLE_COLLECTION_PKGPROTECT", "MS_MUTABLE_COLLECTION_PKGPROTECT" }, justification = "")
public class ValidationMessage {

  public enum TYPE {
      SCHEMA_FATAL("schemaFatal"), //$NON-NLS-1$
      SCHEMA_ERROR("schemaError"); //$NON-NLS-1$
    private final String type;

    private TYPE(final String type) {
      this.type = type;
    }

    @Override
    public String toString() {
      return this.type;
    }
  }

  // message attributes
  private TYPE _type;
  private String _message;

  public ValidationMessage() {
    // Do nothing
  }

  public ValidationMessage(TYPE type, String message) {
    _type = type;
    _message = message;
  }

  public TYPE getType() {
    return this._type;
  }
  public void setType(TYPE type) {
    this._type = type;
  }

  public String getMessage() {
    return this._message;
  }
  public void setMessage(String message) {
    this._message = message;
  }

  // Reusable instance of ObjectMapper
  private static final ObjectMapper mapper = new ObjectMapper();

  // list of valid type objects
  public static final Set<String> VALID_TYPES;

  // map of strings to type objects
  private static final Map<String, TYPE> TYPE_MAP;

  static {
    final List<TYPE> typeList = Arrays.asList(TYPE.values());
    final List<String> typeStringList = typeList.stream().map(v -> v.toString()).collect(Collectors.toList());
    VALID_TYPES = new HashSet<>(typeStringList);
    // toMap would throw at class load if two constants shared a string, so each type string must
    // be unique.
    TYPE_MAP = typeList.stream().collect(Collectors.toMap(TYPE::toString, Function.identity()));
  }

  // takes a Map (json), sets type and message, or leaves null if input is null
  private ValidationMessage(Map<String, String> map) {
    // A null map leaves both fields null, which is how create() builds an empty message.
    if (map == null) {
      _type = null;
      _message = null;
    }
    else {
      map.forEach((k, v) -> {
        switch (k) {
          // An unknown type string gives a null type rather than an error; keys other than type
          // and message are ignored.
          case "type": this._type = VALID_TYPES.contains(v) ? TYPE_MAP.get(v) : null; break; //$NON-NLS-1$
          case "message": this._message = v; break; //$NON-NLS-1$
          default: // Do nothing
        }
      });
    }
  }

  /**
   * Wraps the given json map as a ValidationMessage.
   *
   * @param map
   *        json object to parse as a ValidationMessage.
   * @return
   *         a ValidationMessage with data from the map if
   *         there is any. Otherwise an empty ValidationMessage.
   */
  public static ValidationMessage parse(Map<String, String> map) {
    return new ValidationMessage(map);
  }

  /**
   * Creates a map from a json string, wraps it into a
   * ValidationMessage, and returns it. The input string
   * must contain valid json.
   *
   * @param json
   *        provided json string.
   * @return
   *        after parsing, a ValidationMessage object created from
   *        the object map for input json.
   * @throws IOException
   *        if the underlying ObjectMapper encounters an error.
   */
  public static ValidationMessage parse(String json)
  throws IOException {
    // Non-string JSON values for a key make readValue fail with an IOException instead of being
    // converted.
    Map<String, String> map = mapper.readValue(json, new TypeReference<Map<String, String>>(){});
    return parse(map);
  }

  /**
   * Creates a validation message with the provided type and message.
   *
   * @param type
   *        type of message
   * @param message
   *        message content
   * @return
   *        ValidationMessage with provided type and message
   */
  public static ValidationMessage create(TYPE type, String message) {
    ValidationMessage _message = ValidationMessage.create();
    _message.setType(type);
    _message.setMessage(message);
    return _message;
  }

  /**
   * Creates an empty ValidationMessage.
   *
   * @return
   *         empty ValidationMessage object.
   */
  public static ValidationMessage create() {
    return new ValidationMessage(null);
  }

  /**
   * Returns a Map representing this ValidationMessage;
   * this is used to output as json data.
   *
   * @return
   *         a map of this ValidationMessage's attributes.
   */
  public Map<String, String> toMap() {
    Map<String, String> result = new HashMap<>();
    // Null fields are left out, so an empty message serializes as {}.
    if (this._type != null) {
      result.put("type", this._type.toString()); //$NON-NLS-1$
    }
    if (this._message != null) {
      result.put("message", this._message); //$NON-NLS-1$
    }
    return result;
  }

  /**
   * Returns a json representation of this ValidationMessage.
   *
   * @return
   *        this ValidationMessage as a json string, or null
   *        if there are io problems.
   */
  public String toJsonString() {
    // write map to string via instance of object mapper
    StringWriter writer = new StringWriter();
    try {
      mapper.writeValue(writer, this.toMap());
      return writer.toString();
    }
    catch (IOException e) {
      ReportLogger.getLogger().error("ValidationMessage", e); //$NON-NLS-1$
      return null;
    }
  }
}
