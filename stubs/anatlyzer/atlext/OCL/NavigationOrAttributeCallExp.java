// Stand-in for AnATLyzer: source.name.
package anatlyzer.atlext.OCL;

import anatlyzer.atlext.ATL.ATLPackage;

public class NavigationOrAttributeCallExp extends OclExpression {

	public String getName() {
		return (String) ATLPackage.get(this, "name");
	}

	public OclExpression getSource() {
		return (OclExpression) ATLPackage.get(this, "source");
	}
}
