// Stand-in for ATL: a model or metamodel in an EMF resource.
package org.eclipse.m2m.atl.core.emf;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.m2m.atl.core.IReferenceModel;

public class EMFModel implements IReferenceModel {

	private final ResourceSet resourceSet = new ResourceSetImpl();
	private Resource resource;

	// A model's resource set knows the packages of its metamodel by their nsURI
	EMFModel(EMFModel metamodel) {
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		if (metamodel != null) {
			for (EObject content : metamodel.resource.getContents()) {
				if (content instanceof EPackage) {
					resourceSet.getPackageRegistry().put(((EPackage) content).getNsURI(), content);
				}
			}
		}
	}

	public Resource getResource() {
		return resource;
	}

	// The model's resource, made if there is none yet, at the file path
	public Resource getResource(String path) {
		URI uri = URI.createFileURI(new File(path).getAbsolutePath());
		if (resource == null) {
			resource = resourceSet.createResource(uri);
		}
		resource.setURI(uri);
		return resource;
	}
}
