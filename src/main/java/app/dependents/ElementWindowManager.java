/*
 * A single shared manager builds specification views (DiagramView2) over a model element's pane
 * and shows them in DialogWindows. Most overloads build an OpenRequest and funnel into
 * showView(OpenRequest). That method picks a strategy: a new window when no current view is set,
 * or reuse of the current view's window when one is. Non-modal windows are registered, which
 * attaches element and project listeners; WindowCloseListener removes them when the window closes.
 * The fields currentView and suppressFocus are shared state. Callers must set currentView before
 * focusElement runs with a non-empty chain.
 */
package app.dependents;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import app.config.AppSettings;
import app.preferences.ApplicationSettings;
import app.settings2.OptionsRegistry;
import app.dialog.DialogWindow;
import app.project.Project2;
import app.project.ProjectAdapter;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.windows.WindowRegistry;

public class ElementWindowManager {

	/**
	 * When true, focusElement redirects a selection into the current view, and showView skips the
	 * delayed page activation.
	 */
	private boolean suppressFocus = false;
	
	/**
	 * When non-null, showView reuses this view's window through ExistingEditorStrategy and wraps
	 * the call in beginBatch and endBatch.
	 */
	DiagramView2 currentView = null;
	
	public DiagramView2 getCurrentView() {
		return currentView;
	}
	
	void setCurrentView(final DiagramView2 view) {
		this.currentView = view;
	}
	
	/**
	 * Created on the first getInstance call and then returned on every later call.
	 */
	private static ElementWindowManager instance;

	private ActionListener actionListener = null;
	
	public static ElementWindowManager getInstance() {
		if (instance == null) {
			instance = new ElementWindowManager();
		}
		return instance;
	}
	
	private ElementWindowManager() {

	}
	
	/**
	 * A null element gives null. Otherwise the pane is built over the element's own repository.
	 */
	public DialogWindow openWindow(Frame owner, ModelElement3 element, Context2 context, boolean modal) {

		DialogWindow dw = null;
		if (element != null) {
			dw = openWindow(owner, element.getModelRepository(), element, context, modal);
		}
		return dw;
	}
	
	/**
	 * A Dialog owner goes to openDialogWindow rather than the Frame path.
	 */
	public DialogWindow openWindow(Dialog owner, ModelElement3 element, Context2 context, boolean modal) {

		DialogWindow dw = null;
		if (element != null) {
			dw = openDialogWindow(owner, element.getModelRepository(), element, context, modal);
		}
		return dw;
		
	}
	
	/**
	 * The owner type is resolved in the repository overload, so a null element returns null before
	 * any dispatch.
	 */
	public DialogWindow openWindow(Component owner, ModelElement3 element, Context2 context, boolean modal) {
		DialogWindow dw = null;
		if (element != null) {
			dw = openWindow(owner, element.getModelRepository(), element, context, modal);
		}
		return dw;
	}
	
	/**
	 * An owner that is neither a Frame nor a Dialog, such as a plain panel, gets null and no
	 * window is made.
	 */
	public DialogWindow openWindow(Component owner, ModelRepository2 repository, ModelElement3 element, Context2 context, boolean modal) {
		DialogWindow dw = null;
		if (owner instanceof Frame) {
			dw = openWindow((Frame) owner, repository, element, context, modal);
		} else if (owner instanceof Dialog) { 
			dw = openDialogWindow((Dialog) owner, repository, element, context, modal);
		}
		return dw;
		
	}
	
	/**
	 * The host is passed on as the current editor of the new pane. A null element returns null.
	 */
	public DiagramView2 openElementView(ModelElement3 element, Context2 context, ComponentHost host) {

	      DiagramView2 pv = null ;
    	
		if (element != null) {
			
			ModelRepository2 repository = null;
			
		    // A mirror element's view is built over its source's repository when the source
		    // exists; otherwise, and for ordinary elements, the element's own repository is used.
		    if ( element.isMirrorModeElement() ) {
		        ModelElement3 sourceElement = element.getMirrorSource() ;
		        if ( sourceElement != null ) {
		            repository = sourceElement.getModelRepository() ;
		        } else {
			        repository = element.getModelRepository() ;
		        }
		    } else {
			        repository = element.getModelRepository() ;
		    }

		      pv = this.createView(repository, element, context, host) ;
		}
		
		return pv ;
	}
										 
