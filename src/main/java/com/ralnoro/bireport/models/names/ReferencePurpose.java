/*
 * Lists the purposes a by-name reference can have, each with a numeric key and a role string, and
 * finds a purpose from either. Keys are distinct among the constants, so lookup by number is
 * unambiguous. Several constants share the role "Default", so looking up that string can return
 * only one of them.
 */
package com.ralnoro.bireport.models.names;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Reference Purpose
 *
 */

@SuppressFBWarnings({"ME_MUTABLE_ENUM_FIELD"})
public enum ReferencePurpose {
	Action		            ( 3, "Action"							),
	Base		            ( 23, "Base"							),
	Category	            (402, "Category"						),
	Data		            ( 10, "Data"							),
	DataSource	            ( 15, "DataSource"						),
	Datas		            ( 12, "Default"							),
	Default		            (  1, "Default"							),
    Definition	            (500, "Definition"						),

	Element		            (900, "Element"						),
	Filter		            (  4, "Filter"							),
	GeoDatas  	            ( 21, "GeoDatas"						),
	LabelItem	            (602, "Default"							),
	Lookup		            ( 22, "Lookup"							),
	Parameter	            ( 40, "Parameter"						),
	PrimaryData	            ( 11, "PrimaryData"						),
	Reference		        (  2, "Reference"						),
	Response	            (401, "Response"						),
	Result		            (403, "Result"							),
	Scheme		            (700, "Scheme"							),
	SourceData	            (310, "SourceData"						),
	SourceVariable          (200, "SourceVariable"					),
	Style		            ( 30, "Style"							),
	Target		            (800, "Target"							),
	TargetData	            (311, "TargetData"						),
	TargetVariable          (201, "TargetVariable"					),
	Unknown		            (  0, "Default"							),
	Value		            (  5, "Default"							),
	ValueItem   	        (601, "Value"							),
	Variable	            ( 20, "Variable"						),

    Surrogate               ( 999, "Surrogate"                     ),
	Containment             ( 988, "Containment"                   ),
	;
	// Distinct numeric code for each constant; lookup(int) matches on it.
	public int		_key;
	// Role string, which is not always the constant's own name: Datas, LabelItem, Unknown and
	// Value all carry "Default", and ValueItem carries "Value".
	public String 	_typeScriptRole;

	public int getKey() { return _key; }
	public String getTypeScriptRole() { return _typeScriptRole;}
	ReferencePurpose(int key, String typeScriptRole)  {
		_key = key;
		_typeScriptRole = typeScriptRole;
	}
	// Linear scan in declaration order; returns null when no constant has the key, so 0 returns
	// Unknown but 7 returns null.
	public static ReferencePurpose lookup(int key) {
		ReferencePurpose results = null;
		for (ReferencePurpose p: ReferencePurpose.values()) {
			if (key == p.getKey()) {
				results = p;
				break;
			}
		}
		return results;
	}
	// The key must not be null, since equals is called on it. The first match in declaration order
	// wins, so "Default" returns Datas, not Default, and "Value" returns ValueItem.
	public static ReferencePurpose lookup(String key) {
		ReferencePurpose results = null;
		for (ReferencePurpose p: ReferencePurpose.values()) {
			if (key.equals(p.getTypeScriptRole())) {
				results = p;
				break;
			}
		}
		return results;
	}
}
