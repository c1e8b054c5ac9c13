package app.layout.orthogonal.split;

/**
 * Tag type for the package-private constructors of {@link NodeDebugVisitor}
 * and {@link NodeSplitVisitor}.
 */
class SpareMarker
{
}
