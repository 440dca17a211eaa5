package edu.rentetor.LCCC.DWDSSP.util;

/**
 * Sorts the rows of a String table by one column, as text (ignoring case) or as numbers, and finds
 * a key in a column sorted that way.
 */
public class QuickSortBinarySearch {

	/**
	 * Sorts rows lo..hi of a by the text of column col, ignoring case; rows before lo and after hi
	 * keep their place.
	 */
	public void quicksortString(String[][] a, int lo, int hi, int col) {
		if (lo >= hi) return;
		// The middle row is the pivot; >>> 1 keeps lo + hi from going negative on overflow.
		String pivot = a[(lo + hi) >>> 1][col].trim();
		int i = lo;
		int j = hi;
		// Both scans stop at a row equal to the pivot, so they stay within lo..hi. The sort is not
		// stable.
		while (i <= j) {
			while (a[i][col].trim().compareToIgnoreCase(pivot) < 0) i++;
			while (a[j][col].trim().compareToIgnoreCase(pivot) > 0) j--;
			if (i <= j) {
				swap(a, i, j);
				i++;
				j--;
			}
		}
		quicksortString(a, lo, j, col);
		quicksortString(a, i, hi, col);
	}

	/**
	 * Sorts rows lo..hi of a by the numeric value of column col.
	 */
	public void quicksortNumeric(String[][] a, int lo, int hi, int col) {
		if (lo >= hi) return;
		// Every cell of column col in lo..hi must parse as a number, or a NumberFormatException is
		// thrown.
		double pivot = Double.parseDouble(a[(lo + hi) >>> 1][col].trim());
		int i = lo;
		int j = hi;
		while (i <= j) {
			while (Double.parseDouble(a[i][col].trim()) < pivot) i++;
			while (Double.parseDouble(a[j][col].trim()) > pivot) j--;
			if (i <= j) {
				swap(a, i, j);
				i++;
				j--;
			}
		}
		quicksortNumeric(a, lo, j, col);
		quicksortNumeric(a, i, hi, col);
	}

	/**
	 * Finds key in column col of rows startRow..end, sorted by quicksortString; returns the row, or
	 * -1 when no row holds it.
	 */
	public int binarySearch(String[][] a, String key, int startRow, int col) {
		// Rows before startRow, such as headers, are never examined. The search runs to the last
		// row.
		int lo = startRow;
		int hi = a.length - 1;
		key = key.trim();
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			// The trimmed, case-ignoring order must match the one quicksortString sorted by. With
			// duplicate keys, any one of the matching rows may be returned.
			int c = a[mid][col].trim().compareToIgnoreCase(key);
			if (c < 0) {
				lo = mid + 1;
			} else if (c > 0) {
				hi = mid - 1;
			} else {
				return mid;
			}
		}
		return -1;
	}

	private void swap(String[][] a, int i, int j) {
		String[] temp = a[i];
		a[i] = a[j];
		a[j] = temp;
	}
}
