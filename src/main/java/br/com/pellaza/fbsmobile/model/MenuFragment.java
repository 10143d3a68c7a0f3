/*
 * Lists the app's screens and converts each to and from its declaration position, so reordering
 * constants changes every stored number.
 */
package br.com.pellaza.fbsmobile.model;

public enum MenuFragment {
    CLIENTE,
    CATALOGO,
    PEDIDOS,
    SINCRONIZAR,
    CADASTRO,
    MENSAGENS,
    MANAGER,
    CONFIGURACOES,
    SOBRE,
    SAIR,
    PEDIDO_STEP_ONE,
    CHECKOUT,
    PRODUTO_DETALHE,
    TITULO,
    VIZUALIZAR_PEDIDO,
    OBS_PEDIDO,
    FRM_CADASTRO_CLIENTE;

    private static final MenuFragment[] menuFragments = MenuFragment.values();

    /**
     * Values at or past the count give null; negatives throw.
     */
    public static MenuFragment fromInteger(int x) {
        if (x>=menuFragments.length)
            return null;

        return menuFragments[x];
    }

    public static int getInteger(MenuFragment menuFragment){
        int i = 0;
        for(MenuFragment mf : menuFragments){
            if(mf==menuFragment)
                return i;
            i++;
        }
        // Only null reaches here, and it maps to 0 like CLIENTE.
        return 0;
    }

}
