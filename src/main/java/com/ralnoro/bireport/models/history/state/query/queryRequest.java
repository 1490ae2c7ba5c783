package com.ralnoro.bireport.models.history.state.query;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.query.Argument;
import com.ralnoro.bireport.models.data.live.query.Arguments;
import com.ralnoro.bireport.models.data.live.query.ArgumentsChildInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.query.RomArguments;
import com.ralnoro.bireport.models.rom.history.state.query.Romexpressions;
import com.ralnoro.bireport.models.rom.history.state.query.RomqueryRequest;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Map;

/**
 * A single query request of a report state.
 *
 */
@SuppressFBWarnings ({ "NM_CLASS_NAMING_CONVENTION" })
public class queryRequest extends ReportElement
                          implements InternallyReferringInterface,
                                     SemanticValidationInterface{

  /**
   * Constructs an empty instance of the queryRequest.
   */
  public queryRequest() {
    //empty
  }

  /**
   * Reads semantic validation failures from this queryRequest object.
   * @param sve the object to hold semantic validation failures
   */
  @Override
  public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
    // With no arguments there is nothing to check and no failure is reported.
    if ( arguments != null){

      List<ArgumentsChildInterface>  args = arguments.getArgumentList();

      for( ArgumentsChildInterface arg : args ){

        // Only single Argument entries are accepted; any other child kind adds one error for each
        // such entry.
        if (arg instanceof Argument){
          // nop
        } else {
          sve.errorFromResource(this,"semantics.queryRequest.listArgument.txt");
        }
      }
    }
  }

  /**
   * Name of the result definition used when detail is forced.
   */
  private String forceDetailResultDefinition;

  /**
   * Name of the result definition used when detail is forced.
   *
   * @return the value of fields forceDetailResultDefinition attribute
   */
  public String getForceDetailResultDefinition() {
    return forceDetailResultDefinition;
  }

  /**
   * Name of the result definition used when detail is forced.
   *
   * @param pforceDetailResultDefinition input value for the fields forceDetailResultDefinition attribute
   */
  public void setForceDetailResultDefinition(String pforceDetailResultDefinition) {
    forceDetailResultDefinition = pforceDetailResultDefinition;
  }

  // ------------------------------------------------------------------
  /**
   * Whether sample data is requested.
   */
  private Boolean sampleData;

  /**
   * Whether sample data is requested; false when not set.
   *
   * @return the value of fields sampleData attribute
   */
  public boolean isSampleData() {
    // An unset value (null) reads as false.
    return coerce(sampleData);
  }

  /**
   * Whether sample data is requested.
   *
   * @return the value of fields sampleData attribute, may be null
   */
   public Boolean isSampleDataAsBoolean() {
     return sampleData;
   }

  /**
   * Whether sample data is requested.
   *
   * @param psampleData input value for the fields sampleData attribute
   */
  public void setSampleData(Boolean psampleData) {
    sampleData = psampleData;
  }

  // ------------------------------------------------------------------
  /**
   * Whether detail results are forced.
   */
  private Boolean forceDetail;

  /**
   * Whether detail results are forced; false when not set.
   *
   * @return the value of fields forceDetail attribute
   */
  public boolean isForceDetail() {
    return coerce(forceDetail);
  }

  /**
   * Whether detail results are forced.
   *
   * @return the value of fields forceDetail attribute, may be null
   */
   public Boolean isForceDetailAsBoolean() {
     return forceDetail;
   }

  /**
   * Whether detail results are forced.
   *
   * @param pforceDetail input value for the fields forceDetail attribute
   */
  public void setForceDetail(Boolean pforceDetail) {
    forceDetail = pforceDetail;
  }

  //------------------------------------------------------------------
  /**
   * Whether strings are indexed.
   */
  private Boolean indexStrings;

  /**
   * Whether strings are indexed; false when not set.
   *
   * @return the value of fields indexStrings attribute
   */
  public boolean isIndexStrings() {
    return coerce(indexStrings);
  }

  /**
   * Whether strings are indexed.
   *
   * @return the value of fields indexStrings attribute, may be null
   */
   public Boolean isIndexStringsAsBoolean() {
     return indexStrings;
   }

  /**
   * Whether strings are indexed.
   *
   * @param pindexStrings input value for the fields indexStrings attribute
   */
  public void setIndexStrings(Boolean pindexStrings) {
    indexStrings = pindexStrings;
  }

  // ------------------------------------------------------------------
    /**
     * The arguments passed with the query.
     */
  private Arguments arguments;

  /**
   * The arguments passed with the query.
   *
   * @return the Arguments object.
   */
  public Arguments getArguments() {
    return arguments;
  }

  /**
   * Replaces the arguments and moves the parent link to the new ones.
   *
   * @param aarguments input value for field of class Arguments
   */
  public void setArguments(Arguments aarguments) {

    if (arguments != null) {
        // The old arguments are detached first so they no longer point back to this request.
        arguments.setParent(null);
    }

    arguments = aarguments;

    if (arguments != null) {
        // The new arguments take this request as their parent.
        arguments.setParent(this);
    }
  }

  // ------------------------------------------------------------------
  /**
   * Whether row subtotals are requested.
   */
  private Boolean rowSubtotals;

  /**
   * Whether row subtotals are requested.
   *
   * @return the value of fields rowSubtotals attribute
   */
  public Boolean isRowSubtotalsAsBoolean() {
    return rowSubtotals;
  }

  /**
   * Whether row subtotals are requested.
   *
   * @param prowSubtotals input value for the fields rowSubtotals attribute
   */
  public void setRowSubtotals(Boolean prowSubtotals) {
    rowSubtotals = prowSubtotals;
  }

  public boolean isRowSubtotals() {
    return coerce(rowSubtotals);
  }


    // ------------------------------------------------------------------
    private Boolean columnSubtotals;

    /**
     * Whether column subtotals are requested.
     * @return the value of fields columnSubtotals attribute
     */
    public Boolean isColumnSubtotalsAsBoolean() {
        return columnSubtotals;
    }

    /**
     * Whether column subtotals are requested.
     * @param pcolumnSubtotals input value for the fields columnSubtotals attribute
     */
    public void setColumnSubtotals( Boolean pcolumnSubtotals ) {
        columnSubtotals = pcolumnSubtotals;
    }

    public boolean isColumnSubtotals() {
        return coerce( columnSubtotals );
    }


    // ------------------------------------------------------------------
    private Boolean rowTotals;

    /**
     * Whether row totals are requested.
     * @return the value of fields rowTotals attribute
     */
    public Boolean isRowTotalsAsBoolean() {
        return rowTotals;
    }

    /**
     * Whether row totals are requested.
     * @param prowTotals input value for the fields rowTotals attribute
     */
    public void setRowTotals( Boolean prowTotals ) {
        rowTotals = prowTotals;
    }

    public boolean isRowTotals() {
        return coerce( rowTotals );
    }


    // ------------------------------------------------------------------
    private Boolean columnTotals;

    /**
     * Whether column totals are requested.
     * @return the value of fields columnTotals attribute
     */
    public Boolean isColumnTotalsAsBoolean() {
        return columnTotals;
    }

    /**
     * Whether column totals are requested.
     * @param pcolumnTotals input value for the fields columnTotals attribute
     */
    public void setColumnTotals( Boolean pcolumnTotals ) {
        columnTotals = pcolumnTotals;
    }

    public boolean isColumnTotals() {
        return coerce( columnTotals );
    }

  // ------------------------------------------------------------------
  /**
   * When only a by name reference exists, this holds the unresolved name.
   */
  private String data;
  /**
   * The referenced data definition.
   */
  private DataDefinition dataObject;
  /**
   * The name of the referenced data definition, or the unresolved name when there is none.
   *
   * @return the value of data during report interpretation
   */
  public String getData() {
      // A resolved object wins over the stored name, so a rename of the data definition shows up
      // here without updating this element.
      if (dataObject != null) {
          return dataObject.getName();
      } else {
          return data;
      }
  }
  /**
   * Sets the data by name.
   *
   * A non-empty name that differs from the current one also clears the data object.
   *
   * @param pdata input value for the fields data attribute
   */
  public void setData(String pdata) {

      // The comparison runs against getData(), which returns the data object's name while one is
      // attached, so re-setting the same name keeps the resolved object; an empty or null name
      // never clears it.
      if (Utils.isNotEmpty(pdata) && !pdata.equals(getData())) {
          dataObject = null; //looking for a new definition...
      }

      // The name is stored even when a data object stays attached; getData() keeps returning the
      // object's name until that object is cleared.
      data = pdata;
  }

  /**
   * The backlink value.
   *
   * @return the referenced data definition.
   */
  public DataDefinition getDataObject() {
      return dataObject;
  }
  /**
   * Set data object.
   *
   * A non-null data object also clears the data name.
   *
   * @param pdataObject the referenced data definition
   */
  public void setDataObject(DataDefinition pdataObject) {
    // Setting null only drops the object and leaves any stored name in place, so getData() falls
    // back to that name.
    dataObject = pdataObject;

    // The object becomes the single source of the name, so a stale unresolved name cannot linger
    // next to it.
    if (dataObject != null) {
        data = null;
    }
  }

  //----------------------------------------------------------------


  /**
   * Data levels the query can request.
   */
  public enum DataLevelType  {

    DATALEVEL_INTERACTIVE("interactive"),

    DATALEVEL_BASELINE   ("baseline"   ),

    DATALEVEL_CUSTOM     ("custom"   );

    public String getTag() { return tag; }

    private String tag;

    /**
     * Constructs the accessor.
     */
    DataLevelType(String key){
      tag = key;
    }

    /**
     * check to see if the specified value is allowed.  Match to TAG[DataLevelType].
     *
     * @param key the value being checked
     *
     * @return true if the value is allowed
     */
    public static boolean matchesKey(String key){
      return lookup(key) != null;
    }

    /**
     * Get list of allowed values.
     *
     * @return list of allowed key values
     */
    public static String list(){
        StringBuilder sb = new StringBuilder();
        for (DataLevelType dt : values()){
            // Adds a separator before every tag but the first, giving a comma-separated list.
            if (sb.length() > 0){
                sb.append(", ");
            }
            sb.append(dt.tag);
        }
        return sb.toString();
    }

    /**
     * Used by key, this returns the object described by the key or returns null.
     * @param tag the tag to look for
     * @return dataLevel
     */
    public static DataLevelType lookup(String tag) {
      for(DataLevelType dataLevel : values()){
        // Calling equals on the constant tag means a null argument simply finds no match.
        if ( dataLevel.tag.equals(tag) ){
          return dataLevel;
        }
      }
      return null; //failed to find match
    }
  }

  /**
   * Data level of the query, one of the {@link DataLevelType} tags:
   * interactive, baseline or custom.
   */
  private String dataLevel;

  /**
   * Data level of the query, one of the {@link DataLevelType} tags.
   *
   * @return the value of dataLevel attribute
   */
  public String getDataLevel() {
    return dataLevel;
  }

  /**
   * Sets the data level of the query; a value that matches no {@link DataLevelType} tag
   * is reported as invalid and not stored.
   *
   * @param pdataLevel input value for the fields dataLevel attribute
   */
  public void setDataLevel(String pdataLevel) {

    // Reports invalid values in the non-lenient mode.
    setDataLevel(pdataLevel, false );
  }

  /**
   * Sets the data level of the query; a value that matches no {@link DataLevelType} tag
   * is reported as invalid and not stored.
   *
   * @param pdataLevel input value for the fields dataLevel attribute
   * @param lenient passed on when an invalid value is reported
   */
  public void setDataLevel(String pdataLevel, boolean lenient) {

    // Null is allowed and clears the level; any other value must equal one of the tags exactly,
    // with case counting.
    if (pdataLevel != null && !DataLevelType.matchesKey(pdataLevel)){
      // The error lists all allowed tags, for example "interactive, baseline, custom", and the old
      // value stays in place.
      reportInvalidArgument("bireport.models.queryRequest.dataLevel.fmt", pdataLevel, DataLevelType.list(), lenient );
    } else {
      dataLevel = pdataLevel;
    }
  }


  //----------------------------------------------------------------
  /**
   * The expressions describing the query.
   */
  private expressions expressions ;

  /**
   * The expressions describing the query.
   *
   * @return the element containing the expression.
   */
  public expressions getexpressions() {
    return expressions;
  }

  /**
   * Replaces the expressions and moves the parent link to the new ones.
   *
   * @param newExpressions the expression to replace the last one
   */
  public void setexpressions(expressions newExpressions) {

    if (expressions != null){
      // Same parent handover as for the arguments: detach the old child before linking the new
      // one.
      expressions.setParent(null);
    }

    expressions = newExpressions;

    if (expressions != null){
      expressions.setParent(this);
    }
  }

  //----------------------------------------------------------------

  /**
   * Implement the pattern and relationship for visitor pattern support.
   *
   * @param visitor the visitor object
   *
   * @return the continuation operator chosen by the visitor
  */
  @Override
  public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor ){

      ReportElementVisitorInterface.Continuation c = super.welcome(visitor);

      // Any answer other than next from the base visit, stop or skip, is passed up and the
      // expressions are not visited.
      if (c != ReportElementVisitorInterface.Continuation.next){
          return c;
      } else {

          // Only a stop from the expressions ends the walk; the arguments and the data object are
          // not visited here.
          if ( (expressions != null) && (ReportElementVisitorInterface.Continuation.stop == visitor.down(expressions))){
              return ReportElementVisitorInterface.Continuation.stop;
          }

          return ReportElementVisitorInterface.Continuation.next;
      }
  }

  // ------------------------------------------------------------------
  /**
   * Creates the ROM bean for this element, or returns the one already registered.
   * @param dictionary BeanElement instances created & registered
   * @return the ROM bean
   */
    @Override
  public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary ){

    // An element already converted in this pass returns its registered bean, which keeps shared
    // references pointing to one bean.
    if (dictionary.containsKey(getKey())) {
        return dictionary.get(getKey());
    }

    RomqueryRequest newqueryRequestBean = new RomqueryRequest();

    // The fill step is split out so subclasses can add their own fields on top of these.
    fillRomBean(newqueryRequestBean,dictionary);

    return newqueryRequestBean;
  }
  /**
   * internal API to insure all inherited fields get initialize too
   *
   * @param createdBean corresponding BeanElement.
   * @param dictionary BeanElement instances created & registered
   */
    @Override
  public void fillRomBean( RomReportElementInterface createdBean, BeanElementDictionary dictionary ) {

    super.fillRomBean(createdBean,dictionary);

    RomqueryRequest bean = (RomqueryRequest)createdBean;

    // Sends the name taken from the data object when one is attached, so the bean name matches the
    // object it references.
    bean.setData(                            getData() );
    // The boxed getters are used so that an unset flag stays null in the bean instead of turning
    // into false.
    bean.setForceDetail(                     isForceDetailAsBoolean() );
    bean.setForceDetailResultDefinition(     getForceDetailResultDefinition() );
    bean.setIndexStrings(                    isIndexStringsAsBoolean() );
    bean.setSampleData(                      isSampleDataAsBoolean() );
    bean.setDataLevel(                       getDataLevel() );

    bean.setRowSubtotals(                    isRowSubtotalsAsBoolean() );

    bean.setColumnSubtotals(                 isColumnSubtotalsAsBoolean() );
    bean.setRowTotals(                       isRowTotalsAsBoolean() );
    bean.setColumnTotals(                    isColumnTotalsAsBoolean() );

    if (dataObject != null) {
      // The ROM bean for the definition comes from the shared dictionary, so several requests
      // pointing at one definition share a single bean.
      bean.setDataObject( (RomDataDefinition)dataObject.makeRomBean(dictionary) );
    }

    if (expressions != null){
        // Children are converted with the same dictionary, so a child already registered is reused
        // instead of duplicated.
        bean.setexpressions( (Romexpressions)expressions.makeRomBean(dictionary) );
    }

    if (arguments != null){
        bean.setArguments( (RomArguments)arguments.makeRomBean(dictionary) );
    }

  }
  /**
   * internal API to insure all inherited fields get read back in too
   * @param romBean corresponding BeanElement.
   * @param beanToElementMap BeanElements instances mapped to report elements
   * @return this element
   */
    @Override
  public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap){

    super.loadFromRomBean(romBean,beanToElementMap);

    RomqueryRequest bean = (RomqueryRequest) romBean;

    setData(                      bean.getData() );
    setForceDetail(               bean.isForceDetailAsBoolean() );
    // Goes through the validating setter, so a data level outside the known tags is reported
    // rather than stored.
    setDataLevel(                 bean.getDataLevel() );
    setIndexStrings(              bean.isIndexStringsAsBoolean() );
    setForceDetailResultDefinition(bean.getForceDetailResultDefinition() );
    setSampleData(                bean.isSampleDataAsBoolean() );
    setRowSubtotals(              bean.isRowSubtotalsAsBoolean() );

    setColumnSubtotals(           bean.isColumnSubtotalsAsBoolean() );
    setRowTotals(                 bean.isRowTotalsAsBoolean() );
    setColumnTotals(              bean.isColumnTotalsAsBoolean() );



    Romexpressions beanexpressions = bean.getexpressions();

    if (beanexpressions != null){
        // The setter also moves the parent link onto the new child.
        setexpressions((expressions) ReportElementFactory.makeReportElement(beanexpressions,beanToElementMap));
    }


    RomArguments beanArguments = bean.getArguments();

    if (beanArguments != null){
        setArguments((Arguments) ReportElementFactory.makeReportElement(beanArguments,beanToElementMap));
    }

    //set up dataObject reference (as resolveable)

    RomDataDefinition dataObject = bean.getDataObject();

    // A bean that carries the object itself takes priority; the name is only used as a fallback
    // when no object came with the bean.
    if (dataObject != null) {

      setDataObject((DataDefinition)ReportElementFactory.makeReportElement(dataObject, beanToElementMap));

    } else {

      //resolve the name now if it is already known, else defer the resolution
        String dataName = getData();

        // setData has already run above, so getData() returns the name read from the bean; an
        // empty name means there is nothing to resolve.
        if (Utils.isNotEmpty(dataName)) {

            // The dictionary is keyed by name here, so the element is found only if it was loaded
            // before this one.
            UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(dataName);

            if (unique != null) {

                setDataObject((DataDefinition) unique);

            } else {

                // The target has not been loaded yet, so the lookup is queued and run once the
                // remaining elements are in the dictionary.
                beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, dataName){

                  /**
                   * Perform a delayed name resolution once other elements are understood by the system.
                   * @param names a dictionary of names mapping to objects previously resolved.
                   */
                  @Override
                  public void resolve(Map<String, ReportElement> names) {

                    DataDefinition data = (DataDefinition) names.get(this.getReference());

                    // A name that still matches nothing after loading leaves only the name set,
                    // and no error is raised here.
                    if (data != null) {
                      ((queryRequest) this.getReferringElement()).setDataObject(data);
                    }
                  }
                });
            }
        }
    }

    return this;
  }

  // ----------------------------------------------------------------------

    @Override
  public ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException{

      queryRequest duplicate = new queryRequest();
      return fillDeepCopy(copyArtifacts,duplicate);

  }
    @Override
  public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException{
    // The parent class fills the inherited fields and hands back the same duplicate, which is then
    // cast to this type.
    queryRequest dup = (queryRequest) super.fillDeepCopy(copyArtifacts,duplicateElement);

    // The name is copied first; setDataObject below then clears it when an object is present, so
    // the copy matches the source.
    dup.setData( getData() );
    dup.setForceDetail( isForceDetailAsBoolean() );
    dup.setDataLevel( getDataLevel() );
    dup.setIndexStrings( isIndexStringsAsBoolean() );
    dup.setForceDetailResultDefinition( getForceDetailResultDefinition() );
    dup.setSampleData( isSampleDataAsBoolean() );
    dup.setRowSubtotals( isRowSubtotalsAsBoolean() );

    dup.setColumnSubtotals( isColumnSubtotalsAsBoolean() );
    dup.setRowTotals( isRowTotalsAsBoolean() );
    dup.setColumnTotals( isColumnTotalsAsBoolean() );

    if (dataObject != null) {
        // Copying through the shared artifacts lets elements that refer to the same definition end
        // up referring to the same copy.
        dup.setDataObject( (DataDefinition) dataObject.deepCopy(copyArtifacts) );
    }

    if (expressions != null){
        dup.setexpressions( (expressions) expressions.deepCopy(copyArtifacts) );
    }


    if (arguments != null){
        dup.setArguments( (Arguments) arguments.deepCopy(copyArtifacts) );
    }

    return dup;
  }

  // ------------------------------------------------------------------
  /**
   * Check to see if the reference is covered here because this is an implementation of the named content interface.
   *
   * @see InternallyReferringInterface#hasReferenceTo(String)
   * @param element the element to check to see if it is referenced locally
   *
   * @return true if the local element refers to the named element, if not, false
   */
  @Override
  public boolean hasReferenceTo( NamedElementInterface element ){
    // Only data definitions can be referenced here; other named elements always give false.
    if (element instanceof DataDefinition && hasReferenceTo(element.getName())) return true;
    return false;
  }

  /**
   * Check name to see if the reference is covered here because this is an implementation of the named content interface.
   *
   * @param elementName the element name to check to see if it is referenced locally
   *
   * @return true if the local element refers to  name, if not, false
   */
  @Override
  public boolean hasReferenceTo(String elementName){

      // Compares against getData(), so a match holds whether the reference is resolved or is still
      // only a name; a null elementName would throw.
      if ( elementName.equals(getData())) {
          return true;
      }

      return false;
  }

  /**
   * Capable of making the change of a reference.
   *
   * @see InternallyReferringInterface#changeReferences(ReportElement, ReportElement, int)
   *
   * @param fromElement the original object that ceases to exist or to apply
   * @param toElement a replacement, may be null.
   *
   * @param purpose defines the purpose for this change
   */
    @Override
  public void changeReferences( ReportElement fromElement, ReportElement toElement, int purpose ){

    if (fromElement instanceof DataDefinition) {
        // getData() may be null, which simply gives no match.
        if ( ((DataDefinition)fromElement).getName().equals(getData())){
            // Only changes made for the purpose value 10, the same value recorded in
            // collectReferences, are applied.
            if (ReferenceByName.isMatchingPurpose(purpose,10)){
                // A null toElement drops the object and leaves any stored name in place, as
                // setDataObject does.
                setDataObject((DataDefinition)toElement);
            }
        }
    }

  }

  /**
   * Adds the reference to the data definition when a data name is set.
   */
    @Override
  public void collectReferences(List<ReferenceByName> collected){
        // Even an unresolved reference is collected, together with a null object, as long as a
        // name exists.
        if (getData() != null){
            collected.add(new ReferenceByName(this, this.getDataObject(), this.getData(), 10));
        }
  }
}
