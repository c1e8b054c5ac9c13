/*
 * Wraps one GeneratorBase and turns each CodeGenerator call into a task that it returns. Generate
 * and query calls build a CodeGenerationTask, configure a ReverseOptions and start it: model runs
 * turn reverse off and check on, and diagram runs turn reverse on and check off. Every run keeps
 * temp cleanup and visibility off and maps dirty to sync. Report calls build a
 * JavaReverseEngineTask or a CodeReverseEngineAction, with a reverse limit equal to getPriority's
 * constant. The connection from the constructor is the only state, and it must be non-null before
 * any run.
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

public class SimpleQuery extends QueryBase {
	/**
	 * Set once by the constructor; the task builders read it via getConnection, and getCodeFiles
	 * reads it directly.
	 */
	private GeneratorBase connection;

	public GeneratorBase getConnection() {
		return connection;
	}

	public SimpleQuery(GeneratorBase connection) {
		this.connection = connection;
	}

	@Override
	public RestrictedFeature generate(ViewHandler handler, CodeGenerateOptions options, PanelFactory panelFactory,
									  boolean dirty) {
		GeneratorBase connection = getConnection();
		CodeGenerationTask action = new CodeGenerationTask(connection, panelFactory);
		// With no elements given, the run uses the full model array from the connection's
		// registry.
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
	public RestrictedFeature generate(DiagramElement[] diags, ViewHandler handler, CodeGenerateOptions options,
									  PanelFactory panelFactory, boolean dirty) {
		GeneratorBase connection = getConnection();
		CodeGenerationTask action = new CodeGenerationTask(connection, panelFactory);
		ReverseOptions reverseOptions = new ReverseOptions();
		// Diagram runs turn reverse on and check off, the opposite of the model runs in this
		// class; cleanup and visibility stay off as everywhere else here.
		reverseOptions.setReverse(true);
		reverseOptions.setCheck(false);
		reverseOptions.setSync(dirty);
		reverseOptions.setCleanupTemp(false);
		reverseOptions.setVisible(false);
		action.generate(diags, handler, options, reverseOptions);
		return action;
	}

	@Override
	public RestrictedFeature generate(DiagramElement diag, ViewHandler handler, CodeGenerateOptions options,
									  PanelFactory panelFactory, boolean dirty) {
		// Puts the one diagram into an array so it follows the array overload with identical
		// options.
		return generate(new DiagramElement[]{diag}, handler, options, panelFactory, dirty);
	}

	@Override
	public RestrictedFeature query(ModelElement3 modal, ViewHandler handler, CodeGenerateOptions options,
								   PanelFactory panelFactory, boolean dirty) {
		GeneratorBase connection = getConnection();
		CodeGenerationTask action = new CodeGenerationTask(connection, panelFactory);
		// Builds a one-element array so the single model follows the array-based generate path.
		ModelElement3[] modals = {modal};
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
	public ReversibleClassList generateReport(ViewHandler handler, CodeReverseOptions options) {
		// Both Java report overloads require the connection to be a JavaCodeGenerator; any other
		// GeneratorBase makes this cast throw ClassCastException.
		JavaCodeGenerator connection = (JavaCodeGenerator) getConnection();
		JavaReverseEngineTask action = new JavaReverseEngineTask(connection);
		action.setup(handler, options);
		action.setMaxReverse(10240000);
		return action;
	}

	@Override
	public ReversibleClassList generateReport(String[] roots, ViewHandler handler, CodeReverseOptions options) {
		JavaCodeGenerator connection = (JavaCodeGenerator) getConnection();
		JavaReverseEngineTask action = new JavaReverseEngineTask(connection);
		action.setup(roots, handler, options);
		// getPriority returns 10240000 here, so this limit equals the literal used by the other
		// report overloads.
		action.setMaxReverse(getPriority());
		return action;
	}

	@Override
	public ReversibleClassList generateReport(ModelElement3[] modals, ViewHandler handler, CodeReverseOptions options) {
		GeneratorBase connection = getConnection();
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
		// Clears the mark only when the item is in generate state; the parent and sync arguments
		// play no part.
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
		// Delegates tree building to the ModelBuilder singleton with the stored connection and the
		// given models.
		return ModelBuilder.getInstance().buildModel(connection, modals);
	}

	@Override
	public int getPriority() {
		return 10240000;
	}

	@Override
	public boolean isCanceled() {
		return true;
	}

}
