package com.ralnoro.bireport.models.data.result.message;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.result.message.RomListParameter;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessage;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageParameters;
import com.ralnoro.bireport.models.rom.data.result.message.RomMessageText;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

import java.util.ArrayList;
import java.util.List;

public class Message extends ReportElement implements ReportElementListInterface<ListParameter> {

	private MessageText messageText;
	/**
	 * Gets the value of the messageText property.
	 *
	 * @return
	 *     possible object is
	 *     {@link MessageText }
	 *
	 */
	public MessageText getMessageText() {
		return messageText;
	}

	/**
	 * Sets the value of the messageText property.
	 *
	 * @param messageText
	 *     allowed object is
	 *     {@link MessageText }
	 *
	 */
	public void setMessageText(MessageText messageText) {
		// The old text is detached before the new one is attached, so only the current child
		// points back to this message. Passing null just detaches.
		if (this.messageText != null) {this.messageText.setParent(null);}
		this.messageText = messageText;
		if (this.messageText != null) {this.messageText.setParent(this);}
	}

	private MessageParameters parameters;
	/**
	 * Gets the value of the parameters property.
	 *
	 * @return
	 *     possible object is
	 *     {@link MessageParameters }
	 *
	 */
	public MessageParameters getParameters() {
		return parameters;
	}

	/**
	 * Sets the value of the parameters property.
	 *
	 * @param parameters
	 *     allowed object is
	 *     {@link MessageParameters }
	 *
	 */
	public void setParameters(MessageParameters parameters) {
		// Same detach-then-attach order as for the message text, keeping one owner for the
		// parameters.
		if (this.parameters != null) {this.parameters.setParent(null);}
		this.parameters = parameters;
		if (this.parameters != null) {this.parameters.setParent(this);}
	}

	/**
	 * Known message keys.
	 */
	public static enum ResultMessageKey {underlyingFactors("underlyingFactors");
		private String _tag;
		public String getTag() { return _tag;}

		ResultMessageKey(String tag) {
			_tag=tag;
		}
		/**
		 * Joins all tags into one string for messages.
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (ResultMessageKey k : ResultMessageKey.values()) {
				sb.append(k._tag);
			}
			return sb.toString();
		}

		/**
		 * Lookup by tag string.
		 *
		 * @param tag
		 * @return ResultMessageKey or null
		 */
		public static ResultMessageKey lookup(String tag) {
			// Exact, case-sensitive match on the tag. A null or unknown tag gives null.
			for (ResultMessageKey k : ResultMessageKey.values()) {
				if (k.getTag().equals(tag)) {return k;}
			}
			return null;
		}
	};

