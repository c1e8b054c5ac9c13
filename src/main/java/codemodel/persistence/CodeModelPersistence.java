/*
 * Minimal contract for saving and loading a code model, each call reporting whether it succeeded.
 */
package codemodel.persistence;

public interface CodeModelPersistence {

    boolean save();
    boolean load();
}
