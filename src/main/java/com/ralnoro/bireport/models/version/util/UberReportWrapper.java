/*
 * Carries the result of processing one report: the report XML, an overall status, and lists of
 * internal error messages, user-facing messages and CDATA block keys. Once set, the status can
 * move up in severity through ok, warning, error and failure but never back down among those four,
 * so outcomes can be reported in any order and the worst one is kept.
 */
package com.ralnoro.bireport.models.version.util;

import java.util.ArrayList;
import java.util.List;

public class UberReportWrapper {
	
	public static final String STATUS_OK = "ok";
	public static final String STATUS_WARN = "warning";
	public static final String STATUS_ERROR = "error";
	public static final String STATUS_FAIL = "failure";
	
	/**
	 * Starts as an empty string, and the setter turns null into an empty string.
	 */
	private String reportXML = "";
	private String status;
	private List<String>  errMsgs = new ArrayList<String>();
	private List<String> userExposedMsgs = new ArrayList<String>();
	private List<String> cdataBlockKeys = new ArrayList<String>();
	
	/**
	 * Returns the report XML, never null.
	 */
	public String getReportXML() {
		
		if( reportXML != null ) {
			return reportXML;
		}else {
			return "";
		}
	}
	/**
	 * Sets the report XML; a null value is stored as an empty string.
	 * 
	 * @param reportXML	the report XML
	 */
	public void setReportXML(String reportXML) {
		
		if(reportXML != null) {
			
			this.reportXML = reportXML;
			
		}else {
			
			this.reportXML = "";
		}
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String toStatus) {
		
		// The first call stores toStatus as given, even null or ok. For example, warning then
		// error gives error, and a later ok leaves error. Once the status is warning or error,
		// toStatus must be non-null because equals is called on it.
		if( status == null ) {
			status = toStatus;

		//a "failure" status is never overridden; an "error" status can only be raised to "failure"
		}else if( ! status.equals( UberReportWrapper.STATUS_FAIL ) ){
			
			if( status.equals( UberReportWrapper.STATUS_ERROR ) ) {

				if( toStatus.equals( UberReportWrapper.STATUS_FAIL ) ) {
					status = toStatus;
				}
				
			} else if( status.equals( UberReportWrapper.STATUS_WARN ) ) {
				
				if ( ! toStatus.equals( UberReportWrapper.STATUS_OK ) ) {
					status = toStatus;
				}
				
			//if pre-existing status is "ok", override with new status
			}else {
				// This branch is also reached for any stored string other than the four constants,
				// so such a status is simply replaced.
				status = toStatus;
			}

		}
	}
	public List<String> getErrMsgs() {
		return errMsgs;
	}
	/**
	 * The setters store the list they are given, and the add methods change whichever list is
	 * currently held, so an unmodifiable list set here makes them throw.
	 */
	public void setErrMsgs(List<String> errMsgs) {
		this.errMsgs = errMsgs;
	}
	public void addErrMsg( String msg ){
		this.errMsgs.add( msg );
	}
	public void addErrMsgs( List<String > msgs ){
		this.errMsgs.addAll( msgs );
	}
	public List<String> getUserExposedMsgs() {
		return userExposedMsgs;
	}
	public void setUserExposedMsgs(List<String> userExposedMsgs) {
		this.userExposedMsgs = userExposedMsgs;
	}
	public void addUserExposedMsg(String errMsg) {
		this.userExposedMsgs.add( errMsg );
	}
	public void addUserExposedMsgs(List<String> errMsgs) {
		this.userExposedMsgs.addAll( errMsgs );
	}
	public List<String> getCdataBlockKeys() {
		return cdataBlockKeys;
	}
	public void setCdataBlockKeys(List<String> cdataBlockKeys) {
		this.cdataBlockKeys = cdataBlockKeys;
	}
	public void addCdataBlockKey( String cdataBlockKey) {
		this.cdataBlockKeys.add( cdataBlockKey );
	}

	
}
