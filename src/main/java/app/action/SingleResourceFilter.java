/*
 * Base for resource actions that apply only when exactly one resource is given; the test is then
 * matchesResource on the first entry of getSelectedResources.
 */
package app.action;

import org.eclipse.core.resources.IResource;

public abstract class SingleResourceFilter extends ResourceActionDelegate {

	@Override
	public final boolean isApplicableTo(IResource[] resources) {
		return resources == null ? false : (resources.length == 1 ? matchesResource(getSelectedResource()) : false);
	}

	public abstract boolean matchesResource(IResource selected);

	public IResource getSelectedResource() {
		return getSelectedResources() == null ? null : getSelectedResources()[0];
	}

}
