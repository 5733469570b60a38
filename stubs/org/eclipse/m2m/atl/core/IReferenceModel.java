// Stand-in for ATL: a metamodel.
package org.eclipse.m2m.atl.core;

public interface IReferenceModel extends IModel {
}
