/*
 * Keeps a committed chess position in board and a sensed one in tempBoard, and turns the
 * difference between them into a Move. loadInput fills tempBoard from tag characters. detectMove
 * compares the two grids and builds a standard, promotion or castle move; checkMove then tests
 * that move's path against board and the mover's king safety against tempBoard. applyMove writes
 * the move into board and copies board back over tempBoard. Tiles are addressed as [row][column]
 * or as an id of row * 8 + column, and canCastle is shared state read by the castle check.
 */
package at.elnolin.utils;

import at.elnolin.exceptions.ChessException;
import at.elnolin.utils.enums.MoveType;

import java.util.Arrays;

public class ChessBoard {
    /**
     * Both dimensions are 8; ids are built and split with boardWIDTH, so every id on the grid lies
     * in 0 to 63.
     */
    public final int boardWIDTH = 8;
    public final int boardHEIGHT = 8;
    /*

    Board consists of:

    1 -> white Pawn |
    2 -> black Pawn |

    3 -> white Knight |
    4 -> black Knight |

    5 -> white Rook |
    6 -> black Rook |

    7 -> white Bishop |
    8 -> black Bishop |

    9 -> white Queen |
    10 -> black Queen |

    11 -> white King |
    12 -> black King |
            */
    public int[][] board;

    /**
     * Position as last sensed through loadInput. detectMove treats every tile that differs from
     * board as part of the move, and setBoard and applyMove overwrite it with a copy of board.
     */
    public int[][] tempBoard;

    //Top left is index 0 -> clockwise
    public boolean[] canCastle;

    /**
     * With empty true every tile is 0; otherwise the starting layout, with black on rows 0 and 1
     * and white on rows 6 and 7.
     */
    public ChessBoard(boolean empty){
        setBoard(empty);
    }

    /**
     * Scans row-major, so tileIds come out in ascending id order. With two changes, the tile that
     * became empty is the start: a white pawn from (6,4) to (4,4) gives ids 36 then 52, and
     * tempBoard holds 0 at 52, so the start is (6,4). Four changes are first tried as castling,
     * and any other count throws.
     */
    public Move detectMove() throws ChessException{
        int changes = 0;
        // Five slots let a fifth difference be counted, so more than four changed tiles fail the
        // count checks below instead of being cut to four.
        int[] tileIds = new int[5];
        for(int i = 0; i < boardHEIGHT; i++){
            // Once five changes are recorded, the inner loop ends at once on every later row, so
            // tileIds is never written past index 4.
            for(int j = 0; j < boardWIDTH && changes <= 4; j++){
                if(board[i][j] != tempBoard[i][j] && changes < 5){
                    tileIds[changes] = getIDFromCoords(i, j);
                    changes++;
                }
            }
        }
        // detectCheckCastle is evaluated twice here; it puts back every tempBoard tile it alters,
        // so both calls see the same input. A four-tile change that is no valid castle falls
        // through to the count check and throws.
        if(changes == 4 && detectCheckCastle(tileIds) != null) return detectCheckCastle(tileIds);
        if(changes != 2) throw new ChessException("Invalid temporary Board: NumOfChanges doesn't line up");
        // With the table's codes, a zero sum means both changed tiles are now empty in tempBoard,
        // so nothing landed anywhere.
        if((getTempValueFromID(tileIds[0]) + getTempValueFromID(tileIds[1])) == 0) throw new ChessException("Invalid temporary Board: A piece is missing");

        int[] startingPos, targetPos;

        // The tile now empty is where the piece left; the other is where it landed, which also
        // covers a capture, where the target changes from one piece to another.
        if(getTempValueFromID(tileIds[0]) == 0){
            startingPos = getCoordsFromID(tileIds[0]);
            targetPos = getCoordsFromID(tileIds[1]);
        } else if (getTempValueFromID(tileIds[1]) == 0){
            startingPos = getCoordsFromID(tileIds[1]);
            targetPos = getCoordsFromID(tileIds[0]);
        } else {
            // Both tiles occupied in tempBoard, as when two pieces swap places, leaves no start
            // square.
            throw new ChessException("Invalid temporary Board: No new free space");
        }

        // A different piece code arriving at the target is only accepted for a pawn promoting on its
        // last row.
        if(tempBoard[targetPos[0]][targetPos[1]] != board[startingPos[0]][startingPos[1]]){
            if(board[startingPos[0]][startingPos[1]] == 1 || board[startingPos[0]][startingPos[1]] == 2){
                // The sensed target code becomes the move's piece, so applyMove writes the
                // promoted piece rather than the pawn.
                Move promoTest = new Move(MoveType.PROMOTION, startingPos[0], startingPos[1], targetPos[0], targetPos[1], tempBoard[targetPos[0]][targetPos[1]]);
                if(checkForPromotion(promoTest)) return promoTest;
            }
            throw new ChessException("Invalid temporary Board: Piece undergoes shapeshifting");
        }

        // The piece is read from board at the start tile; the check above has made it equal to the
        // target's code in tempBoard.
        return new Move(MoveType.STANDARD, startingPos[0], startingPos[1], targetPos[0], targetPos[1], board[startingPos[0]][startingPos[1]]);
    }

