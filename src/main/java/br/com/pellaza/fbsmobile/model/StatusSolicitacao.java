/*
 * Lists four states and maps text to them by case-insensitive comparison with the constant names.
 */
package br.com.pellaza.fbsmobile.model;

public enum StatusSolicitacao
{
    APROVADO,
    AGUARDANDO_ENVIO,
    PENDENTE,
    REPROVADO;

    public static StatusSolicitacao getFromString(String status){

        if("APROVADO".equalsIgnoreCase(status))
            return APROVADO;
        if("AGUARDANDO_ENVIO".equalsIgnoreCase(status))
            return AGUARDANDO_ENVIO;
        if("PENDENTE".equalsIgnoreCase(status))
            return PENDENTE;
        if("REPROVADO".equalsIgnoreCase(status))
            return REPROVADO;

        // Unknown or null text yields null rather than a constant, so callers must handle a null
        // result.
        return null;
    }
}
