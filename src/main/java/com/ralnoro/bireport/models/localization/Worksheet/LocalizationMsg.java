/*
 * Holds one worksheet-validation message as a severity level, a reason code and the index it
 * concerns; the constructor sets all three, and each has a getter and a setter.
 */
package com.ralnoro.bireport.models.localization.Worksheet;

public class LocalizationMsg {

    public enum MsgLevel {
        info,
        warning,
        error
    }


    public enum ReasonCode {
        emptyWorksheet,
        invalidIndex,
        missingIndex,
        duplicateIndex,
        noCreateLangaugeUpdate
    }

   private MsgLevel level;

    private ReasonCode code;
    /**
     * The entry tag the message refers to; the empty-worksheet message uses an empty string here.
     */
    private String index;


    public LocalizationMsg(MsgLevel level, ReasonCode code, String index) {
        this.level = level;
        this.code = code;
        this.index = index;
    }

    public MsgLevel getLevel() {
        return level;
    }

    public void setLevel(MsgLevel level) {
        this.level = level;
    }

    public ReasonCode getCode() {
        return code;
    }

    public void setCode(ReasonCode code) {
        this.code = code;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
