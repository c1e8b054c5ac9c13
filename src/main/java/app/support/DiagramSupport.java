package app.support;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;

import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.diagram.SettingElement;
import app.link.Relation;
import app.link.RelationSet;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.modeling.ui.Concept;
import app.project.IconProvider;
import app.project.Project2;
import app.registry.DiagramRegistry;

/**
 * Helpers around the project's grid diagrams (a SettingElement lists the model elements of its
 * types, such as the glossary's terms), their icons and names, and the repositories of a project
 * together with those of the projects it links to.
 */
public final class DiagramSupport {

	public static final String GRID_DIAGRAM = "GridDiagram";

	private DiagramSupport() {
	}

	// ---- icons

	/** The icon of a grid by the element type it lists ("Glossary", "UseCase", ...). */
	public static ImageIcon getIcon(String kind) {
		return kind == null ? getDiagramIcon(GRID_DIAGRAM) : IconProvider.getInstance().getIcon(kind);
	}

	public static ImageIcon getDiagramIcon(String diagramType) {
		return IconProvider.getInstance().getDiagramIcon(diagramType);
	}

	public static ImageIcon iconFor(String descriptor) {
		return getIcon(descriptor);
	}

	/** The icon of a grid listing these element types: the type's own icon for one type, else the grid's. */
	public static ImageIcon iconFor(String[] elementTypes) {
		return elementTypes != null && elementTypes.length == 1 ? getIcon(elementTypes[0]) : getDiagramIcon(GRID_DIAGRAM);
	}

	public static ImageIcon loadIcon(String iconPath) {
		return getIcon(iconPath);
	}

	// ---- names

