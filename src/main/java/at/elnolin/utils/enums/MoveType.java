/*
 * Lists the kinds of move: ordinary, castling, promotion or en passant.
 */
package at.elnolin.utils.enums;

public enum MoveType {
	STANDARD,
	CASTLE,
	PROMOTION,
	ENPASSANTE
}
