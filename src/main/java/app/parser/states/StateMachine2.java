package app.parser.states;

import java.util.ArrayList;
import java.util.List;

/**
 * A state machine model, the owner of its maps (StateElement): the class and package its code
 * belongs to (%class, %package), the state it starts in (%start, as Map::State) and the access
 * of its class (%access).
 */
public final class StateMachine2 extends NamedItem {
    private final List elements = new ArrayList();
    private String className;
    private String packageName;
    private String initialStateName;
    private String visibility;

    public StateMachine2(String name, int kind) {
        super(name, kind);
    }

    public List getElements() {
        return elements;
    }

    public void addElement(StateElement map) {
        elements.add(map);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getInitialStateName() {
        return initialStateName;
    }

    public void setInitialStateName(String initialStateName) {
        this.initialStateName = initialStateName;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    @Override
    public void accept(ModelVisitor visitor) {
        visitor.visit(this);
    }
}