    /**
     * True when a black pawn reaches row 7 or a white pawn row 0 and becomes a queen, rook,
     * knight or bishop of its own color.
     */
    public boolean checkForPromotion(Move move){
        // Reads the pawn from board and the new piece from tempBoard, so it only works before
        // applyMove copies board over tempBoard.
        return  (move.targX == 7 && board[move.startX][move.startY] == 2 && (tempBoard[move.targX][move.targY] == 10 || tempBoard[move.targX][move.targY] == 6 || tempBoard[move.targX][move.targY] == 4 || tempBoard[move.targX][move.targY] == 8))
                || (move.targX == 0 && board[move.startX][move.startY] == 1 && (tempBoard[move.targX][move.targY] == 9 || tempBoard[move.targX][move.targY] == 5 || tempBoard[move.targX][move.targY] == 3 || tempBoard[move.targX][move.targY] == 7));
    }

    /**
     * Treats four changed tiles, in ascending id order, as a castle. The first and last must be
     * empty in tempBoard, the middle two empty in board, and the codes must match one of four king
     * and rook layouts. It returns a CASTLE move with castleType set when the layout, the
     * canCastle flags and the check tests pass, and null otherwise.
     */
    public Move detectCheckCastle(int[] tileIds){
        // Four times the row of the first changed tile, so 0 for row 0 and 28 for row 7, the only
        // two values accepted below.
        int checksum = getCoordsFromID(tileIds[0])[0] + getCoordsFromID(tileIds[0])[0] + getCoordsFromID(tileIds[0])[0] + getCoordsFromID(tileIds[0])[0];
        boolean valid = false;
        Move m = new Move(MoveType.CASTLE);
        // Codes before the move from board and after it from tempBoard, at the same four tiles.
        int[] pieces = new int[]{getValueFromID(tileIds[0]), getValueFromID(tileIds[1]), getValueFromID(tileIds[2]), getValueFromID(tileIds[3])};
        int[] tempPieces = new int[]{getTempValueFromID(tileIds[0]), getTempValueFromID(tileIds[1]), getTempValueFromID(tileIds[2]), getTempValueFromID(tileIds[3])};
        if((checksum == 28 || checksum == 0) && ((pieces[1] + pieces[2]) == 0) && ((tempPieces[0] + tempPieces[3]) == 0)){
            // Keyed by the codes on the first and last changed tiles in board; a white rook at
            // (7,0) and king at (7,3) give "5|11".
            switch (pieces[0] + "|" + pieces[3]){
                // Rook left of the white king; after the move the king must be on the second tile
                // and the rook on the third, matching applyMove type 2, which puts them on columns
                // 1 and 2.
                case "5|11": {
                    // Both white flags, indices 2 and 3, must be set for either white castle; the
                    // black cases use indices 0 and 1.
                    if (canCastle[2] && canCastle[3] && tempPieces[1] == 11 && tempPieces[2] == 5) {
                        m.setCastleType(2);
                        valid = true;
                    }
                    break;
                }
                // King left of the rook. The four changed tiles skip the square just left of the
                // rook's start, so that square is tested for emptiness in board; with the king on
                // column 3 and the rook on 7, that is column 6.
                case "11|5": {
                    if (canCastle[2] && canCastle[3] && tempPieces[1] == 5 && tempPieces[2] == 11 && board[getCoordsFromID(tileIds[3])[0]][getCoordsFromID(tileIds[3])[1] - 1] == 0) {
                        m.setCastleType(3);
                        valid = true;
                    }
                    break;
                }
                // Black king left of the rook, e.g. king at (0,4) and rook at (0,7), ending with
                // the rook on the second tile and the king on the third.
                case "12|6": {
                    if (canCastle[0] && canCastle[1] && tempPieces[1] == 6 && tempPieces[2] == 12) {
                        m.setCastleType(0);
                        valid = true;
                    }
                    break;
                }
                // Rook left of the black king; the square just right of the rook's start is not
                // among the changed tiles, so it is checked empty in board, as with the white long
                // side.
                case "6|12": {
                    if (canCastle[0] && canCastle[1] && tempPieces[1] == 12 && tempPieces[2] == 6 && board[getCoordsFromID(tileIds[0])[0]][getCoordsFromID(tileIds[0])[1] + 1] == 0) {
                        m.setCastleType(1);
                        valid = true;
                    }
                    break;
                }
            }
            // Types 2 and 3 test the white king code 11, the others the black king code 12; the
            // king must not be in check before, nor on the square it passes over.
            if(valid && m.castleType >= 2){
                // board still holds the position before castling, so this tests the king where it
                // stands.
                if(!checkMateValidity(false, false)){
                    valid = false;
                }
                if(m.castleType == 2) {
                    // Temporarily moves the king from its target onto the passed-over square,
                    // which holds the rook in tempBoard, then restores both tiles as sensed.
                    setTempTile(tileIds[2], 11);
                    setTempTile(tileIds[1], 0);
                    if(!checkMateValidity(true, false)){
                        valid = false;
                    }
                    // The restore runs whether or not the test failed, which keeps tempBoard equal
                    // to the sensed input for the second call in detectMove and for checkMove.
                    setTempTile(tileIds[2], 5);
                    setTempTile(tileIds[1], 11);
                } else if(m.castleType == 3) {
                    // For type 3 the passed-over square is the second tile, column 4 when the king
                    // goes from column 3 to 5.
                    setTempTile(tileIds[1], 11);
                    setTempTile(tileIds[2], 0);
                    if(!checkMateValidity(true, false)){
                        valid = false;
                    }
                    setTempTile(tileIds[1], 5);
                    setTempTile(tileIds[2], 11);
                }
            }
            else if(valid){
                // Same two tests for the black king; a failure only clears valid, and tempBoard is
                // still restored afterwards.
                if(!checkMateValidity(false, true)){
                    valid = false;
                }
                // For type 0 the passed-over square is the second tile, column 5 as the king goes
                // from 4 to 6; for type 1 it is the third, column 3 as it goes from 4 to 2.
                if(m.castleType == 0) {
                    setTempTile(tileIds[1], 12);
                    setTempTile(tileIds[2], 0);
                    if(!checkMateValidity(true, true)){
                        valid = false;
                    }
                    setTempTile(tileIds[1], 6);
                    setTempTile(tileIds[2], 12);
                } else if(m.castleType == 1) {
                    setTempTile(tileIds[2], 12);
                    setTempTile(tileIds[1], 0);
                    if(!checkMateValidity(true, true)){
                        valid = false;
                    }
                    setTempTile(tileIds[2], 6);
                    setTempTile(tileIds[1], 12);
                }
            }
        }
        // The king's landing square is not tested here; checkMove tests the sensed tempBoard
        // afterwards.
        if(valid){
            return m;
        } else {
            return null;
        }
    }

