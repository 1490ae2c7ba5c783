package com.ralnoro.bireport.models.history.state.query;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequest;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequests;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of {@link queryRequest} elements.
 *
 */
@SuppressFBWarnings ({ "NM_CLASS_NAMING_CONVENTION" })
public class queryRequests extends ReportElement implements ReportElementListInterface<queryRequest>, SemanticValidationInterface{

  /**
   * Constructs an empty instance of the query request list.
   */
  public queryRequests() {
    //empty
  }



  /**
   * Reads semantic validation failures from this queryRequests object.
   * @param sve the object to hold semantic validation failures
   */
  @Override
  public void collectSemanticValidationFailures( SemanticValidationFailures sve ){
    // A list with no requests is reported as empty; the requests themselves are not checked from
    // here.
    if (queryRequestList.size() == 0){
      sve.empty(this);
    }
  }

  /**
   * The list of queryRequest objects; an empty list is reported as a semantic failure.
   */
  List<queryRequest> queryRequestList = new ChildElementList<>(this, queryRequest.class,
                                                                       new ChildElementListAccessor() {public List getChildList(ReportElement otherElement){return ((queryRequests)otherElement).getqueryRequestList();}} );


  /**
   * Get the queryRequestList value.
   *
   * @return the list of queryRequest objects.
   */
  public List<queryRequest> getqueryRequestList() {
    return queryRequestList;
  }

  /**
   * Fully replace the list with a set of elements.
   *
   * @param pQueryRequestList the new list of queryRequest.
   */
  public void setqueryRequestList(List<queryRequest> pQueryRequestList) {
    // Passing the list itself would otherwise clear it before copying it back into itself, leaving
    // it empty.
    if (queryRequestList == pQueryRequestList){
      return;
    }

    // The child list itself is kept and only its contents are swapped, so the parent-aware list
    // stays in place.
    queryRequestList.clear();

    if (pQueryRequestList != null){
      // Entries are added through the child list, which ties them to this element; null means the
      // list is left empty.
      queryRequestList.addAll(pQueryRequestList);
    }
  }

  /**
   * Add another query request.
   *
   * @param queryRequest the instance to add
   */
  @Override
  public void add(queryRequest queryRequest){
    queryRequestList.add(queryRequest);
  }

  /**
   * Get a query request by index.
   *
   * @param index the position of interest
   *
   * @return the found queryRequest or null if the index is not below the list size.
   */
  @Override
  public queryRequest get(int index){
    // A negative index is not caught here and throws from the list.
    if (index < queryRequestList.size()){
      return queryRequestList.get(index);
    }

    return null;
  }

 /**
  * The current size of the list
  * @return int.
  */
  @Override
  public int size() {
      return getqueryRequestList( ).size();
  }

 /**
  * Test for presence of parameter within this list.
  *
  * @param parameter the instance to look for
  * @return true if the list contains the parameter
  */
  @Override
  public boolean contains(queryRequest parameter) {
    return queryRequestList.contains(parameter);
  }

  // -----------------------------------------------------------
  @Override
  public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {

    ReportElementVisitorInterface.Continuation c = super.welcome(visitor);

    if (c != ReportElementVisitorInterface.Continuation.next) {
      return c;
    }

    // Each request is visited in list order; a stop from any of them ends the walk at once.
    for (queryRequest q: queryRequestList) {
      if ( ReportElementVisitorInterface.Continuation.stop == visitor.down(q) ) {
        return ReportElementVisitorInterface.Continuation.stop;
      }
    }

    return ReportElementVisitorInterface.Continuation.next;
  }

  // ------------------------------------------------------------------
  /**
   * Creates the ROM bean for this element, or returns the one already registered.
   * @param dictionary BeanElement instances created & registered
   * @return the ROM bean
   */
    @Override
  public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary ) {

    // The same reuse of already registered beans as for a single request.
    if (dictionary.containsKey(getKey())) {
        return dictionary.get(getKey());
    }

    RomqueryRequests newqueryRequestsBean = new RomqueryRequests();

    fillRomBean(newqueryRequestsBean,dictionary);

    return newqueryRequestsBean;
  }
  //------------------------------------------------------------------
  /**
   * internal API to insure all inherited fields get initialize too
   *
   * @param createdBean corresponding BeanElement.
   * @param dictionary BeanElement instances created & registered
   */
    @Override
  public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {

    super.fillRomBean(createdBean, dictionary);

    List<RomqueryRequest> listRomqueryRequest = new ArrayList<>();

    for (queryRequest element : getqueryRequestList()){
      listRomqueryRequest.add(
        (RomqueryRequest) element.makeRomBean(dictionary));
    }

    /* make whole replacement list needed by the rom object */

    RomqueryRequests bean = (RomqueryRequests)createdBean;
    // The bean is given a new, complete list instead of being updated entry by entry.
    bean.setqueryRequestList(listRomqueryRequest);
  }
  //------------------------------------------------------------------
  /**
   * internal API to read the content back from the ROM bean
   * @param romBean the ROM bean to read
   * @param beanToElementMap BeanElements instances mapped to report elements
   * @return this element
   */
    @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap ){

    super.loadFromRomBean(romBean, beanToElementMap);

    RomqueryRequests bean = (RomqueryRequests)romBean;

    // populate the list of the child collection

    List<queryRequest>                listqueryRequest = getqueryRequestList();
    List<RomqueryRequest>          listRomqueryRequest = bean.getqueryRequestList();

    // A bean with no list loads as an empty list.
    if (listRomqueryRequest != null){
      for ( RomqueryRequest childRomqueryRequest : listRomqueryRequest ){
        // Entries are appended to the current list, so loading into a list that already has
        // entries keeps them.
        listqueryRequest.add( (queryRequest) ReportElementFactory.makeReportElement(childRomqueryRequest,beanToElementMap));
      }
    }

    return this;
  }

  // ----------------------------------------------------------------------

    @Override
  public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException{

      queryRequests duplicate = new queryRequests();

      return fillDeepCopy(copyArtifacts,duplicate);
  }

    @Override
  public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException{
    queryRequests dup = (queryRequests) super.fillDeepCopy(copyArtifacts,duplicateElement);

    for (queryRequest nextqueryRequest : getqueryRequestList()){
      // Each child is copied deeply with the shared artifacts, so the two lists share no requests.
      dup.getqueryRequestList().add((queryRequest) nextqueryRequest.deepCopy(copyArtifacts));
    }

    return dup;
  }
}
