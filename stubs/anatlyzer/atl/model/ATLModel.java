// Stand-in for AnATLyzer: the ATL module in a resource; location and flag are unused.
package anatlyzer.atl.model;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class ATLModel {

	private final Resource resource;

	public ATLModel(Resource resource, String location, boolean flag) {
		this.resource = resource;
	}

	public EObject getRoot() {
		return resource.getContents().get(0);
	}
}
