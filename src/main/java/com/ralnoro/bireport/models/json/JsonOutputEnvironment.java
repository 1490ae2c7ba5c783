/*
 * Holds five independent boolean switches that tell output code to leave out dates, history, the
 * modifying application, the version attribute or the output environment itself. Each flag is read
 * and written on its own, with no checks between them.
 */
package com.ralnoro.bireport.models.json;

/**
 * Switches controlling which parts of a model are left out of the output.
 */
public class JsonOutputEnvironment {

	/**
	 * Every flag starts false, so a new instance suppresses nothing until a setter is called.
	 */
	private boolean suppressDates = false;
	
    private boolean suppressHistory = false;
    
    private boolean suppressModifyingAppl = false;
    
    private boolean suppressVersionAttr = false;

    public boolean isSuppressHistory() {
        return suppressHistory;
    }

    public void setSuppressHistory(boolean suppressHistory) {
        this.suppressHistory = suppressHistory;
    }

    public boolean isSuppressDates() {
        return suppressDates;
    }

    public void setSuppressDates(boolean suppressDates) {
        this.suppressDates = suppressDates;
    }

    /**
     * If true, the modifying application is not serialized.
     */
    public boolean isSuppressModifyingAppl() {
        return suppressModifyingAppl;
    }

    public void setSuppressModifyingAppl(boolean suppressModifyingAppl) {
        this.suppressModifyingAppl = suppressModifyingAppl;
    }
    
    /**
     * If true, the 'version' attribute is not serialized.
     */
    public boolean isSuppressVersionAttr() {
        return suppressVersionAttr;
    }

    public void setSuppressVersionAttr(boolean suppressVersionAttr) {
        this.suppressVersionAttr = suppressVersionAttr;
    }

    /**
     * This flag follows the same pattern as the others: false by default and changed only through
     * its own setter.
     */
    private boolean suppressJsonOutputEnvironment = false;

    public boolean isSuppressJsonOutputEnvironment() {
        return suppressJsonOutputEnvironment;
    }

    public void setSuppressJsonOutputEnvironment(boolean suppressJsonOutputEnvironment) {
        this.suppressJsonOutputEnvironment = suppressJsonOutputEnvironment;
    }
}
