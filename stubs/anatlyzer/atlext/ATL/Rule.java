// Stand-in for AnATLyzer: a rule; a called rule when no MatchedRule.
package anatlyzer.atlext.ATL;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public class Rule extends DynamicEObjectImpl {
}
