/*
 * Builds the inline text for an association entry in a diagram PDF report as seven iText chunks:
 * sequence number, name, then the from-end and to-end model names in brackets joined by an arrow,
 * for example "3. owns (Order -> Customer)". The two base-class chunk builders, createModelChunks
 * and createChunksForModel, assemble the same seven pieces. They differ only in the flag that
 * decides whether the end names become internal links. Any missing step in the end lookup yields
 * an empty chunk, so the array length stays the same.
 */
package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Image;

import java.io.File;

import pdf.export.GenerationContext;
import v.modelsearch.ModelFinder;
import app.report.util.DiagramIndex;
import app.report.util.ReportFonts;
import app.xml.XmlElement;

public class AssociationRow extends AbstractElementCell {
	public AssociationRow(GenerationContext generationContext, XmlElement sourceElement, boolean nonCompact) {
		super(generationContext, sourceElement, nonCompact, "", "");
	}

	/**
	 * Reads the sequenceNumber model property's value and appends a dot and a space, so "3"
	 * becomes "3. ". A missing property or an empty value gives an empty body-font chunk rather
	 * than null, so the slot is still filled.
	 */
	private Chunk sequenceNumberChunk(XmlElement associationElement) {
		XmlElement seqModelProp = ModelFinder.findModelProperty(associationElement, "sequenceNumber");
		if (seqModelProp != null) {
			final String seqNum = seqModelProp.getAttribute("value");
			if (seqNum.length() > 0) {
				final String numberedSequence = seqNum.concat(". ");
				return new Chunk(numberedSequence, ReportFonts.getInstance().getBodyFont());
			}
		}
		return new Chunk("", ReportFonts.getInstance().getBodyFont());
	}

	/**
	 * A missing name attribute falls back to an empty string, so the chunk text is never null.
	 */
	private Chunk nameChunk(XmlElement associationElement) {
		final String name = associationElement.getAttributeOrDefault("name", "");
		return new Chunk(name, ReportFonts.getInstance().getBodyFont());
	}

	/**
	 * Follows the first FromEnd child, its Model child and the EndModelElement property's
	 * ModelRef. The name becomes a link-font chunk that jumps to a local destination named by the
	 * model id only when the diagram index holds that id and the flag is true. Otherwise it is
	 * plain body text. An absent FromEnd or EndModelElement gives an empty chunk.
	 */
	private Chunk fromEndChunk(XmlElement associationElement, DiagramIndex diaIndex, boolean isCompact) {
		final XmlElement fromEndEl = associationElement.getChild("FromEnd", 0);
		if (fromEndEl != null) {
			final XmlElement mel = fromEndEl.getChild("Model", 0);
			final XmlElement xmlElement = ModelFinder.findModelProperty(mel, "EndModelElement");
			if (xmlElement != null) {
				final XmlElement modelRef = xmlElement.getChild("ModelRef", 0);
				final String modelId = modelRef.getAttribute("id");
				if(diaIndex.containsModelId(modelId) && isCompact) {
					final String modelName = modelRef.getAttribute("name");
					return new Chunk(modelName, ReportFonts.getInstance().getLinkFont()).setLocalGoto(modelId);
				}
				else {
					final String modelName = modelRef.getAttribute("name");
					return new Chunk(modelName, ReportFonts.getInstance().getBodyFont());
				}
			}
		}
		return new Chunk("", ReportFonts.getInstance().getBodyFont());
	}

	/**
	 * Uses the same lookup and link rule as fromEndChunk, applied to the first ToEnd child.
	 */
	private Chunk toEndChunk(XmlElement associationElement, DiagramIndex diaIndex, boolean isCompact) {
		final XmlElement toEndEl = associationElement.getChild("ToEnd", 0);
		if (toEndEl != null) {
			final XmlElement mel = toEndEl.getChild("Model", 0);
			final XmlElement xmlElement = ModelFinder.findModelProperty(mel, "EndModelElement");
			if (xmlElement != null) {
				final XmlElement modelRef = xmlElement.getChild("ModelRef", 0);
				final String modelId = modelRef.getAttribute("id");
				if (diaIndex.containsModelId(modelId) && isCompact) {
					final String modelName = modelRef.getAttribute("name");
					return new Chunk(modelName, ReportFonts.getInstance().getLinkFont()).setLocalGoto(modelId);
				}
				else {
					final String modelName = modelRef.getAttribute("name");
					return new Chunk(modelName, ReportFonts.getInstance().getBodyFont());
				}
			}
		}
		return new Chunk("", ReportFonts.getInstance().getBodyFont());
	}

	@Override
	protected Chunk[] createChunks(GenerationContext generationContext, String value, String style, String referenceId, String className) {
		return null;
	}

	@Override
	protected Image createIconForModel(String imageName, XmlElement modelElement, File pageImageDir) {
		return loadModelImage(imageName, modelElement, pageImageDir);
	}

	@Override
	protected Chunk[] createPartChunks(GenerationContext generationContext, 
				String name,
				String modelType,
				String value,
				String bookmarkId,
				String className) {
		return new Chunk[0];
	}

	@Override
	protected Image createIconForPath(String imageName, String className, File pageImageDir) {
		return null;
	}

	/**
	 * The literal " (", " -> " and ")" chunks use the body font, so only linked end names differ
	 * in style.
	 */
	@Override
	protected Chunk[] createModelChunks(GenerationContext genCtx, XmlElement element) {
		final Chunk seqNum = sequenceNumberChunk(element);
		final Chunk name = nameChunk(element);
		final Chunk openBr = new Chunk(" (", ReportFonts.getInstance().getBodyFont());
		// Links here need both the spec's linking option and the inherited compact flag.
		final Chunk fromEnd = fromEndChunk(element, genCtx.getDiagramIndex(), genCtx.getSpec().getDiagramOptions().isLinkingEnabled() && compact);
		final Chunk arrow = new Chunk(" -> ", ReportFonts.getInstance().getBodyFont());
		final Chunk toEnd = toEndChunk(element, genCtx.getDiagramIndex(), genCtx.getSpec().getDiagramOptions().isLinkingEnabled() && compact);
		final Chunk closBr = new Chunk(")", ReportFonts.getInstance().getBodyFont());
		return new Chunk[] {seqNum, name, openBr, fromEnd, arrow, toEnd, closBr };
	}

	@Override
	protected Chunk[] createChunksForModel(GenerationContext genCtx, XmlElement ele, String sectionId, String prefix) {
		final Chunk seqNum = sequenceNumberChunk(ele);
		final Chunk name = nameChunk(ele);
		final Chunk openBr = new Chunk(" (", ReportFonts.getInstance().getBodyFont());
		// Unlike createModelChunks, the diagram linking option is not consulted here, so ends link
		// whenever compact is set and the id is indexed.
		final Chunk fromEnd = fromEndChunk(ele, genCtx.getDiagramIndex(), compact);
		final Chunk arrow = new Chunk(" -> ", ReportFonts.getInstance().getBodyFont());
		final Chunk toEnd = toEndChunk(ele, genCtx.getDiagramIndex(), compact);
		final Chunk closBr = new Chunk(")", ReportFonts.getInstance().getBodyFont());
		return new Chunk[] {seqNum, name, openBr, fromEnd, arrow, toEnd, closBr };
	}
}
