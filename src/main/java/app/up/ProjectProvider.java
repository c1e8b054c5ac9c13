/*
 * Exposes the Eclipse project that an implementer works against.
 */
package app.up;

import org.eclipse.core.resources.IProject;

public interface ProjectProvider {
	IProject getProject();
}
