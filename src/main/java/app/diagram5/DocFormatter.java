package app.diagram5;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Turns raw model documentation into html for display.
 */
public interface DocFormatter {
    /** Entrega una versión decorada con marcas html de la documentación entregada.
     * @param documented Dueño de la documentación.
     * @param rawDoc El texto de documentación, tal y como aparece en el modelo.
     * @param rep Fuente de información extra que se puede requerir.
     * @return El texto de documentación decorado.
     */
    String formatDocumentation(ModelElement3 documented, String rawDoc, ModelRepository2 rep);

    /** Entrega una versión decorada con marcas html de la documentación entregada.
     * @param documented Dueño de la documentación.
     * @param rawDoc El texto de documentación, tal y como aparece en el modelo.
     * @param rep Fuente de información extra que se puede requerir.
     * @return El texto de documentación decorado.
     */
    String formatDocumentation(ModelElement3 documented, String rawDoc, ModelRepository2 rep, boolean slice);
}
