/*
 * Ordered container of CodeBlock elements held in a ChildElementList bound to this container.
 * setCodeBlockList, add, loadFromRomBean and fillDeepCopy all fill that one list rather than
 * replacing it. Validation flags a container with no blocks, and bean conversion, visiting and
 * deep copy process the blocks in list order, each through its own methods.
 */
package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlock;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlocks;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

public class CodeBlocks extends ReportElement implements ReportElementListInterface<CodeBlock>, SemanticValidationInterface
{
	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve)
	{
		// An empty container is reported through sve.empty rather than a custom message.
		if (codeBlockList.size() == 0)
			sve.empty( this );
	}
	
	/**
	 * A ChildElementList owned by this container and limited to CodeBlock; the accessor lets it
	 * reach the matching list on another CodeBlocks instance.
	 */
	List<CodeBlock> codeBlockList = new ChildElementList<CodeBlock>
		(this, CodeBlock.class
		, new ChildElementListAccessor()
		{
			@SuppressWarnings("unchecked")
			@Override
			public List getChildList( ReportElement otherElement )
			{
				return ((CodeBlocks)otherElement).getCodeBlockList();
			}
		} );
	
  public List<CodeBlock> getCodeBlockList()
	{
		return codeBlockList;
	}

	public void setCodeBlockList( List<CodeBlock> codeBlockList )
	{
		// Passing the live list back in must do nothing, because clearing it first would empty the
		// source before addAll copies it. Null empties the container, and entries are copied into
		// the owned list, so the caller's list is not kept.
		if (this.codeBlockList == codeBlockList)
			return;
		this.codeBlockList.clear();
		if (codeBlockList != null)
			this.codeBlockList.addAll(codeBlockList);
	}

	@Override
	public void add( CodeBlock codeBlock )
	{
		this.codeBlockList.add( codeBlock );
	}
	
	@Override
	public CodeBlock get( int index )
	{
		// An index at or past the size gives null instead of an exception.
		if (index < this.codeBlockList.size())
			return this.codeBlockList.get( index );
		return null;
	}

	@Override
	public int size()
	{
		return getCodeBlockList().size();
	}

	@Override
	public boolean contains( CodeBlock parameter )
	{
		return codeBlockList.contains( parameter );
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor )
	{
		ReportElementVisitorInterface.Continuation c = super.welcome( visitor );

		// Blocks are visited in list order only after the superclass answers next; a stop from any
		// block ends the walk and skips the rest.
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;

		for (CodeBlock q: codeBlockList)
		{
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down( q ))
				return ReportElementVisitorInterface.Continuation.stop;
		}

		return ReportElementVisitorInterface.Continuation.next;
	}
	

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if (dictionary.containsKey(getKey()))
			return (RomReportElementInterface) dictionary.get(getKey());

        RomCodeBlocks newCodeBlocksBean = new RomCodeBlocks();
		fillRomBean(newCodeBlocksBean, dictionary);
		return newCodeBlocksBean;

	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		
		// Each block converts itself with the shared dictionary, and the new bean list replaces
		// whatever list the bean held.
		List<RomCodeBlock> listRomCodeBlock = new ArrayList<RomCodeBlock>();
		
		for (CodeBlock element : getCodeBlockList()){
			listRomCodeBlock.add( (RomCodeBlock) element.makeRomBean( dictionary ) );
		}

		RomCodeBlocks bean = (RomCodeBlocks)createdBean;
		bean.setCodeBlockList(listRomCodeBlock);
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		
		RomCodeBlocks bean = (RomCodeBlocks)romBean;
		
		List<CodeBlock> listCodeBlock = this.getCodeBlockList();
		List<RomCodeBlock> listRomCodeBlock = bean.getCodeBlockList();
		
		// Loaded blocks are appended to the current list rather than replacing it, so blocks
		// already present stay ahead of the loaded ones; a bean with no list adds nothing.
		if (listRomCodeBlock != null)
		{
			for (RomCodeBlock childRomCodeBlock : listRomCodeBlock)
			{
				listCodeBlock.add
				( (CodeBlock) ReportElementFactory.makeReportElement( childRomCodeBlock, beanToElementMap )
				);
			}
		}
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		CodeBlocks duplicate = new CodeBlocks();
		return fillDeepCopy( copyArtifacts, duplicate );
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		CodeBlocks duplicate = (CodeBlocks)super.fillDeepCopy( copyArtifacts, duplicateElement );

		// Each block is deep-copied with the shared copy artifacts and appended in order to the
		// duplicate's list.
		for (CodeBlock nextCodeBlock : getCodeBlockList())
		{
			duplicate.getCodeBlockList().add( (CodeBlock) nextCodeBlock.deepCopy( copyArtifacts ) );
		}
		return duplicate;
	}
}
