/*
 * Strategy for one language's operation modifier text; returns null when none apply.
 */
package app.notation;

import app.model.OperationElement;

interface ModifierFormatter {
    String formatModifiers(OperationElement op);
}
