/*
 * Gives each thread its own message collector behind static methods, so report-processing code can
 * record warnings, errors, failures and their user-facing variants without passing a holder
 * around. Each static call fetches the current thread's InternalMessageHolder through getTlVar,
 * which creates one on first use, and then delegates to it. The overloads that take a
 * ReportElement or an id and type first call LabelPathGenerator.addLabelPathMessage with that
 * location and only then record the message. Calling init or remove drops whatever the thread had
 * collected, and the next call starts with an empty holder.
 */
package com.ralnoro.bireport.models.version.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.history.IdentifyLocationInReport;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.List;
import java.util.Locale;

public class MessageHolder {

	// allows threads to call the same static methods while each refers to its own InternalMessageHolder object
	private static ThreadLocal<InternalMessageHolder> tl = new ThreadLocal<InternalMessageHolder>();

	public static void init(){

		// Removing first means a re-initialised thread never sees messages, locale or label left
		// over from a previous run.
		tl.remove();

		InternalMessageHolder th = new InternalMessageHolder();

		tl.set( th);

	}

	public static void init(String uuid){

		tl.remove();

		InternalMessageHolder th = new InternalMessageHolder(uuid);

		tl.set( th );
	}
	
	public static void init( Locale locale, String reportLabel ) {
		
		// init must run before the setters, because they go through getTlVar and would otherwise
		// write to the holder that init then discards.
		init();
		setLocale( locale );
		setReportLabel( reportLabel );
	}
	
	
	public static void init(String uuid, Locale locale, String reportLabel ){
		
		init( uuid );
		setLocale( locale );
		setReportLabel( reportLabel );
	}
	
	/**
	 * After this, the next static call builds a fresh, empty holder through getTlVar.
	 */
	public static void remove(){
		
		tl.remove();
	}

	public static void clear(){
		getTlVar().clear();
	}

	public static String getStatus(){
		return getTlVar().getStatus();
	}

	public static void warn( ParentDataDefinition parentDataDef, String warn) {

		LabelPathGenerator.addLabelPathMessage( parentDataDef );
		getTlVar().warn( parentDataDef, warn );
	}
	
	/**
	 * The location passed to addLabelPathMessage is the element, while parentDataDef is still the
	 * target the message is recorded against.
	 */
	public static void warn(ParentDataDefinition parentDataDef, String warn, ReportElement re){
		
		LabelPathGenerator.addLabelPathMessage( re );
		getTlVar().warn( parentDataDef, warn);
	}
	
	public static void warn(ParentDataDefinition parentDataDef, String warn, String id, String type) {
		
		LabelPathGenerator.addLabelPathMessage( id,  type );
		getTlVar().warn( parentDataDef, warn );
	}

	/**
	 * The list variants record their messages with no location step.
	 */
	public static void warns(ParentDataDefinition parentDataDef, List<String> multipleWarnings){
		getTlVar().warns( parentDataDef, multipleWarnings );
	}

	public static void error( ParentDataDefinition parentDataDef, String error ) {
		
		LabelPathGenerator.addLabelPathMessage( parentDataDef );
		getTlVar().error( parentDataDef,  error);
	}
	
	public static void error( ParentDataDefinition parentDataDef,  String error, ReportElement re ) {
		
		LabelPathGenerator.addLabelPathMessage(  re );
		getTlVar().error( parentDataDef,  error);
	}
	
	public static void error(ParentDataDefinition parentDataDef, String error, String id, String type) {
		
		LabelPathGenerator.addLabelPathMessage( id, type );
		getTlVar().error( parentDataDef, error );
	}

	public static void errors(ParentDataDefinition parentDataDef, List<String> multipleErrors){
		getTlVar().errors(parentDataDef, multipleErrors);
	}

	public static void fail(ParentDataDefinition parentDataDef, String fail){
		
		LabelPathGenerator.addLabelPathMessage( parentDataDef );
		getTlVar().fail(parentDataDef, fail );
	}
	
	public static void fail(ParentDataDefinition parentDataDef,  String fail, ReportElement re){
		
		LabelPathGenerator.addLabelPathMessage(  re );
		getTlVar().fail( parentDataDef, fail );
	}
	
	public static void fail(ParentDataDefinition parentDataDef, String fail, String id, String type){
		
		LabelPathGenerator.addLabelPathMessage( id, type );
		getTlVar().fail(parentDataDef, fail );
	}

	public static void fails(ParentDataDefinition parentDataDef, List<String> multipleFailures){
		getTlVar().fails(parentDataDef, multipleFailures);
	}
	
	/**
	 * Unlike warn, the plain user variants record the message with no addLabelPathMessage call;
	 * only the overloads taking a ReportElement or an id and type add one.
	 */
	public static void userWarn( ParentDataDefinition  parentDataDef, String userWarn ) {
		getTlVar().userWarn( parentDataDef, userWarn );
	}
	
	public static void userWarn( ParentDataDefinition  parentDataDef, String userWarn, ReportElement re ) {
		
		LabelPathGenerator.addLabelPathMessage(  re );
		getTlVar().userWarn( parentDataDef, userWarn );
	}
	
	public static void userWarn( ParentDataDefinition  parentDataDef, String userWarn, String id, String type ) {
		
		LabelPathGenerator.addLabelPathMessage( id, type );
		getTlVar().userWarn( parentDataDef, userWarn );
	}
	
