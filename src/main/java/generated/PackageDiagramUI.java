package generated;

/**
 * A package diagram.
 */
public interface PackageDiagramUI extends PackageOptions {
}
