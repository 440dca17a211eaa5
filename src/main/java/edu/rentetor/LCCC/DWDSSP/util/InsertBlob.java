package edu.rentetor.LCCC.DWDSSP.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

public class InsertBlob
{
	// buffer to hold bytes of binary data in memory
	private static byte [] blobByteBuffer;

    public static void main(String [] argv)
    {
        if (argv.length != 1)
		{
            System.err.println ("Usage: JAVA InsertBlob >");
		}
		else
		{
            try
			{
                InsertBlob.copy(argv[0]);
				// load() runs only after a successful copy.
				load();
			}
			catch(IOException e)
			{
                System.err.println(e.getMessage());
			}
		}
	}
	
	// method to copy data from a file to memory
	public static void copy(String from_name) throws IOException
	{
		File from_file = new File(from_name);

		// Error-checking: is it a valid file?
		if (!from_file.exists())
            abort("InsertBlob2: no such source file: " + from_name);          
		if (!from_file.isFile())
			abort("InsertBlob2: can not copy directory: " + from_name);
		if(!from_file.canRead())
			abort("InsertBlob2: source file is unreadable: " + from_name);	    
		
		// figure out how big the input file is and set up arrays
		long size = from_file.length();
		// An empty file is refused here, so the buffer is never allocated with zero length.
		if(size <= 0)
			abort("InsertBlob2: source file is empty: " + from_name);	    
		
		// Easy, but not so efficient if file > available memory:
		// allocate space to read the whole file in one shot
		blobByteBuffer = new byte[(int)size];

		// set up streams to read the file into buffer
		FileInputStream from= null;
    
		try 
		{
			from = new FileInputStream(from_file);	
			System.out.println("Reading " + from_name + " into byte array...");
			// read file into big buffer
			from.readNBytes(blobByteBuffer, 0, blobByteBuffer.length);
	    
		}catch (Exception e)
		{
			abort("InsertBlob2: problem reading source file: " + from_name);	    
		}finally 
		{
			if (from != null) try { from.close(); } catch (IOException e) {;}
		}
		
		System.out.println("Done reading.");
    }
	
	
	// now the file is in memory as blobByteBuffer[]; set up connection,
	// insert, and get out

	public static void load()
	{
		System.out.println("Getting ready to insert blob...");

		Connection con = null;
		PreparedStatement pstmt = null;

		// needs to point to the name of your database, host address,
		// and password
		String url = "jdbc:mysql:///accounting?user=root&password=PASSWORD";

		// SQL query
		String sql = "INSERT INTO blob_table SET binary_stuff = ?";
	    
		try
		{
			Class.forName ("com.mysql.jdbc.Driver");
			con = DriverManager.getConnection(url);
			// use prepared statement to get byte array into database
			pstmt = con.prepareStatement(sql);
			pstmt.setBytes(1, blobByteBuffer);
			pstmt.executeUpdate();
		
			System.out.println("Blob inserted!");
	    
		}
		catch (Exception e)
		{
			System.out.println("InsertBlob: problem inserting data: " 
							   + e.getMessage());
			System.exit(1);
	    }
	    finally
		{
			if (con != null)
			{
				try
				{
					con.close();
					// The statement is closed only after the connection; if con.close() throws,
					// the statement is skipped.
					pstmt.close();
				}
				catch(Exception e) 
				{
					System.out.println ("InsertBlob: problem closing " + e.getMessage());              
					System.exit (1);
				}
			}
		}
	}

	/**
	 * Turns a message into a thrown IOException so that copy() stops at the caller's check.
	 */
	private static void abort(String msg) throws IOException
	{
		throw new IOException(msg);
	}
}
