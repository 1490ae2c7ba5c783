package com.ralnoro.bireport.models.util;

import java.sql.SQLException;

/**
 * This class wraps a Throwable, and overrides getLocalizedMessage,
 * getMessage, toString and getStackTrace to produce output in which deeply
 * nested stack traces are compressed to remove noise, either by keeping only
 * a limited number of frames or, with a negative wrap limit, by removing
 * trailing frames of libraries such as Spring, Java, and such. It also
 * reports the root and authoritative causes of nested exceptions.
 * <p>
 * Example:
 * </p>
 *
 * <pre>
 * {@code
 * StackDecoratedThrowable sdt = new StackDecoratedThrowable(t);
 * logger.error(Utils.getMessage("Some.Message"), sdt);
 * }
 * </pre>
 * <p>
 * Only the first n elements of each stack trace (the innermost frames) are
 * printed; the number of suppressed elements is reported instead of the
 * remaining ones.
 * </p>
 * <p>
 * With root cause analysis enabled, the root cause and the authoritative
 * cause are printed before the stack of the wrapped exception.
 * </p>
 */
public class StackDecoratedThrowable extends Throwable {
  /**
   * Root-cause analysis is on for the single-argument constructor and for appendToBuilder.
   */
  static final boolean INCLUDE_ROOT_CAUSE_ANALYSIS = true;
  /**
   * Line breaks in the decorated text use the platform separator.
   */
  private static final String EOL = System.getProperties().getProperty("line.separator");
  private static final int _DEFAULT_WRAP_LIMIT = 5;
  /**
   * Matched by class-name prefix, so the trailing dots stop "javax.servlet." from matching other
   * names that merely start the same way.
   */
  private static final String[] _EXCLUDED_PACKAGES = new String[] { "com.sun.proxy.", "java.", "javax.servlet.",
      "org.apache.", "org.gradle.", "org.junit.", "org.springframework.", "sun.reflect." };

  private final Throwable _target;
  private final int _wrapLimit;
  private final boolean _rootCauseAnalysis;

  /**
   * Creates a new StackDecoratedThrowable wrapping the supplied with default
   * settings.
   * <p>
   * The suppressed wrap limit will default to 5 and the root cause analysis
   * feature will be enabled by default.
   * </p>
   *
   * @param target
   *          the target
   */
  public StackDecoratedThrowable(Throwable target) {
    this(target, _DEFAULT_WRAP_LIMIT, INCLUDE_ROOT_CAUSE_ANALYSIS);
  }

  /**
   * Creates a new StackDecoratedThrowable wrapping the supplied with the
   * given settings.
   *
   * @param target
   *          the target
   * @param wrapLimit
   *          the wrap limit
   * @param rootCauseAnalysis
   *          if true root cause analysis will be peformed.
   */
  public StackDecoratedThrowable(Throwable target, int wrapLimit, boolean rootCauseAnalysis) {
    _target = target;
    _wrapLimit = wrapLimit;
    _rootCauseAnalysis = rootCauseAnalysis;
  }

  /**
   * Returns the Stack Decorated string representation of the throwable.
   *
   * @return the localized message
   */
  @Override
  public String getLocalizedMessage() {
    return getMessage();
  }

  /**
   * Returns the Stack Decorated string representation of the throwable.
   *
   * @return the message
   */
  @Override
  public String getMessage() {
    return this.toString();
  }

  /**
   * Returns an empty StackTraceElement array.
   *
   * @return the stack trace
   */
  @Override
  public StackTraceElement[] getStackTrace() {
    // An empty trace stops log frameworks from printing this wrapper's own frames next to the
    // decorated text.
    return new StackTraceElement[0];
  }

  /**
   * Returns the Stack Decorated string representation of the throwable.
   *
   * @return the string
   */
  @Override
  public String toString() {
    // A null target prints as "null" rather than failing in the chain walks.
    if (null == _target) {
      return "null"; //$NON-NLS-1$
    }

    StringBuilder builder = new StringBuilder();
    this.addThrowable(builder);
    return builder.toString();
  }

  /**
   * Always returns null.
   *
   * @return null
   */
  @Override
  public Throwable getCause() {
    // The causes are already part of the decorated message, so none is
    // reported here to keep printing from appending them again.
    return null;
  }

  /**
   * Counts the trailing stack elements that belong to excluded packages.
   *
   * @param elements
   *          the elements
   * @return the number of lines to suppress
   */
  static int calculateNumberOfLinesToSuppress(StackTraceElement[] elements) {
    int trimmedLines = 0;
    int index = elements.length - 1;
    // Only a contiguous run from the outermost frame counts; the first frame outside the list ends
    // the scan, so excluded frames higher up are kept.
    while (index >= 0) {
      String classname = elements[index].getClassName();

      boolean foundExcludedPackage = false;
      for (String _EXCLUDED_PACKAGE : _EXCLUDED_PACKAGES) {
        if (classname.startsWith(_EXCLUDED_PACKAGE)) {
          trimmedLines++;
          index--;
          foundExcludedPackage = true;
          break;
        }
      }
      if (!foundExcludedPackage) {
        break;
      }
    }
    return trimmedLines;
  }

