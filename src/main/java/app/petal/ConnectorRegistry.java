/*
 * Builds a tree of connector groups from petal objects, indexing each group both by its own object
 * and by a target object so later objects can find their parent group. resolveConnector creates a
 * group the first time it sees an object. It attaches the group at once when the parent group is
 * already known; otherwise it records the parent for later. linkPendingConnectors, called once all
 * objects are resolved, attaches those deferred groups or hands them to the project's connector
 * cache as top-level groups.
 */
package app.petal;

import cb.petal.PetalObject;

import java.util.HashMap;
import java.util.Iterator;

import app.connector.ConnectorCache;
import app.connector.ConnectorGroup;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;

public class ConnectorRegistry {

    private final DiagramModel2 project;
    private ConnectorCache connectorFactory;
    /**
     * Group per petal object, filled by createConnector and registerConnector; also searched for
     * an object's own parent when no explicit parent is given.
     */
    private final HashMap connectorsByObject;
    /**
     * Group per target object passed to resolveConnector; searched when an explicit parent is
     * given.
     */
    private final HashMap connectorsByTarget;
    /**
     * Objects whose parent group was unknown when their group was created, mapped to the parent
     * they named, which may be null.
     */
    private final HashMap pendingParents;

    public ConnectorRegistry(DiagramModel2 project) {
        this.project = project;
        connectorFactory = project.getConnectorCache();
        connectorsByObject = new HashMap();
        connectorsByTarget = new HashMap();
        pendingParents = new HashMap();
    }

    public ConnectorGroup resolveConnector(PetalObject po, ModelElement3 component, PetalObject parent,
            PetalObject target, Diagram2 diagram) {
        // A repeated call for the same object reuses its group, so only the diagram and the target
        // index are updated.
        ConnectorGroup connector = (ConnectorGroup) connectorsByObject.get(po);
        if (connector == null) {
            ConnectorGroup supercon = findParentConnector(po, parent);
            if (supercon != null) {
                connector = createConnector(po, component);
                supercon.addChild(connector);
            } else {
                connector = createConnector(po, component);
                pendingParents.put(po, parent);
            }
        }

        if (connector != null) {
            connector.setDiagram(diagram);
            connectorsByTarget.put(target, connector);
        }

        return connector;
    }

    public void registerConnector(PetalObject original, ConnectorGroup con) {
        connectorsByObject.put(original, con);
    }

    private ConnectorGroup findParentConnector(PetalObject po, PetalObject parent) {
        ConnectorGroup result;
        // An explicit parent is looked up among targets. Without one, the object's own parent in
        // the petal tree is looked up among objects.
        if (parent != null)
            result = (ConnectorGroup) connectorsByTarget.get(parent);
        else
            result = (ConnectorGroup) connectorsByObject.get(po.getParent());
        return result;
    }

    private ConnectorGroup createConnector(PetalObject po, ModelElement3 component) {
        final ConnectorGroup connector = new ConnectorGroup(project.nextId());
        connector.setName(component.getName());
        connectorsByObject.put(po, connector);
        return connector;
    }

    public void linkPendingConnectors() {
        Iterator pendings = pendingParents.keySet().iterator();
        while (pendings.hasNext()) {
            PetalObject po = (PetalObject) pendings.next();
            PetalObject parent = (PetalObject) pendingParents.get(po);
            ConnectorGroup supercon = findParentConnector(po, parent);
            ConnectorGroup con = (ConnectorGroup) connectorsByObject.get(po);
            // Groups whose parent still cannot be found are added to the connector cache as
            // top-level groups.
            if (supercon == null)
                connectorFactory.addConnector(con);
            else
                supercon.addChild(con);
        }
    }
}
