/*
 * Checks QuickSortBinarySearch on String[][] tables: the last argument picks the key column and a
 * start row keeps earlier rows out of the sort or search.
 */
package edu.rentetor.LCCC.DWDSSP.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class QuickSortBinarySearchTest {

	private final QuickSortBinarySearch qsbs = new QuickSortBinarySearch();

	@Test
	public void textSortKeepsHeaderRowsAndIgnoresCase() {
		String[][] a = {{"ID", "x"}, {"zeta", "1"}, {"Beta", "2"}, {"alpha", "3"}, {"delta", "4"}, {"Gamma", "5"}};
		// Starting at row 1 leaves the header row in place.
		qsbs.quicksortString(a, 1, a.length - 1, 0);
		assertEquals("ID", a[0][0]);
		String[] order = {"alpha", "Beta", "delta", "Gamma", "zeta"};
		for (int i = 0; i < order.length; i++) assertEquals(order[i], a[i + 1][0]);
		// the rest of each row moves with its key
		assertEquals("3", a[1][1]);
	}

	@Test
	public void numericSortOrdersByValueNotText() {
		String[][] a = {{"10"}, {"-100.5"}, {"2"}, {"9.5"}, {"-3"}};
		// As text "10" would sort before "2", so this order shows the values are compared as
		// numbers.
		qsbs.quicksortNumeric(a, 0, a.length - 1, 0);
		String[] order = {"-100.5", "-3", "2", "9.5", "10"};
		for (int i = 0; i < order.length; i++) assertEquals(order[i], a[i][0]);
	}

	@Test
	public void binarySearchFindsRowsFromStartRowOnly() {
		String[][] a = {{"b"}, {"a"}, {"c"}, {"e"}, {"g"}, {"i"}};
		// Rows 1 to 5 are sorted a, c, e, g, i; row 0 is out of order and only skipping it lets
		// each key be found.
		for (int i = 1; i < a.length; i++) assertEquals(i, qsbs.binarySearch(a, a[i][0], 1, 0));
		// Upper-case "G" still finds "g" at row 4.
		assertEquals(4, qsbs.binarySearch(a, "G", 1, 0));
		// "b" is only in row 0, so it is not found; "f" falls between e and g and "z" lies past
		// the end.
		assertEquals(-1, qsbs.binarySearch(a, "b", 1, 0));
		assertEquals(-1, qsbs.binarySearch(a, "f", 1, 0));
		assertEquals(-1, qsbs.binarySearch(a, "z", 1, 0));
	}
}
