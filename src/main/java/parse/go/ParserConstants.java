package parse.go;

/**
 * The token images of the generic-type grammar, shared by the parser and its token manager.
 */
public interface ParserConstants {
    String[] tokenImage = GenericTokenManager.tokenImage;
}
