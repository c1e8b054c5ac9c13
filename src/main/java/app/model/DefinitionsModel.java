package app.model;

/**
 * A WSDL definitions element (model type "WSDLDefinitions").
 */
public interface DefinitionsModel extends ModelElement3 {
}
