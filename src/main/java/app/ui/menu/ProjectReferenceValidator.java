/*
 * Decides whether a read-only model element from another project may be picked, and explains a
 * refusal. Subclasses supply the current project and a component whose root window owns the
 * message box.
 */
package app.ui.menu;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.project.IconProvider;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.projectref.ProjectReferences;

public abstract class ProjectReferenceValidator
{
    public boolean isInReferencedProject(ModelElement3 e)
    {
	boolean isInReferencedProject = true;
	// Every early return allows the element: a null element, a modifiable one, one without a
	// repository or project, no current project, or the same project.
	if(e==null) return isInReferencedProject;
	if(e.canModify())
	    return isInReferencedProject;
	ModelRepository2 elemRepository = e.getModelRepository();
	if(elemRepository==null)
	    return isInReferencedProject;
	Project2 elemProject = elemRepository.getProject();
	if(elemProject==null)
	    return isInReferencedProject;
	Project2 currentProject = getCurrentProject();
	if(currentProject==null)
	    return isInReferencedProject;
	if(currentProject==elemProject)
	    return isInReferencedProject;
	// An element is refused only when ProjectReferences reports its project as not referenced for
	// the current project, and the error is shown before false is returned.
	if(!ProjectReferences.isReferenced(elemProject,currentProject))
	{
	    isInReferencedProject = false;
	    IconProvider provider = IconProvider.getInstance();
	    String type = e.getModelType();
	    String icon = provider.getTypeName(type,false);
	    String name = NameUtil.getName(e,false,false);
	    StringBuffer sb = new StringBuffer();
	    // Placeholder {0} gets the lowercased type name, {1} the element name, and {2} the
	    // project's file name, or the project name when it has no file.
	    sb.append("The {0} {1} cannot be selected because it is not in 1st level referenced projects.");
	    sb.append("\nPlease add the project {2} as 1st level referenced project of current project and try again.");
	    File f = elemProject.getFile();
	    String pname;
	    if(f!=null)
		pname = f.getName();
	    else
		pname = elemProject.getName();
	    showError(LanguageManager.getInstance().format(sb.toString(),new String[]{icon.toLowerCase(),name,pname}));
	}
	return isInReferencedProject;
    }

    protected void showError(String msg)
    {
	Component c = getDialogComponent();
	Component window = SwingUtilities.getRoot(c);
	Dialogs.showMessage(window,msg,LanguageManager.getInstance().translate("Model element not in 1st Level Referenced Project"),JOptionPane.ERROR_MESSAGE);
    }

    protected abstract Component getDialogComponent();
    protected abstract Project2 getCurrentProject();
}
