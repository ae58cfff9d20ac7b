/*
 * Checks that a grid finds a placed word from its exact cell path in either order, and returns
 * null for a partial path, an empty or null list, or a word already marked found.
 */
package com.telsadex.model;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class WordSearchGridTest {

    @Test
    void trouveUnMotParSesCasesDansLesDeuxSensEtRienDAutre() {
        WordSearchGrid grille = new WordSearchGrid(10, WordTheme.ANIMAUX, GameDifficulty.MOYEN);
        // SUD_OUEST from (1,5) adds one to the row and subtracts one from the column at each step,
        // giving the four cells listed below.
        PlacedWord lion = new PlacedWord("LION", "LION", new Cell(1, 5), Direction.SUD_OUEST);
        grille.ajouterMot(lion);

        List<Cell> chemin = Arrays.asList(new Cell(1, 5), new Cell(2, 4), new Cell(3, 3), new Cell(4, 2));
        assertSame(lion, grille.trouverMotParCases(chemin));
        List<Cell> inverse = new ArrayList<>(chemin);
        Collections.reverse(inverse);
        assertSame(lion, grille.trouverMotParCases(inverse));

        // The first three cells alone are not a whole word, so nothing matches.
        assertNull(grille.trouverMotParCases(chemin.subList(0, 3)));
        assertNull(grille.trouverMotParCases(Collections.<Cell>emptyList()));
        assertNull(grille.trouverMotParCases(null));
        // Once a word is marked found, its own exact path no longer matches.
        lion.setTrouve(true);
        assertNull(grille.trouverMotParCases(chemin));
    }
}
