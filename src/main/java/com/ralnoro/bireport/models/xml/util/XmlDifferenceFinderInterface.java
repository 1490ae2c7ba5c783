package com.ralnoro.bireport.models.xml.util;

import java.util.List;

/**
 * Compares XML files semantically.
 */
public interface XmlDifferenceFinderInterface {
	/**
	 * Compare two XML files.
	 * @param expectedFileName  The name of the file claimed to be "correct".
	 * @param actualFileName  The name of the file claimed to be "buggy"
	 * @param differenceReturn  Any differences between the files are appended to this list. Any pre-existing
	 * contents of this list are retained.
	 */
	void appendXmlDifferences(String expectedFileName, String actualFileName, List<String> differenceReturn);

}
