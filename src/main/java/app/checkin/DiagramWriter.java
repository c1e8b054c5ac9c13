/*
 * Declares what a per-kind check-in handler must do. It reports its kind and its render and edit
 * capabilities, builds its node for the check-in tree, creates a diagram model from a provider,
 * embeds images through a modifications archive or an archive writer, and creates a serialized
 * result entry. Each default method only forwards to one abstract method, so an implementer
 * defines the eleven abstract ones and every alias name follows.
 */
package app.checkin;

import java.io.IOException;

import javax.swing.tree.DefaultMutableTreeNode;

import app.checkin.serial.ResultBase;
import app.files.ModificationsArchive;
import app.model.editor.CheckinTreePanel;
import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.codesync5.ModelException;
import app.model.ModelDefinition;

public interface DiagramWriter {

	public int getKind();

	public DefaultMutableTreeNode buildTree(CheckinTreePanel panel, boolean[] req);
	
	public DiagramModel createView(ModelProvider view);
	public boolean supportsRender();
	public boolean supportsEdit();

	public void embedImage(ModelElement2 element, ModelDefinition diagram, ModificationsArchive archive, int v1);
	public void embedImageWithCompression(ModelElement2 element, ModelDefinition diagram, ModificationsArchive archive, int v1, boolean record);
	
	public void embedImageChanges(ModelElement2 element, ModelDefinition oldImage, ModelDefinition newImage, ModificationsArchive archive, ArchiveWriter writer, int type);

	public void embedImageChangesWithCompression(ModelElement2 diagram, ModelDefinition oldImage, ModelDefinition newImage,
			ModificationsArchive archive, ArchiveWriter writer, int op, boolean record);
	 
	public void writeEmbeddedImage(ModelElement2 diagram, ModelDefinition image, ArchiveWriter writer);

	public ResultBase createEntry(ModelElement2 element, ArchiveWriter writer, ChangeBuckets buckets,
			ModelProvider elementRef, ModificationsArchive archive) throws IOException, ModelException;

	// The names the check-in tree, the project comparator and the model merger call.

	default DefaultMutableTreeNode resolveCategory(CheckinTreePanel panel, boolean[] req) {
		return buildTree(panel, req);
	}

	default void loadAdded(ModelElement2 element, ModelDefinition diagram, ModificationsArchive archive, int v1, boolean record) {
		// The record flag is passed on unchanged as the compression flag, so its effect is
		// whatever the implementation's embedImageWithCompression gives it.
		embedImageWithCompression(element, diagram, archive, v1, record);
	}

	default void apply(ModelElement2 diagram, ModelDefinition image, ArchiveWriter writer) {
		writeEmbeddedImage(diagram, image, writer);
	}

	/** The kind's level, which the conflict tree's icons are drawn for (1 models, 2 diagrams, 3 shapes). */
	default int getDepth() {
		// The depth is the kind value itself, so changing an implementation's getKind also changes
		// the icon level the conflict tree draws.
		return getKind();
	}

	/** Elements of a rendered kind (diagrams, shapes) are never paired by name. */
	default boolean isUnmatchable() {
		return supportsRender();
	}

	/** Elements of an editable kind (models) are checked for duplicate names. */
	default boolean checksDuplicateName() {
		return supportsEdit();
	}

	default DiagramModel getIndex(ModelProvider view) {
		// These four aliases each return createView's result directly and add no caching or
		// copying of their own, so two calls behave exactly like two createView calls.
		return createView(view);
	}

	default DiagramModel build(ModelProvider view) {
		return createView(view);
	}

	default DiagramModel read(ModelProvider view) {
		return createView(view);
	}

	default DiagramModel createModel(ModelProvider view) {
		return createView(view);
	}
}
