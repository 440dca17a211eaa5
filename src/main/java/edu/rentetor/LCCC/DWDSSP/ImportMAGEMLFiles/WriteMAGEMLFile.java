/*
 * Writes a merged result as one MAGE-ML document holding a single DerivedBioAssayData, plus a
 * tab-delimited values file beside it. writeDerivedBioAssayData writes the values file first, then
 * the XML, which names that file only by its bare name through DataExternal, so the two files must
 * stay in the same folder. writeRefs emits the reference lists of the bioassay and design element
 * dimensions, and quote escapes every attribute value.
 */
package edu.rentetor.LCCC.DWDSSP.ImportMAGEMLFiles;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

/***********************************************************************************
 *  Writes the merged data as a MAGE-ML file that ReadMAGEMLFiles reads
 ***********************************************************************************/

public class WriteMAGEMLFile
{
	/**
	 * Writes one DerivedBioAssayData with its three dimensions into fileNameOut; its values,
	 * values[designElement][bioAssay], go into a tab-delimited DataExternal file beside it with the
	 * cube order DBQ. designElementKind is the element name of the design element dimension, e.g.
	 * "ReporterDimension". Returns the path of the data file.
	 */
	public static String writeDerivedBioAssayData(String fileNameOut,
												  String identifier,
												  String name,
												  List bioAssays,
												  String designElementKind,
												  List designElements,
												  String quantitationType,
												  double[][] values) throws IOException
	{
		// The data file takes the output name minus its last extension, so
		// "C:/out/DWD_Std_Output.xml" gives "C:/out/DWD_Std_Output_cube.txt"; a name whose only
		// dot is at index 0, such as ".xml", keeps it whole. The absolute file is used so a bare
		// file name still has a parent folder.
		File out = new File(fileNameOut);
		String base = out.getName();
		if (base.lastIndexOf('.') > 0) base = base.substring(0, base.lastIndexOf('.'));
		File cube = new File(out.getAbsoluteFile().getParentFile(), base + "_cube.txt");

		PrintWriter writer = new PrintWriter(new FileWriter(cube, false));
		// One line per design element, with its values in bioassay order; only the last value of a
		// row has no tab after it.
		for (int i = 0; i < values.length; i++)
		{
			for (int j = 0; j < values[i].length - 1; j++)
			{
				writer.print(values[i][j] + "\t");
			}
			writer.println(values[i][values[i].length - 1]);
		}
		writer.close();

		// FeatureDimension lists ContainedFeatures of Feature_ref, the others Reporters or
		// CompositeSequences
		String element = designElementKind.substring(0, designElementKind.indexOf("Dimension"));
		// For example, "FeatureDimension" gives element "Feature" and list "ContainedFeatures",
		// while "ReporterDimension" gives "Reporter" and "Reporters".
		String refList = element.equals("Feature") ? "ContainedFeatures" : element + "s";

		writer = new PrintWriter(new FileWriter(out, false));
		writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		writer.println("<MAGE-ML identifier=" + quote(identifier) + ">");
		writer.println("<BioAssayData_package>");
		writer.println("<BioAssayDimension_assnlist>");
		// The three dimension identifiers are the data identifier plus a fixed suffix; the _ref
		// elements inside DerivedBioAssayData below must repeat exactly these strings.
		writer.println("<BioAssayDimension identifier=" + quote(identifier + ":BioAssays") + ">");
		writeRefs(writer, "BioAssays", "DerivedBioAssay", bioAssays);
		writer.println("</BioAssayDimension>");
		writer.println("</BioAssayDimension_assnlist>");
		writer.println("<DesignElementDimension_assnlist>");
		writer.println("<" + designElementKind + " identifier=" + quote(identifier + ":DesignElements") + ">");
		writeRefs(writer, refList, element, designElements);
		writer.println("</" + designElementKind + ">");
		writer.println("</DesignElementDimension_assnlist>");
		writer.println("<QuantitationTypeDimension_assnlist>");
		writer.println("<QuantitationTypeDimension identifier=" + quote(identifier + ":QuantitationTypes") + ">");
		// Only one quantitation type is declared, so the cube's Q axis has size 1 and each value
		// of the data file is one D-by-B cell.
		writer.println("<QuantitationTypes_assnreflist><DerivedSignal_ref identifier="
					   + quote(quantitationType) + "/></QuantitationTypes_assnreflist>");
		writer.println("</QuantitationTypeDimension>");
		writer.println("</QuantitationTypeDimension_assnlist>");
		writer.println("<BioAssayData_assnlist>");
		writer.println("<DerivedBioAssayData identifier=" + quote(identifier) + " name=" + quote(name) + ">");
		writer.println("<BioAssayDimension_assnref><BioAssayDimension_ref identifier="
					   + quote(identifier + ":BioAssays") + "/></BioAssayDimension_assnref>");
		writer.println("<DesignElementDimension_assnref><" + designElementKind + "_ref identifier="
					   + quote(identifier + ":DesignElements") + "/></DesignElementDimension_assnref>");
		writer.println("<QuantitationTypeDimension_assnref><QuantitationTypeDimension_ref identifier="
					   + quote(identifier + ":QuantitationTypes") + "/></QuantitationTypeDimension_assnref>");
		writer.println("<BioDataValues_assn>");
		writer.println("<BioDataCube order=\"DBQ\">");
		// The file name is relative, so a reader resolves it against the folder of this XML file.
		writer.println("<DataExternal_assn><DataExternal dataFormat=\"tab delimited\" filenameURI="
					   + quote(cube.getName()) + "/></DataExternal_assn>");
		writer.println("</BioDataCube>");
		writer.println("</BioDataValues_assn>");
		writer.println("</DerivedBioAssayData>");
		writer.println("</BioAssayData_assnlist>");
		writer.println("</BioAssayData_package>");
		writer.println("</MAGE-ML>");
		writer.close();

		// The caller uses this path only for the name it shows in the list of created files.
		return cube.getPath();
	}

	/**
	 * Every entry of identifiers is cast to String, so the lists passed in must hold strings.
	 */
	private static void writeRefs(PrintWriter writer, String list, String element, List identifiers)
	{
		writer.println("<" + list + "_assnreflist>");
		for (int i = 0; i < identifiers.size(); i++)
		{
			writer.println("<" + element + "_ref identifier=" + quote((String) identifiers.get(i)) + "/>");
		}
		writer.println("</" + list + "_assnreflist>");
	}

	// an XML attribute value in double quotes
	private static String quote(String s)
	{
		// The ampersand is replaced first, so the entities added by the later replacements are not
		// escaped twice; for example a"b becomes "a&quot;b".
		return "\"" + s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"";
	}
}
