package app.model;

/**
 * The code options of an enterprise bean class: whether the primary and secondary code of its
 * members is generated, and the code of its transaction management type.
 */
public interface CodeOptions {

    boolean isPrimaryEnabled();

    boolean isSecondaryEnabled();

    int getManagementType();
}
