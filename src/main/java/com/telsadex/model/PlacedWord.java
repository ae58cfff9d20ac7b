/*
 * Holds one word placed in the grid: its shown and normalized forms, start cell, direction, and
 * the cells its letters occupy. Those cells are computed once in the constructor. WordSearchGrid
 * compares that cell list against a selection to recognise the word. The found flag is the only
 * field that changes after construction.
 */
package com.telsadex.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Un mot positionné dans la grille.
 *
 * <p>Contient le mot affiché et sa forme normalisée, le point de départ,
 * la direction, ainsi que les cases exactes occupées par ses lettres.</p>
 */
public final class PlacedWord {

    private final String motAffiche;
    private final String motNormalise;
    private final Cell depart;
    private final Direction direction;
    private final List<Cell> cases;
    private boolean trouve;

    public PlacedWord(String motAffiche, String motNormalise, Cell depart, Direction direction) {
        this.motAffiche = motAffiche;
        this.motNormalise = motNormalise;
        this.depart = depart;
        this.direction = direction;
        // Uses the normalized word's length, so the cell count always equals getLongueur.
        this.cases = construireCases(depart, direction, motNormalise.length());
        this.trouve = false;
    }

    /**
     * Steps i times along the direction's deltas from the start. For example, start (2,3) going
     * SUD_OUEST (1,-1) for three letters gives (2,3), (3,2), (4,1). Grid bounds are not checked
     * here.
     */
    private static List<Cell> construireCases(Cell depart, Direction direction, int longueur) {
        List<Cell> liste = new ArrayList<Cell>(longueur);
        for (int i = 0; i < longueur; i++) {
            int l = depart.getLigne() + direction.getDeltaLigne() * i;
            int c = depart.getColonne() + direction.getDeltaColonne() * i;
            liste.add(new Cell(l, c));
        }
        return Collections.unmodifiableList(liste);
    }

    public String getMotAffiche() {
        return motAffiche;
    }

    public String getMotNormalise() {
        return motNormalise;
    }

    public Cell getDepart() {
        return depart;
    }

    public Direction getDirection() {
        return direction;
    }

    public List<Cell> getCases() {
        return cases;
    }

    /**
     * Last occupied cell; with an empty normalized word the list is empty and this call throws.
     */
    public Cell getFin() {
        return cases.get(cases.size() - 1);
    }

    public boolean isTrouve() {
        return trouve;
    }

    public void setTrouve(boolean trouve) {
        this.trouve = trouve;
    }

    public int getLongueur() {
        return motNormalise.length();
    }
}
