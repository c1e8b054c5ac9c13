/*
 * Hosts the shape format editor: a command bar above a tabbed pane whose Fill and Line tabs, plus
 * any tabs the caller supplies, edit one fill, one line style and one arrow (effect) style. The
 * two tab panels and this panel share one FormatHistory, whose current item holds the format used
 * when the diagram does not take an edit. Toolbar actions read the tab state through the getters,
 * change it, write it back through the setters and then call applyFormat. applyFormat sends the
 * combined format to the diagram selection or, failing that, into the history. saveFormat and
 * loadFormat round-trip the format and the fill swatches through a file whose path is kept in
 * Preferences.
 */
package ui.colorformat;

import com.jidesoft.action.CommandBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.persistence.ArrowTypePersistence;
import app.persistence.TempImageStore;
import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.persistence.FillRenderPersistenceFactory;
import app.persistence.RenderElementPersister;
import app.persistence.RendererPersister;
import app.persistence.StrokePersister2;
import app.fill.FillFormatPanel;
import app.format2.FormatManager;
import app.format2.FormatActions;
import app.startpage.AltaLix;
import app.util.Logger;
import app.format.panel.OpaqueTabbedPane;
import app.util.Preferences;
import app.document.Document2;
import app.shape.Shape2;
import app.arrow.ArrowType;
import app.shapes.FormatItem;
import v.lx.FormatTarget;
import app.shape.PaintedShape;
import app.shapes.ShapeHandles;
import app.paint.Paint2;
import v.ly.PaintFactory;

/**
 * Panel to manage Fill Render and Line Style and Effect Style.
 * Contains a Tool Bar, a Fill and a Line tab.
 */
public class ColorFormatPanel extends JPanel implements FormatTarget {

    /**
     * Node name given to createProject on save and to readEntry on load, while saveFormat writes
     * the entry under COLOR_FORMAT_TAG, so the two constants must hold the same string for a saved
     * file to load.
     */
    private static final String COLOR_FORMAT_ROOT = "ColorFormat";

    private static final String COLOR_FORMAT_TAG = "ColorFormat";
    /**
     * Tag of the swatch list node; loadFormat treats every child of this node as one swatch entry.
     */
    private static final String HISTORIES_TAG = "FillFOrmatHistories";
    /**
     * Tag of one saved swatch entry, which holds a RenderSytle int and the paint persister's child
     * node.
     */
    private static final String HISTORY_TAG = "FillFOrmatHistory";

    /**
     * Package-visible so the toolbar actions can reach it; ScreenDropperAction passes it to the
     * screen color picker.
     */
    final AltaLix host;
    private FillFormatPanel fillPanel;
    /**
     * Line tab; it also holds the arrow style that is returned as the effect format.
     */
    private app.marker.ui.ShapePropertiesPanel linePanel;

    /**
     * Assigned once in the constructor, before the tabs exist, so the Fill and Line panels receive
     * the same instance.
     */
    private FormatHistory formatHistory;

    /**
     * Taken from the host's getContextMenu() and handed to FormatActions for the add and other
     * actions.
     */
    private FormatManager settings;

    /**
     * Holds only the component returned when the other action is added to the bar, not the whole
     * bar; getToolBar returns it.
     */
    private JComponent toolBar;

    public ColorFormatPanel(AltaLix designerView, JComponent[] aTabs, String[] aNames) {
        this.host = designerView;
        this.settings = designerView.getContextMenu();
        formatHistory = new FormatHistory();
        // buildLayout runs last because createToolBar needs settings and createTabs needs
        // formatHistory, and both are assigned above.
        buildLayout(aTabs, aNames);
    }

    private void buildLayout(JComponent[] aTabs, String[] aNames) {
        setLayout(new BorderLayout());
        add(createToolBar(), BorderLayout.NORTH);
        add(createTabs(aTabs, aNames), BorderLayout.CENTER);
    }

