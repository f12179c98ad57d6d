package at.elnolin.utils;

import at.elnolin.utils.enums.MoveType;

import java.util.Arrays;
import java.util.List;

//Small class with functions that handle move CiN (Chess in Notation)
public class ChessNotation {

    /**
     * List order is the castle type, 0 to 3.
     */
    private static List<String> castleNotations = Arrays.asList("b0-0", "b0-0-0","w0-0", "w0-0-0");

    /**
     * Expects a two-character piece code, two tile names, and for promotions a trailing letter; a
     * second character of '0' marks castling. Unknown castle strings give castle type -1.
     */
    public static Move parseAnnotation(String s){
        Move m = new Move();
        if(s.charAt(1) == '0'){
            //Castling notation: its index in castleNotations is the castle type
            m.moveType = MoveType.CASTLE;
            m.castleType = castleNotations.indexOf(s);
        } else {
            m.piece = Pieces.parseNotation(s.substring(0,2));
            m.startX = getTileCoords(s.substring(2,4))[0];
            m.startY = getTileCoords(s.substring(2,4))[1];
            m.targX = getTileCoords(s.substring(4,6))[0];
            m.targY = getTileCoords(s.substring(4,6))[1];
            //Pawn reaching the last rank --> Promotion
            if((m.piece == Pieces.bPAWN && m.targX == 7) || (m.piece == Pieces.wPAWN && m.targX == 0)){
                // Promotion piece is rebuilt from the color letter plus the final character.
                m.piece = Pieces.parseNotation(s.charAt(0) + "" + s.charAt(s.length() - 1));
                m.moveType = MoveType.PROMOTION;
            } else {
                m.moveType = MoveType.STANDARD;
            }
        }
        return m;
    }

    public static String asAnnotation(Move m){
        if(m.moveType == MoveType.CASTLE) {
            //Castle notations already carry the color prefix
            return castleNotations.get(m.castleType);
        }
        StringBuilder ret = new StringBuilder();
        ret.append(Pieces.getNotation(m.piece));
        ret.append(getTileName(m.startX, m.startY));
        ret.append(getTileName(m.targX, m.targY));
        if(m.moveType == MoveType.PROMOTION) {
            //Write the pawn as moving piece and append the piece it promotes to
            ret.replace(1, 2, Pieces.getNotation(Pieces.bPAWN).substring(1));
            ret.append(Pieces.getNotation(m.piece).substring(1));
        }
        return ret.toString();
    }

    //Converts a 0-0 position to common Chess Location
    private static String getTileName(int x, int y){
        // x 0 becomes column "a" and y 0 becomes row "1", e.g. (4, 3) is "e4".
        return (char) ('a' + x) + "" + (y + 1);
    }

    private static int[] getTileCoords(String s){
        // Inverse of getTileName: "e4" gives [4, 3].
        return new int[]{s.charAt(0) - 'a', Integer.parseInt(s.substring(1)) - 1};
    }
}
