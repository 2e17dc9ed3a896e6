package pt.bratevex.log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Implementation of a Log4J appender that will pass the calls to the {@link ILoggerAppender} instance.
 */
public class Log4JCustomAppender extends AppenderSkeleton {

    /**
     * The appender to pass the calls.
     */
    protected ILoggerAppender logAppender;

    /**
     * Sets the appender to pass the calls to and a message-only layout.
     */
    public Log4JCustomAppender(ILoggerAppender logAppender) {
        this.logAppender = logAppender;
        // The layout adds only the message and line separator, because append prefixes the level
        // itself.
        this.setLayout(new PatternLayout("%m%n"));
    }

    /**
     * Format the string for "event" and pass it to the "logAppender" instance set.
     */
    @Override
    protected void append(LoggingEvent event) {
        String message = layout.format(event);

        // Pads the level name to 7 characters so messages line up; "INFO" becomes "INFO   " before
        // the message.
        this.logAppender.onLogMessage(String.format("%-7s", event.getLevel().toString()) + message);
    }

    @Override
    public void close() {
    }

    @Override
    public boolean requiresLayout() {
        // append always formats through the layout.
        return true;
    }
}
