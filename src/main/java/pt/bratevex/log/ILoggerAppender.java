package pt.bratevex.log;

/**
 * Interface for an appender that receives the formatted log messages.
 */
public interface ILoggerAppender {

    /**
     * For each call to the available Logger methods, this method will be called with the formatted string.
     * @param msg The string formatted.
     */
    public void onLogMessage(String msg);

}
