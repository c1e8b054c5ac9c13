/*
 * Single-method interface; DisplayText checks isVariable to show "${name}" instead of the plain
 * text.
 */
package app.link;

public interface VariableSource {

    boolean isVariable();

}
