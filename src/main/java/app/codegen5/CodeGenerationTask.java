package app.codegen5;

import app.diagram.DiagramElement;
import app.diagram.source.PanelFactory;
import app.feature.RestrictedFeature;
import app.model.ModelElement3;
import app.util.Logger;
import app.workspace.ModelSupport;
import codegen.engine.CodeGenerateOptions;
import v.callback.ViewHandler;

/**
 * Background task that writes the code of a fixed set of model elements or diagram elements
 * through the code engine, one class per progress step, as CodeReverseEngineAction reverses them.
 */
public class CodeGenerationTask extends RestrictedFeature {
	private final GeneratorBase host;

	private Object[] sources;
	private ViewHandler monitor;
	private CodeGenerateOptions options;
	private ReverseOptions config;

	/** The options panel is not shown: the sessions run generation hidden. */
	public CodeGenerationTask(GeneratorBase host, PanelFactory panels) {
		this.host = host;
	}

	public void generate(ModelElement3[] models, ViewHandler v, CodeGenerateOptions opt, ReverseOptions ro) {
		setup(models, v, opt, ro);
	}

	public void generate(DiagramElement[] diagrams, ViewHandler v, CodeGenerateOptions opt, ReverseOptions ro) {
		setup(diagrams, v, opt, ro);
	}

	/** Only stores the inputs; the work happens in execute. */
	private void setup(Object[] items, ViewHandler v, CodeGenerateOptions opt, ReverseOptions ro) {
		sources = items;
		monitor = v;
		options = opt;
		config = ro;
		setMaximum(items.length + 2);
		setProgress(0);
	}

	/**
	 * Prepares the engine, writes each class (all of them when the options say sync, else those
	 * the engine supports), then drops the engine's temporary model when the options ask. The
	 * workspace is locked and the handler stopped meanwhile, each restored as it was.
	 */
	@Override
	public void execute() {
		if (monitor == null) {
			return;
		}
		ModelSupport workspace = host.getWorkspace();
		boolean wasLocked = workspace.isLocked();
		workspace.lock();
		boolean wasActive = monitor.isActive();
		monitor.stop();
		try {
			host.prepareGeneration();
			setProgress(getProgress() + 1);
			for (int i = 0; i < sources.length && !isCancelled(); i++) {
				try {
					if (sources[i] instanceof DiagramElement) {
						host.generateClassCode((DiagramElement) sources[i], monitor, options, config, 0, config.isSync());
					} else {
						host.generateClassCode((ModelElement3) sources[i], monitor, options, config, 0, config.isSync());
					}
				} catch (Exception e) {
					Logger.error("code generation: " + e);
					Logger.trace(e);
					setFailed(true);
				}
				setProgress(getProgress() + 1);
			}
			if (config.isCleanupTemp()) {
				host.cleanupTemporaryModel();
			}
			setProgress(getProgress() + 1);
		} catch (Throwable e) {
			Logger.error("code generation: " + e);
			Logger.trace(e);
			setFailed(true);
		}
		if (wasActive) {
			monitor.start();
		}
		if (!wasLocked) {
			workspace.unlock();
		}
		finish();
	}
}
