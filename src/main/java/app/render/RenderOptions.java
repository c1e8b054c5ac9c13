package app.render;

/** How a text's links are written into a report page (a link formatter is one). */
public interface RenderOptions {
}
