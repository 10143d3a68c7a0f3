/*
 * Holds a customer registration request as plain properties and turns it into and out of one
 * pipe-separated line. toString and loadFromString must name the same 23 fields in the same order,
 * because a field is known only by its index. Unlike Cliente, it keeps Object's identity equals
 * and hashCode, so two requests with the same id are still different objects. getDao and getPathWS
 * give a generic sync step the table access and the read path for this type.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.SolCadastroDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.interfaces.SolCadastroContract;
import br.com.pellaza.fbsmobile.utils.HUtil;

/**
 * Customer registration request. Its line is both the body posted to
 * SolCadastroContract.PATH_WS_POST and the format read back from PATH_WS. The line format cannot
 * be read off the code: it was chosen to follow the column order of
 * SolCadastroDao.getContentValues, 23 fields plus a closing "x", an empty field meaning null.
 */
public class SolCadastro implements ModelInterface {

    /**
     * Field 0. It is null on a request built on the device, which writes it as an empty field.
     */
    private Integer idSolCadastro;

    private String nomeFantasia;

    private String razaoSocial;

    private String nrCnpj;

    private String nrInscEst;

    private String cidade;

    private String uf;

    private String bairro;

    private String cep;

    private String endereco;

    private String nrEndereco;

    private String nrTelefone;

    /**
     * Field 12. Fields 0 to 11 follow Cliente's layout, but the two layouts diverge here: Cliente
     * has email at index 12.
     */
    private String nrTelefoneContato;

    private String emailXml;

    private String atividade;

    private String email;

    private String contato;

    private String dsMotivo;

    /**
     * Field 18, stored and sent as text with no check of its value.
     */
    private String dmStatus;

    /**
     * Indexes 19 to 21 hold the seller, device and company ids, the only Integer fields besides
     * the id, all read with HUtil.toIntegerNull.
     */
    private Integer idVendedor;

    private Integer idDevice;

    private Integer idEmpresa;

    /**
     * Field 22, the last one read. Index 23 holds the "x".
     */
    private String obs;

    public Integer getIdSolCadastro() {
        return idSolCadastro;
    }

    public void setIdSolCadastro(Integer idSolCadastro) {
        this.idSolCadastro = idSolCadastro;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getNrCnpj() {
        return nrCnpj;
    }

    public void setNrCnpj(String nrCnpj) {
        this.nrCnpj = nrCnpj;
    }

    public String getNrInscEst() {
        return nrInscEst;
    }

    public void setNrInscEst(String nrInscEst) {
        this.nrInscEst = nrInscEst;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNrEndereco() {
        return nrEndereco;
    }

    public void setNrEndereco(String nrEndereco) {
        this.nrEndereco = nrEndereco;
    }

    public String getNrTelefone() {
        return nrTelefone;
    }

    public void setNrTelefone(String nrTelefone) {
        this.nrTelefone = nrTelefone;
    }

    public String getNrTelefoneContato() {
        return nrTelefoneContato;
    }

    public void setNrTelefoneContato(String nrTelefoneContato) {
        this.nrTelefoneContato = nrTelefoneContato;
    }

    public String getEmailXml() {
        return emailXml;
    }

    public void setEmailXml(String emailXml) {
        this.emailXml = emailXml;
    }

    public String getAtividade() {
        return atividade;
    }

    public void setAtividade(String atividade) {
        this.atividade = atividade;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getDsMotivo() {
        return dsMotivo;
    }

    public void setDsMotivo(String dsMotivo) {
        this.dsMotivo = dsMotivo;
    }

    public String getDmStatus() {
        return dmStatus;
    }

    public void setDmStatus(String dmStatus) {
        this.dmStatus = dmStatus;
    }

    public Integer getIdVendedor() {
        return idVendedor;
    }

    public void setIdVendedor(Integer idVendedor) {
        this.idVendedor = idVendedor;
    }

    public Integer getIdDevice() {
        return idDevice;
    }

    public void setIdDevice(Integer idDevice) {
        this.idDevice = idDevice;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    /**
     * Worked example: a new request with nomeFantasia "Farma" and all else null writes an empty
     * field 0, "Farma" at index 1, and empty fields up to the "x", 23 separators in all.
     */
    @Override
    public String toString() {
        // Same order as loadFromString. Nulls become empty fields, and the trailing "x" keeps
        // split from dropping empty fields at the end of the line. A "|" or line break typed into
        // a field is sent as it is.
        return (idSolCadastro + "|" +
                nomeFantasia + "|" +
                razaoSocial + "|" +
                nrCnpj + "|" +
                nrInscEst + "|" +
                cidade + "|" +
                uf + "|" +
                bairro + "|" +
                cep + "|" +
                endereco + "|" +
                nrEndereco + "|" +
                nrTelefone + "|" +
                nrTelefoneContato + "|" +
                emailXml + "|" +
                atividade + "|" +
                email + "|" +
                contato + "|" +
                dsMotivo + "|" +
                dmStatus + "|" +
                idVendedor + "|" +
                idDevice + "|" +
                idEmpresa + "|" +
                obs + "|" +
                "x")
                .replace("null", "");
    }

    /**
     * The pattern "[|]" puts the pipe in a character class because a bare "|" is regex alternation
     * of two empty patterns and would split between every character.
     */
    @Override
    public void loadFromString(String line) {
        // The line needs all 24 fields, "x" included, or indexing throws
        // ArrayIndexOutOfBoundsException. Lines read back from the server carry the
        // server's id.
        final String[] campos = line.split("[|]");
        // Each field is reassigned, so loading into a used instance leaves nothing from its
        // earlier values.
        idSolCadastro = HUtil.toIntegerNull(campos[0]);
        nomeFantasia = HUtil.toStringNull(campos[1]);
        razaoSocial = HUtil.toStringNull(campos[2]);
        nrCnpj = HUtil.toStringNull(campos[3]);
        nrInscEst = HUtil.toStringNull(campos[4]);
        cidade = HUtil.toStringNull(campos[5]);
        uf = HUtil.toStringNull(campos[6]);
        bairro = HUtil.toStringNull(campos[7]);
        cep = HUtil.toStringNull(campos[8]);
        endereco = HUtil.toStringNull(campos[9]);
        nrEndereco = HUtil.toStringNull(campos[10]);
        nrTelefone = HUtil.toStringNull(campos[11]);
        nrTelefoneContato = HUtil.toStringNull(campos[12]);
        emailXml = HUtil.toStringNull(campos[13]);
        atividade = HUtil.toStringNull(campos[14]);
        email = HUtil.toStringNull(campos[15]);
        contato = HUtil.toStringNull(campos[16]);
        dsMotivo = HUtil.toStringNull(campos[17]);
        dmStatus = HUtil.toStringNull(campos[18]);
        idVendedor = HUtil.toIntegerNull(campos[19]);
        idDevice = HUtil.toIntegerNull(campos[20]);
        idEmpresa = HUtil.toIntegerNull(campos[21]);
        // campos[23], the "x", is never read. It only makes sure the array reaches index 22.
        obs = HUtil.toStringNull(campos[22]);
    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        // A new DAO is built over the given database on each call. The caller owns the database.
        return new SolCadastroDao(db);
    }

    @Override
    public String getPathWS() {
        // This is the read path only. The post path is not returned by this method.
        return SolCadastroContract.PATH_WS;
    }
}
