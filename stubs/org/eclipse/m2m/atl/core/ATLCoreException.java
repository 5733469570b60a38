// Stand-in for ATL: a model could not be loaded or saved.
package org.eclipse.m2m.atl.core;

public class ATLCoreException extends Exception {

	public ATLCoreException(String message) {
		super(message);
	}
}
