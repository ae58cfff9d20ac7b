package com.telsadex.controller;

import com.telsadex.model.PlacedWord;
import com.telsadex.model.WordSearchGrid;

/**
 * Interface permettant à l'interface utilisateur de réagir aux événements
 * du moteur de jeu (nouvelle partie, mot trouvé, fin de partie).
 */
public interface GameListener {

    /** Appelé quand une nouvelle grille vient d'être générée. */
    void surNouvellePartie(WordSearchGrid grille);

    /** Appelé quand un mot vient d'être identifié dans la grille. */
    void surMotTrouve(PlacedWord motTrouve);

    /**
     * Appelé régulièrement pendant que le chrono tourne,
     * pour mettre à jour l'affichage du temps écoulé.
     */
    void surTic(long secondesEcoulees);

    /** Appelé quand tous les mots cachés ont été trouvés. */
    void surPartieTerminee(long secondes, boolean nouveauRecord);
}
