/*
 * Tests how ChessBoard turns the difference between its confirmed board and the sensed tempBoard
 * into a Move, then checks and applies it. Positions are built with put, which writes both arrays,
 * so only tiles changed through setTempTile count as sensed changes. Each case is sensed, then
 * passed to detectMove, checkMove or checkMovementValidity, and pushBoard(true) follows before the
 * next case on the same board. In these tests white starts on rows 6 and 7 and its pawns (1) move
 * toward row 0; black starts on rows 0 and 1.
 */
package at.elnolin.utils;

import at.elnolin.exceptions.ChessException;
import at.elnolin.utils.enums.MoveType;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class ChessBoardTest {

    /** Puts a piece on both boards, as if it had stood there since the last confirmed move. */
    private static void put(ChessBoard cb, int x, int y, int piece) {
        cb.board[x][y] = piece;
        cb.tempBoard[x][y] = piece;
    }

    /** Senses the piece of [sx][sy] on [tx][ty] and detects the move. */
    private static Move sense(ChessBoard cb, int sx, int sy, int tx, int ty) throws ChessException {
        // Reads the piece from the confirmed board, not tempBoard, so tiles sensed earlier do not
        // change what is moved.
        cb.setTempTile(tx, ty, cb.board[sx][sy]);
        cb.setTempTile(sx, sy, 0);
        return cb.detectMove();
    }

    private static boolean movable(ChessBoard cb, int sx, int sy, int tx, int ty) throws ChessException {
        // Only shape and path are checked here, and the move is never applied, so later cases
        // still see the pieces placed with put.
        boolean valid = cb.checkMovementValidity(sense(cb, sx, sy, tx, ty));
        cb.pushBoard(true);
        return valid;
    }

    private static void assertRefused(ChessBoard cb, String message) {
        // Passes only if detectMove throws a ChessException whose message contains the given text.
        assertTrue(assertThrows(ChessException.class, cb::detectMove).getMessage().contains(message));
        cb.pushBoard(true);
    }

    @Test
    void loadInputReadsEveryTagIntoTempBoard() {
        ChessBoard cb = new ChessBoard(true);
        // 64 tag characters, eight per row from row 0 to row 7, must read into tempBoard as the
        // same tiles as a ChessBoard(false) start position.
        cb.loadInput(("PRTVWTSQ" + "HIJKLMNO" + "00000000" + "000Z0000" + "00000000" + "00000000"
                + "12345678" + "9BDGFECA").toCharArray());
        assertArrayEquals(new ChessBoard(false).board, cb.tempBoard);
    }

    @Test
    void detectedMovesAreAppliedSoTheNextBoardDiffsCleanly() throws ChessException {
        ChessBoard cb = new ChessBoard(false);
        // Moves print as row/column pairs: the white pawn on row 6, column 4 goes two rows up to
        // row 4.
        Move m = sense(cb, 6, 4, 4, 4);
        assertEquals("6/4 -> 4/4", m.toString());
        assertTrue(cb.checkMove(m));
        cb.applyMove(m);
        // After applyMove, board equals tempBoard, so the next sense of the black pawn 1/3 -> 3/3
        // sees only its own two changed tiles.
        assertArrayEquals(cb.tempBoard, cb.board);
        assertEquals("1/3 -> 3/3", sense(cb, 1, 3, 3, 3).toString());
    }

    @Test
    void senseErrorsAreRefused() {
        ChessBoard cb = new ChessBoard(false);
        // Emptying a single tile is reported as a wrong number of changes.
        cb.setTempTile(6, 0, 0);
        assertRefused(cb, "NumOfChanges");
        cb.setTempTile(6, 0, 0);
        cb.setTempTile(6, 1, 0);
        assertRefused(cb, "A piece is missing");
        // The pawn shows up on 5/0 while a knight (3) appears on its old tile: two changes, but no
        // tile is freed.
        cb.setTempTile(6, 0, 3);
        cb.setTempTile(5, 0, 1);
        assertRefused(cb, "No new free space");
        // The knight leaves 7/1 and a 7 shows up on 5/2, a different code from the one that left.
        cb.setTempTile(7, 1, 0);
        cb.setTempTile(5, 2, 7);
        assertRefused(cb, "shapeshifting");
        cb.setTempTile(6, 3, 0);
        cb.setTempTile(5, 3, 9);
        assertRefused(cb, "shapeshifting");
    }

    @Test
    void pawnsPromoteOnTheirLastRow() throws ChessException {
        ChessBoard cb = new ChessBoard(true);
        // The kings are placed first; each loop pass then adds one pawn.
        put(cb, 0, 4, 12);
        put(cb, 7, 0, 11);
        // start row, column, target row, pawn, piece it turns into
        for (int[] p : new int[][]{{6, 5, 7, 2, 10}, {1, 2, 0, 1, 3}}) {
            // The black pawn 2 goes from 6/5 to 7/5 and becomes 10; the white pawn 1 goes from 1/2
            // to 0/2 and becomes 3.
            put(cb, p[0], p[1], p[3]);
            cb.setTempTile(p[0], p[1], 0);
            cb.setTempTile(p[2], p[1], p[4]);
            Move m = cb.detectMove();
            assertEquals(MoveType.PROMOTION, m.getMoveType());
            assertEquals(p[4], m.getPiece());
            // The promotion must survive being written as notation and parsed back.
            Move parsed = ChessNotation.parseAnnotation(ChessNotation.asAnnotation(m));
            assertEquals(MoveType.PROMOTION, parsed.getMoveType());
            assertEquals(m.toString(), parsed.toString());
            cb.applyMove(m);
            assertEquals(p[4], cb.board[p[2]][p[1]]);
        }
    }

    @Test
    void piecesMoveByTheirShapeAndPath() throws ChessException {
        ChessBoard cb = new ChessBoard(false);
        // Emptying 7/2 leaves the knight on 7/1 between the rook and its target.
        put(cb, 7, 2, 0);
        assertFalse(movable(cb, 7, 0, 7, 2), "rook over the knight");
        put(cb, 6, 0, 0);
        assertTrue(movable(cb, 7, 0, 1, 0), "rook takes the pawn");
        put(cb, 7, 2, 7);
        put(cb, 4, 5, 2);
        assertFalse(movable(cb, 7, 2, 4, 5), "bishop over the pawn");
        put(cb, 6, 3, 0);
        assertTrue(movable(cb, 7, 2, 4, 5), "bishop takes the pawn");
        assertFalse(movable(cb, 7, 4, 5, 6), "queen over the pawn");
        put(cb, 6, 4, 0);
        assertTrue(movable(cb, 7, 4, 1, 4), "queen takes the pawn");
        assertFalse(movable(cb, 7, 1, 4, 1), "knight three straight");
        assertTrue(movable(cb, 7, 1, 5, 2), "knight one and two");
        put(cb, 5, 0, 2);
        put(cb, 5, 2, 2);
        // The white pawn on 6/1 may take black pawns placed diagonally ahead on 5/0 and 5/2, but
        // not the one two rows ahead on 4/0.
        assertTrue(movable(cb, 6, 1, 5, 0), "pawn takes to one side");
        assertTrue(movable(cb, 6, 1, 5, 2), "pawn takes to the other side");
        put(cb, 4, 0, 2);
        assertFalse(movable(cb, 6, 1, 4, 0), "pawn takes two rows ahead");
        // A white pawn going from row 4 to row 5 moves backward, because white pawns move toward
        // row 0.
        put(cb, 4, 6, 1);
        assertFalse(movable(cb, 4, 6, 5, 6), "pawn steps back");
        put(cb, 5, 7, 1);
        assertFalse(movable(cb, 7, 6, 5, 7), "knight takes its own pawn");
    }

    @Test
    void movesMayNotLeaveTheOwnKingAttacked() throws ChessException {
        ChessBoard cb = new ChessBoard(false);
        // A black rook (6) on 4/3 is kept off the white king on 7/3 only by the pawn on 6/3;
        // capturing on 5/4 takes that pawn out of the file.
        put(cb, 4, 3, 6);
        put(cb, 5, 4, 2);
        assertFalse(cb.checkMove(sense(cb, 6, 3, 5, 4)), "pawn uncovers its king");
        cb.pushBoard(true);
        // A white rook moving to 3/4 attacks the black king on 0/4 once the pawn on 1/4 is gone;
        // checking the other side is allowed.
        put(cb, 3, 0, 5);
        put(cb, 1, 4, 0);
        assertTrue(cb.checkMove(sense(cb, 3, 0, 3, 4)), "rook gives check");
    }

    @Test
    void pawnsAttackTheKingFromTheSideTheyMoveFrom() {
        // For each colour the king stands on 4/4, and an enemy pawn is placed first on the row it
        // has already passed, then on the row it attacks from: row 5 for a white pawn, row 3 for a
        // black one.
        for (boolean black : new boolean[]{true, false}) {
            ChessBoard cb = new ChessBoard(true);
            put(cb, 4, 4, black ? 12 : 11);
            int pawn = black ? 1 : 2, harmless = black ? 3 : 5, attacking = black ? 5 : 3;
            put(cb, harmless, 3, pawn);
            // checkMateValidity must return true with only the harmless pawn and false once the
            // attacking pawn stands diagonally next to the king.
            assertTrue(cb.checkMateValidity(true, black));
            put(cb, attacking, 5, pawn);
            assertFalse(cb.checkMateValidity(true, black));
        }
    }

    /** Start position with the tiles between kings and rooks emptied. */
    private static ChessBoard castleBoard() {
        ChessBoard cb = new ChessBoard(false);
        // Empties rows 0 and 7 except columns 0, 7 and the king's column (4 for black, 3 for
        // white).
        for (int y : new int[]{1, 2, 3, 5, 6}) put(cb, 0, y, 0);
        for (int y : new int[]{1, 2, 4, 5, 6}) put(cb, 7, y, 0);
        return cb;
    }

    private static void senseRow(ChessBoard cb, int x, int y, int... pieces) {
        for (int i = 0; i < pieces.length; i++) cb.setTempTile(x, y + i, pieces[i]);
    }

    @Test
    void theFourCastlesAreDetectedAndApplied() throws ChessException {
        // notation, row, first column, sensed tiles from there
        Object[][] castles = {{"b0-0", 0, 4, new int[]{0, 6, 12, 0}}, {"b0-0-0", 0, 0, new int[]{0, 0, 12, 6, 0}},
                {"w0-0", 7, 0, new int[]{0, 11, 5, 0}}, {"w0-0-0", 7, 3, new int[]{0, 5, 11, 0, 0}}};
        // The index equals the castle type that the parsed notation must report; for example, b0-0
        // senses 0, 6, 12, 0 on row 0 from column 4, so the black king goes from 4 to 6 and the
        // rook from 7 to 5.
        for (int type = 0; type < 4; type++) {
            ChessBoard cb = castleBoard();
            senseRow(cb, (int) castles[type][1], (int) castles[type][2], (int[]) castles[type][3]);
            // A deep copy of the sensed tiles, used to show that detectMove leaves tempBoard as it
            // is and that applyMove makes board equal to it.
            int[][] sensed = Arrays.stream(cb.tempBoard).map(int[]::clone).toArray(int[][]::new);
            Move m = cb.detectMove();
            assertEquals(castles[type][0], ChessNotation.asAnnotation(m));
            assertEquals(type, ChessNotation.parseAnnotation(ChessNotation.asAnnotation(m)).getCastleType());
            assertArrayEquals(sensed, cb.tempBoard);
            assertTrue(cb.checkMove(m));
            cb.applyMove(m);
            assertArrayEquals(sensed, cb.board);
        }
    }

    @Test
    void castlesAreRefusedThroughCheckOrPieces() throws ChessException {
        ChessBoard cb = castleBoard();
        // A black rook on 4/3 checks the white king on 7/3, so the short white castle is not
        // recognised and detection fails on the change count.
        put(cb, 6, 3, 0);
        put(cb, 4, 3, 6);
        senseRow(cb, 7, 0, 0, 11, 5, 0);
        assertRefused(cb, "NumOfChanges");
        cb = castleBoard();
        // A white rook on 4/3 covers 0/3, the tile the black king crosses in a long castle.
        put(cb, 1, 3, 0);
        put(cb, 4, 3, 5);
        senseRow(cb, 0, 0, 0, 0, 12, 6, 0);
        assertRefused(cb, "NumOfChanges");
        cb = castleBoard();
        // A knight back on 7/6 stands between the white king and rook for the long castle.
        put(cb, 7, 6, 3);
        senseRow(cb, 7, 3, 0, 5, 11);
        cb.setTempTile(7, 7, 0);
        assertRefused(cb, "NumOfChanges");
        cb = castleBoard();
        // Here the castle is detected, but checkMove rejects it because the white rook on 4/6
        // attacks the king's target 0/6.
        put(cb, 1, 6, 0);
        put(cb, 4, 6, 5);
        senseRow(cb, 0, 4, 0, 6, 12, 0);
        assertFalse(cb.checkMove(cb.detectMove()), "black king castles into check");
    }

    @Test
    void setupAndPrinting() {
        ChessBoard cb = new ChessBoard(true);
        cb.setTempTile(3, 3, 12);
        cb.pushBoard(false);
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured));
        // Each tile prints right-aligned in three characters plus a space, so the 12 set on 3/3
        // appears as the fourth value on the fourth line.
        cb.printBoard(false);
        System.setOut(out);
        assertEquals("  0   0   0  12   0   0   0   0 ", captured.toString().split("\\R")[3]);
    }
}
