/*
 * Stand-in for the MAGE-ML toolkit (org.biomage), which Maven Central does not serve. Written for
 * this program from what its callers use.
 */
package org.biomage.BioAssayData;

import java.util.List;

/**
 * A FeatureDimension, ReporterDimension or CompositeSequenceDimension: the identifiers of the
 * design elements it refers to.
 */
public class DesignElementDimension {

	private String kind;
	private List designElements;

	DesignElementDimension(String kind, List designElements) {
		this.kind = kind;
		this.designElements = designElements;
	}

	/**
	 * The element name of the dimension, e.g. "ReporterDimension".
	 */
	public String getKind() {
		return kind;
	}

	public List getDesignElements() {
		return designElements;
	}
}
