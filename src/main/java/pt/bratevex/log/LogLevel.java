/*
 * Names the wrapper's six levels and parses them from text.
 */
package pt.bratevex.log;

public enum LogLevel {

	TRACE, DEBUG, WARN, INFO, ERROR, FATAL;
	
	public static LogLevel getLevelByName(String name) {
		
		if (name.equalsIgnoreCase(LogLevel.TRACE.toString())) return LogLevel.TRACE;
		if (name.equalsIgnoreCase(LogLevel.DEBUG.toString())) return LogLevel.DEBUG;
		if (name.equalsIgnoreCase(LogLevel.INFO.toString())) return LogLevel.INFO;
		if (name.equalsIgnoreCase(LogLevel.ERROR.toString())) return LogLevel.ERROR;
		if (name.equalsIgnoreCase(LogLevel.FATAL.toString())) return LogLevel.FATAL;
		
		// Any unmatched name falls back to WARN, as "warn" in any case does; a null name throws
		// NullPointerException.
		return LogLevel.WARN;
		
	}
	
}
