package app.model;

/**
 * The type of an inclusive gateway; callers tell it apart from the other gateway types by its type
 * alone.
 */
public interface InclusiveGatewayType extends ModelElement3 {
}
