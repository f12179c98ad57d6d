/*
 * Converts between integer piece codes and their notation, name and tag characters through one
 * table read by column. White codes are odd, black codes are even, and 0 is an empty square.
 */
package at.elnolin.utils;

import java.util.Arrays;

public class Pieces {
	
	/**
	 * Each column belongs to one code, so all four rows must keep the same column order.
	 */
	public static final String[][] table = new String[][]{
		{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"}, 
		{"XXX", "wP", "bP", "wN", "bN", "wR", "bR", "wB", "bB", "wQ", "bQ", "wK", "bK"}, 
		{"", "Pawn", "Pawn", "Knight", "Knight", "Rook", "Rook", "Bishop", "Bishop", "Queen", "Queen", "King", "King"}, 
		{"0", "12345678", "HIJKLMNO", "BC", "RS", "9A", "PQ", "DE", "TU", "F", "V", "G","W"}};

	public static final int NONE=0;
	public static final int wPAWN=1;
	public static final int bPAWN=2;
	public static final int wKNIGHT=3;
	public static final int bKNIGHT=4;
	public static final int wROOK=5;
	public static final int bROOK=6;
	public static final int wBISHOP=7;
	public static final int bBISHOP=8;
	public static final int wQUEEN=9;
	public static final int bQUEEN=10;
	public static final int wKING=11;
	public static final int bKING=12;

	public static int[] getPieces(boolean isBlack) {
		if(isBlack)
			return new int[]{bPAWN, bKNIGHT, bBISHOP, bROOK, bQUEEN, bKING};
		else
			return new int[]{wPAWN, wKNIGHT, wBISHOP, wROOK, wQUEEN, wKING};
	}

	public static boolean isBlack(int piece) {
		return piece == bPAWN || piece == bROOK || piece == bKNIGHT || piece == bBISHOP || piece == bQUEEN || piece == bKING;
			
	}

	/**
	 * Looks up the code's string in row 0, so 7 gives column 7. An unknown code gives -1, and the
	 * callers then throw ArrayIndexOutOfBoundsException.
	 */
	private static int getIndex(int piece) {
		return Arrays.asList(table[0]).indexOf(String.valueOf(piece));
	}

	public static String getNotation(int piece) {
		return table[1][getIndex(piece)];
	}

	public static String getName(int piece) {
		return table[2][getIndex(piece)];
	}

	public static int parseNotation(String note) {
		return Integer.parseInt(table[0][Arrays.asList(table[1]).indexOf(note)]);	
	}

	/**
	 * Returns the code of the first column, scanning left to right, whose tag string contains the
	 * character, or 0 if none does.
	 */
	public static int parseRFIDTag(char tag) {
		int i = 0;
		for( String s : table[3]){
			if(s.contains(tag+""))
				return Integer.parseInt(table[0][i]);
			i++;
		}
		return 0;
	}

	

}
