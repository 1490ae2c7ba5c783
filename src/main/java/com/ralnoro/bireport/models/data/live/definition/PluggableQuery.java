/*
 * Models a deprecated query made of a resource string, a directive string, a report-part reference
 * and an optional RankItems child. The report part is held either as a name or as a linked
 * ReportPart object; setReportPartObject clears the stored name, and getReportPart prefers the
 * linked object's name. Loading from a RomPluggableQuery sets the name first and then links the
 * object: it uses the bean's object, then a name lookup in the element dictionary, and otherwise
 * queues a PostponedNameResolver to link it later. The reference methods report and redirect this
 * single report-part reference under role REFERENCE_ROLE_ReportPart.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.AppliedOthers;
import com.ralnoro.bireport.models.data.live.BaseAbstractQuery;
import com.ralnoro.bireport.models.files.ReportPart;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomPluggableQuery;
import com.ralnoro.bireport.models.rom.data.live.definition.RomRankItems;
import com.ralnoro.bireport.models.rom.files.RomReportPart;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;
import java.util.Map;

@Deprecated
public class PluggableQuery extends BaseAbstractQuery
	implements InternallyReferringInterface
{
	/**
	 * Applied-others are not supported here: the getter always returns null and the setter
	 * discards its argument.
	 */
	@Override
	public AppliedOthers getAppliedOthers() {return null;}
	@Override
	public void setAppliedOthers(AppliedOthers appliedOthers) {}

	private String resource;
	private String directive;
	/**
	 * The reportPart name is only meaningful while reportPartObject is null, because
	 * setReportPartObject clears it.
	 */
	private String reportPart;
	private ReportPart reportPartObject;

	private RankItems rankItems=null;
	/**
	 * This is the role value passed with the report-part reference in collectReferences.
	 */
	protected static final int REFERENCE_ROLE_ReportPart = 1;

	public String getResource()		{	return resource;	}
	public void setResource(String resource)	{this.resource = resource;	}

	public String getDirective() {return directive;	}
	public void setDirective(String directive)	{this.directive = directive;	}

	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor)
	{
		ReportElementVisitorInterface.Continuation c;

		c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			{return c;}

		// Only the RankItems child is visited; the linked report part is not descended into.
		if ((rankItems != null) && (ReportElementVisitorInterface.Continuation.stop == visitor.down(rankItems)) )
			return ReportElementVisitorInterface.Continuation.stop;

		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * Checks if this query refers to the given element, either as the referenced report part object itself
	 * or by the report part name.
	 *
	 * @param element - possible referenced element
	 * @return- true if the element is the referenced report part or its name equals the referenced name
	 */
	public boolean hasReferenceTo(NamedElementInterface element)
	{
		// The match is either the same object as the linked report part, or a name equal to
		// getReportPart(), which is the linked object's name when one is set.
		return element == this.getReportPartObject() ||
		       element.getName().equals(this.getReportPart());
	}

	public boolean hasReferenceTo(String elementName)
	{
		return elementName.equals(this.getReportPart());
	}
	/**
	 * Changes the reference (from fromElement to toElement) in the referring elements in the object.
	 */
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose)
	{
		// The purpose argument is not used. Only a ReportPart whose name equals the current
		// report-part name is redirected; linking toElement then clears the stored name.
		if (fromElement instanceof ReportPart &&
		    ((NamedElementInterface)fromElement).getName().equals(this.getReportPart()))
			this.setReportPartObject((ReportPart)toElement);
	}

	public void collectReferences(List<ReferenceByName> collected)
	{
		// A reference is collected only when a name is available; the object passed may be null
		// when the part is known only by name.
		if (this.getReportPart() != null)
		{
			collected.add(new ReferenceByName(this, this.getReportPartObject(), this.getReportPart(), REFERENCE_ROLE_ReportPart));
		}
	}

	public RomReportElementInterface makeRomBean (BeanElementDictionary dictionary)
	{
		if (dictionary.containsKey(this.getKey()))
		{
			return (RomReportElementInterface)dictionary.get(this.getKey());
		}

		RomPluggableQuery newPluggableQueryBean 
				= new RomPluggableQuery();
	    fillRomBean(newPluggableQueryBean, dictionary);
	    return newPluggableQueryBean;
	}

	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary)
	{
		super.fillRomBean(createdBean, dictionary);
		RomPluggableQuery bean
				= (RomPluggableQuery)createdBean;

		bean.setResource(this.resource);
		bean.setDirective(this.directive);

		// getReportPart() is used instead of the field, so the bean receives the name even when
		// only the linked object is set.
		bean.setReportPart(this.getReportPart());

		if (this.reportPartObject != null)
		{
		   // The linked part and the rank items are converted through their own makeRomBean, which
		   // reuses any bean already in the dictionary for them.
		   bean.setReportPartObject((com.ralnoro.bireport.models.rom.files.RomReportPart)reportPartObject.makeRomBean(dictionary));
		}

		if (this.rankItems != null)
		{
			bean.setRankItems((RomRankItems) this.rankItems.makeRomBean(dictionary));
		}
	}

	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
	{
		super.loadFromRomBean(romBean, beanToElementMap);
		RomPluggableQuery bean
				= (RomPluggableQuery)romBean;

		this.setResource(bean.getResource());
		this.setDirective(bean.getDirective());

		// The name is set before any object is linked; linking an object afterwards clears the
		// name again.
		this.setReportPart(bean.getReportPart());

		RomReportPart reportPartObject = bean.getReportPartObject();
		if (reportPartObject != null)
		{
			this.setReportPartObject((ReportPart)ReportElementFactory.makeReportElement (reportPartObject, beanToElementMap));
		}
		else
		{
			String reportPartName = this.getReportPart();
			if (Utils.isNotEmpty(reportPartName))
			{
				// With no object on the bean, a non-empty name is first looked up among elements
				// already loaded, and the match is cast to ReportPart.
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface)beanToElementMap.get(reportPartName);
				if (unique != null)
				{
					this.setReportPartObject((ReportPart)unique);
				}
				else
				{
					// When the part is not loaded yet, it is linked later. For example, a name of
					// a part loaded further on gets a resolver here, and the final name map then
					// links that part and clears the name. An unmatched name stays as a plain
					// name.
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, reportPartName) {
						public void resolve (Map<String, ReportElement> names)
						{
							ReportPart reportPart = (ReportPart)names.get(super.getReference());
							if (reportPart != null)
							{
								((PluggableQuery)this.getReferringElement()).setReportPartObject (reportPart);
							}
						}
					});
				}
			}
		}

		if (bean.getRankItems() != null)
		{
			this.setRankItems( (RankItems)ReportElementFactory.makeReportElement(bean.getRankItems(), beanToElementMap));
		}

		return this;
	}

	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException
	{
		PluggableQuery duplicate = new PluggableQuery();
		return fillDeepCopy(copyArtifacts, duplicate);
	}
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)  throws ReportDeepCopyException
	{
		PluggableQuery duplicate
				= (PluggableQuery)super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicate.setDirective(this.getDirective());
		duplicate.setResource(this.getResource());
		// The name is copied before the object; setting the copied object afterwards clears the
		// name on the duplicate.
		duplicate.setReportPart(this.getReportPart());

		if (this.reportPartObject != null)
		{
			duplicate.setReportPartObject ((ReportPart)this.reportPartObject.deepCopy(copyArtifacts));
		}

		if (rankItems != null)
		{
			duplicate.setRankItems((RankItems)this.rankItems.deepCopy(copyArtifacts));
		}
		return duplicate;
	}

	public String getReportPart()
	{
		// The linked object's current name wins over the stored string, so renaming the linked
		// part shows up here.
		if (reportPartObject != null)
		{
			return reportPartObject.getName();
		}
		else
		{
			return reportPart;
		}
	}

	public void setReportPart(String reportPart)
	{
		// A non-empty name that differs from the current one drops the object link. For example,
		// with a part named A linked, setReportPart("B") unlinks it and stores B. A null, empty or
		// identical name keeps the link, and getReportPart still returns the object's name.
		if (Utils.isNotEmpty(reportPart) && !reportPart.equals(this.getReportPart()))
		{
			this.reportPartObject = null;
		}
		this.reportPart = reportPart;
	}

	public ReportPart getReportPartObject()
	{
		return this.reportPartObject;
	}

	public void setReportPartObject(ReportPart reportPartObject)
	{
		this.reportPartObject = reportPartObject;

		// Linking null leaves the stored name as it is.
		if (this.reportPartObject != null)
		{
			this.reportPart = null;
		}
	}

	/**
	 * Rank items of this query, or null if none are set.
	 */
	public RankItems getRankItems()
	{
		return rankItems;
	}

	/**
	 * Sets rankItems object. This method sets the object by itself (i.e. reference, not copy) to the rankItems member and
	 * updates its parent link.
	 */
	public void setRankItems(RankItems rankItems)
	{

		// The old child is detached before it is replaced, so it no longer points back at this
		// query.
		if (this.rankItems !=null)
			this.rankItems.setParent(null);	// drop old parent

		this.rankItems = rankItems;

		if (this.rankItems !=null)
			this.rankItems.setParent(this);	// set new parent
	}
}
