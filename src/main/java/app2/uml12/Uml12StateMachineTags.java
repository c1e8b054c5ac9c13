package app2.uml12;

/** The tag names of the state machines of a UML 1.2 XMI file. */
public interface Uml12StateMachineTags {
}
