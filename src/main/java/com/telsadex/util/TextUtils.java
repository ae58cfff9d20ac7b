/*
 * Stateless helpers: one strips a word down to the capital letters written in the grid, the other
 * renders elapsed seconds as a clock string.
 */
package com.telsadex.util;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Outils de texte : forme d'un mot écrite dans la grille et affichage des durées.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /**
     * Forme d'un mot écrite dans la grille : sans accents, en majuscules,
     * réduite aux lettres A à Z.
     */
    public static String normalizeForGrid(String mot) {
        // NFD splits each accented letter into its base letter plus a combining mark, so the
        // filter below keeps the base and drops the mark: "É" becomes "E".
        String sansAccents = Normalizer.normalize(mot, Normalizer.Form.NFD);
        return sansAccents.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "");
    }

    /** Durée au format MM:SS, les minutes continuant au-delà de 59. */
    public static String formatDuration(long secondes) {
        // Example: 3725 seconds gives 62 minutes and 5 seconds, shown as 62:05.
        return String.format(Locale.ROOT, "%02d:%02d", secondes / 60, secondes % 60);
    }
}
