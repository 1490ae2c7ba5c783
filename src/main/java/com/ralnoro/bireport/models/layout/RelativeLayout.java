package com.ralnoro.bireport.models.layout;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.layout.RomRelativeLayout;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.LengthUtils;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * Relative layout.
 */
@Deprecated
public class RelativeLayout extends AbstractLayoutElement {
    /**
     * width.
     */
    private Length _width;

    /**
     * height.
     */
    private Length _height;

    /**
     * Reports the use of this deprecated element.
     */
    public RelativeLayout() {
        // Every construction reports deprecated use, including the blank duplicate made during a
        // deep copy.
        this.reportDeprecatedElement(this);
    }

    /**
     * rows attribute.
     */
    private int _rows = 0;
    
    /**
     * columns attribute.
     */
    private int _columns = 0;

    /**
     * rowHeight.
     */
    private Length _rowHeight;

    /**
     * columnWidth.
     */
    private Length _columnWidth;

    /**
     * rowGutter.
     */
    private Length _rowGutter;

    /**
     * columnGutter.
     */
    private Length _columnGutter;

    /**
     * This factory method returns a RomRelativeLayout bean.
     * @param dictionary beans already created
     * @return the existing or newly created bean
     */
    @Override
    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already recorded under this element's key is returned as is. An element reached
        // more than once during conversion therefore maps to one bean, not a second one.
        if (dictionary.containsKey(this.getKey())) {
            return dictionary.get(this.getKey());
        }
        // Was not found, create a new RomRelativeLayout bean
        RomRelativeLayout newRelativeLayoutBean = new RomRelativeLayout();
        // fillRomBean maps the superclass attributes first and then the fields declared here.
        fillRomBean(newRelativeLayoutBean, dictionary);
        return newRelativeLayoutBean;
    }

    /**
     * This method maps this report element to the specified bean.
     * @param createdBean the bean being created
     * @param dictionary of beans already being created
     */
    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        // The shared attributes are filled before the cast. A bean that is not a RomRelativeLayout
        // fails at the cast with ClassCastException.
        super.fillRomBean(createdBean, dictionary);
        RomRelativeLayout bean = (RomRelativeLayout) createdBean;
        // Every Length goes through LengthUtils in each direction, so the element and the bean
        // keep their own length types. Unset lengths reach the converter as null.
        bean.setWidth(LengthUtils.convertFromLength(this.getWidth()));
        bean.setHeight(LengthUtils.convertFromLength(this.getHeight()));
        // Rows and columns are plain ints copied unchanged. Zero is their starting value, and no
        // range check is made here.
        bean.setRows(this.getRows());
        bean.setColumns(this.getColumns());
        bean.setRowHeight(LengthUtils.convertFromLength(this.getRowHeight()));
        bean.setColumnWidth(LengthUtils.convertFromLength(this.getColumnWidth()));
        bean.setRowGutter(LengthUtils.convertFromLength(this.getRowGutter()));
        bean.setColumnGutter(LengthUtils.convertFromLength(this.getColumnGutter()));
    }

    /**
     * This method loads the report element from the specified bean.
     * @param romBean the bean to load from
     * @param beanToElementMap the bean/element dictionary
     * @return this element
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean,
            ReportElementDictionary beanToElementMap) {
        // The base attributes load before the cast, mirroring the order in fillRomBean.
        super.loadFromRomBean(romBean, beanToElementMap);
        RomRelativeLayout bean = (RomRelativeLayout) romBean;
        this.setWidth(LengthUtils.convertFromRomLength(bean.getWidth()));
        this.setHeight(LengthUtils.convertFromRomLength(bean.getHeight()));
        // Rows and columns are taken from the bean unchanged, with no range check.
        this.setRows(bean.getRows());
        this.setColumns(bean.getColumns());
        this.setRowHeight(LengthUtils.convertFromRomLength(bean.getRowHeight()));
        this.setColumnWidth(LengthUtils.convertFromRomLength(bean.getColumnWidth()));
        this.setRowGutter(LengthUtils.convertFromRomLength(bean.getRowGutter()));
        this.setColumnGutter(LengthUtils.convertFromRomLength(bean.getColumnGutter()));
        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        // The duplicate starts empty, and fillDeepCopy copies every field into it.
        RelativeLayout duplicate = new RelativeLayout();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement)
                            throws ReportDeepCopyException {
        // The superclass copies the inherited state and returns the duplicate, which is then cast
        // back to this class.
        RelativeLayout duplicate = (RelativeLayout) super.fillDeepCopy(copyArtifacts, duplicateElement);
        // Lengths are deep copied, so the duplicate shares no Length object with this element. The
        // ints are copied by value.
        duplicate.setWidth(LengthUtils.deepCopy(this.getWidth()));
        duplicate.setHeight(LengthUtils.deepCopy(this.getHeight()));
        duplicate.setRows(this.getRows());
        duplicate.setColumns(this.getColumns());
        duplicate.setRowHeight(LengthUtils.deepCopy(this.getRowHeight()));
        duplicate.setColumnWidth(LengthUtils.deepCopy(this.getColumnWidth()));
        duplicate.setRowGutter(LengthUtils.deepCopy(this.getRowGutter()));
        duplicate.setColumnGutter(LengthUtils.deepCopy(this.getColumnGutter()));
        return duplicate;
    }

    /**
     * @return the width
     */
    public Length getWidth() {
        return this._width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(Length width) {
        this._width = width;
    }

    /**
     * @return the height
     */
    public Length getHeight() {
        return this._height;
    }

    /**
     * @param height the height to set
     */
    public void setHeight(Length height) {
        this._height = height;
    }

    /**
     * @return the rows
     */
    public int getRows() {
        return this._rows;
    }

    /**
     * @param rows the rows to set
     */
    public void setRows(int rows) {
        this._rows = rows;
    }

    /**
     * @return the columns
     */
    public int getColumns() {
        return this._columns;
    }

    /**
     * @param columns the columns to set
     */
    public void setColumns(int columns) {
        this._columns = columns;
    }

    /**
     * @return the rowHeight
     */
    public Length getRowHeight() {
        return this._rowHeight;
    }

    /**
     * @param rowHeight the rowHeight to set
     */
    public void setRowHeight(Length rowHeight) {
        this._rowHeight = rowHeight;
    }

    /**
     * @return the columnWidth
     */
    public Length getColumnWidth() {
        return this._columnWidth;
    }

    /**
     * @param columnWidth the columnWidth to set
     */
    public void setColumnWidth(Length columnWidth) {
        this._columnWidth = columnWidth;
    }

    /**
     * @return the rowGutter
     */
    public Length getRowGutter() {
        return this._rowGutter;
    }

    /**
     * @param rowGutter the rowGutter to set
     */
    public void setRowGutter(Length rowGutter) {
        this._rowGutter = rowGutter;
    }

    /**
     * @return the columnGutter
     */
    public Length getColumnGutter() {
        return this._columnGutter;
    }

    /**
     * @param columnGutter the columnGutter to set
     */
    public void setColumnGutter(Length columnGutter) {
        this._columnGutter = columnGutter;
    }



}
