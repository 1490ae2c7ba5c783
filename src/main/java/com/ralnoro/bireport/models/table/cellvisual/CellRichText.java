/*
 * Rich-text cell visual that adds no fields of its own: its bean conversion, loading and deep copy
 * all pass through to AbstractDataCellVisual, which carries the name, data, response and result
 * definitions. makeRomBean reuses a bean already present in the dictionary under this element's
 * key, otherwise it creates one and fills it. Its own logic is validation, which warns about where
 * it is placed.
 */
package com.ralnoro.bireport.models.table.cellvisual;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.table.cellvisual.RomCellRichText;
import com.ralnoro.bireport.models.semantics.SemanticValidationFailures;
import com.ralnoro.bireport.models.semantics.SemanticValidationInterface;
import com.ralnoro.bireport.models.table.CellVisuals;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

public class CellRichText extends AbstractDataCellVisual implements
		NamedElementInterface, SemanticValidationInterface {

	public CellRichText() {
	}

	@Override
	public void collectSemanticValidationFailures(SemanticValidationFailures sve) {
		// A warning is raised only when the parent is a CellVisuals whose nested element position
		// is not "replace"; a null position also warns, and any other parent, including none,
		// gives no failure.
		ReportElement parent = getParent();
		if (parent instanceof CellVisuals) {
			CellVisuals cv = (CellVisuals) parent;
			String pos = cv.getNestedElementPosition();
			if ("replace".equals(pos)) {
				return;
			}
			sve.warnFromResource(this, "semantics.CellRichText.parent.txt");
		}
	}

	@Override
	public RomReportElementInterface makeRomBean(
			BeanElementDictionary dictionary) {
		// Returns the bean already stored under this element's key, so conversion does not build a
		// second bean for it.
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}

		RomCellRichText newCellRichTextBean = new RomCellRichText();

		fillRomBean(newCellRichTextBean, dictionary);

		return newCellRichTextBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		RomCellRichText bean = (RomCellRichText) createdBean;
	}

	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
			ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		RomCellRichText bean = (RomCellRichText) romBean;

		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		// A fresh empty instance goes to fillDeepCopy, where the superclass chain copies the
		// inherited fields into it.
		CellRichText duplicate = new CellRichText();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		CellRichText duplicate = (CellRichText) super.fillDeepCopy(
				copyArtifacts, duplicateElement);

		return duplicate;
	}

}
