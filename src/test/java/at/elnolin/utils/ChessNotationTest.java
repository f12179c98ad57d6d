/*
 * Round-trips a white king move and a black knight move through asAnnotation and parseAnnotation,
 * comparing the type, squares and piece.
 */
package at.elnolin.utils;

import at.elnolin.utils.enums.MoveType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ChessNotationTest {

    @Test
    void kingAndKnightMovesSurviveTheRoundTrip() {
        Move king = new Move(MoveType.STANDARD, 7, 3, 6, 3, Pieces.wKING);
        // Row 7 becomes the letter h and row 6 becomes g, while column 3 becomes the number 4.
        assertEquals("wKh4g4", ChessNotation.asAnnotation(king));
        Move knight = new Move(MoveType.STANDARD, 0, 1, 2, 2, Pieces.bKNIGHT);
        for (Move m : new Move[]{king, knight}) {
            Move parsed = ChessNotation.parseAnnotation(ChessNotation.asAnnotation(m));
            assertEquals(MoveType.STANDARD, parsed.getMoveType());
            assertEquals(m.toString(), parsed.toString());
            assertEquals(m.getPiece(), parsed.getPiece());
        }
    }
}
