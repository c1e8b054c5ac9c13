/*
 * Tree node for one DiagramModel container. Its NamedNode elements become TypeNode children,
 * followed by its ConnectorNode entries as MemberNode children, with each group sorted by label
 * ignoring case. The node displays the container title with a package icon.
 */
package app.evneren;

import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.model.tree.ConnectorNode;
import app.model.tree.DiagramModel;
import app.model.tree.NamedNode;
import app.project.Project2;
import app.shapes.PackageIconSource;

class PackageNode extends DefaultMutableTreeNode implements IconProvider {
    public PackageNode(DiagramModel diagramModel, Project2 diagram) {
        super(diagramModel);
        NamedNode[] elements = diagramModel.getElements();
        if (elements != null) {
            // The sort works in place, so the model's elements array is reordered too.
            Arrays.sort(elements, new TypeNameComparator(this));
            for (NamedNode child : elements) {
                add(new TypeNode(child, diagram));
            }
        }
        ConnectorNode[] diagrams = diagramModel.getConnectors();
        if (diagrams != null) {
            Arrays.sort(diagrams, new MemberNameComparator(this));
            for (ConnectorNode child : diagrams) {
                // Members are added after types, so every type precedes every member whatever
                // their names.
                add(new MemberNode(child, diagram));
            }
        }
    }

    public Icon getIcon() {
        // A new icon is built on each call rather than cached.
        return new IconWrapper(IconFactory
            .create(new PackageIconSource()));
    }

    @Override
    public String toString() {
        DiagramModel m = (DiagramModel) getUserObject();
        return m.getTitle();
    }
}
