package com.ralnoro.bireport.models.util;

/**
 * This is the base class for all exceptions thrown within the report models.
 */
public class ReportModelException extends Exception
	{
		//@formatter:off
		public static final int BAD_PARAMETER=5, ENTRY_WRONG_TYPE=6, REPORT_NOT_FOUND=7, OPERATION_FAILED=9;
		//@formatter:on

		@Override
		public String getMessage()
		{
			// Only the (Throwable, String) constructor sets _rootCause. Causes passed to the
			// three-argument constructor go to super and are not appended here.
			return super.getMessage()+(_rootCause != null? "\n root cause:"+_rootCause.getMessage(): "");
		}
		private Throwable _rootCause=null;
		
	/**
	 * Default constructor, here for completeness.
	 */
	public ReportModelException()
		{
			super();
		}

	/**
	 * Constructor with just an error message.
	 * 
	 * @param message
	 *            The message for this exception.
	 */
	public ReportModelException( String message )
		{
			super( message );
		}

	/**
	 * Create the <code>ReportModelException</code> for the given <code>cause</code> and <code>message</code>
	 * @param rootCause The root cause of the exception.
	 * @param message The message to display.
	 */
	public ReportModelException(Throwable rootCause, String message) 
		{
			super(message);
			// The cause is kept in a separate field, not as the standard cause, so getCause
			// returns null for exceptions built this way.
			_rootCause=rootCause ;
		}
	/**
	 * Constructor with reason code, error message, and a
	 * root exception to encapsulate.
	 * @param reasonCode The reason code.
	 * @param message The message to display.
	 * @param rootException The Java exception that caused this to occur.
	 */
	public ReportModelException( int reasonCode, String message, Throwable rootException )
		{
			super( message, rootException );
			// Constructors without a reason code leave it at 0, which is the same code the JSON
			// utility passes explicitly.
			_reasonCode = reasonCode;
		}

	/**
	 * Constructor with message and a reason code, but no root cause. 
	 * @param reasonCode The reason code.
	 * @param errorMsg The message to display.
	 */
	public ReportModelException( int reasonCode, String errorMsg )
		{
			super( errorMsg );
			_reasonCode = reasonCode;
		}

	/**
	 * Get the reason field.
	 * 
	 * @return The reason field.
	 */
	public int getReasonCode()
		{
			return _reasonCode;
		}

	/**
	 * Set the reason field.
	 * 
	 * @param reasonCode
	 *            The new reason value.
	 */
	public void setReasonCode( int reasonCode )
		{
			_reasonCode = reasonCode;
		}

	/** The reason code of this exception. */
	private int _reasonCode;

	}
