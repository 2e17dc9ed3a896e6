/*
 * Declares the logging operations the rest of the program calls: a method per level, level checks
 * and setters, an indentation prefix that callers widen and narrow around nested work, and
 * registration of interceptors that are handed log messages. BaseLogWrapper builds most of these
 * on getLevel, setLevel and writeLog.
 */
package pt.bratevex.log;

/**
 * A generic interface to a log implementation.
 * 
 *
 */
public interface ILogWrapper {

    public void addInterceptor(ILoggerInterceptor interceptor);
    
	public void debug(Object message);

	public void decreaseIndentation();

	public void error(Object message);

	public void fatal(Object message);

	public String getIndentationString();
	
	public LogLevel getLevel();

	public void increaseIndentation();

	public void info(Object message);

	public boolean isDebugEnabled();

	public boolean isErrorEnabled();

	public boolean isFatalEnabled();

	public boolean isInfoEnabled();

	public boolean isTraceEnabled();

	public boolean isWarnEnabled();

	public void log(LogLevel level,
			Object message);

	public void setDebugLogLevel();

	public void setErrorLogLevel();

	public void setFatalLogLevel();

	public void setInfoLogLevel();

	public void setLevel(LogLevel level);
	
	public void setLevel(LogLevel level, Boolean changeAppenderLevel);

	public void setTraceLogLevel();

	public void setWarnLogLevel();

	public void trace(Object message);
	
	public void warn(Object message);
}