  /**
   * Appends to builder.
   *
   * @param t
   *          the t
   * @param builder
   *          the builder
   */
  static void appendToBuilder(Throwable t, StringBuilder builder) {
    assert t != null : "cannot append a null Throwable!"; //$NON-NLS-1$

    // Uses the default wrap limit of 5 and root-cause analysis, whatever settings the calling
    // instance has.
    StackDecoratedThrowable sdt = new StackDecoratedThrowable(t);
    sdt.addThrowable(builder);
  }

  /**
   * Return the last authoritative exception, or the last exception in the
   * chain.
   * 
   * @return The last raised, most authoritative, exception in the stack.
   */
  private static Throwable locateAuthoritativeOrLastException(Throwable e) {
    // This follows the same chain as getRootException, so both return the last link; the
    // authoritative section therefore never prints, because it must differ from the root.
    Throwable targetException = getTargetException(e);
    if (targetException != null) {
      return locateAuthoritativeOrLastException(targetException);
    }
    return e;
  }

  /**
   * Get the target root exception.
   * 
   * @return The target root exception.
   */
  private static Throwable getRootException(Throwable throwable) {
    Throwable next = getTargetException(throwable);
    if (next != null) {
      return getRootException(next);
    }
    return throwable;
  }

  /**
   * Get the target exception, if any.
   * 
   * @return The target exception caused by this exception.
   */
  private static Throwable getTargetException(final Throwable throwable) {
    Throwable cause = null;

    // For SQLException the next-exception chain takes precedence, and getCause is used only when
    // it is empty.
    if (throwable instanceof SQLException) {
      SQLException sqlException = (SQLException) throwable;
      cause = sqlException.getNextException();
    }

    if (cause == null) {
      cause = throwable.getCause();
    }

    return cause;
  }

  /**
   * Convert the targeted exception to nicely formatted string, and
   * potentially perform root cause analysis.
   * 
   * @param builder
   *          where the exception is formatted.
   */
  private void addThrowable(StringBuilder builder) {
    // A separator is added only when appending after earlier text in a shared builder.
    if (builder.length() > 0) {
      builder.append(EOL);
    }

    Throwable cause = this._target;

    if (_rootCauseAnalysis) {
      Throwable authoritativeCause = locateAuthoritativeOrLastException(cause);
      Throwable rootCause = getRootException(cause);
      // Prints only when the chain has at least one link; a single exception is printed once,
      // without headers.
      if ((rootCause != null) && (rootCause != cause)) {
        builder.append("Root Cause:          "); //$NON-NLS-1$
        this.appendStackTrace(rootCause, builder);
        builder.append("Which Caused:        "); //$NON-NLS-1$
      }
      if ((authoritativeCause != null) && (authoritativeCause != cause) && (authoritativeCause != rootCause)) {
        builder.append("Authoritative Cause: "); //$NON-NLS-1$
        this.appendStackTrace(authoritativeCause, builder);
        builder.append("Which Caused:        "); //$NON-NLS-1$
      }
    }

    this.appendStackTrace(cause, builder);
  }

  /**
   * Append stack trace.
   *
   * @param t
   *          the t
   * @param builder
   *          the builder
   */
  private void appendStackTrace(Throwable t, StringBuilder builder) {
    builder.append(t).append(EOL);

    StackTraceElement[] elements = t.getStackTrace();
    if (0 == elements.length) {
      return;
    }
    int trimmedLines = this.calculateLinesToTrim(elements);

    // Keeps the innermost frames; with limit 5 and 12 frames, frames 0 to 4 print and "[ 7 lines
    // suppressed ]" follows.
    int lastElementIndex = elements.length - 1 - trimmedLines;
    for (int j = 0; j <= lastElementIndex; j++) {
      builder.append("\tat ").append(elements[j]).append(EOL); //$NON-NLS-1$
    }
    if (0 != trimmedLines) {
      builder.append("\t[ ").append(trimmedLines); //$NON-NLS-1$
      builder.append(" line"); //$NON-NLS-1$
      if (1 != trimmedLines) {
        builder.append("s"); //$NON-NLS-1$
      }
      builder.append(" suppressed ]").append(EOL); //$NON-NLS-1$
    }
  }

  /**
   * Calculate lines to trim.
   *
   * @return the int
   */
  private int calculateLinesToTrim(StackTraceElement[] elements) {
    // A negative limit switches from counting frames to dropping trailing library frames.
    if (this._wrapLimit < 0) {
      return calculateNumberOfLinesToSuppress(elements);
    }
    // A trace no longer than the limit prints in full; a limit of 0 suppresses every frame.
    if (elements.length < this._wrapLimit) {
      return 0;
    }

    return elements.length - this._wrapLimit;
  }
}
