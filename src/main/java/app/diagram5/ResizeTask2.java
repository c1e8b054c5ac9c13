/*
 * Runnable queued by the document listener that sets the editor to its padded preferred size.
 */
package app.diagram5;

class ResizeTask2 implements Runnable {
    final EditorDocumentListener listener;

    ResizeTask2(EditorDocumentListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.editor.setSize(listener.editor.getPreferredSize());
    }
}
