package edu.rentetor.LCCC.DWDSSP.processFile;

import edu.rentetor.LCCC.DWDSSP.userInterface.PopUpError;
import edu.rentetor.LCCC.DWDSSP.userInterface.UpLoadFileDWD;
import edu.rentetor.LCCC.DWDSSP.util.QuickSortBinarySearch;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

public class CombineFiles
{
	private static StringTokenizer st;
	private static int numValues1 =0;
	private static int numValues2 =0;
	private static Vector title1Vec;
	private static Vector title2Vec;
	private static HashMap hmAnotation1 = new HashMap();
	private static HashMap hmValue1 = new HashMap();
	private static HashMap hmValue2 = new HashMap();
	private static String[] commonKeys;

	/**
	 * Two adjacent tabs mean an empty field, which a StringTokenizer on "\t" would skip, shifting
	 * every later column left; such a row is reported and rejected instead.
	 */
	public static boolean testMissingValue(String textFile, String s, int row)
	{
		int len = s.length();
		boolean missing = false;
		for (int i = 0; i < len - 1; i++)
		{
			String s1 = s.substring(i, i +1);
			String s2 =s.substring(i +1, i +2);

			if (s1.equalsIgnoreCase("\t") && s2.equalsIgnoreCase("\t"))
			{
				missing = true;
				JFrame jf = new PopUpError("<html><p>There is a <FONT COLOR=RED SIZE =4>MISSING VALUE</FONT> in the No. "+ row +" row of "+ textFile+" file</html>", "Fix the File(s) and Terminate the Program");
				jf.show();
				break;
			}// end of if (s1.equalsIgnoreCase("\t") && s2.equalsIgnoreCase("\t"))
		}// end of  for
		return missing;
	}// end of testMissingValue(String textFile, String s, int row)

	/**
	 * Accepts only digits, '-' and '.', so values such as "1e5" or "NA" are rejected; an empty
	 * string passes.
	 */
	public static boolean testDigital(String textFile, String s, int row)
	{
		int len = s.length();
		char c;
		boolean nonDigit = false;
		for (int i = 0; i < len; i++)
		{
			c = s.charAt(i);
			if (!Character.isDigit(c) && !
				Character.toString(c).equalsIgnoreCase("-") &&
				!Character.toString(c).equalsIgnoreCase("."))
			{
				nonDigit = true;
				JFrame jf = new PopUpError("<html><p>There is a <FONT COLOR=RED SIZE =4>NON DIGIT VALUE</FONT> in the No. "+ row +" row of "+ textFile+" file</html>", "Fix the File(s) and Terminate the Program");
				jf.show();
				break;
			}// end of if
		}// end of for
		return nonDigit;
	}

	/**
	 * Reads only the header rows 1..rowStart-1 and returns their tokens flattened in order: the
	 * ID, then (file 1 only) annotations, then column titles. Returns null if a header row has a
	 * missing value; a read failure is thrown.
	 */
	public static Vector createTitleVector(String textFile, int rowStart, int colStart, int IDCol, int fileIndicator) throws IOException
	{

		Vector v = new Vector();
		try
		{
			FileReader fr = new  FileReader(textFile);
			BufferedReader br = new BufferedReader(fr);
			String s;
			int rowCount =1;
			while(rowCount < rowStart)
			{
				if ((s = br.readLine()) != null)
				{
					// Row numbers in the error message are 1-based file rows.
					if (testMissingValue(textFile, s, rowCount)) { fr.close(); return null; }
					st = new StringTokenizer(s, "\t");
					// get the DesignElement
					if (IDCol != 1)
					{
						// Tokens before the ID column are discarded.
						for (int IDCount = 1; IDCount < IDCol; IDCount++)
						{
							if (st.hasMoreTokens()) st.nextToken().trim();
						}// end of for (int IDCount = 1; IDCount < IDCol; IDCount++)
						if (st.hasMoreTokens())
						{
							String myKey	= st.nextToken().trim();
							v.add(myKey);
						}
					}
					else
					{
						if (st.hasMoreTokens())
						{
							String myKey	= st.nextToken().trim();
							v.add(myKey);
						}
					}//end of if (IDCol != 1)

					// skip the gene annotations
					if (fileIndicator ==2)
					{
						// For file 2 the annotation columns between the ID and colStart are
						// dropped, which is why numValues2 subtracts only 1.
						for (int geneNameCount = colStart - IDCol -1; geneNameCount > 0; geneNameCount--)
						{
							if (st.hasMoreTokens()) st.nextToken().trim();
						}// end of for (int geneNameCount = colStart - IDCol - 1; geneNameCount > 0; geneNameCount--)
					}
					while (st.hasMoreTokens())
					{
						String myValue = st.nextToken().trim();
						v.add(myValue);
					}// end of while (st.hasMoreTokens())
				}// end of if ((s = br.readLine()) != null)
				rowCount++;
			}// end of while(rowCount < rowStart)
			fr.close();
		}
		catch(IOException ioe)
		{
			System.out.println("File not found or wrong file");
			System.out.println("IOException message = " + ioe.getMessage());
			throw ioe;
		}// end of catch(IOException ioe)
		return v;
	}// end of createTitleVector

