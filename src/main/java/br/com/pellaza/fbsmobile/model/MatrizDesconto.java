/*
 * Models a discount-matrix rule: optional criteria from idCliente, idVendedor and uf through the
 * product fields, idMarca and idFornecedor, paired with percDesconto or precoFixo. The rule
 * travels as a pipe-separated line starting with MD, which toString produces and loadFromString
 * reads back in the same field order. Absent criteria are written as empty fields and passed to
 * HUtil's nullable converters when read. getDao and getPathWS supply the DAO and web-service path.
 */
package br.com.pellaza.fbsmobile.model;

import android.database.sqlite.SQLiteDatabase;

import br.com.pellaza.fbsmobile.dao.MatrizDescontoDao;
import br.com.pellaza.fbsmobile.interfaces.DaoInterface;
import br.com.pellaza.fbsmobile.interfaces.ModelInterface;
import br.com.pellaza.fbsmobile.utils.HUtil;

public class MatrizDesconto implements ModelInterface{
    private Integer idEmpresa;
    /**
     * id is neither written by toString nor read by loadFromString, yet it is the only field
     * equals and hashCode look at.
     */
    private Integer id;
    private Integer idCliente;
    private Integer idVendedor;
    private Integer idCondicaoPgto;
    private Integer idSupervisor;
    private String uf;
    private Integer idAtividade;
    private Integer idPraca;
    private Integer idFilial;
    private Integer idRede;
    private Integer idDepto;
    private Integer idSecao;
    private Integer idCategoria;
    private Integer idProduto;
    private Integer idMarca;
    private Integer idFornecedor;
    private Integer idLinhaProduto;
    private Double percDesconto;
    private Double precoFixo;
    /**
     * codPromocaoMed is the last field of the line and the only one loadFromString treats as
     * optional.
     */
    private Integer codPromocaoMed;

    public Integer getCodPromocaoMed() {
        return codPromocaoMed;
    }

