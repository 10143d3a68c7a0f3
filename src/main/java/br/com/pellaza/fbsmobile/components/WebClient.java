/*
 * Performs blocking HTTP GET and POST calls with Apache HttpClient 5 and returns the response body
 * as a string. Each call builds its own client with a 10 s connect timeout and a 15 s response
 * timeout, asks for plain text, and throws ClientProtocolException for 404, 401 and 500 to 505.
 * Any other status returns the body. Because the calls block on the network, Android requires them
 * to run off the main thread.
 */
package br.com.pellaza.fbsmobile.components;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.hc.client5.http.ClientProtocolException;
import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.core5.http.ParseException;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.io.entity.StringEntity;

public class WebClient {


    private static final String TAG = WebClient.class.getSimpleName();

    /**
     * Milliseconds; used as the response timeout, the longest wait for response data once
     * connected.
     */
    private static final int RESP_TIMEOUT = 15000;
    /**
     * Milliseconds allowed for establishing the connection.
     */
    private static final int CONN_TIMEOUT = 10000;

    public String getFromServer(String url) throws IOException {

        // A new client is made for every call and is closed with its response when the call ends,
        // whether it returns or throws.
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpGet getMethod = new HttpGet(url);
        Log.d(TAG, "GET TO : " + url);
        getMethod.addHeader("Accept", "text/plain");
        final RequestConfig params = RequestConfig.custom()
                .setConnectTimeout(CONN_TIMEOUT, TimeUnit.MILLISECONDS)
                .setResponseTimeout(RESP_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();

        getMethod.setConfig(params);

        // Blocks until the response arrives or a timeout or I/O error throws.
        CloseableHttpResponse resp = httpClient.execute(getMethod);

        String retorno = null;
        try {
            int status = resp.getCode();
            // Statuses outside these checks, such as 400, 403 or 3xx, fall through, and their body
            // is returned like a success.
            if (status == 404) {
                throw new ClientProtocolException("404 - URL NAO ENCONTRADA");
            } else if (status == 401) {
                throw new ClientProtocolException("401 - URL NAO AUTORIZADA");
            } else if ((status >= 500) && (status <= 505)) {
                throw new ClientProtocolException("500 - 505 - PROBLEMAS NO SERVIDOR");
            } else {
                try {
                    // If the body cannot be parsed, the trace is printed and the method returns
                    // null.
                    retorno = EntityUtils.toString(resp.getEntity());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            resp.close();
            httpClient.close();
        }



        return retorno;
    }

    public String postToServer(String url, Object data) throws ClientProtocolException, IOException {
        String resp = null;

        Log.d(TAG, "POST TO : " + url);

        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpPost postMethod = new HttpPost(url);

        postMethod.addHeader("Accept", "text/plain");

        final RequestConfig params = RequestConfig.custom()
                .setConnectTimeout(CONN_TIMEOUT, TimeUnit.MILLISECONDS)
                .setResponseTimeout(RESP_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();

        postMethod.setConfig(params);

        // data must be non-null, since its toString() becomes the request body.
        postMethod.setEntity(new StringEntity(data.toString()));
        CloseableHttpResponse retorno = httpClient.execute(postMethod);

        // The response and the client are closed whether the call returns or throws.
        try {
            int status = retorno.getCode();
            if (status == 404) {
                throw new ClientProtocolException("404 - URL NAO ENCONTRADA");
            } else if (status == 401) {
                throw new ClientProtocolException("401 - URL NAO AUTORIZADA");
            } else if ((status >= 500) && (status <= 505)) {
                throw new ClientProtocolException("500 - 505 - PROBLEMAS NO SERVIDOR");
            } else {
                try {
                    // Same status handling as the GET: a parse failure leaves resp null.
                    resp = EntityUtils.toString(retorno.getEntity());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            retorno.close();
            httpClient.close();
        }


        // Logs the body, or null when parsing failed.
        Log.d(TAG, "retorno:" + resp);

        return resp;
    }
}
