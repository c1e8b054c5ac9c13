/*
 * Declares an empty class with no fields, methods or constructors.
 */
package app.diagram.types2;

public class DiagramRegistry
{
}
