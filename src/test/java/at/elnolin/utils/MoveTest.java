/*
 * Checks Move.toString for three kinds of move: row/column pairs for a standard move, a text name
 * for castle type 3, and the new piece's name appended for a promotion.
 */
package at.elnolin.utils;

import at.elnolin.utils.enums.MoveType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MoveTest {

    @Test
    void describesStandardCastleAndPromotionMoves() {
        assertEquals("6/3 -> 4/3", new Move(MoveType.STANDARD, 6, 3, 4, 3, 1).toString());
        Move castle = new Move(MoveType.CASTLE);
        castle.setCastleType(3);
        assertEquals("long castle white", castle.toString());
        assertEquals("1/0 -> 0/0 promotes to a Knight", new Move(MoveType.PROMOTION, 1, 0, 0, 0, 3).toString());
    }
}
