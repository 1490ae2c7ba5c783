package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReferenceUtils;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomStyle;
import com.ralnoro.bireport.models.rom.RomViewElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A superclass for all elements that can be styled.
 */
public
abstract
class ViewElement extends ReportElement implements InternallyReferringInterface {

    // Style class. Optional.
    private String _styleClass = null;
    // Style. Optional.
    private Style _style = null;
    // Multiple styles. Optional.
    private List<Style> _styleList = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasReferenceTo(NamedElementInterface element) {
        // A null element never matches. A style matches either as the same object or by its name
        // against the composed style class, which is null when there is no style, so equals then
        // returns false.
        return (null != element) &&
                ((element == getStyle()) ||
                 element.getName().equals(getStyleClass()));
        // str.equals(other) gives the same result as str.equals(null) if other is null.
    }

    @Override
    public boolean hasReferenceTo(String elementName) {
        // Throws NullPointerException on a null name, unlike the overload that takes an element.
        return elementName.equals(getStyleClass());
    }

    /**
     * Has reference to the specified style object? Remember that the style class is a space-separated list of style names.
     * @param element a style element to match against the style class.
     * @return true if equal.
     */
    public final boolean hasReferenceToStyle(NamedElementInterface element) {
        // Only Style instances can match. Other named elements return false even when their names
        // equal the style class.
        return ((element instanceof Style) && hasReferenceToStyle(element.getName()));
    }

