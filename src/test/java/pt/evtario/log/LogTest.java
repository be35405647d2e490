/*
 * Tests Log by redirecting System.out into a byte buffer and comparing the exact printed text. Log
 * is driven through static calls, so its level switches and tag filter persist between tests;
 * capture and restore wrap every test to swap the stream and reset that state.
 */
package pt.evtario.log;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LogTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The order matches d, i, e, wtf in allLevels, so switches.get(i) controls lines[i].
     */
    private final List<Consumer<Boolean>> switches = List.of(Log::debug, Log::info, Log::error, Log::wtf);

    @Before
    public void capture() {
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
        // Tests switch levels off, so all four are turned back on here to keep tests independent.
        switches.forEach(s -> s.accept(true));
        Log.noFilter();
    }

    private String take() {
        String s = out.toString();
        // Clearing the buffer means the next take returns only output written after this call.
        out.reset();
        return s;
    }

    private String allLevels() {
        Log.d("T", "m");
        Log.i("T", "m");
        Log.e("T", "m");
        Log.wtf("T", "m");
        return take();
    }

    private String errors(String... tags) {
        for (String tag : tags) Log.e(tag, "m");
        return take();
    }

    @Test
    public void programPrintsOneErrorLine() {
        teste.main(new String[0]);
        assertEquals("E: [TAG] HELLO WORLD!\n", take());
        Log.error(false);
        teste.main(new String[0]);
        assertEquals("", take());
    }

    @Test
    public void eachLevelHasItsFormatAndItsOwnSwitch() {
        String[] lines = {"D: [T] m\n", "I: [T] m\n", "E: [T] m\n",
            "*****  WHAT a TERRIBLE FAILURE *****\n[T] m\n************************************\n"};
        assertEquals(String.join("", lines), allLevels());
        // For i = 2, only error is disabled, so the expected text is the full output without "E:
        // [T] m\n".
        for (int i = 0; i < lines.length; i++) {
            switches.get(i).accept(false);
            String[] rest = lines.clone();
            rest[i] = "";
            assertEquals(String.join("", rest), allLevels());
            switches.get(i).accept(true);
            assertEquals(String.join("", lines), allLevels());
        }
    }

    @Test
    public void filterTakesEffectOnCommitAndMatchesExactly() {
        // The filter is only staged here, so tag C still prints until commit is called.
        Log.commitWrapper pending = Log.filter("A").filter("B");
        assertEquals("E: [C] m\n", errors("C"));
        pending.commit();
        // Matching is exact and case-sensitive, so "a" is dropped along with C.
        assertEquals("E: [A] m\nE: [B] m\n", errors("A", "B", "C", "a"));
        assertEquals("", allLevels());
        // Committing a new filter replaces the old one, so A no longer prints.
        Log.filter("C").commit();
        assertEquals("E: [C] m\n", errors("A", "C"));
        Log.noFilter();
        assertEquals("E: [a] m\n", errors("a"));
    }

    @Test
    public void rawOutputIgnoresLevelsAndFilter() {
        // With every level off and a filter matching nothing, p still prints its text verbatim.
        switches.forEach(s -> s.accept(false));
        Log.filter("none").commit();
        Log.p("[T] raw");
        assertEquals("[T] raw\n", take());
    }
}
