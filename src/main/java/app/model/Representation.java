package app.model;

/**
 * The request or response body of a REST resource (model types "RestResourceRequestBody" and
 * "RestResourceResponseBody"): a class whose associations reach the entities it carries.
 */
public interface Representation extends Classifier {
}