    /**
     * Create the Fill and Line tabs plus the given additional tabs.
     * @return Component
     */
    public Component createTabs(JComponent[] aTabs, String[] aNames) {
        // tabs.
        OpaqueTabbedPane tabs = new OpaqueTabbedPane();

        // fill.
        fillPanel = new FillFormatPanel(host, formatHistory, true);
        // Fill is always the first tab and Line the second; caller tabs follow in array order.
        tabs.add("Fill", fillPanel);

        // line style.
        linePanel = new app.marker.ui.ShapePropertiesPanel(host, formatHistory);
        tabs.add("Line", linePanel);

        // additional tabs supplied by the caller.
        if (aTabs != null && aNames != null && aTabs.length == aNames.length) {
            // Extra tabs are added only when both arrays are non-null and of equal length, pairing
            // aNames[i] with aTabs[i]; for example, three names and two tabs add none of them.
            int length = aNames.length;
            for (int i = 0; i < length; i++ ) {
                tabs.add(aNames[i], aTabs[i]);
            }
        }
        else {
            // Passing null for both arrays also reaches this branch, so a caller with no extra
            // tabs gets a logged exception but still a working Fill and Line pane.
            Logger.logException(new Exception("aTabs and aNames null or length wrong "));
        }
        return tabs;
    }

    /**
     * Create the tool bar.
     * @return toolbar
     */
    private Component createToolBar() {
        CommandBar bar = new CommandBar();
        // FormatActions gets this panel as its target plus the host's settings; buttons appear in
        // the order they are added: add, other, dropper, invert, swap.
        FormatActions f = new FormatActions(this, settings);
        bar.add(f.getAddAction());
        toolBar = bar.add(f.getOtherAction());
        bar.add(new ScreenDropperAction(this));
        bar.add(new InvertColorAction(this));
        bar.add(new SwapColorAction(this));

        return bar;
    }

    public Component getToolBar() {
        return toolBar;
    }

    /**
     * Apply the format to the selected shapes if Any.
     */
    public void applyFormat() {
        // Set to true only when the diagram reports that it applied the format.
        boolean active = false;

        // apply to each selected object.
        PaintedShape fill = getFillFormat(null);
        // Both getters ignore their Shape2 argument, so null is passed.
        ShapeHandles line = getLineFormat(null);
        ArrowType effect = getEffectFormat();

        // apply to selected objects.
        FormatItem lFormat = new FormatItem();
        lFormat.setFill(fill);
        lFormat.setHandles(line);
        lFormat.setEffect(effect);
        Document2 lDiagram = host.getDiagram();
        // With no open diagram, or when applyFormatTo returns false, the format goes into the
        // history instead.
        if (lDiagram != null) {
            active = lDiagram.applyFormatTo(lFormat);
        }

        // anyway update history for new objects.
        if (!active) {
            // The current history item is updated in place, so a later setShape(null) shows these
            // values and saveFormat in global mode writes them.
            FormatItem lCurrent = formatHistory.getCurrent();
            lCurrent.setFill(fill);
            lCurrent.setHandles(line);
            lCurrent.setEffect(effect);
        }
    }

    /**
     * Set the format for the color.
     * @param aShape
     */
    public void setShape(Shape2 aShape) {
        if (aShape != null) {
            applyDocument(aShape.getFill());
            setLineFormat((ShapeHandles) aShape.getHandles());
            // A non-null shape must be an app.diagram.DiagramShape; any other Shape2 throws
            // ClassCastException at this cast.
            setEffectFormat(((app.diagram.DiagramShape) aShape).getArrowType());
        }
        else {
            // With no shape, the controls show the history's current format, such as the white
            // fill and black line from FormatHistory's reset until something replaces them.
            FormatItem lCurrent = formatHistory.getCurrent();
            applyDocument(lCurrent.getFill());
            setLineFormat(lCurrent.getHandles());
            setEffectFormat(lCurrent.getEffect());
        }
    }

