package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElementInterface;

import java.util.List;

/**
 * Interface marker for an element that can contain other elements.
 *
 */
public interface ContainingElementInterface extends ReportElementInterface {

    /**
     * Access the layout
     *
     * @return layout
     */
    public AbstractLayoutElement getLayout();

    /**
     * Set the layout
     *
     * @param layout
     */
    public void setLayout(AbstractLayoutElement layout);

    /**
     * Get the list of contained elements.
     *
     * @return list of contained elements
     */
    public List<ContainedElement> getContainedElementList();

    /**
     * Set the list of contained elements. List will be copied to protect
     * modification of internal list.
     *
     * @param containedElementList
     */
    public void setContainedElementList(List<ContainedElement> containedElementList);
}
