/*
 * Holds an ordered list of visual-element conditions for a report element. The list is hidden from
 * Jackson, and init supplies an empty list when none has been set.
 */
package com.ralnoro.bireport.models.rom.conditions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.conditions.RomVisualElementConditionsInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo( use=JsonTypeInfo.Id.NAME, include=JsonTypeInfo.As.PROPERTY, property="@element")
@JsonTypeName("VisualElement_Conditions")
@JsonListCollapse
public class RomVisualElementConditions extends RomReportElement implements RomVisualElementConditionsInterface
{

	public static final String ElementName = "VisualElement_Conditions";

/////////////////////////////////////////////////////////////////////////  
// Fields

	@JsonIgnore
	private List<RomVisualElementCondition> conditionList;


/////////////////////////////////////////////////////////////////////////  
// Methods

@Override
@JsonIgnore
public List<RomVisualElementCondition> getConditionList() {
	return conditionList;
}

@Override
@JsonIgnore
public void setConditionList(List<RomVisualElementCondition> conditionList) {
	this.conditionList = conditionList;
}


////////////////////////////////////////////////////////////////////////  
// Constructor  

	public RomVisualElementConditions()
	{
		super();
	}

    @Override
    public void init()
    {
		super.init();
		// Creates the list only when it is null, so a list set before init is kept and callers
		// after init can add to it without a null check.
		if ( this.conditionList == null )
		{
			this.conditionList = new ArrayList<RomVisualElementCondition>();
		}
    }
  
}
