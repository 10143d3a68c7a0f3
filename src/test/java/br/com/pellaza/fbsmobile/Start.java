package br.com.pellaza.fbsmobile;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app on Robolectric, its host here, and prints what the screen shows.
 * `mvn -B -q test -Dtest=Start` (add -Dmenu=N to tap drawer item N afterwards). The normal test
 * run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        MainActivity_ activity = TestSupport.startApp();
        String menu = System.getProperty("menu");
        if (menu != null && !menu.isEmpty()) {
            TestSupport.open(activity, Integer.parseInt(menu));
        }
        ListAdapter items = ((ListView) activity.findViewById(R.id.menuList)).getAdapter();
        StringBuilder sb = new StringBuilder("== menu ==\n");
        for (int i = 0; i < items.getCount(); i++) sb.append(i).append(' ').append(items.getItem(i)).append('\n');
        sb.append("== header ==\n").append(TestSupport.title(activity));
        sb.append("== screen ==\n").append(TestSupport.screen(activity));
        System.out.println(sb);
    }
}
