/*
 * Stand-in for the MAGE-ML toolkit (org.biomage), which Maven Central does not serve. Written for
 * this program from what its callers use.
 */
package org.biomage.BioAssayData;

/**
 * A BioAssayData of the package: its identifier and name, its three dimensions and its values.
 */
public abstract class BioAssayData {

	private String identifier;
	private String name;
	private BioAssayDimension bioAssayDimension;
	private DesignElementDimension designElementDimension;
	private QuantitationTypeDimension quantitationTypeDimension;
	private BioDataCube bioDataValues;

	BioAssayData(String identifier, String name, BioAssayDimension bioAssayDimension,
			DesignElementDimension designElementDimension,
			QuantitationTypeDimension quantitationTypeDimension, BioDataCube bioDataValues) {
		this.identifier = identifier;
		this.name = name;
		this.bioAssayDimension = bioAssayDimension;
		this.designElementDimension = designElementDimension;
		this.quantitationTypeDimension = quantitationTypeDimension;
		this.bioDataValues = bioDataValues;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getName() {
		return name;
	}

	public BioAssayDimension getBioAssayDimension() {
		return bioAssayDimension;
	}

	public DesignElementDimension getDesignElementDimension() {
		return designElementDimension;
	}

	public QuantitationTypeDimension getQuantitationTypeDimension() {
		return quantitationTypeDimension;
	}

	/**
	 * Null when the file gives no BioDataCube for this BioAssayData.
	 */
	public BioDataCube getBioDataValues() {
		return bioDataValues;
	}
}
