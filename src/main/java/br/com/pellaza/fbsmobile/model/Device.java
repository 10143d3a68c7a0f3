/*
 * Describes a mobile device registered to a company and salesperson: hardware, serial, IMEI, phone
 * line, access key, last connection and order times, and Android version. It is not a
 * ModelInterface, so it supplies no DAO or web-service path. toString writes every field as one
 * pipe-delimited line, while loadFromString reads back only the first twelve. Identity rests on
 * idDevice alone.
 */
package br.com.pellaza.fbsmobile.model;

import br.com.pellaza.fbsmobile.utils.HUtil;

import java.util.Date;

public class Device {

    private Integer idDevice;
    private Integer idEmpresa;
    private Integer idVendedor;
    private String dsDevice;
    private String dsModelo;
    private String dsFabricante;
    private String dsMarca;
    private String dsSerial;
    private String dsImei;
    private String dsNrTelefone;
    private String dsNmOperadora;
    private String dsChaveAcesso;
    /**
     * toString writes this as ddMMyyyyHHmmss through HUtil, but loadFromString never reads it
     * back, and neither does it read dtUltPedido or nrVersaoAndroid.
     */
    private Date dtUltConexao;
    private String nrVersaoAndroid;
    private Date dtUltPedido;

    public Device(){

    }

    /**
     * Sets only the id, which is all equals and hashCode compare.
     */
    public Device(Integer idDevice){
        this.idDevice = idDevice;
    }

    public Date getDtUltConexao() {
        return dtUltConexao;
    }

    public void setDtUltConexao(Date dtUltConexao) {
        this.dtUltConexao = dtUltConexao;
    }

    public Date getDtUltPedido() {
        return dtUltPedido;
    }

    public void setDtUltPedido(Date dtUltPedido) {
        this.dtUltPedido = dtUltPedido;
    }

    public String getDsChaveAcesso() {
        return dsChaveAcesso;
    }

    public void setDsChaveAcesso(String dsChaveAcesso) {
        this.dsChaveAcesso = dsChaveAcesso;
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

    public Integer getIdVendedor() {
        return idVendedor;
    }

    public void setIdVendedor(Integer idVendedor) {
        this.idVendedor = idVendedor;
    }

    public String getDsDevice() {
        return dsDevice;
    }

    public void setDsDevice(String dsDevice) {
        this.dsDevice = dsDevice;
    }

    public String getDsModelo() {
        return dsModelo;
    }

    public void setDsModelo(String dsModelo) {
        this.dsModelo = dsModelo;
    }

    public String getDsFabricante() {
        return dsFabricante;
    }

    public void setDsFabricante(String dsFabricante) {
        this.dsFabricante = dsFabricante;
    }

    public String getDsMarca() {
        return dsMarca;
    }

    public void setDsMarca(String dsMarca) {
        this.dsMarca = dsMarca;
    }

    public String getDsSerial() {
        return dsSerial;
    }

    public void setDsSerial(String dsSerial) {
        this.dsSerial = dsSerial;
    }

    public String getDsImei() {
        return dsImei;
    }

    public void setDsImei(String dsImei) {
        this.dsImei = dsImei;
    }

    public String getDsNrTelefone() {
        return dsNrTelefone;
    }

    public void setDsNrTelefone(String dsNrTelefone) {
        this.dsNrTelefone = dsNrTelefone;
    }

    public String getDsNmOperadora() {
        return dsNmOperadora;
    }

    public void setDsNmOperadora(String dsNmOperadora) {
        this.dsNmOperadora = dsNmOperadora;
    }

    public String getNrVersaoAndroid() {
        return nrVersaoAndroid;
    }

    public void setNrVersaoAndroid(String nrVersaoAndroid) {
        this.nrVersaoAndroid = nrVersaoAndroid;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0; otherwise this is the Integer's own hash, so equal ids give equal
        // hashes.
        int hash = 0;
        hash += (idDevice != null ? idDevice.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Device)) {
            return false;
        }
        Device other = (Device) object;
        // Equal when both ids are null or both are equal Integers. instanceof already rejects null
        // and other types before the cast.
        if ((this.idDevice == null && other.idDevice != null) || (this.idDevice != null && !this.idDevice.equals(other.idDevice))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Sixteen parts in all: twelve plain fields, two dates, the Android version and a fixed x.
        // The final x keeps the last real field from being the line's end, so split keeps empty
        // trailing values as parts and the indices stay stable.
        return idDevice + "|" +
                idEmpresa + "|" +
                idVendedor + "|" +
                dsDevice + "|" +
                dsModelo + "|" +
                dsFabricante + "|" +
                dsMarca+ "|" +
                dsSerial+ "|" +
                dsImei+ "|" +
                dsNrTelefone+ "|" +
                dsNmOperadora+ "|" +
                dsChaveAcesso+ "|" +
                HUtil.dateToString("ddMMyyyyHHmmss",dtUltConexao) +"|"+
                HUtil.dateToString("ddMMyyyyHHmmss",dtUltPedido) +"|"+
                nrVersaoAndroid +"|"+
                "x";
    }

    public void loadFromString(String linha) {
        // Only indices 0 to 11 are read, so a line needs at least twelve parts. Text fields are
        // taken as-is, with no conversion or trimming.
        String[] campos = linha.split("[|]");

        idDevice = HUtil.toInteger(campos[0]);
        idEmpresa = HUtil.toInteger(campos[1]);
        idVendedor = HUtil.toInteger(campos[2]);
        dsDevice = campos[3];
        dsModelo = campos[4];
        dsFabricante = campos[5];
        dsMarca = campos[6];
        dsSerial = campos[7];
        dsImei = campos[8];
        dsNrTelefone = campos[9];
        dsNmOperadora = campos[10];
        dsChaveAcesso = campos[11];

    }

}
