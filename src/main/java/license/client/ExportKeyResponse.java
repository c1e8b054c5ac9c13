package license.client;

/**
 * A floating licence server's answer to a key export: the exported key's number and its
 * activation number (-1 when the server gives none).
 */
public class ExportKeyResponse {

    final long key;
    final long activation;

    public ExportKeyResponse(long key, long activation) {
        this.key = key;
        this.activation = activation;
    }
}
