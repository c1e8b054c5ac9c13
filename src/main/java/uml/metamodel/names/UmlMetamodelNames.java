package uml.metamodel.names;

/**
 * The UML metamodel names shared by the XMI readers, beside the tag groups of this package. The
 * readers that implement it use the element and attribute names as literals, so it holds none yet.
 */
public interface UmlMetamodelNames {
}
