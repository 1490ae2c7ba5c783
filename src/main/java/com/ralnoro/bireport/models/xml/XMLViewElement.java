/*
 * Abstract base that adds the "class" style attribute to view elements on top of XMLReportElement
 * handling. Each method acts only on ViewElement or RomViewElement input: the saves return false
 * otherwise, and load does nothing. Subclasses such as XMLSection call these after or around their
 * own attribute handling.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.ViewElement;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomViewElement;

import java.io.IOException;

public abstract class XMLViewElement extends XMLReportElement {

    private static final String ATTR_STYLE_CLASS = "class";



    @Override
    public boolean saveElement( ReportElement report, final XMLParseEnvironment environment ) throws IOException {
        if( report instanceof ViewElement ) {
            ViewElement view = (ViewElement) report;
            // The superclass content is written before the style class attribute, so a subclass
            // that calls this first also gets the base attributes first.
            super.saveElement( view, environment );
            this.saveAttribute( ATTR_STYLE_CLASS, view.getStyleClass() );

            return true;
        }
        return false;
    }



    @Override
    public boolean saveElement( RomReportElement report ) throws IOException {
        if( report instanceof RomViewElement ) {

            RomViewElement view = (RomViewElement) report;
            super.saveElement( view );
            this.saveAttribute( ATTR_STYLE_CLASS, view.getStyleClass() );
            return true;
        } 
        
        return false;
    }



    @Override
    public void loadElement( ReportElement element, ReportElement parent, XMLParseEnvironment environment ) throws IOException {
        // A target that is not a ViewElement is ignored: its parent is not set and there is no
        // superclass load.
        if( element instanceof ViewElement ) {
        	ViewElement view = (ViewElement) element;
        	view.setParent( parent );
            super.loadElement( view, parent, environment );
            // With a null default, a missing attribute yields null. A missing or empty style class
            // is not applied, so any style class already on the view is kept.
            String styleClass = this.loadAttribute( ATTR_STYLE_CLASS, null );
            if( Utils.isNotEmpty( styleClass ) ) {
                view.setStyleClass( styleClass );
            }
        }
    }
}
