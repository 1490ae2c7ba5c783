/*
 * Extends visual elements with refresh settings and a list of result definitions. The refresh rate
 * is stored as a nullable Integer so JSON can tell an absent value from zero, while a separate int
 * getter and setter give callers a primitive view. Result definitions are held in a delegate
 * created with each instance, and every result-definition accessor forwards to it, in a name form
 * that is serialized and an object form that is not.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegate;
import com.ralnoro.bireport.models.rom.delegates.resultDefinitionDelegates.RomResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.rom.iface.RomVisualElementWithResultDefinitionsInterface;

import java.util.List;

abstract public class RomVisualElementWithResultDefinitions extends RomVisualElement implements RomVisualElementWithResultDefinitionsInterface, RomInternallyReferringInterface, RomResultDefinitionDelegateInterface {

    // Integer might be null when no value was set
    @JsonProperty("refreshRate")
    private Integer refreshRate;
    /**
     * Stored as an uninterpreted string alongside refreshRate.
     */
    @JsonProperty("refresh")
    private String refresh;

    /**
     * JSON uses this boxed getter, so an unset rate stays null in the output instead of becoming
     * 0.
     */
    @JsonProperty("refreshRate")
    public Integer getRefreshRateAsInteger() {
        return refreshRate;
    }

    @JsonProperty("refreshRate")
    public void setRefreshRate(Integer refreshRate) {
        this.refreshRate = refreshRate;
    }

    @JsonIgnore
    public int getRefreshRate() {
        // Passes the boxed value, which may be null, through coerce to produce a primitive int.
        return coerce(refreshRate);
    }

    /**
     * Overloads the Integer setter; JSON is bound to the Integer version, and this one autoboxes,
     * so it can never store null.
     */
    @JsonIgnore
    public void setRefreshRate(int refreshRate) {
        this.refreshRate = refreshRate;
    }

    @JsonProperty("refresh")
    public String getRefresh() {
        return refresh;
    }

    @JsonProperty("refresh")
    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    /**
     * Created with each instance and not reassigned here, so the forwarding methods below always
     * have a delegate to call.
     */
    @JsonIgnore
    private RomResultDefinitionDelegate resultDefinitionDelegate = new RomResultDefinitionDelegate();
    @TypescriptReferenceList(bys = "byNames", relation = "resultDefinitionList", purpose = "Result")
    private List<String> dummyresultDefinitionList;
    @TypescriptReferenceList(bys = "byObjects", relation = "resultDefinitionList", purpose = "Result")
    private List<RomResultDefinition> dummyResultDefinitionObjectList;


    @Override
    @JsonIgnore
    public List<String> getResultDefinitionList() {
        // Excluded from JSON; the same list is written through getDummy() under
        // "resultDefinitionList".
        return resultDefinitionDelegate.getResultDefinitionList();
    }

    @TypescriptReferenceList(bys = "byNames", relation = "resultDefinitionList", purpose = "Result")
    @JsonProperty("resultDefinitionList")
    public List<String> getDummy() {
        return resultDefinitionDelegate.getResultDefinitionList();
    }

    @JsonProperty("resultDefinitionList")
    @Override
    @TypescriptReferenceList(bys = "byNames", relation = "resultDefinitionList", purpose = "Result")
    public void setResultDefinitionList(List<String> visualElementList) {
        // Stores the names in the delegate; the object list held there is a separate value.
        resultDefinitionDelegate.setResultDefinitionList(visualElementList);
    }

    @Override
    @TypescriptReferenceList(bys = "byObjects", relation = "resultDefinitionList", purpose = "Result")
    @JsonIgnore
    public List<RomResultDefinition> getResultDefinitionObjectList() {
        return resultDefinitionDelegate.getResultDefinitionObjectList();
    }

    @TypescriptReferenceList(bys = "byObjects", relation = "resultDefinitionList", purpose = "Result")
    @JsonIgnore
    @Override
    public void setResultDefinitionObjectList(List<RomResultDefinition> visualElementObjectList) {
        // Replaces the delegate's object list; it is excluded from JSON, so only names survive a
        // round trip.
        resultDefinitionDelegate.setResultDefinitionObjectList(visualElementObjectList);
    }
}
