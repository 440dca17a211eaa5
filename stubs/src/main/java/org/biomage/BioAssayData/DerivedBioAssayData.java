/*
 * Stand-in for the MAGE-ML toolkit (org.biomage), which Maven Central does not serve. Written for
 * this program from what its callers use.
 */
package org.biomage.BioAssayData;

public class DerivedBioAssayData extends BioAssayData {

	DerivedBioAssayData(String identifier, String name, BioAssayDimension bioAssayDimension,
			DesignElementDimension designElementDimension,
			QuantitationTypeDimension quantitationTypeDimension, BioDataCube bioDataValues) {
		super(identifier, name, bioAssayDimension, designElementDimension,
				quantitationTypeDimension, bioDataValues);
	}
}