    public void setCodPromocaoMed(Integer codPromocaoMed) {
        this.codPromocaoMed = codPromocaoMed;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(Integer idCliente) {
        this.idCliente = idCliente;
    }

    public Integer getIdVendedor() {
        return idVendedor;
    }

    public void setIdVendedor(Integer idVendedor) {
        this.idVendedor = idVendedor;
    }

    public Integer getIdCondicaoPgto() {
        return idCondicaoPgto;
    }

    public void setIdCondicaoPgto(Integer idCondicaoPgto) {
        this.idCondicaoPgto = idCondicaoPgto;
    }

    public Integer getIdSupervisor() {
        return idSupervisor;
    }

    public void setIdSupervisor(Integer idSupervisor) {
        this.idSupervisor = idSupervisor;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public Integer getIdAtividade() {
        return idAtividade;
    }

    public void setIdAtividade(Integer idAtividade) {
        this.idAtividade = idAtividade;
    }

    public Integer getIdPraca() {
        return idPraca;
    }

    public void setIdPraca(Integer idPraca) {
        this.idPraca = idPraca;
    }

    public Integer getIdFilial() {
        return idFilial;
    }

    public void setIdFilial(Integer idFilial) {
        this.idFilial = idFilial;
    }

    public Integer getIdRede() {
        return idRede;
    }

    public void setIdRede(Integer idRede) {
        this.idRede = idRede;
    }

    public Integer getIdDepto() {
        return idDepto;
    }

    public void setIdDepto(Integer idDepto) {
        this.idDepto = idDepto;
    }

    public Integer getIdSecao() {
        return idSecao;
    }

    public void setIdSecao(Integer idSecao) {
        this.idSecao = idSecao;
    }

    public Integer getIdCategoria() {
        return idCategoria;
    }

    public void setIdCategoria(Integer idCategoria) {
        this.idCategoria = idCategoria;
    }

    public Integer getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Integer idProduto) {
        this.idProduto = idProduto;
    }

    public Integer getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(Integer idMarca) {
        this.idMarca = idMarca;
    }

    public Integer getIdFornecedor() {
        return idFornecedor;
    }

    public void setIdFornecedor(Integer idFornecedor) {
        this.idFornecedor = idFornecedor;
    }

    public Integer getIdLinhaProduto() {
        return idLinhaProduto;
    }

    public void setIdLinhaProduto(Integer idLinhaProduto) {
        this.idLinhaProduto = idLinhaProduto;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPrecoFixo() {
        return precoFixo;
    }

    public void setPrecoFixo(Double precoFixo) {
        this.precoFixo = precoFixo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MatrizDesconto)) return false;

        MatrizDesconto that = (MatrizDesconto) o;

        // id is not read by loadFromString. Two instances with null ids are equal, matching
        // hashCode's 0 for null.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * replace strips every null substring, so a null idCliente gives MD||... instead of
     * MD|null|.... The closing x keeps the line from ending in a pipe, so split keeps empty
     * trailing fields and a line from here splits into 22 elements: MD, the 20 fields and x.
     */
    @Override
    public String toString() {
        // The MD prefix becomes element 0 after split. The field order here, with idEmpresa near
        // the end rather than first, is the one loadFromString must follow.
        return ("MD|"+
                idCliente + "|" +
                idVendedor + "|" +
                idCondicaoPgto + "|" +
                idSupervisor + "|" +
                uf + "|" +
                idAtividade + "|" +
                idPraca + "|" +
                idFilial + "|" +
                idRede + "|" +
                idDepto + "|" +
                idSecao + "|" +
                idCategoria + "|" +
                idProduto + "|" +
                idMarca + "|" +
                idFornecedor + "|" +
                idLinhaProduto + "|" +
                percDesconto + "|" +
                precoFixo + "|" +
                idEmpresa + "|" +
                codPromocaoMed + "|" +"x").replace("null", "");
    }

    @Override
    public void loadFromString(String line) {
        String[] vetor = line.split("[|]");
        // Starts at 1 to skip the MD element; each read post-increments, so the twenty fields come
        // from elements 1 to 20 in toString's order.
        int index = 1;

        idCliente = HUtil.toIntegerNull(vetor[index++]);
        idVendedor = HUtil.toIntegerNull(vetor[index++]);
        idCondicaoPgto = HUtil.toIntegerNull(vetor[index++]);
        idSupervisor = HUtil.toIntegerNull(vetor[index++]);
        uf = HUtil.toStringNull(vetor[index++]);
        idAtividade = HUtil.toIntegerNull(vetor[index++]);
        idPraca = HUtil.toIntegerNull(vetor[index++]);
        idFilial = HUtil.toIntegerNull(vetor[index++]);
        idRede = HUtil.toIntegerNull(vetor[index++]);
        idDepto = HUtil.toIntegerNull(vetor[index++]);
        idSecao = HUtil.toIntegerNull(vetor[index++]);
        idCategoria = HUtil.toIntegerNull(vetor[index++]);
        idProduto = HUtil.toIntegerNull(vetor[index++]);
        idMarca = HUtil.toIntegerNull(vetor[index++]);
        idFornecedor = HUtil.toIntegerNull(vetor[index++]);
        idLinhaProduto = HUtil.toIntegerNull(vetor[index++]);
        percDesconto = HUtil.toDoublePNull(vetor[index++]);
        precoFixo = HUtil.toDoublePNull(vetor[index++]);
        // Elements 1 to 19 are read without a guard, so a line too short to reach idEmpresa throws
        // ArrayIndexOutOfBoundsException out of this method.
        idEmpresa = HUtil.toIntegerNull(vetor[index++]);
        // A line that ends after idEmpresa, or whose element 20 fails conversion, leaves
        // codPromocaoMed null instead of aborting the load. For example, a line of 20 elements
        // makes vetor[20] throw and lands in the catch.
        try{
            codPromocaoMed = HUtil.toIntegerNull(vetor[index++]);
        }catch (Exception e){
            codPromocaoMed = null;
        }

    }

    @Override
    public DaoInterface getDao(SQLiteDatabase db) {
        return new MatrizDescontoDao(db);
    }

    @Override
    public String getPathWS() {
        return "/matrizdesconto";
    }
}
