package com.telsadex.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Grille d'un mot mêlé.
 *
 * <p>Comprend la matrice de lettres, les mots placés et leur état
 * (trouvé ou non). Une case vide contient le caractère nul.</p>
 */
public final class WordSearchGrid {

    private final int taille;
    private final char[][] lettres;
    private final List<PlacedWord> mots;
    private final WordTheme theme;
    private final GameDifficulty difficulte;

    public WordSearchGrid(int taille, WordTheme theme, GameDifficulty difficulte) {
        this.taille = taille;
        this.theme = theme;
        this.difficulte = difficulte;
        this.lettres = new char[taille][taille];
        for (char[] ligne : lettres) {
            // The null character marks an empty cell, and estVide depends on it. Java already
            // zero-fills char arrays, so this fill only makes that explicit.
            Arrays.fill(ligne, '\0');
        }
        this.mots = new ArrayList<PlacedWord>();
    }

    public int getTaille() {
        return taille;
    }

    public WordTheme getTheme() {
        return theme;
    }

    public GameDifficulty getDifficulte() {
        return difficulte;
    }

    /**
     * Unchecked: indices outside 0..taille-1 throw ArrayIndexOutOfBoundsException, so test with
     * estDansGrille first.
     */
    public char getLettre(int ligne, int colonne) {
        return lettres[ligne][colonne];
    }

    public void setLettre(int ligne, int colonne, char c) {
        lettres[ligne][colonne] = c;
    }

    public boolean estDansGrille(int ligne, int colonne) {
        return ligne >= 0 && ligne < taille && colonne >= 0 && colonne < taille;
    }

    public boolean estVide(int ligne, int colonne) {
        return lettres[ligne][colonne] == '\0';
    }

    public void ajouterMot(PlacedWord mot) {
        mots.add(mot);
    }

    public List<PlacedWord> getMots() {
        // The list is read-only, but each PlacedWord in it can still change through setTrouve.
        return Collections.unmodifiableList(mots);
    }

    /**
     * Indique si tous les mots ont été trouvés.
     */
    public boolean tousTrouves() {
        // A grid with no words counts as fully solved.
        for (PlacedWord m : mots) {
            if (!m.isTrouve()) {
                return false;
            }
        }
        return true;
    }

    public int getNombreTrouves() {
        int n = 0;
        for (PlacedWord m : mots) {
            if (m.isTrouve()) {
                n++;
            }
        }
        return n;
    }

    /**
     * Essaie d'associer une liste de cases (dans un sens ou dans l'autre)
     * à un mot non encore trouvé de la grille.
     *
     * @return le mot correspondant, ou null si aucun
     */
    public PlacedWord trouverMotParCases(List<Cell> cases) {
        if (cases == null || cases.isEmpty()) {
            return null;
        }
        for (PlacedWord m : mots) {
            if (m.isTrouve()) {
                continue;
            }
            // Every cell must match in order, so a partial selection never matches a word.
            if (m.getCases().equals(cases)) {
                return m;
            }
            // The reversed copy lets a selection from the last letter to the first match as well.
            // Found words are skipped, so the same word cannot be claimed twice.
            List<Cell> inverse = new ArrayList<Cell>(cases);
            Collections.reverse(inverse);
            if (m.getCases().equals(inverse)) {
                return m;
            }
        }
        return null;
    }
}
