package app.metamodel;

import app.model.ModelElement3;

/**
 * The name of a fault that an activity throws or replies with, or that a fault handler catches.
 */
public interface FaultNameRef extends ModelElement3 {
}
