/*
 * Checked exception with a message; detectMove throws it when the sensed board does not form a
 * move.
 */
package at.elnolin.exceptions;

public class ChessException extends Exception {

    public ChessException(String error){
        super(error);
    }

}
