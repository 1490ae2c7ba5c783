/*
 * Describes where a piece of content sits in a relative layout: a section and a container, each
 * held both as a string key and as a model object, plus horizontal and vertical offsets given as
 * RomLength values.
 */
package com.ralnoro.bireport.models.rom.iface.history.state;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.layout.RomContainer;
import com.ralnoro.bireport.models.rom.misc.RomLength;

public interface RomRelativeLayoutStateInterface {

    /**
     * Jackson leaves this string key out when serializing, so JSON output carries the section only
     * through the object accessor below.
     */
    @JsonIgnore
    String getSection();
    void setSection(String section);

    /**
     * Object form of the section key, tagged with the project's TypescriptReference annotation
     * under the relation name "section".
     */
    @TypescriptReference(by="byObject", relation="section")
    RomSection getSectionObject();
    void setSectionObject(RomSection section);

    /**
     * Ignored by Jackson for the same reason as the section key.
     */
    @JsonIgnore
    String getContainer();
    void setContainer(String container);

    @TypescriptReference(by="byObject", relation="container")
    RomContainer getContainerObject();
    void setContainerObject(RomContainer container);

    /**
     * Both offsets are tagged byObject with their own relation names.
     */
    @TypescriptReference(by="byObject", relation="horizontalOffset")
    RomLength getHorizontalOffset();
    void setHorizontalOffset(RomLength horizontalOffset);

    @TypescriptReference(by="byObject", relation="verticalOffset")
    RomLength getVerticalOffset();
    void setVerticalOffset(RomLength verticalOffset);
}
