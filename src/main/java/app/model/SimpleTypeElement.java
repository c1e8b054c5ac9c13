package app.model;

/**
 * An XML schema simple type (model type "XSDSimpleType").
 */
public interface SimpleTypeElement extends ModelElement3 {
}
