/*
 * Describes one member to sort on, through a value and a reference to a BusinessItem. The
 * reference is kept either as a name string or as the bound object, and the setters keep only one
 * of them set, with getReference preferring the object's name. setValue normalises the value:
 * bracketed text is parsed into a ValueTuple whose prefix notation becomes the value, and other
 * non-numeric text is quoted. loadFromRomBean restores both, binding the reference at once when
 * the name is already in the element map or later through a PostponedNameResolver; fillRomBean and
 * fillDeepCopy write them back out.
 */
package com.ralnoro.bireport.models.data.live.definition;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.data.live.BusinessItem;
import com.ralnoro.bireport.models.expression.ExpressionParseException;
import com.ralnoro.bireport.models.expression.UnicodeParser;
import com.ralnoro.bireport.models.expression.ValueExpression;
import com.ralnoro.bireport.models.expression.ValueTuple;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReferenceByName;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.data.live.definition.RomSortMember;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.data.live.definition.XMLSortMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SortMember
    extends ReportElement
    implements InternallyReferringInterface {
    /**
     * Name of the referenced item; cleared once referenceObject is set, so read it through
     * getReference.
     */
    private String reference = null;
    private BusinessItem referenceObject = null;
    private String value = null;
    /**
     * Parsed form of a bracketed value; plain values set it to null.
     */
    private ValueTuple valueTuple = null;


    /**
     * Role tag carried by the reference that collectReferences reports.
     */
    protected static final int REFERENCE_ROLE_Reference = 1;

    public boolean hasReferenceTo( NamedElementInterface element ) {
        // Matches either by identity with the bound object or by name, so a name-only reference
        // still matches an element with that name.
        return (element == getReferenceObject()) || element.getName().equals(getReference());
    }

    public boolean hasReferenceTo(String elementName) {
        return elementName.equals(getReference());
    }

    public void changeReferences(ReportElement fromElement, ReportElement toElement, int purpose) {
        // Only a BusinessItem source whose name equals the current reference is rebound; the
        // target, cast to BusinessItem, becomes the bound object.
        if (fromElement instanceof BusinessItem) {
            if (((NamedElementInterface) fromElement).getName().equals(getReference())) {
                setReferenceObject((BusinessItem) toElement);
            }
        }
    }

    public void collectReferences( List<ReferenceByName> collected) {
        // Nothing is collected when getReference yields null; the entry carries both the bound
        // object, possibly null, and the name.
        if (getReference() != null) {
            collected.add( new ReferenceByName( this, getReferenceObject(), getReference(), REFERENCE_ROLE_Reference) );
        }
    }


    /* (non-Javadoc)
     * @see com.ralnoro.bireport.models.ReportElement#welcome(com.ralnoro.bireport.models.util.ReportElementVisitorInterface)
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome( ReportElementVisitorInterface visitor ) {
        // A sort member has no children, so the walk ends with the base visit's answer.
        ReportElementVisitorInterface.Continuation c = super.welcome(visitor);
        if (c != ReportElementVisitorInterface.Continuation.next) {
            return c;
        }
        return ReportElementVisitorInterface.Continuation.next;
    }

    public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
        // A bean already built for this key is reused, so one element maps to one bean.
        if (dictionary.containsKey(getKey())) {
            return dictionary.get(getKey());
        }

        RomSortMember newSortMemberBean = new RomSortMember();
        fillRomBean(newSortMemberBean, dictionary);
        return newSortMemberBean;
    }

    public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
        super.fillRomBean(createdBean, dictionary);

        RomSortMember bean = (RomSortMember) createdBean;

        bean.setReference( this.getReference() );


        bean.setValue( this.getValue() );

        // Each tuple entry is stored as its prefix notation string, so a two-value tuple gives a
        // two-string list; without a tuple the list is written as null.
        if( valueTuple != null )
        {
            List<String> strs = new ArrayList<String>();

            for( ValueExpression exp :  valueTuple.getValueList() )
            {
                strs.add( exp.toPrefixNotation() );
            }
            bean.setTupleStringList( strs );

        }
        else
        {
            bean.setTupleStringList( null );
        }
    }

    public ReportElementInterface loadFromRomBean(
            RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
        super.loadFromRomBean(romBean, beanToElementMap);

        RomSortMember bean = (RomSortMember) romBean;

        // The name is set before value and binding; on a fresh element referenceObject is still
        // null here, so binding below starts from the name.
        this.setReference( bean.getReference() );
        this.setValue( bean.getValue() );
        // setValue has already normalised the value; when it still looks like a bracketed list it
        // is parsed again here.
        if (value != null)
        {
            String maybeList = value.trim();
            if( maybeList.startsWith("[") && maybeList.endsWith("]") )
            {
            UnicodeParser p = new UnicodeParser( value);


            try {
                p.parseExpression();
            } catch (ExpressionParseException e) {
                // A parse failure is only logged at debug level; the parser's tuple is still read
                // and applied when it is not null.
                ReportLogger.getLogger().debug( e.getMessage() );
            }

            ValueTuple tuple = p.getValueTuple();

            if( tuple != null )
            {
            this.setValueTuple( tuple );
            }

            }
        }


        if (referenceObject != null) {
            this.setReferenceObject( (BusinessItem) ReportElementFactory.makeReportElement((RomReportElementInterface) referenceObject, beanToElementMap) );
        } else {
            String reference = getReference();
            if (Utils.isNotEmpty( reference )) {
                // The name is looked up in the element map first, and a hit binds the item
                // immediately.
                UniquelyNamedElementInterface unique = (UniquelyNamedElementInterface) beanToElementMap.get(reference);
                if (unique != null) {
                    setReferenceObject((BusinessItem) unique);
                } else {
                    // When the named item is not loaded yet, a resolver is queued on the map; once
                    // resolve runs with the full name map it binds the item if found and otherwise
                    // leaves just the name.
                    beanToElementMap.getReferenceResolvers().add(new PostponedNameResolver(this, reference) {

                        @Override
                        public void resolve(Map<String,ReportElement> names) {
                            BusinessItem variable = (BusinessItem) names.get(getPostponedNameResolverReference());
                            if( variable != null ) {
                                 ((SortMember)getReferringElement()).setReferenceObject(variable);
                            }
                        }
                    } );
                }
            }
        }

        return this;
    }

    @Override
    public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
        SortMember duplicate = new SortMember();
        return fillDeepCopy(copyArtifacts, duplicate);
    }

    @Override
    public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
        SortMember duplicate = (SortMember)super.fillDeepCopy( copyArtifacts, duplicateElement );

        duplicate.setValue( this.getValue() );

        // The name is set before the object; when an object is bound, setReferenceObject drops the
        // copied name and getReference then yields the copied item's name.
        duplicate.setReference( this.getReference() );

        if( referenceObject != null )
        {
           // The bound item is deep-copied through the same copyArtifacts as the rest of the copy.
           duplicate.setReferenceObject( (BusinessItem) referenceObject.deepCopy(copyArtifacts) );
        }


        if (valueTuple != null) {
            // The duplicate gets a new ValueTuple built from this tuple's value list, and
            // setValueTuple also resets its value to that tuple's prefix notation.
            duplicate.setValueTuple( new ValueTuple(valueTuple.getValueList() ) );
        }

        return duplicate;
    }



    public String getReference() {
        // The bound object's name wins over the stored string, so renaming the item changes what
        // this returns.
        return ((this.referenceObject != null)
               ? ((UniquelyNamedElementInterface) this.referenceObject).getName()
               : this.reference);
    }

    public void setReference(String reference) {
        // The bound object is dropped only for a non-empty name that differs from the current one;
        // null or empty keeps it, and getReference keeps returning its name.
        if (Utils.isNotEmpty(reference) && !reference.equals(this.getReference())) {
            this.referenceObject = null;
        }
        this.reference = reference;
    }

    public BusinessItem getReferenceObject() {
        return this.referenceObject;
    }

    public void setReferenceObject(BusinessItem referenceObject) {
        this.referenceObject = referenceObject;
        // Binding an object clears the name string; binding null keeps the name, so the reference
        // falls back to it.
        if (this.referenceObject != null) {
            this.reference = null;
        }
    }

    public void setValue(String value) {

        this.value = value;

        // Null is stored as is and leaves any earlier valueTuple in place.
        if (value != null) {

            String trimmed = value.trim();
            this.value = trimmed;

            // A value such as " [x] " is trimmed to "[x]" and parsed; on success setValueTuple
            // replaces the value with the tuple's prefix notation.
            boolean bracketed = trimmed.startsWith( "[" ) && trimmed.endsWith( "]" );
            if( bracketed )
            {
                 // A parse error is swallowed: the trimmed text stays as the value and any earlier
                 // tuple is kept, while a parse that yields no tuple clears it.
                 try {
                    UnicodeParser p = new UnicodeParser( trimmed);
                    p.parseExpression();
                    ValueTuple expression = p.getValueTuple();
                    setValueTuple(expression);
                } catch (ExpressionParseException e) {
                }
            }
            else
            {
                // For example " abc " becomes "'abc'", while "'abc'" stays as it is, as does any
                // text XMLSortMember.isNumeric accepts.
                boolean quoted = (trimmed.startsWith( "'" ) && trimmed.endsWith( "'" ) );

                // unquoted non-numeric values are wrapped in single quotes
                if( !quoted && !XMLSortMember.isNumeric( trimmed ) )
                {
                    this.value = "'"+trimmed+"'" ;
                }
                // Plain values never keep a tuple.
                valueTuple = null;
            }


            }
        }


    public String getValue() {
        return value;
    }

    public void setValueTuple( ValueTuple valueTuple ) {
        if( valueTuple != null )
        {
            // A non-null tuple overwrites value with its prefix notation; null clears the tuple
            // but keeps the current value text.
            value = valueTuple.toPrefixNotation();
        }
        this.valueTuple = valueTuple;
    }

    public ValueTuple getValueTuple() {
        return this.valueTuple;
    }
}
