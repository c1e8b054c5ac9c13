/*
 * Workbench view base that shows AWT content, built by populateFrame, inside an SWT stack that
 * switches between a plain SWT panel and an SWT_AWT frame. Static maps keyed by class name record
 * each class's open instances and the one view recorded as active. When a view takes over, the
 * previous holder's AWT components are painted into an image shown in its SWT panel, and the new
 * holder rebuilds its frame. init registers key actions, a window listener and the instance;
 * createPartControl builds the widgets and calls refresh; dispose undoes the registration.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;

import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;

import app.background.jobs.JobRunner;
import app.diagram.project.EditorIds;
import app.state.AppFlags;
import app.workspace3.SwtImageUtils;

public abstract class ModelElement2 extends ViewPart implements ModelView {
    /**
     * Root composite whose StackLayout shows either swtPanel or awtHostPanel.
     */
    Composite stackHost;
    Composite swtPanel;
    Composite awtHostPanel;
    /**
     * Created in createPartControl; refresh does nothing while it is still null.
     */
    Frame awtFrame;
    StackLayout stackLayout;
    // Open views and the view currently owning the AWT content, keyed by view class name.
    private static HashMap instancesByClass = new HashMap();
    /**
     * Written by setActive. unregister removes an entry only when the closing view is the one
     * stored.
     */
    private static HashMap activeByClass = new HashMap();
    /**
     * Kept so that dispose can remove the same listener instance it added.
     */
    private IWindowListener windowListener;

    public Composite getContentComposite() {
        return this.stackHost;
    }

    protected ModelElement2() {
    }

    @Override
    public void init(IViewSite site) throws PartInitException {
        super.init(site);
        IActionBars actionBars = site.getActionBars();
        // Delete, Copy, Paste, Cut and Select All are each bound to a KeyEventInjector action
        // built from a modifier, a key code and a character.
        actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(),
                KeyEventInjector.getInstance().createKeyAction(0, 127, '\uffff'));
        actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(),
                KeyEventInjector.getInstance().createKeyAction(128, 67, 'c'));
        actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(),
                KeyEventInjector.getInstance().createKeyAction(128, 86, 'v'));
        actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(),
                KeyEventInjector.getInstance().createKeyAction(128, 88, 'x'));
        actionBars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(),
                KeyEventInjector.getInstance().createKeyAction(128, 65, 'a'));
        actionBars.setGlobalActionHandler(ActionFactory.FIND.getId(), new FindAction(this));
        // The listener is added to the whole workbench, so it hears every window;
        // WindowActivationListener itself checks that the window is this view's own.
        this.windowListener = new WindowActivationListener(this);
        site.getWorkbenchWindow().getWorkbench().addWindowListener(this.windowListener);
        // From here on, getInstances for this class includes this view.
        this.register();
    }

    @Override
    public void dispose() {
        this.getSite().getWorkbenchWindow().getWorkbench().removeWindowListener(this.windowListener);
        this.unregister();
        // Queued with asyncExec, so it runs on the UI thread after this dispose call has returned.
        Display.getDefault().asyncExec(new ProjectDialogContract(this));
        super.dispose();
    }

    public void setFocus() {
        Control topControl = this.stackLayout.topControl;
        // Before a top control is chosen, neither branch applies and focus is left alone.
        if (topControl == this.swtPanel) {
            this.swtPanel.setFocus();
        } else if (topControl == this.awtHostPanel) {
            // The AWT side has to be focused on the Swing thread, so the request is dispatched
            // there.
            JobRunner.getInstance().dispatchSwing(new FocusRunnable2(this));
        }

    }

    public void createPartControl(Composite parent) {
        this.stackHost = new Composite(parent, 0);
        this.stackLayout = new StackLayout();
        this.swtPanel = new Composite(this.stackHost, 0);
        this.swtPanel.setLayout(FILL_LAYOUT);
        this.awtHostPanel = new Composite(this.stackHost, 16777216);
        this.awtFrame = SWT_AWT.new_Frame(this.awtHostPanel);
        // Records the SWT host composite for this frame in the shared AppFlags registry.
        AppFlags.registry.put(this.awtFrame, this.awtHostPanel);
        this.stackHost.setLayout(this.stackLayout);
        // Chooses the visible layer straight away, from whether a project is open.
        this.refresh();
        VPSDEECPlugin.getInstance().getPlaceholderSupport().setHelp(this.stackHost,
                this.getRegistryKey());
    }

    public void refresh() {
        if (!this.stackHost.isDisposed() && this.awtFrame != null) {
            if (VPSDEECPlugin.getInstance().getProjectSupport().getCurrentProject() == null) {
                // With no current project, the SWT panel is cleared and refilled with a
                // placeholder, and the AWT frame is not rebuilt.
                SwtImageUtils.disposeChildren(this.swtPanel, false);
                this.attachComposite(this.swtPanel);
                this.stackLayout.topControl = this.swtPanel;
            } else {
                // If views A and B are of the same class and A is active, a refresh of B paints
                // A's content into A's own SWT panel, records B as active and rebuilds B's frame.
                ModelElement2 otherView = this.getActive();
                if (otherView != null && otherView != this) {
                    this.switchView(otherView, true);
                }

                this.setActive();
                // The frame is emptied first so that populateFrame never adds to content that is
                // already there.
                this.awtFrame.removeAll();
                this.populateFrame(this.awtFrame);
                this.stackLayout.topControl = this.awtHostPanel;
            }

            // Both layout calls are needed for a change of topControl to show.
            this.stackHost.layout();
            SwtImageUtils.forceRelayout(this.stackHost);
        }

    }

    public void showSwtPanel() {
        SwtImageUtils.disposeChildren(this.swtPanel, false);
        // No layout is done here, so the caller must lay out stackHost for the change to appear.
        this.stackLayout.topControl = this.swtPanel;
    }

    protected void attachComposite(Composite composite) {
        VPSDEECPlugin.getInstance().getPlaceholderSupport()
                .fillPlaceholder(composite, this);
    }

    protected void attachCompositeAsTarget(Composite composite) {
        VPSDEECPlugin.getInstance().getPlaceholderSupport().fillPlaceholder(composite, (ModelView) this);
    }

    protected abstract void populateFrame(Frame frame);

    protected String getRegistryKey() {
        return EditorIds.mainHelpId;
    }

    /**
     * When update is true, otherView's AWT components are painted into an image, and
     * SnapshotRunnable2 shows it in otherView's SWT panel. When update is false, SwapViewRunnable
     * fills otherView's frame with this view's content.
     */
    protected void switchView(ModelElement2 otherView, boolean update) {
        if (update) {
            // BufferedImage rejects a zero width or height, so this needs the other frame to have
            // a non-empty size.
            BufferedImage backBuffer = new BufferedImage(otherView.awtFrame.getWidth(),
                    otherView.awtFrame.getHeight(), 2);
            Graphics graphics = backBuffer.getGraphics();
            Component[] components = otherView.awtFrame.getComponents();

            for (int i = 0; i < components.length; ++i) {
                components[i].paint(graphics);
            }

            Runnable snapshotRunnable = new SnapshotRunnable2(this, otherView,
                    backBuffer);
            // Display.getCurrent() is null off an SWT UI thread, so the SWT work is handed to the
            // job runner there and run directly otherwise.
            if (null == Display.getCurrent()) {
                JobRunner.getInstance().dispatch(snapshotRunnable,
                        true);
            } else {
                snapshotRunnable.run();
            }
        } else {
            Runnable targetRunnable = new SwapViewRunnable(this,
                    otherView);
            // The AWT frame is changed only on the Swing event thread, using invokeLater when
            // called from any other thread.
            if (!SwingUtilities.isEventDispatchThread()) {
                SwingUtilities.invokeLater(targetRunnable);
            } else {
                targetRunnable.run();
            }
        }

    }

    protected void register() {
        // Copy-on-write append: [A] becomes a new array [A, B]. A view registered twice would be
        // listed twice.
        ModelElement2[] instances = (ModelElement2[]) instancesByClass.get(this.getClass().getName());
        if (instances == null) {
            instances = new ModelElement2[]{this};
        } else {
            ModelElement2[] newArray = new ModelElement2[instances.length + 1];
            System.arraycopy(instances, 0, newArray, 0, instances.length);
            newArray[newArray.length - 1] = this;
            instances = newArray;
        }

        instancesByClass.put(this.getClass().getName(), instances);
    }

    protected void unregister() {
        ModelElement2[] instances = (ModelElement2[]) instancesByClass.get(this.getClass().getName());
        if (instances != null) {
            // Rebuilds the array without this view, and drops the key once no instance is left.
            ArrayList values = new ArrayList();

            for (int i = 0; i < instances.length; ++i) {
                if (instances[i] != this) {
                    values.add(instances[i]);
                }
            }

            if (values.size() >= 1) {
                instancesByClass.put(this.getClass().getName(), values.toArray(new ModelElement2[values.size()]));
            } else {
                instancesByClass.remove(this.getClass().getName());
            }
        }

        // The active entry is cleared only if this view holds it, so another view's claim is kept.
        if (this.getActive() == this) {
            activeByClass.remove(this.getClass().getName());
        }

    }

    public ModelElement2[] getInstances() {
        // Returns the stored array itself, or null when no view of this class is registered.
        return (ModelElement2[]) instancesByClass.get(this.getClass().getName());
    }

    protected ModelElement2 getActive() {
        return (ModelElement2) activeByClass.get(this.getClass().getName());
    }

    protected void setActive() {
        activeByClass.put(this.getClass().getName(), this);
    }
}
