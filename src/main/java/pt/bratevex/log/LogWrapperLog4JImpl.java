/*
 * Sends the wrapper's messages to a named Log4J logger that bypasses the root's appenders and
 * prints bare lines to standard output. Construction falls back to Log4J's basic console setup
 * only when no logger has an appender yet. Levels map directly onto Log4J levels, except TRACE,
 * which Log4J runs as DEBUG while a flag remembers it. addInterceptor later routes this logger's
 * messages, and those reaching the root, to a callback through a wrapper around the root's FILE
 * appender.
 */
package pt.bratevex.log;

import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.ErrorHandler;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * A Log4J implementation of the log wrapper.
 * 
 *
 */
public class LogWrapperLog4JImpl
		extends BaseLogWrapper {

	/**
	 * Treats Log4J as configured when the root logger, or any logger Log4J currently knows,
	 * already has at least one appender.
	 */
	private static boolean isConfigured() {
		
		Enumeration<?> appenders = org.apache.log4j.Logger.getRootLogger().getAllAppenders();
		
		if (appenders.hasMoreElements()) {
			return true;
		}
		
		Enumeration<?> loggers = LogManager.getCurrentLoggers();
		while (loggers.hasMoreElements()) {
			
			org.apache.log4j.Logger currentLogger = (org.apache.log4j.Logger) loggers.nextElement();
			
			if (currentLogger.getAllAppenders().hasMoreElements()) {
				
				return true;
				
			}
			
		}
		
		return false;
		
	}
	
	private org.apache.log4j.Logger	logger;

	// Log4J is set to DEBUG for TRACE, so the trace level is tracked here
	private boolean	traceLevel = false;

	public LogWrapperLog4JImpl() {

		this.init ("");

	}

	public LogWrapperLog4JImpl(String loggerName) {

		this.init (loggerName);

	}

	/**
	 * Swaps the root "FILE" appender for a wrapper. The wrapper forwards every call to the removed
	 * appender, if there was one, and also feeds the interceptor. This log wrapper's own logger, whose
	 * additivity is off, passes its messages to the appender wrapper as well, so that the interceptor
	 * hears them too.
	 */
	public void addInterceptor(ILoggerInterceptor interceptor) {
		
		// Captured once, so both appenders below compare against and delegate to this logger.
		final org.apache.log4j.Logger thisLogger = this.logger;
		Appender fileAppender = org.apache.log4j.Logger.getRootLogger().getAppender("FILE");
		
		// Without a FILE appender the wrapper below forwards nothing and has no name or layout, so
		// it only feeds the interceptor.
		if (fileAppender != null) {
			org.apache.log4j.Logger.getRootLogger().removeAppender(fileAppender);
		}
		
		Appender interceptorAppender = new FileAppender() {
			
			// getName is final, so the wrapper takes the removed appender's name for lookups by name.
			{
				name = fileAppender == null ? null : fileAppender.getName();
			}
			
			@Override
			public void addFilter(Filter newFilter) {
				
				if (fileAppender != null) {
					fileAppender.addFilter(newFilter);
				}
				
			}

			@Override
			public void clearFilters() {
				
				if (fileAppender != null) {
					fileAppender.clearFilters();
				}
				
			}

			@Override
			public void close() {
				
				if (fileAppender != null) {
					fileAppender.close();
				}
				
			}

			@Override
			public void doAppend(LoggingEvent event) {
				
				// This wrapper's own messages stay out of the delegate, as they stay out of every root
				// appender.
				if (fileAppender != null && event.getLogger() != thisLogger) {
					fileAppender.doAppend(event);
				}
				
				// Gated by this wrapper's level even for events from other loggers: at WARN, an
				// INFO event from elsewhere still reaches the file but not the interceptor.
				if (thisLogger.isEnabledFor(event.getLevel())) {
					
					// With no delegate layout, the rendered message is passed without any layout
					// decoration.
					if (this.getLayout() == null) {
						interceptor.onLogMessage(event.getRenderedMessage());
					}
					else {
						interceptor.onLogMessage(this.getLayout().format(event));
					}
				
				}
				
			}

			@Override
			public ErrorHandler getErrorHandler() {
				return fileAppender == null ? null : fileAppender.getErrorHandler();
			}

			@Override
			public Filter getFilter() {
				return fileAppender == null ? null : fileAppender.getFilter();
			}

			@Override
			public Layout getLayout() {
				return fileAppender == null ? null : fileAppender.getLayout();
			}

			@Override
			public boolean requiresLayout() {
				return fileAppender != null && fileAppender.requiresLayout();
			}

			@Override
			public void setErrorHandler(ErrorHandler errorHandler) {
				
				if (fileAppender != null) {
					fileAppender.setErrorHandler(errorHandler);
				}
				
			}

			@Override
			public void setLayout(Layout layout) {
				
				if (fileAppender != null) {
					fileAppender.setLayout(layout);
				}
				
			}

			@Override
			public void setName(String name) {
				
				if (fileAppender != null) {
					fileAppender.setName(name);
				}
				
			}
			
			@Override
			public void setThreshold(Priority threshold) {
				
				if (fileAppender instanceof AppenderSkeleton) {
					((AppenderSkeleton) fileAppender).setThreshold(threshold);
				}
				
			}
			
		};
		
		// Root events now reach the interceptor appender; this logger's additivity is off, so its
		// own events need the extra appender added next.
		org.apache.log4j.Logger.getRootLogger().addAppender(interceptorAppender);
		// Leaves closing to the root, so that a later wrapper clearing this logger's appenders does
		// not close the FILE appender.
		thisLogger.addAppender(new AppenderSkeleton() {
			
			@Override
			protected void append(LoggingEvent event) {
				interceptorAppender.doAppend(event);
			}
			
			@Override
			public void close() {
			}
			
			@Override
			public boolean requiresLayout() {
				return false;
			}
			
		});
		
	}
	
	protected void applyCustomConfiguration() {

	    // With additivity off and old appenders removed, messages reach only the console appender
	    // added below, and building another wrapper for the same name does not double the output.
	    this.logger.setAdditivity(false);
	    this.logger.removeAllAppenders();
	    
		// Prints the message alone plus a line separator, so the indentation prefix added by log
		// is its only decoration.
		PatternLayout layout = new PatternLayout("%m%n");
		
		ConsoleAppender appender = new ConsoleAppender(layout);
		
		appender.setName(logger.getName());
		appender.setThreshold(Priority.DEBUG);
		appender.setTarget("System.out");
		
		logger.addAppender(appender);
	}

	public LogLevel getLevel() {

		// Checked first because TRACE and DEBUG both leave Log4J at DEBUG.
		if (this.traceLevel) {
			return LogLevel.TRACE;
		}

		if (this.logger.getLevel() == Level.DEBUG) {
			
			return LogLevel.DEBUG;
			
		} else if (this.logger.getLevel() == Level.WARN) {
			
			return LogLevel.WARN;
			
		} else if (this.logger.getLevel() == Level.ERROR) {
			
			return LogLevel.ERROR;
			
		} else if (this.logger.getLevel() == Level.FATAL) {
			
			return LogLevel.FATAL;
			
		}

		// Also the result when the logger has no level of its own or any other Log4J level; a
		// fresh logger in a configured setup thus reports INFO, so isInfoEnabled is true and
		// isDebugEnabled false.
		return LogLevel.INFO;
	}

	private void init (String loggerName) {

	    this.logger = org.apache.log4j.Logger.getLogger(loggerName);

	    if (!isConfigured()) {

	    	// Only in this unconfigured case does the logger get an explicit level; otherwise it
	    	// keeps whatever level it had, possibly none.
	    	logger.setLevel(Level.WARN);
	    	
	    	// Adds a console appender to the root, which this logger's own messages skip once
	    	// additivity is turned off.
	    	BasicConfigurator.configure();
	    	
	    }
	    
	    applyCustomConfiguration();
	}

	public void setLevel(LogLevel level) {
		
		this.setLevel(level,  false);
		
	}

	public void setLevel(LogLevel level, Boolean changeAppenderLevel) {

		// Set before the switch so getLevel can tell TRACE from DEBUG; any other level clears it.
		traceLevel = level == LogLevel.TRACE;

		switch (level) {
            case TRACE :
                this.logger.setLevel(Level.DEBUG);
                break;
            case DEBUG :
                this.logger.setLevel(Level.DEBUG);
                break;
            case WARN :
                this.logger.setLevel(Level.WARN);
                break;
            case ERROR :
                this.logger.setLevel(Level.ERROR);
                break;
            case FATAL :
                this.logger.setLevel(Level.FATAL);
                break;
            case INFO :
            default :
                this.logger.setLevel(Level.INFO);
		}
		
		if (changeAppenderLevel != null && changeAppenderLevel) {
			
			ConsoleAppender console = (ConsoleAppender)LogManager.getRootLogger().getAppender("CONSOLE");
			
			if (console != null) {
				console.setThreshold(Level.toLevel(level.name()));
			}

			// After addInterceptor this lookup finds the interceptor appender, which carries the
			// removed appender's name and passes the threshold on to it.
			FileAppender file = (FileAppender)LogManager.getRootLogger().getAppender("FILE");
			
			if (file != null) {
				file.setThreshold(Level.toLevel(level.name()));
			}
		}
		
	}

	protected void writeLog(LogLevel level, Object message) {

		// TRACE is written at Log4J DEBUG, so a trace message appears whenever the logger is at
		// DEBUG, whether setTraceLogLevel or setDebugLogLevel put it there.
		switch (level) {
			case TRACE :
				this.logger.debug(message);
				break;
			case DEBUG :
				this.logger.debug(message);
				break;
			case WARN :
				this.logger.warn(message);
				break;
			case ERROR :
				this.logger.error(message);
				break;
			case FATAL :
				this.logger.fatal(message);
				break;
			case INFO :
			default :
				this.logger.info(message);
				break;
		}
	}
}
