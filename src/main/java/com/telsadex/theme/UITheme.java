package com.telsadex.theme;

import java.awt.Color;

/**
 * Palette de couleurs applicable à l'interface.
 *
 * <p>Chaque implémentation fournit une famille de couleurs cohérente.</p>
 */
public interface UITheme {

    /** @return le nom lisible du thème (ex. Clair, Sombre). */
    String getNom();

    /** @return true si c'est le thème sombre. */
    boolean isSombre();

    /** @return le fond principal de l'application. */
    Color fondApplication();

    /** @return le fond des panneaux. */
    Color fondPanneau();

    /** @return le fond propre de la grille. */
    Color fondGrille();

    /** @return la teinte neutre d'une case. */
    Color fondCase();

    /** @return la teinte d'une case sélectionnée. */
    Color fondCaseSelection();

    /** @return la teinte d'une case appartenant à un mot trouvé. */
    Color fondCaseTrouvee();

    /** @return couleur du texte utilisée sur les cases. */
    Color texteCase();

    /** @return couleur du texte principal. */
    Color textePrincipal();

    /** @return couleur du texte secondaire. */
    Color texteSecondaire();

    /** @return couleur d'accent principale. */
    Color accent();

    /** @return couleur d'accent utilisée au survol. */
    Color accentSurvol();

    /** @return couleur de réussite. */
    Color succes();

    /** @return couleur des bordures. */
    Color bordure();

    /** @return couleur du trait de sélection. */
    Color traitSelection();

    /** @return couleur du fond par défaut des boutons. */
    Color fondBouton();

    /** @return couleur du texte par défaut des boutons. */
    Color texteBouton();
}
