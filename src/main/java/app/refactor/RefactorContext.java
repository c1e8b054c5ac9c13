package app.refactor;

import app.project.Project2;

/**
 * What a refactoring between a project and its referenced projects was started with: the project,
 * the tree or view it was started from, and whether that is the model explorer. Callers name the
 * kind of tree with their own enum; each constructor reads the explorer constant of its enum.
 */
public class RefactorContext {
    private final boolean fromModelExplorer;
    private final Project2 project;
    private final Object source;

    public RefactorContext(RefactorSource kind, Project2 project, Object source) {
        this(kind == RefactorSource.MODEL_EXPLORER, project, source);
    }

    public RefactorContext(RefactorScope kind, Project2 project, Object source) {
        this(kind == RefactorScope.MODEL_EXPLORER, project, source);
    }

    public RefactorContext(TargetType kind, Project2 project, Object source) {
        this(kind == TargetType.EXPLORER, project, source);
    }

    public RefactorContext(TreeKind kind, Project2 project, Object source) {
        this(kind == TreeKind.MODEL_EXPLORER, project, source);
    }

    public RefactorContext(RefactorMode kind, Project2 project, Object source) {
        this(kind == RefactorMode.TREE, project, source);
    }

    private RefactorContext(boolean fromModelExplorer, Project2 project, Object source) {
        this.fromModelExplorer = fromModelExplorer;
        this.project = project;
        this.source = source;
    }

    public boolean isFromModelExplorer() {
        return fromModelExplorer;
    }

    public Project2 getProject() {
        return project;
    }

    /** The tree or view the refactoring was started from; repainted when it is done. */
    public Object getSource() {
        return source;
    }
}
