/*
 * Keeps one shared wrapper, created on first request; later calls reuse it, even when they name
 * another logger, and only change its level.
 */
package pt.bratevex.log;

public class Logger {

	static ILogWrapper logger;

	public static ILogWrapper getLogger() {

		if (logger == null) {
			logger = new LogWrapperLog4JImpl();
		}

		return logger;
	}

	public static ILogWrapper getLogger(LogLevel level) {

		getLogger();
		
		logger.setLevel(level);

		return logger;
	}
	
	public static ILogWrapper getLogger(String loggerName, LogLevel level) {

		
		if (logger == null) {
			logger = new LogWrapperLog4JImpl(loggerName);
		}

		logger.setLevel(level);
		
		return logger;
	}

}
