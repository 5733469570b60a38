// Stand-in for AnATLyzer: a use of a variable.
package anatlyzer.atlext.OCL;

import anatlyzer.atlext.ATL.ATLPackage;

public class VariableExp extends OclExpression {

	public VariableDeclaration getReferredVariable() {
		return (VariableDeclaration) ATLPackage.get(this, "referredVariable");
	}
}
