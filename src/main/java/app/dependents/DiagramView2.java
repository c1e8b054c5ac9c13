package app.dependents;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import app.dialog.DialogWindow;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * The view of one model element's specification: a panel showing its host (the element's tabbed
 * pages), in a dialog window of its own or in the window of the view it takes the place of. The
 * views shown in a window are kept, so that the window of an element can be found again.
 */
public class DiagramView2 extends JPanel {

	private static final List<DiagramView2> openViews = new ArrayList<DiagramView2>();

	private ComponentHost host;
	private DialogWindow window;
	private String[] closeEnding;
	private String viewTitle;
	private String pageName;
	private int openMode;
	private Rectangle viewBounds;
	private boolean boundsLocked;
	private int batchDepth;
	private boolean updatePending;
	private Object target;
	private ModelElement3 selectedElement;

	/*
	 * The element choice some views offer (a combo of the elements that may be chosen, the page
	 * whose context holds those already chosen, the OK button, and the elements that stand for
	 * "create one" and "none"); the listeners of this package read them.
	 */
	ModelPage modelPanel;
	JComboBox useCaseCombo;
	JButton okButton;
	ModelElement3 createElement;
	ModelElement3 blankElement;

	/** Told the title and window bounds of the element's view (BoundsTask); null tells no one. */
	BoundsListener boundsListener;

	/** The title of the view's page: the page's name, or null without a page. */
	static String titleFor(ModelPage page) {
		return page == null ? null : page.getPageName();
	}

	public DiagramView2(ComponentHost host) {
		super(new BorderLayout());
		attach(host);
	}

	/** The context its pages share (the elements already taken), or null when it shows no page. */
	public Context2 getContext() {
		if (host != null) {
			for (int i = 0; i < host.getTabCount(); i++) {
				if (host.getComponentAt(i) instanceof ModelPage) {
					return ((ModelPage) host.getComponentAt(i)).getContext();
				}
			}
		}
		return null;
	}

	public ComponentHost getHost() {
		return host;
	}

	/** The host of the view's pages, to find one by its tab. */
	public ComponentHost getPages() {
		return getHost();
	}

	public ComponentHost getComponentHost() {
		return getHost();
	}

	public ComponentHost getTabHost() {
		return getHost();
	}

	/** Shows the host in this view, in place of the one shown before. */
	public void attach(ComponentHost newHost) {
		if (host != null && host.getParent() == this) {
			remove(host);
		}
		host = newHost;
		if (host != null) {
			add(host, BorderLayout.CENTER);
			setViewTitle(host.getName());
		}
		refresh();
	}

	/** Takes the host out of this view, so that another view can show it. */
	public void detach() {
		if (host != null && host.getParent() == this) {
			remove(host);
		}
	}

	/** This view now stands for the given one: it is shown in that view's window. */
	public void bindTo(DiagramView2 view) {
		window = view.getWindow();
	}

	public void refresh() {
		revalidate();
		repaint();
	}

	public String getViewTitle() {
		return viewTitle;
	}

	public void setViewTitle(String title) {
		viewTitle = title;
		if (window != null && title != null) {
			window.setTitle(title);
		}
	}

	/** The page the view opens on. */
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public DialogWindow getWindow() {
		return window;
	}

