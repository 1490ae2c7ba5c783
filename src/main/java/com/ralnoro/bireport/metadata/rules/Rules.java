/*
 * Reads a rules definition from a file path or an input stream through RulesReader and turns it
 * into a Rules object, keeping one instance per path or per caller-given stream name. Construction
 * runs init, which reads the general settings, node types, groups, sub-node links, XPath segments,
 * unique naming and then the rule lines; this order matters because each later step looks things
 * up in maps filled by earlier ones. Each rule line becomes a collect-text, attribute or content
 * handler, fed a stream of tokens for parentheses, boolean operators and include/exclude sets.
 * Handlers that end up valid are stored in a list. Most malformed definitions are logged as
 * warnings and skipped, and the rest of the file is still processed.
 */
package com.ralnoro.bireport.metadata.rules;

import com.ralnoro.bireport.metadata.i18n.RBUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

/**
 * The regex patterns and string helpers used here without qualification (getQuotedName,
 * stringToSet, stringToNodeSet and the *_PATTERN constants) come from BaseRules.
 */
public class Rules extends BaseRules {
	private final static Logger log=Logger.getLogger(Rules.class);
	
	/**
	 * Cache of loaded instances keyed by rule path. It is read and written only while holding
	 * _pathBasedtoken.
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings
	private static Map<String,Rules> _pathBasedRulesMap=new HashMap<String,Rules>();
	
	/**
	 * Lock object for _pathBasedRulesMap only, so path lookups and stream lookups do not block
	 * each other.
	 */
	private static Object _pathBasedtoken=new Object();
	
	/**
	 * Cache keyed by the name the caller passes with a stream, not by the stream itself. It is
	 * guarded by _streamBasedtoken.
	 */
	private static Map<String,Rules> _streamBasedRulesMap=new HashMap<String,Rules>();
	
	private static Object _streamBasedtoken=new Object();
	/*
	 * This is the public method to load the rules for a given path.
	 * Rules for a given path are loaded only once and the new 'Rules'
	 * instance created for this path is stored in a dedicated Map.
	 * When someone asks for a path already processed, the shared
	 * 'Rules' instance is returned.
	 */ 
	@edu.umd.cs.findbugs.annotations.SuppressWarnings
	public static Rules getRules(String rulePath){
		// The check, the construction and the put all happen under one lock, so two threads asking
		// for the same path get the same instance. Loading a new path also makes other path
		// lookups wait until it is parsed.
		Rules rules=null;
		
		synchronized (_pathBasedtoken) {
			if (_pathBasedRulesMap.containsKey(rulePath)){
				rules=_pathBasedRulesMap.get(rulePath);
			}
			else{
				rules=new Rules(rulePath);
				_pathBasedRulesMap.put(rulePath, rules);
			}
		}
		
		return rules;
	}
	
	/*
	 * The rules are passed in a stream and identified by the given
	 * name. Rules for a given name are loaded only once.
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings
	public static Rules getRules(InputStream ruleStream, String name){
		Rules rules=null;
		
		// Once a name is cached, later calls return that instance without reading the stream they
		// pass. Two different streams sent under the same name therefore yield the rules of the
		// first one.
		synchronized (_streamBasedtoken) {
			if (_streamBasedRulesMap.containsKey(name)){
				rules=_streamBasedRulesMap.get(name);
			}
			else{
				rules=new Rules(ruleStream);
				_streamBasedRulesMap.put(name, rules);
			}
		}
		
		return rules;
	}

	/**
	 * Selected by the output-format setting. Only the value xpath picks XPATH.
	 */
	public enum OUTPUT{
		XPATH,
		UNIQUE_NAMING
	}
	
	/*
	 * Root node
	 */
	private String root=null;
	
	/*
	 * Output style
	 * Two possible values ; by default the unique naming convention
	 * is enabled.
	 */
	private OUTPUT outputFormat=OUTPUT.UNIQUE_NAMING;
	
	/*
	 * Sudden death mode
	 * Enabled when the 'sudden-death' setting is true.
	 */
	private boolean suddenDeath=false;
	
	/*
	 * This map contains the type of the nodes used in groups and subnodes
	 * rules.
	 * The type is defined in the types definitions.
	 */
	private Map<String,Node.TYPE> NODES_TYPE_MAP=new HashMap<String,Node.TYPE>();
	
	/*
	 * This map contains the short forms of the nodes names.
	 */
	private Map<String,String> NODES_SHORTNAME_MAP=new HashMap<String,String>();
	
	/*
	 * This map contains the unique naming convention definition.
	 */
	private Map<String,String> UNIQUE_NAMING_MAP=new HashMap<String,String>();
	
	/*
	 * This list contains all the rule handlers.
	 */
	private List<Handler> HANDLERSMAP=new ArrayList<Handler>();
	
	/**
	 * Public constructors build a fresh instance each time, so they bypass the shared caches used
	 * by getRules.
	 */
	public Rules(String rulePath){
		init(RulesReader.getRulesProperties(rulePath));
	}
	
