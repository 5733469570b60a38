// Stand-in for ATL: saves a model to a file.
package org.eclipse.m2m.atl.core;

public interface IExtractor {

	void extract(IModel sourceModel, String target) throws ATLCoreException;
}