	/**
	 * The pages of the element's specification, over the repository that holds it (a mirror's
	 * source's, as openElementView takes it); null where its type has no specification pane.
	 */
	public ComponentHost createHost(ModelElement3 element, ComponentHost owner) {
		ModelElement3 source = element.isMirrorModeElement() ? element.getMirrorSource() : null;
		ModelRepository2 repository = (source != null ? source : element).getModelRepository();
		return PaneFactory.getInstance().createModelPane(repository, element, null, owner);
	}

	public DiagramView2 openElementView(ModelElement3 element, Context2 context) {

		return openElementView(element, context, null);
	}
	
	/**
	 * Returns null when the factory has no default pane for this wizard name. Otherwise the holder
	 * is initialised before it is returned.
	 */
	public WizardHolder createWizardHost(ModelRepository2 repository, ModelElement3 element, String wizName) {
		
		WizardHolder rparent = null;
		
		WizardPanel item = PaneFactory.getInstance().createDefaultPane(repository, element, wizName);
		
		if (item != null) {
			rparent = new WizardHolder(item);
			rparent.init();
		}
			
		return rparent;
	}
	
	/**
	 * Builds the pane through PaneFactory and wraps it in a view; no window is created or shown
	 * here.
	 */
	public DiagramView2 createView(ModelRepository2 repository, ModelElement3 element, Context2 context, ComponentHost currentEditor) {

		DiagramView2 pv = null;
		Object changeObserver = null;
		ComponentHost item = PaneFactory.getInstance().createModelPane(repository, element, context, currentEditor);
	
		pv = new DiagramView2(item);
	
		return pv;	
	}

	/** The view of the element, over the repository that holds it (its mirror source's for a mirror). */
	public DiagramView2 createDialog(ModelRepository2 repository, ModelElement3 element, Context2 context, ComponentHost currentEditor) {
		return createView(repository, element, context, currentEditor);
	}

	/** Shows the pages of a host made by createHost in their own specification window, as showView does. */
	public int showHost(ComponentHost host, Component parent, String cName, String pageName, Rectangle bounds, boolean modal) {
		return showView(new DiagramView2(host), parent, cName, pageName, bounds, modal);
	}

	/** A view of the element whose editors a group of another window borrows: createView. */
	public DiagramView2 openWindow(ModelRepository2 repository, ModelElement3 element, Context2 context, ComponentHost currentEditor) {
		return createView(repository, element, context, currentEditor);
	}

	/** A specification view of the element: createView. */
	public DiagramView2 createWindow(ModelElement3 element, Context2 context) {
		return createView(element, context);
	}

	/** Shows the view over the parent: showView. */
	public int showWindow(DiagramView2 view, Component parent, boolean modal) {
		return showView(view, parent, modal);
	}

	public DiagramView2 createView(ModelElement3 element, Context2 context) {
		return openElementView(element, context);
	}

	/**
	 * Same as the four-argument createView with no current editor.
	 */
	public DiagramView2 createView(ModelRepository2 repository, ModelElement3 element, Context2 context) {
		return createView(repository, element, context, null);
	}

	/**
	 * Same view as createView(repository, element, context); no window is made.
	 */
	public DiagramView2 createSpecification(ModelRepository2 repository, ModelElement3 element, Context2 context) {
		return createView(repository, element, context, null);
	}

	public int showDialog(DiagramView2 view, Component parent, String cName, String pageName, Rectangle bounds, boolean modal) {
		return showView(view, parent, cName, pageName, bounds, modal);
	}

	public int showSpecification(DiagramView2 view, Component parent, String cName, String pageName, Rectangle bounds, boolean modal) {
		return showView(view, parent, cName, pageName, bounds, modal);
	}

	/**
	 * The window takes the pane's name as its title, and view and window are linked both ways.
	 * Only a non-modal window is registered for model change listeners; a modal one gets none.
	 */
	public DialogWindow openDialogWindow(Dialog parent, ModelRepository2 repository, ModelElement3 element, Context2 context, ComponentHost currentEditor, boolean modal) {
		DialogWindow dw = null;
		Object changeObserver = null;
		ComponentHost item = PaneFactory.getInstance().createModelPane(repository, element, context, currentEditor);
		dw = DialogWindow.create(parent, item.getName());
		DiagramView2 pv = new DiagramView2(item);
		pv.attachWindow(dw);
		dw.setView(pv);
		
		if (modal == false) {
			dw.setModal(false);
			registerWindow(dw, pv.getHost());
		}	
		
		return dw;
	}
	
