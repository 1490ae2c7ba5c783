/*
 * Represents a visual element that holds other visual elements, together with a label and a stack
 * navigation control, all written to JSON. The nested list takes entries of any RomVisualElement
 * subtype, each resolved by its own "@element" value. The layout object is kept only at runtime
 * and is excluded from JSON. init() adds nothing to the inherited setup, so the nested element
 * list stays null unless JSON or a caller supplies one.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralnoro.bireport.models.rom.iface.RomVisualContainerInterface;
import com.ralnoro.bireport.models.rom.layout.RomAbstractLayoutElement;

import java.util.List;

public class RomVisualContainer extends RomVisualElement implements RomVisualContainerInterface {

    public static final String ElementName = "VisualContainer";

    /**
     * Runtime-only; a deserialized container has a null layout until setLayout is called.
     */
    @JsonIgnore
    private RomAbstractLayoutElement _layout;

    @JsonProperty("visualElements")
    private List<RomVisualElement> _visualElements;

    @JsonProperty("label")
    private String _label;

    @JsonProperty("stackNavigationControl")
    private RomStackNavigationControl stackNavigationControl;

    @JsonIgnore
    @Override
    public RomAbstractLayoutElement getLayout() {
        return _layout;
    }

    @JsonIgnore
    @Override
    public void setLayout(RomAbstractLayoutElement layout) {
        this._layout = layout;
    }

    @JsonProperty
    public List<RomVisualElement> getVisualElements(){
            return this._visualElements;
    }

    @JsonProperty
    public void setVisualElements(List<RomVisualElement> visualElements){
            this._visualElements = visualElements;
    }

    @JsonProperty
    public String getLabel() {
        return this._label;
    }

    @JsonProperty
    public void setLabel(String label){
        this._label = label;
    }

    @Override
    public void init() {
        // Unlike RomView, no empty list is created here; getVisualElements() can still return null
        // after init().
        super.init();
    }

    @JsonProperty("stackNavigationControl")
    public RomStackNavigationControl getStackNavigationControl() {
        return stackNavigationControl;
    }

    @JsonProperty("stackNavigationControl")
    public void setStackNavigationControl(RomStackNavigationControl stackNavigationControl) {
        this.stackNavigationControl = stackNavigationControl;
    }
}
