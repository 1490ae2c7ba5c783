/*
 * Collects conversion messages in separate warning, error, failure and user lists while tracking
 * one overall status that only moves upward from ok through warning and error to failure. Each
 * message is prefixed with its severity and the page, section or data definition it concerns. At
 * the same time, the path and type of the context on top of the message-context stack are recorded
 * as a location. getUserMessages later turns those locations, plus visual locations stored by
 * visual name, into lines prefixed with logKey, building a section and container label path for
 * each visual still found in the report. clear resets all of this except logKey.
 */
package com.ralnoro.bireport.models.version.util;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Section;
import com.ralnoro.bireport.models.VisualContainer;
import com.ralnoro.bireport.models.data.live.definition.ParentDataDefinition;
import com.ralnoro.bireport.models.history.IdentifyLocationInReport;
import com.ralnoro.bireport.models.layout.Container;
import com.ralnoro.bireport.models.layout.Visual;
import com.ralnoro.bireport.models.util.ReportElementVisitorUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("preview")
public class InternalMessageHolder
{
	/**
	 * Internal lists, each filled only through addInternalMessage; the getters hand out copies
	 * rather than these lists.
	 */
	private List<String> warnMessages = new ArrayList<String>();
	private List<String> errorMessages = new ArrayList<String>();
	private List<String> failMessages = new ArrayList<String>();

	/**
	 * Shared by userWarn, userError and userFail, so user messages of every severity keep their
	 * call order in one list.
	 */
	private List<String> userMessages = new ArrayList<String>();

	private Locale browserLocale = null;

	/**
	 * One of ok, warning, error or failure; addInternalMessage only ever raises it, and only clear
	 * sets it back to ok.
	 */
	private String status = "ok";
	private String reportLabel = null;

	/**
	 * The top entry supplies the path and type recorded as a location for each new message.
	 */
	private ArrayDeque<MessageContext> messageContextStack = new ArrayDeque<MessageContext>();

	/**
	 * Keyed by path, so a second message under the same path replaces the stored type instead of
	 * adding an entry.
	 */
	private Map<String, String> locationMap = new HashMap<String, String>();

	/**
	 * Maps a visual name to a list whose first item is a label and second a type, as read by
	 * getUserMessages.
	 */
	private Map<String, List<String>> vizLocationMap = new HashMap<String, List<String>>();

	private String logKey = null;

	public InternalMessageHolder()
	{
		// Default prefix for the location lines built in getUserMessages.
		logKey = "PROMOTION";
	}

	public InternalMessageHolder(String logKey)
	{
		this.logKey = logKey;
	}

	/**
	 * Resets every collection, the status, locale and report label for reuse; logKey keeps its
	 * value.
	 */
	public void clear()
	{
		warnMessages = new ArrayList<String>();
		errorMessages = new ArrayList<String>();
		failMessages = new ArrayList<String>();

		userMessages = new ArrayList<String>();

		browserLocale = null;

		status = "ok";

		reportLabel = null;

		messageContextStack = new ArrayDeque<MessageContext>();

		locationMap = new HashMap<String, String>();

		vizLocationMap = new HashMap<String, List<String>>();
	}

	public String getStatus()
	{
		return status;
	}

	public void warn(ParentDataDefinition parentDataDef, String msg)
	{
		addInternalMessage(parentDataDef, "warning", msg, warnMessages);
	}

	/**
	 * Null or empty lists add nothing; each message goes through addInternalMessage on its own, so
	 * status and location are updated once per message, as in the other plural methods.
	 */
	public void warns(ParentDataDefinition parentDataDef, List<String> msgs)
	{
		if (msgs != null && !msgs.isEmpty())
		{
			for (String msg : msgs)
			{
				warn(parentDataDef, msg);
			}
		}
	}

	public void error(ParentDataDefinition parentDataDef, String msg)
	{
		addInternalMessage(parentDataDef, "error", msg, errorMessages);
	}

	public void errors(ParentDataDefinition parentDataDef, List<String> msgs)
	{
		if (msgs != null && !msgs.isEmpty())
		{
			for (String msg : msgs)
			{
				error(parentDataDef, msg);
			}
		}
	}

	public void fail(ParentDataDefinition parentDataDef, String msg)
	{
		addInternalMessage(parentDataDef, "failure", msg, failMessages);
	}

	public void fails(ParentDataDefinition parentDataDef, List<String> msgs)
	{
		if (msgs != null && !msgs.isEmpty())
		{
			for (String msg : msgs)
			{
				fail(parentDataDef, msg);
			}
		}
	}

	/**
	 * User variants use the same severity words and raise the shared status just like the internal
	 * ones, but write to userMessages.
	 */
	public void userWarn(ParentDataDefinition parentDataDef, String msg)
	{
		addInternalMessage(parentDataDef, "warning", msg, userMessages);
	}

