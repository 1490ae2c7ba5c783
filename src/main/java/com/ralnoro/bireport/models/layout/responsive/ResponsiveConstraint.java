/*
 * Holds a cell's optional stacking order (zIndex) and up to four child constraint elements: width,
 * height, vertical and horizontal. The four setters keep each child's parent link pointing at this
 * object and clear the link on a child that is replaced. Visiting, conversion to and from Rom
 * beans, and deep copy all handle the children in the same fixed order: width, height, vertical,
 * horizontal. Each of these skips a child that is null. Loading and copying assign children
 * through the setters, so the resulting children are parented to the object being filled, not to
 * the source.
 */
package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHeightConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomHorizontalConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomResponsiveConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomVerticalConstraint;
import com.ralnoro.bireport.models.rom.layout.responsive.RomWidthConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/**
 * Responsive constraint object - constraints for cell
 */

public class ResponsiveConstraint extends ReportElement
{
    /**
     * Access to the zIndex field
     */
    public int getZIndex()
    {
        // Converts the nullable field with the inherited coerce helper; use getZIndexAsInteger
        // when an unset value must be told apart from a set one.
        return coerce(zIndex);
    }

    /**
     * Returns the raw field, null included; Rom conversion and deep copy use this form so an unset
     * zIndex stays unset.
     */
    public Integer getZIndexAsInteger()
    {
        return zIndex;
    }

        /**
         * Set the zIndex.
         * @param zIndex the integer to set, may be null.
         * 
         */
        public void setZIndex(Integer zIndex)
        {
            // Passing null marks the zIndex as unset again.
            this.zIndex = zIndex;
        }


    /**
     * int version.
     * @param zIndex the integer to set.
     * 
     */
    public void setZIndex(int zIndex)
    {
        // The int is autoboxed, so this overload can never leave the field null.
        this.zIndex = zIndex;    
    }    
    
    /**
     * Access widthConstraint
     */
    public WidthConstraint getWidthConstraint()
    {
        return widthConstraint;
    }

    /**
     * Set widthConstraint as an {@link WidthConstraint} object.
     * @param widthConstraint the {@link WidthConstraint} object to set.
     */
    public void setWidthConstraint(WidthConstraint widthConstraint)
    {
        // Detach the current child first so it stops naming this object as its parent once
        // replaced. Passing the same object again still ends attached, because setParent(this)
        // runs after setParent(null).
        if (this.widthConstraint != null)
        {
            this.widthConstraint.setParent(null);
        }
        
        // A null argument removes the width constraint; the next check then skips attaching.
        this.widthConstraint = widthConstraint;

        if (this.widthConstraint != null)
        {
            this.widthConstraint.setParent(this);
        }
    }
   
    /**
     * Access heightConstraint
     */
    public HeightConstraint getHeightConstraint()
    {
        return heightConstraint;
    }

    /**
     * Set heightConstraint as an {@link HeightConstraint} object.
     * @param heightConstraint the {@link HeightConstraint} object to set.
     */
    public void setHeightConstraint(HeightConstraint heightConstraint)
    {
        // Same detach-then-attach rule as the width setter.
        if (this.heightConstraint != null)
        {
            this.heightConstraint.setParent(null);
        }
        
        this.heightConstraint = heightConstraint;

        if (this.heightConstraint != null)
        {
            this.heightConstraint.setParent(this);
        }
    }
   
    /**
     * Access verticalConstraint
     */
    public VerticalConstraint getVerticalConstraint()
    {
        return verticalConstraint;
    }

    /**
     * Set verticalConstraint as an {@link VerticalConstraint} object.
     * @param verticalConstraint the {@link VerticalConstraint} object to set.
     */
    public void setVerticalConstraint(VerticalConstraint verticalConstraint)
    {
        // Same detach-then-attach rule as the width setter.
        if (this.verticalConstraint != null)
        {
            this.verticalConstraint.setParent(null);
        }
        
        this.verticalConstraint = verticalConstraint;

        if (this.verticalConstraint != null)
        {
            this.verticalConstraint.setParent(this);
        }
    }
   
    /**
     * Access horizontalConstraint
     */
    public HorizontalConstraint getHorizontalConstraint()
    {
        return horizontalConstraint;
    }

    /**
     * Set horizontalConstraint as an {@link HorizontalConstraint} object.
     * @param horizontalConstraint the {@link HorizontalConstraint} object to set.
     */
    public void setHorizontalConstraint(HorizontalConstraint horizontalConstraint)
    {
        // Same detach-then-attach rule as the width setter.
        if (this.horizontalConstraint != null)
        {
            this.horizontalConstraint.setParent(null);
        }
        
        this.horizontalConstraint = horizontalConstraint;

        if (this.horizontalConstraint != null)
        {
            this.horizontalConstraint.setParent(this);
        }
    }
   

     
     /**
     * Visitor entry point which also descends into each of the constraints that are set
     */
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
    {
        // Only a base result of next lets the walk go on to the children; any other result is
        // returned unchanged and the children are not visited.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
        {
            return c;
        }
        // A stop from any child ends the walk at once and is passed up. Any other child result
        // moves on to the next child in width, height, vertical, horizontal order.
        if (widthConstraint != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(widthConstraint)) { return ReportElementVisitorInterface.Continuation.stop; }
        if (heightConstraint != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(heightConstraint)) { return ReportElementVisitorInterface.Continuation.stop; }
        if (verticalConstraint != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(verticalConstraint)) { return ReportElementVisitorInterface.Continuation.stop; }
        if (horizontalConstraint != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(horizontalConstraint)) { return ReportElementVisitorInterface.Continuation.stop; }
        
        // Returned when no child answered stop, even if a child gave some other result.
        return ReportElementVisitorInterface.Continuation.next;
   
    }


