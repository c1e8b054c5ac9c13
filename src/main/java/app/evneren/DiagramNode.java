/*
 * Tree node that stands for a model folder holding one diagram, and shows that diagram in the
 * folder's place. The constructor caches the folder's first sub-diagram and attaches a
 * DiagramNodeListener to it. Expansion, sub-diagram add or remove events, and diagram changes
 * relayed by the listener all call replaceIfNeeded, which swaps this node for a factory-built node
 * once the folder no longer matches. getUserObject yields the diagram, while getModelElement still
 * reads the folder from the superclass. onDetach unregisters the folder and removes the listener.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.project.IconProvider;
import app.diagram.Diagram2;
import app.diagram.FreehandDiagramUI;
import java.beans.PropertyChangeListener;
import app.project.IconProvider;
import app.diagram.SettingElement;
import app.support.DiagramSupport;
import app.i18n.LanguageManager;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelFolder;
import app.altalix.IconLoader;
import app.galriza.DiagramModeSetting;
import app.galriza.DiagramModeSetting2;

public class DiagramNode extends ElementTreeNode {

    private Diagram2 diagram;

    public DiagramNode(ModelFolder element, DiagramModeSetting2 setting) {
        super(element, setting);
        // The folder must already hold at least one sub-diagram, or getSubDiagramAt(0) has nothing
        // to return.
        this.diagram = element.getSubDiagramAt(0);
        // diagramListener is a field initializer, so it has already run by this point and the
        // listener passed here is not null.
        this.diagram.addListener(this.diagramListener);
    }

    public Diagram2 getDiagram() {
        return this.diagram;
    }

    @Override
    public boolean acceptsChild(Object child) {
        // Diagrams are refused as children because this node itself already represents the
        // folder's diagram.
        if (child instanceof Diagram2) {
            return false;
        } else {
            return super.acceptsChild(child);
        }
    }

    @Override
    public void onExpand() {
        super.onExpand();
        this.replaceIfNeeded();
    }

    /**
     * Replaces this node with a regular node when the folder no longer holds exactly one diagram of the same name.
     */
    public boolean replaceIfNeeded() {
        // In a DiagramModeSetting context the node is never replaced.
        if (!(this.context instanceof DiagramModeSetting)) {
            ModelFolder folder = (ModelFolder) this.getModelElement();
            // For example, folder "Orders" holding one diagram "Orders" keeps this node, while a
            // second diagram or a diagram renamed "Orders2" triggers the swap.
            if (folder.subDiagramCount() != 1 || !folder.getName().equals(folder.getSubDiagramAt(0).getName())) {
                BaseTreeNode parent = (BaseTreeNode) this.getParent();
                // The index is read before removal so that the replacement goes back into the same
                // position under the parent.
                int index = parent.getIndex(this);
                parent.remove(this);
                BaseTreeNode replacement = NodeFactory2.getInstance().createNode(folder, this.context);
                parent.insert(replacement, index);
                // The new node is fresh, so its children are loaded right away.
                replacement.loadChildren();
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onPropertyChanged(PropertyChangeEvent event) {
        super.onPropertyChanged(event);
        String propertyName = event.getPropertyName();
        if ("subdiagramAdded".equals(propertyName) || "subdiagramRemoved".equals(propertyName)) {
            this.replaceIfNeeded();
        }

    }

    @Override
    public ModelElement3 getModelElement() {
        return (ModelElement3) super.getUserObject();
    }
    /**
     * Field initializers run before the constructor body, which is what lets the constructor
     * register this listener.
     */
    private PropertyChangeListener diagramListener = new DiagramNodeListener(this);

    @Override
    public Object getUserObject() {
        return this.getDiagram();
    }

    protected void onSubDiagramsChanged() {
        this.replaceIfNeeded();
    }

    @Override
    public String getKindName() {
        // Builds "title : type", where the type text is the diagram type formatted by IconProvider
        // and then translated.
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.diagram.getTitle());
        buffer.append(" : ");
        buffer.append(LanguageManager.getInstance().translate(IconProvider.getInstance().format(this.diagram.getDiagramType())));
        return buffer.toString();
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        this.unregisterModel(this.getModelElement());
        if (this.diagram != null) {
            this.diagram.removeListener(this.diagramListener);
        }

    }

    @Override
    public String getDisplayName() {
        return this.diagram.getTitle();
    }

    @Override
    public Icon getIcon(boolean expanded) {
        ImageIcon icon;
        // The checks run in order: a FreehandDiagramUI gets a fixed image, a SettingElement gets
        // the icon for its shape name, and any other diagram gets the icon for its diagram type.
        if (this.diagram instanceof FreehandDiagramUI) {
            icon = IconLoader.load("icons/JALTATOR/diagram/businessworkflow/BusinessWorkflowPaper.png");
        } else if (this.diagram instanceof SettingElement) {
            icon = DiagramSupport.getIcon(((SettingElement) this.diagram).getShapeName());
        } else {
            icon = IconProvider.getInstance().getIconForType(this.diagram.getDiagramType());
        }

        return icon;
    }
}
