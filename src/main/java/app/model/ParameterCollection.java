package app.model;

/**
 * The parameters of an activity, in order.
 */
public class ParameterCollection extends ModelElementList {
}
