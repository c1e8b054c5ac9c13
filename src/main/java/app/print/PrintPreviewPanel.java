/*
 * Builds and drives the print preview pane: a toolbar, a list of open internal frames on the left
 * and a PageLayoutPanel on the right. The widgets, the PageLayout model and the listeners are
 * created lazily on the first refresh, so refresh must run before print, refreshPreview,
 * clearModel or any toolbar action. Each later refresh only reloads the frame list and selects all
 * of it, and onHide empties the model's pages. Toolbar actions wrap listeners that receive this
 * panel, and methods such as print, refreshPreview and close hand the work to the PrintController
 * host.
 */
package app.print;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.JideToggleButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.icons.IconResolver;
import app.startpage.AltaLixInternalFrame;
import app.stencil.dialog2.LabelledComboBox;
import app.ui.scroll.NumericDocument;
import app.zoom.ZoomComboBox;
import app.util.UiScale;

public class PrintPreviewPanel extends JPanel {

	private final PrintController host;

	/**
	 * Set by initLayout so that the widgets are built only once.
	 */
	private boolean initialized = false;

	private JList pageList;

	PageLayoutPanel preview;

	PageLayout model;

	JideButton printButton;

	ZoomComboBox zoomCombo;

	private JComboBox fitCombo;

	JPanel fitPanel;

	JPanel percentPanel;

	JTextField zoomField;

	JPanel pagesPanel;

	private JLabel gridLabel;

	private JideSplitButton layoutSplit;

	private JMenuItem paperLayoutItem;

	JTextField fitPagesField;

	public PrintPreviewPanel(PrintController host) {
		super();
        this.host = host;
	}

	/**
	 * Order matters here. The print format is loaded before the model is built from the host, the
	 * preview must exist before it receives the model, and the listeners come after the widgets
	 * they attach to. The first call starts in pages mode at zoom 0.5 and syncs the zoom combo's
	 * text.
	 */
	public void refresh(){
		if (!initialized) {
            //init from print format
			host.loadPrintFormat();
			initLayout();
			model = new PageLayout(host);
			preview.setModel(model);
			//add listeners at last
			addListeners();
			layoutSplit.setToolTipText(paperLayoutItem.getText());
			layoutSplit.setIcon(paperLayoutItem.getIcon());
			preview.setFitMode(PageLayoutPanel.MODE_PAGES);
	        preview.setZoom(0.5);
	        zoomCombo.syncZoomText();
        }
		// count of internalFrames may change any time
        AltaLixInternalFrame[] selectedFrames = host.getInternalFrames();
        if(selectedFrames != null){
        	pageList.setListData(selectedFrames);
        	pageList.getSelectionModel().setSelectionInterval(0, selectedFrames.length - 1);
        }else{
        	pageList.setModel(new DefaultListModel());
        }
        // set focus on pages list
        pageList.requestFocus();
	}

	/**
	 * Needs refresh to have created the model first; passing null drops the pages.
	 */
	public void clearModel() {
		model.setPages(null);
	}

	/** The print pane is shown: it lists the open documents again. */
	public void onShow() {
		refresh();
	}

	/** The print pane is left: the layout lets go of the documents. */
	public void onHide() {
		clearModel();
	}

	/**
	 * Initiate a printing job.
	 */
	final void print() {
        // With no pages, a message is shown over the root window of the host frame and nothing is
        // sent to the printer.
        if(model.getPageCount() <= 0){
            Component root = SwingUtilities.getRoot(host.getFrame());
            JOptionPane.showMessageDialog(root, "There are no pages to print.");
            return;
        }
		// A new PagePrintable reads this panel's model each time a page is printed.
		PagePrintable printable = new PagePrintable(this);
		host.print(printable);
	}

	/**
	 * Refresh preview using modified print format.
	 */
	final void refreshPreview() {
		// The page count is recalculated only when showPageSetup returns true; updateUI then
		// clears the preview's cached page bounds so the grid is laid out again.
		if (host.showPageSetup()) {
			model.recalculatePageCount();
			preview.updateUI();
		}
	}

	/**
	 * Close pane.
	 */
	final void close() {
        host.exitPrintPane();
    }

	private void addListeners() {
        pageList.addListSelectionListener(new SelectionChangeListener(this));
        preview.addMouseWheelListener(new MouseWheelZoomListener(this));
        // add fit to pages/ratio mode choice listeners
        fitCombo.addItemListener(new PageFormatChangeListener(this));
        zoomField.addActionListener(new ZoomFieldListener(this));
        fitPagesField.addActionListener(new ScaleFieldListener(this));
	}

