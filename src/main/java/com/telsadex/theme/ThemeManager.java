package com.telsadex.theme;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * Gestionnaire central du thème : conserve le thème courant, mémorise le
 * choix de l'utilisateur, et notifie les vues lorsqu'il change.
 */
public final class ThemeManager {

    /**
     * These are the only two theme instances, which is why setSombre can compare themes with ==.
     */
    private static final UITheme CLAIR = new LightUITheme();
    private static final UITheme SOMBRE = new DarkUITheme();

    /**
     * Declared after CLAIR and SOMBRE because static fields initialise in order. Moved above them,
     * the constructor would run while both are still null.
     */
    private static final ThemeManager INSTANCE = new ThemeManager();

    /**
     * A listener added twice is notified twice.
     */
    private final List<ThemeChangeListener> listeners =
            new ArrayList<ThemeChangeListener>();
    private final Preferences preferences =
            Preferences.userNodeForPackage(ThemeManager.class);
    private UITheme themeCourant;

    private ThemeManager() {
        // Falls back to the light theme when no choice has been stored.
        boolean sombre = preferences.getBoolean("themeSombre", false);
        this.themeCourant = sombre ? SOMBRE : CLAIR;
    }

    /** @return l'instance unique. */
    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /** @return le thème actuellement appliqué. */
    public UITheme getThemeCourant() {
        return themeCourant;
    }

    /** @return true si le thème sombre est actif. */
    public boolean isSombre() {
        return themeCourant.isSombre();
    }

    /** Active ou non le thème sombre et le mémorise. */
    public void setSombre(boolean sombre) {
        UITheme nouveau = sombre ? SOMBRE : CLAIR;
        // When the theme is unchanged, nothing is saved and no listener is called.
        if (nouveau == themeCourant) {
            return;
        }
        themeCourant = nouveau;
        preferences.putBoolean("themeSombre", sombre);
        notifierListeners();
    }

    /** Bascule entre clair et sombre. */
    public void basculer() {
        setSombre(!isSombre());
    }

    public void ajouterListener(ThemeChangeListener listener) {
        listeners.add(listener);
    }

    public void retirerListener(ThemeChangeListener listener) {
        listeners.remove(listener);
    }

    private void notifierListeners() {
        // Iterating over a copy lets a listener add or remove listeners during notification
        // without a ConcurrentModificationException.
        List<ThemeChangeListener> copie = new ArrayList<ThemeChangeListener>(listeners);
        for (ThemeChangeListener l : copie) {
            l.surChangementTheme(themeCourant);
        }
    }
}
