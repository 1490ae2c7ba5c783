/*
 * Describes one query request. It has a data key with its RomDataDefinition object, a data level,
 * arguments and expressions, and a set of boolean flags. The flags cover forcing detail, indexing
 * strings, sampling data, and row and column subtotals and totals.
 */
package com.ralnoro.bireport.models.rom.iface.history.state.query;

import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.query.RomArguments;
import com.ralnoro.bireport.models.rom.history.state.query.Romexpressions;

public interface RomqueryRequestInterface {

    /**
     * The data key is a string, and its RomDataDefinition object sits separately behind
     * getDataObject.
     */
    String getData();
    void setData(String data);

    RomArguments getArguments();
    void setArguments(RomArguments arguments);

    /**
     * Each flag has a primitive getter and a Boolean getter but only a Boolean setter, so a null
     * can be stored even though the primitive getter must still return true or false.
     */
    boolean isForceDetail();
    Boolean isForceDetailAsBoolean();
    void setForceDetail(Boolean forceDetail);

    RomDataDefinition getDataObject();
    void setDataObject(RomDataDefinition dataObject);

    String getDataLevel();
    void setDataLevel(String dataLevel);

    boolean isIndexStrings();
    Boolean isIndexStringsAsBoolean();
    void setIndexStrings(Boolean indexStrings);

    /**
     * The expressions are wrapped in a Romexpressions container rather than held as a bare list.
     */
    Romexpressions getexpressions();
    void setexpressions(Romexpressions expressions);

    /**
     * Names a result definition by string, alongside the forceDetail flag.
     */
    String getForceDetailResultDefinition();
    void setForceDetailResultDefinition(String forceDetailResultDefinition);

    boolean isSampleData();
    Boolean isSampleDataAsBoolean();
    void setSampleData(Boolean sampleData);

    /**
     * For the subtotal and total flags the Boolean getter comes before the primitive one; the
     * pairing is the same as for the earlier flags.
     */
    Boolean isRowSubtotalsAsBoolean();
    boolean isRowSubtotals();
    void setRowSubtotals(Boolean rowSubtotals);

    Boolean isColumnSubtotalsAsBoolean();
    boolean isColumnSubtotals();
    void setColumnSubtotals(Boolean columnSubtotals);

    Boolean isRowTotalsAsBoolean();
    boolean isRowTotals();
    void setRowTotals(Boolean rowTotals);

    Boolean isColumnTotalsAsBoolean();
    boolean isColumnTotals();
    void setColumnTotals(Boolean columnTotals);
}
