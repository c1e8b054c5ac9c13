/*
 * Issues HTTP requests to a server named by host and sub-path, and turns the answers into strings,
 * booleans, ints, bytes, streams or files. Every instance method first builds its connection
 * through openConnection, which joins the base URL, host, sub-path and an already-encoded query,
 * then applies optional headers, the ConnectionConfigurer and the I/O flags; the post methods
 * write a body before reading. Failures are caught, reported through Logger and turned into null,
 * false or -1 instead of being thrown. The static get, post and send methods take a full URL and
 * form fields, URL-encode the fields, can use a proxy from RequestParams, throw IOException and
 * wrap the connection in an HttpResponse.
 */
package app.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

import app.util.Logger;

/**
 * HTTP client used to communicate with the server.
 */
public class HttpClient {

    private static final int BUFFER_SIZE = 1024 * 1024; // 1MB
    private static final String PROTOCOL = "http://";
    private static final String QUERY_SEPARATOR = "?";
    private static final String TRUE_VALUE = String.valueOf(true);
    private static final String FALSE_VALUE = String.valueOf(false);

    /**
     * Body line that stands for no value; the readers skip it or treat it as the end of the
     * answer.
     */
    private static final String NULL_VALUE = "null";

    private final String baseUrl;
    /**
     * Optional; when non-null it sees every connection this client opens.
     */
    private final ConnectionConfigurer configurer;

    private static final String CONTENT_TYPE = "Content-Type";
    private static final String OCTET_STREAM = "application/octet-stream";

    public HttpClient() {
        this(PROTOCOL, null);
    }

    public HttpClient(String baseUrl, ConnectionConfigurer configurer) {
        this.baseUrl = baseUrl;
        this.configurer = configurer;
    }

    public HttpURLConnection openConnection(String serverIP, String subPath,
                                            String params) {
        return openConnection(serverIP, subPath, params, -1);
    }

    public HttpURLConnection openConnection(String serverIP, String subPath,
                                            String params, int timeOut) {
        return openConnection(serverIP, subPath, params, timeOut, null);
    }

    public HttpURLConnection openConnection(String serverIP, String subPath,
                                            String params, int timeOut, Properties customProperties) {
        try {
            String iBasePath = baseUrl == null || "".equals(baseUrl)
                    ? PROTOCOL
                    : baseUrl;
            StringBuffer sb = new StringBuffer();
            sb.append(iBasePath);
            sb.append(serverIP);
            sb.append(subPath);
            sb.append(QUERY_SEPARATOR);
            sb.append(params);
            URL url = new URL(sb.toString());
            Logger.debug("CGetDataAs: " + sb.toString());
            // The cast needs an http or https base; another scheme throws ClassCastException,
            // which is caught below, so the result is null.
            HttpURLConnection urlConn = (HttpURLConnection) url
                    .openConnection();
            // Only String keys with String values become request headers; other entries in the
            // Properties are skipped.
            if (customProperties != null) {
                String key, value;
                for (Enumeration enu = customProperties.keys(); enu
                        .hasMoreElements(); ) {
                    Object o = enu.nextElement();
                    if (o instanceof String) {
                        key = (String) o;
                        Object obj = customProperties.get(o);
                        if (obj instanceof String) {
                            value = (String) obj;
                            urlConn.setRequestProperty(key, value);
                        }
                    }
                }
            }
            // Runs after the custom headers, so the configurer can replace them, but before the
            // flags set below, which it cannot change.
            if (this.configurer != null) {
                this.configurer.configure(urlConn);
            }
            // -1 keeps the default connect timeout; only connecting is limited, not reading. Any
            // other negative value makes setConnectTimeout throw, and that is only logged.
            if (timeOut != -1) {
                try {
                    urlConn.setConnectTimeout(timeOut);
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
            // Output is enabled on every connection; with HttpURLConnection, a later
            // getOutputStream call turns a GET into a POST, which the post methods rely on, while
            // the get methods never write.
            urlConn.setDoInput(true);
            urlConn.setDoOutput(true);
            urlConn.setUseCaches(false);
            return urlConn;
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + " getConnection :" + e);
            return null;
        }
    }

    public String getString(String serverIP, String subPath, String params) {
        return getString(serverIP, subPath, params, -1);
    }

    public String getString(String serverIP, String subPath, String params,
                            int timeOut) {
        return getString(serverIP, subPath, params, timeOut, null);
    }

    /**
     * Returns the whole body as text decoded with the platform default charset, with lines
     * rejoined by "\n", so a response of "a", "null", "b" gives "a\nb". A leading "null" line
     * makes the result start with "\n" ("null", "b" gives "\nb"). An empty body gives "", and any
     * failure gives null.
     */
    public String getString(String serverIP, String subPath, String params,
                            int timeOut, Properties customProperties) {
        HttpURLConnection urlConn = openConnection(serverIP, subPath, params,
                timeOut, customProperties);
        try {
            InputStream in = urlConn.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            String value;
            StringBuffer sb = new StringBuffer();
            line = br.readLine();
            if (line != null) {
                value = line;
                if (!value.equals(NULL_VALUE)) {
                    sb.append(value);
                }
            }
            // Later lines are joined with newlines; "null" lines are skipped
            while ((line = br.readLine()) != null) {
                if (!line.equals(NULL_VALUE)) {
                    sb.append("\n" + line);
                }
            }
            br.close();
            return sb.toString();
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + " getDataAsString :" + e);
            return null;
        }
    }

