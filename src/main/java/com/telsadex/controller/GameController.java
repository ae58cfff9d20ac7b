package com.telsadex.controller;

import com.telsadex.generator.GridGenerator;
import com.telsadex.model.Cell;
import com.telsadex.model.GameDifficulty;
import com.telsadex.model.PlacedWord;
import com.telsadex.model.WordSearchGrid;
import com.telsadex.model.WordTheme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.Timer;

/**
 * Contrôleur central du jeu : gère le cycle de vie d'une partie,
 * la détection des mots trouvés, le chronomètre et les meilleurs temps.
 */
public final class GameController {

    private final GridGenerator generator;
    private final Preferences preferences;

    private final List<GameListener> listeners = new ArrayList<>();

    private WordSearchGrid grilleCourante;
    private WordTheme themeCourant;
    private GameDifficulty difficulteCourante;

    /**
     * Secondes écoulées depuis le début de la partie, incrémentées à chaque tic
     * du chronomètre.
     */
    private long secondesEcoulees;
    private boolean partieEnCours;

    private final Timer chronometre;

    public GameController() {
        this.generator = new GridGenerator();
        this.preferences = Preferences.userNodeForPackage(GameController.class);
        this.themeCourant = WordTheme.ANIMAUX;
        this.difficulteCourante = GameDifficulty.FACILE;
        // The Swing timer fires on the event thread every 1000 ms, and each tick adds one, so
        // secondesEcoulees counts whole seconds since the last reset.
        this.chronometre = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                secondesEcoulees++;
                notifierTic();
            }
        });
    }

    public void ajouterListener(GameListener listener) {
        listeners.add(listener);
    }

    public WordSearchGrid getGrilleCourante() {
        return grilleCourante;
    }

    public WordTheme getThemeCourant() {
        return themeCourant;
    }

    public GameDifficulty getDifficulteCourante() {
        return difficulteCourante;
    }

    public long getSecondesEcoulees() {
        return secondesEcoulees;
    }

    /**
     * Lance une nouvelle partie avec le thème et la difficulté sélectionnés.
     */
    public void nouvellePartie(WordTheme theme, GameDifficulty difficulte) {
        this.themeCourant = theme;
        this.difficulteCourante = difficulte;
        this.grilleCourante = generator.genererGrille(theme, difficulte);
        demarrerChrono();
        for (GameListener l : listeners) {
            l.surNouvellePartie(grilleCourante);
        }
    }

    /**
     * Recommence la grille courante : tous les mots redeviennent à trouver
     * et le chrono est remis à zéro. Sans grille, lance une nouvelle partie.
     */
    public void recommencerGrille() {
        if (grilleCourante == null) {
            nouvellePartie(themeCourant, difficulteCourante);
        } else {
            // Only the found flags are cleared. The letters and word positions stay the same, so
            // the player gets the identical grid again.
            for (PlacedWord mot : grilleCourante.getMots()) {
                mot.setTrouve(false);
            }
            demarrerChrono();
            for (GameListener l : listeners) {
                l.surNouvellePartie(grilleCourante);
            }
        }
    }

    private void demarrerChrono() {
        secondesEcoulees = 0;
        partieEnCours = true;
        // restart() is used instead of start() so that the first tick comes a full second after
        // the reset, even when the timer was already running.
        chronometre.restart();
    }

    /**
     * Tente de valider une sélection de cases comme mot recherché.
     *
     * @return le mot correspondant à la sélection, ou {@code null} si aucune
     *         partie n'est en cours ou si la sélection ne correspond à aucun mot
     */
    public PlacedWord tenterSelection(List<Cell> cases) {
        // Once the game has ended, partieEnCours is false, so later selections return null and
        // cannot finish the game or record a time a second time.
        if (grilleCourante == null || !partieEnCours) {
            return null;
        }
        PlacedWord mot = grilleCourante.trouverMotParCases(cases);
        if (mot != null) {
            mot.setTrouve(true);
            for (GameListener l : listeners) {
                l.surMotTrouve(mot);
            }
            if (grilleCourante.tousTrouves()) {
                terminerPartie();
            }
        }
        return mot;
    }

    private void terminerPartie() {
        // The timer is stopped before the record check so that secondesEcoulees can no longer
        // change between saving the time and notifying the listeners.
        partieEnCours = false;
        chronometre.stop();
        boolean record = enregistrerMeilleurTempsSiApplicable();
        for (GameListener l : listeners) {
            l.surPartieTerminee(secondesEcoulees, record);
        }
    }

    /** Notifie les listeners du temps écoulé à chaque tic du chronomètre. */
    private void notifierTic() {
        for (GameListener l : listeners) {
            l.surTic(secondesEcoulees);
        }
    }

    private String cleMeilleurTemps(WordTheme theme, GameDifficulty difficulte) {
        // The key joins the theme name and the enum constant name. Renaming either one means
        // records already stored under the old key are no longer found.
        return "meilleurTemps_" + theme.getNom() + "_" + difficulte.name();
    }

    public long getMeilleurTemps(WordTheme theme, GameDifficulty difficulte) {
        // -1 is returned when no time has been stored for this theme and difficulty pair.
        return preferences.getLong(cleMeilleurTemps(theme, difficulte), -1L);
    }

    private boolean enregistrerMeilleurTempsSiApplicable() {
        long meilleurActuel = getMeilleurTemps(themeCourant, difficulteCourante);
        // A negative value means no record exists yet. Only a strictly shorter time replaces the
        // stored one, so matching the record does not count.
        if (meilleurActuel < 0 || secondesEcoulees < meilleurActuel) {
            preferences.putLong(cleMeilleurTemps(themeCourant, difficulteCourante), secondesEcoulees);
            return true;
        }
        return false;
    }

    public void arreterChrono() {
        chronometre.stop();
    }
}
