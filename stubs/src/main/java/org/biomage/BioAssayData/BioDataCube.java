/*
 * Stand-in for the MAGE-ML toolkit (org.biomage), which Maven Central does not serve. Written for
 * this program from what its callers use.
 */
package org.biomage.BioAssayData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * The values of a BioAssayData, read from its tab-delimited DataExternal file. The file lists
 * them in the cube's order, the last letter changing fastest: with "DBQ" a line per design
 * element holds the quantitation types of each bioassay in turn.
 */
public class BioDataCube {

	private String[][][] cube;

	/**
	 * Reads numB x numD x numQ values from dataFile; order is a permutation of B, D and Q.
	 */
	BioDataCube(String order, File dataFile, int numB, int numD, int numQ) throws IOException {

		if (order.length() != 3 || order.indexOf('B') < 0 || order.indexOf('D') < 0
				|| order.indexOf('Q') < 0) {
			throw new IOException("unknown BioDataCube order " + order);
		}
		if (!dataFile.isFile()) {
			throw new FileNotFoundException(dataFile.getPath());
		}
		int[] size = new int[3];
		for (int k = 0; k < 3; k++) {
			char c = order.charAt(k);
			size[k] = c == 'B' ? numB : (c == 'D' ? numD : numQ);
		}
		cube = new String[numB][numD][numQ];

		int count = 0;
		int[] at = new int[3];
		BufferedReader br = new BufferedReader(new FileReader(dataFile));
		try {
			String s;
			while ((s = br.readLine()) != null) {
				if (s.trim().length() == 0) {
					continue;
				}
				String[] tokens = s.split("\t");
				for (int t = 0; t < tokens.length; t++) {
					if (count >= numB * numD * numQ) {
						throw new IOException(dataFile + " has more values than its cube");
					}
					// position of the value in the file's order, then in B, D, Q
					int rest = count;
					for (int k = 2; k >= 0; k--) {
						at[k] = rest % size[k];
						rest = rest / size[k];
					}
					cube[at[order.indexOf('B')]][at[order.indexOf('D')]][at[order.indexOf('Q')]] =
							tokens[t].trim();
					count++;
				}
			}
		} finally {
			br.close();
		}
		if (count != numB * numD * numQ) {
			throw new IOException(dataFile + " has " + count + " values, the cube "
					+ numB * numD * numQ);
		}
	}

	/**
	 * The values as cube[bioAssay][designElement][quantitationType].
	 */
	public String[][][] getCube() {
		return cube;
	}
}
