package com.ralnoro.bireport.models.media;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.media.RomStylesheetFile;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

import java.io.IOException;

@SuppressWarnings({ "unused" })
public class StylesheetFile extends ReportElement {
	private String file;

	public StylesheetFile() {
	}

	/**
	 * Make a temporary ReportElement version of this bean for support of
	 * cross-references. Typically called before the copy is complete
	 * 
	 * 
	 * @return RomReportElementInterface object
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// A bean already registered under this element's key is returned as is, so repeated
		// cross-references share one repository bean and cycles do not build duplicates.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());
		else {
			RomStylesheetFile newBaseStyleSheeResourceBean = new RomStylesheetFile();
			// The new bean is not added to the dictionary here; only the key check above guards
			// against building it twice.
			fillRomBean(newBaseStyleSheeResourceBean, dictionary);
			return newBaseStyleSheeResourceBean;
		}
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		// The base fields are filled first; this class only adds the file attribute on top.
		super.fillRomBean(createdBean, dictionary);
		RomStylesheetFile bean = (RomStylesheetFile) createdBean;
		bean.setFile(this.getFile());
	}

	/**
	 * Overall reading of content from a repository bean object of this class, fleshing
	 * out all of the structures of a ReportElement in the model
	 * 
	 * 
	 * @return ReportElement object read in
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {

		// The base content is loaded first, then the file attribute is copied from the repository
		// bean.
		super.loadFromRomBean(romBean, beanToElementMap);
		RomStylesheetFile bean = (RomStylesheetFile) romBean;
		this.setFile(bean.getFile());
		return this;
	}

	/**
	 * Generate a deep copy of this object. This creates all subsidiary elements also.
	 * 
	 * 
	 * @param copyArtifacts
	 *            collection of tracking objects used to record the previous element
	 *            elements encountered.
	 * @return new copied ReportElement object
	 * @throws ReportDeepCopyException
	 *             problem occurred in duplication, probably invalid arguments of
	 *             element reference
	 */
	// for the derived elements, the children are found by providing an alternate
	// derivation for ReportElement -- that's how we get all the children.
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		StylesheetFile duplicate = new StylesheetFile();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
			throws ReportDeepCopyException {
		// The superclass fills the shared fields of the duplicate and returns it; the cast holds
		// because deepElementCopy passes a StylesheetFile.
		StylesheetFile duplicate = (StylesheetFile) super.fillDeepCopy(copyArtifacts, duplicateElement);
		// The file string is shared, not cloned; Java strings are immutable, so the copy stays
		// independent.
		duplicate.setFile(this.getFile());
		return duplicate;
	}

	/**
	 * Accessor of attribute file (String)
	 * 
	 * @return file
	 */
	public String getFile() {
		return file;
	}

	/**
	 * Modifier of attribute file (String)
	 */
	public void setFile(String file) {
		this.file = file;
	}

	public Stylesheet readCSS() throws IOException {
		String styleSheetFileName = this.getFile();
		// Only a non-empty name ending in ".css" or ".CSS" is read; mixed case such as ".Css" is
		// rejected.
		if (styleSheetFileName != null && styleSheetFileName.length() > 0
				&& (styleSheetFileName.endsWith(".css") || styleSheetFileName.endsWith(".CSS"))) {
			Stylesheet styleSheet = new Stylesheet();
			styleSheet.readCSS(styleSheetFileName);
			return styleSheet;
		}
		// Returns null, without throwing, for a missing or non-CSS file name, so callers must
		// check for null.
		return null;
	}
}
