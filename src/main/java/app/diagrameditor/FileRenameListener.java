/*
 * Keeps a diagram's backing file named after the diagram. On construction it subscribes to up to
 * four sources, skipping any that are null: the view's toolbox (project), its diagram model
 * (model), the owning Project2 (diagramModel) and that project's model repository (diagramRoot). A
 * diagram change, a "name" property change or a repository "nickname" change leads to
 * syncFileName, which renames the file inside an IDE write action. unregister must be called
 * before the listener is replaced, as DiagramFileEditor.renewComponent does.
 */
package app.diagrameditor;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

import app.util.Logger;
import app.view.DiagramView;
import app.project.DiagramObserver;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.schema.SchemaChange;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.DiagramListener;
import generated.DiagramModel;
import app.diagram.DiagramModel2;

class FileRenameListener implements PropertyChangeListener, DiagramObserver, ModelListener, DiagramListener
{
    final VirtualFile file;
    private final DiagramView view;
    private final Diagram2 project;
    private final DiagramModel model;
    private final Project2 diagramModel;
    private final ModelRepository2 diagramRoot;
    public FileRenameListener( VirtualFile file, DiagramView view )
    {        
        Project2 diagramModel;
        // The project comes from the toolbox owner when a toolbox exists, otherwise from the
        // diagram model; the same choice picks the name in syncFileName.
        if (view.getToolbox() != null)
        {
            diagramModel = view.getToolbox().getOwner().getProject();
        }
        else
        {
            diagramModel = view.getDiagramModel().getProject();
        }
        ModelRepository2 diagramRoot = diagramModel.getModelRepository();
        Diagram2 project =  view.getToolbox();
        DiagramModel model = view.getDiagramModel();
        this.file = file;
        this.view = view;
        this.project = project;
        this.model = model;
        this.diagramModel = diagramModel;
        this.diagramRoot = diagramRoot;
        if (project != null)
        {
            project.addDiagramListener( this );
        }
        if (model != null)
        {
            model.addListener( this );
        }
        if (diagramModel != null)
        {
            diagramModel.addListener( this );
        }
        if (diagramRoot != null)
        {
            // The cast selects the ModelListener form of addListener for the repository.
            diagramRoot.addListener( (ModelListener) this );
        }
    }

    public void unregister()
    {
        if (this.project != null)
        {
            this.project.removeDiagramListener( this );
        }
        if (this.model != null)
        {
            this.model.removeListener( this );
        }
        if (this.diagramModel != null)
        {
            this.diagramModel.removeListener( this );
        }
        if (this.diagramRoot != null)
        {
            this.diagramRoot.removeListener( (ModelListener) this );
        }
    }

    public void diagramAdded(DiagramModel2 model, Diagram2 diagram)
    {
    }

    public void diagramRemoved(DiagramModel2 model, Diagram2 diagram)
    {
    }

    public void diagramElementAdded(Diagram2 diagram2, DiagramElement diagramElement)
    {
    }

    public void diagramElementRemoved(Diagram2 diagram2, DiagramElement diagramElement)
    {
    }

    public void diagramOpened(Diagram2 diagram2)
    {
    }

    public void diagramChanged(Diagram2 diagram2)
    {
        // Any diagram change triggers a rename, even one that does not touch the name; the rename
        // reuses whatever name is current.
        syncFileName();
    }

    public void diagramClosed(Diagram2 diagram2)
    {
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        if ("name".equals( event.getPropertyName() ))
        {
            syncFileName();
        }
    }

    public void modelElementAdded(ModelRepository2 diagramRoot, ModelElement3 modelElement)
    {
    }

    public void modelElementMoved(ModelRepository2 diagramRoot, ModelElement3 modelElement, int oldIndex, int newIndex)
    {
    }

    public void modelElementChanged(ModelRepository2 diagramRoot, ModelElement3 modelElement)
    {
    }

    public void modelElementRemoved(ModelRepository2 diagramRoot, ModelElement3 modelElement)
    {
    }

    public void modelElementReplaced(ModelRepository2 diagramRoot, ModelElement3 modelElement)
    {
    }

    public void repositoryPropertyChanged(ModelRepository2 diagramRoot, String propertyName, Object newValue, Object oldValue)
    {
        if ("nickname".equals( propertyName ))
        {
            syncFileName();
        }
    }

    // Renames the backing file after the diagram's name, inside a write action on the event thread.
    private void syncFileName()
    {
        try
        {
            String name;
            if(view.getToolbox()!=null)
            {
                name = view.getToolbox().getName();
            }
            else
            {
                name = view.getDiagramModel().getName();
            }
            // The name is sanitized before it becomes a file name; FileRenamer then adds the
            // ".vpd" extension.
            String sanitized = app.diagramfile.DiagramFileManager.sanitize( name );
            FileRenamer fileRenamer = new FileRenamer(this, sanitized);
            // runWriteAction is called directly on the event thread. From other threads the work
            // is posted to the event thread with invokeLater, and WriteActionRunnable then enters
            // the write action there.
            if (SwingUtilities.isEventDispatchThread())
            {
                ApplicationManager.getApplication().runWriteAction( fileRenamer );
            }
            else
            {
                SwingUtilities.invokeLater( new WriteActionRunnable(this, fileRenamer) );
            }
        }
        catch (Throwable throwable)
        {
            Logger.logError( throwable );
        }
    }

    public void schemaChanged(Project2 diagramModel, SchemaChange schemaChange)
    {
    }

    public void modelRepositoryChanged(Project2 diagramModel, ModelRepository2 diagramRoot)
    {
    }

    public void projectSaving(Project2 diagramModel)
    {
    }

    public void projectSaved(Project2 diagramModel)
    {
    }

    public void projectLoading(Project2 diagramModel)
    {
    }

    public void projectLoaded(Project2 diagramModel)
    {
    }

    public void projectClosing(Project2 diagramModel)
    {
        // On closing, and again on closed, the listener leaves the given project and its
        // repository. Removing it a second time simply repeats the same calls.
        diagramModel.removeListener( this );
        diagramModel.getModelRepository().removeListener( (ModelListener) this );
    }

    public void projectClosed(Project2 diagramModel)
    {
        diagramModel.removeListener( this );
        diagramModel.getModelRepository().removeListener( (ModelListener) this );
    }

    public void projectOpened(Project2 diagramModel)
    {
    }

    public void projectPropertyChanged(PropertyChangeEvent diagramModel)
    {
    }

    public void projectModified(Project2 diagramModel)
    {
    }

    public void projectReset(Project2 diagramModel)
    {
    }

    public void diagramModelAdded(Project2 diagramModel, DiagramModel2 oaModel)
    {
    }
}
