// Stand-in for AnATLyzer: a variable of a rule's from part.
package anatlyzer.atlext.ATL;

import anatlyzer.atlext.OCL.VariableDeclaration;

public class InPatternElement extends VariableDeclaration {
}
