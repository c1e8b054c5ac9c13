package app.model;

/**
 * The ActionScript detail of an operation: whether it is final.
 */
public interface MethodDetail extends CodeDetail {
}
