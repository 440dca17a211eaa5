/*
 * Stand-in for the MAGE-ML toolkit (org.biomage), which Maven Central does not serve. Written for
 * this program from what its callers use.
 */
package org.biomage.BioAssayData;

import java.util.List;

/**
 * The identifiers of the quantitation types a QuantitationTypeDimension refers to.
 */
public class QuantitationTypeDimension {

	private List quantitationTypes;

	QuantitationTypeDimension(List quantitationTypes) {
		this.quantitationTypes = quantitationTypes;
	}

	public List getQuantitationTypes() {
		return quantitationTypes;
	}
}