	/**
	 * Fills hmAnotation1 and hmValue1 (fileIndicator 1) or hmValue2 (fileIndicator 2), keyed by
	 * the ID column. A repeated ID overwrites the earlier row, and a row with no values is left
	 * out. Stops at the first missing or non-numeric value, leaving the maps partly filled; a read
	 * failure is thrown.
	 */
	public static void createHashMap(String textFile, int rowStart, int colStart, int IDCol, int fileIndicator) throws IOException
	{

		try
		{
			// A row with no ID token has no values either, so it is left out below.
			String myKey = "Gene1";
			FileReader fr = new  FileReader(textFile);
			BufferedReader br = new BufferedReader(fr);
			String s;
			int rowCount =1;
			// rowCount is advanced here too, so error messages keep the file's own row numbers.
			while(rowCount < rowStart)
			{
				s = br.readLine();
				rowCount++;
			}
			if (fileIndicator == 1)
			{
				while ((s = br.readLine()) != null)
				{
					if (testMissingValue(textFile, s, rowCount)) { fr.close(); return; }
					st = new StringTokenizer(s, "\t");
					// get the DesignElement
					if (IDCol != 1)
					{
						for (int IDCount = 1; IDCount < IDCol; IDCount++)
						{
							if (st.hasMoreTokens()) st.nextToken().trim();
						}// end of for (int IDCount = 1; IDCount < IDCol; IDCount++)
						if (st.hasMoreTokens())
						{
							myKey	= st.nextToken().trim();
						}
					}
					else
					{
						if (st.hasMoreTokens())
						{
							myKey	= st.nextToken().trim();
						}
					}// end of if (IDCol != 1)

					// get the gene annotations
					ArrayList myListAnnotation = new ArrayList();
					// Annotation count is colStart - IDCol - 1; example: IDCol 1, colStart 4 gives
					// 2 annotation columns.
					for (int geneNameCount = colStart - IDCol - 1; geneNameCount > 0; geneNameCount--)
					{
						if (st.hasMoreTokens())
						{
							String temp = st.nextToken().trim();
							myListAnnotation.add(temp);
						}
					}// end of for (int geneNameCount = colStart - IDCol - 1; geneNameCount > 0; geneNameCount--)
					hmAnotation1.put(myKey, myListAnnotation);

					// get the gene values
					ArrayList myListValue = new ArrayList();
					while (st.hasMoreTokens())
					{
						String myValue = st.nextToken().trim();
						if (testDigital(textFile, myValue, rowCount)) { fr.close(); return; }
						myListValue.add(myValue);
					}// end of while (st.hasMoreTokens())
					rowCount ++;
					if (myListValue.size() > 0) hmValue1.put(myKey, myListValue);
				}// end of while ((s = br.readLine()) != null)
			}// end of if (fileIndicator == 1)

			else if (fileIndicator == 2)
			{
				while ((s = br.readLine()) != null)
				{
					if (testMissingValue(textFile, s, rowCount)) { fr.close(); return; }

					st = new StringTokenizer(s, "\t");
					// get the DesignElement
					if (IDCol != 1)
					{
						for (int IDCount = 1; IDCount < IDCol; IDCount++)
						{
							if (st.hasMoreTokens()) st.nextToken().trim();
						}//end of for (int IDCount = 1; IDCount < IDCol; IDCount++)
						if (st.hasMoreTokens())
						{
							myKey	= st.nextToken().trim();
						}
					}
					else
					{
						if (st.hasMoreTokens())
						{
							myKey	= st.nextToken().trim();
						}
					}// end of if (IDCol != 1)

					// skip the gene annotations
					for (int geneNameCount = colStart - IDCol - 1; geneNameCount > 0; geneNameCount--)
					{
						if (st.hasMoreTokens())
						{
							st.nextToken().trim();
						}
					}// end of for (int geneNameCount = colStart - IDCol - 1; geneNameCount > 0; geneNameCount--)

					// get the gene values
					ArrayList myListValue = new ArrayList();
					while (st.hasMoreTokens())
					{
						String myValue = st.nextToken().trim();
						if (testDigital(textFile, myValue, rowCount)) { fr.close(); return; }
						myListValue.add(myValue);
					}// end of while (st.hasMoreTokens())
					rowCount ++;
					if (myListValue.size() > 0) hmValue2.put(myKey, myListValue);
				}// end of while ((s = br.readLine()) != null)
			}// end of if (fileIndicator == 2)
			fr.close();
		}// end of try
		catch(IOException ioe)
		{
			System.out.println("File not found or wrong file");
			System.out.println("IOException message = " + ioe.getMessage());
			throw ioe;
		}// end of catch
	}// end of createHashMap

