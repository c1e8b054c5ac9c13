/*
 * Minimal controller that leaves integration work to the IntegrationListener given at
 * construction. It runs actions at once on the calling thread and leaves the view and file
 * operations empty. It starts with a RejectingFileFilter and an EmptyCodeElement store, and
 * getFrame returns null.
 */
package app.core;

import app.codesync.AbstractCodeElement;
import app.codesync.EmptyCodeElement;
import app.model3.ModelElement2;
import java.awt.Frame;
import java.io.File;

public class DefaultIdeController extends AbstractIdeController implements IdeBridge {
	private AbstractCodeElement store = new EmptyCodeElement();
	private VersionControlBase teamwork2; /*! Not used */
	private IntegrationListener support;

	public DefaultIdeController(IntegrationListener support){
		// A null support makes onConnect, onDisconnect and getIntegrationName log an error, and both
		// accept methods return false.
		this.support = support;

		// The filter is set here so that getFilter returns a filter from construction onwards.
		setFilter(new RejectingFileFilter());
	}

	public void applyFileSpec(FileSpec value) {
	}

	@Override
	public void setTeamwork(VersionControlBase value) {
		teamwork2 = value;
		// The superclass copy is the one getTeamwork returns.
		super.setTeamwork(value);
	}

	public Frame getFrame() {
		return null;
	}

	public void activate() {
	}

	public void addFiles(ModelElement2[] files) {
	}

	public void removeFiles(ModelElement2[] files) {
	}

	public void refreshView() {
	}

	public void handleObject(Object object) {
	}

	public AbstractCodeElement getStore() {
		return store;
	}

	public void executeAction(Callback content) {
		// The callback runs synchronously on the caller's thread; a null callback throws
		// NullPointerException.
		content.run();
	}

	public void clearView() {
	}

	@Override
	public void onFileAdded(String group, File source) {
	}

	@Override
	public void onFileRemoved(String group, File source) {
	}

	@Override
	protected IntegrationListener getTeamworkSupport() {
		return support;
	}
}
