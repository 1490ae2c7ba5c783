/*
 * Web content variant of a visual element state, read and written under the type id
 * "WebContentState"; it adds nothing beyond narrowing the element object's type.
 */
package com.ralnoro.bireport.models.rom.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.iface.history.state.RomWebContentStateInterface;
import com.ralnoro.bireport.models.rom.web.RomWebContent;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME
        , include = JsonTypeInfo.As.PROPERTY
        , property = "@element"
)
@JsonTypeName(value = "WebContentState")
public class RomWebContentState extends RomVisualElementState implements RomWebContentStateInterface, RomVisualElementStateInterface, RomInternallyReferringInterface {

    public static final String ElementName = "WebContentState";

    //<editor-fold desc="Accessors">
            @JsonIgnore
            @TypescriptIgnore
            @Override
            public RomWebContent getElementObject() {
                // Narrows the inherited element object to RomWebContent by a cast; if
                // setElementObject was given any other kind of RomVisualElement this throws
                // ClassCastException, while null passes through.
                return (RomWebContent) this.elementObject;
            }
            //</editor-fold>

    //<editor-fold desc="ObjectMethods">
    @Override
    public void init() {
        super.init();
    }
    //</editor-fold>

}
