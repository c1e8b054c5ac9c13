package app.diagram5;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.project.Project2;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.generated.RequirementDiagramUI;

/**
 * CellRendererFactory manages acquisition of a rendering component for
 * a single entry within the grid-style property editor.
 */
class CellRendererFactory
{
    // most recently configured data binding
    AbstractElementList context;

    // formats used for rendering values
    private PropertyView plainRenderer;
    private WrappingPropertyView altRenderer;
    /**
     * Renderer caches keyed by thread, so rich-text labels are not shared across rendering
     * threads.
     */
    private HashMap threadRenderers;

    public CellRendererFactory(AbstractElementList context)
    {
        attach(context);
    }

    protected void attach(AbstractElementList context)
    {
        setContext(context);
    }

    protected void setContext(AbstractElementList context)
    {
        this.context = context;
    }

    public AbstractElementList getContext()
    {
        return context;
    }

    // related model accessors

    protected Project2 getDataModel()
    {
        return getContext().getProject();
    }

    public Project2 getProject()
    {
        return getDataModel();
    }

    protected double getScale()
    {
        return getContext().getScale();
    }

    /**
     * True only for a requirement diagram in requirement mode; false when the pane has no view.
     */
    protected boolean isChecked()
    {
        DiagramNode des = getContext().getDiagramPane().getView();
        if (des != null) {
            Diagram2 ui = des.getDiagram();
            return (ui instanceof RequirementDiagramUI)
                ? ((RequirementDiagramUI) ui).isRequirementMode()
                : false;
        }

        return false;
    }

    // accessors for the renderers

    protected void setPlainRenderer(PropertyView value)
    {
        this.plainRenderer = value;
    }

    protected PropertyView getPlainRenderer()
    {
        if (plainRenderer == null) {
            setPlainRenderer(new PropertyView(this));
        }

        return plainRenderer;
    }

    protected void setAltRenderer(WrappingPropertyView value)
    {
        this.altRenderer = value;
    }

    protected WrappingPropertyView getAltRenderer()
    {
        if (altRenderer == null) {
            setAltRenderer(new WrappingPropertyView(this));
        }

        return altRenderer;
    }

    protected void setThreadRenderers(HashMap value)
    {
        threadRenderers = value;
    }

    protected HashMap getThreadRenderers(boolean build)
    {
        if ((threadRenderers == null) && build) {
            setThreadRenderers(new HashMap());
        }
        
        return threadRenderers;
    }

    /**
     * Synchronized on this factory together with releaseThread, guarding the shared map.
     */
    protected ComponentCache getRendererForThread()
    {
        synchronized (this) {
            Thread thread = Thread.currentThread();
            HashMap threads = getThreadRenderers(true);
            ComponentCache renderers = (ComponentCache) threads.get(thread);
            if (renderers == null) {
                renderers = new ComponentCache(this);
                threads.put(thread, renderers);
                // if not running on event dispatch thread create
                // a watcher that checks for thread termination
                if (!SwingUtilities.isEventDispatchThread()) {
                    // register with queue
                    new ThreadRendererWatcher(this, thread);
                }
            }

            return renderers;
        }
    }

    protected void releaseThread(Thread key)
    {
        synchronized (this) {
            if (key != null) {
                HashMap threads = getThreadRenderers(false);
                if (threads != null) {
                    // The map is dropped when it becomes empty, and created again on the next
                    // request.
                    if ((threads.remove(key) != null) && threads.isEmpty()) {
                        setThreadRenderers((HashMap) null);
                    }
                }
            }
        }
    }

    protected AutoSizeHtmlLabel rendererFor(EditorNode node)
    {
        return getRendererForThread().getLabel(node);
    }

    protected HtmlLabel altRendererFor(EditorNode node)
    {
        return getRendererForThread().getText(node);
    }

