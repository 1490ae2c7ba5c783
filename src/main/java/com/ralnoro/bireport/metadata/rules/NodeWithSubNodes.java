/*
 * Tree node for collect-text rules, identified by name, since compareTo and hashCode use only the
 * name. Children start as a set and are converted by CollectTextHandler into a map keyed by name.
 * A non-null long name marks a node that has not been converted yet.
 */
package com.ralnoro.bireport.metadata.rules;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class NodeWithSubNodes implements Comparable<NodeWithSubNodes>, Serializable {
	private static final long serialVersionUID = 1L;

	private String _name					= null;
	private String _longName				= null;
	/**
	 * Children as parsed, set to null once they are moved into _subNodesMap.
	 */
	private Set<NodeWithSubNodes> _subNodes	= null;
	private Map<String, NodeWithSubNodes> _subNodesMap	= null;
	/**
	 * Marks elements met during collection that no rule describes; the children of such nodes are
	 * ad hoc too.
	 */
	private boolean _adHoc					= false;
	
	public static NodeWithSubNodes parse(String name) {
		return new NodeWithSubNodes(name);
	}

	public static NodeWithSubNodes parse(String name, String longName) {
		return new NodeWithSubNodes(name, longName);
	}

	public static NodeWithSubNodes parse(String name, boolean adHoc) {
		return new NodeWithSubNodes(name, adHoc);
	}
	
	public NodeWithSubNodes(String name) {
		_name = name;
	}

	public NodeWithSubNodes(String name, String longName) {
		_name = name;
		_longName = longName;
	}
	
	public NodeWithSubNodes(String name, boolean adHoc) {
		_name = name;
		_adHoc = adHoc;
	}
	
	protected boolean isAdHoc() {
		return _adHoc;
	}
	
	/**
	 * Children set here are later read and cleared by the handler's restructure step.
	 */
	protected void setSubNodes(Set<NodeWithSubNodes> subNodes) {
		_subNodes = subNodes;
	}
	
	protected void clearSubNodes() {
		_subNodes = null;
	}
	
	protected Set<NodeWithSubNodes> getSubNodes() {
		return _subNodes;
	}
	
	protected void setSubNodesMap(Map<String, NodeWithSubNodes> subNodesMap) {
		_subNodesMap = subNodesMap;
	}
	
	protected Map<String, NodeWithSubNodes> getSubNodesMap() {
		return _subNodesMap;
	}
	
	protected String getName() {
		return _name;
	}
	
	protected String getLongName() {
		return _longName;
	}
	
	protected void clearLongName() {
		_longName = null;
	}
	
	protected boolean isLongNameClear() {
		return _longName == null;
	}
	
	@Override
	@edu.umd.cs.findbugs.annotations.SuppressWarnings
	public int compareTo(NodeWithSubNodes o) {
		// A null name on either side throws NullPointerException.
		return _name.compareTo(o.getName());
	}
	
	@edu.umd.cs.findbugs.annotations.SuppressWarnings
	public boolean equals(NodeWithSubNodes o) {
		return _name.equals(o.getName());
	}
	
	@Override
	public int hashCode() {
		return _name.hashCode();
	}
	
	@Override
	public String toString() {
		return _name;
	}
}
