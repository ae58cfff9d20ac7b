/*
 * Holds three difficulty levels. Each one sets a display label, the grid side length, how many
 * words to place, and whether diagonal and reversed placements are allowed. The enum only stores
 * and returns these values.
 */
package com.telsadex.model;

/**
 * Niveau de difficulté : détermine la taille de la grille,
 * le nombre de mots à trouver et les directions autorisées.
 */
public enum GameDifficulty {

    /**
     * Arguments are label, grid side, word count, diagonals, reverse; e.g. MOYEN gives a 13 by 13
     * grid with 9 words, diagonals allowed but no reversed words.
     */
    FACILE("Facile", 10, 6, false, false),
    MOYEN("Moyen", 13, 9, true, false),
    DIFFICILE("Difficile", 16, 12, true, true);

    private final String libelle;
    private final int tailleGrille;
    private final int nombreMots;
    private final boolean diagonalesAutorisees;
    private final boolean sensInverseAutorise;

    GameDifficulty(String libelle, int tailleGrille, int nombreMots,
                   boolean diagonalesAutorisees, boolean sensInverseAutorise) {
        this.libelle = libelle;
        this.tailleGrille = tailleGrille;
        this.nombreMots = nombreMots;
        this.diagonalesAutorisees = diagonalesAutorisees;
        this.sensInverseAutorise = sensInverseAutorise;
    }

    public String getLibelle() {
        return libelle;
    }

    public int getTailleGrille() {
        return tailleGrille;
    }

    public int getNombreMots() {
        return nombreMots;
    }

    public boolean isDiagonalesAutorisees() {
        return diagonalesAutorisees;
    }

    public boolean isSensInverseAutorise() {
        return sensInverseAutorise;
    }

    /**
     * Returns the label so a level prints as its readable name.
     */
    @Override
    public String toString() {
        return libelle;
    }
}
