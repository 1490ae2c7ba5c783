/*
 * Wraps an SLF4J logger named by a context string, and keeps one shared instance per context name
 * in a static map. Instance methods forward messages at fixed levels and call toString on each
 * message, so a null message throws NullPointerException. The static easy helpers turn any object
 * into a context name, fetch or create the cached logger for it, and log one message. A null
 * context falls back to the ReportElement class name, except in the constructor, which names the
 * logger after its caller instead.
 */
package com.ralnoro.bireport.models.util;

import com.ralnoro.bireport.models.ReportElement;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportLogger
	{
	//@formatter:off
	public static final int FATAL=0,ERROR=1,WARN=2,INFO=3,DEBUG=4;
	//@formatter:on
	private final Logger _log;

	public ReportLogger( String context )
		{
			super();
			// without a context, name the logger after the calling class
			if ( null == context )
				{
					// A new throwable's trace starts at this constructor, so index 1 is the frame
					// that called it; a trace shorter than two leaves only the fixed fallback
					// name.
					Throwable t = new NullPointerException();
					StackTraceElement[] stackTrace = t.getStackTrace();
					if ( null == stackTrace || stackTrace.length < 2 )
						{
							context = ReportLogger.class.getName() + ".[unknown caller]";
						}
					else
						{
							context = stackTrace[1].getClassName();
						}
				}
			_log = LoggerFactory.getLogger( context );
		}

	public void debug( Object message )
		{
			_log.debug( message.toString() );
		}

	public void debug( String template, Object one, Object two )
		{
			String spliced = template.replace( "{}", String.valueOf( one ) );
			spliced = spliced.replace( "{}", String.valueOf( two ) );
			_log.debug( spliced );
		}

	public void error( Object message )
		{
			_log.error( message.toString() );
		}

	public void info( Object message )
		{
			_log.info( message.toString() );
		}

	boolean isDebugEnabled()
		{
			return _log.isDebugEnabled();
		}

	boolean isTraceEnabled()
		{
			return _log.isTraceEnabled();
		}

	public void log( int level, Object message, Throwable t )
		{
			// FATAL is logged as error; DEBUG and any other unknown level fall through to debug.
			switch ( level )
				{
				case FATAL:
				case ERROR:
					{
						_log.error( message.toString(), t );
						break;
					}
				case WARN:
					{

						_log.warn( message.toString(), t );
						break;
					}
				case INFO:
					{

						_log.info( message.toString(), t );
						break;
					}
				default:
					{
						_log.debug( message.toString(), t );
					}
				}
		}

	public void warn( Object message )
		{
			_log.warn( message.toString() );
		}

	public static void easyDebug( Object obj, String msg )
		{
			// Each call looks up the cached logger again and creates it on first use for that
			// context name.
			ReportLogger logger = getElementLogger( getElementLoggerContext( obj ) );
			logger.debug( msg );
		}

	public static void easyInfo( Object obj, String msg )
		{
			ReportLogger logger = getElementLogger( getElementLoggerContext( obj ) );
			logger.info( msg );
		}

	public static void easyWarn( Object obj, String msg )
		{
			ReportLogger logger = getElementLogger( getElementLoggerContext( obj ) );
			logger.warn( msg );
		}

	public static void easyError( Object obj, String msg )
		{
			ReportLogger logger = getElementLogger( getElementLoggerContext( obj ) );
			logger.error( msg );
		}

	public void error( String msg, Throwable t )
		{
			// Only the integer passed to the wrapper differs between the two branches.
			if ( this._log.isDebugEnabled() )
				{
					this._log.error( msg, new StackDecoratedThrowable( t, FATAL + 4, false ) );
				}
			else
				{
					this._log.error( msg, new StackDecoratedThrowable( t, FATAL, false ) );
				}
		}

	private static final String _defaultElementLoggerContext = ReportElement.class.getName();

	public static String getDefaultElementLoggerContext()
		{
			return _defaultElementLoggerContext;
		}

	private static final Map<String, ReportLogger> _elementLoggerMap = new HashMap<String, ReportLogger>();

	public static ReportLogger getElementLogger( ReportElement context )
		{
			if ( null == context )
				{
					// Falls back to the default context; getLogger passes a non-null name, so the
					// call chain ends there.
					return getLogger();
				}
			return getElementLogger( context.getClass().getName() );
		}

	public static ReportLogger getElementLogger( String context )
		{
			if ( null == context )
				{
					return getLogger();
				}
			ReportLogger rval = null;
			// Holding the map's lock makes lookup and insert one step, so concurrent callers with
			// the same context share one instance rather than each creating and storing its own.
			synchronized ( _elementLoggerMap )
				{
					rval = _elementLoggerMap.get( context );
					if ( null == rval )
						{
							rval = new ReportLogger( context );
							_elementLoggerMap.put( context, rval );
						}
				}
			return rval;
		}

	public static ReportLogger getLogger()
		{
			return getElementLogger( _defaultElementLoggerContext );
		}

	private static String getElementLoggerContext( Object obj )
		{
			String context = null;
			if ( null == obj )
				{
					context = _defaultElementLoggerContext;
				}
			else
				{
					Class<? extends Object> loggingContextClass = obj.getClass();
					// A Class is named by its own name, a String is used as given, and anything
					// else is named by its runtime class: String.class gives "java.lang.String",
					// "my.ctx" gives "my.ctx", and an Integer gives "java.lang.Integer".
					if ( loggingContextClass == Class.class )
						{
							context = ( (Class<?>) obj ).getName();
						}
					else if ( loggingContextClass == String.class )
						{
							context = (String) obj;
						}
					else
						{
							context = loggingContextClass.getName();
						}
				}
			return context;
		}
	}
