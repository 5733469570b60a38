// Stand-in for ATL: loads a model from a file.
package org.eclipse.m2m.atl.core;

public interface IInjector {

	void inject(IModel targetModel, String source) throws ATLCoreException;
}
