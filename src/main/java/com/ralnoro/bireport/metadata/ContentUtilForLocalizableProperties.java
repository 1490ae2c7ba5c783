/*
 * Collects localizable items from a document using the fixed locprop rules resource, without
 * producing any output.
 */
package com.ralnoro.bireport.metadata;

import com.ralnoro.bireport.metadata.i18n.RB;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.codehaus.stax2.XMLEventReader2;

public class ContentUtilForLocalizableProperties extends ContentUtil
{
    private static final String LOCPROP_RULES_PATH = "/com/ralnoro/bireport/metadata/rules/locprop.rules";

    public ContentUtilForLocalizableProperties()
    {
        super (LOCPROP_RULES_PATH);
    }

    public Map<String, String> retrieveMapOfLocalizableItems (InputStream inputStream)
        throws IOException
    {
        XMLEventReader2 reader = getReader (inputStream);
        if (reader==null)
            throw new IOException (RB.getStringResource("CUTIL.Fail.CreateReader.txt"));

        Map<String, String> localizableItemsMap = 
            processContentUsingRules (reader, null, null); // no writer
        return localizableItemsMap;
    }

}