	/**
	 * Compares case-insensitively in O(len1*len2) and keeps arr1's spelling. Result order follows
	 * arr1, which comes from a HashMap key set, so it is not file order. The result is trimmed to
	 * exactly the matches found.
	 */
	public static String[] findCommonKeys(Object[] arr1, Object[] arr2)
	{
		int len1 = arr1.length;
		int len2 = arr2.length;
		String s1;
		String s2;
		int count =0;
		String[] commonKeys = new String[len1 + len2];
		for (int k =0; k < len1 + len2; k++)
		{
			commonKeys[k] = "";
		}
		for (int i = 0; i < len1; i++)
		{
			s1 = (String) arr1[i];
			for (int j =0; j < len2; j++)
			{
				s2 = (String) arr2[j];
				if (s1.equalsIgnoreCase(s2))
				{
					commonKeys[count] = s1;
					count++;
				}// end of if
			}// end of for
		}// end of for
		String[] newCommonKeys = new String[count];
		for (int m = 0; m < count; m++)
		{
			newCommonKeys[m] = commonKeys[m];
		}
		return newCommonKeys;
	}// end of findCommonKeys(Object[] arr1, Object[] arr2)

	/**
	 * Must run before the filePostProcess overloads that read title1Vec, title2Vec, hmAnotation1
	 * or commonKeys, since it sets those static fields. A header row with a missing value stops it
	 * with an IOException.
	 */
	public static void filePreProcess(
				String source1,
				String textFile1,
				int rowStart1,
				int colStart1,
				int IDCol1,
				String source2,
				String textFile2,
				int rowStart2,
				int colStart2,
				int IDCol2
			) throws IOException
	{
			// The maps are static: a second merge starts them empty again.
			hmAnotation1.clear();
			hmValue1.clear();
			hmValue2.clear();
			title1Vec	= createTitleVector(textFile1, rowStart1, colStart1, IDCol1, 1);
			if (title1Vec == null) throw new IOException("Missing value in the header of " + textFile1);
			// One header row per rowStart-1, so dividing gives tokens per header row; subtracting
			// the ID and annotation columns leaves the value count. Example: rowStart1=2,
			// colStart1=4, IDCol1=1 and a 10-token header give 10/1 - 3 = 7 values.
			numValues1 	= (title1Vec.size())/(rowStart1-1) - (colStart1-IDCol1);

			createHashMap(textFile1, rowStart1, colStart1, IDCol1, 1);
			Set keySet1 = hmValue1.keySet();
			Object[] key1Array = keySet1.toArray();

			title2Vec = createTitleVector(textFile2, rowStart2, colStart2, IDCol2, 2);
			if (title2Vec == null) throw new IOException("Missing value in the header of " + textFile2);

			// Title vector 2 was built without annotation tokens, so only the ID token is
			// subtracted. Example: one header row of 6 tokens gives 5 values.
			numValues2 	= (title2Vec.size())/(rowStart2-1) - 1;

			createHashMap(textFile2, rowStart2, colStart2, IDCol2, 2);
			Set keySet2 = hmValue2.keySet();
			Object[] key2Array = keySet2.toArray();

			commonKeys = findCommonKeys(key1Array, key2Array);

			int len	=commonKeys.length;

			String fileName = UpLoadFileDWD.fileFir + "DWD_Input.txt";
			PrintWriter writer = new PrintWriter(new FileWriter(fileName,false));
			// The first output line labels each column by source: numValues1 "1"s then numValues2
			// "2"s.
			for (int i = 0; i < numValues1; i++)
			{
				writer.print("1\t");
			}

			// One "2" fewer here so the last is printed by println without a trailing tab.
			for (int j=0; j < numValues2 -1; j++)
			{
				writer.print("2\t");
			}
			writer.println("2");

			String keys;
			ArrayList aList1;
			ArrayList aList2;
			// Each output row holds file 1 values then file 2 values for one common key, in
			// commonKeys order; later steps rely on that order to re-attach keys.
			for (int k =0; k<len; k++)
			{
			 	keys = commonKeys[k];
			 	aList1 = (ArrayList)hmValue1.get(keys);
				Iterator it1 = aList1.iterator();
				while(it1.hasNext())
				{
					writer.print(it1.next()+"\t");
				}// end of while(it1.hasNext())
			 	aList2 = (ArrayList)hmValue2.get(keys);
				// commonKeys keep file 1's spelling; file 2 may spell the same ID in another case.
				for (int j = 0; aList2 == null; j++)
				{
					if (keys.equalsIgnoreCase((String)key2Array[j])) aList2 = (ArrayList)hmValue2.get(key2Array[j]);
				}
				int listLen = aList2.size();
				String element;

				int count =0;
				// The last element is written after the loop so the row ends without a trailing
				// tab.
				for (count = 0; count < listLen - 1; count++)
				{
					element = (String)aList2.get(count);
					writer.print(element+"\t");
				}
				element = (String)aList2.get(count);
				writer.println(element);
				writer.flush();
			}// end of for (int k =0; k<len; k++)
			writer.close();
	}// end of filePreProcess

