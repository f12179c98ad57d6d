/*
 * For each piece code from 1 to 12, checks that its notation parses back to it and that every tag
 * character in the fourth table row for that code does too, then that each colour's piece list
 * holds only that colour, with its king at index 5.
 */
package at.elnolin.utils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PiecesTest {

    @Test
    void everyCodeHasItsOwnNotationAndTags() {
        for (int code = 1; code <= 12; code++) {
            assertEquals(code, Pieces.parseNotation(Pieces.getNotation(code)));
            for (char tag : Pieces.table[3][code].toCharArray()) {
                assertEquals(code, Pieces.parseRFIDTag(tag));
            }
        }
        for (boolean black : new boolean[]{true, false}) {
            int[] pieces = Pieces.getPieces(black);
            assertEquals(black ? Pieces.bKING : Pieces.wKING, pieces[5]);
            for (int piece : pieces) assertEquals(black, Pieces.isBlack(piece));
        }
    }
}