    /**
     * Drains the stream into memory and decodes it with the platform default charset. A read error
     * is reported and whatever was read so far is still returned; the stream is closed in every
     * case, and only a null stream gives null.
     */
    private String readStream(InputStream in) {
        if (in != null) {
            byte[] buff = new byte[1024];
            int len;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                while ((len = in.read(buff)) != -1) {
                    os.write(buff, 0, len);
                }
            } catch (Exception e) {
                Logger.error(this.getClass().getName() + " : " + e);
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.error(this.getClass().getName() + " : " + e);
                }
            }
            return os.toString();
        }
        return null;
    }

    /**
     * Posts in as the body and reads the whole reply as text; when the post fails, postStream
     * returns null and readStream passes that on as null.
     */
    public String postForString(String serverIP, String subPath, String params,
                                InputStream in) {
        return readStream(postStream(serverIP, subPath, params, in, null));
    }

    /**
     * Only the first line decides: "true" gives true and any other text gives false. An empty
     * body, a first line of "null", a failed connection or a read error also give false, so false
     * cannot be told apart from a failure.
     */
    public boolean getBoolean(String serverIP, String subPath, String params) {
        HttpURLConnection urlConn = openConnection(serverIP, subPath, params);
        try (BufferedReader br = new BufferedReader(new InputStreamReader(urlConn.getInputStream()))) {
            String line = null;
            boolean value;
            while (true) {
                line = br.readLine();
                if (line == null)
                    break;
                if (line.equals(NULL_VALUE))
                    break;
                value = TRUE_VALUE.equals(line);
                return value;
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName()
                    + " getDataAsBoolean 1 : " + e);
            return false;
        }
        return false;
    }

    /**
     * Streams in as an octet-stream body in 1 KB chunks, flushing after each one, then reads a
     * single response line and returns true only if it is "true". in is read to its end but not
     * closed here, so the caller keeps it; any error gives false.
     */
    public boolean postForBoolean(String serverIP, String subPath, String params,
                                  InputStream in) {
        HttpURLConnection conn = openConnection(serverIP, subPath, params);
        if (conn == null) {
            return false;
        }
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        OutputStream os = null;
        InputStream inputStream = null;
        try {
            os = conn.getOutputStream();
            byte[] buffer = new byte[1024];
            int count = -1;
            while ((count = in.read(buffer)) != -1) {
                os.write(buffer, 0, count);
                os.flush();
            }
            os.close();
            inputStream = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(inputStream);
            BufferedReader br = new BufferedReader(isr);
            String line = br.readLine();
            if (line != null && !line.equals(NULL_VALUE)) {
                String result = line;
                if (TRUE_VALUE.equals(result)) {
                    System.out.println("line " + result);
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + " getDataAsBoolean 2 : " + e);
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.error(this.getClass().getName() + " getDataAsBoolean 2 : " + e);
                }
            }
        }
        return false;
    }

    /**
     * Parses the first line as a decimal int. An empty body, a "null" first line, a non-numeric
     * line and any failure all give -1, so a real answer of -1 looks the same as an error.
     */
    public int getInt(String serverIP, String subPath, String params) {
        HttpURLConnection urlConn = openConnection(serverIP, subPath, params);
        try (BufferedReader br = new BufferedReader(new InputStreamReader(urlConn.getInputStream()))) {
            String line = null;
            while (true) {
                line = br.readLine();
                if (line == null)
                    break;
                if (line.equals(NULL_VALUE))
                    break;
                return Integer.parseInt(line);
            }
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + " getDataAsInt : "
                    + e);
            return -1;
        }
        return -1;
    }

    /**
     * Returns the open response stream, which the caller must close; timeOut limits only
     * connecting, and -1 keeps the default. On failure, including a null connection, the result is
     * null.
     */
    public InputStream getStream(String serverIP, String subPath,
                                 String params, int timeOut) {
        HttpURLConnection urlConn = openConnection(serverIP, subPath, params,
                timeOut);
        InputStream in = null;
        try {
            in = urlConn.getInputStream();
            return in;
        } catch (Exception e) {
            Logger.error("" + this.getClass().getName()
                    + " - getDataAsInputStream : " + e);
            return in;
        }
    }

    /**
     * Copies payload into the request body in 4 KB chunks, closes payload and returns the response
     * stream for the caller to close. With size set, fixed-length streaming mode sends the body
     * without buffering it, and size must equal the bytes payload yields, for example 4096 for a
     * 4096-byte file; a mismatch makes the write or close throw, and null is returned.
     */
    public InputStream postStream(String serverIP, String subPath,
                                  String params, InputStream payload, Long size) {
        HttpURLConnection conn = openConnection(serverIP, subPath, params);
        if (conn == null) {
            return null;
        }
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        if (size != null)
            conn.setFixedLengthStreamingMode(size);
        OutputStream os = null;
        try {
            os = conn.getOutputStream();
            byte[] buffer = new byte[4096];
            int count = -1;
            while ((count = payload.read(buffer)) != -1) {
                os.write(buffer, 0, count);
                os.flush();
            }
            os.close();
            payload.close();
            return conn.getInputStream();
        } catch (Exception e) {
            Logger.error("" + this.getClass().getName()
                    + " - getDataAsInputStream : " + e);
        }
        return null;
    }

    /**
     * Sends a multipart/form-data body made of one text part per mapParam entry and, when payload
     * is non-null, one binary part named "file1". Returns the response stream for the caller to
     * close, or null on any failure. Both mapParam and payload may be null; with neither, only the
     * closing delimiter is sent.
     */
    public InputStream postMultipart(String serverIP, String subPath,
                                     String params, Map<String, String> mapParam, InputStream payload,
                                     Long size) {
        HttpURLConnection conn = openConnection(serverIP, subPath, params);
        if (conn == null) {
            return null;
        }
        // Taken from the clock, so each request gets its own boundary; no field value or payload
        // may contain it, or the server would split the body there.
        final String BOUDARY = "===" + System.currentTimeMillis() + "===";
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="
                + BOUDARY);
        OutputStream os = null;
        byte[] part0;
        // Parts follow the map's iteration order, and each value is written raw as UTF-8 text
        // followed by CRLF.
        if (mapParam != null) {
            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, String> entry : mapParam.entrySet()) {
                String name = entry.getKey();
                String value = entry.getValue();
                sb.append("--" + BOUDARY).append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + name + "\"\r\n");
                sb.append("Content-Type: text/plain; charset=UTF8\r\n");
                sb.append("\r\n");
                sb.append(value).append("\r\n");
            }
            // Every Java platform must support UTF-8, so the default-charset fallbacks in these
            // catch blocks are not expected to run.
            try {
                part0 = sb.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e1) {
                Logger.debug(e1);
                part0 = sb.toString().getBytes();
            }
        } else {
            part0 = new byte[0];
        }
        // Closing delimiter: "--" + boundary + "--" ends the body, so it has to be written last.
        StringBuffer sb1 = new StringBuffer();
        sb1.append("--" + BOUDARY + "--\r\n");
        byte[] part1;
        try {
            part1 = sb1.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            Logger.debug(e1);
            part1 = sb1.toString().getBytes();
        }
        // Header for the payload part; the form field and the file name are both "file1", and the
        // raw bytes follow the blank line.
        StringBuffer sb2 = new StringBuffer();
        sb2.append("--" + BOUDARY).append("\r\n");
        sb2.append("Content-Disposition: form-data; name=\"file1\"; filename=\"file1\"\r\n");
        sb2.append("Content-Transfer-Encoding: binary").append("\r\n");
        sb2.append("\r\n");
        byte[] part2;
        try {
            part2 = sb2.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            Logger.debug(e1);
            part2 = sb2.toString().getBytes();
        }
        // The CRLF that ends the payload data before the closing delimiter; it is 2 bytes.
        StringBuffer sb3 = new StringBuffer();
        sb3.append("\r\n");
        byte[] part3;
        try {
            part3 = sb3.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            Logger.debug(e1);
            part3 = sb3.toString().getBytes();
        }
        // The declared length must count every byte written below: part0 and part1 always, plus
        // part2, part3 and size only when payload is sent. For example, with no fields, a 100-byte
        // payload and a 90-byte part2, the total is 0 + part1.length + 90 + 2 + 100.
        if (size != null) {
            long totalSize = part0.length + part1.length;
            if (payload != null) {
                totalSize += part2.length + part3.length + size;
            }
            conn.setFixedLengthStreamingMode(totalSize);
        }
        try {
            os = conn.getOutputStream();

            // Order on the wire: field parts, file header, payload bytes, CRLF, closing delimiter.
            os.write(part0);
            if (payload != null) {
                os.write(part2);
                byte[] buffer = new byte[4096];
                int count = -1;
                while ((count = payload.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
                payload.close();
                os.write(part3);
            }
            os.write(part1);
            os.close();
            return conn.getInputStream();
        } catch (Exception e) {
            Logger.error("" + this.getClass().getName()
                    + " - getDataAsInputStream : " + e);
        }
        return null;
    }

    /**
     * Reads the whole body into a byte array held in memory; any failure, including a null
     * connection, gives null.
     */
    public byte[] getBytes2(String serverIP, String subPath, String params) {
        HttpURLConnection urlConn = openConnection(serverIP, subPath, params);
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(urlConn.getInputStream());
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int count = 0;
            while ((count = bis.read(temp, 0, temp.length)) != -1) {
                os.write(temp, 0, count);
            }
            bis.close();
            return os.toByteArray();
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + " getDataAsByte :" + e);
            return null;
        }
    }

    /**
     * Copies the response body into file, which is created or truncated before the response is
     * read. Returns false only if the file or the response stream cannot be opened, and in that
     * case the file may already exist, empty.
     */
    public boolean downloadToFile(String serverIP, String subPath, String params, File file) {
        HttpURLConnection urlConn = openConnection(serverIP, subPath, params);
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bis = new BufferedInputStream(urlConn.getInputStream());
            byte[] data = new byte[1024];
            int l = -1;
            // A failure while copying is only logged; the download still counts as done
            try {
                while ((l = bis.read(data, 0, data.length)) != -1) {
                    bos.write(data, 0, l);
                    bos.flush();
                }
            } catch (Exception e) {
                Logger.error(this.getClass().getName() + " getDataAsFile :" + e);
            } finally {
                try {
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException e1) {
                    Logger.error(this.getClass().getName() + " getDataAsFile bos :" + e1);
                }
                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e2) {
                    Logger.error(this.getClass().getName() + " getDataAsFile bis :" + e2);
                }
            }
            return true;
        } catch (Exception e) {
            Logger.error(this.getClass().getName() + " getDataAsFile 3 :" + e);
            // Exceptions reach this point only while the file or the response stream is being
            // opened, before any data is written, so closing fos is enough.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e3) {
                    Logger.error(this.getClass().getName() + " getDataAsFile fos :" + e3);
                }
            }
            return false;
        }
    }

    /** Posts the fields as a form to the URL through the given proxy and returns the answer. */
    public static HttpResponse post(String url, FormField[] fields, RequestParams params) throws IOException {
        return send(url, fields, params, null);
    }

    /** Gets the URL, the fields added to its query, through the given proxy (null: none). */
    public static HttpResponse get(String url, FormField[] fields, RequestParams params) throws IOException {
        String query = encode(fields);
        java.net.Proxy proxy = proxy(params);
        // The fields are added to the URL after '?', or after '&' when it already has a query: a
        // URL ending in /p with a=1 gives /p?a=1, and /p?x=2 gives /p?x=2&a=1. With no fields the
        // URL is left unchanged.
        HttpURLConnection conn = (HttpURLConnection) new URL(query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query).openConnection(proxy);
        conn.setRequestMethod("GET");
        conn.setUseCaches(false);
        // The request is only configured here and the connection object is handed to HttpResponse;
        // openConnection alone does not connect.
        return new HttpResponse(conn);
    }

    /** Posts the fields as a form to the URL through the given proxy and returns the answer. */
    public static HttpResponse send(String url, FormField[] fields, RequestParams params) throws IOException {
        return send(url, fields, params, null);
    }

    /** The fields as name=value pairs joined by '&', each URL-encoded in UTF-8. */
    private static String encode(FormField[] fields) throws IOException {
        StringBuilder body = new StringBuilder();
        // A null array gives an empty string. URLEncoder turns spaces into '+', so name "a b" with
        // value "c&d" gives "a+b=c%26d".
        for (int i = 0; fields != null && i < fields.length; i++) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(java.net.URLEncoder.encode(fields[i].name, "UTF-8")).append('=');
            // A null value is sent as an empty one, for example "n=".
            body.append(java.net.URLEncoder.encode(fields[i].value == null ? "" : fields[i].value, "UTF-8"));
        }
        return body.toString();
    }

    /** The HTTP proxy that params name (port 80 if theirs is unreadable), else none. */
    private static java.net.Proxy proxy(RequestParams params) {
        java.net.Proxy proxy = java.net.Proxy.NO_PROXY;
        if (params != null && params.getProxyHost() != null && params.getProxyHost().trim().length() > 0) {
            // A getProxyPort() value that is null or not a number throws a RuntimeException, which
            // is caught here, so the port stays 80.
            int port = 80;
            try {
                port = Integer.parseInt(params.getProxyPort().trim());
            } catch (RuntimeException e) {
                Logger.warn(e);
            }
            proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                    new java.net.InetSocketAddress(params.getProxyHost().trim(), port));
        }
        return proxy;
    }

    /**
     * Posts the fields (application/x-www-form-urlencoded, UTF-8) to the URL, through the proxy of
     * params where it names a host, waiting at most timeout milliseconds to connect and to read
     * (null: no limit).
     */
    public static HttpResponse send(String url, FormField[] fields, RequestParams params, Integer timeout)
            throws IOException {
        StringBuilder body = new StringBuilder(encode(fields));
        java.net.Proxy proxy = proxy(params);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection(proxy);
        // Basic proxy credentials are added only when params asks for authentication and a proxy
        // is in use; without a proxy they are never sent.
        if (params != null && params.isAuthenticate() && proxy != java.net.Proxy.NO_PROXY) {
            // A non-empty domain is put before the user with a backslash: domain "D", user "me"
            // and a null password give "D\me:", which is then Base64-encoded from its UTF-8 bytes.
            String user = params.getProxyDomain() != null && params.getProxyDomain().length() > 0
                    ? params.getProxyDomain() + "\\" + params.getUser() : params.getUser();
            String credentials = user + ":" + (params.getPassword() == null ? "" : params.getPassword());
            conn.setRequestProperty("Proxy-Authorization", "Basic "
                    + java.util.Base64.getEncoder().encodeToString(credentials.getBytes("UTF-8")));
        }
        // To HttpURLConnection a timeout of 0 also means no limit, and a negative one makes these
        // setters throw IllegalArgumentException.
        if (timeout != null) {
            conn.setConnectTimeout(timeout.intValue());
            conn.setReadTimeout(timeout.intValue());
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestProperty(CONTENT_TYPE, "application/x-www-form-urlencoded; charset=UTF-8");
        // The stream is closed even when the write fails, and the IOException reaches the caller.
        byte[] bytes = body.toString().getBytes("UTF-8");
        OutputStream out = conn.getOutputStream();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return new HttpResponse(conn);
    }
}
