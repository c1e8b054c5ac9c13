package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.ArtifactElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * Handles the import of an Artifact.
 */
public class ArtifactReader extends ModelElementImporter implements XmiTagNames {

	@Override
	protected void loadNested(XmlElement x, DiagramContext ctx) {
		// The tag name is spelled "childrens" here and in createArtifact; both places must match.
		final XmlElement child = x.child("childrens", 0);
		if(child != null) {
			final Iterator< ? > it = child.children();
			if(it != null) {
				final XmiImporter rep = ctx.getRepository();
				// read all
				while(it.hasNext()) {
					final XmlElement xe = (XmlElement)it.next();
					rep.resolveElement(xe, ctx);
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement x, ModelElement3 owner, ModelProperty rel, DiagramContext ctx) {
		return createArtifact(x, owner, rel, ctx);
	}

	@Override
	protected void finishNested(DiagramContext ctx) {
	}

	/**
	 * Instantiate an Artifact.
	 * @param x the XML fragment
	 * @param owner the owner (predecessor)
	 * @param rel the owning property, may be null
	 * @param ctx the context
	 * @return the Artifact
	 */
	private ModelElement3 createArtifact(XmlElement x, ModelElement3 owner, ModelProperty rel, DiagramContext ctx) {
		// The cast assumes the "Artifact" model type is created as an ArtifactElement; if it is
		// not, a ClassCastException is thrown.
		final ArtifactElement av = (ArtifactElement)createForHandle(x, "Artifact", UseCaseXmiReader.readName(x), ctx, owner, rel, this);

		UseCaseXmiReader.importName(x, av, ctx);
		final String fn = x.attribute("fileName", null);
		// A missing fileName attribute leaves the default file name unchanged.
		if(fn != null) {
			av.setFileName(fn);
		}
		final XmlElement child = x.child("childrens", 0);
		if(child != null) {
			final Iterator< ? > it = child.children();
			if(it != null) {
				final XmiImporter rep = ctx.getRepository();
				// read all
				while(it.hasNext()) {
					final XmlElement xe = (XmlElement)it.next();
					// In loadNested the same children are resolved without an owner; here the
					// artifact becomes their owner.
					rep.resolveOwnedElement(xe, av, null, ctx);
				}
			}
		}

		return av;
	}

}
