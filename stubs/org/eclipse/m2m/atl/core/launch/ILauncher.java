// Stand-in for ATL: runs a transformation on models.
package org.eclipse.m2m.atl.core.launch;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.m2m.atl.core.IModel;

/**
 * ATL's interface declares further methods, such as getModel.
 */
public interface ILauncher {

	void initialize(Map<String, Object> options);

	void addInModel(IModel model, String name, String referenceModelName);

	void addOutModel(IModel model, String name, String referenceModelName);

	Object launch(String mode, IProgressMonitor monitor, Map<String, Object> options, Object... modules);
}
