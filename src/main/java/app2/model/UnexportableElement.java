package app2.model;

/** A model element that an XMI export cannot write; a transition to or from one is left out. */
public interface UnexportableElement {
}
