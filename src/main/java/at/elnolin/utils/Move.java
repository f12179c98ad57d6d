/*
 * Holds one move: its kind, start and target tiles, the piece code, and for castling which of four
 * castle types. ChessBoard builds moves in detectMove and detectCheckCastle and consumes them in
 * checkMove and applyMove, while ChessNotation sets the package-private fields directly. toString
 * renders a move as text.
 */
package at.elnolin.utils;

import at.elnolin.utils.enums.MoveType;

public class Move {
    MoveType moveType;

    /**
     * x is the row and y the column, so board[startX][startY] is the start tile.
     */
    int startX, startY, targX, targY;
    /**
     * For a promotion, piece holds the code promoted to; castleType 0 and 1 are black's and 2 and
     * 3 white's, as toString names them.
     */
    int piece, takenPiece, castleType;

    public Move(MoveType moveType) {
        this.moveType = moveType;
    }

    public Move() {

    }

    public Move(MoveType moveType, int startX, int startY, int targX, int targY, int piece) {
        this.moveType = moveType;
        this.startX = startX;
        this.startY = startY;
        this.targX = targX;
        this.targY = targY;
        this.piece = piece;
    }


    public int getPiece() {
        return piece;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }

    public int getTargX() {
        return targX;
    }

    public int getTargY() {
        return targY;
    }

    /**
     * Row change: (6,4) to (4,4) gives -2; getYDiff gives the column change the same way.
     */
    public int getXDiff(){
        return targX - startX;
    }

    public int getYDiff(){
        return targY - startY;
    }

    public MoveType getMoveType() {
        return moveType;
    }

    public void setMoveType(MoveType moveType) {
        this.moveType = moveType;
    }

    public int getCastleType() {
        return castleType;
    }

    public void setCastleType(int castleType) {
        this.castleType = castleType;
    }

    public int getTakenPiece() {
        return takenPiece;
    }

    public void setTakenPiece(int takenPiece) {
        this.takenPiece = takenPiece;
    }

    @Override
    public String toString(){
        switch (moveType){
            case STANDARD -> {
                return startX + "/" + startY + " -> " + targX + "/" + targY;
            }
            case CASTLE -> {
                switch (castleType){
                    case 0 -> {return "short castle black";}
                    case 1 -> {return "long castle black";}
                    case 2 -> {return "short castle white";}
                    case 3 -> {return "long castle white";}
                }
            }
            case PROMOTION -> {
                return startX + "/" + startY + " -> " + targX + "/" + targY + " promotes to a " + Pieces.getName(piece);
            }
        }
        // Reached when a CASTLE move has a castleType outside 0 to 3.
        return null;
    }
}