    /**
     * Only STANDARD moves get the path test. Promotions and castles are tested only for the
     * mover's king being unattacked in tempBoard, which must already hold the position after the
     * move.
     */
    public boolean checkMove(Move m){
        // Castle moves carry no piece; types 0 and 1 are black's.
        boolean isBlack = m.moveType == MoveType.CASTLE ? m.castleType < 2 : Pieces.isBlack(m.piece);
        if(m.moveType == MoveType.STANDARD){
            return checkMovementValidity(m) && checkMateValidity(true, isBlack);
        }
        return checkMateValidity(true, isBlack);
    }

    /**
     * Judges the path against board, the position before the move, so a pawn's target and any
     * squares crossed must be empty there. The names are crossed: xDiff is the row change and
     * yDiff the column change, while xDir steps columns, yDir steps rows, and pointerX and
     * pointerY hold column and row.
     */
    public boolean checkMovementValidity(Move m){
        //True if move is valid and playable
        int xDiff = m.getXDiff();
        int yDiff = m.getYDiff();
        int xDir = 0, yDir = 0;
        int pointerX = m.startY;
        int pointerY = m.startX;
        //The checksum will be 0 if the move doesnt collide with any pieces
        int collision_checksum = 0;
        // xDir is the sign of the column change and yDir the sign of the row change, each -1, 0 or
        // 1.
        if(yDiff > 0) xDir = 1;
        if(yDiff < 0) xDir = -1;
        if(xDiff > 0) yDir = 1;
        if(xDiff < 0) yDir = -1;
        System.out.println("Dir:" + xDir + "|" + yDir);
        // No piece may take a piece of its own color.
        if(board[m.targX][m.targY] != 0 && Pieces.isBlack(board[m.targX][m.targY]) == Pieces.isBlack(m.getPiece())) return false;
        // Arrow cases do not fall through, so each piece code gets only its own test before the
        // shared collision check.
        switch (m.getPiece()){
            // Pawns only move forward: white toward row 0, black toward row 7. Straight pushes need
            // empty squares; a two-step is only allowed from row 1 or 6. Sideways moves need one
            // row and one column to either side onto an occupied target.
            case 1, 2 -> {
                // yDir is the sign of the row change, so a white pawn, code 1, needs -1 and a
                // black pawn, code 2, needs +1; a move within one row has yDir 0 and fails here.
                if(yDir != (m.getPiece() == 2 ? 1 : -1)) return false;
                if(yDiff == 0){
                    // Adds the first square ahead and the target. For a one-step push these are
                    // the same tile, and for a two-step push the first is the square jumped over;
                    // any piece on either makes the sum non-zero.
                    collision_checksum += board[m.startX + yDir][m.startY];
                    collision_checksum += board[m.targX][m.targY];
                    xDiff = Math.abs(xDiff);
                    if(xDiff == 1 || (xDiff == 2 && (m.startX == 1 || m.startX == 6))){
                        break;
                    }
                } else {
                    if((Math.abs(yDiff) == 1) && (Math.abs(xDiff) == 1) && (board[m.targX][m.targY] != 0)) break;
                }
                return false;
            }
            //Knights
            case 3, 4 -> {
                // The product of the absolute changes is 2 only for a 1-by-2 or 2-by-1 jump, and
                // the checksum stays 0, so pieces in between never block a knight.
                if(!((Math.abs(yDiff) * Math.abs(xDiff)) == 2)) return false;
            }
            //Rooks
            case 5, 6 -> {
                if(yDiff * xDiff != 0) return false;
                // Sums the tiles strictly between start and target, so a piece on the target is a
                // capture.
                while (!(pointerX + xDir == m.targY && pointerY + yDir == m.targX)){
                    // E.g. a rook from (7,0) to (3,0) steps rows by -1 and sums rows 6, 5 and 4 of
                    // column 0, stopping when the next step would reach row 3; a one-square move
                    // sums nothing.
                    pointerX += xDir;
                    pointerY += yDir;
                    collision_checksum += board[pointerY][pointerX];
                }
            }
            //Bishops
            case 7, 8 -> {
                // Equal absolute changes make a diagonal, so the walk steps row and column
                // together each time.
                if(!(Math.abs(yDiff) == Math.abs(xDiff))) return false;
                while (!(pointerX + xDir == m.targY && pointerY + yDir == m.targX)){
                    pointerX += xDir;
                    pointerY += yDir;
                    collision_checksum += board[pointerY][pointerX];
                }
            }
            //Queens
            case 9, 10 -> {
                // Accepted when straight, with a product of 0, or diagonal; the walk then steps
                // like a rook or a bishop.
                if(!((yDiff * xDiff) == 0) && !(Math.abs(xDiff) == Math.abs(yDiff))) return false;
                while (!(pointerX + xDir == m.targY && pointerY + yDir == m.targX)){
                    pointerX += xDir;
                    pointerY += yDir;
                    collision_checksum += board[pointerY][pointerX];
                }
            }
            //Kings
            case 11, 12 -> {
                // One tile in any direction; castles reach checkMove as CASTLE moves and never
                // come here.
                if((Math.abs(yDiff) > 1) || (Math.abs(xDiff) > 1)) return false;
            }
        }
        // Every case that did not already return false ends here; knights and kings always leave
        // the sum at 0.
        if(collision_checksum != 0){
            return false;
        }
        return true;
    }

