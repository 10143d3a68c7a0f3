/*
 * Sets up the device against a company licence and stores the result as the app's configuration.
 * The form shows the stored licence, user and password, or defaults when no licence is stored. One
 * configure run does these steps in order: clear the local database, validate the licence to get
 * the server URL and company id, check the login, register the device, download the logo, save the
 * configuration with an access key, and open the sync screen. The chosen URL and the licence
 * properties are kept in fields so that saveConfig can read what doProcessConfigurar fetched.
 * Screen updates go through setStatus, updateLogo and fimConfigurar, which ConfiguracaoFragment_
 * runs on the main thread while the run itself works in the background.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.Navigation;
import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.AppHeader;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.database.DatabaseHelper;
import br.com.pellaza.fbsmobile.model.Configuracao;
import br.com.pellaza.fbsmobile.model.Device;
import br.com.pellaza.fbsmobile.model.MenuFragment;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.service.SincService;
import br.com.pellaza.fbsmobile.utils.CriptoUtils;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.io.File;
import java.util.Properties;

public class ConfiguracaoFragment extends Fragment {

    /**
     * Loaded by load() and later changed and written back by saveConfig, so stored fields that the
     * form does not set are kept on save.
     */
    Configuracao config = null;
    /**
     * Static, so the URL chosen in one run is shared by every instance; saveConfig stores it as
     * the server URL.
     */
    static String URL_SERVER = "";
    /**
     * Holds the properties returned by validaLicenca. saveConfig reads ID_EMPRESA from it, so
     * saving must follow validation in the same run.
     */
    Properties prop = new Properties();

    EditText txtLicencaEmpresa;

    EditText txtUsuario;

    EditText txtSenha;

    TextView txtStatus;

    ImageView ivLogo;

    Button btnConfigurar;

    PageHeader page_header;

    AppHeader app_header;

    /**
     * These messages are not set in this class and must be filled before a run starts;
     * ConfiguracaoFragment_ loads them from string resources in onCreate.
     */
    String msg_login_incorreto;

    String msg_licenca_configurada;

    String msg_aguarde;

    String msg_atualize;

    String msg_erro_registrar_dispositivo;

    /**
     * Must run after the views are bound, because load() writes into the text fields; both headers
     * are looked up in the activity, not in this fragment's layout.
     */
    public void init() {

        app_header = (AppHeader)getActivity().findViewById(R.id.app_header);
        page_header = (PageHeader)getActivity().findViewById(R.id.page_header);
        page_header.setTitleText(R.string.title_configuracoes);
        page_header.setOnQueryTextListener(null);
        page_header.hideSearchAction();

        load();
        updateLogo();

    }

    private void load() {
        config = ConfiguracaoService.find(getActivity().getApplicationContext());



        // When no licence is stored, the form gets the licence code from resources plus a fixed
        // default user and password.
        if (config == null || config.getLicencaEmpresa() == null) {
            config.setLicencaEmpresa(getResources().getString(R.string.cod_licenca));
            config.setUsuario("1");
            config.setSenha("123456");
        }

        txtLicencaEmpresa.setText(config.getLicencaEmpresa());
        txtUsuario.setText(config.getUsuario());
        txtSenha.setText(config.getSenha());

        //se aberto libera a licença da empresa
        if("S".equalsIgnoreCase(getString(R.string.licenca_aberta))) {
            txtLicencaEmpresa.setEnabled(true);
        }

    }

    /**
     * Clears the previous status and blocks a second click before the run starts. The
     * login-failure, registration-failure and success exits of doProcessConfigurar each call
     * fimConfigurar, which re-enables the button and stops the progress indicator.
     */
    public void bntConfigurar(View v) {
        txtStatus.setText("");
        btnConfigurar.setEnabled(false);
        app_header.showBackgroundProgress(true);
        doProcessConfigurar();
    }

    public void doProcessConfigurar() {
        String cod_licenca = txtLicencaEmpresa.getText().toString();
        String usuario = txtUsuario.getText().toString();
        String senha = txtSenha.getText().toString();

        SincService sincService = new SincService(getActivity());

        DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
        // The database is cleared before anything is validated, so a run that stops at login or
        // registration still leaves it empty.
        dbHelper.zeraDataBase(dbHelper.getInstance());

        setStatus(msg_aguarde);

        //3. VALIDA LICENCA E PEGA A URL
        prop = sincService.validaLicenca(cod_licenca);

        // Example: with URL_SERVER=a and no URL_SERVER_NOVO, the default "N" keeps a. With
        // URL_SERVER_NOVO=b, b is used. A value of "n" also keeps a, because the check ignores
        // case.
        URL_SERVER = prop.getProperty("URL_SERVER");

        String server_novo = prop.getProperty("URL_SERVER_NOVO", "N");
        if(!server_novo.equalsIgnoreCase("N")) {
            URL_SERVER = prop.getProperty("URL_SERVER_NOVO");
        }

        Log.d(getTag(), "" + URL_SERVER);

        //VALIDA LOGIN
        if(sincService.validaLogin(prop.getProperty("ID_EMPRESA"), usuario, senha, URL_SERVER) == false) {
            setStatus(msg_login_incorreto);
            fimConfigurar();
            return;
        }

        //CARREGA AS PERMISSOES
        UiUtils.verificaPermissoes(this.getActivity());

        // Id 0 is sent for the device; the id that is kept is the one registraDispositivo returns.
        Device device = new Device();
        device.setIdDevice(0);
        device.setDsDevice(android.os.Build.DEVICE);
        device.setDsModelo(android.os.Build.MODEL);
        device.setDsMarca(android.os.Build.BRAND);
        device.setDsFabricante(android.os.Build.MANUFACTURER);
        device.setDsSerial(android.os.Build.SERIAL);
        device.setNrVersaoAndroid("" + android.os.Build.VERSION.SDK_INT);
        try {
            device.setDsImei(Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID));
        } catch (SecurityException securityException) {
            device.setDsImei(Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID));

        }

        //registra o dispositivo
        String nrIdDispositivo = sincService.registraDispositivo(prop.getProperty("ID_EMPRESA"), usuario, senha, URL_SERVER, device);

        //se houve erro ao registrar o dispositivo nao salva as configurações
        if(nrIdDispositivo == null || nrIdDispositivo.isEmpty()) {
            setStatus(msg_erro_registrar_dispositivo);
            fimConfigurar();
            return;
        }

        //5.DOWNLOAD LOGO //download logo primeiro para mostrar no fim do processo
        sincService.downloadLogo(prop.getProperty("LOGO"));

        //4.OK, SALVA/ATUALIZA A CONFIGURACAO
        saveConfig(HUtil.toIntegerNull(nrIdDispositivo));
        // Both messages are appended, so the user sees the confirmation followed by the prompt to
        // sync.
        setStatus(msg_licenca_configurada);

        //6. ACABOU COM HORA PARA SINCRONIZAR
        setStatus(msg_atualize);

        updateLogo();

        //FIM DA CONFIGURACAO
        fimConfigurar();

        sincService.finish();

        //MUDA PARA TELA DE SINC NAVEGAR
        Navigation.showFragment(MenuFragment.SINCRONIZAR, getActivity(), null);

    }

    /**
     * Stores the trimmed form values, so stray spaces in the fields never reach the saved
     * configuration.
     */
    private void saveConfig(Integer idDispositivo) {

        config.setLicencaEmpresa(txtLicencaEmpresa.getText().toString().trim());
        config.setUsuario(txtUsuario.getText().toString().trim());
        config.setSenha(txtSenha.getText().toString().trim());
        config.setUrlServidor(URL_SERVER);
        config.setIdDispositivo(idDispositivo);

        // Example: user "7", password "abc", company "3" and device 12 give "7|abc|3|12", and its
        // MD5 is stored as the access key. A null device id would add the text "null".
        String s = config.getUsuario() + "|" + config.getSenha() + "|" + prop.getProperty("ID_EMPRESA") + "|" + config.getIdDispositivo();
        String chave = CriptoUtils.md5(s);
        config.setDsChaveAcesso(chave);

        ConfiguracaoService.update(config, getActivity().getApplicationContext());

    }

    /**
     * Appends rather than replaces. After the text is cleared, setStatus("A") gives "\nA". A run
     * can end after the screen was left, so this and the two methods below touch the screen's
     * views only while they exist; the header is always updated.
     */
    public void setStatus(String msg) {
        if (txtStatus != null) {
            txtStatus.setText(txtStatus.getText().toString() + "\n" + msg);
        }
    }

    public void updateLogo() {

        // getAppLogo is called only while the image view exists, and the image is set only when a
        // file comes back.
        File logo = ivLogo == null ? null : UiUtils.getAppLogo(this.getContext());
        if(logo != null) {
            Uri imageUri = Uri.fromFile(logo);
            ivLogo.setImageURI(imageUri);
        }

        app_header.updateLogo();
    }


    public void fimConfigurar() {
        if (btnConfigurar != null) {
            btnConfigurar.setEnabled(true);
        }
        app_header.showBackgroundProgress(false);
    }

}