    /**
     * Has reference to the specified style string? Remember that the style class is a space-separated list of style names.
     * @param elementName style element name to match against the style class.
     * @return true if equal.
     */
    public final boolean hasReferenceToStyle(String elementName) {
        final String simpleStyleClassName = getStyleClass();
        // The match is against the composed string, not the raw style class. A name matches only
        // if it equals the whole composed value.
        final String styleClassName = ReferenceUtils.computeComposedStyleString(this, simpleStyleClassName);
        return elementName.equals(styleClassName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Only style-to-style replacements with a purpose matching 30 are applied. The same
        // purpose code is used when collecting references.
        if ((fromElement instanceof Style) &&
                (toElement instanceof Style) &&
                ReferenceByName.isMatchingPurpose(purpose, AbstractReference.ROLE_STYLE)) {
            final Style fromStyle = (Style) fromElement;
            // With a list, every entry whose style name matches is replaced in place, so
            // duplicates are all swapped. The single style and style class are untouched.
            if (Utils.isNotEmpty(_styleList)) {
                for (int i = 0; i < _styleList.size(); i++) {
                    if (fromStyle.getStyleName().equals(_styleList.get(i).getStyleName())) {
                        _styleList.set(i, (Style) toElement);
                    }
                }
            } else if (fromStyle.getStyleName().equals(getStyleClass())) {
                // setStyle clears the style class and any list, so the replacement becomes the
                // only style.
                setStyle((Style) toElement);
            }

        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void collectReferences(List<ReferenceByName> collected) {
        // One reference per list entry. Duplicate styles in the list yield duplicate references.
        if (Utils.isNotEmpty(_styleList)) {
            for (Style s : _styleList) {
                collected.add(new ReferenceByName(this, s, s.getStyleName(), AbstractReference.ROLE_STYLE));
            }
        } else {
            final Style style = getStyle();
            if (style != null) {
                collected.add(new ReferenceByName(this, style, style.getStyleName(), AbstractReference.ROLE_STYLE));
            } else if (this.getStyleClass() != null) {
                // We have a style class, but it did not resolve into
                // any known style. Add an unresolved style reference.
                collected.add(new ReferenceByName(this, null, this.getStyleClass(), AbstractReference.ROLE_STYLE));
            }
        }
    }
    
    /**
     * Initialize styles. Creates the list of styles, moving a single style into it.
     */
    protected void initStyles() {
        // The list is created only once. A single style moves into the list and _style is nulled, so the two
        // fields never hold styles at the same time.
        if (_styleList == null) {
            _styleList = new ArrayList<Style>(3);
        }
        if (_style!= null) {
            _styleList.add(_style);
            _style = null;
        }
    }
    
    /**
     * Add a new style.
     * @param s the style to add
     */
    public void addStyle(Style s) {
        initStyles();        
        _styleList.add(s);
    }
    
    /**
     * Index must already exist in the list. After initStyles the list may be empty, and set then
     * throws IndexOutOfBoundsException.
     */
    protected void setStyle(int index, Style s) {
        initStyles();
        _styleList.set(index, s);
    }

    /**
     * Remove all style information. 
     * After calling, has no style properties.
     */
    protected void clearStyle() { 
        _style = null; 
        _styleClass = null;
        // The list object is kept rather than nulled, so later getStyle and getStyleClass see an
        // empty list and fall back to _style or _styleClass.
        if (Utils.isNotEmpty(_styleList)) {
            _styleList.clear();
        }
    }

    @Override
    public List getChildren() {
        return super.getChildren();
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface visitor) {
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    @Override
    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);
        RomViewElement viewBean = (RomViewElement) createdBean;
        // A non-empty list wins, and neither the single style nor the class is written. Otherwise
        // both the style and the composed class are written.
        if (Utils.isNotEmpty(_styleList)) {
            List <RomStyle> listRomStyle = new ArrayList<RomStyle>();
            for (Style element : getStyleList()) {
                listRomStyle.add((RomStyle)(element.makeRomBean(dictionary)));
            };
            viewBean.setStyleList(listRomStyle);
        } else {
            Style style = getStyle();
            if (style != null) {
                viewBean.setStyle((RomStyle)style.makeRomBean(dictionary));
            }
            viewBean.setStyleClass(getStyleClass());
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);
        RomViewElement bean = (RomViewElement) romBean;
        if (Utils.isNotEmpty(bean.getStyleList())) {
            // Loaded styles are appended to any styles already present, not replacing them.
            initStyles();
            
            for (Object rs : bean.getStyleList()) {
                _styleList.add((Style) ReportElementFactory.makeReportElement((RomStyle) rs, beanToElementMap));
            }
        } else if (bean.getStyle() != null) {
            setStyle((Style) ReportElementFactory.makeReportElement(bean.getStyle(), beanToElementMap));
        } else {
            // Applied only when the bean has neither a style list nor a style. setStyleClass first
            // clears all existing style data.
            setStyleClass(bean.getStyleClass());
        }
        return this;
    }
    
    /** {@inheritDoc } */
    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        ViewElement duplicate = (ViewElement)super.fillDeepCopy(copyArtifacts, duplicateElement);
        if (Utils.isNotEmpty(_styleList)) {
            // Ensures the duplicate has a list even though addStyle also initialises it.
            duplicate.initStyles();
            for (Style s : _styleList) {
                duplicate.addStyle((Style)s.deepCopy(copyArtifacts));
            }
        } else if (getStyle() != null) {
            duplicate.setStyle((Style) getStyle().deepCopy(copyArtifacts));
        } else {
            // A null class still clears the duplicate's styles, because setStyleClass calls
            // clearStyle.
            duplicate.setStyleClass(getStyleClass());
        }
        return duplicate;
    }
    
    /**
     * Check if there is no style assigned to this element.
     * 
     * @return true if there is no styleClass, style or styleList.
     */
    public boolean hasNoStyle() {
        // An empty list counts as no style, so a list left empty by clearStyle still reports true.
        return Utils.isEmpty(_styleClass) && 
                null == _style &&
                Utils.isEmpty(_styleList);
    }

    public String getEffectiveStylePropertyValue(String propertyName) {
        String propertyValue = null;
        Style effectiveStyle = getStyle();
        if (effectiveStyle != null) {
            propertyValue = effectiveStyle.getProperty(propertyName);
        }
        return propertyValue;
    }

    public Style getStyle() {
        // A list with exactly one entry acts as the single style. With two or more entries this
        // falls back to _style, which is null once the list has been initialised.
        if (_styleList != null && _styleList.size() == 1) {
            return _styleList.get(0);
        }
        return _style;
    }

    public void setStyle(Style style) {
        if (style != null) {
            // A non-null style wipes the class and list. Passing null keeps any list or class and
            // only clears _style.
            _styleClass = null;
            if (Utils.isNotEmpty(_styleList)) {
                _styleList.clear();
            }
        }
        this._style = style;
    }
    
    public List<Style> getStyleList() {
        return _styleList;
    }
    
    public void setStyleList(List<Style> styleList) {
        // Passing the internal list itself would clear it before copying, so that case returns
        // early. The given list is copied, not kept.
        if (_styleList == styleList) {
            return;
        }
        initStyles();
        _styleList.clear();
        if (Utils.isNotEmpty(styleList)) {
            _styleList.addAll(styleList);
        }
    }

    public String getStyleClass() {
        StringBuilder sb = new StringBuilder();
        // Styles are joined with spaces. For example, names "a" and "b" give "a b". Blank output
        // becomes null.
        if (_styleList != null && _styleList.size() > 0) {
            for (Style s : _styleList) {
                sb.append(s.getStyleName());
                sb.append(" ");
            }
        } else if (_style != null) {
            sb.append(_style.getStyleName());
        } else if (_styleClass != null) {
            sb.append(_styleClass);
        }
        String retval = sb.toString().trim();
        return retval.length() > 0 ? retval : null;
    }

    public void setStyleClass(String styleClass) {
        clearStyle();
        _styleClass = styleClass;
    }
}
