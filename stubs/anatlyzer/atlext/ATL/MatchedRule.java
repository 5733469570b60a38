// Stand-in for AnATLyzer: a rule with a from part.
package anatlyzer.atlext.ATL;

public class MatchedRule extends Rule {

	public InPattern getInPattern() {
		return (InPattern) ATLPackage.get(this, "inPattern");
	}
}