	public Rules(InputStream ruleStream){
		init(RulesReader.getRulesProperties(ruleStream));
	}
	
	/**
	 * Types must be loaded before groups are used, because processSubnodes and the makeNodeSet*
	 * helpers filter members by NODES_TYPE_MAP. Groups must be built before sub-nodes, unique
	 * naming and rules, which resolve quoted group references through nodesGroupMap.
	 */
	private void init(RulesProperties props){
		Map<String,Set<String>> nodesGroupMap=null;
		Map<String,Set<String>> subNodesMap=null;
		Map<String,Set<String>> xpathSegmentsMap=null;
		
		processGeneralSettings(props);
		processTypes(props,"empty-type",Node.TYPE.EMPTY);
		processTypes(props,"simple-type",Node.TYPE.SIMPLE);
		processTypes(props,"simple-content-type",Node.TYPE.SIMPLE_CONTENT);
		processTypes(props,"complex-type",Node.TYPE.COMPLEX);
		processTypes(props,"mixed-type",Node.TYPE.MIXED);
		nodesGroupMap=processGroups(props);
		subNodesMap=processSubnodes(props,nodesGroupMap);
		xpathSegmentsMap=processXpathSegments(props);
		processUniqueNaming(props,nodesGroupMap);
		processRules(props,nodesGroupMap,subNodesMap,xpathSegmentsMap);
	}
	
	/**
	 * For each of the three settings, every matching definition is walked and only the last one is
	 * applied. A setting that never appears keeps its field default.
	 */
	private void processGeneralSettings(RulesProperties rulesProps){
		Definition def=null;
		Iterator<Definition> defItor=null;
		Iterator<Definition> outputDefItor=null;
		Iterator<Definition> suddenDefItor=null;
		
		defItor=rulesProps.filteredIterator("root");
		
		while (defItor.hasNext()){
			def=defItor.next();
		}
		
		// Without a root definition, root stays null.
		if (def!=null){
			root=def.getRight();
		}
		
		def=null;
		outputDefItor=rulesProps.filteredIterator("output-format");
		
		while(outputDefItor.hasNext()){
			def=outputDefItor.next();
		}
		
		// The last output-format value decides. For example, xpath followed later by XML gives
		// UNIQUE_NAMING, because any value other than xpath (case-insensitive) falls back to it.
		if (def!=null){
			if ("xpath".equalsIgnoreCase(def.getRight())){
				outputFormat=OUTPUT.XPATH;
			}else{
				outputFormat=OUTPUT.UNIQUE_NAMING;
			}
		}
		
		def=null;
		suddenDefItor=rulesProps.filteredIterator("sudden-death");
		
		while (suddenDefItor.hasNext()){
			def=suddenDefItor.next();
		}
		
		if (def!=null){
			// Only the text true, in any case, enables the mode. Any other value turns it off
			// again, even if an earlier definition enabled it.
			if ("true".equalsIgnoreCase(def.getRight())){
				suddenDeath=true;
			}else{
				suddenDeath=false;
			}
		}
		
	}
	
	/**
	 * Records each listed node with the given type. init calls this for empty, simple,
	 * simple-content, complex and mixed in that order, so a node listed under several types ends
	 * up with the last one, mixed winning. A short name is stored only when present, so a later
	 * listing without one keeps the earlier short name.
	 */
	private void processTypes(RulesProperties rulesProps,String type,Node.TYPE nodeType){
		String members=null;
		Iterator<Definition> defItor=rulesProps.filteredIterator(type);
		
		while (defItor.hasNext()){
			if ((members=defItor.next().getRight())!=null){
				
				Iterator<Node> itor=stringToNodeSet(members).iterator();
				
				while (itor.hasNext()){
					Node node=itor.next();
					String nodeName=node.getName();
					NODES_TYPE_MAP.put(nodeName, nodeType);
					
					String nodeShortName=node.getShortName();
					if (nodeShortName!=null){
						NODES_SHORTNAME_MAP.put(nodeName, nodeShortName);
					}
				}
			}
		}
	}
	
	/**
	 * Builds group name to member set. A quoted member refers to another group and is expanded to
	 * that group's members as they stand at that moment, so only groups defined earlier
	 * contribute. For example, group A = x,y then group B = "A",z gives B = {x,y,z}; if B came
	 * first, "A" would add nothing. Repeating a group name merges the members into the existing
	 * set.
	 */
	private Map<String,Set<String>> processGroups(RulesProperties rulesProps){
		Map<String,Set<String>> result=new HashMap<String,Set<String>>();
		Iterator<Definition> defItor=rulesProps.filteredIterator("group");
		
		while (defItor.hasNext()){
			Definition def=defItor.next();
			String groupName=getQuotedName(def.getLeft());
			String members=def.getRight();
			
			if (members!=null){
				Set<String> membersSet=new HashSet<String>();
				Iterator<String> mbrItor=stringToSet(members).iterator();
				
				while(mbrItor.hasNext()){
					String member=mbrItor.next();
					
					// The first and last characters are stripped, on the assumption that a quoted
					// member is closed by a quote.
					if (member.startsWith("\"")){
						member=member.substring(1,member.length()-1);
						if (result.containsKey(member)){
							membersSet.addAll(result.get(member));
						}
					}else{
						membersSet.add(member);
					}
				}
				
				if (result.containsKey(groupName)){
					result.get(groupName).addAll(membersSet);
				}else{
					result.put(groupName, membersSet);	
				}
			}
		}
		
		return result;
	}
	
