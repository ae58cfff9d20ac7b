/*
 * Defines fixed, named word lists that serve as themes. The private constructor copies the given
 * words into an unmodifiable list, so only the six constants declared here exist, and TOUS gathers
 * them in declaration order. The word lists differ in size, and a word may appear in more than one
 * theme.
 */
package com.telsadex.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Un thème contient un nom lisible et une liste de mots associés.
 * Les mots sont en MAJUSCULES, sans accents, sans espaces, contenant
 * uniquement des lettres A à Z.
 */
public final class WordTheme {

    private final String nom;
    private final List<String> mots;

    /**
     * The varargs array is copied into a new ArrayList before wrapping, so later changes to the
     * caller's array never reach the theme's list.
     */
    private WordTheme(String nom, String... mots) {
        this.nom = nom;
        this.mots = Collections.unmodifiableList(new ArrayList<String>(Arrays.asList(mots)));
    }

    public String getNom() {
        return nom;
    }

    /**
     * Returns the shared unmodifiable list; adding or removing words through it throws an
     * exception.
     */
    public List<String> getMots() {
        return mots;
    }

    /**
     * The readable name doubles as the text form, so a theme prints as its name.
     */
    @Override
    public String toString() {
        return nom;
    }

    // ------------------------------------------------------------------
    //  Bibliothèque de thèmes intégrés (en français)
    // ------------------------------------------------------------------

    public static final WordTheme ANIMAUX = new WordTheme("Animaux",
            "CHAT", "CHIEN", "LION", "TIGRE", "OURS", "LOUP", "RENARD", "CHEVAL",
            "VACHE", "MOUTON", "COCHON", "SOURIS", "LAPIN", "AIGLE", "HIBOU",
            "BALEINE", "DAUPHIN", "REQUIN", "ZEBRE", "GIRAFE", "SINGE", "PANDA",
            "KOALA", "ECUREUIL", "HERISSON", "CROCODILE", "TORTUE", "PERROQUET");

    /**
     * ORANGE also appears in COULEURS; each theme keeps its own separate list, so the repeat has
     * no effect between themes.
     */
    public static final WordTheme FRUITS = new WordTheme("Fruits",
            "POMME", "POIRE", "BANANE", "ORANGE", "CITRON", "FRAISE", "CERISE",
            "MANGUE", "ANANAS", "KIWI", "MELON", "PECHE", "PRUNE", "RAISIN",
            "ABRICOT", "FIGUE", "GRENADE", "COCO", "MYRTILLE", "FRAMBOISE",
            "PASTEQUE", "CLEMENTINE", "MANDARINE", "NECTARINE", "PAMPLEMOUSSE");

    public static final WordTheme PAYS = new WordTheme("Pays",
            "FRANCE", "ITALIE", "ESPAGNE", "ALLEMAGNE", "BELGIQUE", "SUISSE",
            "CANADA", "JAPON", "CHINE", "INDE", "BRESIL", "MEXIQUE", "EGYPTE",
            "MAROC", "GRECE", "PORTUGAL", "RUSSIE", "NORVEGE", "SUEDE",
            "POLOGNE", "IRLANDE", "AUTRICHE", "TUNISIE", "SENEGAL", "ISLANDE");

    /**
     * The theme name keeps its accent for display, while the words themselves stay in plain
     * uppercase letters.
     */
    public static final WordTheme METIERS = new WordTheme("Métiers",
            "MEDECIN", "AVOCAT", "PROFESSEUR", "INGENIEUR", "POMPIER", "POLICIER",
            "BOULANGER", "CUISINIER", "INFIRMIER", "DENTISTE", "ARCHITECTE",
            "JOURNALISTE", "MECANICIEN", "ELECTRICIEN", "PLOMBIER", "FACTEUR",
            "PILOTE", "MARIN", "AGRICULTEUR", "VETERINAIRE", "COIFFEUR", "JUGE");

    /**
     * SKI, at three letters, is the shortest word across all themes.
     */
    public static final WordTheme SPORTS = new WordTheme("Sports",
            "FOOTBALL", "TENNIS", "RUGBY", "NATATION", "JUDO", "BASKET",
            "VOLLEY", "GOLF", "BOXE", "SKI", "CYCLISME", "ESCRIME", "ATHLETISME",
            "HANDBALL", "ESCALADE", "VOILE", "SURF", "KARATE", "PATINAGE",
            "AVIRON", "BADMINTON", "PETANQUE", "PLONGEE");

    /**
     * The last theme declared here; it is also the last entry of TOUS.
     */
    public static final WordTheme COULEURS = new WordTheme("Couleurs",
            "ROUGE", "BLEU", "VERT", "JAUNE", "ORANGE", "VIOLET", "ROSE", "NOIR",
            "BLANC", "GRIS", "MARRON", "TURQUOISE", "INDIGO", "BEIGE", "DORE",
            "ARGENTE", "CYAN", "MAGENTA", "BORDEAUX", "KAKI", "CORAIL");

    /**
     * Tous les thèmes intégrés disponibles.
     */
    public static final WordTheme[] TOUS = {
            ANIMAUX, FRUITS, PAYS, METIERS, SPORTS, COULEURS
    };
}
