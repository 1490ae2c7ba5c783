/*
 * An ordered collection of TileServer children kept in a ChildElementList owned by this element.
 * Callers get the live list, and setters copy into it rather than replacing it. The class reports
 * an empty list as a validation failure, visits children in order, and builds, loads and
 * deep-copies its children one by one alongside itself.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServer;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServers;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class TileServers extends ReportElement 
	implements ReportElementListInterface<TileServer>, SemanticValidationInterface 
{

	/**
	 * @inheritDoc
	 */
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		// An empty list is reported as a failure; one server or more passes.
		if(tileServerList.size()==0)
			sve.empty(this);
	}			
	
	/**
	 * Created once and never replaced, so getTileServerList always returns this same live list.
	 */
	private List<TileServer> tileServerList = new ChildElementList<TileServer>(this, TileServers.class, new ChildElementListAccessor(){ public List getChildList(ReportElement otherElement){return null; }});

    
    public List<TileServer> getTileServerList() {
		return tileServerList;
	}

	public void setTileServerList(List<TileServer> tileServerList) {
		// Passing the live list back must be a no-op; otherwise clear would empty it before addAll
		// copied from it.
		if (this.tileServerList == tileServerList)
			return;
		this.tileServerList.clear();
		// A null argument leaves the list empty.
		if (tileServerList != null)
			this.tileServerList.addAll(tileServerList);
	}

	public TileServer get(int index) {
		// Only the upper bound is checked: with 2 entries, index 2 gives null, but index -1 still
		// reaches list.get.
		return index < size() ? tileServerList.get(index) : null;
	}
	
	@Override
	public int size() {
		return getTileServerList().size();
	}

	@Override
	public void add(TileServer tileServer) {
		tileServerList.add(tileServer);
	}
	
	@Override
	public boolean contains(TileServer tileServer) {
		return tileServerList.contains(tileServer);
	}

	public List<TileServer> getList() {
		return getTileServerList();
	}

	public void setList(List<TileServer> list) {
		setTileServerList(list);
	}
	
	
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next)
			return c;

		// Children are visited in list order; a stop ends the walk at once, and any other result
		// moves on to the next child.
		for (TileServer q : tileServerList) {
			c = visitor.down(q);
			if (c == Continuation.stop)
				return c;
		}

		return Continuation.next;
	}

	/**
	 * 
	 * Creates a new {@link RomTileServers} bean and fills it based on current model.<br> 
	 * 
	 * @inheritDoc
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomTileServers newTileServersBean = new RomTileServers();
		fillRomBean((RomReportElementInterface) newTileServersBean, dictionary);
		return newTileServersBean;
	}

	/**
	 * 
	 * Sets fields in {@link RomTileServers} bean to values from current {@link TileServers} object.<br>
	 * methods are called by {@link #makeRomBean(BeanElementDictionary)}<br>
	 * {@inheritDoc}
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		RomTileServers bean = (RomTileServers) createdBean;

		List<RomTileServer> listRomTileServer = new ArrayList<RomTileServer>();

		// Beans keep list order, and each child goes through the same dictionary, so a shared
		// child becomes one bean.
		for (TileServer element : getTileServerList()) 
			listRomTileServer.add((RomTileServer) element.makeRomBean(dictionary));

		bean.setTileServerList(listRomTileServer);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		
		RomTileServers bean = (RomTileServers) romBean;
		
		List<TileServer> listTileServer = getTileServerList();
		List<RomTileServer> listRomTileServer = bean.getTileServerList();
		// Loaded children are appended to the existing list rather than replacing it, and a null
		// bean list leaves it unchanged.
		if (listRomTileServer != null) 
			for (RomTileServer childRomTileServer : listRomTileServer) 
				listTileServer.add((TileServer) ReportElementFactory.makeReportElement(childRomTileServer, beanToElementMap));
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		TileServers duplicate = new TileServers();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		TileServers duplicate = (TileServers) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		// Each child is deep-copied and appended in order, so the duplicate keeps the same
		// sequence.
		for (TileServer nextTileServer : getTileServerList()) 
			duplicate.getTileServerList().add((TileServer) nextTileServer.deepCopy(copyArtifacts));

		return duplicate;
	}

}
