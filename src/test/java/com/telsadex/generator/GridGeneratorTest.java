/*
 * Generates grids with a fixed seed for each difficulty and checks the size and word count, that
 * every placed word's letters lie on its cells, that no cell is left empty and that the directions
 * used are exactly those allowed. A second test checks that the long words of one theme enlarge
 * the grid.
 */
package com.telsadex.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.telsadex.model.Cell;
import com.telsadex.model.Direction;
import com.telsadex.model.GameDifficulty;
import com.telsadex.model.PlacedWord;
import com.telsadex.model.WordSearchGrid;
import com.telsadex.model.WordTheme;
import com.telsadex.util.TextUtils;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GridGeneratorTest {

    @Test
    void placeLesMotsSelonLaDifficulteEtRemplitLaGrille() {
        // The fixed seed makes the generated grids, and so the test, reproducible.
        GridGenerator generateur = new GridGenerator(new Random(42));
        for (GameDifficulty difficulte : GameDifficulty.values()) {
            // FACILE allows only EST and SUD, MOYEN the set in Direction.DROITES, and DIFFICILE
            // every direction.
            Set<Direction> permises = difficulte == GameDifficulty.FACILE
                    ? EnumSet.of(Direction.EST, Direction.SUD)
                    : difficulte == GameDifficulty.MOYEN
                    ? EnumSet.copyOf(Arrays.asList(Direction.DROITES))
                    : EnumSet.allOf(Direction.class);
            Set<Direction> vues = EnumSet.noneOf(Direction.class);
            // Twenty grids per difficulty give every allowed direction a chance to appear at least
            // once.
            for (int essai = 0; essai < 20; essai++) {
                WordSearchGrid grille = generateur.genererGrille(WordTheme.ANIMAUX, difficulte);
                assertEquals(difficulte.getTailleGrille(), grille.getTaille());
                assertEquals(difficulte.getNombreMots(), grille.getMots().size());
                for (PlacedWord mot : grille.getMots()) {
                    vues.add(mot.getDirection());
                    // The displayed word is normalized the same way the grid stores it, so letter
                    // i must sit on the word's cell i.
                    String lettres = TextUtils.normalizeForGrid(mot.getMotAffiche());
                    for (int i = 0; i < lettres.length(); i++) {
                        Cell c = mot.getCases().get(i);
                        assertEquals(lettres.charAt(i), grille.getLettre(c.getLigne(), c.getColonne()));
                    }
                }
                for (int l = 0; l < grille.getTaille(); l++) {
                    for (int c = 0; c < grille.getTaille(); c++) {
                        assertFalse(grille.estVide(l, c));
                    }
                }
            }
            // Set equality shows both that no forbidden direction was used and that every allowed
            // one was.
            assertEquals(permises, vues, difficulte.getLibelle());
        }
    }

    @Test
    void agranditLaGrillePourLeMotLePlusLong() {
        GridGenerator generateur = new GridGenerator(new Random(7));
        // With FRUITS the expected sizes are 13 on FACILE and 16 on DIFFICILE.
        assertEquals(13, generateur.genererGrille(WordTheme.FRUITS, GameDifficulty.FACILE).getTaille());
        assertEquals(16, generateur.genererGrille(WordTheme.FRUITS, GameDifficulty.DIFFICILE).getTaille());
    }
}
