/*
 * Defines three stock levels, each with a code, an image name and a color resource, and maps codes
 * back to levels.
 */
package br.com.pellaza.fbsmobile.model;

import br.com.pellaza.fbsmobile.R;

public enum NivelEstoque {

    ZERO("0", "estoque_zero", R.color.corNivelEstoqueZero),
    BAIXO("1", "estoque_baixo", R.color.corNivelEstoqueBaixo),
    ALTO("2", "estoque_alto", R.color.corNivelEstoqueAlto);

    private final int color;
    private final String code;
    private final String image;

    private NivelEstoque(String code, String image, int color) {
        this.code = code;
        this.color = color;
        this.image = image;
    }

    public int getColor() {
        return color;
    }

    public String getImage() {
        return image;
    }

    public String getCode() {
        return code;
    }

    /**
     * Code 3 also maps to ALTO, so it comes back as 2 through getCode. An empty string or the text
     * null maps to ZERO, while a null argument and any other code return null.
     */
    public static NivelEstoque getFromCode(String code) {
        if ("0".equalsIgnoreCase(code)) {
            return ZERO;
        } else if ("1".equalsIgnoreCase(code)) {
            return BAIXO;
        } else if ("2".equalsIgnoreCase(code)) {
            return ALTO;
        } else if ("3".equalsIgnoreCase(code)) {
            return ALTO;
        } else if ("".equalsIgnoreCase(code)) {
            return ZERO;
        } else if ("null".equalsIgnoreCase(code)) {
            return ZERO;
        } else {
            return null;
        }
    }

}