    /**
     * Format text contents of a JComponent in the current context
     *
     * @param context AbstractElementList with editor state
     * @param name String indicating node label
     * @param entry EditorNode in scope of the present rendering call
     * @param lpad double indicating left padding
     * @param rpad double indicating right padding
     * @param selected boolean true if the cell is currently selected
     * @param checked boolean true to use the wrapping renderers
     * @return JComponent appropriate for rendering the node
     */
    public JComponent getRendererComponent(AbstractElementList context, String name, EditorNode entry, double lpad, double rpad, boolean selected, boolean checked)
    {
        return createComponent(context, name, entry, lpad, rpad, selected, checked);
    }

    public JComponent createComponent(AbstractElementList context, String name, EditorNode entry, double lpad, double rpad, boolean selected, boolean checked)
    {
        // determine rendering method
        JComponent result;
        // Kind 3 with rich text enabled uses per-thread HTML labels; every other case uses the
        // shared views.
        if ((3 == entry.getKind()) && v.cge.RenderingPreferences.getInstance().getDisplayOptions().isRichTextEnabled()) {
            if (checked) {
                result = altRendererFor(entry);
            } else {
                result = rendererFor(entry);
            }
        } else {
            result = checked
                ? (JComponent) getAltRenderer()
                : getPlainRenderer();
        }

        app.colors.ElementStyleResolver resolver = new app.colors.ElementStyleResolver(
            context.getDiagramNode(), entry.getModel());
        Color fill = resolver.getBackgroundColor();
        Color fore = resolver.getForegroundColor();

        // Keeps the resolver's background colour for the HTML text and label, before fill is
        // replaced with the default foreground.
        Color foregroundKey = fill;
        if (selected) {
            // use system defaults
            //
            result.setOpaque(true);
            result.setForeground(context.getSelectedForeground());
            result.setBackground(context.getSelectedBackground());
        } else {
            if (fill == null) {
                fill = context.getDefaultForeground();
            }
            
            if (fore == null) {
                result.setOpaque(false);
            } else {
                result.setOpaque(true);
            }
            
            result.setForeground(fill);
            if (fore == null) {
                result.setBackground(context.getDefaultBackground());
            } else {
                result.setBackground(fore);
            }
        }

        // apply standard border width
        result.setBorder(BorderFactory.createEmptyBorder(0, (int) lpad, 0, (int) rpad));

        // format the text for the cell
        //
        AbstractElementList model0 = getContext();
        Editor editor = model0.getDiagramPane().getActiveEditor();

        // the cell is being edited inline if the active editor is showing it
        boolean livingEditor0 = ((editor != null) && ((Component) editor).isShowing());
        // The rendered entry counts as edited inline only if the editor showing on screen holds
        // this very node.
        boolean inlineEdit = livingEditor0 && (editor.getValue() == entry);
        String text = TextUtil.getDocumentation(entry, true, model0.getDocFormatter());
        // localize boolean values and format dates and times
        if (entry.getKind() == 7) {
            if (ClassDescriptor.TRUE_VALUE.equalsIgnoreCase(text)) {
                text = app.i18n.LanguageManager.getInstance().translate("True");
            } else if (ClassDescriptor.FALSE_VALUE.equalsIgnoreCase(text)) {
                text = app.i18n.LanguageManager.getInstance().translate("False");
            } else {
                StringBuffer buffer = new StringBuffer("<");
                buffer.append(app.i18n.LanguageManager.getInstance().translate("Unspecified"));
                buffer.append('>');
                text = buffer.toString();
            }
        } else if (entry.getKind() == 8) {
            text = app.format.DateTimeFormatter.formatDate(app.format.DateTimeFormatter.parseDate(text));
        } else if (entry.getKind() == 9) {
            text = app.format.DateTimeFormatter.formatTime(app.format.DateTimeFormatter.parseTime(text));
        }

        // Empty text stands in for null so the views below always receive a string.
        if (text == null) {
            text = "";
        }

        // match the text color against the element color
        Font font = context.getFontFor(entry.getModel());
        if ((3 == entry.getKind()) && v.cge.RenderingPreferences.getInstance().getDisplayOptions().isRichTextEnabled()) {
            // wrap HTML with appropriately colored font elements
            text = wrapInColor(foregroundKey, TextUtil.getValueText(entry, true, model0.getDocFormatter()));
            Project2 model = context.getProject();
            ModelElement3 basis = null;
            DiagramNode owner = context.getDiagramNode();
            if (owner != null) {
                basis = owner.getModelElement();
            }
            
            if (checked) {
                HtmlLabel buffer = altRendererFor(entry);
                buffer.setDocument(basis, model);
                buffer.setName(name);
                buffer.setText2(text);
                // do not show name if inline editor is present
                buffer.setNameHidden(inlineEdit);
                // set font
                buffer.setFont(font);
                // set colors using current element format
                buffer.setForeground(foregroundKey);
            } else {
                AutoSizeHtmlLabel buffer = rendererFor(entry);
                buffer.setDocument(basis, model);
                buffer.setName(name);
                buffer.setText2(text);
                // do not show name if inline editor is present
                buffer.setNameHidden(inlineEdit);
                // set font
                buffer.setFont(font);
                // set foreground color by element format
                buffer.setForeground(foregroundKey);
            }

        } else if (checked) {
            WrappingPropertyView buffer = getAltRenderer();
            buffer.bind(name, entry.getItems(), entry.getHead());
            buffer.setText(text);
            buffer.setExpanded(inlineEdit);
            // set font
            buffer.setFont(font);
        } else {
            PropertyView buffer = getPlainRenderer();
            buffer.bind(name, entry.getItems(), entry.getHead());
            buffer.setText(text);
            buffer.setExpanded(inlineEdit);
            // set font
            buffer.setFont(font);
        }

        return result;
    }

