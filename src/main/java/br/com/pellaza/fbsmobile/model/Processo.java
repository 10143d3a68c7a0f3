/*
 * Plain holder for the progress of a two-level task. It keeps an overall process name with its
 * current and maximum positions, and a subprocess name with its own current and maximum positions.
 * It also holds a message, plus flags for completion and for whether the message is to be shown.
 * It has no logic of its own, and its state changes only through the constructor and the setters.
 */
package br.com.pellaza.fbsmobile.model;

public class Processo {

    private String processoGeral;
    /**
     * Positions are boxed Integers, so they hold null whenever a caller passes null.
     */
    private Integer posMaxProcessoGeral;
    private Integer posAtualProcessoGeral;

    private String subprocesso;
    private Integer posAtualSubprocesso;
    private Integer posMaxSubprocesso;
    private String mensagem;
    private boolean finalizado;
    private boolean exibeMensagem;

    /**
     * Argument order differs between the two levels: the overall maximum comes before its current
     * position, but the subprocess current position comes before its maximum. The message stays
     * null and both flags stay false until their setters are called.
     */
    public Processo(String processoGeral, Integer posMaxProcessoGeral, Integer posAtualProcessoGeral, String subprocesso, Integer posAtualSubprocesso, Integer posMaxSubprocesso) {
        this.processoGeral = processoGeral;
        this.posMaxProcessoGeral = posMaxProcessoGeral;
        this.posAtualProcessoGeral = posAtualProcessoGeral;
        this.subprocesso = subprocesso;
        this.posAtualSubprocesso = posAtualSubprocesso;
        this.posMaxSubprocesso = posMaxSubprocesso;
    }

    public String getProcessoGeral() {
        return processoGeral;
    }

    public void setProcessoGeral(String processoGeral) {
        this.processoGeral = processoGeral;
    }

    public String getSubprocesso() {
        return subprocesso;
    }

    public void setSubprocesso(String subprocesso) {
        this.subprocesso = subprocesso;
    }

    public Integer getPosMaxProcessoGeral() {
        return posMaxProcessoGeral;
    }

    public void setPosMaxProcessoGeral(Integer posMaxProcessoGeral) {
        this.posMaxProcessoGeral = posMaxProcessoGeral;
    }

    public Integer getPosMaxSubprocesso() {
        return posMaxSubprocesso;
    }

    public void setPosMaxSubprocesso(Integer posMaxSubprocesso) {
        this.posMaxSubprocesso = posMaxSubprocesso;
    }

    public Integer getPosAtualProcessoGeral() {
        return posAtualProcessoGeral;
    }

    public void setPosAtualProcessoGeral(Integer posAtualProcessoGeral) {
        this.posAtualProcessoGeral = posAtualProcessoGeral;
    }

    public Integer getPosAtualSubprocesso() {
        return posAtualSubprocesso;
    }

    public void setPosAtualSubprocesso(Integer posAtualSubprocesso) {
        this.posAtualSubprocesso = posAtualSubprocesso;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public boolean isFinalizado() {
        return finalizado;
    }

    public void setFinalizado(boolean finalizado) {
        this.finalizado = finalizado;
    }

    public boolean isExibeMensagem() {
        return exibeMensagem;
    }

    public void setExibeMensagem(boolean exibeMensagem) {
        this.exibeMensagem = exibeMensagem;
    }
}
