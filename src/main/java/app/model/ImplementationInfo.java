package app.model;

/**
 * The implementation class of a generated entity (a class stereotyped "ORM Implementation"): its
 * name, package and operations, owned by the entity's module, which keeps it as its meta class.
 */
public class ImplementationInfo extends Association2 {

    public ImplementationInfo(Workspace2 workspace) {
        super(workspace);
    }

    /** The entity's module that this implementation class belongs to. */
    public void setModule(Module2 module) {
        setOwner(module);
    }
}
