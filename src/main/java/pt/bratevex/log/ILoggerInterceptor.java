/*
 * Callback that a wrapper's interceptor hands each log message to.
 */
package pt.bratevex.log;

public interface ILoggerInterceptor {

	void onLogMessage(String message);
	
}
