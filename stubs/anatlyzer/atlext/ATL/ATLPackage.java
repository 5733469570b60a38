// Stand-in for AnATLyzer: its ATL and OCL metamodel packages, built in code with only the classes and features used.
package anatlyzer.atlext.ATL;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ATLPackage extends EPackageImpl {

	public static final ATLPackage eINSTANCE = new ATLPackage();

	private ATLPackage() {
		EPackage ocl = register(EcoreFactory.eINSTANCE.createEPackage(), "OCL");
		EClass expression = addClass(ocl, "OclExpression"), declaration = addClass(ocl, "VariableDeclaration");
		EClass type = addClass(ocl, "OclModelElement"), navigation = addClass(ocl, "NavigationOrAttributeCallExp", expression);
		addFeature(expression, "location", null, false);
		addFeature(expression, "navigations", navigation, true);
		addFeature(navigation, "name", null, false);
		addFeature(navigation, "source", expression, false);
		((EReference) addFeature(addClass(ocl, "VariableExp", expression), "referredVariable", declaration, false)).setContainment(false);
		addFeature(declaration, "varName", null, false);
		addFeature(declaration, "type", type, false);
		addFeature(type, "name", null, false);

		register(this, "ATL");
		EClass rule = addClass(this, "Rule"), outElement = addClass(this, "OutPatternElement", declaration);
		EClass binding = addClass(this, "Binding"), inPattern = addClass(this, "InPattern"), outPattern = addClass(this, "OutPattern");
		addFeature(addClass(this, "Module"), "elements", rule, true);
		addFeature(rule, "outPattern", outPattern, false);
		addFeature(addClass(this, "MatchedRule", rule), "inPattern", inPattern, false);
		addFeature(inPattern, "elements", addClass(this, "InPatternElement", declaration), true);
		addFeature(outPattern, "elements", outElement, true);
		addFeature(outElement, "bindings", binding, true);
		addFeature(binding, "propertyName", null, false);
		addFeature(binding, "value", expression, false);
	}

	public EClass getModule() {
		return (EClass) getEClassifier("Module");
	}

	public static Object get(EObject object, String feature) {
		return object.eGet(object.eClass().getEStructuralFeature(feature));
	}

	// Objects of a class are of the Java class of the same name in the package's namespace, if there is one
	private static EPackage register(EPackage ePackage, String name) {
		ePackage.setName(name);
		ePackage.setNsURI("http://www.eclipse.org/gmt/2005/" + name);
		ePackage.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				DynamicEObjectImpl object;
				try {
					object = (DynamicEObjectImpl) Class.forName("anatlyzer.atlext." + name + "." + eClass.getName())
							.getConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					// Module has no Java class here, so its objects are plain dynamic objects,
					// unlike AnATLyzer, where they implement its Module interface.
					object = new DynamicEObjectImpl();
				}
				object.eSetClass(eClass);
				return object;
			}
		});
		EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
		return ePackage;
	}

	private static EClass addClass(EPackage ePackage, String name, EClass... superTypes) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.getESuperTypes().addAll(List.of(superTypes));
		ePackage.getEClassifiers().add(eClass);
		return eClass;
	}

	// A feature with no type is a string attribute; one with a type, a containment
	private static EStructuralFeature addFeature(EClass owner, String name, EClass type, boolean many) {
		EStructuralFeature feature = type == null ? EcoreFactory.eINSTANCE.createEAttribute() : EcoreFactory.eINSTANCE.createEReference();
		feature.setName(name);
		feature.setEType(type == null ? EcorePackage.Literals.ESTRING : type);
		feature.setUpperBound(many ? -1 : 1);
		if (type != null) {
			((EReference) feature).setContainment(true);
		}
		owner.getEStructuralFeatures().add(feature);
		return feature;
	}
}
