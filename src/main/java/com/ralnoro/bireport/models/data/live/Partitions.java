package com.ralnoro.bireport.models.data.live;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.RomPartition;
import com.ralnoro.bireport.models.rom.data.live.RomPartitions;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Partitions
 */
public class Partitions extends ReportElement implements ReportElementListInterface<Partition>, SemanticValidationInterface {
    
    /**
     * Rules: one to three partitions, no two sharing a purpose, and at least one with the "train"
     * purpose. Each broken rule adds its own error rather than stopping.
     */
    @Override
    public void collectSemanticValidationFailures( SemanticValidationFailures sve ) {
        // between one and three partitions, with distinct purposes, one of them for training
        int num = partitionList.size();
        if ( num < 1 || num > 3 ) {
            sve.errorFromResource( this, "semantics.Partitions.elements.txt" );
        }
        String three = null;
        // The duplicate check only looks at the first three entries; a list over three already
        // fails the count rule.
        if ( num > 1 ) {
            String one = get(0).getPurpose();
            String two = get(1).getPurpose();
            // Null purposes are not treated as duplicates of each other, so two partitions without
            // a purpose pass this check.
            if (one != null && one.equals(two)) {
                sve.errorFromResource( this, "semantics.Partitions.purpose.txt" );
            } else if ( num > 2 ) {
                three = get(2).getPurpose();
                if ((one != null && one.equals(three)) || (two != null && two.equals(three)) ) {
                    sve.errorFromResource( this, "semantics.Partitions.purpose.txt" );
                }
            }
        }
        // An empty list gets both the count error and the missing-training error.
        for (Partition partition : partitionList ) {
            if (Partition.PurposeType.PARTITION_PURPOSE_TRAINING.getTag().equals(partition.getPurpose())) {
                // There is a TRAINING entry, so you are okay.
                return;
            }
        }
        sve.errorFromResource( this, "semantics.Partitions.purposeTrain.txt" );
    }
    
    /**
     * The accessor lets the child list reach the same list on another Partitions instance.
     */
    List<Partition> partitionList = new ChildElementList<>( this, Partition.class, 
            new ChildElementListAccessor() { // anonymous class
        @Override
        public List getChildList(ReportElement otherElement) {
            return ( (Partitions)otherElement ).getPartitionList();
        }
    });
    
    /**
     *
     * @return list of Partition objects
     */
    public List<Partition> getPartitionList() {
        return partitionList;
    }

    /**
     * @param partitionList a list of Partition objects to set
     */
    public void setPartitionList(List<Partition> partitionList) {
        // capture list copying
        if (this.partitionList == partitionList) {
            return;
        }
        // The list object itself is kept; only its contents are replaced, and null leaves it
        // empty.
        this.partitionList.clear();
        if (partitionList != null) {
            this.partitionList.addAll(partitionList);
        }
    }

    /**
     * Adds the partition to the list.
     * @param partition
     */
    @Override
    public void add( Partition partition ) {
        this.partitionList.add( partition );
    }
    
    /** returns the indicated child element
     *   @param index position in the list (base 0)
     */    
    @Override
    public Partition get( int index ) {
        Partition returnItem = null;
        // An index past the end gives null instead of an exception; a negative index still throws.
        if (index < partitionList.size()) {
            returnItem = partitionList.get( index );
        }
        return returnItem;
    }
    
    /** returns the number of elements in the list.
     * 
     */
    @Override public int size() {
        return getPartitionList().size();
    }
    
    /**
     * returns true if parameter is contained in list
     * @param parameter the Partition object to search for
     */
    @Override
    public boolean contains( Partition parameter ) {
        return partitionList.contains( parameter );
    }

    //Welcome   
    /**
     * Recursively visits nodes.
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor ) {
        
        // first visit this one
        // if not "next" then return it
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        // Anything but next, such as skipping children or stopping, is passed back without
        // visiting the partitions.
        if ( c != ReportElementVisitorInterface.Continuation.next ) {
            return c;
        }
        
        // then visit descendants
        for ( Partition q : partitionList ) {
            // A stop from any partition ends the walk at once and is passed up to the caller.
            if ( ReportElementVisitorInterface.Continuation.stop == visitor.down(q) ) {
                return ReportElementVisitorInterface.Continuation.stop;
            }
        }
        // report continue, saying it is okay to do next peer
        return ReportElementVisitorInterface.Continuation.next;     
        
    }
    
    
    // Bean creation

    public Partitions() {
    }

    /** 
     * This routine returns the RomReportElementInterface corresponding to the Partitions.
     * 
     * @param dictionary of already made Bean objects. If object is already in
     *  dictionary, returns that Bean object. If not, creates new one.
     * 
     * @return RomReportElementInterface for this Partitions
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {

        // return any existing bean
        if (dictionary.containsKey( this.getKey() )) {
            return dictionary.get( this.getKey() );
        }

        // create new and transfer properties from element
        RomPartitions newPartitionsBean = new RomPartitions();
        fillRomBean( newPartitionsBean, dictionary );
        return newPartitionsBean;
    }

    /** 
     * This routine transfers parameters from this element into the indicated Bean.
     * Will throw cast exception if wrong type is provided.
     * 
     * @param createdBean Bean object to be filled
     * @param dictionary used to convert references
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {

        super.fillRomBean(createdBean, dictionary);

        List<RomPartition> listRomPartition = new ArrayList<>();
        for ( Partition element : this.getPartitionList() ) {
            // Each child goes through makeRomBean, so a partition already in the dictionary is
            // reused.
            listRomPartition.add((RomPartition)element.makeRomBean(dictionary));
        }
        RomPartitions bean = (RomPartitions)createdBean;
        bean.setPartitionList( listRomPartition );
    }

    /**
     * This routine loads data from the bean into this element.
     *  Will throw cast exception if wrong type is provided.
     *
     * @param romBean is the Bean object to load from
     * @param beanToElementMap is the dictionary of already-loaded objects
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomPartitions bean = (RomPartitions)romBean;

        List<Partition> listPartition = this.getPartitionList();
        List<RomPartition> listRomPartition = bean.getPartitionList();
        // A bean with a null list leaves this element's list unchanged.
        if (listRomPartition != null) {
            for ( RomPartition childRomPartition : listRomPartition ) {
                // Children are appended, not replacing entries, so loading into a non-empty
                // Partitions adds to what is there.
                listPartition.add( (Partition)ReportElementFactory.makeReportElement(childRomPartition, beanToElementMap) );
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // create new Partitions object
        Partitions duplicate = new Partitions();
        // fill it
        return fillDeepCopy( copyArtifacts, duplicate );
     }
    
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {        
        // fill in ancestors
        Partitions duplicate = (Partitions) super.fillDeepCopy(copyArtifacts, duplicateElement);

        // make copy of list
        for( Partition nextPartition : getPartitionList() ) {
            // Each child is deep copied through copyArtifacts, so the duplicate never shares
            // Partition objects with this one.
            duplicate.getPartitionList().add((Partition)nextPartition.deepCopy(copyArtifacts));
        }
        return duplicate;
    }
}
