package app.generated;

/**
 * The drawing options of a diagram image made for a document; a new one asks for the renderer's
 * defaults.
 */
public class ImageRendererOptions {
}
