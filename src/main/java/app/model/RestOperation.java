package app.model;

/**
 * A REST resource of the model (model type "RestResource"): its request body, the class that
 * holds its parameters and its HTTP method.
 */
public interface RestOperation extends ModelElement3 {

    /** The request body (composite property "requestBody"), or null. */
    default Representation getRequest() {
        ModelElement3 body = getModelPropertyAsCompositeMetaModelElement("requestBody");
        return body instanceof Representation ? (Representation) body : null;
    }

    /** The class whose associations name the resource's parameters ("parameter"), or null. */
    default Classifier getParameters() {
        ModelElement3 parameters = getModelPropertyAsCompositeMetaModelElement("parameter");
        return parameters instanceof Classifier ? (Classifier) parameters : null;
    }

    /** The HTTP method ("method"): 0 for GET, which takes no request body. */
    default int getMethodKind() {
        return getModelPropertyAsInt("method");
    }

    default Representation getRequestType() {
        return getRequest();
    }

    default Representation getResponse() {
        ModelElement3 body = getModelPropertyAsCompositeMetaModelElement("responseBody");
        return body instanceof Representation ? (Representation) body : null;
    }

    default Representation getResponseType() {
        return getResponse();
    }

    /** The HTTP method: 0 GET, 1 PUT, 2 POST, 3 DELETE, 4 PATCH. */
    default int getHttpMethod() {
        return getMethodKind();
    }

    /** The parameter element, when it holds parameters; the flag asks none to be created. */
    default ParameterSet getParameterSet(boolean create) {
        ModelElement3 parameters = getModelPropertyAsCompositeMetaModelElement("parameter");
        return parameters instanceof ParameterSet ? (ParameterSet) parameters : null;
    }

    /** The HTTP method, as the documentation names it: the same code as getHttpMethod. */
    default int getMethod() {
        return getMethodKind();
    }

    /** The URI path of the resource ("path"). */
    String getPath();

    /** The description of the resource ("description"). */
    String getDescription();

    default String getDefaultValue() {
        return getModelPropertyAsString("defaultValue");
    }
}
