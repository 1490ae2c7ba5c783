/*
 * Reads and writes a View: three attributes for fixed body width, fixed body height and the
 * representative visual's name, a Header child, and a series of Section and HiddenSection children
 * kept in document order. On load, the representative visual name is linked to an object right
 * away if the environment's reference map already holds it. Otherwise a PostponedNameResolver is
 * registered for the environment to run later. Saving has a model form and a ROM-bean form; both
 * write attributes, then superclass content, then the header, then each section, and both return
 * false for non-view input.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.Header;
import com.ralnoro.bireport.models.HiddenSection;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.View;
import com.ralnoro.bireport.models.layout.RepresentativeVisualInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomHiddenSection;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomSection;
import com.ralnoro.bireport.models.rom.RomView;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

public class XMLView extends XMLReportElement {
    public static final String ElementName = "View";
    private static final String ATTR_fixedBodyWidth = "fixedBodyWidth";
    private static final String ATTR_fixedBodyHeight = "fixedBodyHeight";
    private static final String ATTR_representativeVisual = "representativeVisual";

    public XMLView(){}
    
    public XMLView(String name){
        // Sets a name on this handler through an inherited setter; the no-argument constructor
        // leaves it unset.
        this.setName(name);
    }
    
    
    
    @Override
    public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {
        // The view's own attributes are read before the superclass pass. The representative visual
        // is first stored only as a name string and is linked to an object after the sections
        // load.
        View view = new View();
        view.setFixedBodyWidth( this.loadAttribute(ATTR_fixedBodyWidth) );
        view.setFixedBodyHeight( this.loadAttribute(ATTR_fixedBodyHeight) );
        view.setParent( parent );
        view.setRepresentativeVisual( this.loadAttribute(ATTR_representativeVisual) );
                                
        super.loadElement( view, parent, environment );
        
        // The Header is found by tag name. Sections are instead collected by walking every direct
        // DOM child, so any number of them load in document order and each load is given its own
        // node.
        Header header = (Header)this.loadSubElement("Header", XMLHeader.class, view, environment );
        view.setHeader( header );
        
        Node child = this.getDomElement().getFirstChild();
        while (child != null) {
            // Only element nodes are considered, so text, comments, whitespace and elements with
            // other names are skipped. A child whose load returns null is left out of the section
            // list.
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                String name = child.getNodeName();
                if (name.equals(XMLSection.ElementName)) {
                    final Section section = (Section) this.loadSubElement(XMLSection.ElementName, child, XMLSection.class, view, environment );

                    if( section != null) {
                        view.getSections().add( section );
                    }
                }
                if (name.equals("HiddenSection")) {
                    final Section section = (HiddenSection) this.loadSubElement("HiddenSection", child, XMLHiddenSection.class, view, environment );

                    if( section != null) {
                        view.getSections().add( section );
                    }
                }
            }
            child = child.getNextSibling();
        }
 
        // This runs after the header and sections have loaded. When the environment's reference
        // map already has the name, the entry is cast to RepresentativeVisualInterface and linked
        // immediately.
        final String representativeVisualName = view.getRepresentativeVisual( );
        if( Utils.isNotEmpty( representativeVisualName ) ) {
            final UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)environment.getElementReferences().get( representativeVisualName );
            if( unique != null ) {
                view.setRepresentativeVisualObject( (RepresentativeVisualInterface)unique );
            } else {
                // resolve the representative visual once all named elements are known
                environment.getReferenceResolvers().add( new PostponedNameResolver( view, representativeVisualName ) {

                    @Override
                    public void resolve( Map<String, ReportElement> names ) {
                        // When the environment runs its resolvers, the name is looked up in the
                        // full names map. If it is still absent, the view is left without a linked
                        // object and no error is raised.
                        RepresentativeVisualInterface representativeVisualObj = (RepresentativeVisualInterface)names.get( super.getReference() );
                        if( representativeVisualObj != null ) {
                            ((View)this.getReferringElement()).setRepresentativeVisualObject( representativeVisualObj );
                        }
                    }

                } );
            }
        }

        return view;
    }

    
    @Override
    public boolean saveElement( ReportElement model, final XMLParseEnvironment environment ) throws IOException {
        if( model instanceof View ) {
            View view = (View)model;
                                    
            // The model save writes the three view attributes first, then the superclass content,
            // then the header, then the sections.
            this.saveAttribute(ATTR_fixedBodyWidth, view.getFixedBodyWidth() );
            this.saveAttribute(ATTR_fixedBodyHeight, view.getFixedBodyHeight() );
            this.saveAttribute(ATTR_representativeVisual, view.getRepresentativeVisual() );

            super.saveElement( view, environment );
            
            this.saveSubElement( "Header", view.getHeader(), XMLHeader.class, environment );
            List<Section> sectionList = view.getSections();
            int sections = sectionList.size();
            for (int i = 0; i < sections; i++) {
                Section section = (Section) sectionList.get(i);
                // Each section is routed by its short class name: "Section" goes through
                // XMLSection and "HiddenSection" through XMLHiddenSection. A section with any
                // other short class name is left out of the output without notice.
                String shortName = section.getShortClassName();
                if (shortName.equals(XMLSection.ElementName)) {
                    this.saveSubElement( XMLSection.ElementName, section, XMLSection.class, environment );
                } else if (shortName.equals("HiddenSection")) {
                    this.saveSubElement( "HiddenSection", section, XMLHiddenSection.class, environment );
                }
            }
            
            return true;
        }
        
        return false;
    }

    @Override
    public boolean saveElement( RomReportElement report ) throws IOException {
        if( report instanceof RomView )
        {
            RomView view = (RomView)report;
            
            this.saveAttribute( ATTR_fixedBodyWidth, view.getFixedBodyWidth() );
            this.saveAttribute( ATTR_fixedBodyHeight, view.getFixedBodyHeight() );
            this.saveAttribute( ATTR_representativeVisual, view.getRepresentativeVisual() );

            super.saveElement( view );
            
            this.saveRomSubElement( "Header", view.getHeader(), XMLHeader.class );
            List<RomSection> sectionList = view.getSections();
            // A null section list counts as empty here, whereas the model path calls size()
            // directly.
            int sections = (sectionList == null) ? 0 : sectionList.size();

            for (int i = 0; i < sections; i++) {
                RomSection section = (RomSection) sectionList.get(i);
                // ROM sections are routed by type instead of name. RomHiddenSection instances are
                // written as "HiddenSection", and every other RomSection, including other
                // subclasses, is written as a plain Section.
                if(section instanceof RomHiddenSection )
                {
                    saveRomSubElement( "HiddenSection", (RomHiddenSection)section, XMLHiddenSection.class );
                } else {
                    saveRomSubElement( XMLSection.ElementName, section, XMLSection.class );
                }
            }
            
            
            return true;
        }
        return false;
    }

}