	private void applyFitMode(ActionEvent e, int mode) {
        Object source = e.getSource();
        // When the action came from a button or menu item, its icon and text are copied onto the
        // split button so it shows the last chosen layout.
        if(source instanceof AbstractButton){
            AbstractButton btn = (AbstractButton) source;
            layoutSplit.setIcon(btn.getIcon());
            layoutSplit.setToolTipText(btn.getText());
        }
		preview.setFitMode(mode);
        // updateUI clears the cached page bounds, which depend on the fit mode.
        preview.updateUI();
	}

	void onFitPagesAction(ActionEvent e) {
		applyFitMode(e, PageLayoutPanel.MODE_PAGES);
	}

	final void onFitRatioAction(ActionEvent e) {
		applyFitMode(e, PageLayoutPanel.MODE_RATIO);
	}

	/**
	 * Keeps only the AltaLixInternalFrame entries from the list selection; with nothing selected
	 * the result is an empty array.
	 */
	final AltaLixInternalFrame[] getSelectedPages() {
        Object[] sel = pageList.getSelectedValues();
		if (sel != null) {
			int length = sel.length;
			ArrayList list = new ArrayList(length);
			for (int i = 0; i < length; i++) {
				Object object = sel[i];
				if (object instanceof AltaLixInternalFrame) {
					list.add(object);
				}
			}
			return (AltaLixInternalFrame[]) list.toArray(new AltaLixInternalFrame[list
					.size()]);
		}
		return null;
	}

	/**
	 * @param source
	 */
	protected void showGridPopup(JComponent source) {
		// show up a popup
		int rows = model.getRows();
		int columns = model.getColumns();
		GridSizePopup gridSizePopup = new GridSizePopup(rows, columns, new LayoutChangeListener(this));
		// The popup opens below the source component, using the component's height as its y
		// offset, and starts from the model's current rows and columns.
		gridSizePopup.show(source, 0, source.getHeight());
	}

	final void updateGridLabel(){
		int rows = model.getRows();
		int columns = model.getColumns();
		// Shown as rows x columns, for example 2 x 3.
		gridLabel.setText(rows + " x " + columns);
	}

	private void initLayout(){
        // The flag is set first so that the widgets are never built twice.
        initialized = true;
        setLayout(new BorderLayout());
        add(createToolBar(), BorderLayout.NORTH);
        add(createSplitPane(), BorderLayout.CENTER);
    }

	private Component createSplitPane() {
        preview = createPreview();
        JScrollPane vs = new JScrollPane(preview);
        pageList = createPageList();
        JScrollPane ps = new JScrollPane(pageList);
		// The page list sits on the left and the scrolled preview on the right; continuous layout
		// redraws while the divider is dragged.
		JSplitPane split = new JSplitPane();
		split.setContinuousLayout(true);
	    split.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	    split.setLeftComponent(ps);
	    split.setRightComponent(vs);
	    return split;
    }

	private PageLayoutPanel createPreview(){
        return new PageLayoutPanel();
    }

	private JList createPageList(){
		JList list = new JList();
        list.setCellRenderer(new FrameCellRenderer(this));
		return list;
    }

