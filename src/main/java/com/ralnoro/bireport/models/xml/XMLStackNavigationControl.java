/*
 * Maps a StackNavigationControl to and from XML as four string attributes: horizontal position,
 * vertical position, button direction and button type. Everything else is left to
 * XMLReportElement. Loading always builds a new element, so there is no fill-in-place overload.
 * The two saves write the same four attributes from either the model or a
 * RomStackNavigationControl bean, and they return false for any other element type.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.StackNavigationControl;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomStackNavigationControl;

import java.io.IOException;

public class XMLStackNavigationControl extends XMLReportElement {

    public static final String ElementName = "StackNavigationControl";
    private static final String ATTR_horizontalPostion = "horizontalPosition";
    private static final String ATTR_verticalPosition = "verticalPosition";
    private static final String ATTR_buttonDirection = "buttonDirection";
    private static final String ATTR_buttonType = "buttonType";


    @Override
    public ReportElement loadElement( ReportElement parent, XMLParseEnvironment environment ) throws IOException {
        // Each attribute string goes to its setter with the environment's lenient flag, so the
        // model decides how to treat values it does not accept. The parent is set and superclass
        // attributes are read only after the element's own four attributes.
        StackNavigationControl elem = new StackNavigationControl();
        elem.setHorizontalPostion( this.loadAttribute( ATTR_horizontalPostion ),
                environment.getLenientMode() );
        elem.setVerticalPosition( this.loadAttribute( ATTR_verticalPosition ), environment.getLenientMode() );
        elem.setButtonDirection( this.loadAttribute( ATTR_buttonDirection ), environment.getLenientMode() );
        elem.setButtonType( this.loadAttribute( ATTR_buttonType ), environment.getLenientMode() );

        elem.setParent( parent );
        super.loadElement( elem, parent, environment );
        return elem;
    }


    @Override
    public boolean saveElement( ReportElement model, XMLParseEnvironment environment )
        throws IOException {
        // b records whether the model matched. Here the own attributes are written before the
        // superclass content, which is the reverse of XMLSection's save order.
        boolean b = false;
        if( model instanceof StackNavigationControl ) {
            StackNavigationControl elem = (StackNavigationControl) model;
            b = true;
            this.saveAttribute( ATTR_horizontalPostion, elem.getHorizontalPostion() );
            this.saveAttribute( ATTR_verticalPosition, elem.getVerticalPosition() );
            this.saveAttribute( ATTR_buttonDirection, elem.getButtonDirection() );
            this.saveAttribute( ATTR_buttonType, elem.getButtonType() );
            super.saveElement( elem, environment );

        }

        return b;
    }

    @Override
    public boolean saveElement( RomReportElement rombean )
        throws IOException {
        boolean b = false;
        if( rombean instanceof RomStackNavigationControl ) {
            RomStackNavigationControl elem = (RomStackNavigationControl) rombean;
            b = true;
            // The ROM path passes null as a third argument to each saveAttribute, while the model
            // path uses the two-argument overload.
            this.saveAttribute( ATTR_horizontalPostion, elem.getHorizontalPostion() , null);
            this.saveAttribute( ATTR_verticalPosition, elem.getVerticalPosition(), null );
            this.saveAttribute( ATTR_buttonDirection, elem.getButtonDirection(), null );
            this.saveAttribute( ATTR_buttonType, elem.getButtonType(), null );
            super.saveElement( elem );

        }
        return b;
    }



}
