/*
 * Reimplements WebClient's GET and POST with the older org.apache.http client, keeping the same
 * Accept header, timeouts and status-to-exception mapping. All instances share one lazily created
 * static DefaultHttpClient, and each request also carries its own timeout parameters. Bodies are
 * read fully into a string, but the POST reads the body before checking the status.
 */
package br.com.pellaza.fbsmobile.components;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class WebClientOldVersion extends WebClient {

    /**
     * Shared by every instance and not closed here; created on the first call to getHttpClient.
     */
    private static DefaultHttpClient client;
    /**
     * Uses WebClient's simple name, so log lines from both classes share one tag.
     */
    private static final String TAG = WebClient.class.getSimpleName();

    private static final int CONN_TIMEOUT = 10000;
    private static final int RESP_TIMEOUT = 15000;

    @Override
    public String getFromServer(String url) throws IOException {

        DefaultHttpClient httpClient = getHttpClient();
        HttpGet getMethod = new HttpGet(url);
        Log.d(TAG, "GET TO : " + url);
        getMethod.addHeader("Accept", "text/plain");
        getMethod.setParams(getHttpParams());

        HttpResponse resp = httpClient.execute(getMethod);

        String retorno = null;
        int status = resp.getStatusLine().getStatusCode();
        // Error statuses throw before the body is read; any other status returns the body.
        if (status == 404) {
            throw new ClientProtocolException("404 - URL NAO ENCONTRADA");
        } else if (status == 401) {
            throw new ClientProtocolException("401 - URL NAO AUTORIZADA");
        } else if ((status >= 500) && (status <= 505)) {
            throw new ClientProtocolException("500 - 505 - PROBLEMAS NO SERVIDOR");
        } else {
            HttpEntity entity = resp.getEntity();
            retorno = EntityUtils.toString(entity);
        }

        return retorno;
    }

    @Override
    public String postToServer(String url, Object data) throws ClientProtocolException, IOException {

        String resp = null;

        DefaultHttpClient httpClient = getHttpClient();
        HttpPost postMethod = new HttpPost(url);
        postMethod.addHeader("Accept", "text/plain");

        StringEntity entity = new StringEntity(data.toString());
        // Declares the request body as text/plain explicitly.
        entity.setContentType("text/plain");

        postMethod.setEntity(entity);
        postMethod.setParams(getHttpParams());

        HttpResponse retorno = httpClient.execute(postMethod);
        HttpEntity httpEntity = retorno.getEntity();
        // The body is read before the status is checked, so for 404, 401 or 500 to 505 it is read
        // and then discarded when the exception is thrown.
        resp = EntityUtils.toString(httpEntity);

        int status = retorno.getStatusLine().getStatusCode();
        if (status == 404) {
            throw new ClientProtocolException("404 - URL NAO ENCONTRADA");
        } else if (status == 401) {
            throw new ClientProtocolException("401 - URL NAO AUTORIZADA");
        } else if ((status >= 500) && (status <= 505)) {
            throw new ClientProtocolException("500 - 505 - PROBLEMAS NO SERVIDOR");
        }

        return resp;
    }

    private HttpParams getHttpParams() {
        HttpParams parameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(parameters, CONN_TIMEOUT);
        // Connection timeout of 10 s to connect, and socket timeout of 15 s, which caps the wait
        // between incoming data packets.
        HttpConnectionParams.setSoTimeout(parameters, RESP_TIMEOUT);
        return parameters;
    }

    private DefaultHttpClient getHttpClient() {

        // The params given here become the client's defaults; each request sets its own copy as
        // well.
        if (client == null) {
            client = new DefaultHttpClient(getHttpParams());
        }

        return client;
    }

}
