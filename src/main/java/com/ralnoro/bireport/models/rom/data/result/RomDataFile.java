/*
 * Describes a result whose data lives in a file named by the file string rather than inline, with
 * the same indexed, column-header, format-variant and available-row-count settings as RomData.
 * Each setting is kept as a nullable wrapper. Jackson reads and writes the wrapper through the
 * JSON-named accessors, while the primitive accessors hidden from Jackson go through the inherited
 * coerce. Both setAvailableRowCount overloads write the same field: one boxes a long, and one
 * keeps a possible null.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDataFileInterface;

/**
 * RomDataFile
 * <p>
 * Purpose: represent the file-based data of a single result within a result
 * set.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDataFile.ElementName)
public class RomDataFile extends RomAbstractResultData implements RomDataFileInterface {
    public static final String ElementName = "DataFile";

    @Override
    public void init() {
        super.init();
    }

    /**
     * Names the data file; it is stored and returned as given, with no checks.
     */
    @JsonProperty
    private String file;

    @JsonProperty("indexed")
    private Boolean indexed;

    @JsonProperty("columnHeaders")
    private Boolean columnHeaders;

    @JsonProperty("formatVariant")
    private String formatVariant;

    @JsonProperty("availableRowCount")
    private Long availableRowCount;

    @Override
    @JsonIgnore
    public boolean isIndexed() {
        // This is the primitive view for callers; an unset field shows as null only through
        // isIndexedAsBoolean.
        return coerce(indexed);
    }

    @Override
    @JsonProperty("indexed")
    public Boolean isIndexedAsBoolean() {
        return indexed;
    }

    @Override
    @JsonProperty("indexed")
    public void setIndexed(Boolean indexed) {
        this.indexed = indexed;
    }

    @Override
    @JsonIgnore
    public boolean isColumnHeaders() {
        return coerce(columnHeaders);
    }

    @Override
    @JsonProperty("columnHeaders")
    public Boolean isColumnHeadersAsBoolean() {
        return columnHeaders;
    }

    @Override
    @JsonProperty("columnHeaders")
    public void setColumnHeaders(Boolean columnHeaders) {
        this.columnHeaders = columnHeaders;
    }

    @Override
    @JsonProperty("formatVariant")
    public String getFormatVariant() {
        return formatVariant;
    }

    @Override
    @JsonProperty("formatVariant")
    public void setFormatVariant(String formatVariant) {
        this.formatVariant = formatVariant;
    }

    @Override
    @JsonIgnore
    public long getAvailableRowCount() {
        return coerce(availableRowCount);
    }

    @Override
    @JsonProperty("availableRowCount")
    public Long getAvailableRowCountAsLong() {
        return availableRowCount;
    }

    @Override
    @JsonIgnore
    public void setAvailableRowCount(long availableRowCount) {
        // Boxes the primitive into the shared field, so after this call getAvailableRowCountAsLong
        // is never null.
        this.availableRowCount = availableRowCount;
    }

    @Override
    @JsonProperty("availableRowCount")
    public void setAvailableRowCount(Long availableRowCount) {
        this.availableRowCount = availableRowCount;
    }

    @Override
    @JsonProperty
    public String getFile() {
        return file;
    }

    @Override
    @JsonProperty
    public void setFile(String file) {
        this.file = file;
    }
}
