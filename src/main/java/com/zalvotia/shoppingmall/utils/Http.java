/*
 * Sends form-encoded POSTs to baseUrl + path and hands the parsed answer to a Callback. post
 * builds the body and reads the token on the calling thread. The request itself runs on a pooled
 * worker thread. The outcome is posted to a Handler on the main looper, so onSuccess and onFailure
 * always run on the main thread.
 */
package com.zalvotia.shoppingmall.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvotia.shoppingmall.app.MApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the mall's server: a form POST on a background thread, the answer on the main looper.
 * Answers are {"code":"0","msg":"","data":...}; code "0" is success, "10" not logged in, "11" login
 * expired, anything else an error carrying msg. The logged-in user's token goes in the "token" header.
 */
public class Http {
    /** The server's address; the start command and the tests point it at the local server. */
    public static String baseUrl = "http://localhost:8080/";
    /** The code a failure gets when no answer came. */
    public static final String NO_ANSWER = "-1";

    private static final Gson GSON = new Gson();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String code, Throwable error);
    }

    /**
     * params are name, value pairs, sent form-encoded. data is read as dataType.
     */
    public static <T> void post(final String path, final Type dataType, final Callback<T> callback, Object... params) {
        // The token is read now, on the caller's thread, so a later change of MApplication.user
        // does not affect this request.
        final String token = MApplication.user == null ? null : MApplication.user.getToken();
        final StringBuilder body = new StringBuilder();
        try {
            // Params are name, value pairs. A trailing name with no value is dropped, because i +
            // 1 must stay in range. Names are appended without encoding.
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (body.length() > 0) body.append('&');
                // Values pass through String.valueOf and then URLEncoder, so a null value is sent
                // as "null". For example ("phone", "138 0013", "pwd", "a&b") gives
                // phone=138+0013&pwd=a%26b.
                body.append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (IOException e) {
            // UnsupportedEncodingException, an IOException, comes only from a missing charset, and
            // every Java platform must support UTF-8.
            throw new IllegalArgumentException(e);
        }
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                // Stays NO_ANSWER unless the answer's code was read, so a network error, an HTTP
                // error status or an unparseable reply all fail with "-1".
                String code = NO_ANSWER;
                Throwable error;
                T data = null;
                try {
                    JsonObject answer = JsonParser.parseString(send(path, token, body.toString())).getAsJsonObject();
                    // If the answer has no code field, get returns null and this call throws,
                    // which also leaves NO_ANSWER.
                    code = answer.get("code").getAsString();
                    // Built for every answer but used only on failure: it carries msg when
                    // present, otherwise the code, so {"code":"11"} fails with message "11".
                    error = new Exception(answer.has("msg") ? answer.get("msg").getAsString() : code);
                    if ("0".equals(code)) {
                        // data is converted to dataType only when code is "0"; any other answer
                        // leaves data null.
                        data = GSON.fromJson(answer.get("data"), dataType);
                    }
                } catch (Exception e) {
                    error = e;
                }
                // The values are copied into finals so the main-thread Runnable can capture them,
                // since code and error are reassigned above.
                final String answerCode = code;
                final Throwable answerError = error;
                final T answerData = data;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("0".equals(answerCode)) {
                            callback.onSuccess(answerData);
                        } else {
                            callback.onFailure(answerCode, answerError);
                        }
                    }
                });
            }
        });
    }

    private static String send(String path, String token, String body) throws IOException {
        // baseUrl is read when the request is sent, not when post was called, so repointing it
        // also affects requests still queued.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            // Connecting and reading each give up after 10 s with an IOException, which ends as
            // NO_ANSWER.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // When nobody is logged in, the token header is left out entirely.
            if (token != null) connection.setRequestProperty("token", token);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getInputStream throws for an HTTP error status before any body is read.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream. The whole reply is collected before it is
            // decoded, so multi-byte UTF-8 characters split across buffers stay intact.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs both after success and after any exception, releasing the connection.
            connection.disconnect();
        }
    }
}
