/*
 * A JTable bound to the given ProjectTableModel, keeping the dependency dialog that owns it.
 */
package app.branch;

import javax.swing.JTable;

public class ProjectTable extends JTable {
    private final ProjectTableModel model;

    public ProjectTable(DependencyResolveDialog owner, ProjectTableModel model) {
        super();
        this.owner = owner;
        this.model = model;
        setModel(model);
    }

    final DependencyResolveDialog owner;
}
