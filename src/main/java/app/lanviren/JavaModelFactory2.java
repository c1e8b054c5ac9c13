/*
 * Lazily builds and caches the Java-side collaborators behind CodeModelAccess in one shared
 * instance. A single JavaCodeFactory is created first and handed to the consistency checker, the
 * modifier validator and the model filler, so they all share that factory. getRootAccess ties
 * these together by creating a fresh SessionContext and attaching the validator as its project and
 * the filler as its model provider.
 */
package app.lanviren;

import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.WrapperProvider;
import model.java.JavaCodeFactory;
import app.session2.CodeModelAccess;
import app.session2.ModelConsistencyChecker;
import app.session2.SessionContext;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;

/**
 * Java model accessor.
 */
public final class JavaModelFactory2 implements CodeModelAccess {

	// Singleton

	/** The singleton */
	private static JavaModelFactory2 instance = null;
	
	/** Consistency checker */
	private ModelConsistencyChecker cache;
	
	/** Code factory */
	private JavaCodeFactory engine;
	
	/** Modifier validator */
	private JavaModifierValidator classifier;
	
	/** Model syncer */
	private ModelFiller reader;

	/**
	 * Constructor
	 */
	private JavaModelFactory2() {

	}

	/**
	 * Singleton access
	 */
	public static JavaModelFactory2 getInstance() {
		if (instance == null) {
			instance = new JavaModelFactory2();
		}
		return instance;
	}

	@Override
	public ModelConsistencyChecker getFactoryAccess() {
		if (cache == null) {
			cache = new ExistenceChecker(getCodeAccess());
		}
		return cache;
	}

	@Override
	public WrapperProvider getCodeAccess() {
		if (engine == null) {
			engine = new JavaCodeFactory();
		}
		return engine;
	}

	@Override
	public ElementSynchronizer getNameAccess() {
		if (classifier == null) {
			classifier = new JavaModifierValidator(getCodeAccess());
		}
		return classifier;
	}

	@Override
	public ModelSyncer getElementAccess(UpdateContext context) {
		// The filler is built with whichever context arrives on the first call. Later calls return
		// that same filler whatever context they pass, including each new SessionContext made by
		// getRootAccess.
		if (reader == null) {
			reader = new ModelFiller(context, getCodeAccess());
		}
		return reader;
	}

	@Override
	public UpdateContext getRootAccess() {
		SessionContext sessionContext = new SessionContext(getCodeAccess());
		sessionContext.setProject(getNameAccess());
		sessionContext.setModelProvider(getElementAccess(sessionContext));
		return sessionContext;
	}

}
