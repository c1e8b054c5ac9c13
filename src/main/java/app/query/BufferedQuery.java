/*
 * Adapts one GeneratorBase to the CodeGenerator contract through QueryBase. Each generate or query
 * call builds a fresh CodeGenerationTask, fills a ReverseOptions, starts generation and returns
 * the task itself. Each generateReport call builds a reverse-engineering task and returns it.
 * Model-based runs turn reverse off and check on, while diagram-based runs turn reverse on and
 * check off; all of them keep temp cleanup off, visibility off and pass the caller's dirty flag as
 * the sync setting. The connection given to the constructor is the only shared state, and every
 * generation or report call needs it to be non-null.
 */
package app.query;

import app.codegen5.CodeGenerationTask;
import app.codegen5.CodeReverseEngineAction;
import app.codegen5.GeneratorBase;
import app.codegen5.ReverseOptions;
import app.talmeza.GenerateItem;
import app.diagram.source.PanelFactory;
import app.feature.ReversibleClassList;
import app.feature.RestrictedFeature;
import app.reverse2.JavaCodeGenerator;
import app.reverse2.JavaReverseEngineTask;
import app.reverse2.ModelBuilder;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import app.diagram.DiagramElement;
import model.tree.Folder;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;
import v.callback.ViewHandler;
import app.model.ModelElement3;

public class BufferedQuery extends QueryBase {
	/**
	 * Set once in the constructor; generation and report calls read it through getConnection, and
	 * getCodeFiles reads it directly.
	 */
	private GeneratorBase connection;

	public GeneratorBase getConnection() {
		return connection;
	}

	public BufferedQuery(GeneratorBase connection) {
		this.connection = connection;
	}

	@Override
	public RestrictedFeature generate(ViewHandler handler, CodeGenerateOptions options, PanelFactory panelFactory,
									  boolean dirty) {
		// With no elements given, the run covers the whole array that the connection's registry
		// returns from toModels.
		GeneratorBase connection = getConnection();
		CodeGenerationTask action = new CodeGenerationTask(connection, panelFactory);
		ModelElement3[] modals = connection.getRegistry().toModels();
		ReverseOptions reverseOptions = new ReverseOptions();
		reverseOptions.setReverse(false);
		reverseOptions.setCheck(true);
		reverseOptions.setCleanupTemp(false);
		reverseOptions.setSync(dirty);
		reverseOptions.setVisible(false);
		action.generate(modals, handler, options, reverseOptions);
		return action;
	}

	@Override
	public RestrictedFeature generate(DiagramElement diag, ViewHandler handler, CodeGenerateOptions options,
									  PanelFactory panelFactory, boolean dirty) {
		// Wraps the single diagram in a one-element array so it takes the same path, with the same
		// options, as the array overload.
		return generate(new DiagramElement[]{diag}, handler, options, panelFactory, dirty);
	}

	@Override
	public RestrictedFeature generate(DiagramElement[] diags, ViewHandler handler, CodeGenerateOptions options,
									  PanelFactory panelFactory, boolean dirty) {
		GeneratorBase connection = getConnection();
		CodeGenerationTask action = new CodeGenerationTask(connection, panelFactory);
		ReverseOptions reverseOptions = new ReverseOptions();
		reverseOptions.setReverse(true);
		reverseOptions.setCheck(false);
		reverseOptions.setSync(dirty);
		reverseOptions.setCleanupTemp(false);
		reverseOptions.setVisible(false);
		action.generate(diags, handler, options, reverseOptions);
		return action;
	}

	@Override
	public RestrictedFeature query(ModelElement3 modal, ViewHandler handler, CodeGenerateOptions options,
								   PanelFactory panelFactory, boolean dirty) {
		GeneratorBase connection = getConnection();
		CodeGenerationTask action = new CodeGenerationTask(connection, panelFactory);
		ModelElement3[] elements = {modal};
		ReverseOptions reverseOptions = new ReverseOptions();
		reverseOptions.setReverse(false);
		reverseOptions.setCheck(true);
		reverseOptions.setCleanupTemp(false);
		reverseOptions.setSync(dirty);
		reverseOptions.setVisible(false);
		action.generate(elements, handler, options, reverseOptions);
		return action;
	}

	@Override
	public ReversibleClassList generateReport(ViewHandler handler, CodeReverseOptions options) {
		// The cast throws ClassCastException unless the connection is a JavaCodeGenerator; both
		// Java report overloads need that subtype.
		JavaCodeGenerator connection = (JavaCodeGenerator) getConnection();
		JavaReverseEngineTask action = new JavaReverseEngineTask(connection);
		action.setup(handler, options);
		// The same constant that getPriority returns is passed as the reverse limit in every
		// report overload of this class.
		action.setMaxReverse(10240000);
		return action;
	}

	@Override
	public ReversibleClassList generateReport(String[] roots, ViewHandler handler, CodeReverseOptions options) {
		JavaCodeGenerator connection = (JavaCodeGenerator) getConnection();
		JavaReverseEngineTask action = new JavaReverseEngineTask(connection);
		action.setup(roots, handler, options);
		action.setMaxReverse(10240000);
		return action;
	}

	@Override
	public ReversibleClassList generateReport(ModelElement3[] modals, ViewHandler handler, CodeReverseOptions options) {
		GeneratorBase connection = getConnection();
		// Model, diagram and diagram-array reports use the generic CodeReverseEngineAction, which
		// needs only a GeneratorBase, unlike the two Java overloads above.
		CodeReverseEngineAction action = new CodeReverseEngineAction(connection);
		action.reverseModels(modals, handler, options);
		action.setMaxReverse(10240000);
		return action;
	}

	@Override
	public ReversibleClassList generateReport(DiagramElement diag, ViewHandler handler, CodeReverseOptions options) {
		GeneratorBase connection = getConnection();
		CodeReverseEngineAction action = new CodeReverseEngineAction(connection);
		action.reverseSource(diag, handler, options);
		action.setMaxReverse(10240000);
		return action;
	}

	@Override
	public ReversibleClassList generateReport(DiagramElement[] diags, ViewHandler handler, CodeReverseOptions options) {
		GeneratorBase connection = getConnection();
		CodeReverseEngineAction action = new CodeReverseEngineAction(connection);
		action.reverseSources(diags, handler, options);
		action.setMaxReverse(10240000);
		return action;
	}

	@Override
	public void onExport(NodeHolder parent, ElementNode node, boolean sync) {
		// Only items in generate state get unmarkClear; other items are left as they are, and
		// parent and sync are not used here.
		GenerateItem shape = node.getPayload();
		if (shape.isGenerateState()) {
			shape.unmarkClear();
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public Folder getCodeFiles(ModelElement3[] modals) {
		// Builds the file tree from the given models through the shared ModelBuilder instance and
		// the stored connection.
		return ModelBuilder.getInstance().buildModel(connection, modals);
	}

	@Override
	public boolean isCanceled() {
		return true;
	}

	@Override
	public int getPriority() {
		return 10240000;
	}

}