    /**
     * Tests whether the king of the given color, located in tempBoard or board per temp, is
     * attacked. Pawn and knight squares are probed directly, then the first piece met along each
     * of eight rays is compared with the sliding attackers. It returns false as soon as an attack
     * is found and true otherwise; getFirst yields null when that king is missing, so the king
     * must be on the chosen grid.
     */
    public boolean checkMateValidity(boolean temp, boolean isBlack){
        //True if move gets the king out of check, or if the king stood on a legal tile before the move
        int[] pieces = Pieces.getPieces(isBlack), oppPieces = Pieces.getPieces(!isBlack);
        // White pawns attack toward row 0, so they hit a black king from the row below it; black
        // pawns hit a white king from the row above it.
        int pawnDirection = isBlack ? 1 : -1;
        // getFirst scans row-major and returns the first tile holding the king code.
        int kingX = getFirst(temp, pieces[5])[0];
        int kingY = getFirst(temp, pieces[5])[1];

        // Off-board squares report false, so probes near an edge do no harm; a king at (0,4) still
        // probes (2,3) and (2,5) for knights.
        if(safeCheckForPiece(temp,kingX + pawnDirection,kingY + 1,oppPieces[0])
                || safeCheckForPiece(temp,kingX + pawnDirection,kingY - 1,oppPieces[0])
                || safeCheckForPiece(temp,kingX + 2,kingY + 1,oppPieces[1])
                || safeCheckForPiece(temp,kingX + 2,kingY - 1,oppPieces[1])
                || safeCheckForPiece(temp,kingX - 2,kingY + 1,oppPieces[1])
                || safeCheckForPiece(temp,kingX - 2,kingY - 1,oppPieces[1])
                || safeCheckForPiece(temp,kingX + 1,kingY + 2,oppPieces[1])
                || safeCheckForPiece(temp,kingX + 1,kingY - 2,oppPieces[1])
                || safeCheckForPiece(temp,kingX - 1,kingY + 2,oppPieces[1])
                || safeCheckForPiece(temp,kingX - 1,kingY - 2,oppPieces[1])
            ){
            return false;
        }

        // One slot per ray, laid out like the 3x3 neighbourhood without its centre: 0 up-left, 1
        // up, 2 up-right, 3 left, 4 right, 5 down-left, 6 down, 7 down-right, where up means a
        // lower row. A 0 means nothing found yet.
        int[] firstSeenPieces = {0, 0, 0, 0, 0, 0, 0, 0};
        for(int i = 1; i < 8; i++){
            // A slot takes the first non-empty tile at distance i and then stays fixed, so a piece
            // of either color hides what lies behind it. Off-board tiles also count as non-empty,
            // but safeGetPiece gives 0 for them, leaving the slot at 0; every further step on that
            // ray is off-board too.
            if(!safeCheckForPiece(temp,kingX - i,kingY,0) && (firstSeenPieces[1] == 0)){
                firstSeenPieces[1] = safeGetPiece(kingX - i,kingY,temp);
            }
            if(!safeCheckForPiece(temp,kingX + i,kingY,0) && (firstSeenPieces[6] == 0)){
                firstSeenPieces[6] = safeGetPiece(kingX + i,kingY,temp);
            }
            if(!safeCheckForPiece(temp,kingX,kingY - i,0) && (firstSeenPieces[3] == 0)){
                firstSeenPieces[3] = safeGetPiece(kingX,kingY - i,temp);
            }
            if(!safeCheckForPiece(temp,kingX,kingY + i,0) && (firstSeenPieces[4] == 0)){
                firstSeenPieces[4] = safeGetPiece(kingX,kingY + i,temp);
            }
            if(!safeCheckForPiece(temp,kingX - i,kingY - i,0) && (firstSeenPieces[0] == 0)){
                firstSeenPieces[0] = safeGetPiece(kingX - i,kingY - i,temp);
            }
            if(!safeCheckForPiece(temp,kingX + i,kingY + i,0) && (firstSeenPieces[7] == 0)){
                firstSeenPieces[7] = safeGetPiece(kingX + i,kingY + i,temp);
            }
            if(!safeCheckForPiece(temp,kingX + i,kingY - i,0) && (firstSeenPieces[5] == 0)){
                firstSeenPieces[5] = safeGetPiece(kingX + i,kingY - i,temp);
            }
            if(!safeCheckForPiece(temp,kingX - i,kingY + i,0) && (firstSeenPieces[2] == 0)){
                firstSeenPieces[2] = safeGetPiece(kingX - i,kingY + i,temp);
            }
        }
        // A code matching index 4 first seen on any ray is an attack.
        if(Arrays.stream(firstSeenPieces).anyMatch(p -> p == oppPieces[4])){
            return false;
        }
        // Diagonal slots 0, 2, 5 and 7 are compared with index 2 and straight slots 1, 3, 4 and 6
        // with index 3; the result is true only when neither matches.
        if(!((firstSeenPieces[0] == oppPieces[2]) || (firstSeenPieces[2] == oppPieces[2])
                || (firstSeenPieces[5] == oppPieces[2]) || (firstSeenPieces[7] == oppPieces[2]))){
            return !((firstSeenPieces[1] == oppPieces[3]) || (firstSeenPieces[3] == oppPieces[3])
                    || (firstSeenPieces[4] == oppPieces[3]) || (firstSeenPieces[6] == oppPieces[3]));
        } else {
            return false;
        }
    }

