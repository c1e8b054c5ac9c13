/*
 * Abstract draggable pane that gets its items from the subclass's createItems through a
 * DiagramController, which also repaints the pane when the model changes. Entry, layout and
 * selection calls are forwarded to that controller. A DiagramInteraction linker follows layout and
 * painting so glossary terms can be linked. A paint may also build a term highlighter from the
 * names in the diagram's model repository, and that highlighter exists only for the length of that
 * paint.
 */
package app.grid2;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.List;

import app.view.DiagramNode;
import app.glossary2.GlossaryLinker;
import app.text.TextStyle;
import v.highlight.TermHighlighter;
import app.diagram.LinkParser;
import app.split.DraggablePane;
import app.split.PaneEventHandler;
import app.items.EntryQuery;
import app.items.ListItem2;
import app.items.Node2;
import app.items.RowHolder;

/**
 * Base class for diagram panels that provide items and link glossary terms.
 */

public abstract class DiagramPanel
        extends DraggablePane implements RowHolder {
    
    /**
     * Obtains the list of items to display in this panel.
     * 
     * @return a list of <code>Node2</code> instances.
     */
    protected abstract List<Node2> createItems();
    
    public final List<Node2> getNodes() {
        return controller.getNodes();
    }
    
    public final List<ListItem2> queryEntries(EntryQuery query) {
        return controller.queryEntries(query);
    }
    
    protected DiagramPanel(PaneEventHandler handler) {
        super(handler);
    }
    
    protected Point2D toPoint(Component component, Graphics2D g1) {
        return null;
    }
    
    public final void setEntries(List<ListItem2> edges) {
        controller.setEntries(edges);
    }
    
    public final void layoutItems() {
        controller.reset();
    }
    
    public final boolean removeEntry(ListItem2 item) {
        return controller.removeEntry(item);
    }
    
    public final void updateSelection() {
        controller.refresh();
    }
    
    /**
     * Set by suspend and cleared by resume; paint passes it to LinkParser.shouldHighlight, which
     * decides whether a highlighter is built.
     */
    private boolean suspended = false;
    
    public void suspend() {
        suspended = true;
    }
    
    public void resume() {
        suspended = false;
    }
    
    public boolean isSuspended() {
        return suspended;
    }
    
    /**
     * Lays out the panel and notifies the glossary linker.
     */
    @Override
    public final void doLayout() {
        super.doLayout();
        // The linker is notified only after the pane has laid out its children, so it sees the new
        // positions.
        interaction.layoutChanged();
    }
    
    @Override
    public abstract DiagramNode getView();
    
    public final GlossaryLinker getInteraction() {
        return interaction;
    }

    public final GlossaryLinker getGlossaryLinker() {
        return interaction;
    }

    /** The font and colour of the view's text. */
    public TextStyle getTextStyle() {
        TextStyle style = new TextStyle();
        app.style.FontStyle font = getView().getFontModel();
        style.setFont(font.getFont());
        style.setFontColor(font.getColor());
        return style;
    }
    
    private DiagramController controller =
        new DiagramController(this);
    
    private GlossaryLinker interaction =
        new DiagramInteraction(this, this);
    
    /**
     * Holds a highlighter only during a paint that built one; paint sets it back to null
     * afterwards, so getHighlighter returns null outside painting.
     */
    private TermHighlighter highlights;
    
    public final TermHighlighter getHighlighter() {
        return highlights;
    }
    
    @Override
    public final void paint(Graphics g) {
        if (LinkParser.shouldHighlight(isSuspended(), getView())) {
            // The terms are the key set of the element-name map; a highlighter is created only
            // when at least one name exists, otherwise the field stays null for this paint.
            String[] terms = (String[]) LinkParser.getElementNameMap(
                    getView().getDiagram().getModelRepository(), true, true).keySet().toArray(new String[0]);
            if (terms != null && terms.length > 0) {
                highlights = new TermHighlighter(terms);
            }
        }
        // The nested finally blocks make endPaint run whenever reset has run, and drop the
        // highlighter even if reset or painting throws.
        try {
            interaction.reset();
            try {
                super.paint(g);
            }
            finally {
                interaction.endPaint();
            }
        }
        finally {
            highlights = null;
        }
    }
    
}