	public DialogWindow openDialogWindow(Dialog parent, ModelRepository2 repository, ModelElement3 element, Context2 context, boolean modal) {
		return openDialogWindow(parent, repository, element, context, null, modal);
	}

	/**
	 * Modal, with no title suffix, no page name and no caller bounds, so stored bounds and the
	 * last tab apply.
	 */
	public int showView(DiagramView2 docView, Component owner) {

		return showView(docView, owner, null, null, null);
	}
	
	/** Shows the view in a modal window; the result is the window's, OK being 0. */
	public int showViewResult(DiagramView2 view, Component owner) {
		return showView(view, owner, true);
	}

	public int showWindow(DiagramView2 view, Component parent, String cName, String pageName, Rectangle bounds, boolean modal) {
		return showView(view, parent, cName, pageName, bounds, modal);
	}

	public int showView(DiagramView2 docView, Component owner, boolean modal) {
		return showView(docView, owner, null, null, null, modal);
	}
	
	/**
	 * Opens on the "General" page, with cName added to the title as a suffix.
	 */
	public int showView(DiagramView2 eview, Component parent, String cName, boolean modal) {
		return showView(eview, parent, cName, "General", null, modal);
	}
	
	public int showViewWithOptions(DiagramView2 view, Component parent, String cName, String pageName, Rectangle bounds, boolean modal) {
		return showView(view, parent, cName, pageName, bounds, modal);
	}

	public int showView(DiagramView2 view, Component parent, String cName, String pageName, Rectangle bounds) {
		return showView(view, parent, cName, pageName, bounds, true);
	}
	
	/**
	 * Packs the arguments into an OpenRequest so that every show path runs through
	 * showView(OpenRequest).
	 */
	public int showView(DiagramView2 view, Component parent, String cName, String pageName, Rectangle bounds, boolean modal) {
		OpenRequest req = new OpenRequest();
		req.view = view;
		req.parent = parent;
		req.titleSuffix = cName;
		req.pageName = pageName;
		req.bounds = bounds;
		req.modal = modal;
		return showView(req);
	}
	
	/**
	 * The open view of the element, else a new one over the repository that holds it; null when
	 * the element's type has no specification pane, so that nothing is shown.
	 */
	/** The view of the element (findView). */
	public DiagramView2 getCurrentView(ModelElement3 element, Context2 context) {
		return findView(element, context);
	}

	/** Shows the view in its own window (openView). */
	public int openWindow(DiagramView2 view, Component parent, boolean modal) {
		return openView(view, parent, modal);
	}

	public DiagramView2 findView(ModelElement3 element, Context2 context) {
		// Returns null for a null element or for one whose model type has no pane schema, so
		// nothing is shown.
		if (element == null || !PaneFactory.getInstance().hasPaneSchema(element.getModelType())) {
			return null;
		}
		// A view already open for this element is reused before a new one is built.
		DiagramView2 open = DiagramView2.findWindow(element);
		return open != null ? open : openElementView(element, context);
	}

	public DiagramView2 viewFor(ModelElement3 element, Context2 context) {
		return findView(element, context);
	}

	/** The open view of the element, else a new one over the repository. */
	public DiagramView2 findOrOpenView(ModelRepository2 repository, ModelElement3 element, Context2 context) {
		// Unlike findView, this skips the pane-schema check before looking for an open view.
		DiagramView2 open = DiagramView2.findWindow(element);
		return open != null ? open : createView(repository, element, context);
	}

	public int openView(DiagramView2 view, Component parent, String cName, String pageName, Rectangle bounds, boolean modal) {
		return showView(view, parent, cName, pageName, bounds, modal);
	}

	/** Opens the view over the panel, which owns its window (a cell editor's panel). */
	public int showViewInPanel(DiagramView2 view, Component panel, boolean modal) {
		return showView(view, panel, modal);
	}

	public int openView(DiagramView2 view, Component parent, boolean modal) {
		return showView(view, parent, modal);
	}

	public void setActionListener(ActionListener listener) {
		this.actionListener = listener;
	}
	
	public ActionListener getActionListener() {
		return this.actionListener;
	}

