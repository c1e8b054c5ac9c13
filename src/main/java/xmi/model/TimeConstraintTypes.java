package xmi.model;

/** Marks the XMI importers of timing constraints (duration constraints). */
public interface TimeConstraintTypes {
}
