/*
 * Gathers static helpers that the app's screens share: drawer and fragment switching, dialogs,
 * keyboard hiding, image files kept in a per-license directory under the app's external files
 * directory, a small internal file that stores one timestamp, a Font Awesome typeface, status-bar
 * notifications and a runtime permission request. Every image helper finds its directory through
 * getDirImagens with AppSingleton.APP_LICENCA, and that call also creates the directory on demand,
 * so images are kept apart per license. The notification path registers its channel before each
 * post. Its image variant downloads over the network, so it must run off the main thread.
 */
package br.com.pellaza.fbsmobile.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.pellaza.fbsmobile.AppSingleton;
import br.com.pellaza.fbsmobile.MainActivity_;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.model.MenuFragment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public final class UiUtils {

    private static String TAG = UiUtils.class.getSimpleName();

    private UiUtils() {
    }

    /**
     * Channel id used both when registering the channel and when building each notification. The
     * two must match, or on Android 8 and later the notification is not shown.
     */
    private static final String CHANNEL_ID = "01955550100";

    /**
     * isDrawerVisible is true while the drawer is even partly on screen, so a drawer caught
     * mid-slide is closed rather than opened.
     */
    public static void toggleDrawer(DrawerLayout drawerLayout) {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public static void closeDrawerIfOpen(DrawerLayout drawerLayout) {
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Swaps whatever fragment sits in R.id.container for the given one without adding it to the
     * back stack, so Back does not return to the previous fragment. The activity must be an
     * AppCompatActivity or the cast throws ClassCastException. commit() throws
     * IllegalStateException if it runs after the activity has saved its state.
     */
    public static void replace(Activity activity, Fragment fragment) {
        FragmentManager fs = ((AppCompatActivity) activity)
                .getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fs
                .beginTransaction();

        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Hides the keyboard using the window token of the focused view. When nothing has focus the
     * call does nothing, even if the keyboard is showing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The OK button has no listener, so tapping it only dismisses the dialog.
     */
    public static void showAlert(String msg, Activity activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * Button labels are fixed in Portuguese. A null listener makes that button simply dismiss the
     * dialog.
     */
    public static void showAlertYesNo(String msg, Activity activity, DialogInterface.OnClickListener yesOnclick,
            DialogInterface.OnClickListener noOnclick) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setPositiveButton("Sim", yesOnclick);
        builder.setNegativeButton("Não", noOnclick);
        builder.show();
    }

    /**
     * Returns bare file names, not paths, of entries in the license image directory whose names
     * end in "jpg". The match is case-sensitive, so "A.JPG" is skipped. File.list returns null,
     * not an empty array, if the directory cannot be read.
     */
    public static String[] listaFotosNoAparelho(Context context) {
        File imgDir = getDirImagens(AppSingleton.APP_LICENCA, context);
        String[] fotos = imgDir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith("jpg");
            }
        });
        return fotos;
    }

    /**
     * image is a name relative to the license image directory. The lookup also creates that
     * directory if it is missing.
     */
    public static boolean imageExists(String image, Context context) {
        File imgDir = getDirImagens(AppSingleton.APP_LICENCA, context);
        return new File(imgDir, image).exists();
    }

    /**
     * Same lookup as imageExists, but returns the full path, or null when the file is absent.
     */
    public static String getImageAbsolutPath(String image, Context context) {
        File imgdir = getDirImagens(AppSingleton.APP_LICENCA, context);
        File imageFile = new File(imgdir, image);
        if (imageFile.exists()) {
            return imageFile.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 in memory, then writes the whole array to
     * image_name in the license image directory, replacing any earlier file with that name. The
     * read and write flags are set only when the file is new. Returns the absolute path, or logs
     * and returns null if any I/O step fails.
     */
    public static String saveImageToSD(Bitmap imageBitmap, String image_name, Context context) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        try {
            File fileImagem = new File(getDirImagens(AppSingleton.APP_LICENCA, context), image_name);
            if (!fileImagem.exists()) {
                fileImagem.createNewFile();
                fileImagem.setReadable(Boolean.TRUE);
                fileImagem.setWritable(Boolean.TRUE);
            }
            FileOutputStream fo = new FileOutputStream(fileImagem);
            fo.write(bytes.toByteArray());
            fo.close();
            return fileImagem.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * imgDir is relative to the app's external files directory. Returns true when the directory
     * already exists or mkdirs creates it along with its parents, and false only when creation
     * fails.
     */
    public static boolean createDirIfNotExists(String imgDir, Context context) {
        boolean dirOK = true;
        File file = new File(context.getExternalFilesDir(null), imgDir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e(TAG, "Problema ao criar diretorio de imagens");
                dirOK = false;
            }
        }
        return dirOK;
    }

    /**
     * Opens a blocking HTTP connection on the calling thread, so on Android it must not be called
     * from the main thread. Returns null for a null src, on any IOException, or when BitmapFactory
     * cannot decode the response.
     */
    public static Bitmap getBitmapFromURL(String src) {
        if (src == null) {
            return null;
        }
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            Log.e("getBmpFromUrl error: ", e.getMessage().toString());
            return null;
        }
    }

    /**
     * Builds fbsmobileImages/<licenca> under the external files directory and creates it if
     * needed. A creation failure is only logged, and the File is returned either way.
     */
    public static File getDirImagens(String licenca, Context context) {
        String dirImagens = "fbsmobileImages/" + licenca;
        File dir = new File(context.getExternalFilesDir(null), dirImagens);
        createDirIfNotExists(dirImagens, context);
        return dir;
    }

    /**
     * Returns the logo file named by AppSingleton.APP_LOGO in the license image directory, or null
     * if it has not been saved there.
     */
    public static File getAppLogo(Context context) {
        File dir = getDirImagens(AppSingleton.APP_LICENCA, context);
        dir = new File(dir, AppSingleton.APP_LOGO);
        if (dir.exists()) {
            return dir;
        }
        return null;
    }

    /**
     * Overwrites config.txt in internal storage with dt as 14 digits in ddMMyyyyHHmmss order;
     * openFileOutput with MODE_PRIVATE truncates the old content. Failures are logged and
     * swallowed, so callers cannot tell whether the write happened.
     */
    public static void createArqConfigImage(Date dt, Context context) {
        try {
            FileOutputStream fos = context.openFileOutput("config.txt",
                    Context.MODE_PRIVATE);
            try {
                fos.write(HUtil.dateToString("ddMMyyyyHHmmss", dt).getBytes());
            } finally {
                if (fos != null) {
                    fos.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(UiUtils.class.getSimpleName(),
                    "Erro ao gravar arquivo de configuraçao\n" + e.getMessage());
        }
    }

    /**
     * Reads the timestamp written by createArqConfigImage. openFileOutput stores files in
     * getFilesDir, so both methods use the same file. A missing file is first seeded with
     * HUtil.getDtInicio(). All lines are joined and trimmed, then parsed with the same pattern,
     * and any exception yields null.
     */
    public static Date getDtConfigImagem(Context context) {
        StringBuilder result = new StringBuilder();
        try {
            File file = new File(context.getFilesDir(), "config.txt");
            if (!file.exists()) {
                createArqConfigImage(HUtil.getDtInicio(), context);
            }
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String linha = null;
            while ((linha = reader.readLine()) != null) {
                result.append(linha);
            }
            return HUtil.stringToDate("ddMMyyyyHHmmss", result.toString().trim());
        } catch (Exception e) {
            Log.e(UiUtils.class.getSimpleName(), "Erro : " + e.getMessage());
            return null;
        }
    }

    /**
     * Loads the typeface from the assets on every call. A missing asset makes createFromAsset
     * throw.
     */
    public static Typeface getFontAwesome(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "fonts/fontawesome-webfont.ttf");
    }

    /**
     * Notification channels exist only from API 26 onward. Registering an id that already exists
     * does not fail, which lets crieNotificacao call this before every notification.
     */
    private static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            CharSequence name = "FBS Mobile";
            String description = "Canal de notificações do FBS Mobile";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            channel.setShowBadge(true);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Tapping the notification starts MainActivity_ in a fresh task, since CLEAR_TASK removes the
     * existing one, and passes the menu entry's name() in the MENUOPC extra. Posting with an id
     * already in use replaces that notification. tipo and menuItem must not be null.
     */
    public static void crieNotificacao(Context context, String titulo, String mensagem, int id, MenuFragment menuItem, String tipo, String URLImagem) {

        Intent it = new Intent(context, MainActivity_.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it.putExtra("MENUOPC", menuItem.name());

        // PendingIntents that differ only in their extras count as the same. A time-based request
        // code keeps an older notification's MENUOPC from being reused; the long is truncated to
        // int.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), it, 0);

        createNotificationChannel(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.iconemobile)
                .setContentTitle(titulo)
                .setGroup("FBSMOBILE")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

        // "IMAGEM" matches in any letter case. In this branch the image is downloaded twice, once
        // per call below, and mensagem is not shown. bigLargeIcon(null) hides the large icon while
        // the notification is expanded.
        if (tipo.equalsIgnoreCase("IMAGEM")) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(URLImagem)).bigLargeIcon(null));
            builder.setLargeIcon(getBitmapFromURL(URLImagem));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(mensagem));
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, builder.build());
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked: if it is granted, nothing is requested, even when the
     * others are missing. The result arrives in the activity's onRequestPermissionsResult with
     * request code 25.
     */
    public static void verificaPermissoes(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            String[] permissionArray = new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(activity, permissionArray, 25);
        }
    }
}
