// Stand-in for AnATLyzer: a rule's from part.
package anatlyzer.atlext.ATL;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class InPattern extends DynamicEObjectImpl {

	@SuppressWarnings("unchecked")
	public EList<InPatternElement> getElements() {
		return (EList<InPatternElement>) ATLPackage.get(this, "elements");
	}
}