	public void userWarns(ParentDataDefinition parentDataDef, List<String> msgs)
	{
		if (msgs != null && !msgs.isEmpty())
		{
			for (String msg : msgs)
			{
				userWarn(parentDataDef, msg);
			}
		}
	}

	public void userError(ParentDataDefinition parentDataDef, String msg)
	{
		addInternalMessage(parentDataDef, "error", msg, userMessages);
	}

	public void userErrors(ParentDataDefinition parentDataDef, List<String> msgs)
	{
		if (msgs != null && !msgs.isEmpty())
		{
			for (String msg : msgs)
			{
				userError(parentDataDef, msg);
			}
		}
	}

	public void userFail(ParentDataDefinition parentDataDef, String msg)
	{
		addInternalMessage(parentDataDef, "failure", msg, userMessages);
	}

	public void userFails(ParentDataDefinition parentDataDef, List<String> msgs)
	{
		if (msgs != null && !msgs.isEmpty())
		{
			for (String msg : msgs)
			{
				userFail(parentDataDef, msg);
			}
		}
	}

	/*****
	 * INTERNAL SPECIFIC ACCESSORS
	 *****/
	public List<String> getWarnings()
	{
		// Returns a copy, so callers cannot change the held list through it.
		return new ArrayList<String>(warnMessages);
	}

	public List<String> getErrors()
	{
		return new ArrayList<String>(errorMessages);
	}

	public List<String> getFailures()
	{
		return new ArrayList<String>(failMessages);
	}

	/**
	 * Order is all failures, then all errors, then all warnings, each group in the order it was
	 * added.
	 */
	public List<String> getAllInternalMessages()
	{
		List<String> retval = new ArrayList<String>();
		retval.addAll(failMessages);
		retval.addAll(errorMessages);
		retval.addAll(warnMessages);
		return retval;
	}

	/*****
	 * END INTERNAL SPECIFIC ACCESSORS
	 *****/

	public List<String> getUserMessages(SASReport report)
	{
		List<String> retval = new ArrayList<String>(userMessages);

		// After a failure only the user messages are returned; the location lines are left out.
		if (!status.equals("failure"))
		{
			for (Map.Entry<String, String> entry : locationMap.entrySet())
			{
				// Iteration follows the HashMap, so the order of these lines is not defined.
				retval.add(logKey  + ": issue with " + entry.getValue() + " \"" + entry.getKey() + "\"");
			}

			if (report != null)
			{
				for (Map.Entry<String, List<String>> entry : vizLocationMap.entrySet())
				{

					String vizName = entry.getKey();
					// A visual location is reported only if a visual with that name is still in
					// the report.
					if (isVisualInReport(report, vizName))
					{
						List<String> value = entry.getValue();
						// Entries with fewer than two items, or with a null label or type, are
						// skipped without a line.
						if (vizName != null && value != null && value.size() >= 2)
						{
							String label = entry.getValue().get(0);
							String type = entry.getValue().get(1);
							if (label != null && type != null)
							{
								// For a visual under a container labelled Box in section Page 1,
								// with label Sales and type visual, this adds: logKey: issue with
								// visual "Page 1 -> Box -> Sales".
								retval.add(logKey  + ": issue with " + type + " \"" + buildPath(report, vizName, label) + "\"");
							}
						}
					}
				}
			}
		}

		return retval;
	}

	public Locale getLocale()
	{
		return browserLocale;
	}

	public void setLocale(Locale locale)
	{
		browserLocale = locale;
	}

	public String getReportLabel()
	{
		return reportLabel;
	}

	public void setReportLabel(String label)
	{
		reportLabel = label;
	}

	public String getLogPrefix()
	{
		// With no report label set, string concatenation gives "null: ".
		return reportLabel + ": ";
	}

	public void addLocation(String path, String type)
	{
		if (path != null && type != null)
		{
			locationMap.put(path, type);
		}
	}

	/**
	 * Keyed by the visual's name; the given list itself is stored, not copied, and a later call
	 * for the same visual replaces it.
	 */
	public void addLocation(Visual visual, List<String> msgList)
	{
		if (visual != null && msgList != null)
		{
			vizLocationMap.put(visual.getName(), msgList);
		}
	}

	public MessageContext popMessageContext()
	{
		MessageContext retval = null;

		// ArrayDeque.pop throws on an empty deque, so emptiness is checked first and null is
		// returned instead.
		if (!messageContextStack.isEmpty())
		{
			retval = messageContextStack.pop();
		}

		return retval;
	}

	public MessageContext peekMessageContext()
	{
		MessageContext retval = null;

		if (!messageContextStack.isEmpty())
		{
			retval = messageContextStack.peek();
		}

		return retval;
	}

