package app.shape;

/**
 * The box an AlvoTor communication path is drawn as (shape type "AlvoTorCommunicationPathBox").
 */
public interface ModelNameResolver extends BoxShape {
}
