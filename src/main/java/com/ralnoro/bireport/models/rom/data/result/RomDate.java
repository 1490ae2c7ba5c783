/*
 * Wraps a single date and maps it to and from a string for JSON through XMLDateUtil. Both Date
 * accessors clone the value, so callers never share the stored instance. The string setter clears
 * the date first and parses only a string that Utils.isNotEmpty accepts; any other string leaves
 * the date null, and the string getter then returns null instead of formatting.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.annotation.JsonValue;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.RomDateInterface;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.util.Date;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(RomDate.ElementName)
public class RomDate extends RomReportElement implements RomDateInterface  {
    
    public static final String ElementName = "Date";

    /**
     * Constructor.
     */
    public RomDate() {
    }
    
    public RomDate(String dateString) {
        // Parses through setValueStr, so the same empty-string rule applies here.
        setValueStr(dateString);
    }
    
    @Override
    public void init() {
        super.init();
    }

    @JsonIgnore
    private Date generated;
    
    @Override
    @JsonIgnore
    public Date getGenerated() {
        return generated != null? (Date)generated.clone() : null;
    }

    @Override
    @JsonIgnore
    public void setGenerated(Date dateArg) {
        this.generated = dateArg != null? (Date)dateArg.clone() : null;
    }

    @JsonProperty("value")
    @JsonValue
    public String getValueStr() {
        return this.generated == null? null : XMLDateUtil.makeGMToutput(this.generated);
    }

    @JsonProperty("value")
    @JsonValue
    public void setValueStr(String valueStr) {
        this.generated = null;
        if(Utils.isNotEmpty(valueStr)) {
            this.generated = XMLDateUtil.stringToJavaDate(valueStr);
        }
    }

}
