package com.ralnoro.bireport.models.xml;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Pool of SAX parsers and document builders, allowing parser instances to be
 * reused instead of being created for every parse. Until the pool is loaded,
 * a new instance is created on every request.
 */
public class XMLParserPool {
    /**
     * Process-wide pool of SAX parsers and document builders; pools are lock-free queues so
     * threads can borrow and return parsers concurrently.
     */
    private static final ReportLogger logger = ReportLogger.getElementLogger(XMLParserPool.class.getName());
    private static Object synchronizeHelper = new Object();
    private static XMLParserPool singleton = new XMLParserPool();
    //can we safely use saxParserPool?
    private boolean loaded = false;

    public static XMLParserPool getInstance(){
        return singleton;
    }

    private final Queue<SAXParser> saxParserPool = new ConcurrentLinkedQueue<SAXParser>();
    private final Queue<DocumentBuilder> documentBuilderPool = new ConcurrentLinkedQueue<DocumentBuilder>();

    public int size() {
        return saxParserPool.size();
    }

    /**
     * Load the pool with the number of instances provided. If the pool holds fewer
     * parsers than requested, new parsers and document builders are created until the
     * requested value is met. If there are too many parsers in the pool, the surplus
     * parsers are removed.
     * @param count the number of instances of SAXParser and DocumentBuilder to create for
     * parse requests.
     * @throws ParserConfigurationException
     * @throws SAXException
     */
    public void load(int count) throws ParserConfigurationException, SAXException {
        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();


        // Every factory used to build pooled or fallback instances is hardened the same way, so a
        // borrowed parser never depends on which path created it.
        XMLParse.protectAgainstExternalEntityAttacks(documentBuilderFactory);
        XMLParse.protectAgainstExternalEntityAttacks(saxParserFactory);

        SAXParser parser;
        DocumentBuilder builder;
        //create requested or necessary number of instances
        int currentSize = saxParserPool.size();
        if (currentSize < count) {
            // Each iteration adds one parser and one builder, so both pools grow together.
            for (long i = currentSize; i < count; i++) {
                parser = saxParserFactory.newSAXParser();
                saxParserPool.add(parser);
                builder = documentBuilderFactory.newDocumentBuilder();
                documentBuilderPool.add(builder);
            }
        }
        //reduce instances if necessary
        else if ( currentSize > count){
            // Only the parser pool is shrunk; builders are left as they are.
            for (int i = count; i < currentSize; i++){
                saxParserPool.poll();
            }
        }

        // After load, borrowing draws from the pool and release returns instances to it; before
        // load, every request builds a new instance.
        loaded = true;
    }

    /**
     * When the pool is empty it waits up to three times 100 ms (about 300 ms in all) for a
     * released parser before building a new one.
     */
    public SAXParser getSAXParser() throws ParserConfigurationException, SAXException, InterruptedException {
        SAXParser parser;
        if (loaded) {
            logger.debug("Getting parser from pool");
            parser = saxParserPool.poll();
            if (parser == null){
                Thread.sleep(100);
                logger.debug("Attempt 2");
                parser = saxParserPool.poll();
                if (parser == null){
                    Thread.sleep(100);
                    logger.debug("Attempt 3");
                    parser = saxParserPool.poll();
                    if (parser == null){
                        Thread.sleep(100);
                        logger.debug("Attempt 4");
                        parser = saxParserPool.poll();
                        if (parser==null)
                        {
                            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
                            XMLParse.protectAgainstExternalEntityAttacks(saxParserFactory);
                            parser = saxParserFactory.newSAXParser();
                            logger.debug("Initialized new parser");
                        }
                    }
                }
            }
        }else{
            // This logs only when element logging is enabled, unlike the pooled path.
            if (ReportElement.isOkayLogging())
                logger.debug("Pool is not initialized - instantiating new parser");

            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            XMLParse.protectAgainstExternalEntityAttacks(saxParserFactory);
            parser = saxParserFactory.newSAXParser();
        }

        return parser;
    }

    public DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilder builder;
        if (loaded) {
            // Unlike SAX parsers, an empty builder pool creates a new builder at once without
            // waiting.
            builder = documentBuilderPool.poll();
            if (builder == null){
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                XMLParse.protectAgainstExternalEntityAttacks(factory);
                builder = factory.newDocumentBuilder();
                logger.debug("Initialized new document builder");
            }
        } else {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            XMLParse.protectAgainstExternalEntityAttacks(factory);
            builder = factory.newDocumentBuilder();
        }

        return builder;
    }

    /**
     * Release the SAX parser back to the pool if pooling is enabled. If the parser
     * does not implement reset(), a new parser is put in the pool instead.
     *
     * @param parser The parser to be released.   
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public void release(SAXParser parser) throws SAXException, ParserConfigurationException {
        // Before load, released parsers are simply dropped.
        if (loaded) {
            try{
                // reset() clears state from the previous parse so the next borrower starts fresh;
                // parsers lacking it are replaced rather than pooled dirty.
                parser.reset();
            }catch (UnsupportedOperationException e) {
                //replace the parser with a new one
                SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
                XMLParse.protectAgainstExternalEntityAttacks(saxParserFactory);
                parser =  saxParserFactory.newSAXParser();
                logger.warn("reset() not implemented, initialized new parser");
            }

            //We can now return the parser back to the pool
            saxParserPool.offer(parser);
        }
        //else do nothing
    }

    /**
     * Release the DocumentBuilder back to the pool if pooling is enabled.
     *
     * @param builder The document builder to be released.
     */
    public void release(DocumentBuilder builder){
        // The builder is reset even when pooling is off.
        builder.reset();
        if (loaded)
            //We can now return the builder back to the pool
            documentBuilderPool.offer(builder);
        //else do nothing
    }

    public int parserPoolSize()
    {
        return saxParserPool.size();
    }

    public int builderPoolSize()
    {
        return documentBuilderPool.size();
    }
}