	public void pushMessageContext(MessageContext messageContext)
	{
		// ArrayDeque rejects null elements, so pushing a null context throws NullPointerException.
		messageContextStack.push(messageContext);
	}

	private void addInternalMessage(ParentDataDefinition parentDataDef, String severity, String message, List<String> messageList)
	{

		// Status only moves up the order ok, warning, error, failure: with status warning an error
		// makes it error, a later warning leaves it at error, and once failure nothing changes it.
		if (!status.equals("failure"))
		{
			if (status.equals("error") && severity.equals("failure"))
			{

				this.status = severity;
			}
			else if (status.equals("warning") && (severity.equals("error") || severity.equals("failure")))
			{

				this.status = severity;
			}
			else if (status.equals("ok") && (severity.equals("warning") || severity.equals("error") || severity.equals("failure")))
			{

				this.status = severity;
			}
		}

		// Without a data definition, the message names an unknown page or section.
		if (parentDataDef == null)
		{
			messageList.add(severity + " converting unknown page/section: " + message);
		}
		else
		{
			// IdentifyLocationInReport supplies a page or section description; when it returns
			// null or empty text, the data definition's name is used instead.
			IdentifyLocationInReport ident = new IdentifyLocationInReport(parentDataDef.getSASReport(), parentDataDef);

			String identifier = ident.identifyLocation();

			if (identifier != null && !identifier.isEmpty())
			{
				messageList.add(severity + " converting page/section \"" + identifier + "\": " + message);
			}
			else
			{
				messageList.add(severity + " converting ParentDataDefinition \"" + parentDataDef.getName() + "\": " + message);
			}
		}

		// Every message, whatever its severity or target list, also records the current context's
		// location so getUserMessages can list it later.
		if (messageContextStack != null && !messageContextStack.isEmpty())
		{
			MessageContext messageContext = messageContextStack.peek();
			addLocation(messageContext.path, messageContext.type);
		}
	}

	/**
	 * Walks up from the named visual collecting container labels, adds the first Section's label
	 * and stops there, then reads the list backwards so the outermost label comes first, each
	 * followed by an arrow. Null labels are skipped, and if the visual is not found the result is
	 * just the given label.
	 */
	private static String buildPath(SASReport report, String vizName, String label)
	{
		StringBuilder retval = new StringBuilder();

		List<String> viewLabels = new ArrayList<String>();

		Visual visual = findVisual(report, vizName);

		if (visual != null)
		{
			ReportElement parent = visual.getParent();

			while (parent != null)
			{
				// The section ends the walk even if further ancestors exist above it.
				if (parent instanceof Section)
				{
					viewLabels.add(((Section) parent).getLabel());
					break;
				}
				else if (parent instanceof Container)
				{
					viewLabels.add(getContainerLabel(report, (Container) parent));
					parent = parent.getParent();
				}
				else
				{
					parent = parent.getParent();
				}
			}
		}

		if (!viewLabels.isEmpty())
		{
			String curLabel;
			for (int i = viewLabels.size() - 1; i >= 0; i--)
			{
				curLabel = viewLabels.get(i);
				if (curLabel != null)
				{
					retval.append(curLabel);
					retval.append(" -> ");
				}
			}
		}

		retval.append(label);

		return retval.toString();
	}

	/**
	 * Matches the container's reference against VisualContainer names and takes the first non-null
	 * label; null when the reference is null or nothing matches.
	 */
	private static String getContainerLabel(SASReport report, Container container)
	{
		String retval = null;

		String vizContainerRef = container.getReference();

		if (vizContainerRef != null)
		{
			List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, VisualContainer.class);
			if (elements != null)
			{
				retval = elements.stream()
						.map((element) ->
							(VisualContainer) element)
						.filter(vc -> vizContainerRef.equals(vc.getName()))
						.map(vc -> vc.getLabelAttribute())
						.filter(Objects::nonNull)
						.findFirst().orElse(null);
			}
		}

		return retval;
	}

	/**
	 * First Visual whose name equals vizName; null when the report is null or none matches.
	 */
	private static Visual findVisual(SASReport report, String vizName)
	{
		
		Visual retval = null;

		if (report != null)
		{
			List<ReportElement> elements = ReportElementVisitorUtils.getElementsByType(report, Visual.class);
			if (elements != null)
			{
				retval = elements.stream()
						.map((elem) ->
							(Visual) elem)
						.filter(viz -> vizName.equals(viz.getName()))
						.findFirst().orElse(null);
			}
		}

		return retval;
	}

	private static boolean isVisualInReport(SASReport report, String vizName)
	{
		return findVisual(report, vizName) != null;
	}
}
