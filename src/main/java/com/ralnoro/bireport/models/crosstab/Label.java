/*
 * Models a crosstab label as simple text plus a position key checked against the Position values.
 * flatten is narrowed so content with one or no rich text element is left as it is. Rom
 * conversion, loading and deep copy each let the superclass handle the text first and then carry
 * the position across.
 */
package com.ralnoro.bireport.models.crosstab;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.crosstab.RomLabel;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.text.AbstractSimpleText;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * This class is the label sub-object on a crosstab-based object such as a Crosstab.
 * 
 */
public class Label
    extends AbstractSimpleText
{
    
    
    /**
     * Describes where the label is located.
     */
    public enum Position {
        
        /** Displays the label at the top of the Crosstab.*/
        TOP("top"),
        /** Displays the label at the bottom of the Crosstab.*/
        BOTTOM("bottom"),
        /** Displays the label at the side of the Crosstab.*/
        LEFT("left");

        private String _key;
        Position(String key) { _key = key; }

        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (Position dt : values()) {
                if (sb.length() > 0) sb.append(", "); //$NON-NLS-1$
                sb.append(dt._key);
            }
            return sb.toString();
        }

        static boolean matchesKey(String key) {
            for (Position position : values()) {
                if (position._key.equals(key)) return true;
            }
            return false;
        }
    }
    /**
     * Null or one of the keys "top", "bottom" or "left"; the LEFT constant uses the key "left".
     */
    private String                 position = null;     // Position
    public String getPosition() {
        return position;
    }

    public void setPosition(String position)
    {
        setPosition(position, false);
    }
    
    /**
     * Null or an exact, case-sensitive key is stored; anything else is reported through
     * reportInvalidArgument with the lenient flag and not stored.
     */
    public void setPosition(String position, final boolean lenient)
    {
        if (position == null || Position.matchesKey(position))
            this.position = position;
        else
            reportInvalidArgument("bireport.models.crosstab.label.position.fmt", position, Position.list(), lenient); //$NON-NLS-1$
    }

    /**
     * With zero or one rich text element nothing happens; from two elements on, the inherited
     * flatten runs.
     */
    @Override
    public void flatten ()
    {
        //only flatten if we have 2 or more items
        if(getRichTextElements().size() > 1)
        {
            super.flatten();
        }
    }

    @Override
    public RomReportElementInterface makeRomBean (BeanElementDictionary dictionary)
    {
        // A bean already converted under this label's key is returned from the dictionary instead
        // of building another.
        if (dictionary.containsKey(this.getKey()))
        {
            return dictionary.get(this.getKey());
        }
        RomLabel newLabelBean =   new RomLabel();
        fillRomBean (newLabelBean, dictionary);
        return newLabelBean;
    }

    @Override
    public void fillRomBean (RomReportElementInterface createdBean,
                             BeanElementDictionary dictionary)
    {
        super.fillRomBean(createdBean, dictionary);
        RomLabel bean = (RomLabel) createdBean;
        bean.setPosition(getPosition());
    }

    @Override
    public ReportElementInterface loadFromRomBean (RomReportElementInterface romBean,
                                                   ReportElementDictionary beanToElementMap)
    {
        // Text content is loaded by the superclass; the position then goes through the strict
        // setter, so an invalid key in the bean is reported instead of stored.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomLabel bean = (RomLabel) romBean;
        setPosition(bean.getPosition());
        return this;
    }

    @Override
    public ReportElement deepElementCopy (DeepCopyArtifacts copyArtifacts)
        throws ReportDeepCopyException
    {
        Label duplicate = new Label();
        return fillDeepCopy (copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy (DeepCopyArtifacts copyArtifacts,
                                       ReportElement duplicateElement)
        throws ReportDeepCopyException
    {
        // The superclass copies the text; the position is then copied through the validating
        // setter.
        Label duplicate = (Label) super.fillDeepCopy (copyArtifacts, duplicateElement);
        duplicate.setPosition(getPosition());
        return duplicate;
    }
}
