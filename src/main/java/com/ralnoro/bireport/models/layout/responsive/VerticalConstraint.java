/*
 * Positions an element vertically relative to an anchor layout element, named by a string and,
 * once resolved, held as an object, plus an anchor position, a position and an offset. The anchor
 * position and position values are checked against the AbstractAnchoredConstraint tag
 * enumerations. The reference methods let rename and replace operations find this constraint by
 * anchor name or object, retarget it and list it. Loading from a Rom bean resolves the anchor name
 * at once when the dictionary already holds it, and otherwise registers a resolver that runs
 * later. Rom output and deep copy carry over the name, the object, both positions and the offset.
 */
package com.ralnoro.bireport.models.layout.responsive;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.layout.AbstractAnchoredConstraint;
import com.ralnoro.bireport.models.layout.LayoutAnchorElementInterface;
import com.ralnoro.bireport.models.layout.LengthOrInteger;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomLengthOrInteger;
import com.ralnoro.bireport.models.rom.layout.responsive.RomVerticalConstraint;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.List;
import java.util.Map;

/**
 * Responsive constraints for a vertical alignment.
 */
public class VerticalConstraint extends AbstractAnchoredConstraint
    implements InternallyReferringInterface
{
    /**
     * Strict form; delegates with lenient set to false.
     */
    public void setAnchorPosition(String anchorPosition)
    {
        setAnchorPosition(anchorPosition, false);
    }

    /**
     * null is stored and clears the value. A non-null value that matches no tag goes to
     * reportInvalidArgument with the allowed list and the lenient flag. For example, "foo" leaves
     * the previous value untouched.
     */
    public void setAnchorPosition(String anchorPosition, boolean lenient)
    {
        if ( anchorPosition != null && !AbstractAnchoredConstraint.AnchorPositionType.matchesKey(anchorPosition) ) 
        {
            reportInvalidArgument("bireport.models.horizontalConstraint.anchorPosition.fmt", anchorPosition, AbstractAnchoredConstraint.AnchorPositionType.list(), lenient);                    
        } 
        else 
        {
            this.anchorPosition = anchorPosition;
        }
    }

    public void setPosition(String position)
    {
        setPosition(position, false);
    }
    
    /**
     * Same rule as the anchor position setter: null clears, and an unknown tag is reported instead
     * of stored.
     */
    public void setPosition(String position, boolean lenient) 
    {
        if ( position != null && !AbstractAnchoredConstraint.PositionType.matchesKey(position) ) 
        {
            reportInvalidArgument("bireport.models.verticalConstraint.position.fmt", position, AbstractAnchoredConstraint.PositionType.list(), lenient);                    
        } 
        else 
        {
            this.position = position;
        }
    }
    
    @Override
    public boolean hasReferenceTo(NamedElementInterface element)
    {
        // Matches either the resolved anchor object by identity or the anchor name. This reports a
        // reference even while the anchor object is still unresolved.
        return element == this.getAnchorObject() ||
                hasReferenceTo(element.getName());
    }

    @Override
    public boolean hasReferenceTo(String elementName)
    {
        // A null or empty anchor never matches. elementName must not be null, since equals is
        // called on it.
        return (Utils.isNotEmpty(this.getAnchor()) && elementName.equals(this.getAnchor()));
    }

    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
    {
        // Retargets only when the old element can act as an anchor and its name equals the stored
        // anchor name. The name itself is kept and only the object changes, so toElement must
        // implement LayoutAnchorElementInterface.
        if (fromElement instanceof LayoutAnchorElementInterface &&
                ((NamedElementInterface) fromElement).getName().equals(this.getAnchor()))
        {
            this.setAnchorObject((LayoutAnchorElementInterface) toElement);
        }
    }

    @Override
    public void collectReferences(List<ReferenceByName> collected)
    {
        // Adds one reference whenever an anchor name is set; the anchor object in it may still be
        // null if unresolved.
        if (getAnchor() != null)
        {
            collected.add(new ReferenceByName(this, getAnchorObject(), getAnchor(), 
                                              1));
        }
        
    }

    // ************* //
    // Rom interface //
    // ************* //

    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
    {
        // An element already converted under this key returns its existing bean.
        if (dictionary.containsKey(getKey()))
        {
            return dictionary.get(getKey());
        }
        RomVerticalConstraint newVerticalConstraintBean = new RomVerticalConstraint();
        fillRomBean(newVerticalConstraintBean, dictionary);
        return newVerticalConstraintBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomVerticalConstraint bean = (RomVerticalConstraint) createdBean;
        
        bean.setAnchor(getAnchor());
        if ( getAnchorObject() != null )
        {
            // The anchor converts through the same dictionary, so the bean points at the anchor's
            // shared bean rather than a second one.
            bean.setAnchorObject((RomReportElement) getAnchorObject().makeRomBean(dictionary));
        }
        bean.setAnchorPosition(getAnchorPosition());
        bean.setPosition(getPosition());
        bean.setOffset(new RomLengthOrInteger(getOffset()));
    }

    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        super.loadFromRomBean(romBean,beanToElementMap);
        RomVerticalConstraint bean = (RomVerticalConstraint) romBean;
        
        // The name is set first because the resolution below reads it back through getAnchor.
        setAnchor(bean.getAnchor());

        setAnchorPosition(bean.getAnchorPosition());
        setPosition(bean.getPosition());
        setOffset(new LengthOrInteger(bean.getOffset()));
        
        // Resolve anchor based on its report element name if possible
        String anchorName = getAnchor();
        if (Utils.isNotEmpty(anchorName))
        {
            // Anchors already loaded resolve here directly; the cast expects the entry to be
            // uniquely named.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(anchorName);
            if (unique != null)
            {
                this.setAnchorObject((LayoutAnchorElementInterface) unique);
            }
            else
            {
                // The anchor has not been loaded yet, so resolution waits until the full name map
                // exists. If the name is still missing then, the anchor object stays unset.
                beanToElementMap.getReferenceResolvers().add(
                        new PostponedNameResolver(this,anchorName)
                        {
                            public void resolve(Map<String,ReportElement> names)
                            {
                                LayoutAnchorElementInterface anchorElem = (LayoutAnchorElementInterface)
                                    names.get(getReference());
                                if (anchorElem != null)
                                {
                                    ((VerticalConstraint) this.getReferringElement()).
                                    setAnchorObject(anchorElem);
                                }
                            }
                        });
            }
        }
        return this;
    }

  
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException
    {
      VerticalConstraint duplicate = new VerticalConstraint();
      // Creating an empty instance and filling it separately lets fillDeepCopy work on any
      // VerticalConstraint passed in.
      return fillDeepCopy(copyArtifacts, duplicate);
  }

  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
      throws ReportDeepCopyException
  {
      // The base copies the inherited state and returns duplicateElement, which must be a
      // VerticalConstraint.
      VerticalConstraint dup = (VerticalConstraint) super.fillDeepCopy(copyArtifacts, duplicateElement);
      
        dup.setAnchor(getAnchor());
        if (anchorObject != null)
        {
            // The anchor is copied through the shared copyArtifacts along with the rest of the
            // constraint.
            dup.setAnchorObject((LayoutAnchorElementInterface) anchorObject.deepCopy(copyArtifacts));
        }
        dup.setAnchorPosition(getAnchorPosition());
        dup.setPosition(getPosition());
        dup.setOffset(getOffset());
      
      return dup;
  }

}