    /**
     * Writes the move into board with no legality check, then copies board over tempBoard, so the
     * next detectMove finds no differences until new input is loaded. For PROMOTION the stored
     * piece is the promoted code, which replaces the pawn.
     */
    public void applyMove(Move m){
        switch (m.getMoveType()){
            case STANDARD, PROMOTION -> {
                board[m.getStartX()][m.getStartY()] = 0;
                board[m.getTargX()][m.getTargY()] = m.getPiece();
            }
            case CASTLE -> {
                // Castle squares are fixed to the starting layout: black on row 0 with its king on
                // column 4, white on row 7 with its king on column 3. Type 0 moves the king to
                // column 6, type 1 to 2, type 2 to 1 and type 3 to 5.
                switch (m.getCastleType()){
                    case 0 -> {
                        board[0][4] = 0; board[0][5] = 6; board[0][6] = 12; board[0][7] = 0;
                    }
                    case 1 -> {
                        board[0][0] = 0; board[0][2] = 12; board[0][3] = 6; board[0][4] = 0;
                    }
                    case 2 -> {
                        board[7][0] = 0; board[7][1] = 11; board[7][2] = 5; board[7][3] = 0;
                    }
                    case 3 -> {
                        board[7][3] = 0; board[7][4] = 5; board[7][5] = 11; board[7][7] = 0;
                    }
                }
            }
        }
        pushBoard(true);
    }