	/*
	 * This method handles the sub-nodes rules. A group of nodes is defined
	 * and then the subnodes are listed.
	 */
	private Map<String,Set<String>> processSubnodes(RulesProperties rulesProps,Map<String,Set<String>> nodesGroupMap){
		Matcher matcher=null;
		Map<String,Set<String>> groupSubNodes=new HashMap<String,Set<String>>();
		Iterator<Definition> defItor=rulesProps.filteredIterator("text-sub-nodes");
		Node.TYPE type=null;
		
		while (defItor.hasNext()){
			Definition def=defItor.next();
			
			// Only the first match on the left side is used.
			matcher=SUB_NODE_NAME_WITH_OPTIONAL_MEMBERS_PATTERN.matcher(def.getLeft());
			
			if (matcher.find()){
				String s=matcher.group();
				
				matcher=NAME_IN_DOUBLE_QUOTES.matcher(s);
				if (!matcher.find()){
					log.warn(RBUtil.formatResourceString("RUL.Invalid.Syntax.fmt.txt", def.getLeft()));
					continue;
				}
				// The name is uppercased before the quotes are stripped, so group lookups here
				// expect uppercase group keys.
				String name=matcher.group().toUpperCase();
				name=name.substring(1,name.length()-1);
				if (!nodesGroupMap.containsKey(name)){
					log.warn(RBUtil.formatResourceString("RUL.Invalid.SubNode.Name.fmt.txt", name,def.getLeft()));
					continue;
				}
				
				Set<String> groupNodeSet=nodesGroupMap.get(name);
				
				Set<String> nodesSet=new HashSet<String>();
				int pos=s.indexOf(":");
				// A colon after the first character introduces an explicit member list. Without
				// one, every member of the group is a candidate parent.
				if (pos>0){
					matcher=NODE_NAME_PATTERN.matcher(s.substring(pos+1));
					
					while(matcher.find()){
						String nname=matcher.group().toUpperCase();
						// A listed name that is not a member of the group is logged and ignored;
						// the other listed names are still processed.
						if (!groupNodeSet.contains(nname)){
							log.warn(RBUtil.formatResourceString("RUL.Invalid.SubNode.Name.fmt.txt", name,def.getLeft()));
							continue;
						}
						
						if (!NODES_TYPE_MAP.containsKey(nname)){
							log.warn(RBUtil.formatResourceString("RUL.UnknownTypeNode.fmt.txt", name,def.getLeft()));
							continue;
						}
						
						type=NODES_TYPE_MAP.get(nname);
						
						// Simple, simple-content and empty parents are silently dropped, since
						// only complex or mixed nodes can carry sub-nodes.
						if (type==Node.TYPE.MIXED || type==Node.TYPE.COMPLEX){
							nodesSet.add(name+"+"+nname);
						}
					}
				}else{
					Iterator<String> itor=groupNodeSet.iterator();
					while (itor.hasNext()){
						String nname=itor.next();
						
						if (!NODES_TYPE_MAP.containsKey(nname)){
							log.warn(RBUtil.formatResourceString("RUL.UnknownTypeNode.fmt.txt", name,def.getLeft()));
							continue;
						}
						
						type=NODES_TYPE_MAP.get(nname);
						
						if (type==Node.TYPE.MIXED || type==Node.TYPE.COMPLEX){
							nodesSet.add(name+"+"+nname);
						}
					}
				}
				
				// If no eligible parent remains, the whole definition is skipped before the right
				// side is read.
				if (nodesSet.isEmpty()){
					log.warn(RBUtil.formatResourceString("RUL.Empty.InclExcl.fmt.txt", def.getLeft()));
					continue;
				}
				
				matcher=NAME_IN_DOUBLE_QUOTES.matcher(def.getRight());

				if (!matcher.find()){
					log.warn(RBUtil.formatResourceString("RUL.NoGroup.Right.fmt.txt", def.getRight()));
					continue;
				}
				
				String nname=matcher.group().toUpperCase();
				nname=nname.substring(1,nname.length()-1);
				if (!nodesGroupMap.containsKey(nname)){
					log.warn(RBUtil.formatResourceString("RUL.Invalid.SubNodeGroup.Name.fmt.txt", nname,def.getRight()));
					continue;
				}
				
				Set<String> subnodesSet=new HashSet<String>();
				Iterator<String> itor=nodesGroupMap.get(nname).iterator();
				while(itor.hasNext()){
					String snname=itor.next();
			
					// A sub-node with no declared type gets a null type. Null differs from EMPTY,
					// so untyped sub-nodes are kept.
					type=NODES_TYPE_MAP.get(snname);
					
					if (type!=Node.TYPE.EMPTY){
						subnodesSet.add(nname+"+"+snname);
					}
				}
				
				if (subnodesSet.isEmpty()){
					log.warn(RBUtil.formatResourceString("RUL.Empty.InclExclSubs.fmt.txt", def.getLeft()));
					continue;
				}
				
				// All parents of one definition share the same set instance. A later definition
				// naming the same parent replaces its entry.
				Iterator<String> groupNodeNameItor=nodesSet.iterator();
				while(groupNodeNameItor.hasNext()){
					groupSubNodes.put(groupNodeNameItor.next(), subnodesSet);
				}
			}
		}
		
		return groupSubNodes;
	}
	
