/*
 * Receives string data; CodeGenerator hands an implementation to the NamespaceManager it creates.
 */
package v.codegen;

public interface TextCallback {
    public void accept(String data);
}
