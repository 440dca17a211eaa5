// Stand-in for the DWD batch adjustment program BatchAdjustSM.exe (started through the script
// BatchAdjustSM.exe beside it). It does not solve the DWD optimisation; its direction is the unit
// vector from the mean of the batch-1 columns to the mean of the batch-2 columns.
//
// fileDir.txt (working folder): the folder with the files below.
// DWD_Input.txt: line 1 "1" or "2" per column, then one row of numbers a gene.
// DWD_MeanAdjustType.txt: 0 moves each batch along the direction until its mean projection is 0;
//   -1 moves only batch 2, onto batch 1's mean projection; 1 moves only batch 1, onto batch 2's.
// Writes DWD_Intermediate_Output.txt (line 1 "-1" per batch-1 column, "1" per batch-2 column,
// then the adjusted rows) and DWD_Vec.txt (the direction, one value a line).

import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class BatchAdjustSM {

	public static void main(String[] args) throws Exception {
		Path dir = Path.of(Files.readAllLines(Path.of("fileDir.txt")).get(0).trim());
		List<String> lines = Files.readAllLines(dir.resolve("DWD_Input.txt"));
		int meanAdjustType = Integer.parseInt(Files.readAllLines(dir.resolve("DWD_MeanAdjustType.txt")).get(0).trim());

		String[] labels = lines.get(0).trim().split("\\s+");
		int p = labels.length;
		boolean[] second = new boolean[p];
		int n2 = 0;
		for (int j = 0; j < p; j++) {
			second[j] = labels[j].equals("2");
			if (second[j]) n2++;
		}
		int n1 = p - n2;

		List<double[]> rows = new ArrayList<>();
		for (String line : lines.subList(1, lines.size())) {
			if (line.trim().isEmpty()) continue;
			String[] fields = line.trim().split("\\s+");
			double[] row = new double[p];
			for (int j = 0; j < p; j++) row[j] = Double.parseDouble(fields[j]);
			rows.add(row);
		}
		int d = rows.size();

		// direction: mean of batch 2 minus mean of batch 1, as a unit vector
		double[] w = new double[d];
		double norm = 0;
		for (int g = 0; g < d; g++) {
			double m1 = 0, m2 = 0;
			for (int j = 0; j < p; j++) {
				if (second[j]) m2 += rows.get(g)[j]; else m1 += rows.get(g)[j];
			}
			w[g] = m2 / n2 - m1 / n1;
			norm += w[g] * w[g];
		}
		norm = Math.sqrt(norm);
		for (int g = 0; g < d && norm > 0; g++) w[g] /= norm;

		// mean projection of each batch on the direction
		double p1 = 0, p2 = 0;
		for (int j = 0; j < p; j++) {
			double proj = 0;
			for (int g = 0; g < d; g++) proj += rows.get(g)[j] * w[g];
			if (second[j]) p2 += proj / n2; else p1 += proj / n1;
		}
		double shift1 = meanAdjustType == 0 ? p1 : meanAdjustType == 1 ? p1 - p2 : 0;
		double shift2 = meanAdjustType == 0 ? p2 : meanAdjustType == -1 ? p2 - p1 : 0;

		try (PrintWriter out = new PrintWriter(dir.resolve("DWD_Intermediate_Output.txt").toFile())) {
			StringBuilder head = new StringBuilder();
			for (int j = 0; j < p; j++) head.append(j > 0 ? "\t" : "").append(second[j] ? "1" : "-1");
			out.println(head);
			for (int g = 0; g < d; g++) {
				StringBuilder line = new StringBuilder();
				for (int j = 0; j < p; j++) {
					double value = rows.get(g)[j] - (second[j] ? shift2 : shift1) * w[g];
					line.append(j > 0 ? "\t" : "").append(value);
				}
				out.println(line);
			}
		}
		try (PrintWriter out = new PrintWriter(dir.resolve("DWD_Vec.txt").toFile())) {
			for (double v : w) out.println(v);
		}
		System.out.println("BatchAdjustSM stand-in: " + d + " genes, " + n1 + " + " + n2 + " samples adjusted");
	}
}