	/**
	 * Same merge and earlier-only reference rules as processGroups, applied to xpath-segment
	 * definitions. The resulting sets are used later by makeXPathSegmentsSet.
	 */
	private Map<String,Set<String>> processXpathSegments(RulesProperties rulesProps){
		Map<String,Set<String>> result=new HashMap<String,Set<String>>();
		Iterator<Definition> defItor=rulesProps.filteredIterator("xpath-segment");
		
		while(defItor.hasNext()){
			Definition def=defItor.next();
			String groupName=getQuotedName(def.getLeft());
			String members=def.getRight();
			
			if (members!=null){
				Set<String> membersSet=new HashSet<String>();
				Iterator<String> mbrItor=stringToSet(members).iterator();
				
				while (mbrItor.hasNext()){
					String member=mbrItor.next();
					
					if (member.startsWith("\"")){
						member=member.substring(1,member.length()-1);
						if (result.containsKey(member)){
							membersSet.addAll(result.get(member));
						}
					}else{
						membersSet.add(member);
					}
				}
				
				if (result.containsKey(groupName)){
					result.get(groupName).addAll(membersSet);
				}else{
					result.put(groupName, membersSet);
				}
			}
		}
		
		return result;
	}
	
	/*
	 * This method handles the naming convention setting.
	 * The naming convention can be forced for existing definitions.
	 * The format for this setting is like:
	 * <attrName>:<name>[,..] or <attrName>:*
	 */
	private void processUniqueNaming(RulesProperties rulesProps,Map<String,Set<String>> groupMap){
		Matcher matcher=null;
		Iterator<Definition> defItor=rulesProps.filteredIterator("unique-naming");
		
		while (defItor.hasNext()){
		
			
		// Only the first pattern match in each right side is used. Definitions that do not match
		// are ignored without a warning.
		matcher=UNIQUE_NAMING_DEFINITION_PATTERN.matcher(defItor.next().getRight());
		
			if (matcher.find()){
				String unDef=matcher.group();
				int pos=unDef.indexOf(":");
				// Skips a match with no colon, or with an empty attribute name before the colon.
				if (pos<=0){
					continue;
				}
				String attrName=unDef.substring(0, pos);
				unDef=unDef.substring(pos+1);
				if ("*".equals(unDef)){
					UNIQUE_NAMING_MAP.put("*", attrName);
				}else{
					matcher=NODE_NAME_OR_QUOTED_NAME_PATTERN.matcher(unDef);
					while (matcher.find()){
						String name=matcher.group().toUpperCase();
						if (name.startsWith("\"")){
							name=name.substring(1,name.length()-1);
							if (groupMap.containsKey(name)){
								Iterator<String> itor=groupMap.get(name).iterator();
								while (itor.hasNext()){
									// Group members are stored as they appear in the group,
									// without the uppercasing applied to direct names.
									UNIQUE_NAMING_MAP.put(itor.next(),attrName);
								}
							}
						}else{
							UNIQUE_NAMING_MAP.put(name,attrName);
						}
					}
				}
			}
		}
	}
	
