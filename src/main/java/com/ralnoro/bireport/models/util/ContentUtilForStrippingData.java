/*
 * Gives public access to ContentUtil's data stripping: it runs processContentWithResult and wraps
 * the outcome in its own Result. That Result exposes the rewritten XML and the extracted Data
 * text, and can look up the text stored for one Result ref.
 */
package com.ralnoro.bireport.models.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public class ContentUtilForStrippingData extends ContentUtil {
    public Result stripDataFromContent(InputStream input) throws IOException {
        Result result = null;
        ContentUtil.Result r = processContentWithResult(input);
        if (r == null) return null;
        result = new Result(r);
        return result;
    }

    /**
     * Passing true makes the keys carry the enclosing Result's ref, which
     * findExtractedDataValuesForResultRef needs.
     */
    public Result stripDataFromContent(InputStream input, boolean includeResultReference) throws IOException {
        Result result = null;
        ContentUtil.Result r = processContentWithResult(input, includeResultReference);
        if (r == null) return null;
        result = new Result(r);
        return result;
    }

    public static class Result {
        private ContentUtil.Result _result;

        private Result() { ; }
        private Result(ContentUtil.Result result) {
            _result = result;
        }
        
        public InputStream getStrippedContent() { return _result.getProcessedContent(); }
        public Map<String,String> getExtractedData() { return _result.getProcessedData(); }

        /**
         * Entries are scanned in document order, and the first whose ref matches without regard to
         * case wins: key ".../Data[1]|||WORK.X" matches "work.x". Whitespace-only text or no match
         * gives null.
         */
        public String findExtractedDataValuesForResultRef(String resultRef) {
            String data = null;
            Map<String,String> cdataMap = _result.getProcessedData();
            if (cdataMap != null) {
                Iterator<Map.Entry<String,String>> entryIter = cdataMap.entrySet().iterator();
                while (entryIter.hasNext()) {
                    Map.Entry<String, String> entry = entryIter.next();
                    try {
                        // key of map looks like: <xpath>|||<ref>
                        String entryRef = entry.getKey().split("\\|\\|\\|")[1]; //$NON-NLS-1$
                        if (entryRef.equalsIgnoreCase(resultRef)) {
                            data = entry.getValue();
                            if ((data != null) && (data.trim().length() == 0)) data = null;
                            break;
                        }
                    } catch (Exception e) {
                        data = null;
                    }
                }
            }
            return data;
        }
    }
}
