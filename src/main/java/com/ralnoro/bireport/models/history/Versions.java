/*
 * Holds an ordered list of Version children and exposes it through list-style accessors, a key
 * lookup, visitor traversal, and conversion to and from a RomVersions bean and deep copies. The
 * list is a ChildElementList tied to this element, and every add in this class goes through that
 * one list object. Bean conversion turns each child into its own bean via makeRomBean, loading
 * rebuilds the children through ReportElementFactory, and deep copying appends a deep copy of each
 * child to the duplicate's list.
 */
package com.ralnoro.bireport.models.history;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.history.RomVersion;
import com.ralnoro.bireport.models.rom.history.RomVersions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class Versions extends ReportElement implements ReportElementListInterface<Version> {

	public Versions() {
	}
	public Versions( List<Version> list )
	{
		// Copies the given list's contents into the owned child list rather than adopting the list
		// object itself.
		setVersionList( list );
	}

	/**
	 * The accessor lets the child list reach the matching list of another element passed to it;
	 * that element must be a Versions or the cast fails.
	 */
	List<Version> versionList = new ChildElementList<Version>(this, Version.class,
			new ChildElementListAccessor() {
				@Override
				public List<Version> getChildList(ReportElement otherElement) {
					return ((Versions) otherElement).getVersionList();
				}
			});
	/**
	 * @return the versionList
	 */
	public List<Version> getVersionList() {
		return versionList;
	}

	/**
	 * @param versionList the versionList to set
	 */
	public void setVersionList(List<Version> versionList) {
		// Without this guard, passing the list back to itself would clear the source before addAll
		// could copy from it; a null argument leaves the list empty.
		if (this.versionList == versionList) {
			return;
		}
		this.versionList.clear();
		if (versionList != null) {
			this.versionList.addAll(versionList);
		}
	}

	@Override
	public void add( Version version )
	{
		versionList.add( version );
	}
	
	@Override
	public Version get( int index )
	{
		// An index at or past the size returns null instead of throwing; a negative index is
		// passed straight to the list.
		if( index < versionList.size() )
		{
			return versionList.get( index );
		}
		return null;
	}

	@Override
	public int size()
	{
		return getVersionList().size();
	}
	
	@Override
	public boolean contains( Version parameter )
	{
		return versionList.contains( parameter );
	}
	
	public Version findVersionWithKey( String key )
	{
		for( Version v : getVersionList() ) 
		{
			// Returns the first match in list order; equals is called on each stored key, so
			// stored keys must be non-null, while a null argument just matches nothing.
			if( v.getVersionKey().equals( key ) )
			{
				return v;
			}
		}
		return null;
	}
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		if (c!=Continuation.next) {
			return c;
		}

		// Children are visited in list order; only a stop result ends the walk early, and any
		// other result moves on to the next version.
		for (Version Version : versionList) {
				if ( Continuation.stop == visitor.down( Version ) ) {
					return Continuation.stop;
				}
		}

		return Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean (BeanElementDictionary dictionary) {
		if(dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomVersions newVersionsBean = new RomVersions();
		fillRomBean(newVersionsBean , dictionary);
		return newVersionsBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean , dictionary);
		List<RomVersion> listRomVersion = new ArrayList<RomVersion>();
		for (Version element : getVersionList())
		{
			// Each child goes through makeRomBean, which hands back a bean already registered for
			// its key, so the bean list keeps the element list's order.
			listRomVersion.add((RomVersion) element.makeRomBean(dictionary));
		}
		RomVersions bean = (RomVersions) createdBean;
		bean.setVersionList(listRomVersion);
	}

	@Override
	public ReportElementInterface loadFromRomBean (RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean,beanToElementMap);

		RomVersions bean = (RomVersions) romBean;
		List <Version> listVersion = getVersionList();
		List <RomVersion> listRomVersion  = bean.getVersionList();
		// A missing bean list leaves the children unchanged; otherwise loaded versions are
		// appended after any already present, because the list is not cleared first.
		if (listRomVersion != null)
		{
			for (RomVersion childRomVersion : listRomVersion)
			{
				listVersion.add((Version) ReportElementFactory.makeReportElement(childRomVersion, beanToElementMap));
			}
		}
		return this;
	}

	/**
	 * Creates a new Versions and fills it as a deep copy of this one.
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		Versions duplicate = new Versions();
		return fillDeepCopy( copyArtifacts, duplicate );
	}

	/**
	 * Fills the given duplicate with deep copies of this element's versions.
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		Versions dup = (Versions) super.fillDeepCopy( copyArtifacts, duplicateElement );
		
		for( Version nextVersion : getVersionList() )
		{
			// Each child is deep-copied with the shared copy artifacts and appended, so the
			// duplicate keeps the same order of versions.
			dup.getVersionList().add ( (Version) nextVersion.deepCopy( copyArtifacts ) );
		}

		return dup;
	}
}
