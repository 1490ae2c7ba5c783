/*
 * Holds one report data result as a Jackson-mapped model. It carries scalar properties such as
 * status, locales, session id and capability flags, plus holder objects for variables, columns,
 * messages, sort items, parameters, presentations, diagnostic properties and OLAP variables. Each
 * holder is kept out of JSON itself. A paired list getter and setter under the holder's JSON name
 * either reads the list out of the holder or creates the holder and pushes the list into it, so
 * the JSON carries plain arrays. Data and columns are coupled: setting the data, or setting the
 * column list while data exists, passes this result to the data's processDataValueList.
 */
package com.ralnoro.bireport.models.rom.data.result;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.TypescriptIgnore;
import com.ralnoro.bireport.models.json.TypescriptReference;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessage;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessages;
import com.ralnoro.bireport.models.rom.iface.data.RomDataDefinitionOrResultInterface;
import com.ralnoro.bireport.models.rom.iface.data.result.RomOlapVariableInterface;
import com.ralnoro.bireport.models.rom.iface.data.result.RomResultInterface;

import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("Result")
@JsonPropertyOrder({ "ref", "type", "status", "dataLevel", "reason", "resourceName", "label", "filterCompareString",
		"dataLocale", "sortLocale", "consumerDataModel", "supportsCustomQuery", "supportsExportDetail",
		"sortRequiresReaggregation", "sessionId", "date", "tableDateModified", "presentations", "messages",
		"olapVariables", "variables", "columns", "definedSortItems", "definedColumnSortItems", "definedRowSortItems",
		"dataFile", "data", "stringTable", "stringTableFile", "parameters", "diagnosticProperties" })
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class RomResult extends RomReportElement
		implements RomResultInterface, RomDataDefinitionOrResultInterface, RomInternallyReferringInterface {

	static public final String ElementName = "Result";

	@JsonProperty("sessionId")
	private String sessionId;

	// Primitive view of the flag for Java callers, passed through coerce and hidden from JSON. The
	// nullable wrapper accessor below is the one bound to "supportsExportDetail", so an unset flag
	// stays out of the output rather than being written as a value.
	@JsonIgnore
	@Override
	public boolean isSupportsExportDetail() {
		return coerce(supportsExportDetail);
	}

	@JsonProperty("supportsExportDetail")
	@Override
	public Boolean isSupportsExportDetailAsBoolean() {
		return supportsExportDetail;
	}

	@JsonProperty("supportsExportDetail")
	@Override
	public void setSupportsExportDetail(Boolean supportsExportDetail) {
		this.supportsExportDetail = supportsExportDetail;
	}

	@JsonProperty("sessionId")
	@Override
	public String getSessionId() {
		return sessionId;
	}

	@JsonProperty("sessionId")
	@Override
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	// Same split as the export-detail flag: this is the primitive reading for callers, and the
	// nullable Boolean is what JSON reads and writes.
	@JsonIgnore
	@Override
	public boolean isSupportsCustomQuery() {
		return coerce(supportsCustomQuery);
	}

	@JsonProperty("supportsCustomQuery")
	@Override
	public Boolean isSupportsCustomQueryAsBoolean() {
		return supportsCustomQuery;
	}

	@JsonProperty("supportsCustomQuery")
	@Override
	public void setSupportsCustomQuery(Boolean supportsCustomQuery) {
		this.supportsCustomQuery = supportsCustomQuery;
	}

	@JsonProperty("sortRequiresReaggregation")
	@Override
	public Boolean isSortRequiresReaggregationAsBoolean() {
		return sortRequiresReaggregation;
	}

	@JsonProperty("sortRequiresReaggregation")
	@Override
	public void setSortRequiresReaggregation(Boolean sortRequiresReaggregation) {
		this.sortRequiresReaggregation = sortRequiresReaggregation;
	}

	// Primitive reading of sortRequiresReaggregation via coerce; JSON uses the Boolean accessor
	// above.
	@JsonIgnore
	@Override
	public boolean isSortRequiresReaggregation() {
		return coerce(sortRequiresReaggregation);
	}

	@JsonProperty("sortLocale")
	@Override
	public String getSortLocale() {
		return this.sortLocale;
	}

	@JsonProperty("sortLocale")
	@Override
	public void setSortLocale(String sortLocale) {
		this.sortLocale = sortLocale;
	}

	@JsonProperty("dataLevel")
	@Override
	public String getDataLevel() {
		return dataLevel;
	}

	@JsonProperty("dataLevel")
	@Override
	public void setDataLevel(String dataLevel) {
		this.dataLevel = dataLevel;
	}

	@JsonProperty("tableDateModified")
	@Override
	public String getTableDateModified() {
		return tableDateModified;
	}

	@JsonProperty("tableDateModified")
	@Override
	public void setTableDateModified(String tableDateModified) {
		this.tableDateModified = tableDateModified;
	}

	// These flags are nullable wrappers, so a result can keep "not supplied" apart from an
	// explicit false, and NON_EMPTY omits the unset ones.
	@JsonProperty("supportsExportDetail")
	private Boolean supportsExportDetail;

	@JsonProperty("supportsCustomQuery")
	private Boolean supportsCustomQuery;

	@JsonProperty("sortRequiresReaggregation")
	private Boolean sortRequiresReaggregation;

	@JsonProperty("sortLocale")
	private String sortLocale;
	@JsonProperty("dataLevel")
	private String dataLevel;
	@JsonProperty("tableDateModified")
	private String tableDateModified;

	// Holder hidden from JSON; its contents travel through getOlapVariableList and
	// setOlapVariableList under the key "olapVariables".
	@JsonIgnore
	private RomOlapVariables olapVariables;

	@JsonProperty
	@Override
	public String getConsumerDataModel() {
		return consumerDataModel;
	}

	@JsonProperty
	@Override
	public void setConsumerDataModel(String consumerDataModel) {
		this.consumerDataModel = consumerDataModel;
	}

	@JsonProperty
	@Override
	public RomDataFile getDataFile() {
		return dataFile;
	}

	@JsonProperty
	@Override
	public void setDataFile(RomDataFile dataFile) {
		this.dataFile = dataFile;
	}

	@JsonProperty
	@Override
	public RomDate getDate() {
		return date;
	}

	@JsonProperty
	@Override
	public void setDate(RomDate date) {
		this.date = date;
	}

	// Direct holder access for Java callers. JSON goes through getPresentationList and
	// setPresentationList instead.
	@JsonIgnore
	@Override
	public RomPresentations getPresentations() {
		return presentations;
	}

	@JsonIgnore
	@Override
	public void setPresentations(RomPresentations presentations) {
		this.presentations = presentations;
	}

	// Returns null rather than an empty list when no holder exists, so the "presentations" key is
	// omitted on output.
	@JsonProperty("presentations")
	public List<RomPresentation> getPresentationList() {
		if (presentations != null) {
			return presentations.getPresentationList();
		}
		return null;
	}

	// Creates the holder on first use, so JSON input can fill the list without any earlier
	// setPresentations call. A later setPresentations replaces the holder along with this list.
	@JsonProperty("presentations")
	public void setPresentationList(List<RomPresentation> presentationList) {
		if (presentations == null) {
			presentations = new RomPresentations();
		}
		presentations.setPresentationList(presentationList);
	}

	@JsonIgnore
	@Override
	public RomDiagnosticProperties getDiagnosticProperties() {
		return diagnosticProperties;
	}

	@JsonIgnore
	@Override
	public void setDiagnosticProperties(RomDiagnosticProperties diagnosticProperties) {
		this.diagnosticProperties = diagnosticProperties;
	}

	// Serialized under "diagnosticProperties" in place of the ignored holder; yields null when no
	// holder has been set or created.
	@JsonProperty("diagnosticProperties")
	public List<RomProperty> getRomPropertyList() {
		if (diagnosticProperties != null) {
			return diagnosticProperties.getPropertyList();
		}
		return null;
	}

	// Unlike the other list setters, this one copies rather than handing the list over. It calls
	// init on the holder, clears the holder's current list and adds the given items. The caller's
	// list object is not kept, and a null argument leaves the holder with an empty list instead of
	// null.
	@JsonProperty("diagnosticProperties")
	public void setRomPropertyList(List<RomProperty> itemList) {
		if (diagnosticProperties == null) {
			diagnosticProperties = new RomDiagnosticProperties();
		}
		diagnosticProperties.init();
		diagnosticProperties.getPropertyList().clear();
		if (itemList != null) {
			diagnosticProperties.getPropertyList().addAll(itemList);
		}
	}

	@JsonIgnore
	@Override
	public RomOlapVariables getOlapVariables() {
		return olapVariables;
	}

	@JsonIgnore
	@Override
	public void setOlapVariables(RomOlapVariables olapVariables) {
		this.olapVariables = olapVariables;
	}

	@JsonProperty("olapVariables")
	public List<RomOlapVariableInterface> getOlapVariableList() {
		if (olapVariables != null) {
			return olapVariables.getOlapVariableList();
		}

		return null;
	}

	// Creates an OLAP variable holder if needed and hands it the list; the holder decides how the
	// list is stored.
	@JsonProperty("olapVariables")
	public void setOlapVariableList(List<RomOlapVariableInterface> variableInterfaceList) {
		if (olapVariables == null) {
			olapVariables = new RomOlapVariables();
		}
		olapVariables.setOlapVariableList(variableInterfaceList);
	}

	// The reference travels in JSON only as the "ref" name string. The resolved RomDataDefinition
	// in referenceObject is never serialized, so after reading JSON it stays null until
	// setReferenceObject is called.
	@JsonProperty("ref")
	@TypescriptReference(by = "byName", relation = "ref", accessor = "name")
	@Override
	public String getReference() {
		return reference;
	}

	@JsonProperty("ref")
	@TypescriptReference(by = "byName", relation = "ref")
	@Override
	public void setReference(String reference) {
		this.reference = reference;
	}

	@JsonIgnore
	@Override
	@TypescriptReference(by = "byObject", relation = "ref")
	public RomDataDefinition getReferenceObject() {
		return referenceObject;
	}

	@JsonIgnore
	@TypescriptReference(by = "byObject", relation = "ref")
	@Override
	public void setReferenceObject(RomDataDefinition referenceObject) {
		this.referenceObject = referenceObject;
	}

	@JsonProperty
	@Override
	public String getType() {
		return type;
	}

	@JsonProperty
	@Override
	public void setType(String type) {
		this.type = type;
	}

	@JsonProperty
	@Override
	public RomData getData() {
		return data;
	}

	// Passes this whole result to the data's processDataValueList. setColumnList repeats the call
	// when a column list arrives, so processing is run again once columns are in place, whichever
	// of the two JSON properties came first.
	@JsonProperty
	@Override
	public void setData(RomData data) {
		this.data = data;
		// A null data value clears the field and skips processing.
		if (data != null) {
			data.processDataValueList(this);
		}
	}

	@JsonIgnore
	@Override
	public RomVariables getVariables() {
		return variables;
	}

	@JsonIgnore
	@Override
	public void setVariables(RomVariables romVariables) {
		this.variables = romVariables;
	}

	@JsonProperty("variables")
	public List<RomAbstractRelationalVariable> getVariableList() {
		if (variables != null) {
			return variables.getVariableList();
		}
		return null;
	}

	@JsonProperty("variables")
	public void setVariableList(List<RomAbstractRelationalVariable> variableList) {
		if (variables == null) {
			variables = new RomVariables();
		}
		variables.setVariableList(variableList);
	}

	@JsonProperty
	@Override
	public String getStatus() {
		return status;
	}

	@JsonProperty
	@Override
	public void setStatus(String status) {
		this.status = status;
	}

	// Replacing the holder through setColumns does not rerun data processing; only the list setter
	// below does.
	@JsonIgnore
	@Override
	public RomColumns getColumns() {
		return columns;
	}

	@JsonIgnore
	@Override
	public void setColumns(RomColumns columns) {
		this.columns = columns;
	}

	@JsonProperty("columns")
	public List<RomAbstractResultColumn> getColumnList() {
		if (columns != null) {
			return columns.getResultColumnList();
		}
		return null;
	}

	// The column list goes into a holder created on demand, and then any existing data is
	// reprocessed. Example: input with "data" before "columns" calls processDataValueList twice,
	// first from setData while columns is still null and then here. With "columns" first, the call
	// happens once, from setData.
	@JsonProperty("columns")
	public void setColumnList(List<RomAbstractResultColumn> columnList) {
		if (columns == null) {
			columns = new RomColumns();
		}
		columns.setResultColumnList(columnList);
		if (data != null) {
			data.processDataValueList(this);
		}
	}

	@JsonIgnore
	@Override
	public RomMessages getMessages() {
		return messages;
	}

	@JsonIgnore
	@Override
	public void setMessages(RomMessages messages) {
		this.messages = messages;
	}

	// Messages follow the same holder pattern: null when absent on output, holder created on
	// input.
	@JsonProperty("messages")
	public List<RomMessage> getMessageList() {
		if (messages != null) {
			return messages.getMessageList();
		}
		return null;
	}

	@JsonProperty("messages")
	public void setMessageList(List<RomMessage> messageList) {
		if (messages == null) {
			messages = new RomMessages();
		}
		messages.setMessageList(messageList);
	}

	@JsonProperty
	@Override
	public String getLabel() {
		return label;
	}

	@JsonProperty
	@Override
	public void setLabel(String label) {
		this.label = label;
	}

	@JsonProperty
	@Override
	public String getResourceName() {
		return resourceName;
	}

	@JsonProperty
	@Override
	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	@JsonIgnore
	@Override
	public RomDefinedSortItems getDefinedSortItems() {
		return definedSortItems;
	}

	@JsonIgnore
	@Override
	public void setDefinedSortItems(RomDefinedSortItems definedSortItems) {
		this.definedSortItems = definedSortItems;
	}

	@JsonProperty("definedSortItems")
	public List<RomDefinedSortItem> getDefinedSortItemList() {
		if (definedSortItems != null) {
			return definedSortItems.getSortItemList();
		}
		return null;
	}

	// The general, row and column sort item lists each have their own RomDefinedSortItems holder.
	// Filling one never creates or changes the others.
	@JsonProperty("definedSortItems")
	public void setDefinedSortItemList(List<RomDefinedSortItem> itemList) {
		if (definedSortItems == null) {
			definedSortItems = new RomDefinedSortItems();
		}
		definedSortItems.setSortItemList(itemList);
	}

	@JsonProperty
	@Override
	public String getFilterCompareString() {
		return filterCompareString;
	}

	@JsonProperty
	@Override
	public void setFilterCompareString(String filterCompareString) {
		this.filterCompareString = filterCompareString;
	}

	@JsonIgnore
	@Override
	public RomDefinedSortItems getDefinedRowSortItems() {
		return definedRowSortItems;
	}

	@JsonIgnore
	@Override
	public void setDefinedRowSortItems(RomDefinedSortItems rowDefinedSortItems) {
		this.definedRowSortItems = rowDefinedSortItems;
	}

	@JsonProperty("definedRowSortItems")
	public List<RomDefinedSortItem> getDefinedRowSortItemList() {
		if (definedRowSortItems != null) {
			return definedRowSortItems.getSortItemList();
		}
		return null;
	}

	@JsonProperty("definedRowSortItems")
	public void setDefinedRowSortItemList(List<RomDefinedSortItem> itemList) {
		if (definedRowSortItems == null) {
			definedRowSortItems = new RomDefinedSortItems();
		}
		definedRowSortItems.setSortItemList(itemList);
	}

	@JsonIgnore
	@Override
	public RomDefinedSortItems getDefinedColumnSortItems() {
		return definedColumnSortItems;
	}

	@JsonIgnore
	@Override
	public void setDefinedColumnSortItems(RomDefinedSortItems columnDefinedSortItems) {
		this.definedColumnSortItems = columnDefinedSortItems;
	}

	@JsonProperty("definedColumnSortItems")
	public List<RomDefinedSortItem> getDefinedColumnSortItemList() {
		if (definedColumnSortItems != null) {
			return definedColumnSortItems.getSortItemList();
		}
		return null;
	}

	@JsonProperty("definedColumnSortItems")
	public void setDefinedColumnSortItemList(List<RomDefinedSortItem> sortItemList) {
		if (definedColumnSortItems == null) {
			definedColumnSortItems = new RomDefinedSortItems();
		}
		definedColumnSortItems.setSortItemList(sortItemList);
	}

	@JsonProperty
	@Override
	public String getDataLocale() {
		return dataLocale;
	}

	@JsonProperty
	@Override
	public void setDataLocale(String dataLocale) {
		this.dataLocale = dataLocale;
	}

	@JsonProperty
	@Override
	public RomStringTable getStringTable() {
		return stringTable;
	}

	@JsonProperty
	@Override
	public void setStringTable(RomStringTable stringTable) {
		this.stringTable = stringTable;
	}

	@JsonProperty
	public RomStringTableFile getStringTableFile() {
		return stringTableFile;
	}

	@JsonProperty
	public void setStringTableFile(RomStringTableFile stringTableFile) {
		this.stringTableFile = stringTableFile;
	}

	@JsonIgnore
	@Override
	public RomParameters getParameters() {
		return parameters;
	}

	@JsonIgnore
	@Override
	public void setParameters(RomParameters parameters) {
		this.parameters = parameters;
	}

	// Unlike the other list getters, this one creates an empty holder when none exists. Even a
	// read for output therefore leaves parameters non-null afterwards, and the returned list comes
	// from that holder.
	@JsonProperty("parameters")
	public List<RomParameter> getParameterList() {
		if (parameters == null) {
			parameters = new RomParameters();
		}
		return parameters.getParameterList();
	}

	@JsonProperty("parameters")
	public void setParameterList(List<RomParameter> parameterList) {
		if (parameters == null) {
			parameters = new RomParameters();
		}
		parameters.setParameterList(parameterList);
	}

	// All holder fields are JSON-ignored and start as null. Their contents are serialized only
	// through the list accessors above.
	@JsonIgnore
	private RomVariables variables;

	@JsonIgnore
	private RomColumns columns;

	@JsonIgnore
	private RomMessages messages;
	@JsonIgnore
	private RomDefinedSortItems definedSortItems;
	@JsonIgnore
	private RomDefinedSortItems definedRowSortItems;
	@JsonIgnore
	private RomDefinedSortItems definedColumnSortItems;
	@JsonIgnore
	private RomParameters parameters;

	// From here on, the fields map straight onto JSON keys of the same name, apart from reference
	// and referenceObject.
	@JsonProperty
	private RomDataFile dataFile;

	@JsonProperty
	private RomData data;

	@JsonProperty
	private RomDate date;

	@JsonProperty
	private String label;

	@JsonProperty
	private String resourceName;

	@JsonProperty
	private String type;

	@JsonProperty
	private String status;

	@JsonProperty
	private String filterCompareString;

	@JsonProperty
	private String dataLocale;

	@JsonProperty
	private String consumerDataModel;

	@JsonProperty
	private RomStringTable stringTable;

	@JsonProperty
	private RomStringTableFile stringTableFile;

	@JsonIgnore
	private RomPresentations presentations;
	@JsonIgnore
	private RomDiagnosticProperties diagnosticProperties;

	// The reference name is written as "ref" and matches the referenceObject below, which is kept
	// only in memory.
	@TypescriptReference(by = "byName", relation = "ref")
	@JsonProperty("ref")
	private String reference;

	@TypescriptReference(by = "byObject", relation = "ref")
	@JsonIgnore
	private RomDataDefinition referenceObject;

	@JsonProperty
	@TypescriptIgnore
	private String reason;

	@Override
	@JsonProperty
	@TypescriptIgnore
	public String getReason() {
		return reason;
	}

	@Override
	@JsonProperty
	@TypescriptIgnore
	public void setReason(String reason) {
		this.reason = reason;
	}

	// Adds nothing to the parent's init. Holders stay null until a setter or list setter creates
	// them, with one exception: getParameterList also creates its holder.
	@Override
	public void init() {
		super.init();
	}
}