    // ************* //
    // Rom interface //
    // ************* //

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // An element already converted under this key returns its existing bean, so a shared
        // element maps to a single bean.
        if (dictionary.containsKey(getKey()))
        {
            return dictionary.get(getKey());
        }
        RomResponsiveConstraint newResponsiveConstraintBean = new RomResponsiveConstraint();
        // Fills the new bean with base fields and children through the same dictionary.
        fillRomBean(newResponsiveConstraintBean, dictionary);
        return newResponsiveConstraintBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        // Base fields are filled first. The cast then requires createdBean to be a
        // RomResponsiveConstraint, or a ClassCastException is thrown.
        super.fillRomBean(createdBean, dictionary);
        RomResponsiveConstraint bean = (RomResponsiveConstraint) createdBean;
        
        // Copies the nullable form, so an unset zIndex is written as null.
        bean.setZIndex(getZIndexAsInteger());
        if (widthConstraint != null)
        {
            // Each child converts through the same dictionary, so shared children reuse their
            // beans. The cast expects the child to produce the matching Rom type.
            bean.setWidthConstraint((RomWidthConstraint) widthConstraint.makeRomBean(dictionary));
        }
        if (heightConstraint != null)
        {
            bean.setHeightConstraint((RomHeightConstraint) heightConstraint.makeRomBean(dictionary));
        }
        if (verticalConstraint != null)
        {
            bean.setVerticalConstraint((RomVerticalConstraint) verticalConstraint.makeRomBean(dictionary));
        }
        if (horizontalConstraint != null)
        {
            bean.setHorizontalConstraint((RomHorizontalConstraint) horizontalConstraint.makeRomBean(dictionary));
        }
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean,beanToElementMap);
        RomResponsiveConstraint bean = (RomResponsiveConstraint) romBean;
        
        // Because getZIndexAsInteger returns Integer, the Integer overload is chosen and a null
        // value is stored as null without unboxing.
        setZIndex(bean.getZIndexAsInteger());
        
        RomWidthConstraint beanWidthConstraint = bean.getWidthConstraint();
        if (beanWidthConstraint != null)
        {
            // The factory builds the child from the shared map, and the setter parents it to this
            // object. When the bean has no width constraint, the existing width child is left in
            // place rather than cleared.
            setWidthConstraint((WidthConstraint) ReportElementFactory.makeReportElement(beanWidthConstraint, beanToElementMap));
        }

        RomHeightConstraint beanHeightConstraint = bean.getHeightConstraint();
        if (beanHeightConstraint != null)
        {
            setHeightConstraint((HeightConstraint) ReportElementFactory.makeReportElement(beanHeightConstraint, beanToElementMap));
        }

        RomVerticalConstraint beanVerticalConstraint = bean.getVerticalConstraint();
        if (beanVerticalConstraint != null)
        {
            setVerticalConstraint((VerticalConstraint) ReportElementFactory.makeReportElement(beanVerticalConstraint, beanToElementMap));
        }

        RomHorizontalConstraint beanHorizontalConstraint = bean.getHorizontalConstraint();
        if (beanHorizontalConstraint != null)
        {
            setHorizontalConstraint((HorizontalConstraint) ReportElementFactory.makeReportElement(beanHorizontalConstraint, beanToElementMap));
        }

        

        // Returns this instance, now filled from the bean.
        return this;
    }

  
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException
    {
      // Creating an empty instance here and filling it separately lets fillDeepCopy run against
      // any ResponsiveConstraint passed in.
      ResponsiveConstraint duplicate = new ResponsiveConstraint();
      return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
      throws ReportDeepCopyException
  {
      // The base copies the inherited state and returns duplicateElement, which must be a
      // ResponsiveConstraint.
      ResponsiveConstraint dup = (ResponsiveConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
      
      dup.setZIndex(getZIndexAsInteger());
      if (widthConstraint != null)
      {
          // Each child is deep-copied with the shared copyArtifacts and assigned through the
          // setter, so its parent is the duplicate rather than this object.
          dup.setWidthConstraint((WidthConstraint) widthConstraint.deepCopy(copyArtifacts));
      }
      if (heightConstraint != null)
      {
          dup.setHeightConstraint((HeightConstraint) heightConstraint.deepCopy(copyArtifacts));
      }
      if (verticalConstraint != null)
      {
          dup.setVerticalConstraint((VerticalConstraint) verticalConstraint.deepCopy(copyArtifacts));
      }
      if (horizontalConstraint != null)
      {
          dup.setHorizontalConstraint((HorizontalConstraint) horizontalConstraint.deepCopy(copyArtifacts));
      }
      
      return dup;
  }

  /**
   * null means no zIndex has been set.
   */
  private Integer zIndex;
    /**
     * The child constraint fields are null until set, and each non-null one has this object as
     * parent while it is held.
     */
    private WidthConstraint widthConstraint;
    private HeightConstraint heightConstraint;
    private VerticalConstraint verticalConstraint;
    private HorizontalConstraint horizontalConstraint;
    }
