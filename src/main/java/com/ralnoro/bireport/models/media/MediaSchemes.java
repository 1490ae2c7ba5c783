package com.ralnoro.bireport.models.media;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.media.RomMediaScheme;
import com.ralnoro.bireport.models.rom.media.RomMediaSchemes;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaSchemes collection.
 * @see com.ralnoro.bireport.models.media.MediaScheme
 *
 */
public class MediaSchemes extends ReportElement implements ReportElementListInterface<MediaScheme> {
	
	/**
	 * The accessor lets the child list reach the matching list on another MediaSchemes instance.
	 */
	private List<MediaScheme> mediaSchemeList = new ChildElementList<MediaScheme>(this, MediaSchemes.class, new ChildElementListAccessor() {
			@Override
			public List getChildList(ReportElement otherElement) {
				return ((MediaSchemes) otherElement).getMediaSchemeList();
			}
		});

	public List<MediaScheme> getMediaSchemeList() {
		return mediaSchemeList;
	}

	/**
	 * Passing the same list object is a no-op; clearing first would otherwise empty the argument
	 * before it is copied.
	 */
	public void setMediaSchemeList(List<MediaScheme> mediaSchemeList) {
		// no change
		if( this.mediaSchemeList == mediaSchemeList ) return;
		
		// A null argument leaves the list empty.
		this.mediaSchemeList.clear();
		if (mediaSchemeList != null) {
			this.mediaSchemeList.addAll(mediaSchemeList);
		}
	}

	/**
	 * Gets the MediaScheme instance at the specified index.
	 * <p>If the specified index exceeds the length of the list, then null is returned. 
	 * 
	 * @param   index   the index of the media scheme to return.
	 * @return  the media scheme at the specified position in this list, or null if the index is out of range
	 * @see List#get(int)
	 */
	@Override
	public MediaScheme get(int index) {
		// Only an index at or past the end yields null; a negative index is passed on to the list
		// and throws.
		return (index < size())? mediaSchemeList.get(index) : null;
	}

	/**
	 * Returns the number of elements in this list.
	 * @return the number of elements in this list.
	 * @see List#size()
	 */
	@Override
	public int size() {
		return getMediaSchemeList().size();
	}

	/**
	 * Appends the specified MediaScheme element to the end of this list.
	 * @param mediaScheme media scheme element to be appended to this list.
	 * @see #getMediaSchemeList()
	 * @see List#add(Object)
	 */
	@Override
    public void add(MediaScheme mediaScheme) {
		mediaSchemeList.add(mediaScheme);
    }

	/**
	 * Returns true if the this list contains the specified element.
	 * @param mediaScheme media scheme element whose presence is to be tested in this list.
	 * @return true if this list contains the specified element.
	 * @see #getMediaSchemeList()
	 * @see List#contains(Object)
	 */
	@Override
    public boolean contains(MediaScheme mediaScheme) {
		return mediaSchemeList.contains(mediaScheme);
    }
	
    /**
     * Returns the ordered list of Media Schemes in the report.
     * @see #getMediaSchemeList()
     */
    public List<MediaScheme> getList() {
		return getMediaSchemeList();
    }
	
	/**
	 * Sets the list of Media Schemes, clearing any previous allocated members in this element.
	 * @see #setMediaSchemeList(List)
	 */
    public void setList(List<MediaScheme> list) {
		setMediaSchemeList(list);
    }
	
    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
     */
    @Override
    public Continuation welcome(ReportElementVisitorInterface visitor) {
        Continuation c = super.welcome(visitor);
        if( c != Continuation.next ) return c;
        
        // Schemes are visited in list order and a stop from any of them ends the walk.
        for(MediaScheme q : mediaSchemeList) {
            c = visitor.down( q );
            if( c == Continuation.stop ) return c;
        }
        
        return Continuation.next;
    }

	@Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomMediaSchemes newMediaSchemesBean = new RomMediaSchemes();
        fillRomBean(newMediaSchemesBean, dictionary);
        return newMediaSchemesBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomMediaSchemes bean = (RomMediaSchemes) createdBean;
        
        // Converted schemes are gathered in list order into a fresh list that replaces the bean's
        // list.
        List<RomMediaScheme> listRomMediaScheme = new ArrayList<RomMediaScheme>();
        for (MediaScheme element : this.getMediaSchemeList()) {
        	RomMediaScheme dd = (RomMediaScheme) element.makeRomBean(dictionary);
            // dictionary write back parent 	
            if (dd.getParent() == null) {
                dd.setParent(bean);
            }
        	listRomMediaScheme.add(dd);
        }
        bean.setMediaSchemeList(listRomMediaScheme);
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomMediaSchemes bean = (RomMediaSchemes) romBean;
        
		List<MediaScheme> listMediaScheme = this.getMediaSchemeList();
        List<RomMediaScheme> listRomMediaScheme = bean.getMediaSchemeList();
		// Loaded schemes are appended after any already held, so loading twice into the same
		// element duplicates entries.
		if (listRomMediaScheme != null && listMediaScheme != null) {
            for (Object childRomMediaScheme : listRomMediaScheme) {
                listMediaScheme.add((MediaScheme) ReportElementFactory.makeReportElement((RomReportElementInterface) childRomMediaScheme, beanToElementMap));
            }
        }
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        MediaSchemes duplicate = new MediaSchemes();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        MediaSchemes duplicate = (MediaSchemes)super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Each scheme is deep copied and appended in order to the duplicate's list.
        for( Object subEl : this.getMediaSchemeList() ) {
        	MediaScheme nextMediaScheme = (MediaScheme) subEl;
        	duplicate.getMediaSchemeList().add((MediaScheme) nextMediaScheme.deepCopy(copyArtifacts));
        }
        return duplicate;
    }
}
