/*
 * Runs Main.main with no arguments, captures what it prints, and checks two printed board lines
 * (the 7 gone from column 2 of the eighth line and standing in column 5 of the fifth) and a last
 * line of true.
 */
package at.elnolin.utils;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

class MainTest {

    @Test
    void startPrintsTheSensedBoardAndTheLegalBishopMove() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        try {
            Main.main(new String[0]);
        } finally {
            // Restores the console even when main throws, so later tests still print normally.
            System.setOut(out);
        }
        String[] lines = captured.toString().split("\\R");
        assertEquals("  0   0   0   0   0   7   0   0 ", lines[4]);
        assertEquals("  5   3   0  11   9   7   3   5 ", lines[7]);
        assertEquals("true", lines[lines.length - 1]);
    }
}
