package uml.metamodel;

/** Marks the XMI exporter of verify relationships (of requirements). */
public interface VerifyElement {
}
