/*
 * Checks that LogLevel.getLevelByName matches level names in any letter case and maps a name that
 * matches no level to WARN.
 */
package pt.bratevex.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Tests {@link LogLevel#getLevelByName(String)}.
 */
public class LogLevelTest {

	@Test
	public void getLevelByNameIgnoresCaseAndGivesWarnForAnyOtherName() {
		assertEquals(LogLevel.TRACE, LogLevel.getLevelByName("trace"));
		assertEquals(LogLevel.DEBUG, LogLevel.getLevelByName("Debug"));
		assertEquals(LogLevel.INFO, LogLevel.getLevelByName("INFO"));
		assertEquals(LogLevel.ERROR, LogLevel.getLevelByName("eRRor"));
		assertEquals(LogLevel.FATAL, LogLevel.getLevelByName("fatal"));
		// WARN is also the fallback, so this line alone can't tell a match from a miss; the next
		// line checks the fallback directly.
		assertEquals(LogLevel.WARN, LogLevel.getLevelByName("warn"));
		assertEquals(LogLevel.WARN, LogLevel.getLevelByName("verbose"));
	}
}
