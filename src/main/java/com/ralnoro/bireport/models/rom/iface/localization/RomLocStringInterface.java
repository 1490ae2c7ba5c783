package com.ralnoro.bireport.models.rom.iface.localization;

public interface RomLocStringInterface {

    /**
     * {@code target?}
     * <p>
     * References the object to localize by {@code @id} or {@code @name}.
     * <p>
     * Example Target: <br>
     * {@code <locString target="dataObject_1" attribute="label" modified="true">Demografie</locString>}
     *
     * @return target
     */
    String getTarget();

    /**
     * {@code target?}
     * <p>
     * References the object to localize by {@code @id} or {@code @name}.
     * <p>
     * Example Target: <br>
     * {@code <locString target="dataObject_1" attribute="label" modified="true">Demografie</locString>}
     *
     * @param target target
     *
     * @see #getTarget()
     */
    void setTarget(String target);

    /**
     * {@code attribute}
     * <p>
     * References the attribute in the target object.
     * <p>
     * Example Target: <br>
     * {@code <locString target="dataObject_1" attribute="label" modified="true">Demografie</locString>}
     *
     * @return attribute
     */
    String getAttribute();

    /**
     * {@code attribute}
     * <p>
     * References the attribute in the target object.
     * <p>
     * Example Target: <br>
     * {@code <locString target="dataObject_1" attribute="label" modified="true">Demografie</locString>}
     *
     * @param attribute attribute
     *
     * @see #getAttribute()
     */
    void setAttribute(String attribute);

    /**
     * {@code ?}
     * <p>
     * Localized value, e.g. {@code Demografie}.
     *
     * @return value
     */
    String getValue();

    /**
     * {@code ?}
     * <p>
     * Localized value, e.g. {@code Demografie}.
     *
     * @param value value.
     */
    void setValue(String value);

    /**
     * Return {@link #isModifiedAsBoolean()} or false if null.
     *
     * @return modified or false
     */
    boolean isModified();

    /**
     * {@code modified?}
     * <p>
     * Flag showing whether the localization value has been modified within App.
     *
     * @return modified
     */
    Boolean isModifiedAsBoolean();

    /**
     * {@code modified?}
     * <p>
     * Flag showing whether the localization value has been modified within App.
     *
     * @param modified modified
     */
    void setModified(Boolean modified);

}
