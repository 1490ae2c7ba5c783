/*
 * Models the top-level saved state of a report: namespace, creating version, user, path, a
 * timestamp, offsets, parameters, data, visual element states and a view. Most values map straight
 * to JSON fields, but three are reshaped. The date travels as a string, while the parameters and
 * visual element wrappers are exposed only as their inner lists, which are created on demand when
 * JSON is read. The typed accessors for those three are excluded from JSON and give Java code the
 * real objects.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.RomTopLevel;
import com.ralnoro.bireport.models.rom.iface.history.state.RomSASReportStateInterface;
import com.ralnoro.bireport.models.rom.misc.RomLength;
import com.ralnoro.bireport.models.xml.text.XMLDateUtil;

import java.util.Date;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("SASReportState")
public class RomSASReportState extends RomTopLevel implements RomSASReportStateInterface {

    public static final String ElementName = "SASReportState";

    @JsonProperty
    private String xmlns;

    @Override
    @JsonProperty
    public String getXmlns() {
        return this.xmlns;
    }

    @Override
    @JsonProperty
    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }

    @JsonProperty
    private String createdVersion;

    @Override
    @JsonProperty
    public String getCreatedVersion() {
        return this.createdVersion;
    }

    @Override
    @JsonProperty
    public void setCreatedVersion(String createdVersion) {
        this.createdVersion = createdVersion;
    }

    @JsonProperty
    private String username;

    @Override
    public String getUsername() {
        return this.username;
    }

    @Override
    @JsonProperty
    public void setUsername(String username) {
        this.username = username;
    }

    @JsonProperty
    private String path;

    @Override
    @JsonProperty
    public String getPath() {
        return this.path;
    }

    @Override
    @JsonProperty
    public void setPath(String path) {
        this.path = path;
    }

    @JsonIgnore
    private Date date;

    @Override
    @JsonIgnore
    public Date getDate() {
        // Returns a copy, so a caller that changes the returned Date cannot change this state.
        return (Date) (this.date != null ? this.date.clone() : null);
    }

    @Override
    @JsonIgnore
    public void setDate(Date date) {
        // Stores a copy for the same reason; passing null clears the date.
        this.date = date == null ? null : (Date) date.clone();
    }

    @JsonProperty("date")
    public String getDateModifiedString() {
        // Serializes the date as the string from XMLDateUtil.makeGMToutput; a null date gives a
        // null "date" value.
        return (this.date == null ? null : XMLDateUtil.makeGMToutput(this.date));
    }

    @JsonProperty("date")
    public void setDateModfiedString(String valueStr) {
        // Clearing first means that a string Utils.isNotEmpty rejects leaves date null instead of
        // keeping an earlier value. The parsed Date is stored as returned, without the copy that
        // setDate makes.
        this.date = null;
        if (Utils.isNotEmpty(valueStr)) {
            this.date = XMLDateUtil.stringToJavaDate(valueStr);
        }
    }

    @JsonProperty
    private RomLength horizontalOffset;

    @Override
    @JsonProperty
    public RomLength getHorizontalOffset() {
        return this.horizontalOffset;
    }

    @Override
    @JsonProperty
    public void setHorizontalOffset(RomLength horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    @JsonProperty
    private RomLength verticalOffset;

    @Override
    @JsonProperty
    public RomLength getVerticalOffset() {
        return this.verticalOffset;
    }

    @Override
    @JsonProperty
    public void setVerticalOffset(RomLength verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    /**
     * Only the list inside this wrapper is serialized, under "parameters", through
     * getParameterList and setParameterList.
     */
    @JsonIgnore
    private RomParameters parameters;

    @Override
    @JsonIgnore
    public RomParameters getParameters() {
        return this.parameters;
    }

    @Override
    @JsonIgnore
    public void setParameters(RomParameters parameters) {
        this.parameters = parameters;
    }

    @JsonProperty("parameters")
    public List<RomParameter> getParameterList() {
        // Null when no wrapper exists, for example on a new object that never received parameters.
        return (this.parameters != null ? this.parameters.getParameterList() : null);
    }

    @JsonProperty("parameters")
    public void setParameterList(List<RomParameter> romParameterList) {
        // A null list from JSON still creates the wrapper, so getParameters() is non-null
        // afterwards. An existing wrapper only has its list replaced.
        if (this.parameters == null) {
            this.parameters = new RomParameters();
        }
        this.parameters.setParameterList(romParameterList);
    }

    @JsonProperty
    private RomData data;

    @Override
    @JsonProperty
    public RomData getData() {
        return this.data;
    }

    @Override
    @JsonProperty
    public void setData(RomData data) {
        this.data = data;
    }

    @JsonIgnore
    private RomVisualElements visualElements;

    @Override
    @JsonIgnore
    public RomVisualElements getVisualElements() {
        return this.visualElements;
    }

    @Override
    @JsonIgnore
    public void setVisualElements(RomVisualElements visualElements) {
        this.visualElements = visualElements;
    }

    @JsonProperty("visualElements")
    public List<RomVisualElementStateInterface> getVisualElementList() {
        return this.visualElements != null ? this.visualElements.getVisualElementStateInterfaceList() : null;
    }

    @JsonProperty("visualElements")
    public void setVisualElementList(List<RomVisualElementStateInterface> visualElementStateInterfaces) {
        // Uses the same lazy pattern: "visualElements": [s1, s2] builds one RomVisualElements that
        // holds that list.
        if (this.visualElements == null) {
            this.visualElements = new RomVisualElements();
        }
        this.visualElements.setVisualElementStateInterfaceList(visualElementStateInterfaces);
    }

    /**
     * Serialized as a nested object, unlike parameters and visualElements, which go through a
     * wrapper's list.
     */
    @JsonProperty
    private RomView view;

    @Override
    @JsonProperty
    public RomView getView() {
        return this.view;
    }

    @Override
    @JsonProperty
    public void setView(RomView view) {
        this.view = view;
    }

}
