/*
 * Runs InsertBlob as a child JVM on the test's own classpath and checks its console output, then
 * uses a separate JDBC connection to check what reached blob_table. One good call must add exactly
 * one row holding the file's bytes. The calls with a missing file and with no arguments must add
 * none.
 */
package edu.rentetor.LCCC.DWDSSP.util;

import static edu.rentetor.LCCC.DWDSSP.SwingTestSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * InsertBlob as the README runs it, against the MariaDB server that .ci/mariadb prepares.
 */
public class InsertBlobTest {

	private static final String URL = "jdbc:mysql:///accounting?user=root&password=PASSWORD";

	/**
	 * Reuses this JVM's java.home and class path so the child finds InsertBlob and the JDBC
	 * driver. Merging stderr into stdout lets messages on either stream be matched. All output is
	 * read before waitFor so the child cannot block on a full pipe.
	 */
	private static String run(String... args) throws Exception {
		String[] command = new String[4 + args.length];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		command[2] = System.getProperty("java.class.path");
		command[3] = InsertBlob.class.getName();
		System.arraycopy(args, 0, command, 4, args.length);
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return out;
	}

	/**
	 * Moves to the first row so callers can read column 1 at once; the query must return at least
	 * one row.
	 */
	private static ResultSet query(Connection con, String sql) throws Exception {
		ResultSet rs = con.createStatement().executeQuery(sql);
		rs.next();
		return rs;
	}

	@Test
	public void storesTheFileBytesAndNothingOnABadCall() throws Exception {
		byte[] bytes = new byte[3000];
		// The cast wraps, e.g. i = 9 gives 279 - 256 = 23, so the content is varied rather than
		// zeros, and a truncated or zero-filled blob fails the comparison.
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
		File file = new File(tempDir(), "data.bin");
		Files.write(file.toPath(), bytes);

		try (Connection con = DriverManager.getConnection(URL)) {
			// Counting first lets the test pass on a table that already holds rows from earlier
			// runs.
			int before = query(con, "SELECT COUNT(*) FROM blob_table").getInt(1);
			assertTrue(run(file.getPath()).contains("Blob inserted!"));
			// Takes the highest id to be the row just inserted.
			assertArrayEquals(bytes, query(con, "SELECT binary_stuff FROM blob_table ORDER BY id DESC LIMIT 1").getBytes(1));

			assertTrue(run(new File(file.getParent(), "missing.bin").getPath()).contains("no such source file"));
			assertTrue(run().contains("Usage"));
			// Exactly one more row than before proves the two failing calls inserted nothing.
			assertEquals(before + 1, query(con, "SELECT COUNT(*) FROM blob_table").getInt(1));
		}
	}
}
