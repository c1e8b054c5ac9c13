/*
 * Section that writes an img tag for image model elements and writes nothing for any other
 * element. It finds the element's image diagram element, turns that element's source into a URL
 * according to its source type, and emits the tag only when a URL results.
 */
package app.report.layout;

import app.diagram.DiagramElement;
import app.doc.tables.Section2;
import app.htmlelement.Container2;
import app.htmlelement.RawHtml;
import app.model.ImageModelElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelView;
import app.export.ExportOutput;
import app.project.Project2;
import app.report.export.ReportContext;
import app.shapes.PathUtil;

/**
* An image element renderer
**/
class ImageElement extends Section2 {

	public ImageElement() { super(46); }

	@Override
	public void render(Container2 target, ModelElement3 element, ReportContext context) {
		if(!(element instanceof ImageModelElement))
			return;

		// resolve image
		PathUtil ds = null;

		// Lookup order: the master view in the repository root model's diagrams, then in the
		// context project's diagrams, then the first view whose diagram element is a PathUtil.
		ModelRepository2 repo = element.getModelRepository();
		if(repo != null) {
			DiagramElement de = element.getMasterModelViewDiagramElement(repo.getRootModel().getDiagramModel());
			if(de instanceof PathUtil)
				ds = (PathUtil)de;
			}

		if(ds == null) {
			DiagramElement de = element.getMasterModelViewDiagramElement(context.getProject().getDiagramModel());
			if(de instanceof PathUtil)
				ds = (PathUtil)de;
			}

		if(ds == null) {
			// lookup any image diagram element
			for(ModelView view : element.toModelViewArray()) {
				// The instanceof test also rules out a null diagram element.
				if(view.getDiagramElement() instanceof DiagramElement) {
					DiagramElement de = view.getDiagramElement();
					if(de instanceof PathUtil) {
						ds = (PathUtil)de;
						break;
						}
					}
				}
			}

		// render image
		if(ds != null) {
			String src = null;
			// Type 0 links the image name through its diagram's project and the output directory;
			// type 1 resolves a file path through the exporter output stored in the context; any
			// other type leaves src null, so no tag is written.
			switch(ds.getSourceType()) {
				case 0:
					src = ds.getImageName();

					Project2 prj = ds.getDiagram().getProject();
					String link = context.getLinkBuilder().linkFor(prj, src, context.getSettings().getOutputDirectory());

					// A null link clears src, so no tag is written.
					if(link != null) { src = "../" + link; }
					else { src = null; }
					break;

				case 1:
					ExportOutput out = (ExportOutput) context.getProperty("env_project_exporter_output");
					src = ds.getFilePath();
					if(src != null && src.length() > 0) {
						String fpath = out.resolvePath(src);

						if(context.getSettings().isWebLinks()) {
							if(fpath == null || fpath.length() == 0) { src = fpath; }
							else {
								link = context.getLinkBuilder().linkFor(fpath,
										context.getSettings().getOutputDirectory(), true);
								if(link != null) { src = "../" + link; }
								else src = null;
							}
						}
						else { src = "file:///" + fpath; }
					}
					else { src = null; }
					break;
			}

			// add IMG tag
			if(src != null) { target.addChild(new RawHtml("<img class=\"Image\" src=\"" + src + "\"/>")); }
		}
	}

}
