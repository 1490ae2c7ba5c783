/*
 * Holds the list of default-value members for a prompt and moves that list between three forms:
 * the element tree, ROM beans, and deep copies. Each conversion first lets the superclass handle
 * the shared element state, then works through the members in list order, passing each one the
 * same dictionary or copy artifacts. The member list is created once and never replaced, so
 * setters and loaders change its contents in place. Validation reports a collection with no
 * members, and visitors are sent into each member after the collection itself.
 */
package com.ralnoro.bireport.models.prompts.values;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.prompts.values.RomDefaultValueCollectionMemberInterface;
import com.ralnoro.bireport.models.rom.prompts.values.RomDefaultValueCollection;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/** The bean which stores the default values available for a given Prompt. It is made up of
 * 1 or more {@link DefaultValueCollectionMemberInterface} beans.
 */
public class DefaultValueCollection extends ReportElement
implements
    DefaultValuePromptInterface,
    ReportElementListInterface<DefaultValueCollectionMemberInterface>,
    SemanticValidationInterface {
    
    @Override
    public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
        // Only an empty list is reported, so a collection with one or more members passes this
        // check.
        if (memberList.size() == 0) {
            sve.empty(this);
        }
    }

	/** List of things that can be a member of a DefaultValue. */
    private List<DefaultValueCollectionMemberInterface> memberList = new ChildElementList<DefaultValueCollectionMemberInterface>(this,DefaultValueCollection.class,new ChildElementListAccessor() {
        // The accessor lets the child list reach the member list of any DefaultValueCollection it
        // is given, not just this one.
        public List getChildList(ReportElement otherElement) {return ((DefaultValueCollection) otherElement).getMemberList();}
    });

    

    /** {@inheritDoc} */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation continuation = super.welcome(visitor);
        // Any result other than next, such as stop or a skip of the children, is passed straight
        // back, and the members are not visited.
        if (continuation != ReportElementVisitorInterface.Continuation.next) {
            return continuation;
        }
        for (DefaultValueCollectionMemberInterface member : this.memberList) {
            // Members are cast to ReportElement, so a member of any other class throws
            // ClassCastException here.
            if (ReportElementVisitorInterface.Continuation.stop == visitor.down((ReportElement) member)) {return ReportElementVisitorInterface.Continuation.stop;}
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    /** {@inheritDoc} */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // look for an existing definition
        if (dictionary.containsKey(getKey())) {return dictionary.get(getKey());}
        // A bean for this key that is already in the dictionary is returned as is; only a new key
        // gets a fresh bean.
        RomDefaultValueCollection newCollectionBean = new RomDefaultValueCollection();
        fillRomBean(newCollectionBean, dictionary);
        return newCollectionBean;
    }

    /** {@inheritDoc} */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomDefaultValueCollection bean = (RomDefaultValueCollection) createdBean;

        // Each member builds its own bean through makeRomBean with the same dictionary, so a
        // member already converted is reused by key. The new list replaces whatever list the bean
        // held.
        List<RomDefaultValueCollectionMemberInterface> romMembers = new ArrayList<RomDefaultValueCollectionMemberInterface>();
        for (final Object element : getMemberList()) {
            romMembers.add((RomDefaultValueCollectionMemberInterface) ((ReportElementInterface) element).makeRomBean(dictionary));
        }
        bean.setMemberList(romMembers);
    }

    /** {@inheritDoc} */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomDefaultValueCollection bean = (RomDefaultValueCollection) romBean;
        
        List<DefaultValueCollectionMemberInterface> members = getMemberList();
        List<RomDefaultValueCollectionMemberInterface> romMembers = bean.getMemberList();
        // A bean with a null member list loads no members and raises no error.
        if ((romMembers != null) && (members != null)) {
            for (Object childRomMember : romMembers) {
                // Members are added to the current list without clearing it, so loading into a
                // collection that already has two members leaves those two in front.
                members.add((DefaultValueCollectionMemberInterface) ReportElementFactory.makeReportElement((RomReportElementInterface)childRomMember,beanToElementMap));
            }
        }
        return this;
    }

	/** {@inheritDoc} */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		DefaultValueCollection duplicate = new DefaultValueCollection();
		return fillDeepCopy(copyArtifacts,duplicate);
	}

	/** {@inheritDoc} */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        DefaultValueCollection duplicate = (DefaultValueCollection)super.fillDeepCopy(copyArtifacts, duplicateElement);
		for (Object subElement : getMemberList()) {
			DefaultValueCollectionMemberInterface nextMember = (DefaultValueCollectionMemberInterface)subElement;
			// Each member is copied through its own deepCopy with the shared copy artifacts and
			// then added to the duplicate's own list.
			duplicate.getMemberList().add((DefaultValueCollectionMemberInterface)((DeepCopyingElementInterface)nextMember).deepCopy(copyArtifacts));
		}
        return duplicate;
	}
    
    
	public List<DefaultValueCollectionMemberInterface> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<DefaultValueCollectionMemberInterface> memberList) {
        // Without this check, passing in the live list would clear it first, and addAll would then
        // have nothing left to add back.
        if (this.memberList == memberList) {return;}
        this.memberList.clear();
        // Passing null leaves the collection empty.
        if (memberList != null) {this.memberList.addAll(memberList);}
    }

    public void add(DefaultValueCollectionMemberInterface member) {
        this.memberList.add(member);
    }

    public DefaultValueCollectionMemberInterface get(int index) {
        // An index at or past the end returns null instead of throwing; with two members, get(2)
        // gives null.
        if (index < this.memberList.size()) {return this.memberList.get(index);}
        return null;
    }
    
    public int size() {
        return this.memberList.size();
    }
    
    public boolean contains(DefaultValueCollectionMemberInterface member) {
        return this.memberList.contains(member);
    }
    
}