	/**
	 * The width that an editor component needs to line up with the view's pages: the wider of
	 * the component's and the view's preferred widths.
	 */
	public int computeWidth(DiagramView2 view, Component comp, boolean includeInsets) {
		// A null component counts as width 0. For example, a component width of 180 and a host
		// width of 240 give 240.
		int width = comp == null ? 0 : comp.getPreferredSize().width;
		if (view != null && view.getHost() != null) {
			width = Math.max(width, view.getHost().getPreferredSize().width);
		}
		return width;
	}

	/** Shows the view as the options say: over their invoker, on their tab, modal or not. */
	public int show(app.windows.ElementWindowOptions options) {
		return showView(options.view, options.invoker, null, options.tabName, null, options.modal);
	}

	/**
	 * Shows a request and returns the window's exit code. It returns 2 when no view, parent or
	 * window is available.
	 */
	public int showView(OpenRequest req) {

		int exitCode = 2;
		OpenStrategy strategy;
		// The strategy is chosen once from currentView, and that same object drives every later
		// step of this call.
		if (this.currentView == null) {
			strategy = new StandaloneOpenStrategy(this);
		} else {
			strategy = new ExistingEditorStrategy(this);
		}
		// Paired with endBatch before the return, and both are guarded the same way.
		if (this.currentView != null) this.currentView.beginBatch();

		// ExistingEditorStrategy returns null when the element is already in the current view, or
		// when that view is not open; then nothing more happens and 2 is returned.
		DiagramView2 view = strategy.prepareView(req.view, req);

		Component parent = req.parent;

		// With no parent, the active window is used. If no window is active, nothing is shown.
		if (parent == null) parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();

		if (view != null && parent != null) {

			DialogWindow dw = strategy.createWindow(parent, view);

			if (dw != null) {

				ApplicationSettings settings = OptionsRegistry.getInstance().getUiOptions();

				ComponentHost host = view.getHost();
				host.setRequest(req);
				strategy.applyOptions(settings, host, req, view, dw);

				// A title such as "Customer" with the suffix "Copy" becomes "Customer (Copy)".
				String s = req.titleSuffix;
				if (s != null) {
					StringBuffer sb = new StringBuffer();
					sb.append(view.getViewTitle());
					sb.append(" (");
					sb.append(s);
					sb.append(')');
					view.setViewTitle(sb.toString());
				}

				// If no page name resolves and the element type is not "ConstraintElement", the
				// last tab stored in settings is used. The page is looked up by path only when the
				// caller gave a non-empty name; otherwise it is found by item name.
				String pageName = strategy.resolveName(req.pageName);
				if (pageName == null && !"ConstraintElement".equals(host.getElement().getModelType())) {
					pageName = settings.getModelSpecDialogLastTab();
				}
				if (pageName != null && pageName.length() > 0) {
					view.setPageName(pageName);
					selectComponent(host, pageName, req.pageName != null && req.pageName.length() > 0);
				}
				req.setHost(host);

				// Registration happens before finish shows the window, so its listeners are
				// already attached.
				if (req.modal == false) {
					dw.setModal(false);
					registerWindow(dw, host);
				}

				// StandaloneOpenStrategy returns the result of showModal; ExistingEditorStrategy
				// returns 0 without showing anything new.
				exitCode = strategy.finish(dw);

				// In embedded mode, a non-modal window gets its selected page activated later on
				// the event thread, unless suppressFocus is set.
				if (suppressFocus == false && AppSettings.getInstance().isEmbedded() && dw.isModal() == false) {
					SelectedPageActivator activator = new SelectedPageActivator(this, host);
					SwingUtilities.invokeLater(activator);
				}
			}
		}
		if (this.currentView != null) this.currentView.endBatch();
		return exitCode;
	}

	// isPath selects a page by its path, otherwise by its item name
	void selectComponent(ComponentHost host, String pageName, boolean isPath) {
		ModelPage page = isPath ? host.findNode(pageName) : host.findItem(pageName);
		// When no page matches, the current selection is left unchanged.
		if (page != null) {
			host.setSelectedComponent(page);
		}
	}
	
	/**
	 * Shows the wizard in a new modal window. Returns 2 when the wizard or the parent is null.
	 */
	public int showWizard(WizardHolder w, Component parent) {
		int exitCode = 2;
		if (w != null && parent != null) {
			DialogWindow dw = DialogWindow.create(parent, true, 4);
			if (dw != null) {
				dw.setWizard(w);
			    exitCode = dw.showModal();
			}
		}

		
		return exitCode;
	}
	
