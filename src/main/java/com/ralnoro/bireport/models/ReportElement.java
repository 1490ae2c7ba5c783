package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.AbstractReference;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.NamedElementInterface;
import com.ralnoro.bireport.models.names.ReferableElementInterface;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.SurrogateReference;
import com.ralnoro.bireport.models.names.SurrogateReferentInterface;
import com.ralnoro.bireport.models.names.SurrogateReferrerInterface;
import com.ralnoro.bireport.models.names.UniqueBeanKeyFactory;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.rom.iface.RomUniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.CopyUtils;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParseEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * ReportElement is the object class corresponding to one element in the report XML file.
 * <p>
 * This base class is abstract and must have a few methods implemented by subclasses.
 * <p>
 * This class also contains several utility routines that are common to all ReportElement subclasses.
 *
 * @see SASReport
 */
public abstract class ReportElement implements ReportElementInterface, ReferableElementInterface, DeepCopyingElementInterface, WelcomingElementInterface
{
    /**
     * Assigned from the shared key factory when the element is built; Rom loading and deep copy
     * can replace it through setKey.
     */
    private String _key;
    private ReportElement _parent;
    private static boolean okayLogging = true;

    public static boolean isOkayLogging()
    {
        return okayLogging;
    }

    public static boolean includeFinalNewlineInCDATA() 
    {
        return true;
    }

    /**
     * turns logging on or off; only takes effect if the product of the two factors matches the required value
     * @param val
     * @param firstFactor
     * @param secondFactor
     * @return true if successful; false otherwise
     */
    public static boolean setOkayLogging(boolean val, long firstFactor, long secondFactor)
    {
        // The flag changes only when the two factors multiply to exactly this constant. The long
        // product wraps on overflow, and the check compares the wrapped value.
        final long requiredProduct = 163207610884695721L;
        if ( firstFactor*secondFactor != requiredProduct )
            return false;
        okayLogging = val;
        return true;
    }

    /** holds the deep copy artifacts; only has value during duplicate operations */
    private DeepCopyArtifacts _deepCopyArtifacts = null;

    public enum CoordinateSpace
    {
        /**
         * Each constant carries the text tag that lookup matches and list prints.
         */
        epsg900913("EPSG:900913"), epsg27700("EPSG:27700"), epsg3414("EPSG:3414"), custom("custom"), wsg84("WGS84");

        private  String tag;
        
        public String getTag() {
            return tag;
        }
        
        CoordinateSpace(String tag) {
            this.tag = tag;
        }
        
        /**
         * Joins every tag in declaration order with ", ", giving "EPSG:900913, EPSG:27700,
         * EPSG:3414, custom, WGS84".
         */
        public static String list() {
            StringBuilder sb = new StringBuilder();
            for (CoordinateSpace dt: CoordinateSpace.values() ) {
                if (sb.length() > 0) sb.append(", ");
                    sb.append(dt.tag);
            }
            return sb.toString();
        }
        /**
         * The match is exact and case-sensitive; an unknown or null tag returns null rather than
         * throwing.
         */
        public static CoordinateSpace lookup(String tag) {
            for(CoordinateSpace sp: CoordinateSpace.values())
            {   if (sp.getTag().equals(tag))
                    return sp;
            }
            return null;
        }
    }
    
    public ReportElement() {
        // Every new element gets a fresh key, so keys tell apart elements of the same class and
        // name.
        _key = UniqueBeanKeyFactory.getInstance().getNextKey();
    }

    /**
     * creates a Rom (DTO) copy of this element (recursively)
     * 
     * @param element
     * @return
     */
    public static RomReportElementInterface makeRomBean(ReportElement element)
    {
        // A new dictionary per call means an element reached twice in this conversion maps to one
        // bean, but separate calls never share beans.
        BeanElementDictionary dict = new BeanElementDictionary();
        return element.makeRomBean(dict);
    }

