/*
 * Lazily builds one shared loader and, on its first template request, one Velocity engine that
 * logs through SafeLogSystem and reads templates only through TemplateResourceLoader.
 * resetInstance discards the loader, so the next getInstance starts with a fresh engine.
 */
package app.codegen4;

import org.apache.velocity.Template;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

public class TemplateLoader {
	// 初回アクセスで生成
	private static TemplateLoader instance;

	public static TemplateLoader getInstance() {
		if ( instance == null) {
			instance = new TemplateLoader();
		}
		return instance;
	}

	public static void resetInstance() {
		instance = null;
	}

	private VelocityEngine engine;

	protected TemplateLoader() {
	}

	protected VelocityEngine getEngine() throws Exception {
		if ( engine == null) {
			engine = new VelocityEngine();
			engine.setProperty( VelocityEngine.RUNTIME_LOG_LOGSYSTEM, new SafeLogSystem());
			engine.setProperty( VelocityEngine.RESOURCE_LOADER, "template");
			engine.setProperty( "template.resource.loader.class", TemplateResourceLoader.class.getName());
			// Properties are set before init, which is when Velocity reads them; init runs only
			// once per loader.
			engine.init();
		}
		return engine;
	}

	public Template loadTemplate( String filePath) throws ResourceNotFoundException, ParseErrorException, Exception {
		return getEngine().getTemplate( filePath);
	}
}
