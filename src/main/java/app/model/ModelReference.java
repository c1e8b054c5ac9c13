package app.model;

import app.diagram.Diagram2;
import app.project.Project2;

/**
 * A property value that points at another model by its path: the ids from the outermost model
 * down to the one meant, joined with '$' ("diagramId$elementId"). The first segment is the
 * reference's name and the rest its remainder, so a path is walked one segment at a time
 * (hasNext, getRemainder); the last segment is the id of the model it points at. A link in a
 * text names its model before a '#' ("model#ref"). A reference found in a project (find) also
 * holds the diagram it names. The links an element's referencedByIterator hands out are references
 * too (ElementLink, NamedReference, ConstraintLink, DependencyLink, ReferenceLink).
 * The callers read the path under several names (getPath, getAddress, getKey, getReference,
 * getRef, getValue, getText, getIdentifier) and set it under several (setPath, setReference,
 * setRef, setValue); each name has one body.
 */
public class ModelReference {

    /** The separator of the path's segments. */
    public static final char SEPARATOR = '$';

    private String path;
    private Diagram2 diagram;
    private boolean field;
    private String kind;
    private String uri;
    private ModelElement3 target;

    public ModelReference(String path) {
        this.path = path;
    }

    /** Whether the value is a path of more than one segment. */
    public static boolean isReference(String path) {
        return path != null && path.indexOf(SEPARATOR) > 0;
    }

    public String getPath() {
        return path;
    }

    /** The same path, as the check-in and merge code name it. */
    public String getAddress() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKey() {
        return path;
    }

    public String getReference() {
        return path;
    }

    public void setReference(String path) {
        setPath(path);
    }

    public String getRef() {
        return path;
    }

    public void setRef(String path) {
        setPath(path);
    }

    public String getValue() {
        return path;
    }

    public void setValue(String path) {
        setPath(path);
    }

    public String getText() {
        return path;
    }

    public String getIdentifier() {
        return path;
    }

    /**
     * The reference to the diagram of this id in the project, holding that diagram; null where
     * the project holds no diagram of that id.
     */
    public static ModelReference find(String diagramId, Project2 project) {
        if (diagramId == null || project == null || project.getDiagramModel() == null) {
            return null;
        }
        Diagram2 found = project.getDiagramModel().getDiagramById(diagramId);
        if (found == null) {
            return null;
        }
        ModelReference reference = new ModelReference(diagramId);
        reference.diagram = found;
        return reference;
    }

    /** The diagram the reference was found for, or null. */
    public Diagram2 getDiagram() {
        return diagram;
    }

    /** The ids along the path, the outermost first. */
    public String[] getIdPath() {
        if (path == null || path.length() == 0) {
            return new String[0];
        }
        return path.split("\\" + SEPARATOR, -1);
    }

    /** The id of the model the reference points at: the last segment of the path. */
    public String getId() {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf(SEPARATOR) + 1);
    }

    /** The id of the model or element the reference points at. */
    public String getTargetId() {
        return getId();
    }

    public String getElementId() {
        return getId();
    }

    /** The name of what the reference points at: the last segment. */
    public String getTargetName() {
        return getId();
    }

    /** The model a link names before its '#', else the first segment of the path. */
    public String getModelName() {
        int hash = path == null ? -1 : path.indexOf('#');
        return hash < 0 ? getName() : path.substring(0, hash);
    }

    public String getModelId() {
        return getName();
    }

    /** The first segment's last dotted part: "C" for "p.q.C$x". */
    public String getSimpleName() {
        String name = getName();
        return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
    }

    /** Gives the first segment a new name; the segments after it stay. */
    public void setName(String name) {
        String remainder = getRemainder();
        path = remainder == null ? name : name + SEPARATOR + remainder;
    }

    /** The id of the outermost model, the first segment of the path. */
    public String getName() {
        if (path == null) {
            return null;
        }
        int index = path.indexOf(SEPARATOR);
        return index < 0 ? path : path.substring(0, index);
    }

    /** Whether segments follow the first one. */
    public boolean hasNext() {
        return path != null && path.indexOf(SEPARATOR) >= 0;
    }

    /** The path after the first segment, or null where there is none. */
    public String getRemainder() {
        int index = path == null ? -1 : path.indexOf(SEPARATOR);
        return index < 0 ? null : path.substring(index + 1);
    }

    /**
     * Whether the reference points at a field of an element rather than at the element: its path
     * starts with the element's id.
     */
    public boolean isField() {
        return field;
    }

    /** The same path as a reference to a field. */
    public ModelReference toFieldReference() {
        ModelReference reference = new ModelReference(path);
        reference.field = true;
        reference.uri = uri;
        return reference;
    }

    /** "field" for a field reference, else "model". */
    public String getType() {
        return field ? "field" : "model";
    }

    /** The name of the property that holds the reference, such as "qualifier"; null where unknown. */
    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /** The file or project the path is read in; null for the project that holds the reference. */
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /** The element the reference points at, where it was resolved; else null. */
    public ModelElement3 getTarget() {
        return target;
    }

    /** The task the reference points at, or null. */
    public Task getTask() {
        return target instanceof Task ? (Task) target : null;
    }

    /** The repository of what it points at: its target's, else its diagram's project's. */
    public ModelRepository2 getModelRepository() {
        if (target != null)
            return target.getModelRepository();
        return diagram != null && diagram.getProject() != null ? diagram.getProject().getRepository() : null;
    }

    public void setTarget(ModelElement3 target) {
        this.target = target;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ModelReference)) {
            return false;
        }
        ModelReference reference = (ModelReference) other;
        return field == reference.field && (path == null ? reference.path == null : path.equals(reference.path))
                && (uri == null ? reference.uri == null : uri.equals(reference.uri));
    }

    @Override
    public int hashCode() {
        return (path == null ? 0 : path.hashCode()) * 31 + (field ? 1 : 0);
    }

    @Override
    public String toString() {
        return path;
    }
}
