// Stand-in for ATL: makes models and metamodels.
package org.eclipse.m2m.atl.core;

public abstract class ModelFactory {

	public abstract IReferenceModel newReferenceModel();

	public abstract IModel newModel(IReferenceModel referenceModel);

	public abstract IReferenceModel getBuiltInResource(String name);
}
