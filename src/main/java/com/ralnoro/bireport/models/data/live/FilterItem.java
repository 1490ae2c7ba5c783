package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.BusinessItemReferentInterface;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.editor.EditorProperties;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.LabeledElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.data.live.RomFilterItem;
import com.ralnoro.bireport.models.rom.editor.RomEditorProperties;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

/**
 * Represents any type of criteria filter.
 */
public abstract class FilterItem extends BusinessItem
   implements BusinessItemFolderContentInterface,
              BusinessItemsContentInterface,
              BusinessItemReferentInterface,
              LabeledElementInterface,
              SurrogateReferentInterface {

   /**
    * Identifies this filter item.
    */
   private String name = null ;

   /**
    * User-defined label, if any.
    */
   private String label = null ;

   /**
    * Filter expression supporting BI Report filter items.
    */
   protected Expression expression ;

   /**
    * Supporting information for the expression editor.
    */
   private EditorProperties editorProperties ;

   /**
    * Whether this filter item was system-generated.
    */
   private Boolean systemGenerated ;

   public boolean isSystemGenerated() {
      // A null flag passes through coerce, while the Boolean getter below keeps null so that save
      // and copy preserve the unset state.
      return coerce(systemGenerated) ;
   }

   public Boolean isSystemGeneratedAsBoolean() {
      return systemGenerated ;
   }

   public void setSystemGenerated(Boolean systemGenerated) {
      this.systemGenerated = systemGenerated ;
   }

   /**
    * Constructs an empty <code>FilterItem</code> instance.
    */
   public FilterItem() {
   }

   /**
    * Constructs a <code>FilterItem</code> instance based on a specified string.
    * @param expression a string representing a filter expression.
    */
   public FilterItem(String expression) {
      Expression exp = new Expression() ;
      if (expression != null) {
         exp.setValue(expression) ;
      }
      setExpression(exp);
   }


   /**
    * Constructs a <code>FilterItem</code> instance based on an existing Expression.
    * @param exp an expression.
    */
   public FilterItem(Expression exp) {
      setExpression(exp) ;
   }


   /**
    * Constructs a <code>FilterItem</code> instance based on an existing FilterExpression.
    * @param exp a filter expression.
    */
    public FilterItem(FilterExpression exp) {
        setExpression(new Expression(exp)) ;
    }

   @Override
   public String getReference() {
      return name ;
   }

   @Override
   public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
      // Children are visited only when the visitor says to continue at this node; a stop from any
      // child ends the walk.
      ReportElementVisitorInterface.Continuation c = super.welcome(visitor) ;
      if (c != ReportElementVisitorInterface.Continuation.next) {
         return c ;
      }
      // Visit children
      if ((expression != null) &&
          (ReportElementVisitorInterface.Continuation.stop == visitor.down(expression))) {
         return ReportElementVisitorInterface.Continuation.stop ;
      }
      if ((editorProperties != null) &&
          (ReportElementVisitorInterface.Continuation.stop == visitor.down(editorProperties))) {
         return ReportElementVisitorInterface.Continuation.stop ;
      }
      return ReportElementVisitorInterface.Continuation.next ;
   }

   @Override
   public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      super.fillRomBean(createdBean, dictionary);
      RomFilterItem bean = (RomFilterItem) createdBean;

      // Attributes
      bean.setName(getName());
      bean.setLabel(getLabel());
      bean.setSystemGenerated(isSystemGeneratedAsBoolean());

      // Child objects
      if (expression != null) {
         // makeRomBean reuses any bean already made for the expression's key.
         bean.setExpression((RomExpression) expression.makeRomBean(dictionary));
      }
      if (editorProperties != null) {
         bean.setEditorProperties((RomEditorProperties)editorProperties.makeRomBean(dictionary)) ;
      }
   }

   @Override
   public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
      // The superclass loads the inherited state before the fields here are set.
      super.loadFromRomBean(romBean, beanToElementMap); // Do this first
      RomFilterItem bean = (RomFilterItem) romBean;

      // Attributes
      setName(bean.getName());
      setLabel(bean.getLabel());
      setSystemGenerated(bean.isSystemGeneratedAsBoolean());

      // Child objects
      RomExpression romExpression = bean.getExpression();
      if (romExpression != null) {
         // The factory is given the bean-to-element map, so a bean already loaded maps to the same
         // element.
         setExpression((Expression) ReportElementFactory.makeReportElement(romExpression, beanToElementMap));
      }
      RomEditorProperties romEditorProperties = bean.getEditorProperties();
      if (romEditorProperties != null) {
         setEditorProperties((EditorProperties) ReportElementFactory.makeReportElement(romEditorProperties, beanToElementMap)) ;
      }
      return this;
   }

   @Override
   public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
      // The name is not copied here; the copy keeps whatever name the superclass set, if any.
      FilterItem duplicate = (FilterItem)super.fillDeepCopy(copyArtifacts, duplicateElement);

      // Attributes
      duplicate.setLabel(getLabel());
      duplicate.setSystemGenerated(isSystemGeneratedAsBoolean());

      // Child objects
      if (expression != null) {
         // The expression is deep copied and attached through setExpression, so the copy gets its
         // own child whose parent is the duplicate.
         duplicate.setExpression((Expression)expression.deepCopy(copyArtifacts)) ;
      }
      if (editorProperties != null) {
         duplicate.setEditorProperties((EditorProperties)editorProperties.deepCopy(copyArtifacts)) ;
      }
      return duplicate;
   }

   /**
    * Gets the label of this report element.
    * @return the label
    */
   public String getLabel() {
      return label ;
   }

   /**
    * Sets the label for this report element.
    * @param label the label
    */
   public void setLabel(String label) {
      this.label = label ;
   }

   @Override
   public String getLabelAttribute() {
      return label ;
   }

   @Override
   public void setLabelAttribute(String label) {
      this.label = label ;
   }

   @Override
   public void setName(String name) {
      this.name = name ;
      // The reference is kept equal to the name, so getReference and getName give the same value.
      setReference(name) ;
   }

   @Override
   public String getName() {
      return name ;
   }

   /**
    * Gets the corresponding expression object for this element.
    * @return Expression the expression object.
    */
   public Expression getExpression() {
      return expression ;
   }

   /**
    * Sets the corresponding expression object for this element.
    * @param expression the expression object.
    */
   public void setExpression(Expression expression) {
      // The old expression is detached before replacement so it no longer points at this item as
      // parent.
      if (this.expression != null) {
         this.expression.setParent(null) ;
      }
      this.expression = expression ;
      if (this.expression != null) {
         this.expression.setParent(this);
      }
   }

   /**
    * Gets the filter expression for this element as a String
    * @return String the filter expression represented by a String.
    */
   public String getFilterExpression() {
      // Returns null when no expression is attached.
      return (expression != null ? expression.getValue() : null ) ;
   }


   /**
    * Sets the filter expression by referencing a String
    * @param expressionString a String representing the filter expression.
    */
   public void setSetFilterExpression(String expressionString) {
      // An expression is made on demand; a null or empty string still leaves an empty expression
      // attached.
      if (expression == null) {
         setExpression(new Expression());
      }
      // An unparseable string throws IllegalArgumentException from setValue and leaves the
      // expression unchanged.
      expression.setValue(expressionString);
   }

   /**
    * Gets the editor properties for this element.
    * @return EditorProperties the corresponding editor properties.
    */
   public EditorProperties getEditorProperties() {
      return editorProperties ;
   }

   /**
    * Sets the editor properties for this element.
    * @param editorProperties the editor properties
    */
   public void setEditorProperties(EditorProperties editorProperties) {
      // Same parent bookkeeping as setExpression: detach the old child, attach the new one.
      if (this.editorProperties != null) {
         this.editorProperties.setParent(null) ;
      }
      this.editorProperties = editorProperties ;
      if (this.editorProperties != null) {
         this.editorProperties.setParent(this) ;
      }
   }

   @Override
   public boolean substituteAsReferentFor(List<AbstractReference> collectedElements) {
      // The expression is passed along with this item as the surrogate to record references
      // against.
      return addSurrogateReference(this, expression, collectedElements) ;
   }

}