	private JComponent createToolBar(){
        // create the toolbar
		CommandBar commandBar = new CommandBar();
		// add actions
        Action action = createBaseAction("Print", KeyEvent.VK_P,
				"icons/toolbar/Print.png", new PrintPaneToggleListener(this));
		// The print button is kept in a field. Every action here wraps its listener through
		// createBaseAction.
		commandBar.add(printButton = new JideButton(action));

		commandBar.add(createBaseAction("Page Setup", KeyEvent.VK_S,
                "icons/toolbar/printing/PageSetup.png", new PageSetupListener(this)));
        commandBar.add(Box.createHorizontalStrut(scale(5)));

		// create zoom combo box
        ZoomComboBox zcb = createZoomCombo();
        commandBar.add(zcb);
        this.zoomCombo = zcb;

        commandBar.add(Box.createHorizontalStrut(scale(5)));
		// create layout actions
		// create paper layout action
		JideSplitButton button = new JideSplitButton();
        Action paperLayoutAction = createNamedAction("Paper Base Layout", 0,
				"icons/toolbar/printing/PaperBaseLayout.png", new ForwardActionListener(this));
        // The paper layout item is kept so that refresh can copy its icon and text onto the split
        // button as the initial choice.
        button.add(paperLayoutItem = new JMenuItem(paperLayoutAction));

		// create canvas base layout action
		Action diagramLayoutAction = createNamedAction("Canvas Base Layout", 0,
				"icons/toolbar/printing/DiagramBaseLayout.png", new DelegatingActionListener(this));
		button.add(new JMenuItem(diagramLayoutAction));

		// add button to toolbar
		commandBar.add(button);
        layoutSplit = button;

		commandBar.addSeparator();
		// add percent field
		zoomField = createZoomField();
        percentPanel = new JPanel(flowLayout(FlowLayout.CENTER, 0, 0));
        percentPanel.setOpaque(false);
        JPanel borderPanel = new JPanel(flowLayout(FlowLayout.CENTER, 2, 2));
        borderPanel.setOpaque(false);
        borderPanel.add(zoomField);
        percentPanel.add(borderPanel);
        percentPanel.add(new JLabel("%"));

		pagesPanel = new JPanel(flowLayout(FlowLayout.LEFT, 0, 0));
        pagesPanel.setOpaque(false);
        pagesPanel.add(new JideButton(createBaseAction("Multiple Pages", KeyEvent.VK_M,
				"icons/toolbar/printing/FitPages.png", new ApplySelectedListener(this))));
        pagesPanel.add(gridLabel = new JLabel("1 x 1"));
		// create fit to combination box
        JPanel fitPanel = new JPanel(flowLayout(FlowLayout.LEFT, 0, 0));
        fitPanel.setOpaque(false);
        fitPanel.add(percentPanel);
		commandBar.add(new JLabel("Fit to:"));
		commandBar.add(fitCombo = createFitCombo());
        commandBar.add(this.fitPanel = fitPanel);
        // add a separator
		commandBar.addSeparator();
		fitPagesField = createFitPagesField();
		JideToggleButton showBorderBtn = new JideToggleButton();
		showBorderBtn.setAction(createBaseAction("Border", KeyEvent.VK_B, null,
				new ToggleFitListener(this, showBorderBtn)));
		commandBar.add(showBorderBtn);
		JideToggleButton showClipMarkBtn = new JideToggleButton();
		showClipMarkBtn.setAction(createBaseAction("Show clip mark on page", KeyEvent.VK_P,
				"icons/toolbar/printing/ClipMark.png", new ToggleOrientationListener(this, showClipMarkBtn)));
		commandBar.add(showClipMarkBtn);

		Action close = createBaseAction("Close", KeyEvent.VK_C, "icons/toolbar/Close.png",
				new RefreshActionListener(this));
        commandBar.add(close);
        return commandBar;
	}

    /**
     * Pixel sizes go through the UiScale singleton so that gaps grow with the display scale.
     */
    private static int scale(int value){
        return UiScale.getInstance().scale(value);
    }

    private static FlowLayout flowLayout(int align, int hGap, int vGap){
        return UiScale.getInstance().flowLayout(align, hGap, vGap);
    }

    private JTextField createFitPagesField(){
		// Numeric-only field that starts at 0 and is four columns wide.
		return new JTextField(new NumericDocument(), "0", 4);
    }

	private JTextField createZoomField(){
		// Numeric-only field that starts at 100 percent.
		return new JTextField(new NumericDocument(), "100", 4);
	}

	private JComboBox createFitCombo() {
		// The values 1 and 0 are the same numbers as PageLayoutPanel.MODE_RATIO and MODE_PAGES,
		// shown as Ratio and Pages.
		return new LabelledComboBox(new Object[] { new Integer(1),
				new Integer(0) }, new String[] { "Ratio", "Pages" });
	}

	private ZoomComboBox createZoomCombo() {
		return new ZoomComboBox(new PageZoomController(this));
	}

    /**
     * Unlike createBaseAction, this always sets the text as the name, even when an icon exists,
     * and removes the tooltip, so menu items show a label.
     */
    private Action createNamedAction(String action, int keyCode, String iconName, ActionListener listener) {
        Action a = createBaseAction(action, keyCode, iconName, listener);
        a.putValue(Action.NAME, action);
        a.putValue(Action.SHORT_DESCRIPTION, null);
        return a;
    }


    /**
     * The text becomes the tooltip. The name is set only when no icon resolves, so toolbar buttons
     * with icons show the icon alone. A mnemonic is added only for a key code above 0.
     */
    private Action createBaseAction(String action, int keyCode, String iconName, ActionListener listener) {
        Action a = new ListenerWrapperAction(this, listener);
        a.putValue(Action.SHORT_DESCRIPTION, action);
        ImageIcon icon = null;
        if (iconName != null) {
            icon = IconResolver.resolveIcon(iconName);
            if (icon != null) {
                a.putValue(Action.SMALL_ICON, icon);
            }
        }
        if (icon == null) {
            a.putValue(Action.NAME, action);
        }
        if (keyCode > 0) {
            a.putValue(Action.MNEMONIC_KEY, new Integer(keyCode));
        }
        return a;
    }

}
