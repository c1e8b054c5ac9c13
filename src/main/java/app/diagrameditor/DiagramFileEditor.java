/*
 * IDE file editor that shows a diagram view in a fixed panel. Until the plugin has a loaded,
 * synced project, the panel shows a "please start" label. getComponent looks up the diagram id for
 * the file path and then the view, swaps the label for the view's component, and attaches a
 * FileRenameListener and a one-shot resize listener. renewComponent replaces the view and its
 * rename listener when the view's component changes.
 */
package app.diagrameditor;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.vp.vpsde.ij.editor.DiagramEditorState;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.util.Logger;
import app.config2.ProductEnvironment;
import app.diagram.file.DiagramFileManager;
import app.diagram.file.SyncPlugin;
import app.umlutil.ColorChecks;
import app.umlutil.ObjectList;
import app.view.DiagramView;

public abstract class DiagramFileEditor implements FileEditor
{
	/**
	 * Static, so the file listener is registered only once for all editors, on the file system of
	 * the first file opened.
	 */
	private static boolean initialized = false;
    private VirtualFile file;
    private ObjectList changeSupport = new ObjectList();
    private JLabel placeholder;
    private Component component;
    private JPanel panel = new JPanel(new BorderLayout());
    private FileRenameListener fileRenameListener;
    private DiagramView diagramView;

    public DiagramFileEditor( VirtualFile file ) throws IOException
	{
        this.file = file;
		if (!initialized)
		{
			file.getFileSystem().addVirtualFileListener( createFileListener() );
			initialized = true;
		}
        this.placeholder = new JLabel( "Please start the " + ProductEnvironment.getProductDisplayName() + "." );

        this.panel = new JPanel(new BorderLayout());
        this.panel.add( placeholder, BorderLayout.CENTER );
    }

	protected abstract VirtualFileListener createFileListener();

	public void renewComponent( DiagramView view )
    {
        // Compared by reference; the same component leaves the panel and the rename listener
        // untouched.
        if(this.component != view.getComponent())
        {
            if (fileRenameListener != null)
            {
                // The old listener is unregistered first so it stops renaming this file for a view
                // that is no longer shown.
                fileRenameListener.unregister();
            }
            diagramView = view;
            fileRenameListener = new FileRenameListener(file, diagramView);
            this.panel.removeAll();
            this.panel.add(view.getComponent(), BorderLayout.CENTER);
            this.component = view.getComponent();
        }
    }

    public JComponent getComponent() {
        try
		{
			if (SyncPlugin.getInstance().isProjectLoaded() && SyncPlugin.getInstance().isSessionSynced())
			{
				DiagramFileManager registry = SyncPlugin.getInstance().getFileRegistry();
		        String id = registry.getFileIdResolver().getStore().getDiagramId( new File( file.getPath() ) );
				// The lookup happens only while no component is cached, so later calls reuse the
				// first view found.
				if (this.component == null)
				{
		        	this.diagramView = registry.getDiagramById( id );
					if (this.diagramView != null)
					{
                        this.fileRenameListener = new FileRenameListener(file, diagramView);
                        this.component = diagramView.getComponent() ;
                        if(component!=null)
                            component.addComponentListener(new ComponentResizeListener(diagramView,component));
					}
				}
            }
			if (this.component != null)
			{
	            this.panel.remove( this.placeholder );
				this.panel.add( this.component, BorderLayout.CENTER );
			}
			else if( this.placeholder.getParent() != this.panel)
			{
	            this.panel.add(this.placeholder, BorderLayout.CENTER);
			}
        }
        catch (Exception e)
		{
            Logger.logError (e);
            // On failure the panel goes back to the placeholder, but the cached component stays
            // set.
            if( this.component != null)
            {
                this.panel.remove(component);
                this.panel.add(this.placeholder, BorderLayout.CENTER);
            }
        }
        return this.panel;
    }

    public JComponent getPreferredFocusedComponent()
	{
		try
		{
	        return getComponent();
		}
		catch (Exception e)
		{
			Logger.logWarning( e );
            return this.placeholder;
		}
    }

    public String getName() {
    return file.getName() + "JALTATOR";
    }

    public FileEditorState getState(FileEditorStateLevel fileEditorStateLevel) {
        // Editor state is not tracked: each call returns a new DiagramEditorState, and setState
        // ignores what it is given.
        return new DiagramEditorState();
    }

   public void setState(FileEditorState fileEditorState) {
   }

    public boolean isModified() {
        return false;
    }

    public boolean isValid() {
        return true;
    }

    public void selectNotify() { }

    public void deselectNotify() {

        if ( diagramView != null )
        {
            // The view is closed on deselection only when ColorChecks.check() returns false.
            if ( !ColorChecks.check())
            {
                diagramView.closeView();
            }
        }
        else
            Logger.logMessage("_diagramUIEditor is point to null ");
    }

    public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        // Listeners are kept in changeSupport.
        changeSupport.add(propertyChangeListener);
    }

    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        changeSupport.remove(propertyChangeListener);
    }
}