	/**
	 * Shows this view in the window, under its OK and Cancel buttons; it counts as open until the
	 * window closes. OK writes the pages' changes and closes the window only where their input is
	 * valid; Cancel and the close box close it with nothing written.
	 */
	public void attachWindow(final DialogWindow dw) {
		window = dw;
		if (viewTitle != null) {
			dw.setTitle(viewTitle);
		}
		openViews.add(this);
		final String[] ending = {"closeAction"};
		closeEnding = ending;
		dw.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				openViews.remove(DiagramView2.this);
				window = null;
				if (host != null && !"okAction".equals(ending[0])) {
					host.fireClosed(ending[0]);
				}
				firePropertyChange("closeAction", false, true);
			}
		});
		if (okButton == null) {
			LanguageManager language = LanguageManager.getInstance();
			okButton = new JButton(language.translate("OK"));
			okButton.setName("OK");
			okButton.addActionListener(e -> {
				FieldError[] errors = host == null ? new FieldError[0] : host.applyPages();
				if (errors.length == 0) {
					closeEnding[0] = "okAction";
					window.closeWithResult(DialogWindow.OK);
				} else {
					Dialogs.showMessage(window, errors[0].getMessage());
					if (errors[0].getFocusComponent() != null) {
						errors[0].getFocusComponent().requestFocusInWindow();
					}
				}
			});
			JButton cancelButton = new JButton(language.translate("Cancel"));
			cancelButton.setName("Cancel");
			cancelButton.addActionListener(e -> {
				closeEnding[0] = "cancelAction";
				window.closeWithResult(DialogWindow.CANCEL);
			});
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(okButton);
			buttons.add(cancelButton);
			add(buttons, BorderLayout.SOUTH);
			dw.setDefaultButton(okButton);
			dw.setCancelButton(cancelButton);
		}
	}

	public boolean isOpen() {
		return window != null && window.isDisplayable();
	}

	/** Shows the view in a modal dialog window over the active window. */
	public void showDialog() {
		DialogWindow dw = DialogWindow.create(
				KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), true, 4);
		attachWindow(dw);
		dw.setContent(this);
		dw.showModal();
	}

	/** Closes the view's window. */
	public void dismiss() {
		if (window != null) {
			window.closeDialog();
		}
	}

	/** The view of the element that the host's owner shows, when it is open. */
	public DiagramView2 getParentView() {
		ComponentHost owner = host == null ? null : host.getOwner();
		if (owner != null) {
			for (DiagramView2 view : openViews) {
				if (view.host == owner) {
					return view;
				}
			}
		}
		return null;
	}

	public Dimension getViewSize() {
		return new Dimension(getPreferredSize());
	}

	public void setDesiredSize(Dimension size) {
		setPreferredSize(size);
	}

	public void setViewBounds(Rectangle bounds) {
		viewBounds = bounds;
	}

	/** The bounds the window opens with; locked bounds were fixed by the user. */
	public void applyBounds(Rectangle bounds, boolean locked) {
		setViewBounds(bounds);
		boundsLocked = locked;
	}

	/** 1 when the window opens with given or stored bounds. */
	public void setOpenMode(int openMode) {
		this.openMode = openMode;
	}

	/** Updates asked for between beginBatch and endBatch wait for the end of the batch. */
	public void beginBatch() {
		batchDepth++;
	}

	public void endBatch() {
		if (batchDepth > 0 && --batchDepth == 0 && updatePending) {
			updatePending = false;
			updateView();
		}
	}

	/** Whether the view may be updated now: it shows a host and no batch is open. */
	public boolean canUpdate() {
		return host != null && batchDepth == 0;
	}

	public void updateView() {
		if (batchDepth > 0) {
			updatePending = true;
		} else {
			refresh();
		}
	}

	public void refreshOptions() {
		updateView();
	}

	/** The state of the pages, as the host keeps it. */
	public Object captureState() {
		return host == null ? null : host.getState();
	}

	public void applyState(Object state) {
		if (host != null) {
			host.setState(state);
			updateView();
		}
	}

	/** Drops the state the pages were filled from. */
	public void clearFields() {
		applyState(null);
	}

	/** The title of the page the host shows, or null when it shows none. */
	public static String describe(ComponentHost host) {
		int index = host.getSelectedIndex();
		return index < 0 ? null : host.getTitleAt(index);
	}

	/** The views open now, in the order they opened. */
	public static DiagramView2[] getOpenViews() {
		return openViews.toArray(new DiagramView2[openViews.size()]);
	}

	/** The open view of the element, or null. */
	public static DiagramView2 findWindow(ModelElement3 element) {
		for (DiagramView2 view : openViews) {
			if (view.host != null && view.host.getElement() == element) {
				return view;
			}
		}
		return null;
	}

	/**
	 * The view's controller is the view itself: the element it edits is its target, and its
	 * "closeAction" property changes when its window closes.
	 */
	public DiagramView2 getController() {
		return this;
	}

	/** The same object as getController: its "closeAction" property tells of the close. */
	public DiagramView2 getCloseAction() {
		return getController();
	}

	/** The view's editor: the view itself, as getController. */
	public DiagramView2 getEditor() {
		return getController();
	}

	/** Makes the element the one the view edits, its target. */
	public void setSelection(Object selection) {
		setTarget(selection);
	}

	/** The view's controller (getController), under the name the property value menus use. */
	public DiagramView2 getDiagramController() {
		return getController();
	}

	/** Makes the element the view's target (setTarget). */
	public void setElement(Object element) {
		setTarget(element);
	}

	public Object getTarget() {
		return target;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	/**
	 * Binds the view to where the element it shows is placed once the view is accepted: under the
	 * parent element, or at the root when there is none.
	 */
	public void commit(Object root, ModelElement3 parent, boolean exclusive) {
		setTarget(parent != null ? parent : root);
	}

	/** The element that takes the shown element when the view is accepted; null for the root. */
	public app.command.ModelAccessor getSource() {
		if (!(target instanceof ModelElement3)) {
			return null;
		}
		final ModelElement3 acceptor = (ModelElement3) target;
		return new app.command.ModelAccessor() {
			public ModelElement3 getElement() {
				return acceptor;
			}
		};
	}

	public ModelElement3 getSelectedElement() {
		return selectedElement;
	}

	/** Makes the element the view's chosen one and tells the view's listeners ("selectedElement"). */
	public static void selectElement(DiagramView2 view, ModelElement3 element) {
		ModelElement3 old = view.selectedElement;
		view.selectedElement = element;
		view.firePropertyChange("selectedElement", old, element);
		view.updateView();
	}

	/** The editor states (the specification's property pages) the view holds, by name. */
	public EditorStates getEditorStates() {
		return new EditorStates(this);
	}
}