    /**
     * Fills in minimal Rom Bean (DTO) references; called by subclasses
     * 
     * @param bean
     *            the Rom Bean to be loaded
     * @param dictionary
     *            the dictionary keeping track of previously created Rom Beans (DTOs)
     */
    @Override
    public void fillRomBean(RomReportElementInterface bean, BeanElementDictionary dictionary)
    {
        RomReportElement romBean = (RomReportElement) bean;

        // The key is stored in the dictionary before the parent lookup, so children filled later
        // can find this bean as their parent.
        romBean.setKey(getKey());
        if (Utils.isNotEmpty(getKey())) 
            dictionary.put(getKey(), romBean);
        
        romBean.setParent(null);
        // The parent is linked only if its bean is already in the dictionary; otherwise the bean
        // keeps the null parent set above.
        if (_parent != null)
        {
            String parentKey = getParent().getKey();
            if (dictionary.containsKey(parentKey)) 
            {
                romBean.setParent(dictionary.get(parentKey));
            }
        }
        
        // fill in any attributes like "name" which are uniquely named
        if ( this instanceof UniquelyNamedElementInterface )
        {
            String myName = ((UniquelyNamedElementInterface)this).getName();
            // The name goes to the dictionary's name factory even when the bean has no name
            // attribute to receive it.
            dictionary.getNameFactory().checkName(myName);
            if ( romBean instanceof RomUniquelyNamedElementInterface )
            {
                ((RomUniquelyNamedElementInterface)romBean).setName(myName);
            }
        }
    }

