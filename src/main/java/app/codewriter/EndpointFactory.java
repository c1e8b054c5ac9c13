/*
 * Declares checks on TypeNode endpoints and factory methods that build TypeNode ends from a
 * ModelElement3 peer, a name with a source flag, or a type string.
 */
package app.codewriter;

import app.model.ModelElement3;
import model.node.TypeNode;

/**
 * Interface containing methods for creating and validating endpoints.
 */
public interface EndpointFactory {
  boolean isValidTarget(TypeNode sourceNode);

  boolean isValidSource(TypeNode targetNode);

  TypeNode createAssociationEnd(ModelElement3 peer, boolean isSource);

  TypeNode createPropertyEnd(ModelElement3 peer);

  TypeNode createNamedEnd(String name, boolean isSource);

  TypeNode createNamedElement(String type);
}
