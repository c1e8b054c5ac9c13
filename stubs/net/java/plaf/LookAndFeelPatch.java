package net.java.plaf;

/**
 * Stand-in for the patch type of the winlaf library, which no registry serves: a change of the
 * look and feel's defaults that applies where the environment calls for it, and is undone again.
 */
public interface LookAndFeelPatch {

    boolean isApplicable(Environment env);

    void patch(Environment env);

    void unpatch();
}
