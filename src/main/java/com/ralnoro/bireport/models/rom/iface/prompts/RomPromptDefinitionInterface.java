/*
 * Contract for a prompt definition. It covers the prompt's name, label and format, the data object
 * it draws values from, the items used for labels and values, a default value, a constraint, and a
 * set of flags. Most references appear twice: once as a name string and once as an object typed to
 * what that name points at. Each flag comes as a primitive getter, a boxed getter and a setter
 * that takes the boxed type.
 */
package com.ralnoro.bireport.models.rom.iface.prompts;

import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.data.RomBusinessItemOrResultItemInterface;
import com.ralnoro.bireport.models.rom.iface.data.RomDataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.rom.prompts.constraints.RomAbstractPromptConstraint;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValue;

import java.util.List;

public interface RomPromptDefinitionInterface {

    String getName();

    void setName(String name);

    /**
     * Data object.
     *
     * @return data object
     */
    String getData();

    /**
     * Sets the data object by {@code @fullName} of the
     * {@link RomDataDefinition} or {@link RomResultDefinition}.
     *
     * @param data {@code @fullName}.
     */
    void setData(String data);

    String getLabel();

    void setLabel(String label);

    /**
     * The label item and value item are held here as names. Their object forms are
     * getLabelItemObject and getValueItemObject.
     */
    String getLabelItem();

    void setLabelItem(String labelItem);

    String getValueItem();

    void setValueItem(String valueItem);

    /**
     * Typed to the prompts RomDefaultValue, not to the stored-process class that has the same
     * simple name.
     */
    RomDefaultValue getDefaultValue();

    void setDefaultValue(RomDefaultValue defaultValue);

    RomAbstractPromptConstraint getConstraint();

    void setConstraint(RomAbstractPromptConstraint constraint);

    String getFormat();

    void setFormat(String format);

    /**
     * Object counterpart of getData. It is typed so that it accepts either a data definition or a
     * result.
     */
    RomDataDefinitionOrResultInterface getDataObject();

    void setDataObject(RomDataDefinitionOrResultInterface dataObject);

    RomBusinessItemOrResultItemInterface getLabelItemObject();

    void setLabelItemObject(RomBusinessItemOrResultItemInterface labelItemObject);

    RomBusinessItemOrResultItemInterface getValueItemObject();

    void setValueItemObject(RomBusinessItemOrResultItemInterface valueItemObject);

    /**
     * The setter takes a Boolean, so null can be passed. Only the boxed getter can report that
     * null; the primitive getter cannot.
     */
    boolean isFixed();

    Boolean isFixedAsBoolean();

    void setFixed(Boolean fixed);

    boolean isHidden();

    Boolean isHiddenAsBoolean();

    void setHidden(Boolean hidden);

    boolean isLabelFormatted();

    Boolean isLabelFormattedAsBoolean();

    void setLabelFormatted(Boolean labelFormatted);

    boolean isValueFormatted();

    Boolean isValueFormattedAsBoolean();

    void setValueFormatted(Boolean valueFormatted);

    boolean isParameter();

    Boolean isParameterAsBoolean();

    void setParameter(Boolean parameter);

    /**
     * Result definitions come both as objects and as a list of strings.
     */
    List<RomResultDefinition> getResultDefinitionObjectList();

    void setResultDefinitionObjectList(List<RomResultDefinition> resultDefinitionObjectList);

    List<String> getResultDefinitionList();

    void setResultDefinitionList(List<String> resultDefinitionList);

    /**
     * The measure, min and max variables each pair a string with an object typed as a business
     * item or result item.
     */
    String getMeasureVariable();

    void setMeasureVariable(String measureVariable);

    RomBusinessItemOrResultItemInterface getMeasureVariableObject();

    void setMeasureVariableObject(RomBusinessItemOrResultItemInterface measureVariableObject);

    String getMinVariable();

    void setMinVariable(String minVariable);

    RomBusinessItemOrResultItemInterface getMinVariableObject();

    void setMinVariableObject(RomBusinessItemOrResultItemInterface minVariableObject);

    String getMaxVariable();

    void setMaxVariable(String maxVariable);

    RomBusinessItemOrResultItemInterface getMaxVariableObject();

    void setMaxVariableObject(RomBusinessItemOrResultItemInterface maxVariableObject);

}
