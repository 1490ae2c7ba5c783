/*
 * Adjusts responsive layouts in a report. Every editor property keyed layoutRestorationInformation
 * is removed from its EditorProperties parent. Each ResponsiveLayout that scrolls vertically and
 * has no weights is switched to horizontal and given weights. addWeights asks for the large,
 * medium and small media targets in turn. For each target the report defines, setColumnWeightWork
 * adds a 100 percent weight, first creating a percent Weights entry for that target when the
 * layout lacks one.
 */
package com.ralnoro.bireport.models.version.convert81to82;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.editor.EditorProperty;
import com.ralnoro.bireport.models.layout.Length;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout;
import com.ralnoro.bireport.models.layout.responsive.Weight;
import com.ralnoro.bireport.models.layout.responsive.Weights;
import com.ralnoro.bireport.models.media.MediaTarget;
import com.ralnoro.bireport.models.media.MediaTargets;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.List;
import java.util.stream.Collectors;

public class ResponsiveLayoutConverter81to82 {

  /**
   * Unit used both for new Weights entries and for each 100 percent length.
   */
  public static final String PERCENT = "percent";

  private SASReport sasReport;

  /**
   * Package-private, so only code in this package can create the converter; the report is changed
   * in place.
   */
  ResponsiveLayoutConverter81to82(SASReport sasReport )
  {
    this.sasReport = sasReport;
  }

  public void fixupResponsiveLayout()
  {

    // remove all <editorProperty propertyKey="layoutRestorationInformation"> elements

    List<EditorProperty> editorPropList = ReportElementVisitorUtils.getElementsByType(sasReport, EditorProperty.class).stream()
        .map( element -> (EditorProperty) element )
        .filter( prop -> "layoutRestorationInformation".equals( prop.getPropertyKey() ) )
        .collect( Collectors.toList() );

    // The matches are collected into a list first, so removal happens after the search over the
    // report is done. Properties whose parent is not an EditorProperties are left in place.
    for( EditorProperty prop : editorPropList )
    {
      ReportElement parent = prop.getParent();
      if( parent instanceof   EditorProperties){
        EditorProperties editorProps = (EditorProperties) parent;
        editorProps.getEditorPropertyList().remove( prop );
      }
    }

    List<ResponsiveLayout> responsiveLayoutList = ReportElementVisitorUtils.getElementsByType(sasReport, ResponsiveLayout.class).stream()
        .map( element -> (ResponsiveLayout) element )
        .filter( layout -> "scroll".equals(layout.getOverflow()) )
        .filter( layout -> "vertical".equals(layout.getOrientation()) )
        // only layouts that have no weights yet
        .filter( layout -> layout.getWeightsList() == null || layout.getWeightsList().isEmpty() )
        .collect( Collectors.toList() );

    // convert the scrolling vertical layouts found above
    if( responsiveLayoutList != null && !responsiveLayoutList.isEmpty() ) {
      // Each matched layout ends up horizontal, with one 100 percent weight for each of the large,
      // medium and small targets the report has.
      for( ResponsiveLayout layout : responsiveLayoutList ) {
        // change 'vertical' to 'horizontal'
        layout.setOrientation( "horizontal" );

        addWeights(layout);
      }
    }
  }

  private void addWeights(ResponsiveLayout layout)
  {
    // Devices 0, 1 and 2 map to the large, medium and small media targets; a device whose target
    // is missing adds no weight.
    setColumnWeightWork( layout, 0 );
    setColumnWeightWork( layout, 1 );
    setColumnWeightWork( layout, 2 );
  }

  private void setColumnWeightWork( ResponsiveLayout layout, Integer device )
  {
    if( layout != null ) {
      MediaTarget mediaTarget = getMediaTargetByDevice( sasReport, device );
      if( mediaTarget != null ) {
        List<Weights> weightsList = layout.getWeightsList();
        Weights weights = null;
        for( Weights curWeights : weightsList ) {
          // Compared by identity, so only a Weights entry holding this exact MediaTarget object is
          // reused.
          if( curWeights.getMediaTargetObject() == mediaTarget ) {
            weights = curWeights;
            break;
          }
        }

        // Matched layouts start with no weights, so the first call for a target creates its entry.
        // Both the name and the object are set, so the identity check above finds the entry later.
        if( weights == null ) {
          weights = new Weights();
          weights.setMediaTarget( mediaTarget.getName() );
          weights.setMediaTargetObject( mediaTarget );
          weights.setUnit( PERCENT );

          layout.add( weights );

        }
        // Each call adds one weight of 100 percent, so a target gets one weight per call.
        Weight weight = new Weight();

        Length valueObject = new Length( 100.0, PERCENT );
        LengthOrInteger loi = new LengthOrInteger( valueObject );
        weight.setValue( loi );
        weights.add( weight );

      }
    }
  }


  /**
   * Gets the media target for a device: 0 is "large", 1 is "medium",
   * 2 is "small"; any other device maps to "large".
   */
  private MediaTarget getMediaTargetByDevice( SASReport report, Integer device ) {
    MediaTarget retval = null;

    // A null device falls back to getCurrentDevice, which gives 2 and so selects the small target.
    if( device == null )
    {
      device = getCurrentDevice();
    }

    String definition = null;
    switch( device ) {
      case 0:
        definition = "large";
        break;
      case 1:
        definition = "medium";
        break;
      case 2:
        definition = "small";
        break;
      default:
        definition = "large";
        break;
    }
    retval = getMediaTarget( report, definition );

    return retval;
  }

  /**
   * @return the device used when none is given
   */
  private Integer getCurrentDevice() {
    return 2;
  }

  /**
   * Gets a media target by a known definition
   *
   * @param report
   *            - The SAS Report to search through
   * @param definition
   *            - The window size to search for; "default" is used when null
   * @return mediaTarget, or null if none matches
   */
  private MediaTarget getMediaTarget( SASReport report, String definition ) {
    MediaTarget retval = null;
    if( definition == null ) {
      definition = "default";
    }

    // The report must have a MediaTargets element. Window sizes are compared exactly and
    // case-sensitively, and the first match wins.
    MediaTargets mediaTargets = report.getMediaTargets();
    List<MediaTarget> mediaTargetList = mediaTargets.getList();
    for( MediaTarget mediaTarget : mediaTargetList ) {
      String curWindowSize = mediaTarget.getWindowSize();
      if( curWindowSize != null && curWindowSize.equals( definition ) ) {
        retval = mediaTarget;
        break;
      }
    }
    return retval;
  }


}
