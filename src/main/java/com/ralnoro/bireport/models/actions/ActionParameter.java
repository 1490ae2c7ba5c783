/*
 * Models one action parameter: a key, an optional method tag limited to the Method enum, and an
 * optional child ParameterValue. The value is owned as a child, so setParameterValue keeps its
 * parent link in step. The visitor walk, bean conversion and deep copy each descend into the value
 * when it is present. Bean conversion runs both ways through RomActionParameter and reuses any
 * bean already in the dictionary.
 */
package com.ralnoro.bireport.models.actions;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.rom.actions.RomActionParameter;
import com.ralnoro.bireport.models.rom.actions.RomParameterValue;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.List;

public class ActionParameter extends ReportElement
		implements SurrogateReferrerInterface, SurrogateReferentInterface {
	
    public enum Method {
        append("append"),
        substitute("substitute");

        private String _tag;

        public String getTag() {
            return _tag;
        }

        Method(String tag) {
            this._tag = tag;
        }

        /**
         * Joins the tags in declaration order with a comma and space, giving "append, substitute",
         * which is passed to the invalid-method report.
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Method dt : Method.values()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(dt._tag);
            }
            return sb.toString();
        }

        /**
         * Tags must match exactly, including case; an unknown tag or null gives null rather than
         * an exception.
         */
        public static Method lookup(String tag) {
            for (Method m : Method.values()) {
                if (m.getTag().equals(tag)) {
                    return m;
                }
            }
            return null;
        }
    }
	
	/**
	 * Holds the raw tag string, not a Method constant; null means no method is set.
	 */
	private String method = null;

	private String parameterKey;

	private ParameterValue parameterValue;

	public String getMethod() {
		return method;
	}



	public void setMethod(String method) {
	    setMethod(method, false);
	}

	/**
	 * Null is accepted and clears the method. An unrecognized tag is passed to
	 * reportInvalidArgument with the allowed tags and the lenient flag, and the current method is
	 * left unchanged, so setting "replace" keeps the previous value.
	 */
	public void setMethod(String method, boolean lenient) {
	    if (method != null && Method.lookup(method) == null) {
	        super.reportInvalidArgument("bireport.models.actions.method.fmt",
	                method, Method.list(), lenient);
	    } else {
            this.method = method;
	    }
	}

	public String getParameterKey() {
		return parameterKey;
	}

	public void setParameterKey(String parameterKey) {
		this.parameterKey = parameterKey;
	}

	@Override
	public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
		// After the superclass, any continuation other than next is passed back unchanged; a stop
		// from the parameter value ends the walk.
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		// A null parameter value is simply skipped, and any child result other than stop still
		// yields next.
		if (parameterValue != null && ReportElementVisitorInterface.Continuation.stop == visitor.down(parameterValue))
			return ReportElementVisitorInterface.Continuation.stop;
		return ReportElementVisitorInterface.Continuation.next;
	}

	// BEAN METHODS
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // An element already converted under this key returns its existing bean, so an element
        // shared in the tree maps to a single bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomActionParameter newActionParameterBean = new RomActionParameter();
        fillRomBean(newActionParameterBean, dictionary);
        return newActionParameterBean;
	}

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomActionParameter bean = (RomActionParameter) createdBean;
        bean.setParameterKey(getParameterKey());
        bean.setMethod(getMethod());

        if (parameterValue != null) {
            // The child value converts itself through the same dictionary, and the result is cast
            // to RomParameterValue.
            bean.setParameterValue((RomParameterValue) parameterValue.makeRomBean(dictionary));
        }
    }

    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomActionParameter bean = (RomActionParameter) romBean;
        this.setParameterKey(bean.getParameterKey());
        // Goes through the non-lenient setter, so a bean carrying an unknown method tag is
        // reported rather than stored.
        this.setMethod(bean.getMethod());
        
        if(bean.getParameterValue() != null) {
        	// The factory builds the child from its bean, and setParameterValue then attaches it
        	// as this element's child.
        	this.setParameterValue((ParameterValue) ReportElementFactory.makeReportElement(bean.getParameterValue(), beanToElementMap));
        }

        return this;
    }

    // Deep Copy methods

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		ActionParameter duplicate = new ActionParameter();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
	        throws ReportDeepCopyException {

	    ActionParameter duplicate = (ActionParameter) super.fillDeepCopy(copyArtifacts, duplicateElement);
	    duplicate.setParameterKey(getParameterKey());
	    duplicate.setMethod(getMethod());

	    if (parameterValue != null)
	    	duplicate.setParameterValue((ParameterValue) parameterValue.deepCopy(copyArtifacts));

	    return duplicate;

	}

	public ParameterValue getParameterValue() {
		return parameterValue;
	}

	public void setParameterValue(ParameterValue parameterValue) {
		// Detaching the old value first stops it from keeping this parameter as its parent;
		// passing null detaches and clears.
		if (this.parameterValue != null)
			this.parameterValue.setParent(null);
		this.parameterValue = parameterValue;
		if (this.parameterValue != null)
			this.parameterValue.setParent(this);
	}
	
	@Override
    public boolean substituteAsReferrerFor(
            List<AbstractReference> collectedElements) {
        // Delegates to addSurrogateReference with AbstractAction.class as the class argument.
        return addSurrogateReference(this, collectedElements, AbstractAction.class);      
    }

    @Override
    public boolean substituteAsReferentFor(
            List<AbstractReference> collectedElements) {
        // Passes the current parameter value, possibly null, to addSurrogateReference.
        return addSurrogateReference(this, getParameterValue(), collectedElements);
    }

}
