// Stand-in for ATL: makes EMF models; its built-in metamodel is the AnATLyzer stand-in's ATL.
package org.eclipse.m2m.atl.core.emf;

import anatlyzer.atlext.ATL.ATLPackage;

import org.eclipse.m2m.atl.core.IModel;
import org.eclipse.m2m.atl.core.IReferenceModel;
import org.eclipse.m2m.atl.core.ModelFactory;

public class EMFModelFactory extends ModelFactory {

	public IReferenceModel newReferenceModel() {
		return new EMFModel(null);
	}

	public IModel newModel(IReferenceModel referenceModel) {
		return new EMFModel((EMFModel) referenceModel);
	}

	public IReferenceModel getBuiltInResource(String name) {
		EMFModel metamodel = new EMFModel(null);
		metamodel.getResource(name).getContents().add(ATLPackage.eINSTANCE);
		return metamodel;
	}
}
