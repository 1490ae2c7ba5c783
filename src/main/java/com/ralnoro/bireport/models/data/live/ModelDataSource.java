/*
 * Holds a named data source with one optional CAS resource and five optional code parts, each kept
 * as a child whose parent is set to this element. Every setter detaches the old child and attaches
 * the new one. Loading from a RomModelDataSource and deep copying both go through those setters,
 * so parent links stay correct. The visitor walk, fillRomBean, loadFromRomBean and fillDeepCopy
 * each handle the same six children and skip null slots. Validation warns when neither the main
 * code nor the CAS resource is set.
 */
package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.data.live.code.AppendCode;
import com.ralnoro.bireport.models.data.live.code.Code;
import com.ralnoro.bireport.models.data.live.code.ExportAppendCode;
import com.ralnoro.bireport.models.data.live.code.ExportPrependCode;
import com.ralnoro.bireport.models.data.live.code.PrependCode;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSource;
import com.ralnoro.bireport.models.rom.data.live.code.RomAppendCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportAppendCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportPrependCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomPrependCode;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

/** Live bean of ModelDataSource.
 */
public class ModelDataSource extends ReportElement 
    implements UniquelyNamedElementInterface, DataResourceContainerInterface,SemanticValidationInterface { 
	
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve){
		// Only code and casResource count here. An element holding just appendCode still gets the
		// warning, while either of the two alone clears it.
		if(getCode() == null && getCasResource()==null){
			// The warning text is looked up by this resource key rather than written inline.
			sve.warnFromResource(this, "semantics.ModelDataSource.CodeOrCasResource.txt");
		}
	}
  
   /** The name of the data source.  */
   private String name;
   /**
    * Child resource; setCasResource keeps its parent link pointing at this element.
    */
   private CasResource casResource;
   
   /**
    * The main code part, which together with casResource decides the validation warning.
    */
   private Code code;
   /**
    * This and the three fields below are optional code parts that follow the same parent rule as
    * code.
    */
   private PrependCode  prependCode;
   private AppendCode appendCode;
   private ExportPrependCode exportPrependCode;
   private ExportAppendCode exportAppendCode;
   

@Override
public String getName() {
	return name;
}


