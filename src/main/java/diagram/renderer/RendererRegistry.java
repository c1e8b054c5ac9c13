package diagram.renderer;

import java.util.HashMap;
import java.util.Map;

import app.diagram.link2.StrokeEditorPanel;
import app.editor.ShapeRenderer2;
import diagram.editor.ShapeEditPanel;
import diagram.editor.SvgEditPanel;

/**
 * The one editor panel of each kind of stencil shape, made on first use: 's' an SVG shape, 'g' a
 * shape of loaded classes, 'c' a connector. The class and SVG editors install what they preview in
 * the temporary folder.
 */
public final class RendererRegistry {

    private static final RendererRegistry INSTANCE = new RendererRegistry();

    private final Map<Character, ShapeRenderer2> renderers = new HashMap<Character, ShapeRenderer2>();

    private RendererRegistry() {
    }

    public static RendererRegistry getInstance() {
        return INSTANCE;
    }

    /** The editor of that kind of shape, or null for a kind that has none. */
    public synchronized ShapeRenderer2 getRenderer(char type) {
        ShapeRenderer2 renderer = renderers.get(type);
        if (renderer == null) {
            String folder = System.getProperty("java.io.tmpdir");
            switch (type) {
            case 's':
                renderer = new SvgEditPanel(folder);
                break;
            case 'g':
                renderer = new ShapeEditPanel(folder);
                break;
            case 'c':
                renderer = new StrokeEditorPanel();
                break;
            default:
                return null;
            }
            renderers.put(type, renderer);
        }
        return renderer;
    }
}
