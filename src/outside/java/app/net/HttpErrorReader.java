/*
 * Builds a readable message from a failed HTTP response and owns its connection, disconnecting it
 * on close; getErrorMessage checks the status before formatting the URL, the code and the error
 * body from readErrorStream.
 */
package app.net;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.util.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Only 2xx codes count as success, for example 204 / 100 == 2; if the code cannot be read, the
     * response counts as failed, so an error message is still attempted.
     */
    private boolean isSuccess() {
        try {
            int code = connection.getResponseCode();
            return code / 100 == 2;
        } catch (IOException ex) {
            return false;
        }
    }

    public final String getErrorMessage() {
        // Successful responses give null; an IOException while building the message is logged and
        // its own message is returned instead.
        if (isSuccess()) return null;

        try {
            return "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream(
                    connection);
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    public static String readErrorStream(HttpURLConnection connection) {
        try {
            // A connection without an error stream gives an empty body rather than an exception.
            if (connection.getErrorStream() == null) return "";
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            StringBuilder sb = new StringBuilder();

            try {
                String str;
                // readLine strips line terminators, so each line gets a newline back and a
                // non-empty body ends with one.
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                    sb.append('\n');
                }
            } catch (Exception e) {
                throw e;
            } finally {
                // Close failures are swallowed so they cannot hide the read result or an earlier
                // exception.
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }

            return sb.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