    //Load sequence: A1 to A8, B1 to B8 ...
    public void loadInput(char[] in){
        // Ids run from 0 upward in read order, so the ninth character, id 8, goes to row 1, column
        // 0. A 65th character gives row 8 and throws; fewer than 64 leave the later tiles as they
        // were.
        int count = 0;
        for(char c: in){
            tempBoard[getCoordsFromID(count)[0]][getCoordsFromID(count)[1]] = Pieces.parseRFIDTag(c);
            count++;
        }
    }

    //Out of bound safe methods

    public boolean safeCheckForPiece(boolean temp, int x, int y, int piece){
        // An off-board square never matches, not even piece 0, so checkMateValidity reads an
        // off-board tile as non-empty.
        if(!isInBound(x, y)) return false;
        if(temp) return tempBoard[x][y] == piece;
        return board[x][y] == piece;
    }

    public int safeGetPiece(int x, int y, boolean temp){
        if(!isInBound(x, y)){
            // Off-board reads as 0, the empty code.
            return 0;
        }
        return temp ? tempBoard[x][y] : board[x][y];
    }

    public int getValueFromID(int id){
        // Ids are row-major; id 61 gives row 7, column 5.
        return board[id / boardWIDTH][id % boardWIDTH];
    }

    public int getTempValueFromID(int id) {return tempBoard[id / boardWIDTH][id % boardWIDTH];}