    /**
     * loads the Java object and returns the object (in case null was passed in) should be overridden
     * and called by subclasses
     * 
     * @param romBean
     *            the Rom Bean to be loaded
     * @param beanToElementMap
     *            the dictionary keeping track of all Java BIRD Model objects
     * @return the self (who) BIRD Model element
     */
    @Override
    public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap)
    {
        RomReportElement rb = (RomReportElement) romBean;
        // The element is registered under its key before its parent is resolved, so its own
        // children can link back to it.
        if (Utils.isNotEmpty(rb.getKey())) 
            beanToElementMap.put(rb.getKey(), this);

        if ( rb.getParent() != null )
        {
            String parentKey = ((RomReportElement)rb.getParent()).getKey();
            Object parent = beanToElementMap.get(parentKey);
            // The parent is set only if its element was loaded earlier in this pass; otherwise the
            // current parent is left as it is.
            if ( parent != null )
                setParent((ReportElement)parent);
        }

        if (romBean instanceof RomUniquelyNamedElementInterface )
        {
            RomUniquelyNamedElementInterface uniqueBean = (RomUniquelyNamedElementInterface) romBean;            
            String uniqueBeanName = uniqueBean.getName();
            if ( Utils.isEmpty(uniqueBeanName) )
            {
                // no name on the bean: generate one from the dictionary's name factory
                UniqueNameFactory factory = beanToElementMap.getNameFactory();
                // This cast assumes a Java element whose bean is uniquely named is uniquely named
                // too; otherwise it throws ClassCastException.
                UniquelyNamedElementInterface uniqueThis = (UniquelyNamedElementInterface)this;
                SASReport report = this.getSASReport(); // may be null
                uniqueThis.setName(factory.makeName(this));
                if ( report != null )
                {
                    // Keeps the report's stored index in step with the factory, so a report
                    // rebuilt from its bean continues the same naming sequence.
                    report.setNextUniqueNameIndex(factory.peekNextIndex());
                }
                // The generated name is written back so the bean and the element agree.
                uniqueBean.setName(uniqueThis.getName());
            }
            else
            {
                if (this instanceof UniquelyNamedElementInterface )
                {
                    ((UniquelyNamedElementInterface)this).setName(uniqueBeanName);
                    beanToElementMap.getNameFactory().checkName(uniqueBeanName);
                }
            }
        }
        return this;       
    }

    /**
     * performs a deep copy of the ReportElement in copyArtifacts; first it consults the 
     * oldToNewMap to see the element was previously copied, and if so, returns the already 
     * copied artifact. If not, it calls a deepElementCopy to perform the actual deep copying
     * of the element.
     * 
     *  @param copyArtifacts the context and output of the deep copy of this ReportElement
     *  @return Reportelement of the deep copied element
     *  @see ReportElement.deepElementCopy()
     */
    @Override
    public final ReportElement deepCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException
    {
        // A copy made earlier in this operation is reused, so an element reached through several
        // paths or a cycle is copied once.
        ReportElement previous = (ReportElement) copyArtifacts.getOldToNewMap().get(this);
        if ( previous != null )
        {
            return previous;
        }

        return deepElementCopy(copyArtifacts);
    }

    /**
     * actual deep copying of the element; implemented by subclasses
     * 
     *  @param copyArtifacts the context and output of the deep copy of this ReportElement
     *  @return ReportElement of the deep copied element
     */
    @Override
    public abstract ReportElement deepElementCopy( DeepCopyArtifacts copyArtifacts ) throws ReportDeepCopyException;

    /**
     * Determines if this element visits its children when building resolved style attribute values
     * @param toChild the child (or perhaps, grand-child, etc.)
     * @return true if this is a style parent
     */
    public boolean isInheritableStyleParent(ReportElement toChild)
    {
        return false;
    }

    /**
     * convenience routine for the clients of the model to easily obtain a complete pull-style deep
     * copy of this element.
     * 
     * @return the copy of this element
     */
    public ReportElement copy()
    {
        return CopyUtils.copyElement(this);
    }

    /**
     * makes the deep copy; "fills in" the attributes and child/parent relationships
     * 
     *  @param copyArtifacts the context and output of the deep copy of this ReportElement
     *  @param duplicateElement this ReportElement's corresponding new copy (initially, blank)
     *  @return ReportElement the same as duplicateElement (returned for utility)
     */
    @Override
    public ReportElement fillDeepCopy( DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement ) throws ReportDeepCopyException
    {
        // The original-to-copy mapping is recorded first, so children and back-references copied
        // later resolve to this duplicate instead of making another one.
        copyArtifacts.getOldToNewMap().put(this, duplicateElement);

        // set the parent via the map that this parameter is in

        ReportElement newParent = (ReportElement) copyArtifacts.getOldToNewMap().get(_parent);
        duplicateElement.setParent(newParent);

        if ( this instanceof UniquelyNamedElementInterface )
        {
            if ( copyArtifacts.isRenameAll() )
            {
                UniqueNameFactory unf  = copyArtifacts.getUniqueNameFactory();
                if ( unf == null )
                {
                    unf = UniqueNameFactory.getInstance();
                    copyArtifacts.setUniqueNameFactory(unf);
                }

                if ( unf != null )
                {
                    // Keeps the old name mapped to the original element, so references by old name
                    // can be matched after renaming.
                    copyArtifacts.getOldNameToOldElemMap().put(((UniquelyNamedElementInterface)this).getName(), this);
                    String newName = unf.makeName(duplicateElement);
                    ((UniquelyNamedElementInterface) duplicateElement).setName(newName);
                }
            }
            else
            {
                ((UniquelyNamedElementInterface) duplicateElement).setName(((UniquelyNamedElementInterface) this).getName());
            }
        }

        return duplicateElement;
    }

    /**
     * Getter for the deep copy artifacts structure,; only has value during deep copy operations
     * 
     * @return the deep copy artifacts structure
     */
    public DeepCopyArtifacts getDeepCopyArtifacts() {
        return _deepCopyArtifacts;
    }

    /**
     * Setter for the deep copy artifacts structure; setting it to non-null only has value during deep copy operations
     * 
     * @param deepCopyArtifacts
     *            the deep copy artifacts structure
     */
    public void setDeepCopyArtifacts(DeepCopyArtifacts deepCopyArtifacts) {
        this._deepCopyArtifacts = deepCopyArtifacts;
    }

    /**
     * returns a unique identifier, used primarily for copy/pasting
     *
     * @return the unique identifier of the element
     */
    @Override
    public String getKey()
    {
        return _key;
    }
    /**
     * sets the unique identifier, used primarily for copy/pasting
     * @param key the new key to be assigned to this element
     */
    @Override
    public void setKey(String key)
    {
        _key = key;
    }

    /**
     * invokes the visit() method of ReportElementVisitorInterface.
     * @param v the visitor being called
     */
    @Override
    public ReportElementVisitorInterface.Continuation welcome(ReportElementVisitorInterface v)
    {
        return v.visit(this);
    }

    /**
     * Gets the SASReport that this ReportElement belongs to
     * 
     * @return SASReport
     */
    public SASReport getSASReport()
    {
        // Walks up the parent chain; a detached subtree returns null.
        if(this instanceof SASReport)
        {
            return (SASReport)this;
        }
        else
        {
            ReportElement parent = getParent();
            if ( parent != null )   
                return parent.getSASReport();
            return null;
        }
    }

    /**
     * Gets the SASReport that is the ancestor of having this element as a descendant, or null.
     * 
     * @param element the element to seek.
     * @return SASReport or null.
     */
    public static SASReport findSASReport( ReportElement element )
    {
       // Works like getSASReport but is static; a null element throws NullPointerException.
       SASReport found  = null;
       if( element instanceof SASReport )
       {
            found = (SASReport) element;
       }
       else
       {
           ReportElement parent = element.getParent();
           if ( parent != null )  
                found = findSASReport(parent);
       }
       return found;
    }

    /** returns the parent ReportElement of this element */
    @Override
    public ReportElement getParent()
    {
        return _parent;
    }

    /**
     * sets the parent ReportElement of this element
     *
     * @param parent
     */
    @Override
    public void setParent(ReportElement parent)
    {
        _parent = parent;
    }

    /**
     * returns the class name of this element without its package
     *
     * @return the class name of this Java BIRD Model class
     */
    public String getShortClassName()
    {
        String name = getClass().getName();
        // A name with no package gives -1, and the increment makes it 0, so the whole name is
        // kept. A nested class keeps its "Outer$Inner" form.
        int index = name.lastIndexOf('.');
        index++;
        return name.substring(index);
    }

    /**
     * Returns a string identifying this report element
     */
    @Override
    public String toString()
    {
        // Unnamed elements show the last 6 characters of the key, so the key must be non-null and
        // at least 6 characters long or this throws.
        return "{" + getClass().getSimpleName() + ( ( this instanceof NamedElementInterface ) ? " name:" + ((NamedElementInterface)this).getName() : " id:"+ getKey().substring( getKey().length()-6 ) ) + "}";
    }

    /**
     * the default routine returns an empty list; subclasses override this to return their children
     */
    @Override
    public List<ReportElement> getChildren()
    {
        // A new list is returned on each call, so changing it does not change the element.
        return new ArrayList<>();
    }

    /**
     * convenience routine which returns the first parent or grandparent element (or null) by the class belonging
     * to parentElementClass; starts at the parent. uses == for comparison, not .equals, so that comparison is on specific class, and 
     * not super or subclass.
     * 
     * @param parentElementClass
     * @return first encountered element in parent hierarchy; return null if no first encounted element exists.
     */
    protected ReportElement findParentByClass(Class parentElementClass)
    {
        ReportElement returnParent = getParent();
        while ( returnParent != null )
        {
            // Only an exact class matches; subclasses are skipped, unlike findClosestParent.
            if ( returnParent.getClass() == parentElementClass )
            {
                break;
            }
            returnParent = returnParent.getParent();
        }

        return returnParent;
    }

    /**
     * the default routine returns null; subclasses may override this to return the children with the given role
     *
     * @return returns a List containing the child elements of this Java BIRD Model element with the given role, or null
     */
    public List getChildrenByRole(String role)
    {
        // Null rather than an empty list, so callers must check for null.
        return null;
    }


    public double coerce(Double val)
    {
        return coerce(val, 0.0);
    }
    public int    coerce(Integer val)
    {
        return coerce(val, 0);
    }
    public long   coerce(Long val)
    {
        return coerce(val, 0L);
    }
    public boolean coerce(Boolean val)
    {
        return coerce(val, false);
    }

    public double coerce(Double val, double defaultValue)
    {
        if ( val == null )
            return defaultValue;
        return val;
    }

    public int    coerce(Integer val, int defaultValue)
    {
        if ( val == null )
            return defaultValue;
        return val;
    }

    public long   coerce(Long val, long defaultValue)
    {
        if ( val == null )
            return defaultValue;
        return val;
    }

    public boolean coerce(Boolean val, boolean defaultValue)
    {
        if ( val == null )
            return defaultValue;
        return val;
    }

    /**
     * off by default
     */
    private static boolean enforceIllegalArgumentExceptions = false;

    /**
     * returns true if invalid arguments are reported by throwing an IllegalArgumentException
     * rather than only being logged.
     * @return whether IllegalArgumentExceptions are enforced
     */
    public static boolean isEnforceArgumentExceptions()
    {
        return enforceIllegalArgumentExceptions;
    }
    public static void setEnforceIllegalArgumentExceptions(boolean enforce)
    {
        enforceIllegalArgumentExceptions = enforce;
    }

    /*
     * set while custom validation is running
     */
    private static boolean customValidation = false;
    
    public static boolean isCustomValidation()
    {
        return customValidation;
    }
    
    
    public static void setCustomValidation(boolean running)
    {
        customValidation = running;
    }
    
    /**
     * reports invalid arguments, and throws the appropriate exception
     * 
     * @param message
     */
    public static void reportInvalidArgument(String message)
    {
        reportInvalidArgument(message, false);
    }

    /**
     * reports invalid arguments, and throws the appropriate exception,
     * unless the setter setEnforceArgumentExceptions(true) was activated
     * 
     * @param message the message string to be reported
     * @param lenient if this method should throw an exception
     */
    public static void reportInvalidArgument(String message, boolean lenient) 
    {
        if ( okayLogging )
        {
            ReportLogger.getLogger().error(message);
            ReportLogger.getLogger().error(message);
        }

        // Throws only when enforcement is on and the caller did not ask for leniency.
        boolean beLenient = !enforceIllegalArgumentExceptions || lenient;
        if ( beLenient )
            return;

        throw new IllegalArgumentException(message);
    }

    public static void reportInvalidArgument(String formatkey, Object arg)
    {
        reportInvalidArgument( Utils.processFormat(formatkey,arg) );
    }
    public static void reportInvalidArgument(String formatkey, Object arg, boolean lenient)
    {
        reportInvalidArgument( Utils.processFormat(formatkey,arg), lenient );
    }

    public static void reportInvalidArgument(String formatkey, Object arg1, String arg2)
    {
        reportInvalidArgument( Utils.processFormat(formatkey,arg1, arg2) );
    }
    public static void reportInvalidArgument(String formatkey, Object arg1, String arg2, boolean lenient)
    {
        reportInvalidArgument( Utils.processFormat(formatkey,arg1, arg2), lenient);
    }

    /**
     * if a referrer is given, a surrogate reference to the referent is added to the collectedElements
     * 
     * @param referent
     * @param referrer
     * @param collectedElements
     * @return true if a referrent was added to collectedElements
     */
    protected boolean addSurrogateReference(SurrogateReferentInterface referent, SurrogateReferrerInterface referrer, List<AbstractReference> collectedElements)
    {
        if ( referrer != null )
        {
            // The surrogate is added only when a referrer is given; a null referent is still added
            // as given.
            collectedElements.add(new SurrogateReference(referent, referrer));
            return true;
        }
        return false;
    }

    /**
     * given a class, goes up the parent hierarchy till a parent of that class is found; if 
     * one is found, it is built into the collectedElements as the referent
     * 
     * @param referrer
     * @param collectedElements
     * @param cl
     * @return true if a referrent was added to collectedElements
     */
    protected boolean addSurrogateReference(SurrogateReferrerInterface referrer, List<AbstractReference> collectedElements, Class cl)
    {
        ReportElement p = findClosestParent(cl);
        if ( p != null )
        {
            // The cast assumes the class found is a surrogate referent; otherwise it throws
            // ClassCastException.
            collectedElements.add(new SurrogateReference((SurrogateReferentInterface) p, referrer));
            return true;
        }
        return false;
    }

    /**
     * goes up the parent hierarchy till a class is found; if no such class is found,
     * it returns null.
     * @param cl the class to be found
     * @return the closeest parent which is an instanceof cl, or null is no parent is a cl
     */
    public ReportElement findClosestParent(Class cl)
    {
        ReportElement p = this.getParent();
        while (  p != null )
        {
            // isInstance also matches subclasses, unlike the exact-class test in
            // findParentByClass.
            if ( cl.isInstance(p) )
            {
                break;
            }
            p = p.getParent();
        }
        return p;
    }

    /**
     * logs (at debug level) an attempt to set an attribute or child that the element does not accept
     * @param className  the name of the element or attribute container
     * @param attachmentName (element or attribute) name
     */
    protected void reportOverrideError(String className, String attachmentName)
    {
        if ( !okayLogging ) {
            return;
        }

        // Both names must be non-empty or charAt throws. A lowercase first letter means the name
        // is treated as an attribute, anything else as a child element.
        char x = attachmentName.charAt(0);
        char y = className.charAt(0);
        boolean isAttribute = (('a' <= x) && (x <= 'z'));
        String article;
        String article2;

        // The article test checks only a, e, i and o in either case; "u" gets "a".
        article = ("aeioAEIO".indexOf(x) >= 0) ? "an \"" : "a \"";
        article2 = ("aeioAEIO".indexOf(y) >= 0) ? "an \"" : "a \"";

        String message;

        if (isAttribute) {
            message = "You are attempting to set " + article + attachmentName + "\" attribute on " + article2 + className + "\" element.";
        } else {
            message = "You are attempting to assign " + article + attachmentName + "\" child to " + article2 + className + "\" element.";
        }

        // The exception only carries the message to the debug log; it is never thrown.
        IllegalArgumentException e = new IllegalArgumentException(message);
        ReportLogger.getLogger().debug(e.getMessage());
    }


    /** default no-op for deleted elements */
    protected void reportDeprecatedElement(ReportElement element)
    {
    }
    /** default no-op for deleted attributes */
    protected void reportDeprecatedAttribute(ReportElement element, String attrName)
    {
    }

    /**
     * determines if an attribute should be retained during and after parsing, or whether it should
     * be cosmetically removed
     * @param attributeValue the value of the string attribute being considered
     * @param env the parsing environment between the parser, the digester, and the model object
     * @param cl the class containing the element that this attribute is attached to
     * @param attributeName the name of the attribute being considered
     * @return the attributeValue if it was not deemed to be deprecated
     */
    public String considerMigration(String attributeValue, XMLParseEnvironment env, ReportElement cl, String attributeName)
    {
        if ( attributeValue == null )
            return null;
        // Order matters. Null passes through first, migration drops the value silently, and only a
        // non-8.1 parse reports the value as deprecated.
        if ( env.isMigration() )
            return null;
        if ( env.is81() == false )
        {
            reportDeprecatedAttribute(cl, attributeName);
            return null;
        }

        return attributeValue;
    }

    /**
     * determines if an attribute should be retained during and after parsing, or whether it should
     * be cosmetically removed
     * @param attributeValue the value of the attribute being considered
     * @param env the parsing environment between the parser, the digester, and the model object
     * @param cl the class containing the element that this attribute is attached to
     * @param attributeName the name of the attribute being considered
     * @return the attributeValue if it was not deemed to be deprecated, false otherwise
     */
    public boolean considerMigration(boolean attributeValue, XMLParseEnvironment env, ReportElement cl, String attributeName)
    {
        // False is returned unchanged, so only a true value is checked and can be dropped.
        if ( ! attributeValue )
            return false;
        if ( env.isMigration() )
            return false;
        if ( env.is81() == false )
        {
            reportDeprecatedAttribute(cl, attributeName);
            return false;
        }

        return attributeValue;
    }

}