	/*
	 * This method handles the rules. This is the main part of the
	 * rules as it deals with the definition of the rules that are
	 * applied to the fields.
	 */
	private void processRules(RulesProperties rulesProps, Map<String,Set<String>> groupMap, Map<String,Set<String>> subNodesMap, Map<String,Set<String>> xpathSegmentsMap){
		Matcher matcher=null;
		Iterator<Definition> defItor=rulesProps.filteredIterator("rule-");
		
		while (defItor.hasNext()){
			String ruleLine=defItor.next().getRight();
			
			/*
			 * The first step is to figure out the type of the rule. There are
			 * three types of rules: collect-text, attribute and content.
			 */
			matcher=Rules.RULE_TYPE_PATTERN.matcher(ruleLine);
			boolean isContent=false;
			boolean isCollectText=false;
			boolean isAttribute=false;
			AbstractHandler handler=null;
			// A rule line the type pattern does not match is skipped without a warning.
			if (matcher.find()){
				String matchedLine=matcher.group();
				String matchedLineUC=matchedLine.toUpperCase();
				
				if (matchedLineUC.startsWith("COLLECT-TEXT")){
					isCollectText=true;
					handler=new CollectTextHandler(this);
				}else if(matchedLineUC.startsWith("ATTRIBUTE")){
					isAttribute=true;
					// The attribute name is the first quoted name in the matched type prefix, with
					// its quotes removed.
					Matcher nameMatcher=Rules.QUOTED_NODE_NAME_PATTERN.matcher(matchedLine);
					if (!nameMatcher.find()){
						log.warn(RBUtil.formatResourceString("RUL.Invalid.AttrName.fmt.txt", matchedLine));
						continue;
					}
					String attrName=nameMatcher.group();
					attrName=attrName.substring(1, attrName.length()-1);
					handler=new AttributeHandler(this,attrName);
				}else if(matchedLineUC.startsWith("CONTENT")){
					isContent=true;
					handler=new ContentHandler(this);
				}else{
					log.warn(RBUtil.formatResourceString("RUL.Unknown.Type.fmt.txt", ruleLine));
					continue;
				}
				
				/*
				 * For the collect-text rules, the subnodes need to be specified.
				 * Two formats are supported ; either the full subnodes definition is listed
				 * or it is referenced to the subnote definition (which itself may reference
				 * a subnotes group).
				 */
				if (isCollectText){
					// The sub-nodes clause is removed from ruleLine, so the later prefix and
					// bracket checks see only the type prefix followed by the bracketed part.
					matcher=Rules.SUB_NODES_PATTERN.matcher(ruleLine);
					if (!matcher.find()){
						log.warn(RBUtil.formatResourceString("RUL.Missing.SubNodes.fmt.txt", ruleLine));
						continue;
					}
					
					String subnodesLine=matcher.group();
					
					int pos=matcher.end();
					if (ruleLine.length()<=pos){
						ruleLine=ruleLine.substring(0,matcher.start());
					}else{
						ruleLine=ruleLine.substring(0,matcher.start())+ruleLine.substring(pos);
					}
					
					// nodeSet holds the top-level nodes named in the clause. unresolvedList is a
					// worklist of nodes whose sub-nodes are not yet attached. The map keeps one
					// instance per long name, so shared or self-referencing sub-nodes reuse the
					// same object.
					Set<NodeWithSubNodes> nodeSet=new HashSet<NodeWithSubNodes>();
					List<NodeWithSubNodes> unresolvedList=new ArrayList<NodeWithSubNodes>();
					Map<String,NodeWithSubNodes> longNameToNodeWithSubNodesMap=new HashMap<String,NodeWithSubNodes>();
					
					// Each single sub-node entry names a group and may list members after a colon.
					// Unknown groups and entries without a quoted name are skipped without a
					// warning.
					matcher=Rules.SINGLE_SUB_NODE_PATTERN.matcher(subnodesLine);
					
					while (matcher.find()) {
						String subnodeLine=matcher.group();
						Matcher nameMatcher=Rules.NAME_IN_DOUBLE_QUOTES.matcher(subnodeLine);
						if (!nameMatcher.find()){
							continue;
						}
						
						String name=nameMatcher.group().toUpperCase();
						name=name.substring(1,name.length()-1);
						
						if (!groupMap.containsKey(name)){
							continue;
						}
						
						Set<String> groupNodeSet=groupMap.get(name);
						
						pos=subnodeLine.indexOf(":");
						if (pos>0){
							nameMatcher=Rules.NODE_NAME_PATTERN.matcher(subnodeLine.substring(pos+1));
							Set<String> nodes=new HashSet<String>();
							
							while (nameMatcher.find()){
								nodes.add(nameMatcher.group().toUpperCase());
							}
							
							// Iterating the group and keeping only listed names drops any listed
							// name that is not a member. The listed names are uppercased, so they
							// match only uppercase group members.
							Iterator<String> itor=groupNodeSet.iterator();
							
							while (itor.hasNext()){
								String nname=itor.next();
								
								if (!nodes.contains(nname)){
									continue;
								}
								
								NodeWithSubNodes node=NodeWithSubNodes.parse(nname, name+"+"+nname);
								nodeSet.add(node);
								unresolvedList.add(node);
								longNameToNodeWithSubNodesMap.put(node.getLongName(), node);
							}
						}else{
							Iterator<String> itor=groupNodeSet.iterator();
							while (itor.hasNext()){
								String nname=itor.next();
								
								NodeWithSubNodes node=NodeWithSubNodes.parse(nname, name+"+"+nname);
								nodeSet.add(node);
								unresolvedList.add(node);
								longNameToNodeWithSubNodesMap.put(node.getLongName(), node);
							}
						}
					}
					
					if (nodeSet.isEmpty()){
						log.warn(RBUtil.formatResourceString("RUL.Missing.SubNodes.fmt.txt", ruleLine));
						continue;
					}
					
					Set<NodeWithSubNodes> resolvedSet=new HashSet<NodeWithSubNodes>();
					
					// Takes the head node and looks up its long name in subNodesMap. With no entry
					// it is a leaf. Otherwise each listed long name is reused or created, and
					// queued if it may still need resolving. For example, P+A -> {S+C} creates
					// node C with long name S+C, queues it, and then resolves it as a leaf.
					while (!unresolvedList.isEmpty()){
						NodeWithSubNodes node=unresolvedList.get(0);
						String name=node.getLongName();
						Set<String> subNodes=subNodesMap.containsKey(name) ? subNodesMap.get(name) : null;
						
						if (subNodes==null){
							unresolvedList.remove(node);
							resolvedSet.add(node);
							continue;
						}
						
						Set<NodeWithSubNodes> subNodesSet=new HashSet<NodeWithSubNodes>();
						Iterator<String> nnameItor=subNodes.iterator();
						
						while (nnameItor.hasNext()){
							String nname=nnameItor.next();
							
							if (longNameToNodeWithSubNodesMap.containsKey(nname)){
								NodeWithSubNodes subNode=longNameToNodeWithSubNodesMap.get(nname);
								subNodesSet.add(subNode);
								// Resolved nodes and a node that lists itself are not queued
								// again; this is what lets self-references and already-handled
								// nodes end the loop.
								if (!resolvedSet.contains(subNode) && node!=subNode){
									unresolvedList.add(subNode);
								}
							}else{
								// The short node name is the text after the first plus sign of the
								// long name.
								NodeWithSubNodes subNode=NodeWithSubNodes.parse(nname.substring(nname.indexOf("+")+1), nname);
								subNodesSet.add(subNode);
								longNameToNodeWithSubNodesMap.put(nname, subNode);
								unresolvedList.add(subNode);
							}
						}
						
						node.setSubNodes(subNodesSet);
						
						unresolvedList.remove(node);
						resolvedSet.add(node);
					}
					
					((CollectTextHandler)handler).setNodesSet(nodeSet);
				}
				
				/*
				 * Now that the main part of the rule has been evaluated, the first
				 * part of the rule is removed from the String. The remaining
				 * String is a set of inclusions/exclusions definitions that may
				 * include logical operators, non-blank white spaces and parenthesis
				 * (for complex rules definition). 
				 */
				ruleLine=ruleLine.substring(matchedLine.length());
				
				/*
				 * The rest of the rule definition must be inside brackets.
				 */
				if (!ruleLine.startsWith("[") || !ruleLine.endsWith("]")){
					// Reached when the text after the type prefix (and after the removed sub-nodes
					// clause) is not wrapped in square brackets. The rule is dropped.
					log.warn(RBUtil.formatResourceString("RUL.Invalid.InclExcl.fmt.txt", ruleLine));
					continue;
				}
				
				/*
				 * Keep that part (and remove the brackets).
				 */
				ruleLine=ruleLine.substring(1,ruleLine.length()-1);
				
				/*
				 * Parse the rule. Each individual part is identified with a token.
				 * Pushing the token means to mark it for the next steps.
				 */
				matcher=Rules.RULE_PARSING_TOKEN.matcher(ruleLine);
				boolean isValidRule=true;
				// Each token is tested against left parenthesis, right parenthesis, AND, OR, a
				// node include/exclude, and then an XPath include/exclude, in that order. A token
				// matching none of them is ignored.
				while (matcher.find()){
					String token=matcher.group();
					
					String inclexcl=null;
					Matcher testmatcher=Rules.RULE_PARSING_TOKEN_LEFT_PARENTHESIS.matcher(token);
					
					if (testmatcher.find()){
						handler.pushLeftParenthesisToken();
					}else{
						testmatcher=Rules.RULE_PARSING_TOKEN_RIGHT_PARENTHESIS.matcher(token);
						if (testmatcher.find()){
							// A false result marks the rule invalid and stops tokenizing, so
							// endPush is never called for it.
							if (!handler.pushRightParenthesisToken()){
								isValidRule=false;
								break;
							}
						}else{
							testmatcher=Rules.RULE_PARSING_TOKEN_BOOL_AND.matcher(token);
							if (testmatcher.find()){
								handler.pushBooleanAndToken();
							}else{
								testmatcher=Rules.RULE_PARSING_TOKEN_BOOL_OR.matcher(token);
								if (testmatcher.find()){
									handler.pushBooleanOrToken();
								}else{
									testmatcher=Rules.RULE_PARSING_TOKEN_INCLUDE_EXCLUDE.matcher(token);
									if (testmatcher.find()){
										inclexcl=testmatcher.group();
										
										Set<String> nodes;
										if (isCollectText){
											// The first eight characters of the token are dropped
											// before its node list is parsed. The list is filtered
											// by the node types allowed for this handler kind.
											nodes=makeNodeSetForCollecText(inclexcl.substring(8),groupMap,false);
										}else if (isAttribute){
											nodes=makeNodeSetForAttribute(inclexcl.substring(8),groupMap);
										}else{
											nodes=makeNodeSetForContent(inclexcl.substring(8),groupMap);
										}
										
										// The first two characters decide: in, in any case, means
										// include, and anything else means exclude.
										if (inclexcl.substring(0, 2).equalsIgnoreCase("in")){
											handler.pushInclToken(nodes);
										}else{
											handler.pushExclToken(nodes);
										}
									}
									else{
										testmatcher=Rules.RULE_PARSING_TOKEN_INCLUDE_EXCLUDE_XPATH.matcher(token);
										if (testmatcher.find()){
											inclexcl=testmatcher.group();
											
											// The segment list is everything after the first colon
											// in the token.
											Set<String> nodes=makeXPathSegmentsSet(inclexcl.substring(inclexcl.indexOf(":")+1),xpathSegmentsMap);
											
											// These prefix checks are case-sensitive. The final
											// else catches excl-s and any other matched form.
											if (inclexcl.startsWith("incl-p")){
												handler.pushInclPrefixToken(nodes);
											}else if (inclexcl.startsWith("incl-i")){
												handler.pushInclInfixToken(nodes);
											}else if (inclexcl.startsWith("incl-s")){
												handler.pushInclSuffixToken(nodes);
											}else if (inclexcl.startsWith("excl-p")){
												handler.pushExclPrefixToken(nodes);
											}else if (inclexcl.startsWith("excl-i")){
												handler.pushExclInfixToken(nodes);
											}else{
												handler.pushExclSuffixToken(nodes);
											}
										}
									}
								}
							}
						}
					}
				}
				
				// endPush performs the final validation, and only for rules that did not already
				// fail during tokenizing.
				if (isValidRule){
					isValidRule=handler.endPush();
				}
				
				if (isValidRule){
					// Handlers are kept in the order their rule definitions were read.
					HANDLERSMAP.add(handler);
				}else{
					log.warn(RBUtil.formatResourceString("RUL.Invalid.InclExcl.fmt.txt", ruleLine));
				}
			}
		}
	}
	
