package com.ralnoro.bireport.models.graph;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.graph.RomLabel;
import com.ralnoro.bireport.models.rom.graph.RomLabels;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The stacked labels to be in the graph
 */

public class Labels extends ReportElement implements ReportElementListInterface<Label>, SemanticValidationInterface {
    /**
     * Rules checked here: there must be one or two labels, at most one of type title and at most
     * one of type value. A null or unknown type is reported by its own value. With three labels,
     * for example, the count error appears along with any type errors.
     */
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        int size = labelList.size();
        if ( size < 1 || size > 2) {
            sve.errorFromResource(this, "semantics.Labels.oneOrTwoChildren.fmt", "" + size);
        }
        boolean haveTitle = false;
        boolean haveValue = false;

        for (int n = 0; n < size; n++) {
            Label label = get(n);
            String type = label.getType();
            if ("title".equals(type)) {
                // A second title is reported each time it appears, so three titles give two
                // errors.
                if ( haveTitle ) {
                    sve.errorFromResource( this, "semantics.Labels.oneLabelTitle.txt");
                }
                haveTitle = true;
            } else if ("value".equals(type) ) {
                if ( haveValue ) {
                    sve.errorFromResource( this, "semantics.Labels.oneLabelValue.txt");
                }
                haveValue = true;
            } else {
                sve.errorFromResource( this, "semantics.Labels.type.fmt", type);
            }
        }
    }

    /**
     * Collection of child elements
     */
    private List<Label> labelList =
        new ChildElementList<Label>(this, Labels.class, new ChildElementListAccessor() {
            @Override
            public List getChildList(ReportElement otherElement) {
                return ((Labels) otherElement).getLabelList();
            }
        });

    /**
     * <P>
     * Getter accessor for the data field: <B>labelList</B>.
     * </P>
     *
     * <B>Note: </B><P> Getter and Setter use the following underlying variable
     * :
     * </P>
     * <UL>
     *   <LI><B>labelList</B></LI>
     *</UL>
     *
     */

    public List<Label> getLabelList() {
        return labelList;
    }

    /**
     * Setter mutator for the data field: <B>labelList</B>.
     * <P>
     * Sets the current value of labelList.
     * </P>
     *
     * @param labelList The new value for labelList.
     * @see #getLabelList
     */

    public void setLabelList(final List<Label> labelList) {
        // Assigning the list to itself must return early. Otherwise clear would empty the source
        // before addAll copies it, and every label would be lost.
        if (this.labelList == labelList) {
            return;
        }
        // Contents are copied into the existing child list instead of replacing it, which keeps
        // ChildElementList's parent tracking in effect. A null argument leaves the list empty.
        this.labelList.clear();
        if (labelList != null) {
            this.labelList.addAll(labelList);
        }
    }

    /**
     * Obtains element at position <I>index</I>
     *
     * @param index
     * @return Element at <I>index</I> if present, or null
     */
    @Override
    public Label get(int index) {
        // Returns null only for an index past the end. A negative index still throws.
        return index < size() ? labelList.get(index) : null;
    }

    /**
     * Returns the size of the List
     *
     * @return Size of List
     */
    @Override
    public int size() {
        return getLabelList().size();
    }

    /**
     * Adds an element to the end of the list
     *
     * @param label The Label to be added
     */
    @Override
    public void add(Label label) {
        labelList.add(label);
    }

    /**
     * Whether Collection contains the given Object
     *
     * @param label
     * @return Whether Collection contains the given Object
     */
    @Override
    public boolean contains(Label label) {
        return labelList.contains(label);
    }

    /**
     * Obtains the list of all the elements in this list.
     *
     * @return the list of all the elements in this list.
     */
    public List<Label> getList() {
        return getLabelList();
    }

    /**
     * Sets this list based on the child list passed in.
     *
     * @param list
     */
    public void setList(List<Label> list) {
        setLabelList(list);
    }

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Children are visited only when this element's own visit returns next. Any other result
        // passes straight back to the caller.
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        for (Label q : labelList) {
            c = visitor.down(q);
            // A stop result from a child ends the walk. Any other result moves on to the next
            // label, and the walk ends with next.
            if ( c == ReportElementVisitorInterface.Continuation.stop ) {
                return c;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // As in Label, a bean already built for this key is returned so shared elements are
        // converted once.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomLabels newLabelsBean = new RomLabels();
        fillRomBean(newLabelsBean, dictionary);
        return newLabelsBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomLabels bean = (RomLabels)createdBean;
        List<RomLabel> listRomLabel = new ArrayList<RomLabel>();
        for (Object element : getLabelList()) {
            listRomLabel.add((RomLabel)((ReportElementInterface)element).makeRomBean(dictionary));
        }
        bean.setLabelList(listRomLabel);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomLabels bean = (RomLabels)romBean;
        List<RomLabel> listRomLabel = bean.getLabelList();
        // Labels are appended to the existing list, not replacing it, so this is meant for a
        // freshly created instance. A null bean list loads as empty.
        if (listRomLabel != null) {
            for (Object childRomLabel : listRomLabel) {
                labelList.add((Label)ReportElementFactory.makeReportElement((RomReportElementInterface)childRomLabel, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        Labels duplicate = new Labels();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        Labels duplicate = (Labels) super.fillDeepCopy(copyArtifacts, duplicateElement);

        for (Iterator<Label> labelIterator = getLabelList().iterator(); labelIterator.hasNext(); ) {
            Label nextLabel = labelIterator.next();
            // Each child is copied through copyArtifacts and appended to the duplicate's list,
            // which starts empty from deepElementCopy.
            duplicate.getLabelList().add( (Label) nextLabel.deepCopy(copyArtifacts));
        }

        return duplicate;
    }
}