	/**
	 * Writes the result read from fileNameIn with headers from the title vectors and keys from
	 * commonKeys, matched by row position.
	 */
	public static void filePostProcess(	String SaveFileIndicator,
										String sourse1,
										int colStart1,
										int IDCol1,
										String sourse2,
										String fileNameIn,
										String fileNameOut) throws IOException
	{
		PrintWriter writer = new PrintWriter(new FileWriter(fileNameOut,false));

		writer.print("GeneID	");

		Iterator it1 = title1Vec.iterator();
		// The first title token is the ID column header, replaced by "GeneID".
		if (it1.hasNext()) it1.next();
		while(it1.hasNext())
		{
			writer.print(it1.next()+"	");
		}// end of while(it1.hasNext())

		Iterator it2 = title2Vec.iterator();
		if (it2.hasNext()) it2.next();
		while(it2.hasNext())
		{
			writer.print(it2.next()+"	");
		}// end of while(it2.hasNext())
			writer.println();

		try
		{
			String keys;
			String myValue;
			int count = 0;
			FileReader fr = new  FileReader(fileNameIn);
			BufferedReader br = new BufferedReader(fr);
			String s;
			// The first line of fileNameIn is the source label row; it is translated or discarded
			// but never treated as data.
			if (SaveFileIndicator.equalsIgnoreCase("YES"))
			{
				writer.print("Sourse	");
				for (int geneNameCount = colStart1 - IDCol1 - 1; geneNameCount > 0; geneNameCount--)
				{
					writer.print("Null	");
				}// end of for (int geneNameCount = colStart1 - IDCol1 - 1; geneNameCount > 0; geneNameCount--)
				if ((s = br.readLine()) != null)
				{
					st = new StringTokenizer(s, "\t");
					while (st.hasMoreTokens())
					{
						myValue = st.nextToken().trim();
						// "-1" marks a column from source 1; any other label is taken as source 2.
						if (myValue.equals("-1"))
						{
							myValue = sourse1;
						}
						else
						{
							myValue = sourse2;
						}
						writer.print(myValue+"	");
					}// end of while (st.hasMoreTokens())
					writer.println();
				}// end of if ((s = br.readLine()) != null)
			}// end of if (SaveFileIndicator.equalsIgnoreCase("YES"))
			else
				{ s = br.readLine(); }

			while ((s = br.readLine()) != null)
			{
				st = new StringTokenizer(s, "\t");

				// Data row n of fileNameIn belongs to commonKeys[n], so the row order from
				// filePreProcess must be preserved.
				keys = commonKeys[count];
				writer.print(keys+"	");

				ArrayList aList	= (ArrayList)hmAnotation1.get(keys);
				Iterator itTemp = aList.iterator();
				while(itTemp.hasNext())
				{
					writer.print(itTemp.next()+"	");
				}// end of while(itTemp.hasNext())

				while (st.hasMoreTokens())
				{
					myValue = st.nextToken().trim();
					writer.print(myValue + "	");
				}// end of while
				count++;
				writer.println();
				writer.flush();
			}// end of while ((s = br.readLine()) != null)
			fr.close();
		}// end of try
		catch(IOException ioe)
		{
			System.out.println("File not found or wrong file");
			System.out.println("IOException message = " + ioe.getMessage());
			writer.close();
			throw ioe;
		}// end of catch
		writer.close();
	}// end of filePostProcess

