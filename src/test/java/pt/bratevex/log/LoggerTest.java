/*
 * Exercises the shared ILogWrapper handed out by Logger, observing it through captured console
 * text, Log4J appender thresholds and interceptor lists. Before each test, Log4J's configuration
 * is reset, the cached Logger.logger field is cleared, and System.out is redirected to a buffer,
 * so a test must call getLogger only after that setup. After each test the real stream is restored
 * and the same resets run again.
 */
package pt.bratevex.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests the shared wrapper as a caller gets it from {@link Logger}.
 */
public class LoggerTest {

	/**
	 * Kept so restoreOutput can reinstate the real stream; otherwise later tests would write into
	 * this test's buffer.
	 */
	private final PrintStream originalOut = System.out;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void resetAndCaptureOutput() {
		// An unconfigured Log4J with no cached wrapper makes the next getLogger build a fresh
		// wrapper that applies its WARN fallback, as the first test expects.
		LogManager.resetConfiguration();
		Logger.logger = null;
		// The wrapper's console appender takes System.out when it is created.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOutput() {
		System.setOut(originalOut);
		// Repeated here so a later test class doesn't inherit this test's appenders or wrapper.
		LogManager.resetConfiguration();
		Logger.logger = null;
	}

	@Test
	public void sharedLoggerStartsAtWarnAndPrintsBareLines() {
		ILogWrapper log = Logger.getLogger();
		// A second call returns the same instance, not a new wrapper.
		assertSame(log, Logger.getLogger());
		assertEquals(LogLevel.WARN, log.getLevel());

		log.trace("trace");
		log.debug("debug");
		log.info("info");
		log.warn("warn");
		log.error("error");
		log.fatal("fatal");

		// Only WARN and above print, each as the bare message and a newline, with no level prefix.
		assertEquals("warn\nerror\nfatal\n", out.toString());
	}

	@Test
	public void levelsChangeWhatPrints() {
		// The name has no effect on identity: every overload returns the same shared wrapper, and
		// only its level argument changes anything.
		ILogWrapper log = Logger.getLogger("named", LogLevel.ERROR);
		log.warn("dropped");
		log.error("error");

		assertSame(log, Logger.getLogger(LogLevel.TRACE));
		assertEquals(LogLevel.TRACE, log.getLevel());
		assertTrue(log.isTraceEnabled());
		assertTrue(log.isDebugEnabled());
		log.trace("trace");

		assertSame(log, Logger.getLogger("other", LogLevel.DEBUG));
		assertEquals(LogLevel.DEBUG, log.getLevel());
		assertTrue(log.isInfoEnabled());
		assertFalse(log.isTraceEnabled());

		log.setLevel(LogLevel.INFO);
		log.debug("dropped");
		log.info("info");
		// Each level enables the levels above it too.
		assertTrue(log.isWarnEnabled());
		assertFalse(log.isDebugEnabled());

		log.setFatalLogLevel();
		log.error("dropped");
		log.fatal("fatal");
		assertTrue(log.isFatalEnabled());
		assertFalse(log.isErrorEnabled());
		// Traced: error was printed under ERROR, trace under TRACE, info under INFO and fatal
		// under FATAL; each "dropped" message was below the level then in force.
		assertEquals("error\ntrace\ninfo\nfatal\n", out.toString());

		// Each shortcut setter moves the level, checked either by getLevel or by the matching
		// isEnabled method.
		log.setTraceLogLevel();
		assertEquals(LogLevel.TRACE, log.getLevel());
		log.setDebugLogLevel();
		assertEquals(LogLevel.DEBUG, log.getLevel());
		log.setInfoLogLevel();
		assertEquals(LogLevel.INFO, log.getLevel());
		log.setWarnLogLevel();
		assertTrue(log.isWarnEnabled());
		log.setErrorLogLevel();
		assertTrue(log.isErrorEnabled());
	}

	@Test
	public void indentationPrefixesTwoSpacesPerStepAndStopsAtZero() {
		ILogWrapper log = Logger.getLogger();
		// Decreasing at zero is ignored, so the two increases that follow give four spaces; if the
		// level had gone below zero, they would give two.
		log.decreaseIndentation();
		log.increaseIndentation();
		log.increaseIndentation();
		log.warn("two");
		log.decreaseIndentation();
		log.warn("one");
		log.decreaseIndentation();
		// The first decrease reaches zero, and the second is again ignored.
		log.decreaseIndentation();
		log.warn("none");

		assertEquals("    two\n  one\nnone\n", out.toString());
	}

	@Test
	public void setLevelWithAppendersSetsRootConsoleAndFileThresholds() {
		ConsoleAppender console = new ConsoleAppender();
		console.setName("CONSOLE");
		FileAppender file = new FileAppender();
		file.setName("FILE");
		// Root appenders named CONSOLE and FILE, whose thresholds the assertions below inspect.
		org.apache.log4j.Logger.getRootLogger().addAppender(console);
		org.apache.log4j.Logger.getRootLogger().addAppender(file);

		ILogWrapper log = Logger.getLogger();
		// Log4J is configured, so the WARN fallback is skipped and the unset level reads as INFO.
		assertEquals(LogLevel.INFO, log.getLevel());
		// Neither false nor null touches the thresholds; only true pushes the level onto the
		// appenders.
		log.setLevel(LogLevel.ERROR, false);
		log.setLevel(LogLevel.ERROR, null);
		assertNull(console.getThreshold());
		assertNull(file.getThreshold());

		log.setLevel(LogLevel.ERROR, true);
		assertEquals(Level.ERROR, console.getThreshold());
		assertEquals(Level.ERROR, file.getThreshold());

		// The interceptor's wrapper stands in for FILE, so the threshold still reaches the file.
		log.addInterceptor(message -> { });
		log.setLevel(LogLevel.FATAL, true);
		assertEquals(Level.FATAL, file.getThreshold());
	}

	@Test
	public void interceptorHearsOtherLoggersThroughTheFileAppenderLayout() {
		StringWriter file = new StringWriter();
		// A named FILE appender writing to a StringWriter, so its "[%p] %m%n" layout shapes the
		// text that the interceptor receives.
		WriterAppender fileAppender = new WriterAppender(new PatternLayout("[%p] %m%n"), file);
		fileAppender.setName("FILE");
		org.apache.log4j.Logger.getRootLogger().addAppender(fileAppender);
		List<String> heard = new ArrayList<>();

		ILogWrapper log = Logger.getLogger(LogLevel.WARN);
		log.addInterceptor(heard::add);

		org.apache.log4j.Logger other = org.apache.log4j.Logger.getLogger("other");
		// This INFO line reaches the file, but the interceptor skips it because it is below the
		// wrapper's WARN level.
		other.info("below the wrapper's level");
		other.error("heard");
		log.error("the wrapper's own");

		// The file holds only the other logger's two lines; the wrapper's own error is absent from
		// it.
		assertEquals("[INFO] below the wrapper's level\n[ERROR] heard\n", file.toString());
		// Both intercepted strings carry the FILE layout's level prefix and trailing newline.
		assertEquals(Arrays.asList("[ERROR] heard\n", "[ERROR] the wrapper's own\n"), heard);
	}

	@Test
	public void interceptorWithoutFileAppenderGetsTheBareMessage() {
		List<String> heard = new ArrayList<>();
		Logger.getLogger().addInterceptor(heard::add);

		org.apache.log4j.Logger.getLogger("other").warn("bare");

		// Without a FILE appender, no layout is applied, so the interceptor receives only the
		// message text, with no level and no newline.
		assertEquals(Arrays.asList("bare"), heard);
	}
}
