/*
 * Wraps an HttpURLConnection to build a readable failure message from its status and error body,
 * and disconnects it on close. getErrorMessage returns null for 2xx responses.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    /**
     * Returns an empty string when there is no error stream; otherwise each line gets a trailing
     * newline, and errors while closing the reader are ignored.
     */
    public static String readErrorStream(HttpURLConnection connection) throws IOException {
        if (connection.getErrorStream() == null)
            return "";
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(connection.getErrorStream()));
        StringBuilder builder = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        }
        finally {
            try {
                reader.close();
            }
            catch (Exception e) {
            }
        }
        return builder.toString();
    }

    public final String getErrorMessage() {
        boolean isSuccess = false;
        try {
            // An IOException leaves isSuccess false, so the code falls through to building a
            // message.
            isSuccess = connection.getResponseCode() / 100 == 2;
        }
        catch (IOException e) {
        }

        try {
            if (isSuccess)
                return null;
            // A 404 gives the URL, then Failed with 404, then a newline and the body; an
            // IOException is logged and its message is returned.
            return "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + '\n' + readErrorStream(connection);
        }
        catch (IOException e) {
            Logger.error("get error failed ", e);
            return e.getMessage();
        }
    }

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
