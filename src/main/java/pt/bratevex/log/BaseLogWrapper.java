package pt.bratevex.log;

/**
 * An abstract class that implements the ILogWrapper interface.
 * The abstract method writeLog(LogLevel, Object) must be invoked on
 * the different log level method invocations.
 * The setLevel method must also be implemented. 
 * 
 *
 */
public abstract class BaseLogWrapper implements ILogWrapper {

    /**
     * Holds two spaces per indentation step and is prefixed to every message passed to log.
     */
    protected String indentationString = "";
    
	/* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#debug(java.lang.Object)
     */
    public void debug(Object message) {
        log(LogLevel.DEBUG,
                message);
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#decreaseIndentation()
     */
    public synchronized void decreaseIndentation() {
        synchronized (indentationString) {
            if (indentationString.length() >= 2) {
                indentationString = indentationString.substring(2);
            }
        }
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#error(java.lang.Object)
     */
    public void error(Object message) {
        log(LogLevel.ERROR,
                message);
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#fatal(java.lang.Object)
     */
    public void fatal(Object message) {
        log(LogLevel.FATAL,
                message);
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#getIndentationString()
     */
    public String getIndentationString() {
        return indentationString;
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#increaseIndentation()
     */
    public synchronized void increaseIndentation() {
        synchronized (indentationString) {
            indentationString = indentationString + "  ";
        }
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#info(java.lang.Object)
     */
    public void info(Object message) {
        log(LogLevel.INFO,
                message);
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#isDebugEnabled()
     */
    public boolean isDebugEnabled() {
        return isTraceEnabled() || getLevel() == LogLevel.DEBUG;
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#isErrorEnabled()
     */
    public boolean isErrorEnabled() {
        return isWarnEnabled() || getLevel() == LogLevel.ERROR;
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#isFatalEnabled()
     */
    public boolean isFatalEnabled() {
        return isErrorEnabled() || getLevel() == LogLevel.FATAL;
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#isInfoEnabled()
     */
    public boolean isInfoEnabled() {
        return isDebugEnabled() || getLevel() == LogLevel.INFO;
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#isTraceEnabled()
     */
    public boolean isTraceEnabled() {
        return getLevel() == LogLevel.TRACE;
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#isWarnEnabled()
     */
    public boolean isWarnEnabled() {
        return isInfoEnabled() || getLevel() == LogLevel.WARN;
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#log(pt.bratevex.log.LogLevel, java.lang.Object)
     */
    public final void log(LogLevel level,
			Object message) {		
		// String concatenation turns a null message into the text "null", so writeLog always
		// receives a non-null String.
		writeLog(level, indentationString + message);
	}

	/* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#setDebugLogLevel()
     */
    public void setDebugLogLevel() {
        setLevel(LogLevel.DEBUG);
    }
	
    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#setErrorLogLevel()
     */
    public void setErrorLogLevel() {
        setLevel(LogLevel.ERROR);

    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#setFatalLogLevel()
     */
    public void setFatalLogLevel() {
        setLevel(LogLevel.FATAL);

    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#setInfoLogLevel()
     */
    public void setInfoLogLevel() {
        setLevel(LogLevel.INFO);
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#setTraceLogLevel()
     */
    public void setTraceLogLevel() {
        setLevel(LogLevel.TRACE);
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#setWarnLogLevel()
     */
    public void setWarnLogLevel() {
        setLevel(LogLevel.WARN);
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#trace(java.lang.Object)
     */
    public void trace(Object message) {
        log(LogLevel.TRACE,
                message);
    }

    /* (non-Javadoc)
     * @see pt.bratevex.log.ILogWrapper#warn(java.lang.Object)
     */
    public void warn(Object message) {
        log(LogLevel.WARN,
                message);
    }

    /**
     * Receives the already-indented message text. The shown implementation maps each LogLevel to
     * the matching Log4J call.
     */
    protected abstract void writeLog(LogLevel level,
			Object message);
}