	/**
	 * A lone * yields just the ALL marker. Otherwise names and quoted groups are uppercased and
	 * expanded, and only nodes typed SIMPLE, SIMPLE_CONTENT or MIXED are kept; untyped names are
	 * dropped. For example, "G",X with G = {A simple, B complex} and X mixed gives {A,X}. With
	 * addGroupPrefix, group members come out as GROUP+NAME.
	 */
	private Set<String> makeNodeSetForCollecText(String line,Map<String,Set<String>> groupMap,boolean addGroupPrefix){
		Set<String> result=new HashSet<String>();
		Matcher matcher=null;
		
		if (line.equals("*")){
			result.add(AbstractHandler.ALL);
			return result;
		}
		
		matcher=NODE_NAME_OR_QUOTED_NAME_PATTERN.matcher(line);
		while (matcher.find()){
			String name=matcher.group().toUpperCase();
			if (name.startsWith("\"")){
				String group=name.substring(1,name.length()-1);
				if (groupMap.containsKey(group)){
					Iterator<String> nameItor=groupMap.get(group).iterator();
					while (nameItor.hasNext()){
						name=nameItor.next();
						
						if (!NODES_TYPE_MAP.containsKey(name)){
							continue;
						}
						
						Node.TYPE type=NODES_TYPE_MAP.get(name);
						
						if (type!=Node.TYPE.SIMPLE && type!=Node.TYPE.SIMPLE_CONTENT && type!=Node.TYPE.MIXED){
							continue;
						}
						
						result.add(addGroupPrefix ? group+"+"+name : name);
					}
				}
			}else{
				if (!NODES_TYPE_MAP.containsKey(name)){
					continue;
				}
				
				Node.TYPE type=NODES_TYPE_MAP.get(name);
				
				if (type!=Node.TYPE.SIMPLE && type!=Node.TYPE.SIMPLE_CONTENT && type!=Node.TYPE.MIXED){
					continue;
				}
				
				result.add(name);	
			}
		}
		
		return result;
	}
	