    /**
     * Returns the text unchanged when the colour is null or the text is empty.
     */
    final String wrapInColor(Color value, String text)
    {
        if ((value != null) && (text != null) && (text.length() > 0)) {
            // wrap HTML with appropriately colored font elements
            String hex = Integer.toHexString(value.getRGB());
            // remove alpha hex, whose addition renders an
            // HTML color specification invalid
            if (hex.length() == 8) {
                hex = hex.substring(2);
            }

            StringBuffer html = new StringBuffer("<font color=\"#"); //$NON-NLS-1$
            html.append(hex);
            html.append("\">"); //$NON-NLS-1$
            html.append(text);
            html.append("</font>"); //$NON-NLS-1$

            text = html.toString();
        }

        return text;
    }

    /**
     * Truncate a text string according to the available drawing bounds
     *
     * @param text String to be truncated
     * @param maxWidth int max canvas width to allocate to the text
     * @return String that will fit within the driving canvas width
     */
    public static String ellipsize(FontMetrics metrics, String text, int maxWidth)
    {
        String ellipsis = "..."; //$NON-NLS-1$
        int width = metrics.stringWidth(ellipsis);

        int endIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            width += metrics.charWidth(text.charAt(i));
            if (width > maxWidth) {
                break;
            }
            endIndex++;
        }

        text = text.substring(0, endIndex) + ellipsis;

        return text;
    }

    /**
     * Release references, ready for garbage collection
     *
     */
    public void reset()
    {
        // A null context also makes any pending ThreadRendererWatcher stop on its next run.
        setContext(null);
        setPlainRenderer(null);
        setAltRenderer(null);
        setThreadRenderers(null);
    }

    final void drawText(Graphics2D g, String text, float x, float y, Component parent, String expr, int index0, int index1, List<NodeEntry> entries, NodeEntry current)
    {
        // draw the text string using item highlighter
        v.bwc.ItemModel.paint(g, text, x, y, 1.0, entries, current, index0, new TextPainter(this, expr, parent, g, text, x, y));
    }

}
