// Stand-in for ATL's compiler, not rebuilt here: it writes the module's text, not ASM code.
package org.eclipse.m2m.atl.engine.compiler.atl2006;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class Atl2006Compiler {

	public void compile(InputStream in, String outputFileName) throws IOException {
		try (in) {
			Files.copy(in, Path.of(outputFileName), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