@Override
public void setName(String name) {
	// Any value, null included, is stored as given; nothing in this class checks that the name is
	// unique.
	this.name = name;
}

  
  public CasResource getCasResource() {
	return casResource;
  }

  
  public void setCasResource(CasResource casResource) {
    // The old resource is detached first so it no longer names this element as its parent once
    // replaced; passing null only detaches it.
    if (this.casResource!=null)  this.casResource.setParent(null);
    this.casResource = casResource;
    // Setting the same object again detaches and then reattaches it, so it ends up with this
    // element as parent.
    if (this.casResource!=null) this.casResource.setParent(this);
  }

  /** Getter for the code field. 
      * @return The code of type Code.
      */
     public Code getCode() {
         return code;
     }
  
     /** Setter for the code field.
      * @param code The code to set.
      */
     public void setCode(Code code) {
       // Same detach-then-attach order as setCasResource; each of the four code setters below
       // repeats it.
       if (this.code!=null)  this.code.setParent(null);
       this.code = code;
       if (this.code!=null) this.code.setParent(this);
     }

     /** Getter for the prependCode field. 
      * @return The prependCode of type PrependCode.
    */
   public PrependCode  getPrependCode() {
       return prependCode;
   }

   /** Setter for the prependCode field.
      * @param prependCode The prependCode to set.
    */
   public void setPrependCode(PrependCode prependCode) {
     if (this.prependCode!=null)  this.prependCode.setParent(null);
     this.prependCode = prependCode;
     if (this.prependCode!=null) this.prependCode.setParent(this);
   }

   /** Getter for the appendCode field. 
      * @return The appendCode of type AppendCode.
    */
   public AppendCode  getAppendCode() {
       return appendCode;
   }

   /** Setter for the appendCode field.
      * @param appendCode The appendCode to set.
    */
   public void setAppendCode(AppendCode appendCode) {
     if (this.appendCode!=null)  this.appendCode.setParent(null);
     this.appendCode = appendCode;
     if (this.appendCode!=null) this.appendCode.setParent(this);
   }

   /** Getter for the exportPrependCode field. 
      * @return The exportPrependCode of type ExportPrependCode.
    */
   public ExportPrependCode  getExportPrependCode() {
       return exportPrependCode;
   }

   /** Setter for the exportPrependCode field.
      * @param exportPrependCode The exportPrependCode to set.
    */
   public void setExportPrependCode(ExportPrependCode exportPrependCode) {
     if (this.exportPrependCode!=null)  this.exportPrependCode.setParent(null);
     this.exportPrependCode = exportPrependCode;
     if (this.exportPrependCode!=null) this.exportPrependCode.setParent(this);
   }

   /** Getter for the exportAppendCode field. 
      * @return The exportAppendCode of type ExportAppendCode.
    */
   public ExportAppendCode  getExportAppendCode() {
       return exportAppendCode;
   }

   /** Setter for the exportAppendCode field.
      * @param exportAppendCode The exportAppendCode to set.
    */
   public void setExportAppendCode(ExportAppendCode exportAppendCode) {
     if (this.exportAppendCode!=null)  this.exportAppendCode.setParent(null);
     this.exportAppendCode = exportAppendCode;
     if (this.exportAppendCode!=null) this.exportAppendCode.setParent(this);
   }

  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
    ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
    // A non-next result from the element's own visit is returned without visiting any child.
    if (c!=ReportElementVisitorInterface.Continuation.next) return c;
    // Children are visited in a fixed order: CAS resource, prependCode, code, appendCode,
    // exportPrependCode, exportAppendCode. Null slots are skipped, and the first stop ends the
    // walk and is returned.
    if (casResource!=null && ReportElementVisitorInterface.Continuation.stop==visitor.down(casResource)) return ReportElementVisitorInterface.Continuation.stop;            
    if (prependCode!=null && ReportElementVisitorInterface.Continuation.stop==visitor.down(prependCode)) return ReportElementVisitorInterface.Continuation.stop;                
    if (code!=null && ReportElementVisitorInterface.Continuation.stop==visitor.down(code)) return ReportElementVisitorInterface.Continuation.stop;                
    if (appendCode!=null && ReportElementVisitorInterface.Continuation.stop==visitor.down(appendCode)) return ReportElementVisitorInterface.Continuation.stop;                    
    if (exportPrependCode!=null && ReportElementVisitorInterface.Continuation.stop==visitor.down(exportPrependCode)) return ReportElementVisitorInterface.Continuation.stop;                    
    if (exportAppendCode!=null && ReportElementVisitorInterface.Continuation.stop==visitor.down(exportAppendCode)) return ReportElementVisitorInterface.Continuation.stop;                        
    // Reached when every present child answered something other than stop.
    return ReportElementVisitorInterface.Continuation.next;        
  }  
  
  @Override
  public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
      // avoid infinite recursion if already done!
      if (dictionary.containsKey(this.getKey())) {   
          // Reusing the bean stored under this element's key keeps one bean per element.
          return dictionary.get(this.getKey());
      }    
      RomModelDataSource newModelDataSourceBean = new RomModelDataSource();
      fillRomBean(newModelDataSourceBean, dictionary);
      return newModelDataSourceBean;
  }
  
  @Override
  public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
      // Shared superclass state is filled before this class's fields.
      super.fillRomBean(createdBean,dictionary);
      // createdBean is of the right actual class
      RomModelDataSource bean = (RomModelDataSource) createdBean;
      // The name is copied even when it is null.
      bean.setName(getName());
      // Each present child is converted with the same dictionary and cast to its Rom type. Absent
      // children leave the bean's slot unset.
      if (casResource != null)  bean.setCasResource((RomCasResource) casResource.makeRomBean(dictionary));
      if (code != null) bean.setCode((RomCode) code.makeRomBean(dictionary));
      if (prependCode != null)  bean.setPrependCode((RomPrependCode) prependCode.makeRomBean(dictionary));
      if (appendCode != null)  bean.setAppendCode((RomAppendCode) appendCode.makeRomBean(dictionary));
      if (exportPrependCode != null)  bean.setExportPrependCode((RomExportPrependCode) exportPrependCode.makeRomBean(dictionary));
      if (exportAppendCode != null)  bean.setExportAppendCode((RomExportAppendCode) exportAppendCode.makeRomBean(dictionary));
  }
      
  @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
      super.loadFromRomBean(romBean,beanToElementMap);
      // romBean is a safe downcast
      RomModelDataSource bean = (RomModelDataSource) romBean;
      // The name is always overwritten, even with a null from the bean.
      setName(bean.getName());
      RomCasResource beanCasResource = bean.getCasResource();
      // Only bean children that are present are converted. A null child in the bean leaves
      // whatever this element already holds in that slot.
      if (beanCasResource!=null) {
          // Going through setCasResource rather than the field sets the new child's parent to this
          // element and detaches any earlier one.
          setCasResource((CasResource) ReportElementFactory.makeReportElement(beanCasResource, beanToElementMap));
      }
      RomCode beanCode = bean.getCode();
      if (beanCode!=null) {
	      // Same conversion and reparenting as the CAS resource, repeated for each code part
	      // below.
	      setCode((Code) ReportElementFactory.makeReportElement(beanCode, beanToElementMap));
      }
      RomPrependCode beanPrependCode = bean.getPrependCode();
      if (beanPrependCode!=null) {
	      setPrependCode((PrependCode) ReportElementFactory.makeReportElement(beanPrependCode, beanToElementMap));
      }
      RomAppendCode beanAppendCode = bean.getAppendCode();
      if (beanAppendCode!=null) {
	      setAppendCode((AppendCode) ReportElementFactory.makeReportElement(beanAppendCode, beanToElementMap));
      }
      RomExportPrependCode beanExportPrependCode = bean.getExportPrependCode();
      if (beanExportPrependCode!=null) {
	      setExportPrependCode((ExportPrependCode) ReportElementFactory.makeReportElement(beanExportPrependCode, beanToElementMap));
      }
      RomExportAppendCode beanExportAppendCode = bean.getExportAppendCode();
      if (beanExportAppendCode!=null) {
	      setExportAppendCode((ExportAppendCode) ReportElementFactory.makeReportElement(beanExportAppendCode, beanToElementMap));
      }

      return this;
  }
  
  @Override
  public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
      // A fresh instance is made and everything is copied by fillDeepCopy.
      ModelDataSource duplicate = new ModelDataSource();
      return fillDeepCopy(copyArtifacts, duplicate);
  }
  
  @Override
  public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,ReportElement duplicateElement) throws ReportDeepCopyException {
      // The superclass copies shared state into the given duplicate and hands it back.
      ModelDataSource duplicate = (ModelDataSource) super.fillDeepCopy(copyArtifacts, duplicateElement);
      // The name string is shared rather than copied, which is harmless because String values
      // cannot change.
      duplicate.setName(getName());
      if (casResource!=null) {
          // Children are deep-copied with the same copyArtifacts and placed through the setters.
          // Each copy gets the duplicate as its parent, while the originals keep this element.
          duplicate.setCasResource( (CasResource) casResource.deepCopy(copyArtifacts) );
      }
      if (code!=null) {
          duplicate.setCode( (Code) code.deepCopy(copyArtifacts) );
      }
      if (prependCode!=null) {
          duplicate.setPrependCode( (PrependCode) prependCode.deepCopy(copyArtifacts) );
      }
      if (appendCode!=null) {
          duplicate.setAppendCode( (AppendCode) appendCode.deepCopy(copyArtifacts) );
      }
      if (exportPrependCode!=null) {
          duplicate.setExportPrependCode( (ExportPrependCode) exportPrependCode.deepCopy(copyArtifacts) );
      }
      if (exportAppendCode!=null) {
          duplicate.setExportAppendCode( (ExportAppendCode) exportAppendCode.deepCopy(copyArtifacts) );
      }
      // Null slots in the source stay null in the duplicate.
      return duplicate;
  }
}
