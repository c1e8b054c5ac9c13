/*
 * An abstract mapping base that adds a title and a diagram name to ModelObject, both null until
 * set. One constructor starts empty; the other passes a mapping on to ModelObject.
 */
package app.diagram.usecase;

import app.model4.ModelObject;

public abstract class NamedUseCaseElement extends ModelObject {
        public NamedUseCaseElement() {
        }

        public NamedUseCaseElement(ModelObject mapping) {
                super(mapping);
        }

        public String getTitle() {
                return title;
        }

        public String getDiagramName() {
                return diagramName;
        }

        public void setTitle(String title) {
                this.title = title;
        }

        public void setDiagramName(String diagramName) {
                this.diagramName = diagramName;
        }

        private String diagramName = null;
        private String title = null;
}
