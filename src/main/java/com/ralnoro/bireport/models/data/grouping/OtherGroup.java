package com.ralnoro.bireport.models.data.grouping;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.rom.data.grouping.RomOtherGroup;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

/**
 * Grouping element holding an optional value expression; it serves as a surrogate both as referrer
 * and as referent.
 */
public class OtherGroup extends ReportElement implements SurrogateReferrerInterface, SurrogateReferentInterface, SemanticValidationInterface {

	
	/**
	 * A missing expression is accepted; a present one must be a valid value expression.
	 */
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		
		// A missing expression is accepted; only a present one that fails okayValueExpression is
		// reported.
		if (valueExpression != null && !valueExpression.okayValueExpression() )
			sve.errorFromResource(this, "semantics.OtherGroup.valueExpression.txt");	
	}
	
	
	Expression valueExpression;  

	
    public Expression getValueExpression() { return valueExpression; }
    
    /**
     * The old expression is detached before the new one is attached, so an expression that is
     * replaced no longer names this element as its parent.
     */
    public void setValueExpression(Expression value) { 
    	if ( valueExpression != null)
    		valueExpression.setParent(null);
    	valueExpression = value; 
    	if ( valueExpression != null)
        	valueExpression.setParent(this);
    }
    
    
    // Visitors welcome!

    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next)
            return c;
        // A null expression means the walk has nothing below this element and ends with next.
        if (valueExpression != null)
	        if (ReportElementVisitorInterface.Continuation.stop == visitor.down(valueExpression))
    	        return ReportElementVisitorInterface.Continuation.stop;
        return ReportElementVisitorInterface.Continuation.next;   	
    }

    // ROM and ROM view related methods
    
  // Make the corresponding ROM element.
  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
      if (dictionary.containsKey(this.getKey()))
          return dictionary.get(this.getKey());
      
      RomOtherGroup newOtherGroupBean = new RomOtherGroup();
      fillRomBean(newOtherGroupBean, dictionary);
      return newOtherGroupBean;
  }

  // Fill in the corresponding ROM element.
  // This is the bean-local part of ROM emission.
  // It always emits corresponding children elements, unlike
  // links to elements I.e.; it always dives downward.

  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      super.fillRomBean(createdBean,dictionary);
      RomOtherGroup bean = (RomOtherGroup)createdBean;
      // A null expression leaves the ROM field unset, and loadFromRomBean skips it the same way.
      if (valueExpression != null)
        bean.setValueExpression((RomExpression)valueExpression.makeRomBean(dictionary));
  }
  
  // Link up the ROM bean fields.
  // this is the bean-local part of ROM consumption.
  // It always maps over fields that are descendant 
  // elements. I.e.; it always dives downward to 
  // children and never upwards to parents. (Use keys
  // for that.)
  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean,beanToElementMap);
      RomOtherGroup bean = (RomOtherGroup)romBean;
      // Going through the setter on load makes this element the parent of the new expression.
      if (bean.getValueExpression() != null)
    	  setValueExpression((Expression) ReportElementFactory.makeReportElement(bean.getValueExpression(),beanToElementMap));
      return this;
  }
  

  
  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      OtherGroup duplicate = new OtherGroup();
      return fillDeepCopy(copyArtifacts,duplicate);
  }
  
  
  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,ReportElement duplicateElement) throws ReportDeepCopyException {

      // Call the superclass's fillDeep
      OtherGroup dup = (OtherGroup)super.fillDeepCopy(copyArtifacts,duplicateElement);

      // Now perform specific field copies.
      if (valueExpression != null)
    	dup.setValueExpression((Expression) valueExpression.deepCopy(copyArtifacts));
      return dup;
      
  }

  
	@Override
	public boolean substituteAsReferrerFor(List<AbstractReference> collectedElements) {
		// As referrer this element stands in for the enclosing Grouping class in the collected
		// references.
		return addSurrogateReference(this,collectedElements,Grouping.class);
	}

	@Override
	public boolean substituteAsReferentFor(List<AbstractReference> collectedElements) {
		// As referent it stands in for its value expression, which may be null when none is set.
		return addSurrogateReference(this,getValueExpression(),collectedElements);
	}

}