	/**
	 * Same as above but keys come from commonDesignElement and data lines are copied unchanged.
	 */
	public static void filePostProcess(
					String SaveFileIndicator,
					String sourse1,
					String[] bioAssayNameList1,
					String sourse2,
					String[] bioAssayNameList2,
					List commonDesignElement,
					String fileNameIn,
					String fileNameOut) throws IOException
	{
		PrintWriter writer = new PrintWriter(new FileWriter(fileNameOut,false));
		writer.print("GeneID	");

		for (int i = 0; i < bioAssayNameList1.length; i++)
		{
			writer.print(bioAssayNameList1[i] + "	");
		}
		for (int i = 0; i < bioAssayNameList2.length; i++)
		{
			writer.print(bioAssayNameList2[i] + "	");
		}
		writer.println();

		try
		{
			String keys;
			String myValue;
			int count = 0;
			FileReader fr = new  FileReader(fileNameIn);
			BufferedReader br = new BufferedReader(fr);
			String s;
			if (SaveFileIndicator.equalsIgnoreCase("YES"))
			{
				writer.print("Sourse	");
				if ((s = br.readLine()) != null)
				{
					st = new StringTokenizer(s, "\t");
					while (st.hasMoreTokens())
					{
						myValue = st.nextToken().trim();
						if (myValue.equals("-1"))
						{
							myValue = sourse1;
						}
						else
						{
							myValue = sourse2;
						}
						writer.print(myValue+"	");
					}// end of while (st.hasMoreTokens())
					writer.println();
				}// end of if ((s = br.readLine()) != null)
			}// end of if (SaveFileIndicator.equalsIgnoreCase("YES"))
			else
				{ s = br.readLine(); }

			while ((s = br.readLine()) != null)
			{
				keys = (String)commonDesignElement.get(count);
				writer.print(keys+"	");
				writer.print(s);
				count++;
				writer.println();
				writer.flush();
			}// end of while ((s = br.readLine()) != null)
			fr.close();
		}// end of try
		catch(IOException ioe)
		{
			System.out.println("File not found or wrong file");
			System.out.println("IOException message = " + ioe.getMessage());
			writer.close();
			throw ioe;
		}// end of catch
		writer.close();
	}// end of filePostProcess

	/**
	 * Writes a numeric matrix; row i is labelled with commonDesignElement.get(i). arr must have at
	 * least one row because arr[0] fixes the column count.
	 */
	public static void filePostProcess(
						String SaveFileIndicator,
						String sourse1,
						String[] bioAssayNameList1,
						String sourse2,
						String[] bioAssayNameList2,
						List commonDesignElement,
						double[][] arr,
						String fileNameOut) throws IOException
	{
		PrintWriter writer = new PrintWriter(new FileWriter(fileNameOut,false));
		writer.print("GeneID	");

		for (int i = 0; i < bioAssayNameList1.length; i++)
		{
			writer.print(bioAssayNameList1[i] + "	");
		}
		for (int i = 0; i < bioAssayNameList2.length; i++)
		{
			writer.print(bioAssayNameList2[i] + "	");
		}
		writer.println();

		String keys;
		int count = 0;
		if (SaveFileIndicator.equalsIgnoreCase("YES"))
		{
			writer.print("Sourse	");
			for (int i = 0; i < bioAssayNameList1.length; i++)
			{
				writer.print(sourse1 + "	");
			}
			for (int i = 0; i < bioAssayNameList2.length; i++)
			{
				writer.print(sourse2 + "	");
			}
			writer.println();
		}// end of if (SaveFileIndicator.equalsIgnoreCase("YES"))

		int row = arr.length;
		int col = arr[0].length;
		for (int i=0; i < row; i++)
		{
			keys = (String)commonDesignElement.get(count);
			writer.print(keys+"	");
			for (int j=0; j < col; j++)
			{
				writer.print(arr[i][j]+"	");
			}// end of for (int j=0; j < col; j++)
			count++;
			writer.println();
			writer.flush();
		}// end of for (int i=0; i < row; i++)
		writer.close();
	}// end of filePostProcess


