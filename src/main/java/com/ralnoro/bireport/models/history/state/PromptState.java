/*
 * A visual element state whose element object is a Prompt. The Rom bean type and the instance used
 * for deep copy are set here, while filling the bean and copying the fields are left to the
 * inherited VisualElementState code.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.prompts.visual.Prompt;
import com.ralnoro.bireport.models.rom.history.state.RomPromptState;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class PromptState   extends VisualElementState
        implements InternallyReferringInterface, VisualElementStateInterface {

    /**
     * Casts the inherited elementObject; if it holds anything other than a Prompt the cast throws
     * ClassCastException.
     */
    @Override
    public Prompt getElementObject() {
        return (Prompt) elementObject;
    }

    // Rom model support
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // A bean already in the dictionary under this key is returned; otherwise a new
        // RomPromptState is filled by the inherited fillRomBean.
        if ( dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomPromptState newPromptStateBean
            = new RomPromptState();
        fillRomBean( newPromptStateBean, dictionary );
        return newPromptStateBean;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException {
        PromptState duplicate = new PromptState();

        // The inherited fillDeepCopy fills this blank PromptState.
        return( fillDeepCopy( copyArtifacts, duplicate ));
    }
}