	/** "BusinessRule" gives "Business Rule". */
	public static String getDisplayName(String elementType) {
		if (elementType == null) {
			return null;
		}
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < elementType.length(); i++) {
			char c = elementType.charAt(i);
			if (i > 0 && Character.isUpperCase(c) && Character.isLowerCase(elementType.charAt(i - 1))) {
				name.append(' ');
			}
			name.append(c);
		}
		return name.toString();
	}

	public static String getModelDisplayName(String elementType) {
		return getDisplayName(elementType);
	}

	public static String resolveDisplayName(String elementType) {
		return getDisplayName(elementType);
	}

	// ---- grids

	/** Whether every element type the grid lists may be created in this installation. */
	public static boolean isSupported(SettingElement grid) {
		String[] types = grid.getModelTypes();
		if (types == null) {
			return true;
		}
		for (String type : types) {
			if (!DiagramRegistry.getInstance().isTypeEnabled(type)) {
				return false;
			}
		}
		return true;
	}

	/** Whether a column of a diagram of this type may list elements of the type named. */
	public static boolean isSupported(String diagramType, String elementType) {
		return DiagramRegistry.getInstance().isSupported(diagramType)
				&& DiagramRegistry.getInstance().isTypeEnabled(elementType);
	}

	/** A grid is active while the diagram kind and its element types are offered. */
	public static boolean isActive(SettingElement grid) {
		return DiagramRegistry.getInstance().isSupported(GRID_DIAGRAM) && isSupported(grid);
	}

	/** Sets a grid up over the project: its scope is the whole project, its new elements go to its types' folder. */
	public static void initialize(Project2 project, SettingElement grid) {
		String[] types = grid.getModelTypes();
		if (types != null && types.length == 1 && grid.getName() == null) {
			grid.setName(getDisplayName(types[0]));
		}
	}

	/** A new grid diagram of the element type, under the model element, with the label as its name. */
	public static SettingElement createGridDiagram(ModelElement3 model, Project2 project, String modelName,
			String elementType, String label) {
		SettingElement grid = (SettingElement) ModelRegistry.getInstance().createDiagram(GRID_DIAGRAM);
		if (grid == null) {
			return null;
		}
		grid.setModelTypes(new String[] { elementType });
		grid.setName(label);
		initialize(project, grid);
		if (model != null) {
			model.addSubDiagram(grid);
		}
		return grid;
	}

	/** The grid listing the element's type; with create set, a new one when the project has none. */
	public static SettingElement findGridDiagram(Project2 project, ModelElement3 element, boolean create) {
		String type = element.getModelType();
		SettingElement grid = findSetting(project, type);
		if (grid == null && create) {
			grid = createGridDiagram(null, project, getDisplayName(type), type, getDisplayName(type) + " Grid");
		}
		return grid;
	}

	/** The project's first grid that lists the element type; null when there is none. */
	public static SettingElement findSetting(Project2 project, String elementType) {
		for (SettingElement grid : getGrids(project)) {
			String[] types = grid.getModelTypes();
			if (types != null) {
				for (String type : types) {
					if (type.equals(elementType)) {
						return grid;
					}
				}
			}
		}
		return null;
	}

	/** The project's grids that list glossary terms. */
	public static SettingElement[] getGlossaryGrids(Project2 project) {
		List<SettingElement> glossaries = new ArrayList<SettingElement>();
		for (SettingElement grid : getGrids(project)) {
			String[] types = grid.getModelTypes();
			if (types != null && types.length == 1 && "Glossary".equals(types[0])) {
				glossaries.add(grid);
			}
		}
		return glossaries.toArray(new SettingElement[glossaries.size()]);
	}

	private static List<SettingElement> getGrids(Project2 project) {
		List<SettingElement> grids = new ArrayList<SettingElement>();
		for (Iterator i = project.getRepository().elementsOfType(GRID_DIAGRAM); i.hasNext();) {
			Object next = i.next();
			if (next instanceof SettingElement) {
				grids.add((SettingElement) next);
			}
		}
		return grids;
	}

	/** A new model element under the project's root to hold grids, named as given. */
	public static SettingElement createModelElement(Project2 project, String name) {
		SettingElement grid = (SettingElement) ModelRegistry.getInstance().createDiagram(GRID_DIAGRAM);
		if (grid != null) {
			grid.setName(name);
		}
		return grid;
	}

	/** A new grid diagram listing the element type, in the project's repository. */
	public static Diagram2 createDiagram(Project2 project, String elementType) {
		return createGridDiagram(null, project, getDisplayName(elementType), elementType,
				getDisplayName(elementType) + " Grid");
	}

	/** A new element of the type, in the project's repository. */
	public static Concept createElement(Project2 project, String modelType) {
		return (Concept) project.getRepository().createElement(modelType);
	}

	/** The elements that a grid's link value names: ids separated by commas or semicolons. */
	public static ModelElement3[] resolveElements(String linkValue, Project2 project) {
		List<ModelElement3> elements = new ArrayList<ModelElement3>();
		if (linkValue != null) {
			for (String id : linkValue.split("[,;]")) {
				ModelElement3 element = project.getRepository().findElementById(id.trim());
				if (element != null) {
					elements.add(element);
				}
			}
		}
		return elements.toArray(new ModelElement3[elements.size()]);
	}

	// ---- repositories

	/**
	 * The repository, then with includeLinked those of the projects its project links to; with
	 * deep set, the projects those link to as well.
	 */
	public static ModelRepository2[] findRepositories(ModelRepository2 repository, boolean includeLinked, boolean deep) {
		Set<ModelRepository2> repositories = new LinkedHashSet<ModelRepository2>();
		collect(repository, includeLinked, deep, repositories);
		return repositories.toArray(new ModelRepository2[repositories.size()]);
	}

	private static void collect(ModelRepository2 repository, boolean includeLinked, boolean deep,
			Set<ModelRepository2> into) {
		if (repository == null || !into.add(repository) || !includeLinked) {
			return;
		}
		Project2 project = repository.getProject();
		RelationSet links = project == null ? null : project.getLinkedProjects(false);
		if (links == null) {
			return;
		}
		for (Relation relation : links.getRelations()) {
			Project2 linked = relation.resolveProject(project);
			if (linked != null) {
				collect(linked.getRepository(), deep, deep, into);
			}
		}
	}

	public static ModelRepository2[] findRepositories(ModelRepository2 repository, boolean includeLinked) {
		return findRepositories(repository, includeLinked, false);
	}

	public static ModelRepository2[] relatedRepositories(ModelRepository2 repository, boolean includeLinked, boolean deep) {
		return findRepositories(repository, includeLinked, deep);
	}

	public static ModelRepository2[] collectRepositories(ModelRepository2 repository, boolean includeLinked, boolean deep) {
		return findRepositories(repository, includeLinked, deep);
	}

	public static ModelRepository2[] repositories(ModelRepository2 repository, boolean includeLinked, boolean deep) {
		return findRepositories(repository, includeLinked, deep);
	}

	/**
	 * Opens the specification of the glossary term named name, looked up in the repository's scope
	 * (see LinkParser.findMatches); where several terms have the name and choose is set, the user
	 * picks one. Nothing happens where none is found.
	 */
	public static void openTerm(String name, ModelElement3 owner, ModelRepository2 repository, boolean choose, java.awt.Component parent) {
		ModelElement3[] terms = app.diagram.LinkParser.findMatches(name, getScope(repository, true, true), owner);
		if (terms.length == 0) {
			return;
		}
		ModelElement3 term = terms[0];
		if (terms.length > 1 && choose) {
			String[] labels = new String[terms.length];
			for (int i = 0; i < terms.length; i++) {
				ModelRepository2 own = terms[i].getModelRepository();
				labels[i] = terms[i].getName() + (own != null && own.getProject() != null ? " (" + own.getProject().getName() + ")" : "");
				while (Arrays.asList(labels).subList(0, i).contains(labels[i])) {
					labels[i] += " #" + (i + 1);
				}
			}
			Object picked = javax.swing.JOptionPane.showInputDialog(parent, app.i18n.Translator.translate("Open Glossary Term"),
					app.i18n.Translator.translate("Glossary"), javax.swing.JOptionPane.QUESTION_MESSAGE, null, labels, labels[0]);
			if (picked == null) {
				return;
			}
			term = terms[Arrays.asList(labels).indexOf(picked)];
		}
		ModelRepository2 own = term.getModelRepository() != null ? term.getModelRepository() : repository;
		app.dependents.ElementWindowManager manager = app.dependents.ElementWindowManager.getInstance();
		manager.openView(manager.findOrOpenView(own, term, (app.dependents.Context2) null),
				parent == null ? null : javax.swing.SwingUtilities.getRoot(parent), null, null, null, false);
	}

	/** The repositories whose glossaries a text's term links are looked up in. */
	public static ModelRepository2[] getScope(ModelRepository2 repository, boolean includeLinked, boolean deep) {
		return findRepositories(repository, includeLinked, deep);
	}

	public static ModelRepository2[] sources(ModelRepository2 repository, boolean includeLinked, boolean deep) {
		return findRepositories(repository, includeLinked, deep);
	}

	/** The shapes and connectors of every diagram in the repositories (see findRepositories). */
	public static DiagramElement[] collectElements(ModelRepository2 repository, boolean includeLinked, boolean deep) {
		List<DiagramElement> elements = new ArrayList<DiagramElement>();
		for (ModelRepository2 each : findRepositories(repository, includeLinked, deep)) {
			DiagramModel2 diagrams = each.getDiagramModel();
			if (diagrams == null) {
				continue;
			}
			for (Iterator groups = diagrams.diagramIterator(); groups.hasNext();) {
				for (Iterator<Diagram2> i = ((Diagram3) groups.next()).iterator(); i.hasNext();) {
					DiagramElement[] all = i.next().getAllElements();
					if (all != null) {
						elements.addAll(Arrays.asList(all));
					}
				}
			}
		}
		return elements.toArray(new DiagramElement[elements.size()]);
	}

	// ---- a grid's scope

	/**
	 * The diagrams a grid's scope names ("Within Diagram"): the scope root where it is a diagram,
	 * else the diagrams of the repository that the root holds.
	 */
	public static Diagram2[] findDiagrams(ModelElement3 scopeRoot, ModelRepository2 repository) {
		List<Diagram2> diagrams = new ArrayList<Diagram2>();
		if (scopeRoot instanceof Diagram2) {
			diagrams.add((Diagram2) scopeRoot);
		} else if (scopeRoot != null && repository != null && repository.getDiagramModel() != null) {
			for (Iterator it = repository.getDiagramModel().getDiagrams(); it != null && it.hasNext();) {
				Diagram2 diagram = (Diagram2) it.next();
				if (diagram.getParentModel() == scopeRoot) {
					diagrams.add(diagram);
				}
			}
		}
		return diagrams.toArray(new Diagram2[diagrams.size()]);
	}

	/** The model or package a grid's scope names ("Within Model or Package"): its scope root. */
	public static ModelElement3[] findModelElements(ModelElement3 scopeRoot, ModelRepository2 repository) {
		return scopeRoot == null ? new ModelElement3[0] : new ModelElement3[] { scopeRoot };
	}

	/** The labels a grid's scope names ("With Label"): the scope root where it is a label, else the labels it holds. */
	public static app.model.GlossaryLabel[] findLabels(ModelElement3 scopeRoot, ModelRepository2 repository) {
		List<app.model.GlossaryLabel> labels = new ArrayList<app.model.GlossaryLabel>();
		if (scopeRoot instanceof app.model.GlossaryLabel) {
			labels.add((app.model.GlossaryLabel) scopeRoot);
		} else if (scopeRoot != null) {
			for (ModelElement3 child : scopeRoot.toChildrenArray()) {
				if (child instanceof app.model.GlossaryLabel) {
					labels.add((app.model.GlossaryLabel) child);
				}
			}
		}
		return labels.toArray(new app.model.GlossaryLabel[labels.size()]);
	}
}