	/**
	 * Same parsing as for collect-text, but the kept types are EMPTY, SIMPLE_CONTENT, COMPLEX and
	 * MIXED, so SIMPLE nodes are excluded. For example, X simple and Y complex gives {Y}.
	 */
	private Set<String> makeNodeSetForAttribute(String line,Map<String,Set<String>> groupMap){
		Set<String> result=new HashSet<String>();
		Matcher matcher=null;
		
		if (line.equals("*")){
			result.add(AbstractHandler.ALL);
			return result;
		}
		
		matcher=NODE_NAME_OR_QUOTED_NAME_PATTERN.matcher(line);
		while (matcher.find()){
			String name=matcher.group().toUpperCase();
			if (name.startsWith("\"")){
				name=name.substring(1,name.length()-1);
				if (groupMap.containsKey(name)){
					Iterator<String> nameItor=groupMap.get(name).iterator();
					while (nameItor.hasNext()){
						name=nameItor.next();
						
						if (!NODES_TYPE_MAP.containsKey(name)){
							continue;
						}
						
						Node.TYPE type=NODES_TYPE_MAP.get(name);
						
						if (type!=Node.TYPE.EMPTY && type!=Node.TYPE.SIMPLE_CONTENT && type!=Node.TYPE.COMPLEX && type!=Node.TYPE.MIXED){
							continue;
						}
						
						result.add(name);
					}
				}
			}else{
				if (!NODES_TYPE_MAP.containsKey(name)){
					continue;
				}
				
				Node.TYPE type=NODES_TYPE_MAP.get(name);
				
				if (type!=Node.TYPE.EMPTY && type!=Node.TYPE.SIMPLE_CONTENT && type!=Node.TYPE.COMPLEX && type!=Node.TYPE.MIXED){
					continue;
				}
				
				result.add(name);	
			}
		}
		
		return result;
	}
	
