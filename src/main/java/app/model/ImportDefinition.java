package app.model;

/**
 * A WSDL import (model type "WSDLImport"): the imported namespace, the location value and the
 * definitions it brings in.
 */
public interface ImportDefinition extends ModelElement3 {
    String getNamespace();

    ModelElement3 getLocation();

    ModelElement3 getImportedDefinition();
}
