/*
 * Declares the accessor contract for one result entry. It has plain String attributes such as
 * session id, status, reason, label, type and locales. It also has typed child objects for the
 * data file, data, variables, columns, messages, string table, parameters, presentations and
 * diagnostic properties. Every property is a getter and setter pair with no behaviour, and no call
 * order is declared, so callers can fill an implementation field by field in any order. Sort items
 * take three separate slots of one type, and three flags carry both primitive and boxed getters.
 */
package com.ralnoro.bireport.models.rom.iface.data.result;

import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.result.RomColumns;
import com.ralnoro.bireport.models.rom.data.result.RomData;
import com.ralnoro.bireport.models.rom.data.result.RomDataFile;
import com.ralnoro.bireport.models.rom.data.result.RomDate;
import com.ralnoro.bireport.models.rom.data.result.RomDefinedSortItems;
import com.ralnoro.bireport.models.rom.data.result.RomDiagnosticProperties;
import com.ralnoro.bireport.models.rom.data.result.RomOlapVariables;
import com.ralnoro.bireport.models.rom.data.result.RomParameters;
import com.ralnoro.bireport.models.rom.data.result.RomPresentations;
import com.ralnoro.bireport.models.rom.data.result.RomStringTable;
import com.ralnoro.bireport.models.rom.data.result.RomVariables;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessages;

/**
 * Interface with all the methods for the RomResult object
 *
 */
public interface RomResultInterface {
	public String getSessionId();
	public void setSessionId(String sessionId);
	public String getDataLevel();
	public void setDataLevel(String dataLevel);
	public RomDataFile getDataFile();
	public void setDataFile(RomDataFile dataFile);
	public RomDate getDate();
	public void setDate(RomDate date);
	public RomOlapVariables getOlapVariables();
	public void setOlapVariables(RomOlapVariables olapVariables);
	public String getReference();
	public void setReference(String reference);
	/**
	 * The reference is held twice, as a String and as a RomDataDefinition from the live package.
	 * The interface declares no link between the two setters, so keeping them in agreement is up
	 * to the caller.
	 */
	public RomDataDefinition getReferenceObject();
	public void setReferenceObject(RomDataDefinition referenceObject);
	public String getType();
	public void setType(String type);
	public RomData getData();
	public void setData(RomData data);
	public RomVariables getVariables();
	public void setVariables(RomVariables variables);
	public RomColumns getColumns();
	public void setColumns(RomColumns columns);
	public String getStatus();
	public void setStatus(String status);
	public String getReason();
	public void setReason(String reason);
	public String getLabel();
	public void setLabel(String label);
	public String getResourceName();
	public void setResourceName(String resourceName);
	/**
	 * General, row and column sort items are three distinct properties sharing the
	 * RomDefinedSortItems type, each with its own getter and setter.
	 */
	public RomDefinedSortItems getDefinedSortItems();
	public void setDefinedSortItems(RomDefinedSortItems definedSortItems);
	public String getFilterCompareString();
	public void setFilterCompareString(String filterCompareString);
	public RomDefinedSortItems getDefinedRowSortItems();
	public void setDefinedRowSortItems(RomDefinedSortItems definedRowSortItems);
	public RomDefinedSortItems getDefinedColumnSortItems();
	public void setDefinedColumnSortItems(RomDefinedSortItems definedColumnSortItems);
	public String getDataLocale();
	public void setDataLocale(String dataLocale);
	public String getConsumerDataModel();
	public void setConsumerDataModel(String consumerDataModel);
	/**
	 * Each flag of this kind has a primitive getter, a Boolean getter and a setter taking Boolean,
	 * so null can be passed in to mean unset. What the primitive getter returns for null is left
	 * to the implementation.
	 */
	public boolean isSupportsExportDetail();
	public Boolean isSupportsExportDetailAsBoolean();
	public void setSupportsExportDetail(Boolean supportsExportDetail);
	public boolean isSupportsCustomQuery();
	public Boolean isSupportsCustomQueryAsBoolean();
	public void setSupportsCustomQuery(Boolean supportsCustomQuery);
	public Boolean isSortRequiresReaggregationAsBoolean();
	public boolean isSortRequiresReaggregation();
	public void setSortRequiresReaggregation(Boolean sortRequiresReaggregation);
	public RomMessages getMessages();
	public void setMessages(RomMessages messages);
	public RomStringTable getStringTable();
	public void setStringTable(RomStringTable stringTable);
	public RomParameters getParameters();
	public void setParameters(RomParameters parameters);
	public RomDiagnosticProperties getDiagnosticProperties();
	public void setDiagnosticProperties(RomDiagnosticProperties diagnosticProperties);
	public RomPresentations getPresentations();
	public void setPresentations(RomPresentations presentations);
	public String getSortLocale();
	public void setSortLocale(String sortLocale);
	public String getTableDateModified();
	public void setTableDateModified(String tableDateModified);
}
