/*
 * Wraps a GeneratorBase like the other query classes, but ties its behaviour to the LicenseManager
 * mode. In modes 1 and 3, isEnabled is false and getPriority drops to -1. Every report task
 * receives getPriority as its reverse limit, so the limit follows the mode at call time.
 * Generation funnels through the array form of query: the no-argument generate passes all registry
 * models, and the single-model query wraps its element. Model and diagram runs both turn check and
 * temp cleanup on, and onExport attaches the node to its parent holder instead of clearing marks.
 */
package app.query;

import app.codegen5.CodeGenerationTask;
import app.codegen5.CodeReverseEngineAction;
import app.codegen5.GeneratorBase;
import app.codegen5.ReverseOptions;
import app.diagram.source.PanelFactory;
import app.feature.ReversibleClassList;
import app.feature.RestrictedFeature;
import app.reverse2.JavaCodeGenerator;
import app.reverse2.JavaReverseEngineTask;
import codegen.engine.CodeGenerateOptions;
import codegen.engine.CodeReverseOptions;
import app.diagram.DiagramElement;
import model.tree.Folder;
import model.tree2.ElementNode;
import model.tree2.NodeHolder;
import v.callback.ViewHandler;
import app.model.ModelElement3;
import app.license3.LicenseManager;

public class ModeAwareQuery extends QueryBase {
	/**
	 * Assigned in the constructor and read only through getConnection.
	 */
	private GeneratorBase connection;

	public GeneratorBase getConnection() {
		return connection;
	}

	@Override
	public boolean isEnabled() {
		// Any mode other than 1 and 3 leaves the query enabled, including modes the switch does
		// not list.
		boolean enabled = true;
		switch (LicenseManager.getInstance().getMode()) {
			// modes 1 and 3 disable this query
			case 1:
			case 3:
				enabled = false;
				break;
		}
		return enabled;
	}

	@Override
	public int getPriority() {
		// For example, in mode 3 isEnabled is false and the result becomes -1; in mode 2 it stays
		// 10240000.
		int result = 10240000;
		if (!isEnabled()) result = -1;
		return result;
	}

	public ModeAwareQuery(GeneratorBase connection) {
		this.connection = connection;
	}

	@Override
	public RestrictedFeature generate(ViewHandler handler, CodeGenerateOptions options, PanelFactory panelFactory,
									  boolean dirty) {
		ModelElement3[] modals = getConnection().getRegistry().toModels();
		// Delegates to the array overload, so all models from the registry share one task and one
		// set of options.
		return query(modals, handler, options, panelFactory, dirty);
	}

	@Override
	public RestrictedFeature query(ModelElement3 modal, ViewHandler handler, CodeGenerateOptions options,
								   PanelFactory panelFactory, boolean dirty) {
		return query(new ModelElement3[]{modal}, handler, options, panelFactory, dirty);
	}

	public RestrictedFeature query(ModelElement3[] modals, ViewHandler handler, CodeGenerateOptions options,
								   PanelFactory panelFactory, boolean dirty) {
		GeneratorBase connection = getConnection();
		CodeGenerationTask action = new CodeGenerationTask(connection, panelFactory);
		ReverseOptions reverseOptions = new ReverseOptions();
		reverseOptions.setReverse(false);
		reverseOptions.setCheck(true);
		reverseOptions.setSync(dirty);
		// Unlike the diagram path, this one does not call setVisible, so that setting keeps the
		// ReverseOptions default.
		reverseOptions.setCleanupTemp(true);
		action.generate(modals, handler, options, reverseOptions);
		return action;
	}

	@Override
	public RestrictedFeature generate(DiagramElement diag, ViewHandler handler, CodeGenerateOptions options,
									  PanelFactory panelFactory, boolean dirty) {
		return generate(new DiagramElement[]{diag}, handler, options, panelFactory, dirty);
	}

	@Override
	public RestrictedFeature generate(DiagramElement[] diags, ViewHandler handler, CodeGenerateOptions options,
									  PanelFactory panelFactory, boolean dirty) {
		GeneratorBase connection = getConnection();
		CodeGenerationTask action = new CodeGenerationTask(connection, panelFactory);
		ReverseOptions reverseOptions = new ReverseOptions();
		reverseOptions.setReverse(true);
		reverseOptions.setCheck(true);
		reverseOptions.setSync(dirty);
		reverseOptions.setCleanupTemp(true);
		reverseOptions.setVisible(false);
		action.generate(diags, handler, options, reverseOptions);
		return action;
	}

	@Override
	public ReversibleClassList generateReport(ViewHandler handler, CodeReverseOptions options) {
		// The cast requires the connection to be a JavaCodeGenerator; otherwise a
		// ClassCastException is thrown before any task is created.
		JavaCodeGenerator connection = (JavaCodeGenerator) getConnection();
		JavaReverseEngineTask action = new JavaReverseEngineTask(connection);
		action.setup(handler, options);
		// The limit is read from getPriority on each call, so it is -1 while the license mode
		// disables this query.
		action.setMaxReverse(getPriority());
		return action;
	}

	@Override
	public ReversibleClassList generateReport(String[] roots, ViewHandler handler, CodeReverseOptions options) {
		JavaCodeGenerator connection = (JavaCodeGenerator) getConnection();
		JavaReverseEngineTask action = new JavaReverseEngineTask(connection);
		action.setup(roots, handler, options);
		action.setMaxReverse(getPriority());
		return action;
	}

	@Override
	public ReversibleClassList generateReport(ModelElement3[] modals, ViewHandler handler, CodeReverseOptions options) {
		GeneratorBase connection = getConnection();
		CodeReverseEngineAction action = new CodeReverseEngineAction(connection);
		action.reverseModels(modals, handler, options);
		action.setMaxReverse(getPriority());
		return action;
	}

	@Override
	public ReversibleClassList generateReport(DiagramElement diag, ViewHandler handler, CodeReverseOptions options) {
		GeneratorBase connection = getConnection();
		CodeReverseEngineAction action = new CodeReverseEngineAction(connection);
		action.reverseSource(diag, handler, options);
		action.setMaxReverse(getPriority());
		return action;
	}

	@Override
	public ReversibleClassList generateReport(DiagramElement[] diags, ViewHandler handler, CodeReverseOptions options) {
		GeneratorBase connection = getConnection();
		CodeReverseEngineAction action = new CodeReverseEngineAction(connection);
		action.reverseSources(diags, handler, options);
		action.setMaxReverse(getPriority());
		return action;
	}

	@Override
	public void onExport(NodeHolder parent, ElementNode node, boolean sync) {
		// Attaches the node under the given holder and passes sync through; a null parent makes
		// this throw NullPointerException.
		NodeHolder root = parent;
		root.attachNode(node, sync);
	}

	@Override
	public Folder getCodeFiles(ModelElement3[] modals) {
		// Returns no file tree; callers of getCodeFiles on this class receive null.
		return null;
	}

	@Override
	public boolean isCanceled() {
		return false;
	}

}
