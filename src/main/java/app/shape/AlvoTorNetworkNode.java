package app.shape;

/**
 * The box an AlvoTor network is drawn as (shape type "AlvoTorNetworkBox").
 */
public interface AlvoTorNetworkNode extends BoxShape {
}
