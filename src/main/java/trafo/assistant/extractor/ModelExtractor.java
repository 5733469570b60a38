/*
 * Prints a textual path for every leaf object of an XMI model. extract first loads the Ecore
 * metamodel and puts each of its packages in the global package registry, then loads the model
 * with the XMI factory. That order is needed because loading the model looks up its types by
 * namespace URI. Every childless object becomes one path from the root down, which getPathRoot
 * builds from one getNodeString per level, and all paths are printed space-separated on one line.
 */
package trafo.assistant.extractor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class ModelExtractor {

	public static void main(String[] args) {
		
		extract(
				"examples/Families2Persons/Families.ecore",
				"examples/Families2Persons/sample-Families.xmi");
		
		System.out.println("======================");
		
		extract(
				"examples/Families2Persons/Persons.ecore",
				"examples/Families2Persons/sample-Persons.xmi");
	}
	
	public static void extract(String metamodelPath, String modelPath) {
		
		registerMetamodel(metamodelPath);
		extractModel(modelPath);
	}
	
	private static void registerMetamodel(String metamodelPath) {
		URI fileURI = URI.createFileURI(metamodelPath);
		// Maps every extension to the Ecore factory so that a metamodel file loads whatever its
		// suffix; extractModel later replaces this mapping with the XMI factory.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new EcoreResourceFactoryImpl());
		ResourceSet resourceSet = new ResourceSetImpl();
		try {
			Resource resource = resourceSet.getResource(fileURI, true);
			TreeIterator<EObject> eAllContents = resource.getAllContents();
			while(eAllContents.hasNext()) {
				EObject value = eAllContents.next();
				if (value instanceof EPackage) {
					EPackage epkg = (EPackage) value;
					EPackage.Registry.INSTANCE.put(epkg.getNsURI(),epkg);
				}
			}

		} catch (Exception e) {
			// Errors are only printed, so extract still goes on to load the model afterwards.
			System.out.println(e.getMessage());
		}
		
	}

	public static void extractModel(String artifactFilePath)  {
		URI fileURI = URI.createFileURI(artifactFilePath);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		ResourceSet resourceSet = new ResourceSetImpl();
		try {
			Resource resource = resourceSet.getResource(fileURI, true);
			if (resource.isLoaded() && resource.getErrors() != null) {
				List<EObject> leaves = getLeaves(resource);
				String pathRoots = "";
				
				for (EObject leaf: leaves) {
					if(pathRoots =="") {
						pathRoots = getPathRoot(leaf);
					}else {
						pathRoots += " " + getPathRoot(leaf);
					}
				}
				System.out.println(pathRoots);
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
	
	private static String getNodeString(EObject obj) {
		String result = obj.eClass().getName() + " ";
		for (EAttribute attr : obj.eClass().getEAllAttributes()) {
			// Attributes follow each other with no separator, and unset values print as null: a
			// Member with firstName a and age 3 yields "Member firstName $a$age $3$".
			result += attr.getName() + " $" + String.valueOf(obj.eGet(attr)) + "$";
		}
		return result;
	}

	private static String getPathRoot(EObject leaf) {
		if (leaf.eContainer() != null) {
			// Recurses to the root first, so the output reads the root node, then for each step
			// down the containment feature name followed by the child's node string.
			return getPathRoot(leaf.eContainer()) + " " + 
					leaf.eContainmentFeature().getName() + " " + getNodeString(leaf);	
		}else {
			return getNodeString(leaf);
		}
	}
	
	private static List<EObject> getLeaves(Resource resource) {
		List<EObject> leaves = new ArrayList<EObject>();
		TreeIterator<EObject> allContents = resource.getAllContents();
		while(allContents.hasNext()) {
			// getAllContents visits every object at any depth, and a childless object returns a
			// list holding just itself, so each leaf is collected here in document order.
			leaves.addAll(getLeaves(allContents.next()));
		}
		return leaves;
	}

	private static List<EObject> getLeaves(EObject node) {
		List<EObject> results = new ArrayList<EObject>();
		TreeIterator<EObject> contents = node.eAllContents();
		if(contents.hasNext()) {
			while(contents.hasNext()) {
				EObject value = contents.next();
				if (value.eAllContents().hasNext()) {
					results.addAll(getLeaves(value));
				}
			}
		}else {
			results.add(node);
		}
		return results;
	}

}
