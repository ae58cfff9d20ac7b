package com.telsadex.generator;

import com.telsadex.model.Cell;
import com.telsadex.model.Direction;
import com.telsadex.model.GameDifficulty;
import com.telsadex.model.PlacedWord;
import com.telsadex.model.WordSearchGrid;
import com.telsadex.model.WordTheme;
import com.telsadex.util.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Génère une grille de mots mêlés : les mots sont placés en tentant
 * plusieurs positions/directions aléatoires (partage de lettres autorisé),
 * puis les cases vides restantes sont remplies de lettres aléatoires.
 */
public final class GridGenerator {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final int TENTATIVES_PAR_MOT = 500;

    private final Random random;

    public GridGenerator() {
        this(new Random());
    }

    public GridGenerator(Random random) {
        this.random = random;
    }

    /**
     * Génère une grille complète pour le thème et la difficulté donnés.
     * Si moins de 4 mots (ou moins que le nombre souhaité) ont pu être placés
     * et que la taille est inférieure à 30, une grille plus grande de 2 cases
     * est générée à la place.
     */
    public WordSearchGrid genererGrille(WordTheme theme, GameDifficulty difficulte) {
        List<String> banque = new ArrayList<>(theme.getMots());
        // Shuffling with the injected Random means a seeded Random always produces the same grid.
        Collections.shuffle(banque, random);

        int nombreMotsSouhaite = Math.min(difficulte.getNombreMots(), banque.size());
        int tailleMin = difficulte.getTailleGrille();
        // la grille est forcément plus grande que le mot le plus long
        int plusLongMot = 0;
        for (String mot : banque) {
            plusLongMot = Math.max(plusLongMot, TextUtils.normalizeForGrid(mot).length());
        }
        // For example, with a minimum of 10 and a longest normalised word of 12 letters, the grid
        // size becomes 13.
        int taille = Math.max(tailleMin, plusLongMot + 1);

        WordSearchGrid grille = new WordSearchGrid(taille, theme, difficulte);
        Direction[] directionsPossibles = construireDirections(difficulte);

        List<String> motsRetenus = new ArrayList<>();
        for (String motOriginal : banque) {
            if (motsRetenus.size() >= nombreMotsSouhaite) {
                break;
            }
            String normalise = TextUtils.normalizeForGrid(motOriginal);
            // Words shorter than 2 letters after normalisation are never placed.
            if (normalise.length() < 2 || normalise.length() > taille) {
                continue;
            }
            boolean place = tenterPlacement(grille, motOriginal, normalise, directionsPossibles);
            if (place) {
                motsRetenus.add(motOriginal);
            }
        }

        // si on n'a pas assez de mots placés, on agrandit la grille et on recommence
        if (motsRetenus.size() < Math.min(4, nombreMotsSouhaite) && taille < 30) {
            // The enlarged grid is built once from a new shuffle and returned as it is, whatever
            // number of words it manages to place.
            return genererGrilleAgrandie(theme, difficulte, taille + 2);
        }

        remplirCasesVides(grille);
        return grille;
    }

    private WordSearchGrid genererGrilleAgrandie(WordTheme theme, GameDifficulty difficulte, int tailleForcee) {
        // la difficulté reste utilisée pour les directions, mais la taille est imposée
        List<String> banque = new ArrayList<>(theme.getMots());
        Collections.shuffle(banque, random);

        WordSearchGrid grille = new WordSearchGrid(tailleForcee, theme, difficulte);
        Direction[] directionsPossibles = construireDirections(difficulte);
        int nombreMotsSouhaite = Math.min(difficulte.getNombreMots(), banque.size());
        int placés = 0;
        for (String motOriginal : banque) {
            if (placés >= nombreMotsSouhaite) {
                break;
            }
            String normalise = TextUtils.normalizeForGrid(motOriginal);
            if (normalise.length() < 2 || normalise.length() > tailleForcee) {
                continue;
            }
            if (tenterPlacement(grille, motOriginal, normalise, directionsPossibles)) {
                placés++;
            }
        }
        remplirCasesVides(grille);
        return grille;
    }

