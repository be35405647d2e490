/*
 * Static switches gate each severity level, and an optional tag set restricts which messages reach
 * standard output; all this state is shared by every caller. Tag filters are gathered by chaining
 * filter calls and take effect only on commit, which replaces the shared set; noFilter removes it.
 */
package pt.evtario.log;

import java.util.HashSet;

public class Log {
    private static boolean debug = true;
    private static boolean info = true;
    private static boolean error = true;
    private static boolean wtf = true;
    /**
     * Null means no filtering, so every tag passes.
     */
    private static HashSet<String> filters = null;

    public static void debug(boolean b) {
        debug = b;
    }

    public static void info(boolean b) {
        info = b;
    }

    public static void error(boolean b) {
        error = b;
    }

    public static void wtf(boolean b) {
        wtf = b;

    }

    public static void d(String tag, String message) {
        if (debug && checkTagFilter(tag)) System.out.println("D: [" + tag + "] " + message);
    }

    public static void i(String tag, String message) {
        if (info && checkTagFilter(tag)) System.out.println("I: [" + tag + "] " + message);
    }

    public static void e(String tag, String message) {
        if (error && checkTagFilter(tag)) System.out.println("E: [" + tag + "] " + message);
    }

    public static void wtf(String tag, String message) {
        if (wtf && checkTagFilter(tag))
            System.out.println("*****  WHAT a TERRIBLE FAILURE *****\n[" + tag + "] " + message + "\n************************************");
    }

    /**
     * Prints unconditionally, ignoring the level switches and tag filters.
     */
    public static void p(String s) {
        System.out.println(s);
    }

    /**
     * With a committed set, only listed tags print: after filter("A").commit(), d("B", ...) prints
     * nothing.
     */
    private static boolean checkTagFilter(String tag) {
        if (filters == null) return true;
        return filters.contains(tag);
    }

    public static commitWrapper filter(String filter) {
        return new commitWrapper(filter);
    }

    public static void noFilter() {
        filters = null;
    }

    public static class commitWrapper {
        private HashSet<String> filter;

        private commitWrapper(String filter) {
            this.filter = new HashSet<>();
            this.filter.add(filter);
        }

        public commitWrapper filter(String filter) {
            this.filter.add(filter);
            return this;
        }

        public void commit() {
            // Shares this wrapper's own set, so further filter calls on it change the active
            // filter.
            filters = filter;
        }
    }
}
