package app.tools;

import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;

/**
 * Whether the Tools menu offers the IDE integration and the document generators: the document
 * generators as their edition flag says, the IDE integration in every edition but level 1.
 */
public final class ToolAvailability {

	private ToolAvailability() {
	}

	public static boolean isIdeIntegrationAvailable() {
		return ProductEnvironment.editionLevel != 1;
	}

	public static boolean isDocGenerationAvailable() {
		return PlatformFlags.docGenerationEnabled;
	}
}
