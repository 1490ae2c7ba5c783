/*
 * Adds the repeat attribute to repeating band elements and leaves the remaining band data to
 * XMLBand. Saving and loading act only on RepeatingBand or RomRepeatingBand instances and pass
 * over anything else.
 */
package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.RepeatingBand;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.rom.RomRepeatingBand;
import com.ralnoro.bireport.models.rom.RomReportElement;

import java.io.IOException;

public abstract class XMLRepeatingBand extends XMLBand {

    private static final String ATTR_repeat             = "repeat";   //NOI18N

    public boolean saveElement(ReportElement report, XMLParseEnvironment environment) throws IOException {
        if (report instanceof RepeatingBand) {
            RepeatingBand repeatingBand = (RepeatingBand) report;

            // A fresh instance of the band's runtime class supplies the default repeat, so each
            // subclass is compared with its own default; the class needs an accessible no-argument
            // constructor, and any failure is rethrown inside an IOException.
            RepeatingBand defaultRepeatingBand;
            try {
                defaultRepeatingBand = (RepeatingBand) report.getClass().newInstance();
            }
            catch (Exception e) {
                throw new IOException(e);
            }

            saveAttribute(ATTR_repeat,repeatingBand.getRepeat(),defaultRepeatingBand.getRepeat());

            super.saveElement(repeatingBand, environment);
            return true;
        }
        return false;
    }

    @Override
    public boolean saveElement(RomReportElement rombean) throws IOException {
        if (rombean instanceof RomRepeatingBand) {
            RomRepeatingBand romRepeatingBand = (RomRepeatingBand) rombean;
            // No default instance is built here, so null is passed as the default.
            saveAttribute(ATTR_repeat,romRepeatingBand.getRepeat(),null);
            super.saveElement(romRepeatingBand);
            return true;
        }
        return false;
    }

    /**
     * Elements that are not a RepeatingBand are skipped entirely, including the superclass load.
     */
    public void loadElement(ReportElement element, ReportElement parent, XMLParseEnvironment environment ) throws IOException {
        if (element instanceof RepeatingBand) {
            RepeatingBand repeatingBand = (RepeatingBand) element;
            String value=loadAttribute(ATTR_repeat,repeatingBand.getRepeat());
            // An empty value keeps the band's existing repeat.
            if(value.length() > 0)
                repeatingBand.setRepeat(value,environment.getLenientMode());
            repeatingBand.setParent(parent);
            super.loadElement(repeatingBand, parent, environment);
        }
    }

}
