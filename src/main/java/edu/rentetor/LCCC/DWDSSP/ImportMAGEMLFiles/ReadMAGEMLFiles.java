package edu.rentetor.LCCC.DWDSSP.ImportMAGEMLFiles;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.biomage.BioAssayData.BioAssayData_package;
import org.biomage.BioAssayData.DerivedBioAssayData;
import org.biomage.BioAssayData.MeasuredBioAssayData;
import org.biomage.Common.MAGEJava;

/***********************************************************************************
 *  Reads a MAGE-ML file and lists its BioAssayData
 ***********************************************************************************/

public class ReadMAGEMLFiles
{
	public MAGEJava mageJava;

	/**
	 * fileBase is the folder of inputFile: the DataExternal files of its data cubes lie there. A
	 * file that cannot be read is only printed and leaves mageJava without a BioAssayData_package;
	 * a missing MAGE-ML or data file is thrown.
	 */
	public ReadMAGEMLFiles(String fileBase, String inputFile) throws FileNotFoundException
	{
		mageJava = new MAGEJava();
		try
		{
			mageJava.readMAGEML(fileBase, inputFile);
		}
		catch (FileNotFoundException fnfe)
		{
			// This is caught before IOException, of which it is a subclass, so a missing file
			// reaches the caller instead of being printed.
			throw fnfe;
		}
		catch (IOException ioe)
		{
			System.out.println("File not found or wrong file");
			System.out.println("IOException message = " + ioe.getMessage());
		}
	}

	/**
	 * The measured and derived BioAssayData of the package, in file order.
	 */
	public List getBioAssayDataList(BioAssayData_package bioAssayDataP)
	{
		// A copy, so changes to the returned list leave the package's list alone.
		return new ArrayList(bioAssayDataP.getBioAssayData_list());
	}

	public List getDerivedBioAssayDataList(List bioAssayDataList)
	{
		return select(bioAssayDataList, DerivedBioAssayData.class);
	}

	public List getMeasuredBioAssayDataList(List bioAssayDataList)
	{
		return select(bioAssayDataList, MeasuredBioAssayData.class);
	}

	// the BioAssayData of the list that are of the given kind, in list order
	private static List select(List bioAssayDataList, Class kind)
	{
		List selected = new ArrayList();
		Iterator it = bioAssayDataList.iterator();
		while (it.hasNext())
		{
			Object bioAssayData = it.next();
			// isInstance also accepts subclasses; null elements are never selected.
			if (kind.isInstance(bioAssayData)) selected.add(bioAssayData);
		}
		return selected;
	}
}