    /**
     * apply to controls.
     * @param lFormat
     */
    public void setFormat(FormatItem lFormat) {
        // A null format leaves both the controls and the history unchanged.
        if (lFormat == null) return;

        applyDocument(lFormat.getFill());
        setLineFormat(lFormat.getHandles());
        setEffectFormat(lFormat.getEffect());
        // setCurrent copies into the existing history item, so references obtained earlier through
        // getCurrent see the new values.
        formatHistory.setCurrent(lFormat);
    }

    /**
     * get from controls.
     * @return FormatItem
     */
    public FormatItem getFormat() {
        // Builds a new FormatItem from what the three controls hold; loadFormat uses its parts as
        // the objects it fills from the file.
        FormatItem lFormat = new FormatItem();
        lFormat.setFill(getFillFormat(null));
        lFormat.setHandles(getLineFormat(null));
        lFormat.setEffect(getEffectFormat());

        return lFormat;
    }

// ========== API-Fill. ==========

    /**
     * Apply the fill to the fill tab.
     * @param aFill
     */
    public void applyDocument(PaintedShape aFill) {
        fillPanel.setState(aFill);
    }

    /**
     * Return the fill from the tab.
     * @return ShapeFill
     */
    public PaintedShape getFillFormat(Shape2 aSelection) {
        // aSelection is not used; the result always comes from the Fill tab's state.
        return fillPanel.getState();
    }

// ========== API-LineStyle. ==========

    /**
     * Set the line style on the Line Palette.
     * @param aLineStyle
     */
    public void setLineFormat(ShapeHandles aLineStyle) {
        linePanel.setLineStyle(aLineStyle);
    }

    /**
     * Return the line style from the Line Palette.
     * @return ShapeStroke
     */
    public ShapeHandles getLineFormat(Shape2 aSelection) {
        return linePanel.getLineStyle();
    }

    /**
     * Set the Arrows.
     * @param aEffectStyle
     */
    public void setEffectFormat(ArrowType aEffectStyle) {
        // The arrow style lives on the Line tab, not on a separate tab.
        linePanel.setArrowStyle(aEffectStyle);
    }

    /**
     * Return the effect format from the Line Panel.
     * @return ArrowType
     */
    public ArrowType getEffectFormat() {

        return linePanel.getArrowStyle();
    }

// ========== getters. ==========

    public AltaLix getHost() {
        return host;
    }

    public FormatHistory getFormatHistory() {
        return formatHistory;
    }

// ========== saved format. ==========

    /**
     * Save the Color format.
     */
    public void saveFormat() {
        // The same preference key locates the file in loadFormat.
        String lFile = Preferences.getInstance().getPath("colorFormat");
        ProjectFile lFormatFile = new ProjectFile();

        PersistenceNode lRoot = lFormatFile.createProject(COLOR_FORMAT_ROOT, true);
        FormatItem lFormat = null;

        // In global format mode the history's current item is saved; otherwise the values now in
        // the controls are saved.
        boolean lInPage = host.getEventBroadcaster().isGlobalFormat();
        if (lInPage) lFormat = getFormatHistory().getCurrent();
        else
            lFormat = getFormat();

        if (lFormat == null) {
            Logger.logMessage("can not save Color format , lFormat " + lFormat);
            return;
        }

        // save
        TempImageStore lStore = new TempImageStore(lFormatFile.getTempFiles());
        // Fill, line and arrow are each written under the root; loadFormat finds each one by the
        // tag name of the object it loads into.
        new RenderElementPersister(lFormat.getFill()).save(lRoot, lStore);
        new StrokePersister2(lFormat.getHandles()).save(lRoot, lStore);
        new ArrowTypePersistence(lFormat.getEffect()).save(lRoot, lStore);

        // save histories.
        Paint2[] lArray = fillPanel.getSwatches();
        // Each non-null swatch gets its own entry, and null slots are skipped, so swatches [red,
        // null, blue] are saved as two entries.
        if (lArray != null) {
            PersistenceNode lHistories = lRoot.getChild(HISTORIES_TAG);
            FillRenderPersistenceFactory lFactory = FillRenderPersistenceFactory.getInstance();
            for (int i = 0; i < lArray.length; i++) {
                Paint2 lRender = lArray[i];
                if (lRender == null) continue;

                PersistenceNode lEntry = lHistories.getChild(HISTORY_TAG);
                // This key must match the one read in loadFormat, where its value selects which
                // Paint2 to create.
                lEntry.setInt("RenderSytle", lRender.getRenderStyle());
                RendererPersister lPersister = lFactory.createFillRender(lRender);
                // A swatch whose paint has no persister keeps only its render style in the entry.
                if (lPersister != null)
                    lPersister.writeChild(lEntry, lStore);
            }
        }

        // write.
        try {
            // An exception here is logged and the file is closed rather than propagated.
            lFormatFile.writeEntry(COLOR_FORMAT_TAG);
            lFormatFile.saveToTempFile(lFile);
        }
        catch (Exception e) {
            Logger.logException(e);
            lFormatFile.close();
        }
        lFormatFile.close();
    }

