/*
 * Stand-in for the MAGE-ML toolkit (org.biomage), which Maven Central does not serve. Written for
 * this program from what its callers use.
 */
package org.biomage.BioAssayData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The BioAssayData_package of a MAGE-ML file: its MeasuredBioAssayData and DerivedBioAssayData in
 * file order, each joined to the dimensions its *Dimension_assnref elements name.
 */
public class BioAssayData_package {

	private static final String[] DESIGN_ELEMENT_DIMENSIONS = {"FeatureDimension",
			"ReporterDimension", "CompositeSequenceDimension"};

	private List bioAssayData_list = new ArrayList();

	/**
	 * Reads the dimension lists first, then each BioAssayData and its BioDataCube, whose
	 * DataExternal file lies relative to fileBase.
	 */
	public BioAssayData_package(Element p, String fileBase) throws IOException {

		HashMap bioAssayDims = new HashMap();
		for (Element e : elements(p, "BioAssayDimension")) {
			String id = e.getAttribute("identifier");
			bioAssayDims.put(id, new BioAssayDimension(refs(e)));
		}
		HashMap designElementDims = new HashMap();
		for (String kind : DESIGN_ELEMENT_DIMENSIONS) {
			for (Element e : elements(p, kind)) {
				String id = e.getAttribute("identifier");
				designElementDims.put(id, new DesignElementDimension(kind, refs(e)));
			}
		}
		HashMap quantitationTypeDims = new HashMap();
		for (Element e : elements(p, "QuantitationTypeDimension")) {
			String id = e.getAttribute("identifier");
			quantitationTypeDims.put(id, new QuantitationTypeDimension(refs(e)));
		}

		NodeList nl = p.getElementsByTagName("*");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			String tag = e.getTagName();
			if (!tag.equals("MeasuredBioAssayData") && !tag.equals("DerivedBioAssayData")) {
				continue;
			}
			String id = e.getAttribute("identifier");
			BioAssayDimension bad = (BioAssayDimension) bioAssayDims.get(
					firstRef(e, "BioAssayDimension_assnref"));
			DesignElementDimension ded = (DesignElementDimension) designElementDims.get(
					firstRef(e, "DesignElementDimension_assnref"));
			QuantitationTypeDimension qtd = (QuantitationTypeDimension) quantitationTypeDims.get(
					firstRef(e, "QuantitationTypeDimension_assnref"));
			if (bad == null || ded == null || qtd == null) {
				throw new IOException(id + ": a dimension it names is not in the file");
			}

			BioDataCube cube = null;
			List cubes = elements(e, "BioDataCube");
			if (cubes.size() > 0) {
				Element c = (Element) cubes.get(0);
				List ext = elements(c, "DataExternal");
				if (ext.size() == 0) {
					throw new IOException(id + ": only a DataExternal cube can be read");
				}
				String uri = ((Element) ext.get(0)).getAttribute("filenameURI");
				File f = new File(uri).isAbsolute() ? new File(uri) : new File(fileBase, uri);
				cube = new BioDataCube(c.getAttribute("order"), f, bad.getBioAssays().size(),
						ded.getDesignElements().size(), qtd.getQuantitationTypes().size());
			}
			if (tag.equals("MeasuredBioAssayData")) {
				bioAssayData_list.add(new MeasuredBioAssayData(id, e.getAttribute("name"),
						bad, ded, qtd, cube));
			} else {
				bioAssayData_list.add(new DerivedBioAssayData(id, e.getAttribute("name"),
						bad, ded, qtd, cube));
			}
		}
	}

	public List getBioAssayData_list() {
		return bioAssayData_list;
	}

	// the descendants of e named tag
	private static List<Element> elements(Element e, String tag) {
		List<Element> l = new ArrayList<Element>();
		NodeList nl = e.getElementsByTagName(tag);
		for (int i = 0; i < nl.getLength(); i++) {
			l.add((Element) nl.item(i));
		}
		return l;
	}

	// the identifiers of the *_ref elements under e, in file order
	private static List refs(Element e) {
		List l = new ArrayList();
		NodeList nl = e.getElementsByTagName("*");
		for (int i = 0; i < nl.getLength(); i++) {
			Element r = (Element) nl.item(i);
			if (r.getTagName().endsWith("_ref")) {
				l.add(r.getAttribute("identifier"));
			}
		}
		return l;
	}

	// the identifier of the first reference under the child assnref of e, or null
	private static String firstRef(Element e, String assnref) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals(assnref)) {
				List l = refs((Element) n);
				return l.size() > 0 ? (String) l.get(0) : null;
			}
		}
		return null;
	}
}
