/*
 * Mutable description of one layout run, which DiagramAutoLayout reads and then writes its outcome
 * into. It carries the diagram, an optional component, a kind ('D' for the whole diagram, 'S' for
 * a selection), the requested action, a scope, a phase, a LayoutParams filter and a selection-only
 * flag. After the run, resolveAction stores the outcome and folds concrete styles into the 'm' or
 * 'l' groups.
 */
package diagram.layout;

import java.awt.Component;

import app.core.StyleHolder;
import app.diagram.model3.Diagram2;

public class LayoutRequest implements StyleHolder
{
    /**
     * Scope values; '1' is the default that the shorter constructors pass.
     */
    public static final char MODE_1 = '1';
    public static final char MODE_2 = '2';
    public static final char TYPE_DIAGRAM = 'D';
    public static final char TYPE_SELECTION = 'S';
    /**
     * Phase values: 'a' is the field default, layoutAt uses 'b' and layoutDiagram uses 'c'.
     */
    public static final char MODE_A = 'a';
    public static final char MODE_B = 'b';
    public static final char MODE_C = 'c';
    /**
     * The resolved action that DiagramAutoLayout records when a run fails.
     */
    public static final char NO_ACTION = '-';
    private char kind;
    private char scope = '1';
    private Diagram2 diagram;
    private Component component;
    private char action;
    private char phase = 'a';
    /**
     * Holds the char 0 until resolveAction is called.
     */
    private char resolvedAction;
    private LayoutParams filter;
    private boolean selectionOnly = false;
    
    /**
     * Copies every field except phase and resolvedAction, so the copy starts in phase 'a' with no
     * resolved action.
     */
    public LayoutRequest(final LayoutRequest layoutRequest) {
        this(layoutRequest.getDiagram(), layoutRequest.getComponent(), layoutRequest.getKind(), layoutRequest.getAction(), layoutRequest.getScope(), layoutRequest.getFilter(), layoutRequest.isSelectionOnly());
    }
    
    /**
     * Uses scope '1', no filter and selectionOnly false.
     */
    public LayoutRequest(final Diagram2 diagram, final Component component, final char kind, final char action) {
        this(diagram, component, kind, action, '1', null);
    }
    
    public LayoutRequest(final Diagram2 diagram, final Component component, final char kind, final char action, final char scope) {
        this(diagram, component, kind, action, scope, null);
    }
    
    public LayoutRequest(final Diagram2 diagram, final Component component, final char kind, final char action, final char scope, final LayoutParams filter) {
        this(diagram, component, kind, action, scope, filter, false);
    }
    
    public LayoutRequest(final Diagram2 diagram, final Component component, final char kind, final char action, final char scope, final LayoutParams filter, final boolean selectionOnly) {
        this.kind = kind;
        this.diagram = diagram;
        this.component = component;
        this.action = action;
        this.scope = scope;
        this.filter = filter;
        this.selectionOnly = selectionOnly;
    }
    
    public final char getKind() {
        return this.kind;
    }
    
    public final void setKind(final char kind) {
        this.kind = kind;
    }
    
    public final Component getComponent() {
        return this.component;
    }
    
    public final void setComponent(final Component component) {
        this.component = component;
    }
    
    public final Diagram2 getDiagram() {
        return this.diagram;
    }
    
    public final void setDiagram(final Diagram2 diagram) {
        this.diagram = diagram;
    }
    
    public final char getAction() {
        return this.action;
    }
    
    public void setAction(final char action) {
        this.action = action;
    }
    
    public char getResolvedAction() {
        return this.resolvedAction;
    }
    
    public char getPhase() {
        return this.phase;
    }
    
    public void setPhase(final char phase) {
        this.phase = phase;
    }
    
    /**
     * 'e', 'f', 'g' and 'h' are recorded as 'm', and 'j' and 'k' as 'l'. Every other char,
     * including '-', 'p' and 'r', is stored as given. For example, a successful request with
     * action 'g' reads back 'm', which resolveStyle in DiagramAutoLayout maps to the head style.
     */
    public void resolveAction(final char action) {
        switch (action) {
            case 'f':
            case 'g':
            case 'h':
            case 'e': {
                this.resolvedAction = 'm';
                break;
            }
            case 'j':
            case 'k': {
                this.resolvedAction = 'l';
                break;
            }
            default: {
                this.resolvedAction = action;
                break;
            }
        }
    }
    
    public final char getScope() {
        return this.scope;
    }
    
    public final void setScope(final char scope) {
        this.scope = scope;
    }
    
    public void setFilter(final LayoutParams filter) {
        this.filter = filter;
    }
    
    public LayoutParams getFilter() {
        return this.filter;
    }
    
    public void setSelectionOnly(final boolean selectionOnly) {
        this.selectionOnly = selectionOnly;
    }
    
    public boolean isSelectionOnly() {
        return this.selectionOnly;
    }
}
