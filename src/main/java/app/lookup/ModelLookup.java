package app.lookup;

import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;
import app.link.Relation;
import app.link.RelationSet;
import app.model.Attribute2;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * Finds what a report's paths and references name: a diagram or shape by its id (the path of a
 * diagram reference) or a model element by its id, in a project and then in the projects it
 * links to; and the references an element holds.
 */
public class ModelLookup {

	private ModelLookup() {
	}

	/** The diagram or shape of the id, in the project or else in a project it links to; null when none. */
	/** The icon of a reference whose target is not there. */
	public static javax.swing.ImageIcon missingIcon() {
		return app.altalix.IconLoader.load("icons/JALTATOR/diagram/ReferenceArrow.png");
	}

	/** The icon of a reference whose target was found. */
	public static javax.swing.ImageIcon itemIcon() {
		return app.altalix.IconLoader.load("icons/JALTATOR/diagram/analysisdiagram/Reference.png");
	}

	/** The shape's name, after its diagram's where the project holds that diagram. */
	public static String describe(Project2 project, DiagramElement element) {
		return app.format.TargetFormatter.format(element, app.format.TargetFormatter.contains(project, element));
	}

	public static Attribute2 findAttribute(Project2 project, String path) {
		for (Project2 p : withLinked(project)) {
			Attribute2 found = Attribute2.find(path, p);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shape of the id (see findAttribute), or null. */
	public static DiagramElement findDiagramElement(Project2 project, String path) {
		Attribute2 found = findAttribute(project, path);
		return found == null ? null : found.getTarget();
	}

	/** The model element of the id, in the project or else in a project it links to; null when none. */
	/** The row of a story's references table that shows the reference. */
	public static app.actor.Actor createActor(app.model.ReferenceRecord record, app.model.ContextSpec context) {
		app.actor.Actor actor = new app.actor.Actor();
		actor.setCaption(record.getCaption());
		actor.setSubtitle(record.getSubtitle());
		actor.setDescription(record.getDescription());
		actor.setOrder(record.getOrder());
		actor.setUserObject(record);
		return actor;
	}

	public static ModelElement3 findModelElement(Project2 project, String path) {
		for (Project2 p : withLinked(project)) {
			ModelElement3 found = p.getRepository() == null ? null : p.getRepository().getModelElementById(path);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The references (files, URLs, diagrams) the element holds in its "references" property, in their order. */
	public static ExternalReference[] findReferences(Project2 project, Object element) {
		List<ExternalReference> references = new ArrayList<ExternalReference>();
		ModelElement3 holder = element instanceof ModelElement3
				? ((ModelElement3) element).getModelPropertyAsCompositeMetaModelElement("references") : null;
		ModelElement3[] children = holder == null ? null : holder.toChildrenArray();
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i] instanceof ExternalReference) {
				references.add((ExternalReference) children[i]);
			}
		}
		return references.toArray(new ExternalReference[references.size()]);
	}

	public static ExternalReference[] getExternalReferences(Project2 project, ModelElement3 element) {
		return findReferences(project, element);
	}

	/** The model elements of the diagram's project that hold a reference to the diagram. */
	public static java.util.Collection<app.references.ReferenceEntry> getReferencedBys(app.diagram.Diagram2 diagram) {
		List<app.references.ReferenceEntry> entries = new ArrayList<app.references.ReferenceEntry>();
		Project2 project = diagram.getProject();
		if (project == null || project.getRepository() == null) {
			return entries;
		}
		for (java.util.Iterator<?> i = project.getRepository().elementIterator(); i.hasNext();) {
			Object next = i.next();
			if (!(next instanceof ModelElement3)) {
				continue;
			}
			for (ExternalReference reference : findReferences(project, next)) {
				if (reference.getType() == ExternalReference.TYPE_DIAGRAM && diagram.getId().equals(reference.getUrl())) {
					entries.add(new app.references.ReferenceEntry(null, (ModelElement3) next));
					break;
				}
			}
		}
		return entries;
	}

	/**
	 * What a reference names, by its kind (ExternalReference.getKind): a diagram or element of the
	 * project for TYPE_DIAGRAM, a shape for 4 and a model element as a value for 5, found by the id
	 * the reference holds in the repository's project and the projects it links to. Other kinds
	 * (files, folders, URLs) name nothing of the project.
	 */
	public static ReferenceTarget lookup(ExternalReference reference, app.model.ModelRepository2 repository) {
		Project2 project = repository == null ? null : repository.getOwnerProject();
		String id = reference.getTargetId();
		Object target = null;
		DiagramElement shape = null;
		Object value = null;
		if (id != null) {
			switch (reference.getKind()) {
			case ExternalReference.TYPE_DIAGRAM:
				for (Project2 p : withLinked(project)) {
					if (target == null && p.getRepository() != null && p.getRepository().getDiagramModel() != null) {
						target = p.getRepository().getDiagramModel().getDiagramById(id);
					}
				}
				target = target != null ? target : findModelElement(project, id);
				break;
			case 4:
				shape = findDiagramElement(project, id);
				break;
			case 5:
				value = findModelElement(project, id);
				break;
			default:
				break;
			}
		}
		return new ReferenceTarget(reference.getKind(), target, shape, value);
	}

	/** What lookup found for a reference: its kind and the diagram or element, shape or value it names. */
	public static class ReferenceTarget {
		private final int kind;
		private final Object target;
		private final DiagramElement diagramElement;
		private final Object value;

		ReferenceTarget(int kind, Object target, DiagramElement diagramElement, Object value) {
			this.kind = kind;
			this.target = target;
			this.diagramElement = diagramElement;
			this.value = value;
		}

		public int getKind() {
			return kind;
		}

		public Object getTarget() {
			return target;
		}

		public DiagramElement getDiagramElement() {
			return diagramElement;
		}

		public Object getValue() {
			return value;
		}
	}

	/** The project, then the projects its relations lead to. */
	private static List<Project2> withLinked(Project2 project) {
		List<Project2> projects = new ArrayList<Project2>();
		if (project == null) {
			return projects;
		}
		projects.add(project);
		RelationSet relations = project.getRelationSet(false);
		Relation[] links = relations == null ? null : relations.getRelations();
		for (int i = 0; links != null && i < links.length; i++) {
			Project2 linked = links[i].getLinkedProject(project);
			if (linked != null && !projects.contains(linked)) {
				projects.add(linked);
			}
		}
		return projects;
	}
}
