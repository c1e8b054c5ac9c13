package app.codegen5;

import app.diagram.DiagramElement;
import app.diagram.source.PanelFactory;
import app.feature.RestrictedFeature;
import app.feature.ReversibleClassList;
import app.model.ModelElement3;
import app.talmeza.GenerateItem;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;
import v.callback.ViewHandler;

/**
 * A generator session as the code model hands its items to it: an element is exported into the
 * holder of its code, or removed (flagged, or with the flag off); the engine hands its generate and
 * reverse calls to it.
 */
public interface CodeGenerator {

	void onExport(NodeHolder parent, ElementNode node, boolean flagged);

	void onExportDefault(NodeHolder parent, ElementNode node);

	void onRemoveFlagged(GenerateItem node, boolean flagged);

	void onRemove(GenerateItem node);

	RestrictedFeature generate(ViewHandler vh, CodeGenerateOptions opt, PanelFactory df, boolean partial);

	RestrictedFeature generate(DiagramElement diag, ViewHandler vh, CodeGenerateOptions opt, PanelFactory df,
			boolean partial);

	RestrictedFeature generate(DiagramElement[] diag, ViewHandler vh, CodeGenerateOptions opt, PanelFactory df,
			boolean partial);

	ReversibleClassList generateReport(ViewHandler vh, CodeReverseOptions opt);

	ReversibleClassList generateReport(String[] packagePath, ViewHandler vh, CodeReverseOptions opt);

	ReversibleClassList generateReport(ModelElement3[] mno, ViewHandler vh, CodeReverseOptions opt);

	ReversibleClassList generateReport(DiagramElement unit, ViewHandler vh, CodeReverseOptions opt);

	ReversibleClassList generateReport(DiagramElement[] unit, ViewHandler vh, CodeReverseOptions opt);

	/** Generates the code of one model element. */
	RestrictedFeature query(ModelElement3 element, ViewHandler vh, CodeGenerateOptions opt, PanelFactory df,
			boolean partial);

	/** The folders of the elements' code: their classes with their members. */
	model.tree.Folder getCodeFiles(ModelElement3[] elements);

	boolean isEnabled();

	boolean isCanceled();

	/** The most classes a reverse of this session takes. */
	int getPriority();
}
