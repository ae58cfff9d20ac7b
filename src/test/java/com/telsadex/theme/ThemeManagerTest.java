/*
 * Toggles the shared ThemeManager singleton and checks that the flag flips, that a listener is
 * told exactly once and that the new value is written to preferences. The finally block removes
 * the listener and restores the initial value, so the singleton's state does not leak into other
 * tests.
 */
package com.telsadex.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

class ThemeManagerTest {

    @Test
    void basculerChangeNotifieEtMemoriseLeTheme() throws Exception {
        ThemeManager gestionnaire = ThemeManager.getInstance();
        boolean initial = gestionnaire.isSombre();
        final List<UITheme> recus = new ArrayList<>();
        ThemeChangeListener ecouteur = new ThemeChangeListener() {
            @Override
            public void surChangementTheme(UITheme theme) {
                recus.add(theme);
            }
        };
        gestionnaire.ajouterListener(ecouteur);
        try {
            gestionnaire.basculer();
            assertEquals(!initial, gestionnaire.isSombre());
            assertEquals(1, recus.size());
            assertEquals(!initial, recus.get(0).isSombre());
            Preferences noeud = Preferences.userNodeForPackage(ThemeManager.class);
            // The read uses the old value as its default, so the assertion passes only when the
            // new value was actually stored under "themeSombre".
            noeud.sync();
            assertEquals(!initial, noeud.getBoolean("themeSombre", initial));

            // Setting the value it already holds sends no second notification: the count stays at
            // 1.
            gestionnaire.setSombre(!initial);
            assertEquals(1, recus.size());
        } finally {
            gestionnaire.retirerListener(ecouteur);
            gestionnaire.setSombre(initial);
        }
    }
}
