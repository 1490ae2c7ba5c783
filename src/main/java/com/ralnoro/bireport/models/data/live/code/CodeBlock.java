/*
 * Describes a named code block of type DS1 or ASTORE that points at a model data source and may
 * own generated and referenced column lists. The source is tracked both as a bare name and as a
 * linked ModelDataSource object, and whenever an object is linked its name is the one reported.
 * The column setters parent the lists to this block, and welcome visits them as children. Bean
 * conversion, loading, deep copy and the reference methods all read the source through
 * getModelDataSource.
 */
package com.ralnoro.bireport.models.data.live.code;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.ModelDataSource;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomModelDataSource;
import com.ralnoro.bireport.models.rom.data.live.code.RomCodeBlock;
import com.ralnoro.bireport.models.rom.data.live.code.RomGeneratedColumns;
import com.ralnoro.bireport.models.rom.data.live.code.RomReferencedColumns;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

public class CodeBlock extends ReportElement implements UniquelyNamedElementInterface, InternallyReferringInterface
{
	private String name;
	private String type;
	private String scoreCodeNumbers;
	private GeneratedColumns generatedColumns;
	/**
	 * Bare source name, reported only while no object is linked.
	 */
	private String modelDataSource;
	/**
	 * Linked source; when non-null its name overrides modelDataSource.
	 */
	private ModelDataSource modelDataSourceObject;
	private ReferencedColumns referencedColumns;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	
	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		setType( type, false );
	}

	/**
	 * A non-null tag that is not exactly DS1 or ASTORE leaves the field unchanged, and the failure
	 * goes to reportInvalidArgument with the allowed list and the lenient flag. A null tag is
	 * accepted and clears the type.
	 */
	public void setType(String type, boolean lenient)
	{
		if (type != null && !Type.matchesKey(type))
			reportInvalidArgument( "bireport.models.data.live.code.codeBlock.type.fmt", type, Type.list(), lenient );
		else
			this.type = type;
	}

	
	public enum Type
	{
		TYPE_DS1 ("DS1"),
		TYPE_ASTORE("ASTORE");
		
		private String tag;
		
		Type(String key)
		{
			tag = key;
		}
		
		public String getTag()
		{
			return tag;
		}

		
		public static boolean matchesKey( String key )
		{
			return lookup( key ) != null;
		}
		
		/**
		 * Joins the tags in declaration order with comma and space, giving "DS1, ASTORE" for the
		 * message on a rejected type.
		 */
		public static String list()
		{
			StringBuilder sb = new StringBuilder();
			
			for (Type dt: values())
			{
				if (sb.length() > 0)
					sb.append( ", " );
				
				sb.append( dt.tag );
			}
			
			return sb.toString();
		}
		
		/**
		 * Exact, case-sensitive match by linear scan; an unknown or null tag gives null, so "ds1"
		 * is rejected.
		 */
		public static Type lookup( String tag )
		{
			for (Type type: values())
				if (type.tag.equals( tag ))
					return type;
			
			return null;
		}
	}


	public String getScoreCodeNumbers()
	{
		return scoreCodeNumbers;
	}

	public void setScoreCodeNumbers(String scoreCodeNumbers)
	{
		this.scoreCodeNumbers = scoreCodeNumbers;
	}

	
	public GeneratedColumns getGeneratedColumns()
	{
		return generatedColumns;
	}

	public void setGeneratedColumns(GeneratedColumns generatedColumns)
	{
		// The old child is detached before it is replaced, so it no longer points back at this
		// block; the new one is then parented here. Passing null only detaches.
		if (this.generatedColumns != null)
			this.generatedColumns.setParent( null );
		
		this.generatedColumns = generatedColumns;
		
		if (this.generatedColumns != null)
			this.generatedColumns.setParent( this );
	}

	
	public String getModelDataSource()
	{
		if (modelDataSourceObject != null)
			return modelDataSourceObject.getName();
		return modelDataSource;
	}

	public void setModelDataSource(String modelDataSource)
	{
		// the object's name takes precedence over the stored name, so clear the object
		// if someone sets the name to something different; otherwise the stale name
		// from the object would still be returned.
		if (Utils.isNotEmpty(modelDataSource) && !modelDataSource.equals(getModelDataSource()))
			this.modelDataSourceObject = null;
		// An empty or null name never clears the linked object, so the getter keeps reporting the
		// object's name even though this field is overwritten.
		this.modelDataSource = modelDataSource;
	}


	public ModelDataSource getModelDataSourceObject()
	{
		return modelDataSourceObject;
	}

	public void setModelDataSourceObject(ModelDataSource modelDataSourceObject)
	{
		// if someone takes steps to set the object, clear the string name.  The object's
		// name is what clients get when they ask.  If not cleared, the string name would
		// be stale once the target changes.
		this.modelDataSourceObject = modelDataSourceObject;
		// Passing null unlinks the object without touching the stored name, which is null if an
		// earlier link cleared it.
		if (modelDataSourceObject != null)
			this.modelDataSource = null;
	}

	
	public ReferencedColumns getReferencedColumns()
	{
		return referencedColumns;
	}

	public void setReferencedColumns(ReferencedColumns referencedColumns)
	{
		if (this.referencedColumns != null)
			this.referencedColumns.setParent( null );

		this.referencedColumns = referencedColumns;
		
		if (this.referencedColumns != null)
			this.referencedColumns.setParent( this );
	}
	
	// just get the column, if present.
	public ReferencedColumn getReferencedColumn(int iSource)
	{
		ReferencedColumns columns = getReferencedColumns();
		// An index at or past the list size, or no list at all, gives null instead of an
		// exception.
		if (columns != null && columns.size() > iSource)
			return columns.get(iSource);
		return null;
	}
	
	@Override
	public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor )
	{
		ReportElementVisitorInterface.Continuation c = super.welcome( visitor );

		// Children are visited only when the superclass answers next, and any other answer is
		// passed back unchanged. Generated columns go first, then referenced columns, and a stop
		// from either ends the walk at once.
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;

		if (generatedColumns != null)
		{
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down( generatedColumns ))
				return ReportElementVisitorInterface.Continuation.stop;
		}

		if (referencedColumns != null)
		{
			if (ReportElementVisitorInterface.Continuation.stop == visitor.down( referencedColumns ))
				return ReportElementVisitorInterface.Continuation.stop;
		}

		return ReportElementVisitorInterface.Continuation.next;
	}


	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary)
	{
		if (dictionary.containsKey(getKey()))
			return (RomReportElementInterface) dictionary.get(getKey());

        RomCodeBlock newCodeBlockBean = new RomCodeBlock();
		fillRomBean(newCodeBlockBean, dictionary);
		return newCodeBlockBean;

	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomCodeBlock bean = (RomCodeBlock)createdBean;

		bean.setName(getName());
		bean.setType(getType());
		bean.setScoreCodeNumbers( getScoreCodeNumbers() );
		// Written through the getter, so the bean gets the linked object's name when one is
		// linked.
		bean.setModelDataSource(getModelDataSource());

		if (generatedColumns != null)
			bean.setGeneratedColumns( 
					(RomGeneratedColumns) generatedColumns.makeRomBean( dictionary ) );
		if (referencedColumns != null)
			bean.setReferencedColumns( 
					(RomReferencedColumns) referencedColumns.makeRomBean( dictionary ) );
		if (modelDataSourceObject != null)
			bean.setModelDataSourceObject( (RomModelDataSource) modelDataSourceObject.makeRomBean( dictionary ) );
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomCodeBlock bean = (RomCodeBlock)romBean;
		
		this.setName(bean.getName());
		// Loaded through the strict setter, so a tag other than DS1 or ASTORE is reported rather
		// than stored.
		this.setType(bean.getType());
		this.setScoreCodeNumbers( bean.getScoreCodeNumbers() );
		this.setModelDataSource(bean.getModelDataSource()); 

		RomGeneratedColumns beanGeneratedColumns = bean.getGeneratedColumns();
		if (beanGeneratedColumns != null)
			setGeneratedColumns( (GeneratedColumns) ReportElementFactory.makeReportElement( beanGeneratedColumns, beanToElementMap ) );	
		
		RomReferencedColumns beanReferencedColumns = bean.getReferencedColumns();
		if (beanReferencedColumns != null)
			setReferencedColumns( (ReferencedColumns) ReportElementFactory.makeReportElement( beanReferencedColumns, beanToElementMap ) );	
		
		RomModelDataSource modelDataSourceObject = bean.getModelDataSourceObject();
		// Resolution order: an embedded source bean wins, then an element already registered under
		// the name, and otherwise a resolver is queued to link the source once all names are
		// known.
		if (modelDataSourceObject != null)
			this.setModelDataSourceObject( (ModelDataSource) ReportElementFactory.makeReportElement( modelDataSourceObject, beanToElementMap ) );
		else
		{
			String modelDataSourceName = getModelDataSource();
			if (Utils.isNotEmpty( modelDataSourceName ))
			{
				// The name map can hold any uniquely named element; the cast to ModelDataSource
				// below assumes this name belongs to one.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get( modelDataSourceName );
				if (unique != null)
					this.setModelDataSourceObject( (ModelDataSource) unique );
				else
				{
					beanToElementMap.getReferenceResolvers().add(
							new PostponedNameResolver( this, modelDataSourceName )
							{
								@Override
								public void resolve( Map<String, ReportElement> names )
								{
									// If the name is still unknown when this runs, the block keeps
									// only its bare name.
									ModelDataSource modelDataSource = (ModelDataSource)names.get( getReference() );
									if (modelDataSource != null)
										((CodeBlock)this.getReferringElement()).setModelDataSourceObject( modelDataSource );
								}
							} );
				}
			}
		}

		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		CodeBlock duplicate = new CodeBlock();
		return fillDeepCopy( copyArtifacts, duplicate );
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException
	{
		CodeBlock duplicate = (CodeBlock)super.fillDeepCopy( copyArtifacts, duplicateElement );

		// A stored type is always valid or null, because both setter paths reject unknown tags, so
		// this copy never reports.
		duplicate.setType( getType() );
		duplicate.setScoreCodeNumbers( getScoreCodeNumbers() );
		// The name is copied through the getter; any linked source is then replaced by its deep
		// copy, and linking it clears that name again on the duplicate.
		duplicate.setModelDataSource( getModelDataSource() );

		if (generatedColumns != null)
			duplicate.setGeneratedColumns( (GeneratedColumns)generatedColumns.deepCopy( copyArtifacts ) );
		if (referencedColumns != null)
			duplicate.setReferencedColumns( (ReferencedColumns)referencedColumns.deepCopy( copyArtifacts ) );
		if (modelDataSourceObject != null)
			duplicate.setModelDataSourceObject( (ModelDataSource)modelDataSourceObject.deepCopy( copyArtifacts ) );
		
		return duplicate;
	}

	
	@Override
	public boolean hasReferenceTo(NamedElementInterface element)
	{
		boolean reference = false;

		// Only ModelDataSource targets can be referenced; any other element gives false without a
		// name comparison.
		if (element instanceof ModelDataSource)
		{
			reference = hasReferenceTo (element.getName());
		}
		
		return reference;
	}

	@Override
	public boolean hasReferenceTo(String elementName)
	{
		boolean reference = false;

		// Compared with the effective name from getModelDataSource, so a linked object's current
		// name is what matches.
		if (elementName.equals( getModelDataSource() ))
		{
			reference = true;
		}

		return reference;
	}

	@Override
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int kind)
	{
		if (fromElement instanceof ModelDataSource)
		{
			if (((ModelDataSource)fromElement).getName().equals( getModelDataSource() ))
			{
				// Purpose 1 is the one recorded by collectReferences; a change of another kind
				// leaves the link alone. The replacement is linked as an object, which clears the
				// stored name.
				if (ReferenceByName.isMatchingPurpose( kind, 1 )){
					this.setModelDataSourceObject( (ModelDataSource) toElement );
				}
			}
		}
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected)
	{
		// One reference of purpose 1 is reported when an effective name exists; its object is null
		// when only the bare name is known.
		if (getModelDataSource() != null)
			collected.add
				( new ReferenceByName
					( this
					, getModelDataSourceObject()
					, getModelDataSource()
					, 1
					));
	}
}
