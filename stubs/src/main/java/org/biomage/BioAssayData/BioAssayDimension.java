/*
 * Stand-in for the MAGE-ML toolkit (org.biomage), which Maven Central does not serve. Written for
 * this program from what its callers use.
 */
package org.biomage.BioAssayData;

import java.util.List;

/**
 * The bioassays of a BioAssayData, as the identifiers its BioAssayDimension refers to.
 */
public class BioAssayDimension {

	private List bioAssays;

	BioAssayDimension(List bioAssays) {
		this.bioAssays = bioAssays;
	}

	public List getBioAssays() {
		return bioAssays;
	}
}
