/*
 * Exports the current project by copying its directory to a file the user chooses, forcing the
 * name to end in .vpp. isAvailable enables the action only when the no-fallback path resolved for
 * the current IDE project exists on disk.
 */
package app.teamwork.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;

import java.io.File;

import app.actionbase.ToolbarAction;
import app.config2.ProductEnvironment;
import app.diagram.file.ProjectContext;
import app.i18n.LanguageManager;
import app.umlutil.ExportGuard;
import app.umlutil.FileUtil2;
import app.umlutil.IdeContext;
import app.util.Logger;

public class ExportAction extends ToolbarAction {
	public ExportAction() {
		super("icons/toolbar/Export.png");
	}
	protected String getBaseText() {
		return LanguageManager.getInstance().format("Export {0} project", new String[] { ProductEnvironment.getProductDisplayName() });
	}
	public void perform(AnActionEvent action) {
		 // Nothing happens unless ensureSaved returns true.
		 if (ExportGuard.ensureSaved()) {
			Project project = (Project)action.getDataContext().getData("project");
			// The event's project is stored in the shared ProjectContext before the chooser runs,
			// so later lookups on IdeContext see it.
			ProjectContext.getInstance().setProject(project);
			IdeContext context = IdeContext.getInstance();
			File file = FileUtil2.chooseSaveFile(new File(""), context.getActiveFrame());
			// A null result means the chooser gave no file, so the export stops without copying.
			if (file == null) {
				return;
			}
			String currentProjectPath = context.getCurrentProjectPath();
			FileUtil2 utility = new FileUtil2();
			String zipFilePath = file.getAbsolutePath();
			// The test is case-insensitive: "model" becomes "model.vpp", while "Model.VPP" is kept
			// as it is.
			if (!zipFilePath.toLowerCase().endsWith(".vpp")) {
				zipFilePath = zipFilePath + ".vpp";
			}
			boolean copied = utility.copyRecursive(new File(currentProjectPath), new File(zipFilePath));
			// A failed copy is only logged, and perform still returns normally.
			if (!copied){
				Logger.log("CopyFailed make sure all paths are correct");
			}

		}
	}
	public boolean isAvailable(AnActionEvent event) {
		IdeContext context = IdeContext.getInstance();
		String pathno = context.getJaltatorPathNoFallback(context.getCurrentProject());
		// A null path disables the action without touching the file system.
		if(pathno!=null)
			return new File(pathno).exists();
		else
			return false;
	}
}
