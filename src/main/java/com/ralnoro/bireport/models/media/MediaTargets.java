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
import com.ralnoro.bireport.models.rom.media.RomMediaTarget;
import com.ralnoro.bireport.models.rom.media.RomMediaTargets;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Element holding a list of media targets.
 */
public class MediaTargets extends ReportElement implements ReportElementListInterface<MediaTarget> {
    // properties

    private List<MediaTarget> mediaTargetList = new ChildElementList<MediaTarget>(this, MediaTargets.class, new ChildElementListAccessor() {
        // Lets ChildElementList reach the matching list on another MediaTargets instance.
        @Override
        public List getChildList(ReportElement otherElement) {
            return ((MediaTargets) otherElement).getMediaTargetList();
        }
    });

    public List<MediaTarget> getMediaTargetList() {
        return mediaTargetList;
    }

    public void setMediaTargetList(List<MediaTarget> mediaTargetList) {
        // Guards self-assignment. Otherwise clear() would empty the very list being copied.
        if (this.mediaTargetList == mediaTargetList) {
            return;
        }
        // The ChildElementList instance is kept and refilled, never replaced. A null argument
        // empties it.
        this.mediaTargetList.clear();
        if (mediaTargetList != null) {
            this.mediaTargetList.addAll(mediaTargetList);
        }
    }

    @Override
    public MediaTarget get(int index) {

        // Indices at or past size return null rather than throwing. A negative index still throws.
        return index < size() ? mediaTargetList.get(index) : null;
    }

    @Override
    public int size() {
        return getMediaTargetList().size();
    }

    @Override
    public void add(MediaTarget mediaTarget) {
        mediaTargetList.add(mediaTarget);
    }

    @Override
    public boolean contains(MediaTarget mediaTarget) {
        return mediaTargetList.contains(mediaTarget);
    }

    public List<MediaTarget> getList() {
        return getMediaTargetList();
    }

    public void setList(List<MediaTarget> list) {
        setMediaTargetList(list);
    }

    /**
     * receive a visiting algoritm
     *
     * @param visitor the visitor passed down to each media target
     * @return continuation instruction for receiver
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // If the visitor skips or stops at this node, its children are not visited.
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        for (MediaTarget mediaTarget : mediaTargetList) {
            c = visitor.down(mediaTarget);
            // Only stop ends the loop early. Any other result from a child moves on to the next
            // target.
            if (c == ReportElementVisitorInterface.Continuation.stop) {
                return c;
            }
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /**
     * Create JAXB rom bean equivalent to this element. This method is called
     * recursively. Report elements referred to repeatedly (e.g. styles) are
     * represented only once.
     *
     * @param dictionary a non-null empty initially dictionary used for tracking
     *                   report elements
     * @return the newly created bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }
        RomMediaTargets newMediaTargetsBean = new RomMediaTargets();
        fillRomBean(newMediaTargetsBean, dictionary);
        return newMediaTargetsBean;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomMediaTargets bean = (RomMediaTargets) createdBean;
        List<RomMediaTarget> listRomMediaTarget = new ArrayList<RomMediaTarget>();
        for (Object element : getMediaTargetList()) {
            RomMediaTarget romMediaTarget = (RomMediaTarget) ((ReportElementInterface) element).makeRomBean(dictionary);
            // The parent is set only if not yet set. A target bean shared through the dictionary
            // keeps its first parent.
            if (romMediaTarget.getParent() == null) {
                romMediaTarget.setParent(bean);
            }
            listRomMediaTarget.add(romMediaTarget);
        }
        bean.setMediaTargetList(listRomMediaTarget);
    }

    /**
     * Copy details from JAXB root bean
     *
     * @param romBean              rom bean object to copy from
     * @param beanToElementMap beanToElementMap a not-null empty dictionary to make reference
     * @return this element
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomMediaTargets bean = (RomMediaTargets) romBean;
        List<MediaTarget> listMediaTarget = getMediaTargetList();
        List<RomMediaTarget> listRomMediaTarget = bean.getMediaTargetList();
        // A bean with no list loads no targets. Loaded targets are appended to existing ones, not
        // substituted for them.
        if (listRomMediaTarget != null && listMediaTarget != null) {
            for (Object childRomMediaTarget : listRomMediaTarget) {
                listMediaTarget.add((MediaTarget) ReportElementFactory.makeReportElement((RomReportElementInterface) childRomMediaTarget, beanToElementMap));
            }
        }
        return this;
    }

    /**
     * used by deep copy, create a new instance of this class, return it, does
     * NOT copy contents
     *
     * @return create a new instance of class from which this method is
     * implemented
     */
    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        MediaTargets duplicate = new MediaTargets();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        MediaTargets duplicate = (MediaTargets) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // sub elements loop copy
        for (Object subEl : getMediaTargetList()) {
            MediaTarget nextMediaTarget = (MediaTarget) subEl;
            // Each target is deep copied with the shared artifacts, which keeps a common scheme
            // shared in the copy.
            duplicate.getMediaTargetList().add((MediaTarget) nextMediaTarget.deepCopy(copyArtifacts));
        }

        return duplicate;
    }
}