	private String messageKey = null;
	/**
	 * Gets the value of the messageKey property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getMessageKey() {
		return messageKey;
	}

	/**
	 * Sets the value of the messageKey property.
	 *
	 * @param messageKey
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setMessageKey(String messageKey) {
		setMessageKey(messageKey, false);
	}

	/**
	 * Sets the value of the messageKey property.
	 *
	 * @param key
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setMessageKey(String key, boolean lenient) {
		// The key is stored as given. It is not checked against ResultMessageKey, and lenient has
		// no effect here.
		this.messageKey = key;
	}


	public enum MessageLevel {
		info("info"),
		warning("warning"),
		error("error");
		private String _tag;
		public String getTag() { return _tag;}

		MessageLevel(String tag) {
			_tag=tag;
		}
		public static String list() {
			StringBuilder sb = new StringBuilder();
			for (MessageLevel dt : MessageLevel.values()) {
				// The separator goes only between tags, e.g. "info, warning, error".
				if (sb.length() > 0) {sb.append(", ");}
				sb.append(dt._tag);
			}
			return sb.toString();
		}

		/**
		 * Lookup by tag string.
		 *
		 * @param tag
		 * @return MessageLevel or null
		 */
		public static MessageLevel lookup(String tag) {
			for (MessageLevel level : MessageLevel.values()) {
				if (level.getTag().equals(tag)) {return level;}
			}
			return null;
		}
	};

	// one of the MessageLevel tags: "info", "warning", "error"
	private String messageLevel = null;
	/**
	 * Gets the value of the messageLevel property.
	 *
	 * @return
	*			possible object is
	*		 {@link String }
	 *
	 */
	public String getMessageLevel() {
		return messageLevel;
	}

	/**
	 * Sets the value of the messageLevel property.
	 *
	 * @param messageLevel
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setMessageLevel(String messageLevel) {
		setMessageLevel(messageLevel, false);
	}

	/**
	 * Sets the value of the messageLevel property.
	 *
	 * @param messageLevel
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setMessageLevel(String messageLevel, boolean lenient) {
		// Null is accepted and clears the level. Any other value must exactly match a MessageLevel
		// tag.
		if (messageLevel != null && MessageLevel.lookup(messageLevel) == null) {
			// An unknown level is handed to reportInvalidArgument together with the allowed tags,
			// and the stored level stays unchanged. The lenient flag decides how that call reports
			// it.
			reportInvalidArgument("bireport.models.data.result.message.level.fmt", messageLevel, MessageLevel.list(), lenient);
		} else {
			this.messageLevel = messageLevel;
		}
	}

	// the actual list
	private List<ListParameter> parameterList = new ChildElementList<ListParameter>(this, Message.class, new ChildElementListAccessor() {
		@Override
		public List getChildList(ReportElement otherElement) {
			return ((Message)otherElement).getParameterList();
		}
	});

	/**
	 * Gets the value of the parameterList property.
	 *
	 * @return the parameterList
	 */
	public List<ListParameter> getParameterList() {
		return parameterList;
	}
	/**
	 * Sets the value of the parameterList property.
	 *
	 * @param messageList the new parameterList to set
	 */
	public void setParameterList(List<ListParameter> messageList) {
		// Passing the list already held returns at once, because clearing it first would wipe the
		// source of the copy.
		if (parameterList==messageList) {return;}
		// The list object is kept and only its contents change. A null argument leaves it empty.
		parameterList.clear();
		if (messageList != null) {
			parameterList.addAll(messageList);
		}
	}

	/*
	 *
	 * Fast access methods.
	 */
	/**
	 * Returns the single element of the list by index.
	 */
	@Override
	public ListParameter get(int index) {
		// An index at or past the end returns null. A negative index reaches the list unchecked.
		return index < size() ? parameterList.get(index) : null;
	}

	/**
	 * Returns the number of items in the list.
	 */
	@Override
	public int size() {
		return getParameterList().size();
	}

	/**
	 * Adds the parameter to the list.
	 *
	 * @param message
	 */
	@Override
	public void add(ListParameter message) {
		parameterList.add(message);
	}

	@Override
	public boolean contains(ListParameter message) {
		return parameterList.contains(message);
	}

	/**
	 * Returns the parameter list.
	 *
	 * @return the parameterList
	 */
	public List<ListParameter> getList() {
		return getParameterList();
	}

	/**
	 * Sets the parameter list.
	 */
	public void setList(List<ListParameter>list) {
		setParameterList(list);
	}

	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		// The children are visited only when the base visit answers next.
		Continuation c = super.welcome(visitor); if (c != Continuation.next) {return c;}
		// The parameter list is visited before the text and the parameters. Stop from any child
		// ends the walk at once.
		for (ListParameter q : parameterList) {
			if (Continuation.stop == visitor.down(q)) { return Continuation.stop; }
		}
		if (messageText != null) {
			if (Continuation.stop == visitor.down(messageText)) { return Continuation.stop; }
		}
		if (parameters != null) {
			if (Continuation.stop == visitor.down(parameters)) { return Continuation.stop; }
		}
		return Continuation.next;
	}

	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// reuse the bean already made for this element
		if (dictionary.containsKey(getKey())) {
			return dictionary.get(getKey());
		}
		RomMessage newMessageBean = new RomMessage();
		fillRomBean(newMessageBean, dictionary);
		return newMessageBean;
	}

	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomMessage bean = (RomMessage)createdBean;
		bean.setMessageKey(getMessageKey());
		bean.setMessageLevel(getMessageLevel());
		List<RomListParameter> listRomParameter = new ArrayList<RomListParameter>();
		for (ListParameter element: getParameterList()) {
			listRomParameter.add((RomListParameter)element.makeRomBean(dictionary));
		}
		if (messageText != null) {
			bean.setMessageText((RomMessageText)messageText.makeRomBean(dictionary));
		}
		if (parameters != null) {
			bean.setParameters((RomMessageParameters)parameters.makeRomBean(dictionary));
		}
		// The parameter list is set on the bean last, after the text and the parameters. An empty
		// list is still set, never null.
		bean.setParameterList(listRomParameter);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomMessage bean = (RomMessage)romBean;
		setMessageKey(bean.getMessageKey());
		// Goes through the checking setter, so a level in the bean that is not a known tag is
		// reported and not stored.
		setMessageLevel(bean.getMessageLevel());
		List<RomListParameter> listRomParameter = bean.getParameterList();
		RomMessageText beanMessageText = bean.getMessageText();
		if (beanMessageText != null) {
			setMessageText((MessageText)ReportElementFactory.makeReportElement(beanMessageText, beanToElementMap));
		}
		RomMessageParameters beanParameters = bean.getParameters();
		if (beanParameters != null) {
			setParameters((MessageParameters)ReportElementFactory.makeReportElement(beanParameters, beanToElementMap));
		}
		// A missing parameter list in the bean adds nothing. Loaded entries are appended to those
		// already present.
		if (listRomParameter != null) {
			for (RomListParameter childRomParameter: listRomParameter) {
				getParameterList().add((ListParameter)ReportElementFactory.makeReportElement(childRomParameter, beanToElementMap));
			}
		}
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException{
		Message duplicate = new Message();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException{
		Message dup = (Message)super.fillDeepCopy(copyArtifacts, duplicateElement);
		dup.setMessageKey(getMessageKey());
		// The level is copied through the checking setter, so an unknown level cannot be copied.
		dup.setMessageLevel(getMessageLevel());
		if (messageText != null) {
			// The child is deep copied and attached with setMessageText, which makes the duplicate
			// its parent.
			dup.setMessageText((MessageText) messageText.deepCopy(copyArtifacts));
		}
		if (parameters != null) {
			dup.setParameters((MessageParameters)parameters.deepCopy(copyArtifacts));
		}
		for (ListParameter nextParameter: getParameterList()){
			dup.getParameterList().add((ListParameter) nextParameter.deepCopy(copyArtifacts));
		}
		return dup;
	}
}
