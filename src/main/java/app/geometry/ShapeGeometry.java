package app.geometry;

/**
 * The geometry of a drawn diagram shape, as the diagram serialiser writes it under its type code:
 * a star, a rectangle, a rounded rectangle, a callout or a curve.
 */
public abstract class ShapeGeometry
{
}
