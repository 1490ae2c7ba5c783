/*
 * Lets a visual element hold other visual elements, together with the layout that places them, a
 * label and a stack navigation control.
 */
package com.ralnoro.bireport.models.rom.iface;

import com.ralnoro.bireport.models.rom.RomStackNavigationControl;
import com.ralnoro.bireport.models.rom.RomVisualElement;
import com.ralnoro.bireport.models.rom.layout.RomAbstractLayoutElement;

import java.util.List;

public interface RomVisualContainerInterface extends RomVisualElementInterface {

    /**
     * The layout of the contained visual elements.
     *
     */
    RomAbstractLayoutElement getLayout();

    void setLayout(RomAbstractLayoutElement layout);

    /**
     * The contained elements are typed as concrete RomVisualElement objects, while this container
     * itself is described by an interface that extends the visual element contract.
     */
    List<RomVisualElement> getVisualElements();

    void setVisualElements(List<RomVisualElement> romVisualElements);

    void setLabel(String label);

    String getLabel();

    RomStackNavigationControl getStackNavigationControl();

    void setStackNavigationControl(RomStackNavigationControl stackNavigationControl);
}
