/*
 * Holds five Double values with getters and setters and no other logic. It implements no model
 * interface, so it has no line format, table access object or path.
 */
package br.com.pellaza.fbsmobile.model;

public class ResumoPromoEspecial {
    /**
     * All fields are boxed Doubles and stay null until they are set.
     */
    private Double vlTotalPedido;
    private Double vlMinimoCondicao;
    private Double vlEspecial;
    private Double percEspecial;
    private Double vlNovoMinimo;

    public Double getVlTotalPedido() {
        return vlTotalPedido;
    }

    public void setVlTotalPedido(Double vlTotalPedido) {
        this.vlTotalPedido = vlTotalPedido;
    }

    public Double getVlMinimoCondicao() {
        return vlMinimoCondicao;
    }

    public void setVlMinimoCondicao(Double vlMinimoCondicao) {
        this.vlMinimoCondicao = vlMinimoCondicao;
    }

    public Double getVlEspecial() {
        return vlEspecial;
    }

    public void setVlEspecial(Double vlEspecial) {
        this.vlEspecial = vlEspecial;
    }

    public Double getPercEspecial() {
        return percEspecial;
    }

    public void setPercEspecial(Double percEspecial) {
        this.percEspecial = percEspecial;
    }

    public Double getVlNovoMinimo() {
        return vlNovoMinimo;
    }

    public void setVlNovoMinimo(Double vlNovoMinimo) {
        this.vlNovoMinimo = vlNovoMinimo;
    }
}
