package com.ralnoro.bireport.models.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.actions.RomCommitAction;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * An action with no fields beyond name, label and tooltip; all state comes from AbstractAction.
 */
public class CommitAction extends AbstractAction {
	
	@Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        // A commit action visits no children, so after the superclass call it only passes a
        // non-next continuation back.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;

        return ReportElementVisitorInterface.Continuation.next;
    }
	
	/********
	 * BEGIN Special "Bean" methods
	 ********/

    /**
     * Returns the bean already registered in the dictionary under this element's key,
     * or creates a new <code>RomCommitAction</code> and fills it from this element.
     *
     * @param dictionary used to translate references to their bean equivalents so that the beans can be
     *                   properly hooked together.
     * @return the bean for this element.
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // Returning the registered bean keeps one bean per element key when the action is shared
        // or reached twice.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomCommitAction newCommitActionBean = new RomCommitAction();
        fillRomBean(newCommitActionBean, dictionary);
        return newCommitActionBean;
    }

    /**
     * Fills a RomBean from this ReportElement.
     *
     * @param createdBean  to be overwritten with the information from this ReportElement.
     * @param dictionary   see the makeRomBean method for details.
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
    }

    /**
     * This method sets the attributes of this object based on the values of the supplied RomReportElement.
     *
     * @param romBean           a RomClass object containing values to set in this object.
     * @param beanToElementMap  maps beans to their report elements.
     * @return this
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        return this;
    }

    /********
     * END Special "Bean" methods
     ********/

    /**********
     *  BEGIN deep copy methods
     **********/

    /**
     * Creates a new CommitAction and fills it as a deep copy of this element.
     *
     * @throws ReportDeepCopyException
     * @return this ReportElement's deep copy
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        CommitAction duplicate = new CommitAction();

        return fillDeepCopy(copyArtifacts, duplicate);
    }

    /**
     * Fills the duplicate through the superclass; a CommitAction has no fields of its own.
     */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        CommitAction dup = (CommitAction) super.fillDeepCopy(copyArtifacts, duplicateElement);
        return dup;
    }

    /**********
     *  END deep copy methods
     **********/

}
