/*
 * Stand-in for the game's native library (libAtlas), Java half: stubs/atlas/atlas.c hands every
 * native call it receives to add() as one line "Name arg arg ...". The lines are kept in order
 * for the example to print and the tests to read.
 */
package atlas;

import java.util.ArrayList;
import java.util.List;

public final class Calls {
    private static final List<String> lines = new ArrayList<String>();

    public static synchronized void add(String line) {
        lines.add(line);
    }

    public static synchronized List<String> all() {
        return new ArrayList<String>(lines);
    }

    public static synchronized void clear() {
        lines.clear();
    }
}
