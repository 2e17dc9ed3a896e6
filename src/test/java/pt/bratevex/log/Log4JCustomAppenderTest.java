/*
 * Checks that Log4JCustomAppender, added to a plain Log4J logger, hands its ILoggerAppender one
 * padded string per event. Log4J's configuration is reset after each test so the appender doesn't
 * carry over.
 */
package pt.bratevex.log;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.LogManager;
import org.junit.After;
import org.junit.Test;

/**
 * Tests {@link Log4JCustomAppender} attached to a Log4J logger.
 */
public class Log4JCustomAppenderTest {

	@After
	public void resetLog4J() {
		LogManager.resetConfiguration();
	}

	@Test
	public void handsThePaddedLevelAndMessageToTheAppender() {
		List<String> lines = new ArrayList<>();
		org.apache.log4j.Logger log4j = org.apache.log4j.Logger.getLogger("custom");
		log4j.addAppender(new Log4JCustomAppender(lines::add));

		log4j.info("hello");
		log4j.fatal("bye");

		// INFO gets three spaces and FATAL gets two, so both messages start after seven
		// characters.
		assertEquals(Arrays.asList("INFO   hello\n", "FATAL  bye\n"), lines);
	}
}
