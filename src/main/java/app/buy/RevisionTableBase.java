package app.buy;

import com.jidesoft.grid.TreeTable;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.altalix.IconLoader;
import app.sync2.ModelProvider;

/**
 * Base of the revision, history and property tables: a tree table in a scroll pane under an
 * overlay that carries the detail balloons, with an optional content panel (such as a revision
 * slider) above it, made by createContent on build.
 */
public abstract class RevisionTableBase extends JPanel {

    static final ImageIcon ADDED_ICON = IconLoader.load("icons/teamworkserver/TWRevision/TableAdded.png");
    static final ImageIcon DELETED_ICON = IconLoader.load("icons/teamworkserver/TWRevision/TableRemoved.png");
    static final ImageIcon UPDATED_ICON = IconLoader.load("icons/teamworkserver/TWRevision/TableModified.png");
    static final ImageIcon ICON_DETAIL = IconLoader.load("icons/teamworkserver/TWRevision/Documentation.png");
    static final ImageIcon ICON_PROPERTY = IconLoader.load("icons/teamworkserver/TWRevision/PathIcon.png");
    static final ImageIcon ICON_FILE = IconLoader.load("icons/teamworkserver/TWRevision/DiagramPreview.png");
    static final ImageIcon ICON_PACKAGE = IconLoader.load("icons/teamworkserver/TWRevision/TWRevisionIcon.png");
    static final ImageIcon addedIcon = ADDED_ICON;
    static final ImageIcon modifiedIcon = UPDATED_ICON;
    static final ImageIcon deletedIcon = DELETED_ICON;
    static final ImageIcon changedIcon = IconLoader.load("icons/teamworkserver/TWRevision/FlagModified.png");
    /** An unchanged row keeps the status column's width with an empty icon. */
    static final ImageIcon unchangedIcon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

    /** The projects compared; the subclasses read it under these names. */
    final ModelProvider modelProvider;
    final ModelProvider context;
    final ModelProvider project;

    /** The one table, under the names the subclasses use. */
    protected final TreeTable table = new TreeTable();
    protected final TreeTable treeTable = table;
    protected final TreeTable grid = table;

    /** The overlay over the table that holds the balloons, under the names the subclasses use. */
    final OverlayPane overlayLayer;
    final OverlayPane view;
    final OverlayPane detailView;
    final OverlayPane statusPanel;

    private JComponent content;

    protected RevisionTableBase(ModelProvider provider) {
        super(new BorderLayout());
        modelProvider = provider;
        context = provider;
        project = provider;
        overlayLayer = new OverlayPane(new JScrollPane(table));
        view = overlayLayer;
        detailView = overlayLayer;
        statusPanel = overlayLayer;
        add(overlayLayer, BorderLayout.CENTER);
    }

    /**
     * The panel shown above the table; none by default.
     */
    protected JComponent createContent() {
        return createRevisionSelector();
    }

    /** The revision selector shown above the table (createContent); none by default. */
    protected JComponent createRevisionSelector() {
        return null;
    }

    /**
     * Replaces the panel above the table with a new one from createContent.
     */
    public void build() {
        if (content != null) {
            remove(content);
        }
        content = createContent();
        if (content != null) {
            add(content, BorderLayout.NORTH);
        }
        revalidate();
        repaint();
    }

    public void reset() {
        build();
    }

    public void refreshItems() {
        build();
    }

    void showPopup(JComponent popup) {
        overlayLayer.addPopup(popup);
        overlayLayer.repaint();
    }

    void hidePopup(JComponent popup) {
        overlayLayer.removePopup(popup);
    }

    void showOverlay(JComponent popup) {
        showPopup(popup);
    }

    void hideOverlay(JComponent popup) {
        hidePopup(popup);
    }
}
