/*
 * Drives GameController on the Swing event thread and records its notifications in a journal
 * listener, checking completion and best times, restarting a grid and the running timer. Stored
 * preferences are cleared before each test so best times from earlier runs cannot change the
 * outcome. Every test ends by stopping the timer so no ticks reach a later test.
 */
package com.telsadex.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsadex.model.Cell;
import com.telsadex.model.GameDifficulty;
import com.telsadex.model.PlacedWord;
import com.telsadex.model.WordSearchGrid;
import com.telsadex.model.WordTheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameControllerTest {

    /** Journal des événements reçus du contrôleur. */
    private static final class Journal implements GameListener {
        final List<WordSearchGrid> parties = new ArrayList<>();
        final List<PlacedWord> trouves = new ArrayList<>();
        final List<String> fins = new ArrayList<>();
        /**
         * Count of one, so the first tick alone releases the await in the timer test.
         */
        final CountDownLatch tic = new CountDownLatch(1);

        @Override public void surNouvellePartie(WordSearchGrid grille) { parties.add(grille); }
        @Override public void surMotTrouve(PlacedWord mot) { trouves.add(mot); }
        @Override public void surTic(long secondes) { tic.countDown(); }
        /**
         * Each end of game is logged as "seconds/record" text, so a single string comparison
         * checks both values.
         */
        @Override public void surPartieTerminee(long secondes, boolean record) { fins.add(secondes + "/" + record); }
    }

    private final GameController controleur = new GameController();
    private final Journal journal = new Journal();

    @BeforeEach
    void preparer() throws Exception {
        // Clearing the controller's preference node removes saved best times, so the first
        // completion in a test is always a record.
        Preferences.userNodeForPackage(GameController.class).clear();
        controleur.ajouterListener(journal);
    }

    /**
     * Submits every placed word's cells and expects the same word object back each time; the first
     * word is sent end to start to show that reversed selections are accepted.
     */
    private void trouverTout(WordSearchGrid grille) {
        boolean inverser = true;
        for (PlacedWord mot : grille.getMots()) {
            List<Cell> cases = new ArrayList<>(mot.getCases());
            if (inverser) {
                Collections.reverse(cases);
                inverser = false;
            }
            assertSame(mot, controleur.tenterSelection(cases));
        }
    }

    @Test
    void terminerUneGrilleEnregistreLeMeilleurTempsStrictementPlusCourt() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                controleur.nouvellePartie(WordTheme.SPORTS, GameDifficulty.MOYEN);
                WordSearchGrid grille = controleur.getGrilleCourante();
                trouverTout(grille);
                assertEquals(grille.getMots(), journal.trouves);
                // All words are found inside one event-thread task, so the game ends at 0 seconds,
                // and with no saved time it is a record.
                assertEquals(Collections.singletonList("0/true"), journal.fins);
                assertEquals(0L, controleur.getMeilleurTemps(WordTheme.SPORTS, GameDifficulty.MOYEN));
                // A theme and difficulty pair that was never completed reports -1.
                assertEquals(-1L, controleur.getMeilleurTemps(WordTheme.SPORTS, GameDifficulty.FACILE));
                // A word already found is no longer matched, so its cells give null.
                assertNull(controleur.tenterSelection(grille.getMots().get(0).getCases()));

                controleur.recommencerGrille();
                trouverTout(grille);
                // Finishing the restarted grid again in 0 seconds is not strictly shorter than the
                // saved 0, so it is not a record.
                assertEquals("0/false", journal.fins.get(1));
                controleur.arreterChrono();
            }
        });
    }

    @Test
    void recommencerRemetLaMemeGrilleAZero() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                controleur.nouvellePartie(WordTheme.PAYS, GameDifficulty.DIFFICILE);
                WordSearchGrid grille = controleur.getGrilleCourante();
                char coin = grille.getLettre(0, 0);
                controleur.tenterSelection(grille.getMots().get(0).getCases());
                controleur.tenterSelection(grille.getMots().get(1).getCases());
                controleur.recommencerGrille();
                // Restarting keeps the same grid object, announces it again as a new game, leaves
                // its letters as they were and resets both the found count and the elapsed time.
                assertSame(grille, controleur.getGrilleCourante());
                assertSame(grille, journal.parties.get(1));
                assertEquals(coin, grille.getLettre(0, 0));
                assertEquals(0, grille.getNombreTrouves());
                assertEquals(0L, controleur.getSecondesEcoulees());
            }
        });
        controleur.arreterChrono();
    }

    @Test
    void leChronoAvanceChaqueSeconde() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
                controleur.nouvellePartie(WordTheme.ANIMAUX, GameDifficulty.FACILE);
            }
        });
        // Waits on the test thread rather than inside invokeAndWait, so the event thread is not
        // blocked while up to 3 seconds pass for the first tick.
        assertTrue(journal.tic.await(3, TimeUnit.SECONDS));
        assertTrue(controleur.getSecondesEcoulees() >= 1);
        controleur.arreterChrono();
    }
}
