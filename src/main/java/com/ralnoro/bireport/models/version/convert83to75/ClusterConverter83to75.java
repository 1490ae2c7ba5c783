/*
 * Adjusts cluster analysis content in a report being converted. fixHeatmapColorModel swaps each
 * heatmap's ColorModel child for a named colorModel attribute, picking from a list of ramps that
 * repeats every clusterCount heatmaps. fixGeneratedFilterExpression finds ellipse matrix queries
 * whose data source is a hidden resource generated by a clustering data definition. It then
 * rewrites each system-generated is-missing filter on those queries as a greater-or-equal-zero
 * test.
 */
package com.ralnoro.bireport.models.version.convert83to75;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.DataSource;
import com.ralnoro.bireport.models.data.live.Expression;
import com.ralnoro.bireport.models.data.live.GeneratedResource;
import com.ralnoro.bireport.models.data.live.RelationalFilterItem;
import com.ralnoro.bireport.models.data.live.definition.BusinessItemsContentInterface;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.data.live.query.IntValue;
import com.ralnoro.bireport.models.data.live.query.ProceduralQuery;
import com.ralnoro.bireport.models.expression.BinaryExpression;
import com.ralnoro.bireport.models.expression.FilterExpression;
import com.ralnoro.bireport.models.expression.IsMissingOperator;
import com.ralnoro.bireport.models.expression.NumericExpression;
import com.ralnoro.bireport.models.expression.Variable;
import com.ralnoro.bireport.models.graph.Graph;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;
import com.ralnoro.bireport.models.version.util.ConversionHelper;
import com.ralnoro.bireport.models.version.util.StatGraphProcessor;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.w3c.dom.Element;

public class ClusterConverter83to75 {
	SASReport report = null;
	UniqueNameFactory factory = null;
	
	public ClusterConverter83to75(SASReport report,
			                      UniqueNameFactory factory) {
		this.report = report;
		this.factory = factory;
	}
	
	public void fixHeatmapColorModel() {
		List<Graph> graphs = ReportElementVisitorUtils.getTypedElements(report, Graph.class);
		for ( Graph graph : graphs ) {
			if ( "cluster".equals(graph.getGraphType()) ) {
				StatGraphProcessor processor = new StatGraphProcessor(graph);
				List<Element> heatmaps = processor.getElements("StatGraph//HeatmapParm");
				// Only heatmaps that have a ColorModel child take part in the numbering, so
				// heatmaps without one do not use up a color.
				if ( heatmaps!=null && heatmaps.size()>0 ) {
					// The cluster count defaults to 1 when no clustering data definition matches
					// the graph. In that case every heatmap gets the same first ramp.
					int numColors = getClusterCount(graph);
					int found=0;
					for ( Element heatmap : heatmaps ) {
						if ( processor.elementExists(heatmap, "ColorModel") ) {
							processor.removeChildElement(heatmap, "ColorModel");
							// Example with a cluster count of 3 and four qualifying heatmaps:
							// found runs 0,1,2,3, which gives indexes 0,1,2,0 and the ramps
							// TwoColorRamp1, TwoColorRamp2, TwoColorRamp3 and TwoColorRamp1 again.
							int colorIndex = found%numColors;
							heatmap.setAttribute("colorModel", getColorStyle(colorIndex));
							found++;
						}
					}
				}
				// The write-back runs for every cluster graph, even when no heatmap was changed.
				processor.updateStatGraphXML();
			}
		}
	}

