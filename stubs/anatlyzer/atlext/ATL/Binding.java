// Stand-in for AnATLyzer: property <- value.
package anatlyzer.atlext.ATL;

import anatlyzer.atlext.OCL.OclExpression;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class Binding extends DynamicEObjectImpl {

	public OutPatternElement getOutPatternElement() {
		return (OutPatternElement) eContainer();
	}

	public String getPropertyName() {
		return (String) ATLPackage.get(this, "propertyName");
	}

	public OclExpression getValue() {
		return (OclExpression) ATLPackage.get(this, "value");
	}
}
