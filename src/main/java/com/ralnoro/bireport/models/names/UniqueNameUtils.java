package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.statgraph.StatGraph;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Utilities based on uniquely named elements.
 */

public abstract class UniqueNameUtils {

	/**
	 * Visitor to find largest unique name index in the subtree
	 * 
	 */
	public static class VisitorGetNextUniqueIndex implements ReportElementVisitorInterface {
		/**
		 * isStopped is never set by visit, so this visitor walks the whole tree.
		 */
		private boolean isStopped = false;
		private long index;

		public long getIndex() {
			return index;
		}

		@Override
		public Continuation visit(ReportElement element) {
			// StatGraph elements are skipped
			if (element instanceof StatGraph) {
				return Continuation.next;
			}
			// Determine if this element has a larger unique name index
			if (element instanceof UniquelyNamedElementInterface) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) element;
				long checkIndex = UniqueNameFactory.getIndexPart(unique.getName());
				// Only positive results count. The error codes -1 and -2 and an index of zero are
				// all ignored.
				if (checkIndex > 0) {
					index = Math.max(checkIndex, index);
				}
			}
			return Continuation.next;
		}

		@Override
		public Continuation down(ReportElement element) {
			return (element.welcome(this));
		}

		@Override
		public void stop() {
			isStopped = true;
		}

		@Override
		public boolean isStopped() {
			return isStopped;
		}
	}

	/**
	 * get the next unique name index for the given report
	 * 
	 * @param report
	 *            the SAR to be searched
	 * @return one more than the largest index found, or 1 if the report is null
	 */
	public static long getNextUniqueNameIndex(SASReport report) {
		long index = 0;
		// Don't do anything for null
		if (report != null) {
			VisitorGetNextUniqueIndex visitor = new VisitorGetNextUniqueIndex();
			report.welcome(visitor);
			index = visitor.getIndex();
		}
		// Increment index to get the next unique index
		return (index >= 0) ? index + 1 : 0;
	}

	/**
	 * Visitor to find an element with the given key
	 */
	public static class VisitorFindElementByName implements ReportElementVisitorInterface {

		private boolean isStopped = false;
		private ReportElement found = null;
		private String searchName = null;

		@SuppressWarnings("unused")
		private VisitorFindElementByName() {
			// require a search name
		}

		public VisitorFindElementByName(String searchName) {
			this.searchName = searchName;
		}

		@Override
		public Continuation visit(ReportElement element) {
			// An empty search name stops the traversal at the first element visited, leaving found
			// null.
			if (Utils.isEmpty(searchName)) {
				return Continuation.stop;
			}
			if (element instanceof UniquelyNamedElementInterface) {
				UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) element;
				// The comparison is exact and case-sensitive, and only the first match is kept
				// because the visitor stops.
				if (searchName.equals(unique.getName())) {
					found = element;
					return Continuation.stop;
				}
			}
			return Continuation.next;
		}

		@Override
		public Continuation down(ReportElement element) {
			return (element.welcome(this));
		}

		@Override
		public void stop() {
			isStopped = true;
		}

		@Override
		public boolean isStopped() {
			return isStopped;
		}

		public ReportElement getElement() {
			return found;
		}

	}

	/**
	 * Find the first element in the subtree with the given name
	 * 
	 * @param startElement
	 *            the element to begin searching for name
	 * @param name
	 *            the name to be searched for
	 * @return the found element, or null if none was found
	 */
	public static ReportElement findElementByName(ReportElement startElement, String name) {
		ReportElement found = null;
		if (startElement != null && Utils.isNotEmpty(name)) {
			VisitorFindElementByName visitor = new VisitorFindElementByName(name);
			startElement.welcome(visitor);
			found = visitor.getElement();
		}
		return found;
	}

	/**
	 * The visitor that finds the duplicate IDS.
	 * <p>
	 * Traverse starting from an SASReport node.
	 * <p>
	 * Visiting only when the class is UniquelyNamedElementInterface
	 * 
	 */
	public static class VisitorFindDuplicateIDS implements com.ralnoro.bireport.models.util.ReportElementVisitorInterface {

		ReportLogger logger = ReportLogger.getElementLogger(getClass().getName());

		com.ralnoro.bireport.models.SASReport report = null;
		com.ralnoro.bireport.models.xml.XMLParseEnvironment env;
		private boolean isStopped = false;
		/**
		 * Keys are the numeric-suffix strings returned by findID. Each value lists every full name
		 * seen with that suffix, in document order.
		 */
		HashMap map = new HashMap();

		/**
		 * This ends up as one more than the largest id seen. checkUniqueID compares it with the
		 * report's stored next index.
		 */
		private int nextIndex = 1;
		String prefix = "The"; // This will be replaced with the actual report name if known.
		private int numErrors = 0;
		private int numWarnings = 0;

		public int getNumErrors() {
			return numErrors;
		}

		public int getNumWarnings() {
			return numWarnings;
		}

		@SuppressWarnings("unused")
		private VisitorFindDuplicateIDS() {
			// require a report and env
		}

		/**
		 * Constructor that requires a report and env
		 * 
		 * @param aReport
		 * @param env
		 */
		public VisitorFindDuplicateIDS(com.ralnoro.bireport.models.SASReport aReport, com.ralnoro.bireport.models.xml.XMLParseEnvironment env) {
			// Remember the report and the env
			this.report = aReport;
			this.env = env;
			// Check if we have a report name to start off the prefix
			String name = aReport.getLabel();
			if (name != null && name.length() > 0) {
				prefix = "In the report '" + name + "', the";
			}
		}

		/**
		 * Check if the unique number is the correct value after visiting was
		 * done
		 */
		public void checkUniqueID() {

			try {
				// Get the value from the report
				long val = report.getNextUniqueNameIndex();
				// The error is raised only when the stored value is lower than the largest seen id
				// plus one. A higher stored value is accepted.
				if (nextIndex > val) {
					// Add a prefix to the msg if available
					String prefix = "The report's";
					String reportName = report.getLabel();
					if (reportName != null && reportName.length() > 0) {
						prefix = "In the report '" + reportName + "', the";
					}
					// Log the issue as an error
					String indexError = "ERROR: " + prefix + " nextUniqueIndex (" + val
							+ ") is too low: it should be (at least) " + nextIndex + ".";
					logger.log(1, indexError, null);
					// Add it to the env message log
					env.addError(indexError);
					// keep track of this condition
					numErrors++;
				}
			} catch (NumberFormatException e) {
				// Intentionally ignored
			}
		}

		@Override
		public com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation visit(com.ralnoro.bireport.models.ReportElement element) {

			if (element instanceof com.ralnoro.bireport.models.names.UniquelyNamedElementInterface) {

				String name = ((com.ralnoro.bireport.models.names.UniquelyNamedElementInterface) element).getName();

				String id = com.ralnoro.bireport.models.names.UniqueNameUtils.findID(name);

				if (id != null) {
					try {
						// The id is parsed as an int. Digit runs beyond the int range, or ids with
						// trailing non-digits such as "12a", land in the badly-formed branch.
						int idAsInt = Integer.parseInt(id, 10);
						// Look out for styles
						if (isaStyle(name)) {
							// ignore the id-check
							return com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation.next;
						}
						// Look out for the nextIndex requirement
						if (idAsInt >= nextIndex) {
							nextIndex = idAsInt + 1;
						}

						List hit = (List) map.get(id);
						if (hit == null) {
							// insert a new list around name
							List list = new ArrayList();
							list.add(name);
							map.put(id, list);
						} else {
							// now check this list (sequence would be in the
							// order the elements
							// appeared in the doc) for duplicates (or warnings)
							for (Iterator it = hit.iterator(); it.hasNext();) {
								String str = (String) it.next();

								// check for exact dup of the name
								if (str.equals(name)) {
									String error = prefix + " name '" + str + "' occurs more than once.";
									logger.log(1, error, null);
									// Add it to the env message log
									env.addError(error);
									// keep track of this condition
									numErrors++;
								} else {
									// report duplicate indexes as a warning
									String warning = prefix + " index '" + id + "' is used more than once (" + str 
											+ ", " + name + ").";
									logger.log(2, warning, null);
									// Add it to the env message log
									env.addWarning(warning);
									// keep track of this condition
									numWarnings++;
								}
							}
							// now, track this name
							hit.add(name);
						}
					} catch (NumberFormatException ex) {
						String anomaly = "The name '" + name + "' is badly formed."; 
						logger.log(1, anomaly, ex);
					}
				}
			}

			return com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation.next;
		}

		@Override
		public com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation down(com.ralnoro.bireport.models.ReportElement element) {

			return (element.welcome(this));
		}

		@Override
		public void stop() {
			isStopped = true;
		}

		@Override
		public boolean isStopped() {
			return isStopped;
		}

	}

	/**
	 * 
	 * @param name
	 *            an element name
	 * @return true if it's a style name
	 */
	private static boolean isaStyle(String name) {

		// A lone "#" does not count as a style name; at least one character must follow it.
		return (name.length() > 1 && name.charAt(0) == '#');

	}

	/**
	 * Get the ID part of the name.
	 * 
	 * @param name
	 * @return the ID or null if there was none
	 */
	private static String findID(String name) {
		if (name == null) {
			return null;
		}
		// look for space to trim off style tags
		if (isaStyle(name)) {
			// The ind > 1 test keeps at least the '#' and one character before the space. For "#ab
			// cd" only "#ab" is scanned for digits.
			int ind = name.indexOf(' ');
			if (ind > 1) {
				// hash styles are hash + token + space + token
				name = name.substring(0, ind);
			}
		}

		// The id is everything from the first digit to the end, so "ve12" yields "12" and "ab1c2"
		// yields "1c2".
		for (int pos = 0; pos < name.length(); pos++) {
			char ch = name.charAt(pos);
			if (ch >= '0' && ch <= '9') {
				return name.substring(pos);
			}
		}
		return null;

	}

	/**
	 * Run the find dup ID and get the stats
	 * 
	 * @param aReport
	 * @param env
	 * @return number of warnings plus errors
	 */
	public static int findDuplicateIDS(com.ralnoro.bireport.models.SASReport aReport, com.ralnoro.bireport.models.xml.XMLParseEnvironment env) {

		VisitorFindDuplicateIDS visitor = new VisitorFindDuplicateIDS(aReport, env);

		// Let's go!
		aReport.welcome(visitor);

		// This must run after the traversal, because nextIndex holds its final value only once
		// every element has been visited.
		visitor.checkUniqueID();

		return visitor.getNumErrors() + visitor.getNumWarnings();

	}


}
