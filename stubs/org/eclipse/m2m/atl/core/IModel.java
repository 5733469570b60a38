// Stand-in for ATL: a model.
package org.eclipse.m2m.atl.core;

public interface IModel {
}
