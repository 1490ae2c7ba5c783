/*
 * Models one result message, with a key, a level, its text and its parameters, read and written by
 * Jackson under the type name "Message". Parameters appear in JSON as a "parameters" array, which
 * getNewParameterList and setNewParameterList map onto a RomMessageParameters wrapper that is kept
 * out of JSON. The older parameterList of RomListParameter is hidden from Jackson and from
 * TypeScript generation.
 */
package com.ralnoro.bireport.models.rom.data.result.message;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.data.result.message.RomMessageInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include= JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName(RomMessage.ElementName)
@JsonPropertyOrder({ "messageKey", "messageLevel", "parameterList" }) 
public class RomMessage extends RomReportElement implements RomMessageInterface{
	
	public static final String ElementName = "Message";
	
	// A deprecated list that is reachable only from Java; init fills it with an empty list, but it
	// never reaches JSON.
	@JsonIgnore
	@Deprecated
	@TypescriptIgnore
	List<RomListParameter>  parameterList;
	
	@JsonProperty
	String  messageKey;
	
	@JsonProperty
	String  messageLevel;
	
	@JsonProperty("messageText")
	private RomMessageText messageText;
	
	// Wrapper behind the "parameters" array. init does not create it, so it stays null until a
	// setter runs.
	@JsonIgnore
	private RomMessageParameters parameters ;

	public RomMessage() {
	}

	@JsonProperty("messageText")
	public RomMessageText getMessageText() {
		return messageText;
	}

	@JsonProperty("messageText")
	public void setMessageText(RomMessageText messageText) {
		this.messageText = messageText;
	}

	@JsonIgnore
	public RomMessageParameters getParameters() {
		return parameters;
	}

	@JsonIgnore
	public void setParameters(RomMessageParameters parameters) {
		this.parameters = parameters;
	}

	// Returns null, not an empty list, while no wrapper exists, for example on a message built in
	// code and only passed through init.
	@JsonProperty("parameters")
	public List<RomMessageParameter> getNewParameterList() {
		if( parameters != null ){
			return parameters.getParameterList();
		}
		return null;
	}

	// Creates the wrapper on the first call and then replaces its list, so a null argument still
	// leaves a wrapper holding null.
	@JsonProperty("parameters")
	public void setNewParameterList(List<RomMessageParameter> parameterList) {
		if( parameters == null ){
			parameters = new RomMessageParameters();
		}
		parameters.setParameterList(parameterList) ;
	}

	@JsonProperty
	public String getMessageKey() {
		return messageKey;
	}

	@JsonProperty
	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}

	@JsonProperty
	public String getMessageLevel() {
		return messageLevel;
	}

	@JsonProperty
	public void setMessageLevel(String messageLevel) {
		this.messageLevel = messageLevel;
	}

	@JsonIgnore
	@TypescriptIgnore
	public List<RomListParameter> getParameterList() {
		return parameterList;
	}

	@JsonIgnore
	@TypescriptIgnore
	public void setParameterList(List<RomListParameter> parameterList) {
		this.parameterList = parameterList;
	}

	@Override
	public void init() {
		super.init();
		if (parameterList ==null ){
			parameterList = new ArrayList<RomListParameter>();
		}
	}
}
