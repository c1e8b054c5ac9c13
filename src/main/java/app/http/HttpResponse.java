package app.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The answer to a form post: its status, and its body (or error body).
 */
public class HttpResponse {

    private final HttpURLConnection connection;
    private final int statusCode;
    private final String errorMessage;

    HttpResponse(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        this.statusCode = connection.getResponseCode();
        this.errorMessage = statusCode + " " + connection.getResponseMessage();
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** True for a 2xx status. */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public boolean isSuccess() {
        return isSuccessful();
    }

    public InputStream getContentStream() throws IOException {
        return connection.getInputStream();
    }

    public InputStream getContent() throws IOException {
        return getContentStream();
    }

    public InputStream getInputStream() throws IOException {
        return getContentStream();
    }

    /** The body of a failed answer; empty when it has none. */
    public InputStream getErrorStream() {
        InputStream in = connection.getErrorStream();
        return in != null ? in : new ByteArrayInputStream(new byte[0]);
    }

    /** The status code and message of the answer. */
    public String getErrorMessage() {
        return errorMessage;
    }
}
