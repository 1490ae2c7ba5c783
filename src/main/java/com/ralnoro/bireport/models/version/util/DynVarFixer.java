package com.ralnoro.bireport.models.version.util;

import java.util.ArrayList;
import java.util.List;

/** 
 * Utility that provides methods for fixing up variables used in dynamic list
 * settings.
 * <p/>
 * Note: the methods in this class use the XPath-based StatGraphProcessor class
 * when manipulating XML.
 */
@SuppressWarnings("preview")
public class DynVarFixer
{

    /**
     * Returns null for a null input list; otherwise a new list of the same size and order, with
     * each id passed through fixupDynVarId, so null entries stay null.
     */
    public List<String> fixupDynVarIds(List<String> i_dynVarIds)
    {
        List<String> retval = null;

        if (i_dynVarIds != null) {
            retval = new ArrayList<String>();

            for (String dynVarId : i_dynVarIds) {
                String fixed_dynVarId = fixupDynVarId(dynVarId);
                retval.add(fixed_dynVarId);
            }
        }

        return retval;
    }

    /**
     * Replaces any "." in the data bird id with a "#".
     */
    public String fixupDynVarId(String id)
    {
        String retval = null;
        if (id != null) {
            retval = id.replace('.', '#');
        }
        return retval;
    }

    /**
     * Returns the default value of the named dynamic variable.
     */
    public String findDynVarBirdId(String dynamicRoleName, StatGraphProcessor processor)
    {
        // The role name is placed unescaped inside single quotes in the XPath predicate, so a name
        // holding a single quote breaks the expression.
        return processor.getElementValue("StatGraph/Meta/DynVars/DynVar[@name='" + dynamicRoleName + "']/DefaultValues/Value");
    }

    /**
     * Returns the default values of the named dynamic variable.
     */
    public List<String> findDynVarBirdIds(String dynamicRoleName, StatGraphProcessor processor)
    {
        return processor.getElementValues("StatGraph/Meta/DynVars/DynVar[@name='" + dynamicRoleName + "']/DefaultValues/Value");
    }

    /**
     * Collects the default values of the named dynamic variable and of its
     * numbered successors (name1, name2, ...), stopping at the first numbered
     * variable that has no values.
     */
    public List<String> findSequencedDynVarBirdIds(String dynamicRoleName, StatGraphProcessor processor)
    {
        List<String> retval = new ArrayList<String>();
        List<String> dynVars = null;

        // values of the unnumbered root variable
        String dynamicRoleName_seq1 = dynamicRoleName;
        // An empty root variable is skipped rather than ending the scan, so "role1" and later are
        // still read.
        dynVars = this.findDynVarBirdIds(dynamicRoleName_seq1, processor);
        if (dynVars != null && !dynVars.isEmpty()) {
            retval.addAll(dynVars);
        }

        int i = 1;
        boolean hasNext = true;
        while (hasNext) {
            // Numbered names start at 1 and run upward, so "role" is followed by "role1", "role2",
            // and so on; a gap in the numbering ends the scan.
            String dynamicRoleName_seq_next = dynamicRoleName + i++;
            dynVars = this.findDynVarBirdIds(dynamicRoleName_seq_next, processor);

            if (dynVars != null && !dynVars.isEmpty()) {
                retval.addAll(dynVars);
            }
            else {
                // A null or empty result ends the loop, so it always stops at the first numbered
                // name with no values.
                hasNext = false;
            }
        }
        return retval;
    }

    /**
     * Collects the values of the given dynamic variables and prepends them to
     * the data tip dynamic variables.
     */
    public void updateDataTipDynVars(StatGraphProcessor processor, String... args)
    {

        List<String> allDataDataTips = new ArrayList<String>();
        List<String> dataTips = null;
        for (String dataTipDynVarName : args) {
            dataTips = this.findDynVarBirdIds(dataTipDynVarName, processor);
            // Names with no values are skipped; the order of args decides the order of the
            // collected values, and an empty list is still passed to prependDataTipDynVars.
            if (dataTips != null) {
                allDataDataTips.addAll(dataTips);
            }
        }
        processor.prependDataTipDynVars(allDataDataTips);
    }
}
