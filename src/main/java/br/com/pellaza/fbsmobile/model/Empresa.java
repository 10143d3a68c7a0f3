/*
 * Holds a company's identification and contact data: trade and legal names, phone, address,
 * postcode, state, email, link, CNPJ and a licence field. Instances are filled from a
 * pipe-delimited line by loadFromString and stored through the DAO returned by getDao. getPathWS
 * gives the web-service path /configuracao/empresa. It defines no equals or hashCode, so two
 * instances are equal only when they are the same object.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.EmpresaDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class Empresa implements ModelInterface {

    private Integer idEmpresa;
    private String nmFantasia;
    private String razaoSocial;
    private String nrTelefone;
    private String dsEndereco;
    private String nrEndereco;
    private String dsBairro;
    private String dsCidade;
    private String nrCep;
    private String uf;
    private String dsEmail;
    private String urlLink;
    private String nrCnpj;
    /**
     * loadFromString does not fill this field; in this class only setDsLicenca sets it.
     */
    private String dsLicenca;

    public String getNrCnpj() {
        return nrCnpj;
    }

    public void setNrCnpj(String nrCnpj) {
        this.nrCnpj = nrCnpj;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getNmFantasia() {
        return nmFantasia;
    }

    public void setNmFantasia(String nmFantasia) {
        this.nmFantasia = nmFantasia;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getNrTelefone() {
        return nrTelefone;
    }

    public void setNrTelefone(String nrTelefone) {
        this.nrTelefone = nrTelefone;
    }

    public String getDsEndereco() {
        return dsEndereco;
    }

    public void setDsEndereco(String dsEndereco) {
        this.dsEndereco = dsEndereco;
    }

    public String getNrEndereco() {
        return nrEndereco;
    }

    public void setNrEndereco(String nrEndereco) {
        this.nrEndereco = nrEndereco;
    }

    public String getDsBairro() {
        return dsBairro;
    }

    public void setDsBairro(String dsBairro) {
        this.dsBairro = dsBairro;
    }

    public String getDsCidade() {
        return dsCidade;
    }

    public void setDsCidade(String dsCidade) {
        this.dsCidade = dsCidade;
    }

    public String getNrCep() {
        return nrCep;
    }

    public void setNrCep(String nrCep) {
        this.nrCep = nrCep;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getDsEmail() {
        return dsEmail;
    }

    public void setDsEmail(String dsEmail) {
        this.dsEmail = dsEmail;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public String getDsLicenca() {
        return dsLicenca;
    }

    public void setDsLicenca(String dsLicenca) {
        this.dsLicenca = dsLicenca;
    }

    @Override
    public void loadFromString(String linha) {
        // The line must reach index 13. split drops trailing empty parts, so if the CNPJ is empty
        // and nothing follows it, the array is too short and campos[13] throws.
        String[] campos = linha.split("[|]");

        // Only the company id is converted through HUtil; the other fields are kept as raw
        // strings.
        idEmpresa = HUtil.toInteger(campos[0]);
        nmFantasia = campos[1];
        razaoSocial = campos[2];
        nrTelefone = campos[3];
        dsEndereco = campos[4];
        nrEndereco = campos[5];
        dsBairro = campos[6];
        dsCidade = campos[7];
        nrCep = campos[8];
        uf = campos[9];
        dsEmail = campos[10];
        urlLink = campos[11];
        // Index 12 is skipped, so the CNPJ is read one position after the link. For example, in a
        // line whose parts 0 to 13 are filled, part 12 is ignored and part 13 becomes nrCnpj.
        nrCnpj = campos[13];

    }

    @Override
    public DaoInterface getDao(SQLiteDatabase database) {
        // A new DAO is created on each call, bound to the database passed in.
        return new EmpresaDao(database);
    }

    @Override
    public String getPathWS() {
        return "/configuracao/empresa";
    }
}
