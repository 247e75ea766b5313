package com.lordenia.appcountryfinder.api;

import android.content.Context;
import android.os.AsyncTask;

import com.lordenia.appcountryfinder.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts one JSON request (strings[0]) to an endpoint of the app's server and returns the answer as
 * text, or null when the server can't be reached or answers with an error. Failures are not logged
 * here, because LogService sends through this class too; the callers log them.
 */
public abstract class ServerAPI extends AsyncTask<String, Void, String> {
    private final String endpoint;

    ServerAPI(Context ctx, String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constant.getServerUrl() + "/" + endpoint).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            try (OutputStream body = connection.getOutputStream()) {
                body.write(strings[0].getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            StringBuilder answer = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine())
                    answer.append(line);
            }
            return answer.toString();
        } catch (IOException ex) {
            return null;
        }
    }
}
