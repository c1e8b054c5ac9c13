package app.model;

/**
 * The model type names; bpel.wsdl.util.SchemaNames extends it with the XML, XSD, WSDL and BPWS
 * names.
 */
public interface ModelTypes {
}
