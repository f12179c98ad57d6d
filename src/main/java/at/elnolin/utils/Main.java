/*
 * Demo run: empties (6,3), senses white bishop code 7 moving from (7,2) to (4,5), and prints
 * whether the detected move passes checkMove.
 */
package at.elnolin.utils;

import at.elnolin.exceptions.ChessException;

public class Main {
    public static void main(String[] args) throws ChessException {
        ChessBoard cb = new ChessBoard(false);
        cb.board[6][3] = 0;

        cb.tempBoard[6][3] = 0;

        cb.tempBoard[7][2] = 0;

        cb.tempBoard[4][5] = 7;
        cb.printBoard(true);
        System.out.println(cb.checkMove(cb.detectMove()));
    }
}
