package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.data.live.DataDefinition;
import com.ralnoro.bireport.models.data.live.definition.ResultDefinition;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.ResultDefinitionDelegate;
import com.ralnoro.bireport.models.delegates.resultDefinitionDelegates.ResultDefinitionDelegateInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.RomBusinessItem;
import com.ralnoro.bireport.models.rom.data.live.RomDataDefinition;
import com.ralnoro.bireport.models.rom.data.live.definition.RomResultDefinition;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomAbstractDataCellVisual;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base for cell visuals bound to data: keeps a name, a data definition and a response business
 * item, each as a name string plus an optional resolved object, and delegates result definitions.
 */
abstract public class AbstractDataCellVisual extends ReportElement implements
		CellVisualsContentInterface,
		UniquelyNamedElementInterface,
		InternallyReferringInterface,
		ResultDefinitionDelegateInterface {

	/**
	 * Each instance owns its own delegate; the result definition accessors below pass straight
	 * through to it.
	 */
	private ResultDefinitionDelegate resultDefinitionDelegate = new ResultDefinitionDelegate();

	public List<String> getResultDefinitionList() {
		return resultDefinitionDelegate.getResultDefinitionList();
	}

	public void setResultDefinitionList(List<String> resultDefinitionNameList) {
		resultDefinitionDelegate
				.setResultDefinitionList(resultDefinitionNameList);
	}

	public List<ResultDefinition> getResultDefinitionObjectList() {
		return resultDefinitionDelegate.getResultDefinitionObjectList();
	}

	public void setResultDefinitionObjectList(
			List<ResultDefinition> resultDefinitionList) {
		resultDefinitionDelegate
				.setResultDefinitionObjectList(resultDefinitionList);
	}

	public AbstractDataCellVisual() {
	}

	@Override
	public boolean hasReferenceTo(NamedElementInterface element) {
		// Matching is by name only, so an element with the same name as the data or response
		// counts as referenced.
		return hasReferenceTo(element.getName());
	}

	@Override
	public boolean hasReferenceTo(String elementName) {
		// Result definitions are checked first so a match there returns without comparing data or
		// response names.
		if (resultDefinitionDelegate.hasReferenceTo(elementName)) {
			return true;
		}
		return elementName.equals(getData())
				|| elementName.equals(getResponse());
	}

	@Override
	public void changeReferences(ReportElement fromElement,
			ReportElement toElement, int purpose) {

		// else-if: one call rewrites at most one of data or response; purpose 10 is data and 401
		// is response, matching collectReferences.
		if (fromElement instanceof DataDefinition
				&& ((DataDefinition) fromElement).getName().equals(getData())
				&& ReferenceByName.isMatchingPurpose(purpose, 10)) {
			setDataObject((DataDefinition) toElement);
		} else if (fromElement instanceof BusinessItem
				&& ((BusinessItem) fromElement).getReference().equals(
						getResponse())
				&& ReferenceByName.isMatchingPurpose(purpose, 401)) {
			setResponseObject((BusinessItem) toElement);
		}

		// Result definitions are always offered the change, even when data or response already
		// matched.
		SASReport report = getSASReport();
		resultDefinitionDelegate.changeReferences(report, fromElement,
				toElement, purpose);
	}

	@Override
	public void collectReferences(List<ReferenceByName> collected) {
		// One ReferenceByName per non-null name; the referent object may be null if the name has
		// not been resolved yet.
		if (getData() != null) {
			collected.add(new ReferenceByName(this, getDataObject(), getData(),
					10));
		}

		if (getResponse() != null) {
			collected.add(new ReferenceByName(this, getResponseObject(),
					getResponse(), 401));
		}

		resultDefinitionDelegate.collectReferences(this, collected);
	}

	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		RomAbstractDataCellVisual bean = (RomAbstractDataCellVisual) createdBean;
		bean.setName(getName());
		bean.setData(getData());
		if (dataObject != null) {
			bean.setDataObject((RomDataDefinition) dataObject
					.makeRomBean(dictionary));
		}

		bean.setResponse(getResponse());
		if (responseObject != null) {
			bean.setResponseObject((RomBusinessItem) responseObject
					.makeRomBean(dictionary));
		}

		bean.setResultDefinitionList(getResultDefinitionList());
		// Each result definition object is converted through the shared dictionary so beans are
		// reused across the report.
		List<RomResultDefinition> romRDList = new ArrayList<>();
		for (ResultDefinition rd : getResultDefinitionObjectList()) {
			romRDList.add((RomResultDefinition) rd.makeRomBean(dictionary));
		}
		bean.setResultDefinitionObjectList(romRDList);
	}

	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		RomAbstractDataCellVisual bean = (RomAbstractDataCellVisual) romBean;

		// The name is set first so this element can be looked up by name during the rest of
		// loading.
		setName(bean.getName());

		setData(bean.getData());
		// An embedded object wins over the name string, because getData returns the object's name
		// once it is set.
		if (bean.getDataObject() != null) {
			setDataObject((DataDefinition) ReportElementFactory.makeReportElement(bean.getDataObject(), beanToElementMap));
		} else {
			String dataName = getData();
			// Empty or null names skip resolution and leave only the string.
			if (Utils.isNotEmpty(dataName)) {
				UniquelyNamedElementInterface unique;
				unique = (UniquelyNamedElementInterface) beanToElementMap.get(dataName);
				if (unique != null) {
					setDataObject((DataDefinition) unique);
				} else {
					// the data element is not loaded yet; resolve it by name later
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, dataName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							// Missing names at resolve time are ignored, leaving the data
							// reference as a plain string.
							DataDefinition data = (DataDefinition) names.get(getReference());
							if (data != null)
								((AbstractDataCellVisual) getReferringElement()).setDataObject(data);
						}
					});
				}
			}

		}

		setResponse(bean.getResponse());
		if (bean.getResponseObject() != null) {
			setResponseObject((BusinessItem) ReportElementFactory.makeReportElement(bean.getResponseObject(), beanToElementMap));
		} else {
			String responseName = getResponse();
			if (Utils.isNotEmpty(responseName)) {
				UniquelyNamedElementInterface unique;
				unique = (UniquelyNamedElementInterface) beanToElementMap.get(responseName);
				if (unique != null) {
					setResponseObject((BusinessItem) unique);
				} else {
					// the response element is not loaded yet; resolve it by name later
					beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, responseName) {
						@Override
						public void resolve(Map<String, ReportElement> names) {
							BusinessItem response = (BusinessItem) names.get(getReference());
							if (response != null)
								((AbstractDataCellVisual) getReferringElement()).setResponseObject(response);
						}
					});
				}
			}

		}

		// Result definitions load last, after data and response are set.
		resultDefinitionDelegate.loadFromRomBean(this, bean, beanToElementMap);

		return this;
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		AbstractDataCellVisual duplicate = (AbstractDataCellVisual) super
				.fillDeepCopy(copyArtifacts, duplicateElement);

		// shallow copies
		duplicate.setData(getData());
		duplicate.setResponse(getResponse());

		// deep copies of elements
		if (dataObject != null) {
			duplicate.setDataObject((DataDefinition) dataObject
					.deepCopy(copyArtifacts));
		}

		if (responseObject != null) {
			duplicate.setResponseObject((BusinessItem) responseObject
					.deepCopy(copyArtifacts));
		}

		// The delegate writes into duplicateElement, which must implement
		// ResultDefinitionDelegateInterface or the cast fails.
		resultDefinitionDelegate.fillDeepCopy(copyArtifacts,
				(ResultDefinitionDelegateInterface) duplicateElement);

		return duplicate;
	}

	/**
	 * The backing field (<b>Name</b>) of name attribute.
	 * 
	 * @see #getName()
	 */
	private String name;

	/**
	 * Returns the value of attribute <b>Name</b>.
	 * 
	 * @return the Name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of attribute <b>Name</b>
	 * 
	 * @param name
	 *            the new value for Name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Data -- name of the data definition.
	 */
	protected String data;

	protected DataDefinition dataObject;

	/**
	 * Returns the value of attribute <b>Data</b>. If there is a non-null
	 * dataObject its name will be used instead of any String set.
	 * 
	 * @return the Data
	 */
	public String getData() {
		// A resolved data object overrides any stored string, so setData has no visible effect
		// while dataObject is set.
		if (dataObject != null)
			return dataObject.getName();
		return data;
	}

	/**
	 * Sets the value of attribute <b>Data</b>
	 * 
	 * @param data
	 *            the new value for Data
	 */
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Returns the value of reference <b>DataObject</b>.
	 * 
	 * @return the DataObject
	 */
	public DataDefinition getDataObject() {
		return dataObject;
	}

	/**
	 * Sets the value of reference <b>DataObject</b>
	 * 
	 * @param data
	 *            the new value for DataObject
	 */
	public void setDataObject(DataDefinition data) {
		this.dataObject = data;
	}

	/**
	 * Response -- name of the response business item.
	 */
	private String response;

	private BusinessItem responseObject;

	/**
	 * Returns the value of attribute <b>Response</b>. If there is a non-null
	 * responseObject its name will be used instead of any String set.
	 * 
	 * @return the Response
	 */
	public String getResponse() {
		// Same rule as data: the object's name wins over the response string.
		if (responseObject != null) {
			return ((UniquelyNamedElementInterface) responseObject).getName();
		}
		return response;
	}

	/**
	 * Sets the value of attribute <b>Response</b>
	 * 
	 * @param response
	 *            the new value for Response as String
	 */
	public void setResponse(String response) {
		this.response = response;
	}

	/**
	 * Returns the value of reference <b>ResponseObject</b>.
	 * <p>
	 * ResponseObject -- Response businessItem object
	 * <p>
	 * 
	 * @return the Response as BusinessItem
	 */
	public BusinessItem getResponseObject() {
		return responseObject;
	}

	/**
	 * Sets the value of reference <b>ResponseObject</b>
	 * 
	 * @param responseObject
	 *            the new value for Response as BusinessItem
	 */
	public void setResponseObject(BusinessItem responseObject) {
		this.responseObject = responseObject;
	}

}
