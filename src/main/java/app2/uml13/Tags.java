package app2.uml13;

/** The tag names of a UML 1.3 XMI file. */
public interface Tags {
}
