/*
 * Holds an ordered chain of activity writers and drives a whole export. getOnlyChild has
 * ProcessWriter fill the context's output document and returns it, and writeActivity offers one
 * node to each writer in turn until one reports that it wrote something. A node that no writer
 * accepts produces no output.
 */
package app.bpel;

import java.util.ArrayList;
import java.util.Iterator;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.diagram.model.DiagramNode;
import app.ide.ModelUtil;

public class ActivityWriters extends ModelUtil {

	private ArrayList writers;

	/**
	 * Order matters because the first writer whose write returns true wins, so AssignWriter is
	 * tried before EmptyWriter.
	 */
	public ActivityWriters() {
		writers = new ArrayList();
		addWriter(new ReceiveTranslator());
		addWriter(new InvokeWriter());
		addWriter(new ReplyTranslator());
		addWriter(new AssignWriter());
		addWriter(new EmptyWriter());
		addWriter(new ThrowTranslator());
		addWriter(new TerminateTranslator());
		addWriter(new WaitTranslator());
		addWriter(new CompensateWriter());
	}

	private void addWriter(ActivityWriter writer) {
		writers.add(writer);
	}

	public XmlDocument2 getOnlyChild(ExportContext context) {
		ProcessWriter.writeProcess(this, context);
		return context.getOutput();
	}

	public void writeActivity(DiagramNode node, XmlElement parent, ExportContext context) {
		for (Iterator writerIt = writers.iterator(); writerIt.hasNext();) {
			ActivityWriter writer = (ActivityWriter) writerIt.next();
			if (writer.write(node, parent, this, context)) {
				break;
			}
		}
	}

}