    private Direction[] construireDirections(GameDifficulty difficulte) {
        List<Direction> directions = new ArrayList<>();
        if (difficulte.isDiagonalesAutorisees()) {
            Collections.addAll(directions, Direction.TOUTES);
        } else {
            directions.add(Direction.EST);
            directions.add(Direction.SUD);
            if (difficulte.isSensInverseAutorise()) {
                directions.add(Direction.OUEST);
                directions.add(Direction.NORD);
            }
        }

        // filtrer : si pas de sens inverse, ne garder que EST, SUD, SUD_EST et SUD_OUEST
        if (!difficulte.isSensInverseAutorise()) {
            List<Direction> filtrees = new ArrayList<>();
            for (Direction d : directions) {
                if (d == Direction.EST || d == Direction.SUD || d == Direction.SUD_EST || d == Direction.SUD_OUEST) {
                    filtrees.add(d);
                }
            }
            directions = filtrees;
        }
        return directions.toArray(new Direction[0]);
    }

    private boolean tenterPlacement(WordSearchGrid grille, String motOriginal, String motNormalise,
                                    Direction[] directionsPossibles) {
        int taille = grille.getTaille();
        int longueur = motNormalise.length();

        for (int tentative = 0; tentative < TENTATIVES_PAR_MOT; tentative++) {
            // Each attempt picks a random direction and a random start cell. After 500 failures
            // the word is skipped and the caller moves on to the next word.
            Direction direction = directionsPossibles[random.nextInt(directionsPossibles.length)];
            int ligneDepart = random.nextInt(taille);
            int colonneDepart = random.nextInt(taille);
            Cell depart = new Cell(ligneDepart, colonneDepart);

            if (placementValide(grille, motNormalise, depart, direction)) {
                PlacedWord placedWord = new PlacedWord(motOriginal, motNormalise, depart, direction);
                // Letters are written only after the whole path has been validated, so a rejected
                // attempt leaves the grid unchanged. This assumes PlacedWord's cells follow the
                // same start and direction as those checked in placementValide.
                for (int i = 0; i < longueur; i++) {
                    Cell c = placedWord.getCases().get(i);
                    grille.setLettre(c.getLigne(), c.getColonne(), motNormalise.charAt(i));
                }
                grille.ajouterMot(placedWord);
                return true;
            }
        }
        return false;
    }

    /** Vérifie que le mot tient dans la grille et ne contredit aucune lettre déjà placée. */
    private boolean placementValide(WordSearchGrid grille, String mot, Cell depart, Direction direction) {
        int longueur = mot.length();
        int ligne = depart.getLigne();
        int colonne = depart.getColonne();
        int dl = direction.getDeltaLigne();
        int dc = direction.getDeltaColonne();

        // vérifier que la dernière case est dans la grille
        int ligneFin = ligne + dl * (longueur - 1);
        int colonneFin = colonne + dc * (longueur - 1);
        if (!grille.estDansGrille(ligneFin, colonneFin)) {
            return false;
        }

        for (int i = 0; i < longueur; i++) {
            int l = ligne + dl * i;
            int c = colonne + dc * i;
            // An occupied cell is accepted when it already holds the same letter, which lets words
            // cross each other.
            if (!grille.estVide(l, c) && grille.getLettre(l, c) != mot.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * This must run after all words are placed. Filled cells would otherwise count as occupied in
     * placementValide and block placements.
     */
    private void remplirCasesVides(WordSearchGrid grille) {
        int taille = grille.getTaille();
        for (int l = 0; l < taille; l++) {
            for (int c = 0; c < taille; c++) {
                if (grille.estVide(l, c)) {
                    char lettreAleatoire = ALPHABET.charAt(random.nextInt(ALPHABET.length()));
                    grille.setLettre(l, c, lettreAleatoire);
                }
            }
        }
    }
}
