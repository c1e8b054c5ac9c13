/*
 * Creates one imported diagram and settles it under the model of its owner. create takes the
 * diagram from newNode, which must not return null. It then copies the name, documentation, zoom
 * and, for activity diagrams, feature flags from the data. finish adds the diagram to its owner's
 * model and runs onFinish. It then shifts every node and connector so no coordinate stays
 * negative, and finally queues a SequenceNumberer to reassign z-orders.
 */
package app.diagram.importer;

import java.awt.Point;

import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model14.Diagram2;
import app.model14.Element2;
import app.text.TextUtils;
import app.view.ActivityDiagramUI;
import app.diagram.Connector;
import app.view.DiagramNode;

public abstract class NodeBuilder implements ViewBuilder {	
	private app.diagram.Diagram2 node;
	
	private Diagram2 nodeData;
	
	public final void setNodeData(Diagram2 data) {
		nodeData = data;
	}
	
	@Override
	public final void build(ImportContext context) {
		onBuild(context);
	}

	@Override
	public final boolean create(ImportContext context) {
		app.diagram.Diagram2 d = node = newNode(context);
		Diagram2 data = getNodeData();
		
		// The data's type field supplies the diagram name.
		d.setName(data.getType());
		
		String documentation = ModelObjectBuilder.wrapHtml(data.getAuthor());
		if (documentation != null && documentation.length() > 0) {
			// Documentation goes into the project key store under the diagram's id and also onto
			// the diagram as plain text.
			KeyBuilder.build(documentation, context.getProject().getProject().getKeyStore(), "documentation", d.getId());
			d.setDocumentation(TextUtils.toPlainText(documentation));
		}
        
		// Zoom arrives as a percentage; for example, 150 becomes 1.5.
		d.setZoom(data.getZoom() / 100.0f);

		if (d instanceof ActivityDiagramUI) {
			ActivityDiagramUI ad = (ActivityDiagramUI)d;
			// switch on all sixteen low feature flags
			int spot = 0 | 1 | 2 | 4 | 8 | 0x10 | 0x20 | 0x40 | 0x80 | 0x100 | 0x200 | 0x400 | 0x800 | 0x1000
					| 0x2000 | 0x4000 | 0x8000;
			
			// The OR keeps any higher flags already set.
			ad.setFeatureFlags(ad.getFeatureFlags() | spot);
		}
		
		return true;
	}

	@Override
	public final void finish(ImportContext context) {
		Element2 owner = getNodeData().getOwner();
		if (owner != null) {
			ModelElement3 e = context.findModel(owner);
			if (e != null) {
				e.addSubDiagram(getNode());
			}
		}

		// onFinish sees the coordinates as imported, before the shift below.
		onFinish(context);
		
		app.diagram.Diagram2 d = getNode();
		
		if (d != null) {
			// The offsets start at 0 and only go down, so they end as the smallest negative x and
			// y or stay 0. For example, a leftmost node at x = -30 gives w = -30, and every x then
			// moves right by 30.
			int w = 0;
			int h = 0;

			DiagramNode[] items = d.getNodes();
			if (items != null) {
				for (DiagramNode n : items) {
					w = Math.min(w, n.getX());
					h = Math.min(h, n.getY());
				}
			}
			
			if (w < 0 || h < 0) {
				items = d.getNodes();
				if (items != null) {
					for (DiagramNode n : items) {
						n.setX(n.getX() - w);
						n.setY(n.getY() - h);
					}
				}
				
				Connector[] connections = d.getConnectors();
				if (connections != null) {
					for (Connector c : connections) {
						c.setX(c.getX() - w);
						c.setY(c.getY() - h);
						
						// The bend points are read out, cleared from the connector, shifted and
						// added back one by one.
						Point[] bendPoints = c.getPoints();
						if (bendPoints != null && bendPoints.length > 0) {
							c.clearPoints();
							for (Point pt : bendPoints) {
								pt.x -= w;
								pt.y -= h;
								c.addPoint(pt);
							}
						}
					}
				}
			}
		}
		
		d = getNode();
		if (d != null) {
			// Numbering is queued on the context rather than run here.
			context.addDeferredTask(new SequenceNumberer(d));
		}
	}

	public final app.diagram.Diagram2 getNode() {
		return node;
	}
	
	public final Diagram2 getNodeData() {
		return nodeData;
	}
	
	protected abstract app.diagram.Diagram2 newNode(ImportContext context);

	protected abstract void onBuild(ImportContext context);	
	protected abstract void onFinish(ImportContext context);
}