	public static void userWarns( ParentDataDefinition  parentDataDef, List<String> userWarns ) {
		getTlVar().userWarns( parentDataDef, userWarns );
	}
	
	public static void userError(  ParentDataDefinition  parentDataDef, String userError ) {
		getTlVar().userError(  parentDataDef, userError );
	}
	
	public static void userError( ParentDataDefinition  parentDataDef, String userError, ReportElement re ) {
		
		LabelPathGenerator.addLabelPathMessage(  re );
		getTlVar().userError(  parentDataDef, userError );
	}
	
	public static void userError( ParentDataDefinition  parentDataDef, String userError, String id, String type ) {
		
		LabelPathGenerator.addLabelPathMessage( id, type );
		getTlVar().userError(  parentDataDef, userError );
	}
	
	public static void userErrors( ParentDataDefinition  parentDataDef, List<String> userErrors ) {
		getTlVar().userErrors(  parentDataDef, userErrors );
	}
	
	public static void userFail( ParentDataDefinition  parentDataDef, String userFail ) {
		getTlVar().userFail( parentDataDef,  userFail );
	}
	
	public static void userFail( ParentDataDefinition  parentDataDef, String userFail, ReportElement re ) {
		
		LabelPathGenerator.addLabelPathMessage(  re );
		getTlVar().userFail( parentDataDef,  userFail );
	}
	
	public static void userFail( ParentDataDefinition  parentDataDef, String userFail, String id, String type ) {
		
		LabelPathGenerator.addLabelPathMessage( id, type );
		getTlVar().userFail( parentDataDef,  userFail );
	}
	
	public static void userFails( ParentDataDefinition  parentDataDef, List<String> userFails ) {
		getTlVar().userFails( parentDataDef,  userFails );
	}


	public static List<String> getWarnings(){
		return getTlVar().getWarnings();
	}

	public static List<String> getErrors(){
		return getTlVar().getErrors();
	}

	public static List<String> getFailures(){
		return getTlVar().getFailures();
	}
	
	public static List<String> getAllInternalMessages(){
		return getTlVar().getAllInternalMessages();
	}

	public static List<String> getUserMessages(){
		return getTlVar().getUserMessages( null );
	}

	public static List<String> getUserMessages( SASReport report ) {
		return getTlVar().getUserMessages( report );
	}
	
	public static Locale getLocale() {
		return getTlVar().getLocale();
	}

	public static void setLocale( Locale locale ) {
		getTlVar().setLocale( locale );
	}

	public static String getReportLabel() {
		return getTlVar().getReportLabel();
	}

	public static void setReportLabel( String reportLabel ) {
		getTlVar().setReportLabel( reportLabel );
	}
	
	public static String getLogPrefix() {
		return getTlVar().getLogPrefix();
	}

	public static void addLocation(String path, String type){
		getTlVar().addLocation( path, type );
	}

	public static void addLocation( Visual v, List<String> messages){
		getTlVar().addLocation( v, messages );
	}

	/**
	 * Contexts are held per thread, so a context pushed on one thread cannot be popped or peeked
	 * on another.
	 */
	public static MessageContext popMessageContext(){
		return getTlVar().popMessageContext();
	}

	public static MessageContext peakMessageContext(){
		return getTlVar().peekMessageContext();
	}

	public static void pushMessageContext( MessageContext mc ){
		getTlVar().pushMessageContext( mc );
	}

	
	/**
	 * Builds "label: PROMOTION: issue with msg \"location\"", or returns null when msg is null or
	 * IdentifyLocationInReport finds no location for re. re itself must be non-null because
	 * getSASReport is called on it. For example, a report labelled Sales, msg "filter" and
	 * location "ve12" give Sales: PROMOTION: issue with filter "ve12"; with no report or no label,
	 * the "Sales: " prefix is left off.
	 */
	public static String buildLocationMessage( String msg, ReportElement re ) {
		
		String retval = null;
		
		SASReport report =  re.getSASReport();
		String reportName = null;
		
		if( report != null ) {
			reportName = report.getLabel();
		}
			
		String reId = IdentifyLocationInReport.getLocation( re );
		
		if( msg != null && reId != null ) {
			
			// Starts from an empty string so the += below works when no report label prefix is
			// added.
			retval = "";
			if( reportName != null ) {
				retval =  "" + reportName + ": ";
			}
			
			retval += "PROMOTION: issue with " + msg + " \"" + reId + "\"";
		}
		
		return retval;
	}
	
	/**
	 * Logs at info level only when buildLocationMessage produced text, so a missing msg or
	 * location writes nothing.
	 */
	public static void logLocationMessage( String msg, ReportElement re, ReportLogger logger ) {
		
		String locMessage = MessageHolder.buildLocationMessage( msg, re );
		if( locMessage != null ) {
			
			logger.info( locMessage );
		}
	}
	

	/**
	 *
	 * set up an InternalMessageHolder object if one is not configured for this thread
	 *
	 * @return the thread-local InternalMessageHolder object
	 */
	private static InternalMessageHolder getTlVar(){

		InternalMessageHolder th = tl.get();

		// No holder exists when this thread never called init or has called remove; init creates
		// and stores one, and the second get returns it.
		if( th == null ){

			init();
		}

		return tl.get();
	}
	
	
}
