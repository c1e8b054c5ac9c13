/*
 * Pairs a use case with a model container in two public final fields.
 */
package app.ui.scenario;

import app.model.ModelContainer2;
import app.model.UseCase3;

class ContainerPair {
    public final UseCase3 container;
    public final ModelContainer2 element;

    public ContainerPair(UseCase3 container, ModelContainer2 element) {
        this.container = container;
        this.element = element;
    }
}