	/**
	 * Only creates and links the window, without showing it; returns null when the view or the
	 * parent is null. The title suffix follows the same pattern as in showView.
	 */
	public DialogWindow createViewWindow(DiagramView2 view, Component parent, String name) { 
		DialogWindow dw = null;
		
		if (view != null && parent != null) {
			
			dw = DialogWindow.create(parent, true, 4);
           
			if (dw != null) {
				view.attachWindow(dw);
				dw.setView(view);
				if (name != null) {
					StringBuffer sb = new StringBuffer();
					sb.append(view.getViewTitle());
					sb.append(" (");
					sb.append(name);
					sb.append(')');
					view.setViewTitle(sb.toString());
				}
			}
		}
		
		return dw;
	}
	
	public DialogWindow openWindow(Frame parent, ModelRepository2 repository, ModelElement3 element, Context2 context, boolean modal) {
		return openWindow(parent, repository, element, context, null, modal);
	}

	/**
	 * The same flow as openDialogWindow, but owned by a Frame.
	 */
	public DialogWindow openWindow(Frame parent, ModelRepository2 repository, ModelElement3 element, Context2 context,  ComponentHost currentEditor, boolean modal) {
		
		DialogWindow dw = null;
		Object changeObserver = null;
		ComponentHost item = PaneFactory.getInstance().createModelPane(repository, element, context, currentEditor);
			
		DiagramView2 pv = new DiagramView2(item);
		dw = DialogWindow.create(parent, item.getName());	
		pv.attachWindow(dw);
		dw.setView(pv);
		
		if (modal == false) {
			dw.setModal(false);
			registerWindow(dw, pv.getHost());
		}	
		
		return dw;
	}
	
	
	public int showGeneralPage(DiagramView2 docView, Component owner) {
		return showView(docView, owner, null, "General", null);
	}
	
	public int showGeneralPage(DiagramView2 eview, Component parent, boolean modal) {
		return showView(eview, parent, null, "General", null, modal);
	}
	
	/**
	 * Ties a non-modal window to model changes: a property listener on the element and a refresh
	 * listener on its project. WindowCloseListener removes both when the window closes, and the
	 * window is added to WindowRegistry. The host's element must be non-null, because the property
	 * listener is added without a null check.
	 */
	public void registerWindow(DialogWindow lwin, ComponentHost mPane)
	{
		
		ModelElement3 element = mPane.getElement();
		Project2 repReference = null;
		if (element != null) {
			if (element.getModelRepository() != null) {
				repReference = element.getModelRepository().getProject();
			}
		}
	
		PropertyChangeListener changeListener = new ModelPropertyListener2(this, mPane, lwin);
		ProjectAdapter aListener = new RefreshOnChangeListener(this, lwin) ;

    	// The project listener is added only when the element's repository has a project.
    	// WindowCloseListener then gets null and skips the removal.
    	if (repReference != null) {
    		repReference.addListener(aListener);
    	}
		
    	mPane.getElement().addPropertyChangeListener(changeListener);
		
		
		lwin.addWindowListener(new WindowCloseListener(this, mPane, changeListener, repReference, aListener));		
		
		WindowRegistry.getInstance().register(lwin);
	}

	void setSuppressFocus(boolean suppressFocus) {
		this.suppressFocus = suppressFocus;
	}
	
	public boolean isSuppressFocus() {
		return this.suppressFocus;
	}


	/**
	 * Forwards the selection to focusElement.
	 */
	public void elementsChanged(ModelElement3[] selection) {
		focusElement(selection);
	}

	public void focusElement(ModelElement3[] focusChain) {
		// Acts only while suppressFocus is set, and only on the first element; a null or empty
		// chain is ignored.
		if (suppressFocus && focusChain != null && focusChain.length > 0) {
			focusElement(focusChain[0], true, null);
		}
	}

	/**
	 * Does nothing if the element is already the current view's. Otherwise it builds a non-modal
	 * request, parented on the focus owner, that showView routes through ExistingEditorStrategy
	 * into the current window. closeExisting sets replaceExisting, which deactivates the new host.
	 */
	void focusElement(ModelElement3 element, boolean closeExisting, ComponentHost sourceEditor) {

		if (this.currentView.getHost().getElement() != element) {
			OpenRequest request = new OpenRequest();
			request.view = this.createView(element.getModelRepository(), element, null, sourceEditor);
			request.modal = false;
			request.parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			request.replaceExisting = closeExisting;
			request.view.getHost().setRequest(request);
			showView(request);
		}
	}
}
