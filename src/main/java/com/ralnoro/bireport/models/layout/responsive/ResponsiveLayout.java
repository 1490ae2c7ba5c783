package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.layout.AbstractLayoutElement;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveLayout;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWeights;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsive layout object - a layout element that arranges its {@link Weights} children in a horizontal or vertical orientation
 */

public class ResponsiveLayout extends AbstractLayoutElement
    implements ReportElementListInterface<Weights>
{
        /**
         * Holds an OrientationType tag or null; the setters never store any other value.
         */
        private String orientation;
        /**
         * Holds an OverflowType tag or null; the setters never store any other value.
         */
        private String overflow;
    
        /**
         * 
         * Class enumerates text types for the attribute named 'orientation' in ResponsiveLayout.
         *
        */
        public static enum OrientationType {
            VERTICAL ("vertical"),
           HORIZONTAL ("horizontal");
       
            OrientationType(String key) {
                tag = key;
            }
            
            public String getTag() {
                return tag;
            }
            
            /**
             * Matching is exact and case-sensitive; null never matches, because equals on a tag
             * returns false for null.
             */
            public static boolean matchesKey(String key) {
                return lookup(key) != null;
            }

            /**
             * Returns a comma-separated list of OrientationType tags
             * @return list of tags of enum values OrientationType
             */           
            public static String list() {
                // Builds the text shown in invalid-value messages, for example "vertical,
                // horizontal", in declaration order.
                StringBuilder sb = new StringBuilder();
                for(OrientationType dt : values() ) {
                    if ( sb.length() > 0 ) {
                        sb.append(", ");
                    }
                    sb.append(dt.tag);
                }
                return sb.toString();
            }
            
            /**
             * Looks up the OrientationType object based on the tag
             * @param tag The string value to be checked against the legal enum values
             * @return A matching OrientationType object, or null if no value was matched
             */
            public static OrientationType lookup(String tag) {
                for(OrientationType orientation : values()) {
                    // The tag is the receiver, so a null argument returns null instead of
                    // throwing.
                    if ( orientation.tag.equals(tag) ) {
                        return orientation;
                    }
                }
                return null;
            }
            
            
            private String tag;
            
        }
        
        /**
         * Access orientation
         */
        public String getOrientation()
        {
          return orientation;
        }


            /**
             * Sets the public attribute {@code orientation}.
             *
             * <p>
             *
             * 
    Vertical or horizontal orientation
             *
             * </p>

             * @param orientation value to set to {@code orientation}.
             */
            public void setOrientation(String orientation) {
                setOrientation(orientation, false);
            }
            
            /**
             * Set the orientation attribute.See {@link #setOrientation(String)} for a description of this method.
             * @param orientation The value to set to orientation.
             * @param lenient Passed on when an invalid value is reported.
             */
            
            public void setOrientation(String orientation, boolean lenient) {
                // Null is always accepted and clears the value. For an unknown tag the field is
                // left as it was, and the error is reported with the list of legal tags; lenient
                // is passed on to the report.
                if ( orientation != null && !OrientationType.matchesKey(orientation) ) {
                    reportInvalidArgument("bireport.models.responsiveLayout.orientation.fmt", orientation, OrientationType.list(), lenient);                    
                } else {
                    this.orientation = orientation;
                }
            }
        

        /**
         * 
         * Class enumerates text types for the attribute named 'overflow' in ResponsiveLayout.
         *
        */
        public static enum OverflowType {
            SCROLL ("scroll"),
           STACK ("stack"),
           GROW ("grow"),
           FIT ("fit");
       
            OverflowType(String key) {
                tag = key;
            }
            
            public String getTag() {
                return tag;
            }
            
            public static boolean matchesKey(String key) {
                return lookup(key) != null;
            }

            /**
             * Returns a comma-separated list of OverflowType tags
             * @return list of tags of enum values OverflowType
             */           
            public static String list() {
                // For example, this gives "scroll, stack, grow, fit".
                StringBuilder sb = new StringBuilder();
                for(OverflowType dt : values() ) {
                    if ( sb.length() > 0 ) {
                        sb.append(", ");
                    }
                    sb.append(dt.tag);
                }
                return sb.toString();
            }
            
            /**
             * Looks up the OverflowType object based on the tag
             * @param tag The string value to be checked against the legal enum values
             * @return A matching OverflowType object, or null if no value was matched
             */
            public static OverflowType lookup(String tag) {
                for(OverflowType overflow : values()) {
                    if ( overflow.tag.equals(tag) ) {
                        return overflow;
                    }
                }
                return null;
            }
            
            
            private String tag;
            
        }
        
        /**
         * Access overflow
         */
        public String getOverflow()
        {
          return overflow;
        }


            /**
             * Sets the public attribute {@code overflow}.
             *
             * <p>
             *
             * 
    Overflow behavior
             *
             * </p>

             * @param overflow value to set to {@code overflow}.
             */
            public void setOverflow(String overflow) {
                setOverflow(overflow, false);
            }
            
            /**
             * Set the overflow attribute.See {@link #setOverflow(String)} for a description of this method.
             * @param overflow The value to set to overflow.
             * @param lenient Passed on when an invalid value is reported.
             */
            
            public void setOverflow(String overflow, boolean lenient) {
                // Null is always accepted and clears the value. For an unknown tag the field is
                // left as it was, and the error is reported with the list of legal tags.
                if ( overflow != null && !OverflowType.matchesKey(overflow) ) {
                    reportInvalidArgument("bireport.models.responsiveLayout.overflow.fmt", overflow, OverflowType.list(), lenient);                    
                } else {
                    this.overflow = overflow;
                }
            }
        

             /**
              * A child list tied to this layout and limited to Weights; the accessor lets the list
              * reach the matching list of another ResponsiveLayout.
              */
             List<Weights> weightsList = new ChildElementList<>(this, Weights.class, new ChildElementListAccessor()
             {
                 @Override
                 public List getChildList(ReportElement otherElement)
                 {
                     return ((ResponsiveLayout) otherElement).getWeightsList();
                 }
             });

             /**
              * Access to the {@link com.ralnoro.bireport.models.layout.responsive.Weights} elements contained in the {@link com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout} collection.
              * @return The {@link com.ralnoro.bireport.models.layout.responsive.Weights} elements contained in the {@link com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout} collection.
              */
             public List<Weights> getWeightsList()
             {
                 return weightsList;
             }

            /**
             * Set the {@link com.ralnoro.bireport.models.layout.responsive.Weights} elements contained in the {@link com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout} collection.
             * @param weightsList The {@link com.ralnoro.bireport.models.layout.responsive.Weights} elements of the {@link com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout} collection to set.
             */
            public void setWeightsList(List<Weights> weightsList) {
                // Passing the list this layout already owns is a no-op; otherwise the clear below
                // would empty the source before addAll could read it.
                if ( this.weightsList == weightsList ) {
                    return;
                }
                
                // The owned list instance is kept and its contents are replaced, so references
                // from getWeightsList stay valid; null leaves it empty.
                this.weightsList.clear();
                if(weightsList != null) {
                    this.weightsList.addAll(weightsList);
                }
             }
          /**
           * Add a {@link com.ralnoro.bireport.models.layout.responsive.Weights} element to the {@link com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout} collection.
           * @param Weights The {@link com.ralnoro.bireport.models.layout.responsive.Weights} elements contained in the {@link com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout} collection to add.
           */
          public void add(Weights Weights)
          {
              weightsList.add(Weights);
          }
          
          /**
           * Access a {@link com.ralnoro.bireport.models.layout.responsive.Weights} element contained in a {@link com.ralnoro.bireport.models.layout.responsive.ResponsiveLayout} collection by its position in the collection.
           * @param index The index of the element to return
           * @return A {@link com.ralnoro.bireport.models.layout.responsive.Weights} element whose position is specified in the collection.  If the index is not less than the collection size then null is returned.
           */
          public Weights get(int index) {
              // Only the upper bound is checked: an index at or past the size returns null, while
              // a negative index goes on to List.get.
              if ( index < weightsList.size() ) {
                  return weightsList.get(index);
              } else {
                  return null;
              }
          }

          /**
           * Returns the number of {@link com.ralnoro.bireport.models.layout.responsive.Weights} objects stored in the ResponsiveLayout collection
           * @return number of {@link com.ralnoro.bireport.models.layout.responsive.Weights} objects stored in the ResponsiveLayout collection
           */
          public int size()
          {
              return this.getWeightsList().size();
          }
          
          /**
           * Returns true if the {@link com.ralnoro.bireport.models.layout.responsive.Weights} object is in the ResponsiveLayout collection
           * @return true if the {@link com.ralnoro.bireport.models.layout.responsive.Weights} object is in the ResponsiveLayout collection
           */
          public boolean contains(Weights parameter)
          {
              return weightsList.contains(parameter);
          }
        
        
     
     /**
     * Visitor entry point which also descends into each element of the weights collection
     */
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // If the base visit returns anything but next, the weights are not visited.
        if (c != ReportElementVisitorInterface.Continuation.next)
        {
            return c;
        }
        // The weights are visited in list order; the first stop ends the walk, and other child
        // results go on to the next child.
        for(Weights q : weightsList) {
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down(q)) { return ReportElementVisitorInterface.Continuation.stop; }
        }
        
        return ReportElementVisitorInterface.Continuation.next;
   
    }


    // ************* //
    // Rom interface //
    // ************* //

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // A bean already made for this key is reused, so this layout is converted at most once per
        // dictionary.
        if (dictionary.containsKey(getKey()))
        {
            return dictionary.get(getKey());
        }
        RomResponsiveLayout newResponsiveLayoutBean = new RomResponsiveLayout();
        fillRomBean(newResponsiveLayoutBean, dictionary);
        return newResponsiveLayoutBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
         // The child beans are built in list order through the shared dictionary before the bean's
         // own attributes are set.
         List<RomWeights> listRomWeights = new ArrayList<RomWeights>();
        for (Weights element : getWeightsList())
        {
            listRomWeights.add((RomWeights) element.makeRomBean(dictionary));
        }
        
        
        RomResponsiveLayout bean = (RomResponsiveLayout) createdBean;
        
        bean.setOrientation(getOrientation());
        bean.setOverflow(getOverflow());
       
        bean.setWeightsList(listRomWeights);
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean,beanToElementMap);
        RomResponsiveLayout bean = (RomResponsiveLayout) romBean;
        
        // These go through the validating setters, so an unknown tag in the bean is reported and
        // not stored.
        setOrientation(bean.getOrientation());
        setOverflow(bean.getOverflow());
        

        
        
        // Loaded children are appended to the live child list; an empty or missing bean list adds
        // nothing.
        List<Weights> listWeights = this.getWeightsList();
        List<RomWeights> listRomWeights = bean.getWeightsList();
        
        if (listRomWeights != null)
        {
            for (RomWeights childRomWeights : listRomWeights)
            {
                listWeights.add((Weights) ReportElementFactory.makeReportElement(childRomWeights, beanToElementMap));
            }
        }
        

        return this;
    }

  
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException
    {
      ResponsiveLayout duplicate = new ResponsiveLayout();
      return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
      throws ReportDeepCopyException
  {
      // Shared state is copied by the base class before the layout-specific attributes.
      ResponsiveLayout dup = (ResponsiveLayout) super.fillDeepCopy(copyArtifacts, duplicateElement);
      
      dup.setOrientation(getOrientation());
      dup.setOverflow(getOverflow());
      // Each weights child is deep-copied with the same artifacts, and setWeightsList then copies
      // the new list into the duplicate's own list.
      List<Weights> dupWeights = new ArrayList<Weights>(weightsList.size());
      for( Weights nextWeights : getWeightsList() )
        dupWeights.add((Weights) nextWeights.deepCopy(copyArtifacts));
      dup.setWeightsList(dupWeights);
      
      return dup;
  }

    }
