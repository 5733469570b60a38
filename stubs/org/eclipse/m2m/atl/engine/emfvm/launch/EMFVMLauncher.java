// Stand-in for ATL's virtual machine, an engine not rebuilt here: it keeps its models; launch transforms nothing.
package org.eclipse.m2m.atl.engine.emfvm.launch;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.m2m.atl.core.IModel;
import org.eclipse.m2m.atl.core.launch.ILauncher;

public class EMFVMLauncher implements ILauncher {

	private final Map<String, IModel> models = new HashMap<>();

	public void initialize(Map<String, Object> options) {
	}

	public void addInModel(IModel model, String name, String referenceModelName) {
		models.put(name, model);
	}

	public void addOutModel(IModel model, String name, String referenceModelName) {
		models.put(name, model);
	}

	public Object launch(String mode, IProgressMonitor monitor, Map<String, Object> options, Object... modules) {
		// Out models stay empty, unlike ATL's real engine.
		return null;
	}
}