	// For ellipse matrix queries whose data source is a hidden resource generated
	// by a clustering data definition, replace the system generated "is missing"
	// filters with a ">= 0" comparison on the same variable.
	public void fixGeneratedFilterExpression() {
		final String ELLIPSE_MATRIX = "ellipseMatrix";
		final String CLUSTERING  = "clustering";
		List<ProceduralQuery> queries = ReportElementVisitorUtils.getTypedElements(report, ProceduralQuery.class);
		for (ProceduralQuery query : queries) {
			if (ELLIPSE_MATRIX.equals(query.getType())) {
				// the ellipse matrix graph has the filters
				ReportElement container = query.getParent();
				// The grandparent of the ellipse matrix query is cast to ParentDataDefinition; its
				// data source reference and its business items are both used below.
				ParentDataDefinition parent = (ParentDataDefinition)container.getParent();

				// find the data source of interest
				boolean found = false;
				String dsRef = parent.getDataSourceReference();
				// A data source qualifies only when its name matches the reference, it is hidden,
				// and its generator names a data definition whose procedural query type is
				// clustering. The labeled break leaves both loops as soon as such a data source is
				// found.
				nextDataSource: for(DataSource ds : report.getDataSources().getDataSourceList()){
					if ( !ds.getName().equals(dsRef) ) continue;
					if ( !ds.isHidden() ) continue;
					GeneratedResource genResource = ds.getGeneratedResource();
					String clusterQueryDD = genResource.getGenerator();

					List<DataDefinition> allDD = ReportElementVisitorUtils.getTypedElements(report, DataDefinition.class);
					for(DataDefinition validateDD: allDD) {
						if(validateDD.getName().equals(clusterQueryDD) && validateDD.getProceduralQuery().getType().equals(CLUSTERING)){
							found = true;
							break nextDataSource;
						}
					}
				}
				
				if ( found ) {
					// Update the system generated filters of this data definition
					List<BusinessItemsContentInterface> businessItems = parent.getBusinessItems().getBusinessItemsContentList();
					for ( BusinessItemsContentInterface item : businessItems ) {
						if ( item instanceof RelationalFilterItem ) {
							RelationalFilterItem relationalFilter = (RelationalFilterItem)item;
							// Only system-generated relational filters are rewritten, so any other
							// filters are left as they are.
							if ( relationalFilter.isSystemGenerated() ) {
								updateFilterExpression(relationalFilter.getExpression());
							}
						}
					}
				}
			}
		}
	}
	
	private void updateFilterExpression(Expression expression) {
		FilterExpression filter = expression.getFilterExpression();
		if ( filter!=null && filter instanceof IsMissingOperator ) {
			IsMissingOperator missingOp = (IsMissingOperator)filter;
			// The new comparison reuses the variable's name but uses the raw qualifier, whatever
			// qualifier the old variable had. Filters that are not is-missing operators are left
			// unchanged.
			Variable oldVar = (Variable)missingOp.getValueExpression();
			Variable leftSide = new Variable(oldVar.getVariableName(), 
					                         Variable.Qualifier.raw);
			BinaryExpression greaterThan = new BinaryExpression(BinaryExpression.BinaryOperator.ge,
					                                            leftSide,new NumericExpression(0));
			expression.setFilterExpression(greaterThan);
		}
	}

	// Returns the count used to generate the cluster graph heatmap
	// colors
	private int getClusterCount(Graph graph) {
	   final String CLUSTER_QUERY = "clustering";
	   int retval = 1;
	   Set<String> parentIds = graph.getDataDefinitionNameList().stream().collect(Collectors.toSet());
	   // Find the ParentDataDefinition for this Graph object
	   List<ParentDataDefinition> parentList = 
			   ConversionHelper.findParentDataDefinitionsOfType(report, CLUSTER_QUERY); 
	   for ( ParentDataDefinition parent : parentList ) {
		  // The first clustering data definition that the graph names supplies the count, read
		  // from that query's clusterCount integer argument.
		  if ( parentIds.contains(parent.getName()) ) {
			  ProceduralQuery query = ConversionHelper.getProcQueryWithType(parent, CLUSTER_QUERY);
			  IntValue countArg = 
					  (IntValue)ConversionHelper.findArgument(query, 
					                                          "clusterCount").getArgumentValue();
			  retval = countArg.getValue();
			  break;
		  }
	   }
	   return retval;
	}

	private String getColorStyle(int index) {
		String retval  = null;
		
		// Indexes 0 to 7 map to TwoColorRamp1 through TwoColorRamp8, and index 8 maps to
		// TwoColorRampOther. Any other index, such as 9 when there are 12 clusters, gets
		// TwoColorAltRamp.
		if ( index>=0 && index<=7 ) retval = "TwoColorRamp"+(index+1);
		else if ( index==8 ) retval = "TwoColorRampOther";
		else retval = "TwoColorAltRamp";
		
		return retval;
	}
}
