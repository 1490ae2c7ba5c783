package com.ralnoro.bireport.models.actions;

import com.ralnoro.bireport.models.ChildElementList;
import com.ralnoro.bireport.models.ChildElementListAccessor;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.ReportElementListInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.actions.RomAbstractAction;
import com.ralnoro.bireport.models.rom.actions.RomCompositeAction;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/** a class describing a composite action */
public class CompositeAction extends AbstractAction
		implements ReportElementListInterface<AbstractAction> {

	/**
	 * @param behavior the behavior to set
	 */
	public void setBehavior(String behavior) { setBehavior(behavior, false); }

		/**
	 * The tag for the composite action behavior.
	 */
	public enum Behavior {
		/** the prompt behavior */
		PROMPT("prompt"),
		/** the act on all behavior tag */
		ALL("actOnAll");

		private String _key;

		/**
		 * Constructor.
		 * 
		 * @param key the tag for the behavior
		 */
		Behavior( String key) {
			_key = key;
		}

		/**
		 * Returns a comma separated list of behavior keys. 
		 * 
		 * @return a comma separated list of behavior keys
		 */
		public static String list() {
			StringBuilder sb = new StringBuilder();
			// Keys follow declaration order, for example "prompt, actOnAll", and are used in the
			// invalid-behavior message.
			for (Behavior dt : values()) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(dt._key);
			}
			return sb.toString();
		}

		/**
		 * Checks if the supplied key matches a behavior type.
		 * 
		 * @param key the behavior key
		 * @return returns true or false depending on if there is a match
		 */
		static boolean matchesKey(String key) {
			for (Behavior position : values()) {
				if (position._key.equals(key))
					return true;
			}
			return false;
		}
	}

	/** the composite action behavior */
	private String behavior = null;

	public String getBehavior() { return behavior; }
	public void setBehavior( String behavior, boolean lenient) {
		// A null behavior is always accepted and clears the value. A key that is not listed goes
		// to reportInvalidArgument, and the field keeps its old value either way.
		if ( null != behavior && !Behavior.matchesKey(behavior))
			reportInvalidArgument("bireport.models.action.illegal.behavior.fmt", behavior, Behavior.list(), lenient);
		else
			this.behavior = behavior;
	}

	/** the list of child actions */
	private List<AbstractAction> actionList =
			new ChildElementList<AbstractAction>(
					this,
					CompositeAction.class,
					new ChildElementListAccessor() {
						@Override
						public List getChildList(ReportElement otherElement) {
							return ((CompositeAction) otherElement).getActionList();
						}
					});

	/** returns the child actions of the composite action */
	public List<AbstractAction> getActionList() { return actionList; }
	/**
	 * Replacing the list keeps the same ChildElementList instance: the contents are cleared and
	 * copied in. Passing the list this object already holds returns at once, since clearing it
	 * first would also empty the source.
	 */
	public void setActionList( List<AbstractAction> actionList) {
		if (this.actionList == actionList)
			return;
		this.actionList.clear();
		if (actionList != null)
			this.actionList.addAll(actionList);
	}

	/**
	 * Gets the action at the supplied index.
	 * 
	 * @param index an index value
	 * @return the action at the index or null if the index is too large
	 */
	public AbstractAction getAction( int index) {
		// A negative index is not caught here and reaches List.get, which throws. Only an index at
		// or past the end yields null.
		if (index < getActionList().size())
			return getActionList().get(index);
		return null;
	}

	@Override
	public int size() { return getActionList().size(); }

	@Override
	public AbstractAction get( int index) { return index < size() ? actionList.get(index) : null; }

	@Override
	public void add( AbstractAction action) {
		// A composite may hold only non-composite actions, so nesting is refused here. Code that
		// adds straight into getActionList() gets around this check.
		if (action instanceof CompositeAction)
			throw new IllegalArgumentException(Utils.getMessage( "bireport.models.action.illegal.nesting.txt"));

		actionList.add(action);
	}

	@Override
	public boolean contains( AbstractAction action) { return actionList.contains(action); }

	/**
	 * This method is part of the visitor design pattern.
	 * 
	 * @param visitor the visitor
	 * @return the continuation logic to be used in the visitation step
	 */
	@Override
	public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor) {
		ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
		// Any result from the base visit other than next, including a skip, is returned without
		// visiting the child actions.
		if (c != ReportElementVisitorInterface.Continuation.next)
			return c;
		// Each child is visited through visitor.down; only stop ends the walk early, and any other
		// child result still lets the siblings be visited.
		for (AbstractAction q : actionList) {
			c = visitor.down(q);
			if (c == ReportElementVisitorInterface.Continuation.stop)
				return c;
		}
		return ReportElementVisitorInterface.Continuation.next;
	}

	/**
	 * Returns a rom bean representing the composite action.
	 * 
	 * @param dictionary a mapping between the beans and the report elements
	 * @return a rom bean representing the composite action
	 */
	@Override
	public RomReportElementInterface makeRomBean( BeanElementDictionary dictionary) {
		// recall any bean created earlier for the element
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomCompositeAction newCompositeActionBean = new RomCompositeAction();

		// populate the bean
		fillRomBean(newCompositeActionBean, dictionary);

		return newCompositeActionBean;
	}

	@Override
	public void fillRomBean(
			RomReportElementInterface createdBean,
			BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		RomCompositeAction bean = (RomCompositeAction) createdBean;

		// copy in the fields
		bean.setBehavior(getBehavior());

		List<RomAbstractAction> listAction = new ArrayList<>();

		for (AbstractAction element : getActionList()) {
			// Every child's bean is cast to RomAbstractAction, so any child action type is accepted.
			listAction.add((RomAbstractAction) element.makeRomBean(dictionary));
		}

		bean.setActionList(listAction);
	}

	/**
	 * Fills attributes from the supplied parameters.
	 * 
	 * @param romBean a bean
	 * @param beanToElementMap a map between beans and report elements
	 * @return itself
	 */
	@Override
	public ReportElementInterface loadFromRomBean(
			RomReportElementInterface romBean,
		ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		RomCompositeAction bean = (RomCompositeAction) romBean;

		// Uses the strict form of setBehavior, so a stored behavior that matches no Behavior key
		// is reported rather than kept.
		setBehavior(bean.getBehavior());

		List< RomAbstractAction> romActionList = bean.getActionList();
		if (romActionList != null) {
			// add the child actions to the report element
			for (RomAbstractAction childRomAction : romActionList) {
				// Children from the bean are appended to any actions already in the list, and each
				// is cast to AbstractAction. Loading into a populated element therefore adds to
				// it.
				getActionList().add(
										(AbstractAction) ReportElementFactory.makeReportElement(
												childRomAction,
												beanToElementMap));
		}
	}
		return this;
		}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts)
			throws ReportDeepCopyException {
		CompositeAction duplicateCompositeAction = new CompositeAction();
		return fillDeepCopy(copyArtifacts, duplicateCompositeAction);
	}

	@Override
	public ReportElement fillDeepCopy(
			DeepCopyArtifacts copyArtifacts,
			ReportElement duplicateElement)
			throws ReportDeepCopyException {
		CompositeAction duplicate = (CompositeAction) super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicate.setBehavior(getBehavior());
		// Each child is deep copied through the shared copy artifacts and appended to the
		// duplicate's list, so children already on the duplicate stay in front.
		for (AbstractAction subEl : getActionList()) {
			AbstractAction nextCompositeAction = subEl;
			duplicate.getActionList().add((AbstractAction) nextCompositeAction.deepCopy(copyArtifacts));
}

		return duplicate;
	}

		@Override
	public List getChildren() {
		List children = super.getChildren();
		Utils.appendToList(children, actionList);
		return children;
	}
}
