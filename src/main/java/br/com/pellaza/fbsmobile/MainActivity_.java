/*
 * Subclass of MainActivity that wires it to the AndroidAnnotations runtime. It copies the MENUOPC
 * extra into the inherited field, finds the drawer, list and header views once the layout is set,
 * hooks list clicks to menuOnItemClick and then calls init. onCreate installs this activity's own
 * view notifier while super.onCreate runs and restores the previous one afterwards. Every
 * setContentView variant fires that notifier, so onViewChanged rebinds the views. IntentBuilder_
 * lets callers start the activity from a context or from either kind of fragment, with the menu
 * option set.
 */
package br.com.pellaza.fbsmobile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The same key that injectExtras_ reads and IntentBuilder_.MENUOPC writes, though both use the
     * literal string.
     */
    public static final String MENUOPC_EXTRA = "MENUOPC";
    /**
     * Beans kept per class for this activity; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private final OnViewChangedNotifier onViewChangedNotifier_;

    public MainActivity_()
    {
        onViewChangedNotifier_ = new OnViewChangedNotifier();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swapped in so that the listener registered by init_ lands on this activity's notifier
        // rather than on whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so MENUOPC is already set when init reads it
        // later.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the old notifier is restored still fires
        // onViewChangedNotifier_, which leads to onViewChanged and from there to init.
        setContentView(R.layout.activity_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView call rebinds the four view fields and runs init again, resetting
        // navigation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment)
    {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz)
    {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean)
    {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        menuList = (ListView) hasViews.internalFindViewById(R.id.menuList);
        appHeader = (AppHeader) hasViews.internalFindViewById(R.id.app_header);
        rootLayout = (DrawerLayout) hasViews.internalFindViewById(R.id.root_layout);
        pageHeader = (PageHeader) hasViews.internalFindViewById(R.id.page_header);
        // menuList is null when the layout lacks that id; in that case no click handler is
        // attached.
        if (menuList != null)
        {
            menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // The row position itself is used as the menu id, which menuOnItemClick passes
                    // to MenuFragment.fromInteger.
                    MainActivity_.this.menuOnItemClick(position);
                }
            });
        }
        // Runs only after all four fields have been looked up, because init uses each of them.
        init();
    }

    private void injectExtras_()
    {
        Bundle extras = getIntent().getExtras();
        // An intent without the key leaves the previous MENUOPC value in place.
        if (extras != null && extras.containsKey("MENUOPC"))
            MENUOPC = extras.getString("MENUOPC");
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Refreshes MENUOPC from the new intent but does not call init, so the screen shown does
        // not change here.
        injectExtras_();
    }

    /**
     * Builds the launch intent. The fragment constructors take their context from the fragment's
     * activity and remember the fragment so the result goes back to it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context)
        {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // The launcher is picked in order: support fragment, framework fragment, Activity
            // context, then plain context. The plain context's startActivity takes no request
            // code. Launch options are passed only on API 16 and up, where those overloads exist.
            if (fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode);
            else
            if (fragment_ != null)
            {
                if (Build.VERSION.SDK_INT >= 16)
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                else
                    fragment_.startActivityForResult(intent, requestCode);
            } else
            if (context instanceof Activity)
            {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else
            if (Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, lastOptions);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ MENUOPC(String menuopc)
        {
            // Stored under the key that injectExtras_ reads back when the activity starts.
            return super.extra("MENUOPC", menuopc);
        }
    }

}
