package app.model;

/**
 * An attribute of a model element, as the workbench lists it.
 */
public class Attribute2 {
}
