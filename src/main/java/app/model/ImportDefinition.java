package app.model;

/**
 * A WSDL import: the namespace it brings in, and the definitions imported from its location.
 */
public interface ImportDefinition extends ModelElement3 {

    String getNamespace();

    ModelElement3 getImportedDefinition();
}
