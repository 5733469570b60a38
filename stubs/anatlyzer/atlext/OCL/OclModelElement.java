// Stand-in for AnATLyzer: a type named by a pattern element.
package anatlyzer.atlext.OCL;

import anatlyzer.atlext.ATL.ATLPackage;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class OclModelElement extends DynamicEObjectImpl {

	public String getName() {
		return (String) ATLPackage.get(this, "name");
	}
}
