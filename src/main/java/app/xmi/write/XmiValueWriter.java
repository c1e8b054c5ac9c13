/*
 * Extends the diagram reader so that, once the base class has linked the related diagram, that
 * diagram's common data is written into the same handle's XMI extension under the xmi:value tag.
 * The writer used is the one the registry returns for the diagram's writer key.
 */
package app.xmi.write;

import app.diagram.writers.DiagramWriter;
import app.diagram.writers.DiagramWriterRegistry;
import app.diagram12.DiagramContext;
import app.xmi.diagram2.DiagramReader;
import app.xmi.util.XmiUtil;
import app.diagram.Diagram2;
import app.xml.XmlElement;

public class XmiValueWriter extends DiagramReader
{   

	@Override
	protected void linkRelatedDiagram(XmlElement handle, DiagramContext context) 
	{
		// The base link runs first, because getDiagram is read straight after it.
		super.linkRelatedDiagram(handle, context);
		Diagram2 elem = super.getDiagram();
		if(elem!=null)
		{
			// A new registry is built on each call. When no diagram is linked or no writer matches
			// the key, nothing is written.
			DiagramWriterRegistry registry = new DiagramWriterRegistry();
			DiagramWriter diagramWriter = registry.getWriter(elem.getWriterKey());
			if(diagramWriter!=null)
			{
				XmlElement extHandle = XmiUtil.getExtension(handle);
				diagramWriter.writeCommon(elem, extHandle, "xmi:value", context);
			}
		}
	}
}
