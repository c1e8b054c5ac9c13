/*
 * Menu listener that creates a child node under a model element. When fired, it forwards its
 * stored model, project, navigator, name and optional alias unchanged to
 * TreeActions.createChildNode, so all creation logic lives there.
 */
package app.tree.menu;

class ModelCommandListener implements java.awt.event.ActionListener { // modifiers: ACC_SUPER 
    private final app.model.ModelElement3 model; // modifiers: ACC_PRIVATE ACC_FINAL 
    private final app.project.Project2 element; // modifiers: ACC_PRIVATE ACC_FINAL 
    private final app.navigator.DiagramNavigator owner; // modifiers: ACC_PRIVATE ACC_FINAL 
    private final String name; // modifiers: ACC_PRIVATE ACC_FINAL 
    private final String alias; // modifiers: ACC_PRIVATE ACC_FINAL 

    public ModelCommandListener(app.model.ModelElement3 model, app.project.Project2 element, app.navigator.DiagramNavigator owner, String name) {
        // Callers with no alias get null, which reaches createChildNode as is; for example, a name
        // of "Package" with no alias arrives as ("Package", null).
        this(model, element, owner, name, null);
    }

    public ModelCommandListener(app.model.ModelElement3 model, app.project.Project2 element, app.navigator.DiagramNavigator owner, String name, String alias) {
        super();
        this.model = model;
        this.element = element;
        this.owner = owner;
        this.name = name;
        this.alias = alias;
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        TreeActions.createChildNode(model, element, owner, name, alias);
    }

}
