// Stand-in for AnATLyzer: a declared variable.
package anatlyzer.atlext.OCL;

import anatlyzer.atlext.ATL.ATLPackage;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class VariableDeclaration extends DynamicEObjectImpl {

	public String getVarName() {
		return (String) ATLPackage.get(this, "varName");
	}

	/**
	 * AnATLyzer's getType returns the wider OclType; here it is OclModelElement.
	 */
	public OclModelElement getType() {
		return (OclModelElement) ATLPackage.get(this, "type");
	}
}
