/*
 * Runs a data sync on the IntentService worker thread: init starts the service with ACTION_UPDATE,
 * and each intent received creates a SincService, calls doUpdate(true, false) and then finish.
 */
package br.com.pellaza.fbsmobile.intentservice;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.com.pellaza.fbsmobile.observer.ObserverFbs;
import br.com.pellaza.fbsmobile.service.SincService;

public class SincIntentService extends IntentService {

    public static final String ACTION_UPDATE = "UPDATE";
    public static final String ACTION_UPDATE_AUTO = "UPDATE_AUTO";

    private final String TAG = getClass().getSimpleName();

    public SincIntentService() {
        super(SincIntentService.class.getCanonicalName());
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        Log.d(TAG, "Intent Received");
        SincService service = new SincService(this);
        service.doUpdate(true, false);
        service.finish();
    }

    public static void init(Context context, ObserverFbs observerFbs) {
        final Intent intent = new Intent(context, SincIntentService.class);
        intent.setAction(SincIntentService.ACTION_UPDATE);
        context.startService(intent);
    }

}
