package app.references;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.UIManager;

import app.altalix.IconLoader;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.project.IconProvider;
import app.project.Project2;
import app.util.Logger;
import app.web.LinkHandler;
import report.menu.ReportHelper;

/**
 * Shows and opens the external references of model elements: a file or folder path, a URL, or a
 * diagram, shape or model element of the project. The kind is the reference's type: 0 a file, 1
 * and 6 a URL, 2 a diagram, 3 a folder, 4 a shape, 5 a model element.
 */
public class ReferenceDispatcher {

	private static final ReferenceDispatcher INSTANCE = new ReferenceDispatcher();

	public static ReferenceDispatcher getInstance() {
		return INSTANCE;
	}

	/** A table of the references of the model, made with the options given. */
	public app.table.ReferenceTable create(app.model.PanelModel model, app.model.ModelRepository2 repository,
			app.reference.ReferenceConfig options, app.data.ReferenceProvider provider) {
		return new app.table.ReferenceTable(model);
	}

	/**
	 * A reference is listed when it names a location; one of the project's diagrams, shapes or
	 * elements only while that still stands, and never the element itself.
	 */
	public boolean isVisible(ExternalReference reference, ModelElement3 element) {
		String location = reference.getUrl();
		if (location == null || location.length() == 0) {
			return false;
		}
		Object target = findTarget(reference);
		if (isProjectKind(reference.getType())) {
			return target != null && target != element;
		}
		return true;
	}

	/** The reference's description, else its target's name or location. */
	public String getLabel(ExternalReference reference) {
		String description = reference.getDescription();
		if (description != null && description.trim().length() > 0) {
			return description;
		}
		Object target = findTarget(reference);
		if (target instanceof Diagram2) {
			return ((Diagram2) target).getName();
		}
		if (target instanceof ModelElement3) {
			return ((ModelElement3) target).getName();
		}
		if (target instanceof DiagramElement) {
			return ((DiagramElement) target).getName();
		}
		return reference.getUrl();
	}

	public String getName(ExternalReference reference) {
		return getLabel(reference);
	}

	public Icon getIcon(ExternalReference reference) {
		switch (reference.getType()) {
		case ExternalReference.TYPE_FILE:
			return UIManager.getIcon("FileView.fileIcon");
		case ExternalReference.TYPE_FOLDER:
			return UIManager.getIcon("FileView.directoryIcon");
		case 1:
		case 6:
			return IconLoader.load("icons/toolbar/ShortCut.png");
		default:
			Object target = findTarget(reference);
			if (target instanceof ModelElement3) {
				return IconProvider.getInstance().getIcon((ModelElement3) target);
			}
			if (target instanceof DiagramElement) {
				return IconProvider.getInstance().getIcon((DiagramElement) target);
			}
			return IconProvider.getInstance().getIcon(target);
		}
	}

	/**
	 * Opens the reference: a file or folder with the desktop's program for it, a URL in the
	 * browser, a diagram in its project's editor and a shape's diagram; a model element opens the
	 * diagram of its master view. The project is the reference's own when none is given.
	 */
	public void open(Component parent, ExternalReference reference, Project2 project) {
		int type = reference.getType();
		String location = reference.getUrl();
		if (location == null || location.length() == 0) {
			return;
		}
		if (type == 1 || type == 6) {
			LinkHandler.getHandler().open(location, parent);
			return;
		}
		if (!isProjectKind(type)) {
			try {
				Desktop.getDesktop().open(new File(location));
			} catch (IOException | RuntimeException e) {
				Logger.error("Cannot open " + location, e);
			}
			return;
		}
		if (project == null) {
			project = reference.getModelRepository() == null ? null : reference.getModelRepository().getProject();
		}
		if (project == null) {
			return;
		}
		Object target = findTarget(reference);
		Diagram2 diagram = null;
		if (target instanceof Diagram2) {
			diagram = (Diagram2) target;
		} else if (target instanceof DiagramElement) {
			diagram = ((DiagramElement) target).getDiagram();
		} else if (target instanceof ModelElement3) {
			DiagramElement view = ((ModelElement3) target).getMasterModelViewDiagramElement(project.getDiagramModel());
			diagram = view == null ? null : view.getDiagram();
		}
		if (diagram != null) {
			project.getDiagramModel().openDiagram(diagram);
		}
	}

	private static boolean isProjectKind(int type) {
		return type == ExternalReference.TYPE_DIAGRAM || type == 4 || type == 5;
	}

	private static Object findTarget(ExternalReference reference) {
		switch (reference.getType()) {
		case ExternalReference.TYPE_DIAGRAM:
			Project2 project = reference.getModelRepository() == null ? null : reference.getModelRepository().getProject();
			return project == null ? null : project.getDiagramModel().getDiagramById(reference.getUrl());
		case 4:
			return ReportHelper.resolveImage(reference);
		case 5:
			return ReportHelper.resolveElement(reference);
		default:
			return null;
		}
	}
}