    public int[] getCoordsFromID(int id){
        return new int[]{id / boardWIDTH, id % boardWIDTH};
    }

    public int getIDFromCoords(int x, int y){
        // Inverse of getCoordsFromID; (7,5) gives 61.
        return (x * boardWIDTH) + y;
    }

    /**
     * Returns [row, column] of the first tile holding piece in the chosen grid, scanning rows top
     * to bottom and columns left to right.
     */
    public int[] getFirst(boolean temp, int piece){
        for(int i = 0; i < boardHEIGHT; i++){
            for(int j = 0; j < boardWIDTH; j++){
                if(temp){
                    if(tempBoard[i][j] == piece) return new int[]{i, j};
                } else {
                    if(board[i][j] == piece) return new int[]{i, j};
                }
            }
        }
        //Returns null if the piece is not on the board
        return null;
    }

    /**
     * Resets all state: board to the chosen layout, tempBoard to a fresh copy of it, and all four
     * castle flags to true. tempBoard must exist before pushBoard, which writes into it.
     */
    public void setBoard(boolean empty){
        if(!empty){
            board = new int[][]{
                    {6, 4, 8, 10, 12, 8, 4, 6},
                    {2, 2, 2, 2, 2, 2, 2, 2},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {1, 1, 1, 1, 1, 1, 1, 1},
                    {5, 3, 7, 11, 9, 7, 3, 5}
            };
        } else {
            board = new int[][]{
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0}
            };
        }
        // A new array, so the copy below fills a grid separate from board.
        tempBoard = new int[boardHEIGHT][boardWIDTH];
        pushBoard(true);
        canCastle = new boolean[]{true, true, true, true};
    }

    /**
     * x is the row and y the column, as in board.
     */
    public void setTempTile(int x, int y, int value){
        tempBoard[x][y] = value;
    }

    /**
     * Same as above, with the tile given as a row-major id.
     */
    public void setTempTile(int id, int value){
        tempBoard[getCoordsFromID(id)[0]][getCoordsFromID(id)[1]] = value;
    }

    /**
     * Valid rows and columns are 0 to 7.
     */
    public boolean isInBound(int x, int y){
        return (x < boardHEIGHT && (x >= 0)) && (y < boardWIDTH && (y >= 0));
    }

    /**
     * One grid row per line, row 0 first, each code padded to two digits.
     */
    public void printBoard(boolean temp){
        for(int i = 0; i < boardHEIGHT; i++){
            for(int j = 0; j < boardWIDTH; j++){
                if(!temp) System.out.printf(" %2d ", board[i][j]);
                else System.out.printf(" %2d ", tempBoard[i][j]);
            }
            System.out.println();
        }
    }

    //Copies board to tempBoard if reverse is set, otherwise tempBoard to board
    public void pushBoard(boolean reverse){
        // Copies element by element, so board and tempBoard stay separate arrays and later writes
        // to one do not reach the other.
        for(int i = 0; i < boardHEIGHT; i++){
            for(int j = 0; j < boardWIDTH; j++){
                if(reverse) tempBoard[i][j] = board[i][j];
                else board[i][j] = tempBoard[i][j];
            }
        }
    }
}
