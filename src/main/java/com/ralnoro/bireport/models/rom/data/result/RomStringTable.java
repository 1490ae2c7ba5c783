/*
 * Stores a column of strings as CSV text in values, one value per line, while JSON sees a plain
 * "valueList" array next to rowCount and format. Reading valueList parses that CSV, and writing it
 * builds the CSV. Both directions bring rowCount in line with the number of values.
 */
package com.ralnoro.bireport.models.rom.data.result;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.rom.iface.data.result.RomStringTableInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("StringTable")
@JsonPropertyOrder({ "rowCount", "format", "valueList" })
public class RomStringTable extends RomAbstractObjectLevelElement implements RomStringTableInterface {
	public static final String ElementName = "StringTable";
	private static final ReportLogger log = ReportLogger.getElementLogger(RomStringTable.class.getName());

	@JsonProperty
	private String format = null;

	// Not serialized directly; getValueList and setValueList are its JSON form.
	@JsonIgnore
	private String values = null;

	@JsonProperty("rowCount")
	private Integer rowCount;

	@Override
	@JsonProperty
	public String getFormat() {
		return format;
	}

	@Override
	@JsonProperty
	public void setFormat(String format) {
		this.format = format;
	}

	@Override
    @JsonIgnore
	public int getRowCount() {
		return coerce(rowCount);
	}

	@Override
    @JsonProperty("rowCount")
    public Integer getRowCountAsInteger() {
    	return rowCount;
    }

	@Override
    @JsonProperty("rowCount")
    public void setRowCount(Integer rowCount) {
    	this.rowCount = rowCount;
    }

	@Override
	@JsonIgnore
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	@Override
	@JsonIgnore
	public String getValues() {
		return values;
	}

	@Override
	@JsonIgnore
	public void setValues(String values) {
		this.values = values;
	}

	// Returns an empty list when values is empty, and null if the CSV read fails. This getter also
	// changes state, because it resets rowCount to the parsed line count.
	@JsonProperty("valueList")
	public List<String> getValueList() {
		List<String> returnList = new ArrayList<String>();
		if (Utils.isNotEmpty(this.values)) {
			// Comma separator and double-quote quoting. The escape character is
			// Character.MAX_VALUE, a character ordinary text will not contain, so backslashes in
			// values are read literally.
			CSVReader csvReader = new CSVReader(new StringReader(this.values), ',', '"', Character.MAX_VALUE);
			List<String[]> ls = null;
			try {
				ls = csvReader.readAll();
			} catch (IOException e) {
				log.error("RomStringTable exception:", e);
				return null;
			} finally {
				Utils.close(csvReader);
			}

			if (Utils.isNotEmpty(ls)) {
				returnList = new ArrayList<String>(ls.size());
				// Example: values holding three lines while rowCount is 5 returns three strings
				// and leaves rowCount at 3.
				if (this.getRowCount() != ls.size()) {
					log.debug("Changing StringTable.rowCount currently={}, to parsed CSV line count={}",
							this.getRowCount(), ls.size());
					this.setRowCount(ls.size());
				}
				for (String[] line : ls) {
					// Only the first field of each line is kept. An unquoted line such as x,y
					// yields just "x", while a quoted "b,c" yields b,c.
					returnList.add(line[0]);
				}
			}
			return returnList;
		}
		return returnList;
	}

	// A null list is ignored and leaves values and rowCount unchanged. Otherwise the list fully
	// replaces values.
	@JsonProperty("valueList")
	public void setValueList(List<String> valueList) {
		if (valueList != null) {
			if (this.getRowCount() != valueList.size()) {
				log.debug("Discrepancy/change in StringTable.rowCount={} but valueList size={}", this.getRowCount(),
						valueList.size());
				// Assigns the field directly; the effect is the same as setRowCount(int).
				this.rowCount = valueList.size();
			}
			StringWriter sw = new StringWriter();
			// Default CSVWriter settings quote every value, so ["a","b"] becomes "a" and "b" on
			// two quoted lines, which getValueList reads back as a and b.
			CSVWriter csvWriter = new CSVWriter(sw);
			for (String val : valueList) {
				String[] line = new String[1];
				line[0] = val;
				csvWriter.writeNext(line);
			}
			// The writer is closed before sw is read, so all written lines are flushed into the
			// buffer first.
			Utils.close(csvWriter);
			String str = sw.toString();
			str = Utils.assureTerminalNewline(str);
			this.values = str;
		}
	}
}
