/*
 * Empty interface that declares no methods or constants.
 */
package app.ide2;

public interface IdeHook {
}
