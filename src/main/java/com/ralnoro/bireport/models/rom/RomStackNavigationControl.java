/*
 * Holds the layout settings of a stack navigation control: horizontal and vertical position,
 * button direction and button type. Each is a plain string stored and returned unchanged, and the
 * object is tagged StackNavigationControl in the @element property.
 */
package com.ralnoro.bireport.models.rom;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.iface.RomStackNavigationControlInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("StackNavigationControl")
public class RomStackNavigationControl extends RomReportElement implements RomStackNavigationControlInterface {

	public static final String ElementName = "StackNavigationControl";

	/**
	 * In JSON this is written and read as horizontalPosition, the name given on the field and on
	 * both accessors. The Java member name is different, so JSON consumers must use the annotated
	 * name, and renaming the Java members leaves the JSON unchanged.
	 */
	private @JsonProperty("horizontalPosition") String horizontalPostion;

	@Override
	@JsonProperty("horizontalPosition")
	public String getHorizontalPostion() {
		return horizontalPostion;
	}

	@Override
	@JsonProperty("horizontalPosition")
	public void setHorizontalPostion(String horizontalPostion) {
		this.horizontalPostion = horizontalPostion;
	}

	private @JsonProperty("verticalPosition") String verticalPosition;

	@Override
	@JsonProperty("verticalPosition")
	public String getVerticalPosition() {
		return verticalPosition;
	}

	@Override
	@JsonProperty("verticalPosition")
	public void setVerticalPosition(String verticalPosition) {
		this.verticalPosition = verticalPosition;
	}

	private @JsonProperty("buttonDirection") String buttonDirection;

	@Override
	@JsonProperty("buttonDirection")
	public String getButtonDirection() {
		return buttonDirection;
	}

	@Override
	@JsonProperty("buttonDirection")
	public void setButtonDirection(String buttonDirection) {
		this.buttonDirection = buttonDirection;
	}

	private @JsonProperty("buttonType") String buttonType;

	@Override
	@JsonProperty("buttonType")
	public String getButtonType() {
		return buttonType;
	}

	@Override
	@JsonProperty("buttonType")
	public void setButtonType(String buttonType) {
		this.buttonType = buttonType;
	}

	/**
	 * Nothing is added to the base initialization, so none of these strings gets a default and
	 * each stays null until it is set.
	 */
	@Override
	public void init() {
		super.init();
	}
}
