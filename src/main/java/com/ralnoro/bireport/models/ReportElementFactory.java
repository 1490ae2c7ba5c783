/*
 * Rebuilds model elements from Rom beans (DTOs). makeResolvedReportElement creates a fresh
 * ReportElementDictionary, seeds its name factory from a report bean's NextUniqueNameIndex, and
 * builds the tree through makeReportElement. It then runs the postponed name resolvers the
 * dictionary collected. Those run only after construction finishes, so every element registered
 * under a key or unique name during loading is already in the dictionary. makeReportElementQuick
 * skips that resolving step.
 */
package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.PostponedNameResolver;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.names.UniqueNameFactory;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.RomSASReport;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.ReportLogger;
import com.ralnoro.bireport.models.xml.XMLParse;

import java.util.Iterator;
import java.util.List;

public abstract class ReportElementFactory
{
    public static ReportElement makeResolvedReportElement(RomReportElementInterface romBeanInterface)
    {
        ReportElementDictionary dictionary = new ReportElementDictionary();

        // makes sure that the rebooted report still uses the old naming sequences, 
        // if a previous UniqueNameFactory was in place with a NextUniqueNameIndex 
        // that was non-zero.
        
        if( romBeanInterface instanceof RomSASReport )// start new UniqueNameFactory with value of NextUniqueNameIndex
        {
            RomSASReport rr = (RomSASReport) romBeanInterface;
            // Only a positive index replaces the name factory; at zero the dictionary keeps its
            // default factory, so generated names start from that factory's own sequence.
            if ( rr.getNextUniqueNameIndex() > 0 )
            {
                UniqueNameFactory unf = UniqueNameFactory.getInstance(rr.getNextUniqueNameIndex());
                dictionary.setNameFactory(unf);
            }
        }

        ReportElement created = (ReportElement)ReportElementFactory.makeReportElement(romBeanInterface, dictionary);

        List<PostponedNameResolver> myList = dictionary.getReferenceResolvers();
        Iterator<PostponedNameResolver> iterator = myList.iterator();
        while ( iterator.hasNext() )
        {
            PostponedNameResolver resolver = iterator.next();
            resolver.resolve(dictionary);
        }
        return created;
    }

    public static ReportElementInterface makeReportElement(RomReportElementInterface romBeanInterface, ReportElementDictionary beanToElementMap)
    {
        // A null bean yields null.
        ReportElement newElement = null;
        if ( romBeanInterface != null )
        {
            String key = ((RomReportElement) romBeanInterface).getKey();
            // Looking up the bean key first means a bean reached twice maps to one element
            // instance. A bean with an empty key always gets a new element.
            if (Utils.isNotEmpty(key)) 
                newElement = beanToElementMap.get(key);
            if (newElement == null)
            {
                // look up the Java model class for this Rom Bean
                Class jromClass = XMLParse.getJRomForRomBean(romBeanInterface.getClass());
                if ( jromClass == null )
                {
                    // A bean class with no mapped model class fails loudly rather than returning
                    // null.
                    throw new IllegalArgumentException("Invalid Rom Bean (DTO) for Java BIRD model instantiation: " + romBeanInterface.getClass());
                }
                try 
                {
                    Object newInstance = jromClass.newInstance();
                    if (newInstance != null && newInstance instanceof ReportElement )
                    {
                        newElement = (ReportElement)newInstance;
                    }
                }
                catch (Exception e)
                {
                    // Instantiation failures are only warned about. newElement stays null, the
                    // finally block skips loading, and the caller receives null.
                    ReportLogger.easyWarn(romBeanInterface, "Cannot instantiate Java Rom from Rom Bean");
                }
                finally
                {
                    if (newElement != null)
                    {
                        // loadFromRomBean registers the element under its bean key and links its
                        // parent. It may also generate a name when the bean carries none.
                        newElement.loadFromRomBean(romBeanInterface, beanToElementMap);
                        // link it in if it is a uniquely named element
                        if ( newElement instanceof UniquelyNamedElementInterface )
                        {
                            String uniqueName = ((UniquelyNamedElementInterface)newElement).getName();
                            // The element is also registered under its unique name, which may be
                            // the name just generated, so name-based resolvers can find it.
                            if ( Utils.isNotEmpty(uniqueName) )
                                beanToElementMap.put(uniqueName, newElement);
                        }
                    }
                }
            }
        }
        return newElement;
    }

    /**
     * allows a single element + attributes + non-composite children to be created simply via Reflection and make bean and makeElement
     * @param romBeanInterface
     * @return the loaded ReportElement
     */
    public static ReportElementInterface makeReportElementQuick(RomReportElementInterface romBeanInterface)
    {
        // Each call uses a new dictionary, so no keys are shared with other calls and collected
        // resolvers are never run.
        return makeReportElement(romBeanInterface, new ReportElementDictionary());
    }
}
