/*
 * About screen that shows the app version, the company's data and its logo, and offers three
 * maintenance actions. init fills the texts from PackageManager and from the company record
 * returned by ConfiguracaoService, then loads the logo. The buttons back up the database and share
 * the file, reset the image configuration, or import a backup, each ending with a share chooser or
 * a message.
 */
package br.com.pellaza.fbsmobile.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import br.com.pellaza.fbsmobile.R;
import br.com.pellaza.fbsmobile.components.PageHeader;
import br.com.pellaza.fbsmobile.model.Empresa;
import br.com.pellaza.fbsmobile.service.ConfiguracaoService;
import br.com.pellaza.fbsmobile.utils.HUtil;
import br.com.pellaza.fbsmobile.utils.UiUtils;

import java.io.File;
import java.util.Calendar;

public class SobreFragment extends Fragment {
    TextView txtVersao;
    TextView txtCopyright;
    TextView txtNmEmpresa;
    TextView txtEnderecoCliente;
    TextView txtContatoCliente;
    TextView txtSiteCliente;
    ImageView ivLogo;
    PageHeader pageheader;

    public void init() {
        pageheader = getActivity().findViewById(R.id.page_header);
        pageheader.setOnQueryTextListener(null);
        pageheader.setTitleText(R.string.title_activity_sobre);
        pageheader.hideSearchAction();

        // Stays empty if the package lookup fails, and the label then reads "Versão::" alone.
        String versao="";
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versao = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Empresa empresa = ConfiguracaoService.getEmpresa(getActivity());
        txtVersao.setText("Versão::"+versao);
        // Appends the current year to the text already in the view, so each call on the same view
        // appends the year again.
        txtCopyright.setText(txtCopyright.getText().toString() + Calendar.getInstance().get(Calendar.YEAR));
        txtNmEmpresa.setText(empresa.getRazaoSocial());
        // Four-line address block: CNPJ, then street and number, then district - city - state,
        // then CEP.
        txtEnderecoCliente.setText(empresa.getNrCnpj() +
                                   "\n" + empresa.getDsEndereco() + " " + empresa.getNrEndereco() +
                                   "\n" + empresa.getDsBairro() + " - " + empresa.getDsCidade() + " - " + empresa.getUf() +
                                   "\nCEP: " + empresa.getNrCep());
        txtContatoCliente.setText("Fone: "+ empresa.getNrTelefone() +
                                   "\nE-mail: "+ empresa.getDsEmail()
                                    );
        txtSiteCliente.setText("");

        updateLogo();
    }

    public void updateLogo() {
        // When no logo file is found, the layout's own image is left in place.
        File logo = UiUtils.getAppLogo(getContext());

        if(logo != null) {
            Uri uri = Uri.fromFile(logo);
            ivLogo.setImageURI(uri);
        }
    }

    public void bntBackup(View v) {
        ConfiguracaoService.doBackup(getActivity());
        File sd = Environment.getExternalStorageDirectory();
        Environment.getDataDirectory();

        final String pkg = getActivity().getPackageName();
        final String inFileName = "/" + pkg + "/backup/fbsmobile_db";
        // The path is the external storage root plus "/", the package name and
        // "/backup/fbsmobile_db". doBackup runs first, before this file is shared.
        final String diretorio = sd + inFileName;

        File file = new File(diretorio);
        // The authority is the package name plus ".fileProvider". FileProvider throws
        // IllegalArgumentException if no provider with that authority covers the file.
        Uri path = FileProvider.getUriForFile(getActivity(),
                getActivity().getPackageName()+".fileProvider",
                file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, path);
        intent.setType("*/*");
        startActivity(Intent.createChooser(intent, "Compartilhar BD"));
    }


    public void btnApagarConfImagem(View v) {
        UiUtils.createArqConfigImage(HUtil.getDtInicio(), getActivity());
        UiUtils.showAlert("Conf. imagem deletada", getActivity());
    }

    public void btnImpBackup(View v) {
        ConfiguracaoService.doImpBackup(getActivity());
        UiUtils.showAlert("Import Realizado com sucesso. Feche o aplicativo e abra novamente.", getActivity());
    }
}
