package app.layout.orthogonal.split;

/**
 * Tag type for the package-private constructor of {@link ClusterNodeVisitor}.
 */
class Placeholder
{
}
