/*
 * Abstract base for visual elements that carry a refresh setting, a refresh rate and a list of
 * result definitions. The refresh setting is stored as a tag string that must match a Refresh tag.
 * The result definitions live in a ResultDefinitionDelegate. Reference queries, reference
 * rewiring, reference collection, ROM bean conversion, loading and deep copy each run the
 * superclass step first and then apply this class's refresh fields and delegate. The refresh rate
 * travels through beans and copies in its Integer form, so an unset rate stays null.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.ResultDefinitionDelegate;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.ResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomVisualElementWithResultDefinitions;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.ArrayList;
import java.util.List;

/**
 *	
 * Base class for visual report elements that use result definitions
 */
public abstract class VisualElementWithResultDefinitions extends VisualElement implements InternallyReferringInterface, ResultDefinitionDelegateInterface, ObjectLevelRefreshInterface {

	
	@Override
	public Integer getRefreshRateAsInteger() {
		// Returns the raw field, which may be null; bean filling, loading and deep copy use this
		// form so that "not set" is kept.
		return refreshRate;
	}
	
	@Override
	public void setRefreshRate(Integer refreshRate) {
		this.refreshRate = refreshRate;		
	}

	@Override
	public int getRefreshRate()
	{
		// Unlike getRefreshRateAsInteger, the nullable field is passed through coerce to produce a
		// primitive int.
		return coerce (refreshRate);
	}

	@Override
	public void setRefreshRate(int refreshRate)
	{
		// The int is autoboxed, so after this overload the field is never null.
		this.refreshRate = refreshRate;
	}

	@Override
	public String getRefresh()
	{
		return refresh;
	}

	@Override
	public void setRefresh(String refresh)
	{
		// Always strict: delegates with lenient set to false.
		setRefresh (refresh, false);
	}

	public void setRefresh (String refresh, boolean lenient)
	{
		// Null is accepted and clears the field; a non-null value must equal a tag exactly, since
		// lookup uses case-sensitive equals. For an unknown value the field is left unchanged and
		// reportInvalidArgument receives the message key, the rejected value, the allowed list
		// ("fixed, fastest, none") and the lenient flag.
		if (refresh != null && ! Refresh.matchesKey(refresh)) {
			reportInvalidArgument ("bireport.models.abstractRefreshElement.refresh.fmt",
					refresh, Refresh.list(),
					lenient);
		} else {
			this.refresh = refresh;
		}
	}


	/**
	 * Null means no rate has been set.
	 */
	private Integer refreshRate;

	/**
	 * Holds the tag string such as "fixed", not the enum constant.
	 */
	private String refresh;

	/**
	 * Allowed refresh values for this report element.
	 */
	public static enum Refresh {
		REFRESH_RATE_FIXED ("fixed"), 
		REFRESH_RATE_FASTEST ("fastest"), 
		REFRESH_RATE_NONE ("none");

		private String tag;
		private Refresh (String key)
		{
			this.tag = key;
		}

		public String getTag()
		{
			return tag;
		}

		public static boolean matchesKey (String key) 
		{
			return lookup(key) != null;
		}

		/**
		 * Return a comma-separated list of the tag values
		 */
		public static String list ()
		{
			StringBuilder sb = new StringBuilder();
			for (Refresh dt : values()) {
				// The separator goes before every tag except the first, giving "fixed, fastest,
				// none".
				if (sb.length() > 0) {
					sb.append (", ");
				}
				sb.append (dt.tag);
			}
			return sb.toString();
		}

		public static Refresh lookup (String tag)
		{
			for (Refresh refresh : values ()) {
				// Linear scan in declaration order; tag.equals(null) is false, so lookup(null)
				// returns null.
				if (refresh.tag.equals (tag)) {
					return refresh;
				}
			}
			return null;
		}

	}

	/**
	 * One delegate per element, holding both the result definition names and the definition
	 * objects.
	 */
	private ResultDefinitionDelegate resultDefinitionDelegate = new ResultDefinitionDelegate();
	
	@Override
	public List<String> getResultDefinitionList() {
		return this.resultDefinitionDelegate.getResultDefinitionList();
	}

	@Override
	public void setResultDefinitionList(List<String> resultDefinitionNameList) {
		this.resultDefinitionDelegate.setResultDefinitionList(resultDefinitionNameList);
	}

	@Override
	public List<ResultDefinition> getResultDefinitionObjectList() {
		return this.resultDefinitionDelegate.getResultDefinitionObjectList();
	}

	@Override
	public void setResultDefinitionObjectList(
			List<ResultDefinition> resultDefinitionList) {
		this.resultDefinitionDelegate.setResultDefinitionObjectList(resultDefinitionList);
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		return super.hasReferenceTo(element)||
				resultDefinitionDelegate.hasReferenceTo(element);
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		return super.hasReferenceTo(elementName) ||
				resultDefinitionDelegate.hasReferenceTo(elementName);
	}
	
	@Override
	public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose){
		super.changeReferences(fromElement, toElement, purpose);
		// The owning report is handed to the delegate along with the from and to elements.
		SASReport report = getSASReport();
		resultDefinitionDelegate.changeReferences(report, fromElement, toElement, purpose);
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		super.collectReferences(collected);
		// The delegate receives this element as the owner of the references it adds.
		resultDefinitionDelegate.collectReferences(this, collected);
	}
	
	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomVisualElementWithResultDefinitions bean =
				(RomVisualElementWithResultDefinitions)createdBean;
		bean.setResultDefinitionList(this.getResultDefinitionList());
		List<RomResultDefinition> romRDList= new ArrayList<RomResultDefinition>();

		// Each definition is converted with the same dictionary, and list order is kept.
		for (ResultDefinition rd : this.getResultDefinitionObjectList())
			romRDList.add((RomResultDefinition)
			rd.makeRomBean(dictionary));

		bean.setResultDefinitionObjectList(romRDList);

		bean.setRefresh(getRefresh());
		bean.setRefreshRate(getRefreshRateAsInteger());
	}
	
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomVisualElementWithResultDefinitions bean= (RomVisualElementWithResultDefinitions)romBean;
		// Uses the strict setter, so an unknown refresh tag in the bean is reported and not
		// stored.
		this.setRefresh(bean.getRefresh());
		// The Integer overload is chosen, so a null rate in the bean stays null.
		this.setRefreshRate(bean.getRefreshRateAsInteger());
		// Result definitions are loaded after the refresh fields, with this element passed as the
		// owner.
		resultDefinitionDelegate.loadFromRomBean(this, bean, beanToElementMap);
		return this;
	}

	@Override
	public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
	throws ReportDeepCopyException {
		VisualElementWithResultDefinitions duplicate =
				(VisualElementWithResultDefinitions) super.fillDeepCopy(copyArtifacts, duplicateElement);
		duplicate.setRefresh(getRefresh());
		duplicate.setRefreshRate(getRefreshRateAsInteger());
		// The delegate copies into duplicateElement cast to the delegate interface, while the
		// refresh fields are set on the object returned by the superclass.
		resultDefinitionDelegate.fillDeepCopy(copyArtifacts, (ResultDefinitionDelegateInterface)duplicateElement);
		return duplicate;
	}
}
