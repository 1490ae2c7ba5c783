/*
 * Models a surrogate link as a reference whose source is the referent-side element and whose
 * target is the referrer-side element, tagged with a purpose key. Equality and hashing use that
 * key plus both endpoints, so two links built over the same pair with the same purpose count as
 * one in hash sets and maps.
 */
package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.ReportElement;

public class SurrogateReference extends AbstractReference {
  
  public static final String SURROGATE_ROLE_NAME = "Surrogate";
  private SurrogateReferentInterface fromElement;
  private SurrogateReferrerInterface toElement;

  public SurrogateReferentInterface getFromElement() {
    return fromElement;
  }

  public void setFromElement(SurrogateReferentInterface fromElement) {
    this.fromElement = fromElement;
  }

  public SurrogateReferrerInterface getToElement() {
    return toElement;
  }

  public void setToElement(SurrogateReferrerInterface toElement) {
    this.toElement = toElement;
  }
  
  public SurrogateReference(SurrogateReferentInterface from, SurrogateReferrerInterface to){
    this(from, to,ReferencePurpose.Surrogate);
  }
  
  public SurrogateReference(SurrogateReferentInterface from, SurrogateReferrerInterface to,ReferencePurpose purpose){
    super(purpose.getKey());
    fromElement = from;
    toElement = to;
    // Only the Surrogate purpose is accepted; any other purpose raises IllegalArgumentException.
    if(purpose!=ReferencePurpose.Surrogate){
      throw new IllegalArgumentException("Cannot currently create Surrogate reference with non-surrogate purpose=  "+purpose.getTypeScriptRole()+" The future may bring other kinds of surrogate dependencies.");      
    }
    setPurpose(purpose.getKey());
  }

  @Override
  public boolean equals(Object o){
    if (this == o) return true;
   
    if (o == null || getClass() != o.getClass()) return false;

    SurrogateReference that = (SurrogateReference)o;

    // Purpose is compared with != as a numeric key, the same value that hashCode folds into its
    // sum.
    if (getPurpose()!=that.getPurpose()) return false;
    if (getFromElement() != null ? !getFromElement().equals(that.getFromElement()) : that.getFromElement() != null) return false;
    if (getToElement() != null ? !getToElement().equals(that.getToElement()) : that.getToElement() != null) return false;
    return true;
  }

  @Override
  public int hashCode(){
    // Null endpoints hash as 0, in line with equals treating two nulls as equal; with both ends
    // null and purpose key p the result is 31 * p.
    int result = getFromElement() != null ? getFromElement().hashCode() : 0;
    result = 31 * result + getPurpose();
    result = 31 * result + (getToElement() != null ? getToElement().hashCode() : 0);
    return result;
  }

  @Override
  public ReportElement getSource(){
    // The cast needs the referent-side element to also be a ReportElement, otherwise it throws
    // ClassCastException.
    return (ReportElement)getFromElement();
  }

  @Override
  public ReportElement getTarget(){
    return (ReportElement)getToElement();
  }

  @Override
  public String toString()
  {
    final StringBuilder sb = new StringBuilder("SRB{");
    sb.append("from=").append(fromElement);
    sb.append(", to=").append(toElement);
    sb.append('}');
    return sb.toString();
  }
}
