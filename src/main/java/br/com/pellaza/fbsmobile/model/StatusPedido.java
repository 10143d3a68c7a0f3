/*
 * Lists status constants, each carrying a short code, a display text, a hex color string and an
 * int string resource id for an icon. getFromCode maps a stored code back to a constant by
 * case-insensitive comparison. Any code it does not match falls back to DESCONHECIDO.
 */
package br.com.pellaza.fbsmobile.model;

import br.com.pellaza.fbsmobile.R;

public enum StatusPedido {
    /**
     * The last argument is an Android string resource id, kept as an int and returned by getImage.
     */
    EDICAO("E","Edição","#0056fd", R.string.fa_edit),
    AGUARDANDO_ENVIO("AE","Aguardando Envio","#e86505", R.string.fa_clock_o),
    ENVIADO("EV","Enviado","#151dc1", R.string.fa_upload),
    AGUARDANDO_NF("AN","Gerando NF","#151dc1", R.string.fa_file_text_o),
    FINALIZADO("F","Finalizado","#5cb85b", R.string.fa_thumbs_o_up),
    CANCELADO("C","Cancelado","#fe0500", R.string.fa_warning),
    /**
     * CANCELADO_F has its own code, CF, but the same text, color and icon as CANCELADO.
     */
    CANCELADO_F("CF","Cancelado","#fe0500", R.string.fa_warning),
    BLOQUEADO("B","Bloqueado","#fe0500", R.string.fa_pause),
    /**
     * BLOQUEADO_F shares the code B with BLOQUEADO, and getFromCode returns BLOQUEADO for B.
     * BLOQUEADO_F is therefore reached only by direct reference, never from a code.
     */
    BLOQUEADO_F("B","Bloqueado","#fe0500", R.string.fa_pause),
    NAO_FATURADO("NAO","Não Faturado","#fe0500", R.string.fa_times_circle_o),
    PROCESSADO("PC","Processado","#151dc1", R.string.fa_upload),
    IMPORTADO("IMP","Importado","#151dc1", R.string.fa_upload),
    AGUARDANDO_LIBERACAO("AL","Aguardando Liberação","#0000FF", R.string.fa_clock_o),
    FATURADO("FA","FATURADO","#006400", R.string.fa_file_text_o),
    AGUARDANDO_ENTREGA("AEN","Aguardando Entrega","#708090", R.string.fa_truck),
    ENTREGUE("EN","Entregue","#000000", R.string.fa_check_circle_o),
    ERRO("ERR","Erro","#fe0500", R.string.fa_warning),
    DESCONHECIDO("EXX","Motivo Desconhecido","#e86505", R.string.fa_warning),
    PENDENTE("PN","Pendente","#e86505", R.string.fa_clock_o);


    private final String descricao;
    private final String color;
    private final int image;
    private final String code;

    /**
     * Arguments run code, text, color, image, an order that differs from the field declarations.
     * Each constant above follows this constructor order.
     */
    StatusPedido(String code, String descricao, String color, int image){
        this.code = code;
        this.color = color;
        this.descricao =descricao;
        this.image = image;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getColor() {
        return color;
    }

    public int getImage()
    {
        return image;
    }

    public String getCode() { return code; }

    /**
     * Codes are tested in a fixed if chain with equalsIgnoreCase, so ae also maps to
     * AGUARDANDO_ENVIO. DESCONHECIDO's own code, EXX, is not tested and reaches that constant
     * through the fallback.
     */
    public static StatusPedido getFromCode(String code){
        if("E".equalsIgnoreCase(code))
            return EDICAO;
        else if("AE".equalsIgnoreCase(code))
            return AGUARDANDO_ENVIO;
        else if("EV".equalsIgnoreCase(code))
            return ENVIADO;
        else if("AN".equalsIgnoreCase(code))
            return AGUARDANDO_NF;
        else if("F".equalsIgnoreCase(code))
            return FINALIZADO;
        else if("C".equalsIgnoreCase(code))
            return CANCELADO;
        else if("B".equalsIgnoreCase(code))
            return BLOQUEADO;
        else if("CF".equalsIgnoreCase(code))
            return CANCELADO_F;
        else if("PC".equalsIgnoreCase(code))
            return PROCESSADO;
        else if("IMP".equalsIgnoreCase(code))
            return IMPORTADO;
        else if("NAO".equalsIgnoreCase(code))
            return NAO_FATURADO;
        else if("AL".equalsIgnoreCase(code))
            return AGUARDANDO_LIBERACAO;
        else if("FA".equalsIgnoreCase(code))
            return FATURADO;
        else if("AEN".equalsIgnoreCase(code))
            return AGUARDANDO_ENTREGA;
        else if("EN".equalsIgnoreCase(code))
            return ENTREGUE;
        else if("ERR".equalsIgnoreCase(code))
            return ERRO;
        else if("PN".equalsIgnoreCase(code))
            return PENDENTE;
        // This is the result for null, empty or unrecognized codes. Calling equalsIgnoreCase on a
        // literal returns false for null rather than throwing.
        return DESCONHECIDO;
    }
}
