package app.model;

/**
 * The request or response body of a REST resource (model types "RestResourceRequestBody" and
 * "RestResourceResponseBody"): a class whose associations reach the entities it carries.
 */
public interface Representation extends Classifier {

    /** The media type of the body ("bodyType"), such as application/json. */
    String getBodyType();

    /** The headers sent with the body ("header"). */
    String getHeader();

    /** A sample of the body ("example"). */
    String getExample();
}
