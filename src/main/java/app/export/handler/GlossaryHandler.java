/*
 * Builds a glossary view. It starts from the diagram header row given by buildElementInfo and
 * collapses it. It then adds every Glossary element in the diagram's repository that the options
 * allow, sorted by nickname, and passes each one to a processor created for its model type.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.export7.DiagramNode;
import app.export7.ExportOptions;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class GlossaryHandler extends ElementExportHandler {

	@Override
	public DiagramNode buildView(Diagram2 inDiagram, ExportOptions inOptions, ModelRepository2 inRepository) {
		DiagramNode info = buildElementInfo(inDiagram, inOptions);
		// When editable flags exist, the second header column is made read-only; given
		// buildElementInfo's column order, that column is Name.
		boolean flags[] = info.getEditable();
		if (flags != null) {
			flags[1] = false;
		}
		info.setExpanded(false);
		Iterator iterator = inDiagram.getModelRepository().getElementsOfType("Glossary");
		if (iterator != null) {
			List alist = new ArrayList();
			while (iterator.hasNext()) {
				ModelElement3 rowElement =
				    (ModelElement3)iterator.next();
				if (inOptions.isAllowedFor(rowElement)) {
					alist.add(rowElement);
				}
			}
			// NicknameComparator puts null nicknames first and orders the rest by String
			// comparison.
			Collections.sort(alist, new NicknameComparator(this));
			ElementProcessor processor = null;
			int length = alist.size();
			for (int i = 0; i < length; i++) {
				ModelElement3 rowElement =
				    (ModelElement3)alist.get(i);
				String type = rowElement.getModelType();
				processor =
						ElementHandlerRegistry.getInstance().createHandler(type);
				processor.processModelElement(rowElement, info,
				                                            inOptions);
			}
		}
		return info;
	}

}
