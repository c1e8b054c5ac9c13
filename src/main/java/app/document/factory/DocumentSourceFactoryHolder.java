/*
 * Exposes one DefaultDocumentSourceFactory, created along with the holder, as its config; every
 * getConfig call on the same holder returns that same instance.
 */
package app.document.factory;

import app.diagrameditor.DiagramEditorFactory;
import app.diagram.file.ConfigProvider;

/**
 * Configuration provider supplying a shared
 * {@link DiagramEditorFactory} implementation.
 */
public class DocumentSourceFactoryHolder implements ConfigProvider {

    private final DiagramEditorFactory factory = new DefaultDocumentSourceFactory();

    @Override
    public DiagramEditorFactory getConfig() {
        return factory;
    }

}
