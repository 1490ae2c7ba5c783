/*
 * Wraps one optional Properties child and keeps its parent link in step with the field.
 * setProperties is the single place where the field changes; loading and deep copy both go through
 * it, so a loaded or copied Properties is parented to this diagram. The visitor walk, Rom bean
 * conversion and deep copy each touch the child only when it is non-null.
 */
package com.ralnoro.bireport.models.history.state;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.RomNodeLinkDiagram;
import com.ralnoro.bireport.models.rom.history.state.RomProperties;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

public class NodeLinkDiagram extends ReportElement implements RendererStatesContentsInterface {

    /**
     * The owned child; while held here its parent is this diagram.
     */
    private Properties properties;

    public Properties getProperties() {
        return properties;
    }

    /**
     * The old child is detached before the new one is attached. Setting null clears the field and
     * the old parent link. Setting the same object again first clears its parent and then sets it
     * back to this, so it ends attached.
     */
    public void setProperties( Properties properties ) {

        // resolve old version
        if ( this.properties != null ) {
            this.properties.setParent(null);
        }
        this.properties = properties;

        // resolve new version
        if ( this.properties != null ) {
            this.properties.setParent(this);
        }
    }


    @Override
    public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor ) {
        ReportElementVisitorInterface.Continuation continuation = super.welcome( visitor );
        if (continuation != ReportElementVisitorInterface.Continuation.next) {
            return continuation;
        }

        // visit each of the sub-elements
        if ( properties != null &&
            ReportElementVisitorInterface.Continuation.stop == visitor.down( properties )) {
            return ReportElementVisitorInterface.Continuation.stop;
        }

        return ReportElementVisitorInterface.Continuation.next;
    }


    // Rom model support
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // If the dictionary already holds a bean under this key, that bean is returned unchanged.
        if ( dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomNodeLinkDiagram newNodeLinkDiagramBean
            = new RomNodeLinkDiagram();
        fillRomBean( newNodeLinkDiagramBean, dictionary );
        return newNodeLinkDiagramBean;
    }


    @Override
    public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {
        super.fillRomBean( createdBean, dictionary );

        // createdBean must be a RomNodeLinkDiagram, or this cast throws ClassCastException.
        RomNodeLinkDiagram bean = (RomNodeLinkDiagram) createdBean;

        // With no properties the bean's properties are left as the bean had them.
        if ( properties !=null) {
            bean.setProperties((RomProperties)properties.makeRomBean( dictionary ));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean( RomReportElementInterface romBean,
                                                   ReportElementDictionary beanToElementMap ) {

        super.loadFromRomBean( romBean, beanToElementMap );
        RomNodeLinkDiagram bean = (RomNodeLinkDiagram)romBean;

        RomProperties beanProperties = bean.getProperties();
        // Only a non-null bean value replaces the current child; setProperties links the new
        // child's parent to this diagram.
        if ( beanProperties !=null) {
            setProperties((Properties) ReportElementFactory.makeReportElement( beanProperties,
                beanToElementMap) );
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts )
            throws ReportDeepCopyException {
        NodeLinkDiagram duplicate = new NodeLinkDiagram();

        return( fillDeepCopy( copyArtifacts, duplicate ));
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
                                       ReportElement duplicateElement)
            throws ReportDeepCopyException {

        NodeLinkDiagram dup = (NodeLinkDiagram) super.fillDeepCopy(
                copyArtifacts, duplicateElement);

        if ( properties != null ) {
            // The deep copy goes through setProperties, so its parent is the duplicate, not this
            // diagram.
            dup.setProperties((Properties)properties.deepCopy( copyArtifacts ));
        }

        return dup;
    }
}
