// Stand-in for AnATLyzer: a variable of a rule's to part.
package anatlyzer.atlext.ATL;

import anatlyzer.atlext.OCL.VariableDeclaration;

public class OutPatternElement extends VariableDeclaration {

	public OutPattern getOutPattern() {
		return (OutPattern) eContainer();
	}
}
