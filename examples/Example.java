/*
 * Runs five console demonstrations against one shared wrapper obtained from Logger at INFO:
 * filtering by level, one step of indentation, an interceptor that also receives a WARN from an
 * unrelated Log4J logger, a Log4JCustomAppender on its own logger, and name lookup in LogLevel.
 * The steps run in order on the same wrapper, so the interceptor added in step three stays
 * attached for the rest of the run.
 */
import pt.bratevex.log.ILogWrapper;
import pt.bratevex.log.Log4JCustomAppender;
import pt.bratevex.log.LogLevel;
import pt.bratevex.log.Logger;

/**
 * Shows the shared logger, its levels and indentation, an interceptor and a custom appender.
 */
public class Example {

	public static void main(String[] args) {

		System.out.println("1. Shared logger at INFO, one message per level (TRACE and DEBUG are dropped):");
		ILogWrapper log = Logger.getLogger(LogLevel.INFO);
		log.trace("trace message");
		log.debug("debug message");
		log.info("info message");
		log.warn("warn message");
		log.error("error message");
		log.fatal("fatal message");

		System.out.println("2. Indented once, then back:");
		log.increaseIndentation();
		log.info("indented message");
		log.decreaseIndentation();
		log.info("message back at the margin");

		System.out.println("3. Interceptor hears the shared logger and a WARN of another Log4J logger (Log4J's own console prints that too):");
		log.addInterceptor(message -> System.out.println("interceptor got: " + message));
		log.warn("written by the shared logger");
		org.apache.log4j.Logger.getLogger("example.other").warn("written by another logger");

		System.out.println("4. Log4JCustomAppender hands the padded line to its ILoggerAppender:");
		org.apache.log4j.Logger custom = org.apache.log4j.Logger.getLogger("example.custom");
		// With additivity off, this logger's events don't also go to its parent loggers'
		// appenders, so only the custom appender prints the message.
		custom.setAdditivity(false);
		custom.addAppender(new Log4JCustomAppender(line -> System.out.print("appender got: " + line)));
		custom.info("custom message");

		System.out.println("5. LogLevel.getLevelByName(\"debug\") = " + LogLevel.getLevelByName("debug")
				+ ", getLevelByName(\"verbose\") = " + LogLevel.getLevelByName("verbose"));
	}
}