    public void loadFormat() {
        String lFilePath = Preferences.getInstance().getPath("colorFormat");

        File lFile = new File(lFilePath);
        boolean lExist = lFile.exists();

        // A missing file is not treated as an error; the controls keep their current values.
        if (!lExist) {
            Logger.logMessage("Color Format File not exist , lFilePath : " + lFilePath);
            return;
        }

        ProjectFile lFormatFile = new ProjectFile();

        try {
            lFormatFile.loadProject(lFilePath);
            // get the root element
            PersistenceNode lRoot = lFormatFile.readEntry(COLOR_FORMAT_ROOT);
            // Without a root entry nothing is loaded and the controls stay as they were.
            if (lRoot == null) {
                Logger.logMessage("Color Format , root element null ");
                lFormatFile.close();
                return;
            }

            // load format.
            FormatItem lFormat = getFormat();
            // These three objects are filled from the file and then pushed to the controls and
            // history by setFormat at the end.
            PaintedShape lFill = lFormat.getFill();
            ShapeHandles lLine = lFormat.getHandles();
            ArrowType lEffect = lFormat.getEffect();
            TempImageStore lStore = new TempImageStore(lFormatFile.getTempFiles());

            new RenderElementPersister(lFill).load(lRoot.createChild(lFill.getTagName()), lStore);
            new StrokePersister2(lLine).load(lRoot.createChild(lLine.getTagName()), lStore);
            new ArrowTypePersistence(lEffect).load(lRoot.createChild(lEffect.getTagName()), lStore);

            PersistenceNode lHistories = lRoot.createChild(HISTORIES_TAG);
            if (lHistories != null) {
                ArrayList lList = new ArrayList();
                List lChildren = lHistories.getChildList();
                int num = lChildren.size();
                for (int i = 0; i < num; i++) {
                    PersistenceNode lEntry = (PersistenceNode) lChildren.get(i);
                    int lRenderStyle = lEntry.getInt("RenderSytle");
                    Paint2 lPaint = PaintFactory.getInstance().create(lRenderStyle);
                    RendererPersister lPersister = FillRenderPersistenceFactory.getInstance().createFillRender(lPaint);
                    // Entries whose paint has no persister are dropped, so the swatch list can
                    // come back shorter than it was saved.
                    if (lPersister != null) {
                        PersistenceNode lChild = lEntry.createChild(lPersister.getTagName());
                        lPersister.readChild(lChild, lStore);
                        lList.add(lPaint);
                    }
                }

                // Swatches are replaced only when at least one entry loaded; an empty history
                // leaves the Fill tab's swatches as they were.
                if (lList.size() > 0) {
                    Paint2[] lArray = (Paint2[]) lList.toArray(new Paint2[lList.size()]);
                    fillPanel.setSwatches(lArray);
                }
            }
            // Reached only when every step above succeeded; an exception midway skips this call.
            setFormat(lFormat);
        }
        catch (Exception e) {
            Logger.logException(e);
            lFormatFile.close();
        }
        lFormatFile.close();
    }
}
