/*
 * Uploads text fields and files to a server as one multipart/form-data POST and reports whether
 * any response line was "true". sendMultipart opens the connection and writes a preamble and the
 * first delimiter. It then calls writeTextPart for each string parameter and writeFilePart for
 * each file, with each part ending in the next delimiter, and finally writes the closing
 * delimiter. Errors inside a part are only reported through Logger, so the request still goes out;
 * a failure in sendMultipart itself gives false.
 */
package app.http;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import app.util.Logger;

public class MultipartUploader {

    /**
     * Fixed boundary; a field value or file that contains "--AaB03x" would be split at that point
     * by the server.
     */
    final String BOUNDARY = "AaB03x";

    public boolean sendMultipart(String serverIPPort, String subpath, String fileParamName,
                                 Hashtable fileParams, Hashtable stringParams) {
        try {
            URL url = new URL("http://" + serverIPPort + subpath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="
                    + BOUNDARY);
            DataOutputStream output = new DataOutputStream(conn.getOutputStream());
            // This first line has no leading "--", so multipart parsers treat it as preamble and
            // skip it; the real first delimiter follows on its own line.
            StringBuffer separator = new StringBuffer();
            separator.append(BOUNDARY).append("\r\n");
            output.writeBytes(separator.toString());
            separator = new StringBuffer();
            separator.append("\r\n--" + BOUNDARY + "\r\n");
            output.writeBytes(separator.toString());
            String key = null;
            for (Enumeration enKey = stringParams.keys(); enKey.hasMoreElements(); ) {
                key = (String) enKey.nextElement();
                if (key != null)
                    writeTextPart(output, key, (String) stringParams.get(key));
            }
            for (Enumeration enKey2 = fileParams.keys(); enKey2.hasMoreElements(); ) {
                key = (String) enKey2.nextElement();
                writeFilePart(output, fileParamName, key,
                        (String) fileParams.get(key));
            }
            StringBuffer end = new StringBuffer();
            end.append("\r\n--" + BOUNDARY + "--\r\n");
            output.writeBytes(end.toString());
            output.flush();
            output.close();
            InputStream in = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            try {
                // The first "true" line wins; the finally block closes the reader and disconnects
                // whatever the outcome.
                while ((line = br.readLine()) != null) {
                    if (line != null) {
                        System.out.println("reponse is : " + line);
                        if ("true".equals(line)) {
                            return true;
                        }
                    }
                }
            } finally {
                br.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            Logger.error("CDataSend 1:" + e);
            return false;
        }
        return false;
    }

    /**
     * DataOutputStream.writeBytes keeps only the low eight bits of each char, so characters above
     * U+00FF in names or values are changed. A write error is only reported, and sendMultipart
     * carries on.
     */
    private void writeTextPart(DataOutputStream output, String key, String value) {
        try {
            output.writeBytes("content-disposition: form-data; name=\"" + key + "\"\r\n");
            output.writeBytes("\r\n");
            output.writeBytes(value);
            output.writeBytes("\r\n--" + BOUNDARY + "\r\n");
        } catch (Exception e) {
            Logger.error("CDataSend 2:" + e);
        }
    }

    /**
     * Streams the file at filePath in 1 KB chunks as a text/plain part named fileParamName, with
     * fileParamKey as its file name. A null path writes nothing, and a file that cannot be opened
     * is skipped before its header is written; after a read error partway through the file, the
     * part is still closed with the delimiter.
     */
    private void writeFilePart(DataOutputStream output, String fileParamName, String fileParamKey, String filePath) {
        byte[] data;
        File file;
        try {
            if (filePath != null) {
                file = new File(filePath);
                System.out.println("file " + file);
                if (file != null) {
                    FileInputStream fis = new FileInputStream(file);

                    output.writeBytes("content-disposition: form-data; name=\""
                            + fileParamName
                            + "\"; filename=\"" + fileParamKey + "\"\r\n");
                    output.writeBytes("Content-Type: text/plain\r\n");
                    output.writeBytes("\r\n");
                    BufferedInputStream bis = new BufferedInputStream(fis);
                    data = new byte[1024];
                    int s = -1;
                    int len = 0;
                    try {
                        while ((s = bis.read(data)) != -1) {
                            len += s;
                            output.write(data, 0, s);
                            output.flush();
                        }
                    } catch (Exception e2) {
                        Logger.error("CSendMultipart  : " + e2);
                    } finally {
                        try {
                            if (fis != null)
                                fis.close();
                        } catch (IOException e) {
                            Logger.error("CSendMultipart  :" + e);
                        }
                    }
                    StringBuffer end = new StringBuffer();
                    end.append("\r\n--" + BOUNDARY + "\r\n");
                    output.writeBytes(end.toString());
                }
            }
        } catch (Exception e) {
            Logger.error("CSendMultipart CDataSend 3:" + e);
        }
    }

    private void writeStreamPart(DataOutputStream output2, String fileParamName, InputStream input) {

    }
}
