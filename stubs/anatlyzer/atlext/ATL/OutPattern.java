// Stand-in for AnATLyzer: a rule's to part.
package anatlyzer.atlext.ATL;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class OutPattern extends DynamicEObjectImpl {

	public Rule getRule() {
		return (Rule) eContainer();
	}
}
