/*
 * Runs on the UI thread after PreviewRefresher. It re-applies the editor's current model to the
 * editor and forces a relayout of the preview pane view's content.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.workspace3.SwtImageUtils;

class PreviewPaneRefresher implements Runnable {
	final PreviewRefresher outer;

	PreviewPaneRefresher(PreviewRefresher previewRefresher) {
		this.outer = previewRefresher;
	}

	public void run() {
		outer.owner.setEditorModel(outer.owner.editorModel);
		ModelElement2 me = VPSDEECPlugin.getInstance().getViewRegistry()
				.findView("com.vp.vpsde.ec.views.PreviewPaneView");
		// When no view is found under that id, only the model is re-applied.
		if (me != null)
			SwtImageUtils.forceRelayout(me.getContentComposite());
	}
}
