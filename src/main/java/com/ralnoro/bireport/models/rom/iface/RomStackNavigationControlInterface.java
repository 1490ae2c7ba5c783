/*
 * Declares string getter and setter pairs for where a stack navigation control is placed,
 * horizontally and vertically, and for the direction and type of its buttons.
 */
package com.ralnoro.bireport.models.rom.iface;

/**
 * How to display the navigation control.
 *
 */
public interface RomStackNavigationControlInterface {

    /**
     * All four settings are free strings, and no allowed values are fixed here.
     */
    public String getHorizontalPostion();

    public void setHorizontalPostion(String horizontalPosition);

    public String getVerticalPosition();

    public void setVerticalPosition(String verticalPosition);

    public String getButtonDirection();

    public void setButtonDirection(String buttonDirection);

    public String getButtonType();

    public void setButtonType(String buttonType);

}
