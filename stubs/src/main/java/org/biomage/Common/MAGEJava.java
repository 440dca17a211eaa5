/*
 * Stand-in for the MAGE-ML toolkit (org.biomage), which Maven Central does not serve. Written for
 * this program from what its callers use: it reads the BioAssayData_package of a MAGE-ML file and
 * nothing else.
 */
package org.biomage.Common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.biomage.BioAssayData.BioAssayData_package;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The top of a MAGE-ML file: only its BioAssayData package is kept.
 */
public class MAGEJava {

	private BioAssayData_package bioAssayData_package;

	/**
	 * Parses inputFile with the JDK's DOM parser. DataExternal files are looked up relative to
	 * fileBase, the folder of the MAGE-ML file. The package is set only when the whole package
	 * was read, so after an error it stays null.
	 */
	public void readMAGEML(String fileBase, String inputFile) throws IOException {

		File in = new File(inputFile);
		if (!in.isFile()) {
			throw new FileNotFoundException(inputFile);
		}
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			// MAGE-ML files name MAGE-ML.dtd, which is rarely beside them: it is not loaded
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(in);

			Element p = (Element) doc.getElementsByTagName("BioAssayData_package").item(0);
			if (p != null) {
				bioAssayData_package = new BioAssayData_package(p, fileBase);
			}
		} catch (ParserConfigurationException e) {
			throw new IOException(e.getMessage());
		} catch (SAXException e) {
			throw new IOException(inputFile + ": " + e.getMessage());
		}
	}

	/**
	 * Null when the file has no BioAssayData_package.
	 */
	public BioAssayData_package getBioAssayData_package() {
		return bioAssayData_package;
	}
}
