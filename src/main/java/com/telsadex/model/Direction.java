package com.telsadex.model;

/**
 * Les huit directions possibles dans lesquelles un mot peut être placé.
 *
 * <p>Chaque direction est représentée par un delta (variation) en ligne
 * et en colonne appliqué à chaque pas le long du mot.</p>
 */
public enum Direction {
    /**
     * Each pair is (row delta, column delta). Rows grow downward, so SUD adds one row and NORD
     * takes one away.
     */
    EST(0, 1),
    OUEST(0, -1),
    SUD(1, 0),
    NORD(-1, 0),
    SUD_EST(1, 1),
    SUD_OUEST(1, -1),
    NORD_EST(-1, 1),
    NORD_OUEST(-1, -1);

    private final int deltaLigne;
    private final int deltaColonne;

    /**
     * Quatre directions considérées comme « droites » (lecture à l'endroit) ;
     * les quatre autres en sont les sens inverses.
     */
    public static final Direction[] DROITES = {
            EST, SUD, SUD_EST, SUD_OUEST
    };

    /**
     * Huit directions (les quatre principales + les quatre diagonales).
     */
    public static final Direction[] TOUTES = values();

    Direction(int deltaLigne, int deltaColonne) {
        this.deltaLigne = deltaLigne;
        this.deltaColonne = deltaColonne;
    }

    public int getDeltaLigne() {
        return deltaLigne;
    }

    public int getDeltaColonne() {
        return deltaColonne;
    }

    /**
     * Indique si la direction est diagonale.
     */
    public boolean isDiagonale() {
        return deltaLigne != 0 && deltaColonne != 0;
    }

    /**
     * Retrouve la direction correspondant à un sens (dlt ligne, dlt colonne),
     * ramené à son signe ; null pour un delta nul.
     */
    public static Direction depuisDelta(int dLigne, int dColonne) {
        // Only the signs count. (3, -3) gives SUD_OUEST, and an uneven (2, 5) still gives SUD_EST.
        // (0, 0) matches no constant and yields null.
        int nl = Integer.signum(dLigne);
        int nc = Integer.signum(dColonne);
        for (Direction d : TOUTES) {
            if (d.deltaLigne == nl && d.deltaColonne == nc) {
                return d;
            }
        }
        return null;
    }
}
