/*
 * Immutable grid coordinate compared by value, so two lists of cells built separately are equal
 * whenever they visit the same positions in the same order.
 */
package com.telsadex.model;

/**
 * Une case de la grille, repérée par sa ligne et sa colonne.
 *
 * <p>Immuable ; deux cases de mêmes coordonnées sont égales.</p>
 */
public final class Cell {

    private final int ligne;
    private final int colonne;

    public Cell(int ligne, int colonne) {
        this.ligne = ligne;
        this.colonne = colonne;
    }

    public int getLigne() {
        return ligne;
    }

    public int getColonne() {
        return colonne;
    }

    @Override
    public boolean equals(Object autre) {
        if (this == autre) {
            return true;
        }
        if (!(autre instanceof Cell)) {
            return false;
        }
        Cell c = (Cell) autre;
        return ligne == c.ligne && colonne == c.colonne;
    }

    @Override
    public int hashCode() {
        // Equal cells always hash alike; for example (1,5) gives 31*1+5 = 36, while distinct cells
        // such as (0,36) can share that value.
        return 31 * ligne + colonne;
    }
}
