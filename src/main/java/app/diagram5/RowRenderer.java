package app.diagram5;

import javax.swing.JComponent;

/**
 * Called once per visible row; implementations either paint the row or record where it lies.
 */
interface RowRenderer {
        /** Método usado para permitir la renderización de los items.
         * @param child Nodo que corresponde al ítem.
         * @param y Ordenada a la que se encuentra la fila.
         * @param w Ancho máximo que puede alcanzar la fila.
         * @param h Alto de la fila en píxeles
         * @param focus Componente que representa el item.
         */
        void render(EditorNode child, int y, double w, int h, JComponent focus);
    }
