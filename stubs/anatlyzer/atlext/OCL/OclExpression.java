// Stand-in for AnATLyzer: an expression, located startLine:startColumn-endLine:endColumn.
package anatlyzer.atlext.OCL;

import anatlyzer.atlext.ATL.ATLPackage;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class OclExpression extends DynamicEObjectImpl {

	public String getLocation() {
		return (String) ATLPackage.get(this, "location");
	}
}
