// Stand-in for ATL: saves a model to a file.
package org.eclipse.m2m.atl.core.emf;

import java.io.IOException;

import org.eclipse.m2m.atl.core.ATLCoreException;
import org.eclipse.m2m.atl.core.IModel;

public class EMFExtractor {

	public void extract(IModel sourceModel, String target) throws ATLCoreException {
		try {
			((EMFModel) sourceModel).getResource(target).save(null);
		} catch (IOException e) {
			throw new ATLCoreException(e.getMessage());
		}
	}
}
