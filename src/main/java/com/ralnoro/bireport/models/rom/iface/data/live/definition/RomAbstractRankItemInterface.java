/*
 * Adds group-by references to the shared ranking properties, held both as a list of id strings and
 * as a list of RomBusinessItem objects.
 */
package com.ralnoro.bireport.models.rom.iface.data.live.definition;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.ralnoro.bireport.models.json.TypescriptReferenceList;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;

import java.util.List;

/**
 * Abstract &lt;rankItem&gt;
 * <p>
 * A definition used to rank.
 *
 */
public interface RomAbstractRankItemInterface extends RomAbstractRankingElementInterface {

    /**
     * Jackson skips this id-string getter, so in JSON the group-by appears only through the object
     * list below.
     */
    @JsonIgnore
    List<String> getGroupByList();

    void setGroupByList(final List<String> groupByList);

    /**
     * The annotation names groupByList as its relation, pairing this object list with the id
     * strings above.
     */
    @TypescriptReferenceList(relation = "groupByList", bys = "byObjects")
    List<RomBusinessItem> getGroupByObjectList();

    void setGroupByObjectList(final List<RomBusinessItem> groupByObjectList);
}