	/**
	 * ones[0] and ones[1] give how many value columns belong to source 1 and source 2 in the
	 * source row.
	 */
	public static void filePostProcess(	String SaveFileIndicator,
						String sourse1,
						int colStart1,
						int IDCol1,
						String sourse2,
						double[][] arr,
						int[] ones,
						String fileNameOut) throws IOException
	{
		PrintWriter writer = new PrintWriter(new FileWriter(fileNameOut,false));

		writer.print("GeneID	");

		Iterator it1 = title1Vec.iterator();
		if (it1.hasNext()) it1.next();
		while(it1.hasNext())
		{
			writer.print(it1.next()+"	");
		}// end of while(it1.hasNext())

		Iterator it2 = title2Vec.iterator();
		if (it2.hasNext()) it2.next();
		while(it2.hasNext())
		{
			writer.print(it2.next()+"	");
		}// end of while(it2.hasNext())
		writer.println();

		String keys;
		int count = 0;

		if (SaveFileIndicator.equalsIgnoreCase("YES"))
		{
			writer.print("Sourse	");
			for (int geneNameCount = colStart1 - IDCol1 - 1; geneNameCount > 0; geneNameCount--)
			{
				writer.print("Null	");
			}// end of for (int geneNameCount = colStart1 - IDCol1 - 1; geneNameCount > 0; geneNameCount--)

			int nOnes = ones[0];
			int nTwos = ones[1];
			while (nOnes > 0)
			{
				writer.print(sourse1+"	");
				nOnes --;
			}
			while (nTwos > 0)
			{
				writer.print(sourse2+"	");
				nTwos --;
			}
			writer.println();
		}// end of if (SaveFileIndicator.equalsIgnoreCase("YES"))

		int row = arr.length;
		int col = arr[0].length;
		for (int i=0; i < row; i++)
		{
			// Row i of arr is matched to commonKeys[i] by position, and its annotations are taken
			// from file 1.
			keys = commonKeys[count];
			writer.print(keys+"	");

			ArrayList aList	= (ArrayList)hmAnotation1.get(keys);
			Iterator itTemp = aList.iterator();
			while(itTemp.hasNext())
			{
				writer.print(itTemp.next()+"	");
			}// end of while(itTemp.hasNext())

			for (int j=0; j < col; j++)
			{
				writer.print(arr[i][j]+"	");
			}// end of for (int j=0; j < col; j++)
			count++;
			writer.println();
			writer.flush();
		}// end of for (int i=0; i < row; i++)
		writer.close();
	}// end of filePostProcess


