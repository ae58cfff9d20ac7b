/*
 * Checks that grid normalization drops accents, case and non-letters, and that durations are shown
 * as zero-padded minutes and seconds.
 */
package com.telsadex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextUtilsTest {

    @Test
    void normaliseAccentsCasseEtCaracteresHorsAlphabet() {
        assertEquals("ECUREUIL", TextUtils.normalizeForGrid("Écureuil"));
        // The cedilla and diaeresis are stripped and the hyphen removed, so the two words join.
        assertEquals("GARCONAIGUE", TextUtils.normalizeForGrid("garçon-aiguë"));
        assertEquals("LARCENCIEL", TextUtils.normalizeForGrid("l'arc en ciel"));
    }

    @Test
    void formateLesDureesEnMinutesEtSecondes() {
        assertEquals("00:09", TextUtils.formatDuration(9));
        assertEquals("01:05", TextUtils.formatDuration(65));
        // 3725 = 62 * 60 + 5, so the minutes go past 59.
        assertEquals("62:05", TextUtils.formatDuration(3725));
    }
}
