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

/**
 * Blocking HTTP GET and POST that return the response body as a string, so call them off the main
 * thread. Only 404, 401 and 500 to 505 throw.
 */
public class WebClient {


    private static final String TAG = WebClient.class.getSimpleName();

    /**
     * Times are in ms: 10 s to connect and 15 s to wait for a response.
     */
    private static final int RESP_TIMEOUT = 15000;
    private static final int CONN_TIMEOUT = 10000;

    public String getFromServer(String url) throws IOException {

        // A new client is made for every call and is closed after the body is read.
        CloseableHttpClient httpClient = HttpClients.createDefault();
        HttpGet getMethod = new HttpGet(url);
        Log.d(TAG, "GET TO : " + url);
        getMethod.addHeader("Accept", "text/plain");
        final RequestConfig params = RequestConfig.custom()
                .setConnectTimeout(CONN_TIMEOUT, TimeUnit.MILLISECONDS)
                .setResponseTimeout(RESP_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();

        getMethod.setConfig(params);

        CloseableHttpResponse resp = httpClient.execute(getMethod);

        String retorno = null;
        int status = resp.getCode();
        // Any other code, such as 403 or 507, falls through and its body is returned as a normal
        // result.
        if (status == 404) {
            throw new ClientProtocolException("404 - URL NAO ENCONTRADA");
        } else if (status == 401) {
            throw new ClientProtocolException("401 - URL NAO AUTORIZADA");
        } else if ((status >= 500) && (status <= 505)) {
            throw new ClientProtocolException("500 - 505 - PROBLEMAS NO SERVIDOR");
        } else {
            try {
                retorno = EntityUtils.toString(resp.getEntity());
                httpClient.close();
                resp.close();
            } catch (ParseException e) {
                e.printStackTrace();
            }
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

        // data must be non-null. Its toString() is sent as the body.
        postMethod.setEntity(new StringEntity(data.toString()));
        CloseableHttpResponse retorno = httpClient.execute(postMethod);

        int status = retorno.getCode();
        if (status == 404) {
            throw new ClientProtocolException("404 - URL NAO ENCONTRADA");
        } else if (status == 401) {
            throw new ClientProtocolException("401 - URL NAO AUTORIZADA");
        } else if ((status >= 500) && (status <= 505)) {
            throw new ClientProtocolException("500 - 505 - PROBLEMAS NO SERVIDOR");
        } else {
            try {
                resp = EntityUtils.toString(retorno.getEntity());
                httpClient.close();
                retorno.close();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        Log.d(TAG, "retorno:" + resp);

        return resp;
    }
}
