package com.viterbi.common.api;

import com.viterbi.common.entitys.APIException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Replacement for the app framework's request layer: each call makes a request that, run, answers the
 * body as text. The system property {@code api.base} (e.g. http://127.0.0.1:8080) sends every request
 * to that base, keeping the URL's path and query; unset, the URL goes as written.
 */
public class ApiWrapper {

    public Callable<String> commonRequest_get_object(String url) {
        return () -> request(url, null);
    }

    public Callable<String> commonRequest_post_object(String url, Map<String, String> params) {
        return () -> {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            return request(url, form.toString());
        };
    }

    private static String request(String url, String form) throws APIException {
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            url = base + url.replaceFirst("^[a-z]+://[^/]+", "");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new APIException(status, "HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            throw new APIException(-1, e.getMessage());
        }
    }
}