	/**
	 * Uses the same type filter as collect-text (SIMPLE, SIMPLE_CONTENT, MIXED) and never adds
	 * group prefixes.
	 */
	private Set<String> makeNodeSetForContent(String line,Map<String,Set<String>> groupMap){
		Set<String> result=new HashSet<String>();
		Matcher matcher=null;
		
		if (line.equals("*")){
			result.add(AbstractHandler.ALL);
			return result;
		}
		
		matcher=NODE_NAME_OR_QUOTED_NAME_PATTERN.matcher(line);
		while (matcher.find()){
			String name=matcher.group().toUpperCase();
			
			if (name.startsWith("\"")){
				name=name.substring(1,name.length()-1);
				
				if (groupMap.containsKey(name)){
					Iterator<String> nameItor=groupMap.get(name).iterator();
					while (nameItor.hasNext()){
						name=nameItor.next();
						
						if (!NODES_TYPE_MAP.containsKey(name)){
							continue;
						}
							
						Node.TYPE type=NODES_TYPE_MAP.get(name);
						
						if (type!=Node.TYPE.SIMPLE && type!=Node.TYPE.SIMPLE_CONTENT && type!=Node.TYPE.MIXED){
								continue;
						}
	
						result.add(name);
					}
				}
			}else{
				if (!NODES_TYPE_MAP.containsKey(name)){
					continue;
				}
									
				Node.TYPE type=NODES_TYPE_MAP.get(name);
					
				if (type!=Node.TYPE.SIMPLE && type!=Node.TYPE.SIMPLE_CONTENT && type!=Node.TYPE.MIXED){
						continue;
					}
	
				result.add(name);
			}
		}
		
		return result;
	}
	
	/**
	 * Plain segments are uppercased and added. A quoted name expands to the stored segments of
	 * that xpath-segment group, which are not uppercased here. An unknown quoted name adds
	 * nothing, and there is no special handling of *.
	 */
	private Set<String> makeXPathSegmentsSet(String line,Map<String,Set<String>> xpathSegmentsMap){
		Set<String> result=new HashSet<String>();
		Matcher matcher=null;
		
		matcher=XPATH_SEGMENT_OR_QUOTED_NAME_PATTERN.matcher(line);
		
		while (matcher.find()){
			String name=matcher.group().toUpperCase();
			if (name.startsWith("\"")){
				name=name.substring(1,name.length()-1);
				if (xpathSegmentsMap.containsKey(name)){
					result.addAll(xpathSegmentsMap.get(name));
				}
			}else{
				result.add(name);
			}
		}
		
		return result;
	}
	
	public String getRoot() {
		return root;
	}

	public OUTPUT getOutputFormat() {
		return outputFormat;
	}
	
	public boolean isSuddenDeath(){
		return suddenDeath;
	}
	
	/**
	 * Returns null both for a null argument and for a node declared without a short name. The
	 * lookup is exact, so the name must match the form stored by processTypes.
	 */
	public String getShortName(String nodeName){
		if (nodeName==null){
			return null;
		}
		
		return NODES_SHORTNAME_MAP.containsKey(nodeName) ? NODES_SHORTNAME_MAP.get(nodeName) : null;
	}
	
	public String getUniqueNamingAttribute(String nodeName){
		// Falls back from the exact node entry, to the * default, to the literal NAME. For
		// example, with only ID:* defined, any node returns ID; with no unique-naming definitions
		// at all, every node returns NAME.
		return UNIQUE_NAMING_MAP.containsKey(nodeName) ? UNIQUE_NAMING_MAP.get(nodeName) : UNIQUE_NAMING_MAP.containsKey("*") ? UNIQUE_NAMING_MAP.get("*") : "NAME";
	}
	
	/**
	 * Callers receive the internal list itself, so changes they make affect the instance that may
	 * be shared through the caches.
	 */
	public List<Handler> getRulesHandlers(){
		return HANDLERSMAP;
	}
}
