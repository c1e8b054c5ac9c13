package app2.uml2;

/** The tag names of a UML 2 XMI file. */
public interface Uml2XmiTagNames {
}
