/*
 * Models a text template as a report element: a type tag limited to the tags of the Type enum,
 * plus an optional template definition and optional template lookups held as children. The child
 * setters first detach the old child from this element and then attach the new one, so each
 * child's parent always points at its current holder. Rom-bean conversion, loading from a Rom bean
 * and deep copy each handle the type first, then the definition, then the lookups. welcome lets a
 * visitor see this element first and then go down into the definition and the lookups, in that
 * order.
 */
package com.ralnoro.bireport.models.templates;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.templates.RomTemplateDefinition;
import com.ralnoro.bireport.models.rom.templates.RomTemplateLookups;
import com.ralnoro.bireport.models.rom.templates.RomTextTemplate;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

public class TextTemplate extends ReportElement {
	
	private String type;    // values enumerated in inner enum Type
	private TemplateDefinition templateDefinition;
	private TemplateLookups templateLookups;

	public String getType() {
		return type;
	}
	
	/**
	 * Strict form: passes lenient false, so an unknown tag is handled by reportInvalidArgument in
	 * its non-lenient mode.
	 */
	public void setType(final String type) {
		this.setType(type, false);
	}

    /**
     * A null type is accepted and clears the field. A non-null value must equal one of the enum
     * tags exactly, so "Summary" fails while "summary" passes. On failure, reportInvalidArgument
     * receives the bad value, the list of allowed tags and the lenient flag, and this method
     * leaves the field unchanged.
     */
    public void setType(final String type, final boolean lenient) {
        if (type != null && !Type.matchesKey(type)) {
        	reportInvalidArgument("bireport.models.templates.textTemplate.type.fmt", type, Type.list(), lenient);
        } else {
        	this.type = type;
        }
    }

	/**
	 * The field stores the lowercase tags, not the constant names, and matchesKey and lookup
	 * compare against these tags.
	 */
	public enum Type {
		SUMMARY("summary"),
		DETAIL("detail"),
		OTHER("other");

		private String tag;

		Type(String key) {
			this.tag = key;
		}
		
		public String getTag() {
			return tag;
		}

		public static boolean matchesKey(String key) {
			return lookup(key) != null;
		}
		
		/**
		 * Joins the tags in declaration order with ", ", giving "summary, detail, other". This
		 * string is the list of allowed values passed to the invalid-type report.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (Type dt : values()) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(dt.tag);
			}
			return sb.toString();
		}

		/**
		 * Linear scan using exact equals. A null or unknown tag returns null because equals(null)
		 * is false, so matchesKey is false for both.
		 */
		public static Type lookup(String tag) {
			for (Type type : Type.values()) {
				if (type.tag.equals(tag)) {
					return type;
				}
			}
			return null;
		}
	}
	
	public TemplateDefinition getTemplateDefinition() {
		return this.templateDefinition;
	}

	/**
	 * Clearing the old definition's parent first means a replaced definition no longer points back
	 * here. Passing null simply removes the current child.
	 */
	public void setTemplateDefinition(TemplateDefinition templateDefinition) {
		if (this.templateDefinition != null) {
    		this.templateDefinition.setParent(null);
    	}
		this.templateDefinition = templateDefinition;
		if (this.templateDefinition != null) {
    		this.templateDefinition.setParent(this);
    	}
	}

	public TemplateLookups getTemplateLookups() {
		return this.templateLookups;
	}

	/**
	 * Uses the same detach-then-attach order as setTemplateDefinition, so replaced lookups no
	 * longer point back to this element.
	 */
	public void setTemplateLookups(TemplateLookups templateLookups) {
		if (this.templateLookups != null) {
    		this.templateLookups.setParent(null);
    	}
		this.templateLookups = templateLookups;
		if (this.templateLookups != null) {
    		this.templateLookups.setParent(this);
    	}
	}
	
	
	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		// If the base visit returns anything other than next, neither child is visited and that
		// value is passed straight up.
		Continuation continuation = super.welcome(visitor);
		if (continuation != Continuation.next) {
			return continuation;
		}
		if (this.templateDefinition != null) { 
			// A stop from the definition's subtree returns immediately, so the lookups are not
			// visited at all.
			if (Continuation.stop == visitor.down(this.templateDefinition)) {
				return Continuation.stop;
			}
		}
		if (this.templateLookups != null) { 
			if (Continuation.stop == visitor.down(this.templateLookups)) {
				return Continuation.stop;
			}
		}
		return Continuation.next;
	}
	
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// If a bean is already recorded under this element's key, that same bean is returned, so
		// converting the same key twice yields one bean rather than two.
		if (dictionary.containsKey(this.getKey())) {
			return dictionary.get(this.getKey());
		}

		RomTextTemplate newTextTemplateBean = new RomTextTemplate();
		fillRomBean(newTextTemplateBean, dictionary);
		return newTextTemplateBean;
	}


	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		// This cast means callers must pass a RomTextTemplate; a different bean type throws
		// ClassCastException.
		RomTextTemplate bean = (RomTextTemplate) createdBean;
		bean.setType(this.getType());
		
		if (this.templateDefinition != null) {
			// Each child is converted through its own makeRomBean with the same dictionary, so
			// children already converted are reused too.
			bean.setTemplateDefinition((RomTemplateDefinition) this.templateDefinition.makeRomBean(dictionary));
		} 
		if (this.templateLookups != null) {
			bean.setTemplateLookups((RomTemplateLookups) this.templateLookups.makeRomBean(dictionary));
		}
	}

	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomTextTemplate bean = (RomTextTemplate) romBean;
		// Loading uses the strict setter, so a stored type outside the enum tags goes through
		// reportInvalidArgument and is not loaded silently.
		this.setType(bean.getType());
		
		RomTemplateDefinition beanTemplateDefinition = bean.getTemplateDefinition();
		if (beanTemplateDefinition != null) {
			// The factory builds the child from its bean, and the setter then makes this element
			// its parent.
			this.setTemplateDefinition((TemplateDefinition) ReportElementFactory.makeReportElement(beanTemplateDefinition, beanToElementMap));
		}
		
		RomTemplateLookups beanTemplateLookups = bean.getTemplateLookups();
		if (beanTemplateLookups != null) {
			this.setTemplateLookups((TemplateLookups) ReportElementFactory.makeReportElement(beanTemplateLookups, beanToElementMap));
		}
		
		return this;
	}
	
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		TextTemplate duplicate = new TextTemplate();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement) throws ReportDeepCopyException {
		// The base class fills the common state into the supplied duplicate, and the result is
		// cast back to reach the template-specific setters.
		TextTemplate duplicate = (TextTemplate) super.fillDeepCopy(copyArtifacts, duplicateElement);
		
		duplicate.setType(this.getType());

		if (this.templateDefinition != null) {
			// The shared copyArtifacts are passed on to the child copy, and the setter makes the
			// duplicate the copy's parent.
			duplicate.setTemplateDefinition((TemplateDefinition) this.templateDefinition
					.deepCopy(copyArtifacts));
		}
		if (this.templateLookups != null) {
			duplicate.setTemplateLookups((TemplateLookups) this.templateLookups.deepCopy(copyArtifacts));
		}
		return duplicate;
	}


}