	/**
	 * Writes three files: the combined result, a train file with the first source's columns and a
	 * test file with the second source's columns. Header rows are copied from the original data
	 * arrays.
	 */
	public static void filePostProcess(
							String SaveFileIndicator,
							String sourse1,
							int rowStart1,
							int colStart1,
							int IDCol1,
							String[][] originalData1,
							String sourse2,
							int rowStart2,
							int colStart2,
							String[][] originalData2,
							List commonKeyElement,
							double[][] dwdOutputData,
							String fileNameOut
					) throws IOException
	{
		String adjustedTrainFile = UpLoadFileDWD.fileFir + "adjustedTrainFile.txt";
		String adjustedTestFile = UpLoadFileDWD.fileFir + "adjustedTestFile.txt";
		PrintWriter writer = new PrintWriter(new FileWriter(fileNameOut,false));
		PrintWriter writerTrain = new PrintWriter(new FileWriter(adjustedTrainFile,false));
		PrintWriter writerTest = new PrintWriter(new FileWriter(adjustedTestFile,false));

		for (int i = 0; i < rowStart1-1; i++)
		{
			for  (int j = 0; j < originalData1[0].length; j++)
			{
				writer.print(originalData1[i][j]+"	");
			}
			// File 2 contributes only its columns from colStart2 on, so its ID and annotations are
			// not repeated in the combined header.
			for  (int j = colStart2-1; j < originalData2[0].length; j++)
			{
				writer.print(originalData2[i][j]+"	");
			}
			writer.println();
		}// end of for (int i = 0; i < rowStart1-1; i++)

		for (int i = 0; i < rowStart1-1; i++)
		{
			for  (int j = 0; j < originalData1[0].length; j++)
			{
				writerTrain.print(originalData1[i][j]+"	");
			}
			writerTrain.println();
		}// end of for (int i = 0; i < rowStart1-1; i++)

		for (int i = 0; i < rowStart2-1; i++)
		{
			for  (int j = 0; j < originalData2[0].length; j++)
			{
				writerTest.print(originalData2[i][j]+"	");
			}
			writerTest.println();
		}// end of for (int i = 0; i < rowStart2-1; i++)

		String key;
		int count = 0;

		if (SaveFileIndicator.equalsIgnoreCase("YES"))
		{
			writer.print("Sourse	");
			// colStart1-2 annotation placeholders, which equals the annotation count when the ID
			// is in column 1.
			for (int geneNameCount = colStart1 - 2; geneNameCount > 0; geneNameCount--)
			{
				writer.print("Null	");
			}// end of for (int geneNameCount = colStart1 - 2; geneNameCount > 0; geneNameCount--)

			// Value columns run from colStart1 to the last column. Example: 10 columns and
			// colStart1 4 give 7.
			int nOnes = originalData1[0].length - colStart1 + 1;
			int nTwos = originalData2[0].length - colStart2 + 1;

			while (nOnes > 0)
			{
				writer.print(sourse1+"	");
				nOnes --;
			}
			while (nTwos > 0)
			{
				writer.print(sourse2+"	");
				nTwos --;
			}
			writer.println();
		}// end of if (SaveFileIndicator.equalsIgnoreCase("YES"))

		int row = dwdOutputData.length;
		int col = dwdOutputData[0].length;
		QuickSortBinarySearch qsbs = new QuickSortBinarySearch();

		for (int i=0; i < row; i++)
		{
			int nOnes = originalData1[0].length - colStart1 + 1;
			int nTwos = originalData2[0].length - colStart2 + 1;
			key = (String)commonKeyElement.get(count);

			writer.print(key+"	");
			writerTrain.print(key+"	");
			writerTest.print(key+"	");

			// Searches originalData1 from row rowStart1-1 on column IDCol1-1 to find the key's
			// original row.
			int returnNum = qsbs.binarySearch(originalData1, key, rowStart1-1, IDCol1-1);

			for (int numAnnotation = 1; numAnnotation < colStart1-1; numAnnotation++)
			{
				writer.print(originalData1[returnNum][numAnnotation] +"	");
				writerTrain.print(originalData1[returnNum][numAnnotation] +"	");
			}// end of for (int numAnnotation = 1; numAnnotation < colStart1-1; numAnnotation++)

			for (int numAnnotation = 1; numAnnotation < colStart2-1; numAnnotation++)
			{
				// Annotations for the test file are taken from originalData1's matched row.
				writerTest.print(originalData1[returnNum][numAnnotation] +"	");
			}// end of for (int numAnnotation = 1; numAnnotation < colStart2-1; numAnnotation++)


			for (int j=0; j < col; j++)
			{
				writer.print(dwdOutputData[i][j]+"	");
			}// end of for (int j=0; j < col; j++)

			// The first nOnes result columns belong to the first source and go to the train file;
			// the rest go to the test file.
			for (int j=0; j < nOnes; j++)
			{
				writerTrain.print(dwdOutputData[i][j]+"	");
			}// end of for (int j=0; j < nOnes; j++)

			for (int j=nOnes; j < col; j++)
			{
				writerTest.print(dwdOutputData[i][j]+"	");
			}// end of for (int j=nOnes; j < col; j++)

			count++;
			writer.println();
			writer.flush();
			writerTrain.println();
			writerTrain.flush();
			writerTest.println();
			writerTest.flush();
		}// end of for (int i=0; i < row; i++)
		writer.close();
		writerTrain.close();
		writerTest.close();
	}// end of filePostProcess

}// end of class CombineFiles
