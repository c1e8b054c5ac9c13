package teamwork.model;

import app.model.ModelElement3;

/**
 * The model element of a shared project that holds its locks: one element of the model type
 * "LockContainer" whose children of type "Lock" are the locks held on diagrams and elements.
 */
public interface LockContainer extends ModelElement3 {
}
