package com.ralnoro.bireport.models.data.result;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.BusinessItemOrResultItemInterface;

/**
 * For OLAP work, variables in the OLAP result are defined in the 
 * OLAPVariables object.
 */
public interface OlapVariableInterface 
extends ReportElementInterface, BusinessItemOrResultItemInterface {

    /**
     * Variable label in the OLAP data result.
     * @return The variable's "label" attribute (XML)
     */
    public String getLabel();
    
    /**
     * Sets variable label in the OLAP data result
     * @param label The variable's "label" attribute (XML)
     */
    public void setLabel(String label);
    
    /**
     * Reference ID for this variable
     * 
     * @return The variable's reference ID, null if none.
     */
    public String getReference();

    /**
     * Sets the reference id for this variable
     * 
     * @param ref Reference ID. May be null.
     */
    public void setReference(String ref);
    
    /**
     * Name of the OLAP variable in the OLAP result
     * @return The OLAP variable name
     */
    public String getVarname();
    
    /**
     * Sets the name of the OLAP variable in the OLAP result
     * @param varname The OLAP variable name
     */
    public void setVarname(String varname);
    

}
