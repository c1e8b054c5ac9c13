/*
 * Wraps a model container for list display, showing its nickname and resolving its step container
 * only on first request.
 */
package app.ui.scenario;

import app.model.ModelContainer2;
import app.model.NameUtil;
import app.model.UseCase3;

public class UseCaseNode {
    public final ModelContainer2 element;
    private UseCase3 containers;

    public UseCaseNode(ModelContainer2 element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return this.element.getNickname();
    }

    @Override
    public boolean equals(Object obj) {
        // Two nodes are equal when they wrap the same element instance.
        return super.equals(obj) || (obj instanceof UseCaseNode && this.element == ((UseCaseNode)obj).element);
    }

    public UseCase3 getContainers() {
        // A null resolution is not cached, so it is retried on the next call.
        if (this.containers == null)
            this.containers = (UseCase3)NameUtil.resolve(this.element, "UseCase", "stepContainers");
        return this.containers;
    }
}
