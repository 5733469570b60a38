// Stand-in for ATL: loads a model or an .ecore metamodel from a file.
package org.eclipse.m2m.atl.core.emf;

import java.io.IOException;

import org.eclipse.m2m.atl.core.ATLCoreException;
import org.eclipse.m2m.atl.core.IModel;

public class EMFInjector {

	public void inject(IModel targetModel, String source) throws ATLCoreException {
		try {
			((EMFModel) targetModel).getResource(source).load(null);
		} catch (IOException e) {
			throw new ATLCoreException(e.getMessage());
		}
	}
}
