/*
 * Base for per-activity exporters; write returns true once it has written the given node.
 */
package app.bpel;

import app.diagram.model.DiagramNode;
import app.ide.ModelUtil;
import app.xml.XmlElement;

public abstract class ActivityWriter extends ModelUtil {

	public abstract boolean write(DiagramNode node, XmlElement parent, ActivityWriters activityWriters,
			ExportContext context);

}
